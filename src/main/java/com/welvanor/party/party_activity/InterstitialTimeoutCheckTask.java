/*
 * Runs on the UI thread when the interstitial wait expires. If loading is still flagged and the
 * loading dialog is up, it closes the dialog and resumes the pending action, so the action
 * continues even when no ad event arrives.
 */
package com.welvanor.party.party_activity;

import android.util.Log;

class InterstitialTimeoutCheckTask implements Runnable {

    final InterstitialTimeoutTask timeoutTask;

    InterstitialTimeoutCheckTask(InterstitialTimeoutTask timeoutTask) {
        this.timeoutTask = timeoutTask;
    }

    @Override public void run() {
        Log.e("newinter ", "5secover");
        if (timeoutTask.activity.isInterstitialLoading) {
            if (timeoutTask.activity.adLoadingDialog != null && timeoutTask.activity.adLoadingDialog.isShowing()) {
                if (!timeoutTask.activity.isFinishing()) {
                    timeoutTask.activity.adLoadingDialog.dismiss();
                }
                timeoutTask.activity.continueAfterInterstitial(timeoutTask.action);
            }
        }
    }
}
