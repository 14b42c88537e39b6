/*
 * Runnable holding a RewardedCallback; run follows callback.loadedTask.listener to the activity
 * and hands the listener's action to handleRewardedAdClosed.
 */
package com.welvanor.party.party_activity;

class RewardedClosedTask implements Runnable {

    final RewardedCallback callback;

    RewardedClosedTask(RewardedCallback callback) {
        this.callback = callback;
    }

    /**
     * Runs when the rewarded ad closes, whether or not the reward was earned.
     */
    @Override public void run() {
        callback.loadedTask.listener.activity.handleRewardedAdClosed(callback.loadedTask.listener.action);
    }
}
