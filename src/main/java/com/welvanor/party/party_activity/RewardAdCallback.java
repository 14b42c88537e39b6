package com.welvanor.party.party_activity;

import com.google.android.gms.ads.a_2;
import com.google.android.gms.ads.f0.c_2;

/**
 * Each override except d() posts a task holding this callback to the activity's UI thread. d() has
 * no effect.
 */
class RewardAdCallback extends c_2 {
    final RewardAdClickListener clickListener;
    RewardAdCallback(RewardAdClickListener clickListener) {
        this.clickListener = clickListener;

    }

    @Override
    public void a() {
        clickListener.activity.runOnUiThread(new RetryEarnedTask(this));
    }


    @Override
    public void c(a_2 adError) {
        clickListener.activity.runOnUiThread(new RetryDismissedTask(this));


    }

    @Override
    public void d() {
    }

    @Override
    public void e(com.google.android.gms.ads.f0.a_2 rewardedAdError) {
        clickListener.activity.runOnUiThread(new RetryShowFailedTask(this));
    }
}
