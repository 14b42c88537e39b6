/*
 * Binds a layout with a LinearLayout root to a CardView and an inner LinearLayout located by id.
 * Construction maps the views once, stores them in the base class and schedules a first rebind;
 * afterwards the dirty flag only tracks whether that rebind has run, because there are no
 * variables or observed fields.
 */
package com.welvanor.party.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import party.lyrical.ly.video.status.maker.R;

public class NoFavouritesBinding extends NoFavouritesBindingBase {
    private static final IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    private long mDirtyFlags = -1L;

    static {
        VIEW_ID_MAP.put(R.id.ll_no_favourites_item, 1);
        VIEW_ID_MAP.put(R.id.cv_back_to_home, 2);
    }

    public NoFavouritesBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root at 0, then ll_no_favourites_item at 1 and cv_back_to_home at 2,
        // which the private constructor passes on in base-class order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_ID_MAP));
    }

    private NoFavouritesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CardView) bindings[2], (LinearLayout) bindings[0], (LinearLayout) bindings[1]);
        this.llProgress.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id and keeps nothing, so values set here never affect the views.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
