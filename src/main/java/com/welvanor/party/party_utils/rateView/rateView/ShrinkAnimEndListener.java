/*
 * Nulls the star view's shrink animator field once it ends or is cancelled, so onDraw draws the
 * off star at full size and alpha again.
 */
package com.welvanor.party.party_utils.rateView.rateView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ShrinkAnimEndListener extends AnimatorListenerAdapter {

    final PartyStarCheckView view;

    ShrinkAnimEndListener(PartyStarCheckView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        view.shrinkAnimator = null;
    }
}
