/*
 * Handles an AdMob interstitial close on the UI thread. It clears the loading flag and, if the
 * loading dialog is still up, lifts the suppression flag and resumes the pending action.
 */
package com.welvanor.party.party_activity;

import android.util.Log;

import com.welvanor.party.party_utils.PartyAppOpenManager;

class AdMobClosedTask implements Runnable {

    final AdMobInterstitialListener listener;

    AdMobClosedTask(AdMobInterstitialListener listener) {
        this.listener = listener;
    }

    @Override public void run() {
        listener.activity.isInterstitialLoading = false;
        Log.e("newinter ", "onAdClosed");
        if (listener.activity.adLoadingDialog != null && listener.activity.adLoadingDialog.isShowing()) {
            // A finishing activity skips only the dismiss, and the action still continues.
            if (!listener.activity.isFinishing()) {
                listener.activity.adLoadingDialog.dismiss();
            }
            PartyAppOpenManager.isAdSuppressed = false;
            listener.activity.continueAfterInterstitial(listener.action);
        }
    }
}
