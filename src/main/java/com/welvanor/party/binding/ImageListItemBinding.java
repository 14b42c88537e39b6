/*
 * Binds a list item with a card, a video image, plus and pick icons and a pick label, without data
 * expressions. mapBindings fills six slots from the static id table. The private constructor hands
 * slots 1 to 5 to ImageListItemBindingBase and keeps slot 0 itself, then tags the root and
 * schedules a first bind. mDirtyFlags, guarded by the object's lock, is the only state that
 * invalidateAll, executeBindings and hasPendingBindings share.
 */
package com.welvanor.party.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import party.lyrical.ly.video.status.maker.R;

/**
 * Item binding whose LinearLayout root (slot 0) has no id and is kept privately. Slots 1 to 5 are
 * found by id.
 */
public class ImageListItemBinding extends ImageListItemBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * The constructor's invalidateAll overwrites this with 1 before the constructor returns.
     */
    private long mDirtyFlags = -1L;
    /**
     * The base class has no field for the root, so slot 0 is kept here. It is used only to clear
     * its tag.
     */
    private final LinearLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cv_parent_layout, 1);
        sViewsWithIds.put(R.id.iv_video_image, 2);
        sViewsWithIds.put(R.id.iv_plus, 3);
        sViewsWithIds.put(R.id.ivPick, 4);
        sViewsWithIds.put(R.id.tvPick, 5);
    }

    public ImageListItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 6 slots: the root plus five ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ImageListItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts go in base-constructor order. ivPick is slot 4 and ivPlus is slot 3.
        super(bindingComponent, root, 0
                , (CardView) bindings[1]
                , (ImageView) bindings[4]
                , (ImageView) bindings[3]
                , (ImageView) bindings[2]
                , (TextView) bindings[5]
        );



        mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag once mapBindings has used it.
        mboundView0.setTag(null);

        // Attaches this binding to the root view so it can be retrieved from that view later.
        setRootTag(root);
        invalidateAll();

    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No variables are bound, so executing only clears the flags.
            mDirtyFlags = 0;
        }

    }

    /**
     * Returns true while the flag set by invalidateAll has not yet been cleared by
     * executeBindings.
     */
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
                // 0x1 marks the whole layout dirty, and requestRebind schedules the bind.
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
