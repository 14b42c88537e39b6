package com.welvanor.party.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract holder for the exit screen dialog. Arguments are positional and
 * include several TextViews, so swapping titleView, subtitleView or durationView still compiles
 * but binds the wrong text.
 */
public abstract class ExitScreenDialogBinding extends ViewDataBinding {

    // views
    public final CardView cardImage;
    public final LinearLayout layoutContainer;
    public final ImageView imageView;
    public final FrameLayout frameContainer;
    public final CardView cardTitle;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView durationView;


    protected ExitScreenDialogBinding(Object bindingComponent, View root, int localFieldCount, CardView cardImage, LinearLayout layoutContainer, ImageView imageView, FrameLayout frameContainer, CardView cardTitle, ProgressBar progressBar, TextView textView, TextView titleView, TextView subtitleView, TextView durationView) {
        super(bindingComponent, root, localFieldCount);
        this.cardImage = cardImage;
        this.layoutContainer = layoutContainer;
        this.imageView = imageView;
        this.frameContainer = frameContainer;
        this.cardTitle = cardTitle;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.durationView = durationView;

    }

}
