/*
 * Abstract base for list row bindings that stores an image, a container layout and title and
 * subtitle text views as public final fields, each assigned once from the view a subclass passes
 * in.
 */
package com.welvanor.party.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ListItemBaseBinding extends ViewDataBinding {

    // views
    public final ImageView imageView;
    public final LinearLayout layoutContainer;
    public final TextView titleView;
    public final TextView subtitleView;


    /**
     * The two TextView parameters are adjacent, so a subclass must pass the title before the
     * subtitle.
     */
    protected ListItemBaseBinding(Object bindingComponent, View root, int localFieldCount, ImageView imageView, LinearLayout layoutContainer, TextView titleView, TextView subtitleView) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.layoutContainer = layoutContainer;
        this.titleView = titleView;
        this.subtitleView = subtitleView;

    }

}
