package com.welvanor.party.party_activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;

/**
 * Each override except onRewardedAdOpened() posts a task holding this callback to the activity's UI
 * thread. onRewardedAdOpened() has no effect.
 */
class RewardAdCallback extends RewardedAdCallback {
    final RewardAdClickListener listener;
    RewardAdCallback(RewardAdClickListener listener) {
        this.listener = listener;

    }

    @Override
    public void onRewardedAdClosed() {
        listener.activity.runOnUiThread(new RetryClosedTask(this));
    }


    @Override
    public void onRewardedAdFailedToShow(AdError adError) {
        listener.activity.runOnUiThread(new RetryFailedToShowTask(this));


    }

    @Override
    public void onRewardedAdOpened() {
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        listener.activity.runOnUiThread(new RetryUserEarnedTask(this));
    }
}
