/*
 * Wraps an inflated connection-problem layout. The public constructor has mapBindings fill a
 * three-slot array from the root and VIEW_ID_MAP, and the private constructor casts each slot into
 * a base class parameter. The layout has no variables, so mDirtyFlags is the only state:
 * invalidateAll sets it, executeBindings clears it and hasPendingBindings reads it, each under the
 * object's own lock.
 */
package com.welvanor.party.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import party.lyrical.ly.video.status.maker.R;

/**
 * Binds the connection problem layout in three slots: the root LinearLayout at 0,
 * tv_connection_prob at 1 and cv_try_again at 2.
 */
public class NoInternetBinding extends NoInternetBindingBase {
    /**
     * Null tells mapBindings there are no included layouts to bind.
     */
    private static final IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    /**
     * Starts at -1 so every bit reads dirty until the constructor's invalidateAll narrows it to 1.
     */
    private long mDirtyFlags = -1L;

    static {
        VIEW_ID_MAP.put(R.id.tv_connection_prob, 1);
        VIEW_ID_MAP.put(R.id.cv_try_again, 2);
    }

    public NoInternetBinding(DataBindingComponent bindingComponent, View root) {
        // The count of 3 is one above the largest mapped slot, 2, because the root takes slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_ID_MAP));
    }

    private NoInternetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base's parameter order: the card at 2, then the root at 0, then
        // the text at 1.
        super(bindingComponent, root, 0, (CardView) bindings[2], (LinearLayout) bindings[0], (TextView) bindings[1]);
        // llNoFavourites is slot 0, the root. Its tag is cleared before setRootTag stores this
        // binding on it.
        this.llNoFavourites.setTag(null);
        this.setRootTag(root);
        // A full invalidation at the end means the first scheduled pass clears the flags.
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
            // Set to 1 so that hasPendingBindings reports true until the scheduled executeBindings
            // clears it.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variable id is reported as set, and the value is dropped.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever asks for a rebind.
        return false;
    }
}
