/*
 * Concrete binding for the native ad gallery row. mapBindings fills three slots: the root,
 * cv_video_thumb at 1 and cvLoadingAd at 2. The constructor casts them into the base class, and
 * one dirty flag marks a pending rebind.
 */
package com.welvanor.party.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import party.lyrical.ly.video.status.maker.R;

public class RowGalleryNativeGoogleBinding extends AbstractRowGalleryNativeGoogleBinding {

    /**
     * This layout has no includes, so only the id table is used.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cv_video_thumb, 1);
        sViewsWithIds.put(R.id.cvLoadingAd, 2);
    }

    /**
     * -1 means pending until the first execution.
     */
    private long mDirtyFlags = -1;

    public RowGalleryNativeGoogleBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root at 0 and the two card ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3
                , sIncludes, sViewsWithIds));
    }

    private RowGalleryNativeGoogleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base order is loading card, thumbnail card, root, so slot 2 is passed before slot 1
        // here.
        super(bindingComponent, root, 0
                , (CardView) bindings[2]
                , (CardView) bindings[1]
                , (RelativeLayout) bindings[0]
        );


        // this.root is the base field filled from slot 0. Its tag is cleared before setRootTag
        // stores this binding on the view.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero flag means a rebind is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // Schedules the rebind after the lock is released.
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing else to bind, so clearing the flag finishes the rebind.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every id as handled without storing it.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field change starts a rebind.
        return false;
    }
}
