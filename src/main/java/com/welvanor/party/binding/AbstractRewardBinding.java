/*
 * Exposes the views of a reward screen: a frame root, a main linear layout, a title text and a
 * Lottie animation view. The constructor stores them after ViewDataBinding is set up.
 */
package com.welvanor.party.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class AbstractRewardBinding extends ViewDataBinding {

    // views
    public final FrameLayout root;
    public final LinearLayout layoutMain;
    public final com.airbnb.lottie.LottieAnimationView ltRewardEarn;
    public final TextView tvTitle;

    protected AbstractRewardBinding(Object component, View root, int count
            , FrameLayout root2, LinearLayout layoutMain, LottieAnimationView ltRewardEarn
            , TextView tvTitle) {
        super(component, root, count);

        // root2 is the layout's FrameLayout; the name root is taken by the View parameter passed
        // to super.
        this.root = root2;
        this.layoutMain = layoutMain;
        this.ltRewardEarn = ltRewardEarn;
        this.tvTitle = tvTitle;
    }
}
