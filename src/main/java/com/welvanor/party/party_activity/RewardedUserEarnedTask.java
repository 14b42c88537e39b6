/*
 * Reward path reached through RewardedCallback.loadedTask.listener, matching RetryUserEarnedTask
 * step for step. Once the flag is set, the activity's isExporting and isVideoRendered pick the
 * case. Both removal cases hide the dotted layout and the remove-watermark button, zero the
 * progress ring and show a waiting message, then call removeWatermark with the listener's action.
 */
package com.welvanor.party.party_activity;

import android.util.Log;
import android.view.View;

/**
 * Runs when the user earns the reward and starts watermark removal.
 */
class RewardedUserEarnedTask implements Runnable {

    final RewardedCallback callback;

    RewardedUserEarnedTask(RewardedCallback callback) {
        this.callback = callback;
    }

    @Override public void run() {
        // Set before the try, so the reward is kept even if the view work below throws.
        callback.loadedTask.listener.activity.isWatermarkRemoved = true;
        try {
            // Example: with isExporting false and isVideoRendered true it goes straight to
            // removal, and with both false it sets only the flag. With isExporting true it ignores
            // isVideoRendered and kills the export first.
            if (!callback.loadedTask.listener.activity.isExporting) {
                // With nothing rendered yet, only the flag is set.
                if (!callback.loadedTask.listener.activity.isVideoRendered) {
                    return;
                }
                callback.loadedTask.listener.activity.binding.dottedLayout.setVisibility(View.GONE);
                callback.loadedTask.listener.activity.binding.previewControls.circleProgress.setProgress(0);
                callback.loadedTask.listener.activity.binding.dottedLayout.setVisibility(View.GONE);
                callback.loadedTask.listener.activity.binding.removeWatermarkButton.setVisibility(View.GONE);
                callback.loadedTask.listener.activity.binding.previewControls.progressText.setText("Removing watermark....Please wait a moment!");
                // Called last, so removal begins with the ring at zero and the message already
                // shown.
                callback.loadedTask.listener.activity.removeWatermark(callback.loadedTask.listener.action);
                return;
            }
            Log.d("killExportProg", "killExportProgress");
            // An export in progress is stopped before watermark removal starts on the same action.
            callback.loadedTask.listener.activity.killExportProgress();
            callback.loadedTask.listener.activity.binding.dottedLayout.setVisibility(View.GONE);
            callback.loadedTask.listener.activity.binding.previewControls.circleProgress.setProgress(0);
            callback.loadedTask.listener.activity.binding.dottedLayout.setVisibility(View.GONE);
            callback.loadedTask.listener.activity.binding.removeWatermarkButton.setVisibility(View.GONE);
            callback.loadedTask.listener.activity.binding.previewControls.progressText.setText("Removing watermark....Please wait a moment!");
            callback.loadedTask.listener.activity.removeWatermark(callback.loadedTask.listener.action);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
