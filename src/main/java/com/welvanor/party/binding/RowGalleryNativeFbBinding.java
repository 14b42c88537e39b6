/*
 * Wraps an inflated row that holds two cards. The public constructor has mapBindings fill a
 * three-slot array from the root and sViewsWithIds, and the private constructor hands slots 2, 1
 * and 0 to NativeFbRowBinding in that order. The constructor then clears a tag, stores this
 * binding on the root and marks itself dirty. mDirtyFlags is set by invalidateAll, cleared by
 * executeBindings and read by hasPendingBindings, all under the object lock.
 */
package com.welvanor.party.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import party.lyrical.ly.video.status.maker.R;

/**
 * Binding for a row with a root and two cards mapped by id. It has no variables, so binding only
 * clears the dirty flags.
 */
public class RowGalleryNativeFbBinding extends NativeFbRowBinding {

    /**
     * Null tells mapBindings there are no included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each value is a slot in the array mapBindings returns. Slot 0 is the root, so the count
        // of 3 below must stay one above the largest slot, 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cv_video_thumb, 1);
        sViewsWithIds.put(R.id.cvLoadingAd, 2);
    }

    /**
     * Starts at -1 so every bit reads dirty until the first executeBindings.
     */
    private long mDirtyFlags = -1;

    public RowGalleryNativeFbBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3
                , sIncludes, sViewsWithIds));
    }

    private RowGalleryNativeFbBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is cvLoadingAd, slot 1 is cv_video_thumb and slot 0 is the root. The order must
        // match NativeFbRowBinding's parameters.
        super(bindingComponent, root, 0
                , (CardView) bindings[2]
                , (CardView) bindings[1]
                , (RelativeLayout) bindings[0]
        );

        // The tag only lets mapBindings find the view, so it is cleared once mapping is done.
        this.adContainerLayout.setTag(null);
        // setRootTag follows the tag clear, and invalidateAll then schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the initial -1, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With no local fields, 1 alone is the full-invalidation bit.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound to the views, so a pass only clears the flags.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variable id is reported as set, and the value is dropped.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no reported field change marks this binding dirty.
        return false;
    }
}
