/*
 * Keeps typed references to an image, a text and the linear layout around them, set once from
 * views that a subclass finds in its layout.
 */
package com.welvanor.party.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractImageTextBinding extends ViewDataBinding {

    // views
    public final ImageView imageView;
    public final LinearLayout layoutContent;
    public final TextView textView;

    protected AbstractImageTextBinding(Object component, View root, int count
            , CardView cardView, ImageView imageView, LinearLayout layoutContent
            , TextView textView) {
        // The base binding is set up first; after that, the three references never change.
        super(component, root, count);

        this.imageView = imageView;
        this.layoutContent = layoutContent;
        this.textView = textView;
    }
}
