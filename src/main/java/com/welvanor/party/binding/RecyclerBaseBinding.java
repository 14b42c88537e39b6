/*
 * Abstract base for layouts bound around a single RecyclerView, which it exposes as a public final
 * field set once in the constructor.
 */
package com.welvanor.party.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBaseBinding extends ViewDataBinding {

    // views
    public final RecyclerView recyclerView;


    protected RecyclerBaseBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;

    }

}
