/*
 * Follows a shown rewarded ad and posts each outcome to the UI thread. A close goes to
 * RewardedClosedTask, a show failure to RewardedFailedToShowTask and an earned reward to
 * RewardedUserEarnedTask. Each task gets this callback, so it can reach the activity and action
 * through loadedTask.listener; opening is not handled.
 */
package com.welvanor.party.party_activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;

class RewardedCallback extends RewardedAdCallback {

    final RewardedLoadedTask loadedTask;

    RewardedCallback(RewardedLoadedTask loadedTask) {
        this.loadedTask = loadedTask;
    }

    @Override
    public void onRewardedAdClosed() {
        loadedTask.listener.activity.runOnUiThread(new RewardedClosedTask(this));
    }

    @Override
    public void onRewardedAdFailedToShow(AdError error) {
        loadedTask.listener.activity.runOnUiThread(new RewardedFailedToShowTask(this));
    }

    @Override
    public void onRewardedAdOpened() {
        // Intentionally left empty.
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        loadedTask.listener.activity.runOnUiThread(new RewardedUserEarnedTask(this));
    }
}
