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
    public final LinearLayout layoutMain;
    public final RelativeLayout btnYes;
    public final ImageView lockImage;
    public final LinearLayout cardNo;
    public final ProgressBar progressBar;
    public final TextView tvAlert;
    public final TextView tvNo;

    /**
     * Arguments are matched by position, and four of them are TextView. A subclass must pass each
     * slot in exactly this order.
     */
    protected RewardDialogBindingBase(Object e, View root, int localFieldCount, LinearLayout layoutMain, RelativeLayout btnYes, ImageView imageView, ImageView lockImage, LinearLayout cardNo2, CardView cardView, ImageView imageView2, ProgressBar progressBar, TextView textView, TextView tvAlert, TextView tvNo, TextView textView2) {
        super(e, root, localFieldCount);
        this.layoutMain = layoutMain;
        this.btnYes = btnYes;
        this.lockImage = lockImage;
        this.cardNo = cardNo2;
        this.progressBar = progressBar;
        this.tvAlert = tvAlert;
        this.tvNo = tvNo;
    }

}
