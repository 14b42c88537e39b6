package com.welvanor.party.party_activity;

class RetryEarnedTask implements Runnable {

	final RewardAdCallback callback;

	RetryEarnedTask(RewardAdCallback callback) {
		this.callback = callback;
	}

	/**
	 * Same hand-off as RewardedEarnedTask, reached through RewardAdCallback.
	 */
	@Override public void run() {
		callback.listener.activity.handleRewardedAdClosed(callback.listener.action);
	}
}
