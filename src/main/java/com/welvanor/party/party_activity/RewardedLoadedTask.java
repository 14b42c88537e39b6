/*
 * Shows the rewarded ad on the UI thread only when it is set, reports loaded and the reward button
 * was clicked. The click flag is cleared first, so a repeated run cannot show it again, and the
 * suppression flag is raised before show().
 */
package com.welvanor.party.party_activity;

import com.welvanor.party.party_utils.PartyAppOpenManager;

class RewardedLoadedTask implements Runnable {

    final RewardedAdListener listener;

    RewardedLoadedTask(RewardedAdListener listener) {
        this.listener = listener;
    }

    @Override public void run() {
        if (listener.activity.rewardedAd != null && listener.activity.rewardedAd.isLoaded() && listener.activity.isRewardButtonClicked) {
            listener.activity.isRewardButtonClicked = false;
            RewardedCallback callback = new RewardedCallback(this);
            PartyAppOpenManager.isAdSuppressed = true;
            listener.activity.rewardedAd.show(listener.activity, callback);
        }
    }
}
