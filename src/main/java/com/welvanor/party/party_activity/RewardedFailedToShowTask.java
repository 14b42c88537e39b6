/*
 * Failure path for a rewarded ad, reached through RewardedCallback.loadedTask.listener. It changes
 * the activity's ad, its status string and the shared suppression flag, then defers to
 * handleRewardedAdUnavailable with the same action.
 */
package com.welvanor.party.party_activity;

import com.welvanor.party.party_utils.PartyAppOpenManager;

class RewardedFailedToShowTask implements Runnable {

    final RewardedCallback callback;

    RewardedFailedToShowTask(RewardedCallback callback) {
        this.callback = callback;
    }

    /**
     * Runs when the rewarded ad fails to show. The ad is dropped so it cannot be shown again, the
     * flag is lowered, and the fallback runs.
     */
    @Override public void run() {
        callback.loadedTask.listener.activity.rewardedAd = null;
        // The flag is static on PartyAppOpenManager, so the reset is seen app-wide.
        PartyAppOpenManager.isAdSuppressed = false;
        callback.loadedTask.listener.activity.rewardedAdStatus = "rewardedadshow";
        callback.loadedTask.listener.activity.handleRewardedAdUnavailable(callback.loadedTask.listener.action);
    }
}
