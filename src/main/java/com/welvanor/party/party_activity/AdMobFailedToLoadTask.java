/*
 * Handles an AdMob interstitial load failure on the UI thread, resuming the pending action without
 * any ad while the loading dialog is still up.
 */
package com.welvanor.party.party_activity;

import android.util.Log;

class AdMobFailedToLoadTask implements Runnable {

    final AdMobInterstitialListener listener;

    AdMobFailedToLoadTask(AdMobInterstitialListener listener) {
        this.listener = listener;
    }

    @Override public void run() {
        listener.activity.isInterstitialLoading = false;
        Log.e("newinter ", "onAdFailedToLoad");
        if (listener.activity.adLoadingDialog != null && listener.activity.adLoadingDialog.isShowing()) {
            if (!listener.activity.isFinishing()) {
                listener.activity.adLoadingDialog.dismiss();
            }
            // Unlike the close path, this path leaves the suppression flag unchanged.
            listener.activity.continueAfterInterstitial(listener.action);
        }
    }
}
