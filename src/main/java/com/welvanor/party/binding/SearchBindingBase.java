/*
 * Holds the two view references of the search layout as public final fields, set once when the
 * concrete binding is built.
 */
package com.welvanor.party.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SearchBindingBase extends ViewDataBinding {
    public final LinearLayout llSearch;
    public final TextView tvSearch;

    /**
     * Stores the views as given, without checks.
     */
    protected SearchBindingBase(Object bindingComponent, View root, int localFieldCount, LinearLayout llSearch, TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.llSearch = llSearch;
        this.tvSearch = textView;
    }

}
