/*
 * When the ripple animator ends or is cancelled, notifies the star view's AnimationEndListener if
 * one is set, then nulls the ripple field so onDraw stops drawing the ripple circle.
 */
package com.welvanor.party.party_utils.rateView.rateView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class RippleAnimEndListener extends AnimatorListenerAdapter {

    final PartyStarCheckView view;

    RippleAnimEndListener(PartyStarCheckView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if(view.animationEndListener !=null){
            view.animationEndListener.onAnimationEnd(animation);
        }
        view.rippleAnimator = null;
    }
}
