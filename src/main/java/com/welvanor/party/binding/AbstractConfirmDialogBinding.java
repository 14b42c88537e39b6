/*
 * Holds typed references to the views of a confirmation dialog: a frame root, a main card, a close
 * icon and the title, alert, yes and no texts. A subclass finds the views in the inflated layout
 * and passes them in, and each field is set once.
 */
package com.welvanor.party.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractConfirmDialogBinding extends ViewDataBinding {

    // views
    public final ImageView ivClose;
    public final FrameLayout root;
    public final CardView layoutMain;
    public final TextView tvAlert;
    public final TextView tvNo;
    public final TextView tvTitle;
    public final TextView tvYes;

    protected AbstractConfirmDialogBinding(Object component, View root, int count
            , CardView btnNo, CardView btnYes, ImageView ivClose
            , FrameLayout root2, CardView layoutMain, TextView tvAlert
            , TextView tvNo, TextView tvTitle, TextView tvYes) {
        // super must run first in Java; count is the number of local observable fields that
        // ViewDataBinding tracks.
        super(component, root, count);

        this.ivClose = ivClose;
        // The dialog's frame arrives as root2 because the name root is already taken by the View
        // handed to ViewDataBinding.
        this.root = root2;
        this.layoutMain = layoutMain;
        this.tvAlert = tvAlert;
        this.tvNo = tvNo;
        this.tvTitle = tvTitle;
        this.tvYes = tvYes;
    }
}
