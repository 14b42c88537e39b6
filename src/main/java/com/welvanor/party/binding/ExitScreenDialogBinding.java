/*
 * Exposes the views of a confirmation dialog layout as public final fields, so callers can reach
 * the buttons and texts directly. ExitScreenDialogBindingImpl resolves the views and calls the
 * constructor once. The constructor forwards the component, root and field count to
 * ViewDataBinding and then assigns the fields.
 */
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
 * include several TextViews, so swapping tvNo, tvTitle or tvYes still compiles
 * but binds the wrong text.
 */
public abstract class ExitScreenDialogBinding extends ViewDataBinding {

    // views
    public final CardView btnYes;
    public final LinearLayout cvNo;
    public final ImageView ivClose;
    public final FrameLayout frameContainer;
    public final CardView layoutMain;
    public final TextView tvNo;
    public final TextView tvTitle;
    public final TextView tvYes;


    /**
     * Parameter order must match the casts in ExitScreenDialogBindingImpl. frameContainer receives
     * the dialog's root frame from slot 0.
     */
    protected ExitScreenDialogBinding(Object bindingComponent, View root, int localFieldCount, CardView btnYes, LinearLayout cvNo, ImageView ivClose, FrameLayout frameContainer, CardView layoutMain, ProgressBar pbLoading, TextView tvAlert, TextView tvNo, TextView tvTitle, TextView tvYes) {
        super(bindingComponent, root, localFieldCount);
        this.btnYes = btnYes;
        this.cvNo = cvNo;
        this.ivClose = ivClose;
        this.frameContainer = frameContainer;
        this.layoutMain = layoutMain;
        this.tvNo = tvNo;
        this.tvTitle = tvTitle;
        this.tvYes = tvYes;

    }

}
