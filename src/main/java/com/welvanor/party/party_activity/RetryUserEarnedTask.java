/*
 * Reward path reached through RewardAdCallback.listener, matching RewardedUserEarnedTask step for
 * step. Once the flag is set, the activity's state picks the case: with no export and no rendered
 * video it stops there, with a rendered video and no export it goes straight to removal, and with
 * an export running it kills the export first. Both removal cases hide the dotted layout and the
 * remove-watermark button, zero the progress ring, show a waiting message, and then call
 * removeWatermark with the listener's action.
 */
package com.welvanor.party.party_activity;

import android.util.Log;
import android.view.View;

class RetryUserEarnedTask implements Runnable {

	final RewardAdCallback callback;

	RetryUserEarnedTask(RewardAdCallback callback) {
		this.callback = callback;
	}

	@Override public void run() {
		// Set before the try, so the reward is kept even if the view work throws.
		callback.listener.activity.isWatermarkRemoved = true;
		try {
			if (!callback.listener.activity.isExporting) {
				// With nothing rendered yet, only the flag is set.
				if (!callback.listener.activity.isVideoRendered) {
					return;
				}
				callback.listener.activity.binding.dottedLayout.setVisibility(View.GONE);
				callback.listener.activity.binding.previewControls.circleProgress.setProgress(0);
				callback.listener.activity.binding.dottedLayout.setVisibility(View.GONE);
				callback.listener.activity.binding.removeWatermarkButton.setVisibility(View.GONE);
				callback.listener.activity.binding.previewControls.progressText.setText("Removing watermark....Please wait a moment!");
				// Called after the view updates, so removal begins with the ring at zero and the
				// message already shown.
				callback.listener.activity.removeWatermark(callback.listener.action);
				return;
			}
			Log.d("killExportProg", "killExportProgress");
			// An export in progress is stopped before watermark removal starts.
			callback.listener.activity.killExportProgress();
			callback.listener.activity.binding.dottedLayout.setVisibility(View.GONE);
			callback.listener.activity.binding.previewControls.circleProgress.setProgress(0);
			callback.listener.activity.binding.dottedLayout.setVisibility(View.GONE);
			callback.listener.activity.binding.removeWatermarkButton.setVisibility(View.GONE);
			callback.listener.activity.binding.previewControls.progressText.setText("Removing watermark....Please wait a moment!");
			callback.listener.activity.removeWatermark(callback.listener.action);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
