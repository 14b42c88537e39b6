/*
 * Exposes the views of a card that holds two linear sections and a RecyclerView inside a relative
 * layout root. The constructor stores each view once, after ViewDataBinding is set up.
 */
package com.welvanor.party.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractRecyclerBinding extends ViewDataBinding {

    // views
    public final CardView cardView;
    public final RelativeLayout root;
    public final LinearLayout layoutFirst;
    public final LinearLayout layoutSecond;
    public final RecyclerView recyclerView;

    protected AbstractRecyclerBinding(Object component, View root, int count
            , CardView cardView, RelativeLayout root2, LinearLayout layoutFirst
            , LinearLayout layoutSecond, RecyclerView recyclerView) {
        super(component, root, count);

        this.cardView = cardView;
        // The relative layout root arrives as root2, separate from the View argument handed to
        // ViewDataBinding.
        this.root = root2;
        this.layoutFirst = layoutFirst;
        this.layoutSecond = layoutSecond;
        this.recyclerView = recyclerView;
    }
}
