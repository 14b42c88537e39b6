/*
 * Gives subclasses seven final view references for a dialog-style layout. A subclass finds the
 * views, casts them and passes them to the constructor, which hands the binding component, root
 * view and observed-field count to ViewDataBinding before assigning each field once, so a binding
 * points at the same views for its whole life.
 */
package com.welvanor.party.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractAlertDialogBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final CardView layoutMain;

    @NonNull
    public final TextView tvAlert;

    @NonNull
    public final TextView tvNo;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvYes;

    /**
     * Views are matched to fields only by argument position, so swapping two arguments of the same
     * type, such as tvNo and tvYes, still compiles but binds each field to the other view.
     */
    protected AbstractAlertDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         CardView btnNo, CardView btnYes, ImageView ivClose, FrameLayout frameLayout,
                                         CardView layoutMain, ProgressBar pbLoading, TextView tvAlert, TextView tvNo,
                                         TextView tvTitle, TextView tvYes) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.frameLayout = frameLayout;
        this.layoutMain = layoutMain;
        this.tvAlert = tvAlert;
        this.tvNo = tvNo;
        this.tvTitle = tvTitle;
        this.tvYes = tvYes;
    }

}
