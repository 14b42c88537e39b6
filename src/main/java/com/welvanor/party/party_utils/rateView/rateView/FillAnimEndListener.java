/*
 * Clears the star view's fill animator field when that animator ends or is cancelled, so onDraw
 * stops scaling and fading the on star.
 */
package com.welvanor.party.party_utils.rateView.rateView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class FillAnimEndListener extends AnimatorListenerAdapter {

    final PartyStarCheckView view;

    FillAnimEndListener(PartyStarCheckView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        view.fillAnimator = null;
    }
}
