/*
 * Exposes the no-internet layout's retry card and root LinearLayout as public final fields, filled
 * once by a subclass constructor; the TextView argument is accepted but not kept here.
 */
package com.welvanor.party.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the no internet layout. It keeps the retry card and its container as final
 * fields.
 */
public abstract class NoInternetBindingBase extends ViewDataBinding {
    public final CardView cardTryAgain;
    public final LinearLayout llNoFavourites;

    /**
     * Arguments are card, root, text, in the same order NoInternetBinding casts its slots.
     */
    protected NoInternetBindingBase(Object bindingComponent, View root, int localFieldCount, CardView cardTryAgain, LinearLayout llNoFavourites, TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.cardTryAgain = cardTryAgain;
        this.llNoFavourites = llNoFavourites;
    }

}
