/*
 * Handles a Facebook interstitial error on the UI thread. It clears the loading flag and, while
 * the loading dialog is still showing, closes it and resumes the action with no ad; the
 * suppression flag is untouched.
 */
package com.welvanor.party.party_activity;

class InterstitialErrorTask implements Runnable {

    final InterstitialAdListener listener;

    InterstitialErrorTask(InterstitialAdListener listener) {
        this.listener = listener;
    }

    @Override public void run() {
        listener.activity.isInterstitialLoading = false;
        if (listener.activity.adLoadingDialog != null && listener.activity.adLoadingDialog.isShowing()) {
            if (!listener.activity.isFinishing()) {
                listener.activity.adLoadingDialog.dismiss();
            }
            listener.activity.continueAfterInterstitial(listener.action);
        }
    }
}
