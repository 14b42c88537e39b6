/*
 * Ties an animation to a pending action. Its start calls playPausePlayer(false), and its end posts
 * AnimationEndTask to the UI thread with the action; cancel and repeat only log.
 */
package com.welvanor.party.party_activity;

import android.animation.Animator;
import android.util.Log;

class AnimationEndListener implements Animator.AnimatorListener {

    final PartyVideoMakingActivitys activity;
    final String action;

    AnimationEndListener(PartyVideoMakingActivitys activity, String action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        Log.e("Animation:", "cancel");
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        Log.e("Animation:", "end");
        // Any exception from posting the task is caught and discarded.
        try {
            activity.runOnUiThread(new AnimationEndTask(this));
        } catch (Exception e) {
            e.toString();
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        Log.e("Animation:", "repeat");
    }

    @Override
    public void onAnimationStart(Animator animation) {
        Log.e("Animation:", "start");
        activity.playPausePlayer(false);
    }
}
