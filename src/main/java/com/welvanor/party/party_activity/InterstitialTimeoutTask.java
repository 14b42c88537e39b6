/*
 * Forwards to InterstitialTimeoutCheckTask via runOnUiThread, so the check runs on the UI thread
 * whichever thread fires this task.
 */
package com.welvanor.party.party_activity;

class InterstitialTimeoutTask implements Runnable {

    final PartyVideoMakingActivitys activity;
    final String action;

    InterstitialTimeoutTask(PartyVideoMakingActivitys activity, String action) {
        this.activity = activity;
        this.action = action;
    }

    @Override public void run() {
        activity.runOnUiThread(new InterstitialTimeoutCheckTask(this));
    }
}
