/*
 * Runnable holding a RewardAdCallback; run follows callback.listener to the activity and passes
 * the listener's action to handleRewardedAdClosed.
 */
package com.welvanor.party.party_activity;

class RetryClosedTask implements Runnable {

	final RewardAdCallback callback;

	RetryClosedTask(RewardAdCallback callback) {
		this.callback = callback;
	}

	/**
	 * Same hand-off as RewardedClosedTask, reached through RewardAdCallback.
	 */
	@Override public void run() {
		callback.listener.activity.handleRewardedAdClosed(callback.listener.action);
	}
}
