/*
 * Applies watermark removal once the animation ends, then carries on with the action that
 * triggered it. It marks the watermark removed, clears rewardedAdStatus, closes the reward dialog
 * and hides the watermark views; while an export is running nothing more happens. For "export" it
 * either removes the watermark from the existing work or renders anew. For "preview" it renders an
 * unrendered video, or removes the watermark from a rendered one.
 */
package com.welvanor.party.party_activity;

import android.view.View;

import com.welvanor.party.party_globals.PartyGlobals;

import java.io.File;

class AnimationEndTask implements Runnable {

    final AnimationEndListener listener;

    AnimationEndTask(AnimationEndListener listener) {
        this.listener = listener;
    }

    @Override public void run() {
        // A rendered video that still carried the watermark sets flagChanges, which sends the
        // export branch below to removeWatermark instead of a new render.
        if (listener.activity.isVideoRendered && !listener.activity.isWatermarkRemoved) {
            listener.activity.flagChanges = true;
        }
        PartyGlobals.logAnalyticsEvent(listener.activity.context, "party_reward_watermark_removed");
        listener.activity.isWatermarkRemoved = true;
        listener.activity.rewardedAdStatus = "";
        if (!listener.activity.isFinishing()) {
            listener.activity.rewardDialog.dismiss();
        }
        listener.activity.binding.dottedLayout.setVisibility(View.GONE);
        listener.activity.binding.removeWatermarkButton.setVisibility(View.GONE);
        if (!listener.activity.isExporting) {
            if (listener.action.equalsIgnoreCase("export")) {
                // With flagChanges set, the export progress is stopped first, then removeWatermark
                // takes over.
                if (listener.activity.flagChanges) {
                    listener.activity.killExportProgress();
                    listener.activity.binding.previewControls.progressText.setText("Removing watermark...Please wait a moment!");
                    listener.activity.removeWatermark(listener.action);
                    return;
                }
                // A fresh timestamped name is chosen when no output path is set or its file is
                // gone. For example, a time of 12345 ms yields Party_12345.mp4 and
                // Party_Insta12345.mp4, which share the timestamp.
                if (listener.activity.outputPath.equals("") || !new File(listener.activity.outputPath).exists()) {
                    long currentTimeMillis = System.currentTimeMillis();
                    listener.activity.videoFileName = "Party_" + currentTimeMillis + ".mp4";
                    listener.activity.instaVideoFileName = "Party_Insta" + currentTimeMillis + ".mp4";
                    listener.activity.outputPath = new File(listener.activity.getOutputFolder(listener.activity.context) + listener.activity.videoFileName).getAbsolutePath();
                }
                listener.activity.startVideoRendering(listener.activity.videoData, "export");
                return;
            }
            if (listener.action.equalsIgnoreCase("preview")) {
                if (!listener.activity.isVideoRendered) {
                    // In preview with flagChanges set, the player is paused and the progress view
                    // shown, and the method returns without starting a render here.
                    if (listener.activity.flagChanges) {
                        listener.activity.playPausePlayer(false);
                        listener.activity.binding.previewLayout.setVisibility(View.GONE);
                        listener.activity.binding.progressBar.setVisibility(View.VISIBLE);
                        listener.activity.binding.previewControls.progressText.setText("Crafting your video… Please wait a moment!");
                        return;
                    }
                    if (listener.activity.outputPath.equals("") || !new File(listener.activity.outputPath).exists()) {
                        long currentTimeMillis = System.currentTimeMillis();
                        listener.activity.videoFileName = "Party_" + currentTimeMillis + ".mp4";
                        listener.activity.instaVideoFileName = "Party_Insta" + currentTimeMillis + ".mp4";
                        listener.activity.outputPath = new File(listener.activity.getOutputFolder(listener.activity.context) + listener.activity.videoFileName).getAbsolutePath();
                    }
                    listener.activity.startVideoRendering(listener.activity.videoData, "preview");
                    listener.activity.playPausePlayer(true);
                    return;
                }
                // Preview of an already rendered video goes straight to removeWatermark.
                listener.activity.binding.previewControls.progressText.setText("Removing watermark....Please wait a moment!");
                listener.activity.removeWatermark(listener.action);
            }
        }
    }
}
