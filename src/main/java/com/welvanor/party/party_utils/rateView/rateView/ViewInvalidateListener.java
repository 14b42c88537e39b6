/*
 * Invalidates the star view on each fill animator frame; those redraws also animate the shrink and
 * ripple, which have no update listener.
 */
package com.welvanor.party.party_utils.rateView.rateView;

import android.animation.ValueAnimator;

class ViewInvalidateListener implements ValueAnimator.AnimatorUpdateListener {

    final PartyStarCheckView view;

    ViewInvalidateListener(PartyStarCheckView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.invalidate();
    }
}
