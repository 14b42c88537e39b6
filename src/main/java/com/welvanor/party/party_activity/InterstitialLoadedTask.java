/*
 * Shows the loaded Facebook interstitial only while the loading dialog is still visible, raising
 * the suppression flag first. If the dialog is already gone, the ad is not shown.
 */
package com.welvanor.party.party_activity;

import com.welvanor.party.party_utils.PartyAppOpenManager;

class InterstitialLoadedTask implements Runnable {

    final InterstitialAdListener listener;

    InterstitialLoadedTask(InterstitialAdListener listener) {
        this.listener = listener;
    }

    @Override public void run() {
        listener.activity.isInterstitialLoading = false;
        if (listener.activity.adLoadingDialog != null && listener.activity.adLoadingDialog.isShowing()) {
            PartyAppOpenManager.isAdSuppressed = true;
            listener.interstitialAd.show();
        }
    }
}
