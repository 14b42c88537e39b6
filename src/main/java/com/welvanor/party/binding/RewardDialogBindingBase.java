/*
 * Holds seven of the twelve views a subclass passes in as public final fields. img, layoutMain,
 * lockImage, tvAlert and tvYes are accepted but not stored, so they are reachable only through the
 * view tree.
 */
package com.welvanor.party.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Base for confirm-style dialog bindings. Every field is assigned once from a constructor
 * argument.
 */
public abstract class RewardDialogBindingBase extends ViewDataBinding {
    public final LinearLayout cvNo;
    public final RelativeLayout btnYes;
    public final ImageView ivClose;
    public final LinearLayout rootLayout;
    public final ProgressBar progressBar;
    public final TextView tvDescription;
    public final TextView tvNo;

    /**
     * Arguments are matched by position, and four of them are TextView. A subclass must pass each
     * slot in exactly this order.
     */
    protected RewardDialogBindingBase(Object bindingComponent, View root, int localFieldCount, LinearLayout cvNo, RelativeLayout btnYes, ImageView img, ImageView ivClose, LinearLayout rootLayout, CardView layoutMain, ImageView lockImage, ProgressBar progressBar, TextView tvAlert, TextView tvDescription, TextView tvNo, TextView tvYes) {
        // localFieldCount goes unchanged to ViewDataBinding, which sizes its local field tracking
        // from it.
        super(bindingComponent, root, localFieldCount);
        // Each stored field takes the parameter of the same name, so a slot passed in the wrong
        // position puts a different view behind that name.
        this.cvNo = cvNo;
        this.btnYes = btnYes;
        this.ivClose = ivClose;
        this.rootLayout = rootLayout;
        this.progressBar = progressBar;
        this.tvDescription = tvDescription;
        this.tvNo = tvNo;
    }

}
