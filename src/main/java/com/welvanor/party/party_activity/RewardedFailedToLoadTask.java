/*
 * Drops the rewarded ad after a load failure and picks a path by isRewardButtonClicked. A clicked
 * button gets the fallback now; otherwise only the flag is set to true.
 */
package com.welvanor.party.party_activity;

import android.util.Log;

class RewardedFailedToLoadTask implements Runnable {

    final RewardedAdListener listener;

    RewardedFailedToLoadTask(RewardedAdListener listener) {
        this.listener = listener;
    }

    @Override public void run() {
        // Nulled first, so the null check in RewardedLoadedTask cannot show a failed ad.
        listener.activity.rewardedAd = null;
        if (listener.activity.isRewardButtonClicked) {
            Log.e("onRewardedAdFailed", " isbuttenclicked");
            listener.activity.rewardedAdStatus = "rewardedadshow";
            listener.activity.isRewardButtonClicked = false;
            listener.activity.handleRewardedAdUnavailable(listener.action);
        } else {
            Log.e("onRewardedAdFailed ", "isRewardAdFailedToLoad");
            listener.activity.isRewardButtonClicked = true;
        }
    }
}
