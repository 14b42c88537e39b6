/*
 * Receives the rewarded-ad load result for one pending action and hands it to the UI thread.
 * RewardedLoadedTask shows the ad if the reward button was clicked, and RewardedFailedToLoadTask
 * handles the failure path.
 */
package com.welvanor.party.party_activity;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

class RewardedAdListener extends RewardedAdLoadCallback {

    final PartyVideoMakingActivitys activity;
    final String action;

    RewardedAdListener(PartyVideoMakingActivitys activity, String action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onRewardedAdFailedToLoad(LoadAdError error) {
        activity.runOnUiThread(new RewardedFailedToLoadTask(this));
    }

    @Override
    public void onRewardedAdLoaded() {
        Log.e("onRewardedAdLoaded ", "Ad successfully loaded.");
        activity.runOnUiThread(new RewardedLoadedTask(this));
    }
}
