/*
 * Runs on the UI thread after the Facebook interstitial is dismissed and clears the loading flag.
 * While the loading dialog still shows, it dismisses it, lifts the suppression flag raised by
 * InterstitialLoadedTask and resumes the pending action.
 */
package com.welvanor.party.party_activity;

import com.welvanor.party.party_utils.PartyAppOpenManager;

class InterstitialDismissedTask implements Runnable {

    final InterstitialAdListener listener;

    InterstitialDismissedTask(InterstitialAdListener listener) {
        this.listener = listener;
    }

    @Override public void run() {
        listener.activity.isInterstitialLoading = false;
        if (listener.activity.adLoadingDialog != null && listener.activity.adLoadingDialog.isShowing()) {
            if (!listener.activity.isFinishing()) {
                listener.activity.adLoadingDialog.dismiss();
            }
            PartyAppOpenManager.isAdSuppressed = false;
            listener.activity.continueAfterInterstitial(listener.action);
        }
    }
}
