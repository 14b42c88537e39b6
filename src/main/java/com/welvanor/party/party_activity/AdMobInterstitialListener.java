/*
 * Receives AdMob interstitial events for one pending action. Close and load failure are posted to
 * UI-thread tasks that resume the action, while a successful load shows the ad directly. The
 * loading dialog's visibility is the shared signal that the user is still waiting; once it is
 * gone, late callbacks only clear the loading flag.
 */
package com.welvanor.party.party_activity;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.welvanor.party.party_utils.PartyAppOpenManager;

class AdMobInterstitialListener extends AdListener {

    final PartyVideoMakingActivitys activity;
    final String action;
    final InterstitialAd ad;

    AdMobInterstitialListener(PartyVideoMakingActivitys activity, String action, InterstitialAd ad) {
        this.activity = activity;
        this.action = action;
        this.ad = ad;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        activity.runOnUiThread(new AdMobClosedTask(this));
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        super.onAdFailedToLoad(error);
        activity.runOnUiThread(new AdMobFailedToLoadTask(this));
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        activity.isInterstitialLoading = false;
        Log.e("newinter ", "onAdLoaded");
        if (activity.adLoadingDialog != null && activity.adLoadingDialog.isShowing()) {
            // The suppression flag is raised before show() and cleared again by AdMobClosedTask
            // when the ad closes.
            PartyAppOpenManager.isAdSuppressed = true;
            ad.show();
        }
    }
}
