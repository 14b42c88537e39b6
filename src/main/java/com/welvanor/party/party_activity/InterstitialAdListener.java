/*
 * Receives Facebook ads interstitial events for one pending action and re-posts each to its own
 * task through runOnUiThread, since the tasks touch dialogs and views. InterstitialLoadedTask
 * shows the ad, while InterstitialErrorTask and InterstitialDismissedTask resume the action.
 */
package com.welvanor.party.party_activity;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;

class InterstitialAdListener extends AbstractAdListener {

    final PartyVideoMakingActivitys activity;
    final String action;
    final InterstitialAd interstitialAd;

    InterstitialAdListener(PartyVideoMakingActivitys activity, String action, InterstitialAd interstitialAd) {
        this.activity = activity;
        this.action = action;
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        super.onAdLoaded(ad);
        activity.runOnUiThread(new InterstitialLoadedTask(this));
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        super.onError(ad, adError);
        activity.runOnUiThread(new InterstitialErrorTask(this));
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        super.onInterstitialDismissed(ad);
        activity.runOnUiThread(new InterstitialDismissedTask(this));
    }
}
