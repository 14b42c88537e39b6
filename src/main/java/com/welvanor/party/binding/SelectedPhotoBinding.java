/*
 * Binds a selected-photo item: the root RelativeLayout, a border layout, the photo, a plus icon
 * and a close icon, all found by one walk of the view tree. The border and the three images go to
 * the parent class, while the root stays in this class. The binding has no variables or
 * expressions, so its only state is the dirty flag, which invalidateAll sets and executeBindings
 * clears.
 */
package com.welvanor.party.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import party.lyrical.ly.video.status.maker.R;

public class SelectedPhotoBinding extends ImageActionsBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    private final RelativeLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4; slot 0 is the root.
        sViewsWithIds.put(R.id.layout_border, 1);
        sViewsWithIds.put(R.id.iv_selected_photo, 2);
        sViewsWithIds.put(R.id.iv_plus_selected, 3);
        sViewsWithIds.put(R.id.iv_close, 4);
    }

    public SelectedPhotoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SelectedPhotoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes the close, plus and photo images and then the border, so the slots run
        // 4, 3, 2, 1 in this call. Swapping two of the images would put the wrong view in a parent
        // field without any cast error, since all three are ImageViews.
        super(bindingComponent, root, 0
                , (ImageView) bindings[4]
                , (ImageView) bindings[3]
                , (ImageView) bindings[2]
                , (RelativeLayout) bindings[1]
        );



        mboundView0 = (RelativeLayout) bindings[0];
        // Clears the tag the layout set on the root once mapping has used it.
        mboundView0.setTag(null);

        setRootTag(root);
        invalidateAll();

    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Set under the lock so that hasPendingBindings, which reads under the same lock,
                // sees it before the rebind runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }








    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
