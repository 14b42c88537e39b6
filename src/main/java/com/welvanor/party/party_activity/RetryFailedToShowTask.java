/*
 * Failure path for a rewarded ad, reached through RewardAdCallback.listener: it clears the
 * activity's ad, logs the failure, resets shared state, and hands the listener's action to
 * handleRewardedAdUnavailable.
 */
package com.welvanor.party.party_activity;

import android.util.Log;

import com.welvanor.party.party_utils.PartyAppOpenManager;

class RetryFailedToShowTask implements Runnable {

	final RewardAdCallback callback;

	RetryFailedToShowTask(RewardAdCallback callback) {
		this.callback = callback;
	}

	@Override public void run() {
		// The ad is dropped so it cannot be shown again. Then the suppression flag is lowered and
		// the unavailable fallback runs.
		callback.listener.activity.rewardedAd = null;
		Log.e("onRewardedAdFailedTo", "onRewardedAdFailedToShow");
		// isAdSuppressed is static on PartyAppOpenManager, so this reset is seen app-wide.
		PartyAppOpenManager.isAdSuppressed = false;
		callback.listener.activity.rewardedAdStatus = "rewardedadshow";
		callback.listener.activity.handleRewardedAdUnavailable(callback.listener.action);
	}
}
