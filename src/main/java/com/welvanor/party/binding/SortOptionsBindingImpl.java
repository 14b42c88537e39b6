/*
 * Connects the inflated sort-choice layout to SortOptionsBinding: one mapping pass fills a 14-slot
 * array, and the constructor hands each slot to the base class by index. The layout has no
 * variables or includes, so the dirty flag only marks a pending rebind and executeBindings just
 * clears it.
 */
package com.welvanor.party.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import party.lyrical.ly.video.status.maker.R;

public class SortOptionsBindingImpl extends SortOptionsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids are numbered by option in the order random, popular, latest, oldest, with three
        // slots each for card, icon and text, after layout_main at 1.
        sViewsWithIds.put(R.id.layout_main, 1);
        sViewsWithIds.put(R.id.cvRandom, 2);
        sViewsWithIds.put(R.id.ivRandom, 3);
        sViewsWithIds.put(R.id.tvRandom, 4);
        sViewsWithIds.put(R.id.cvPopular, 5);
        sViewsWithIds.put(R.id.ivPopular, 6);
        sViewsWithIds.put(R.id.tvPopular, 7);
        sViewsWithIds.put(R.id.cvLatest, 8);
        sViewsWithIds.put(R.id.ivLatest, 9);
        sViewsWithIds.put(R.id.tvLatest, 10);
        sViewsWithIds.put(R.id.cvOldest, 11);
        sViewsWithIds.put(R.id.ivOldest, 12);
        sViewsWithIds.put(R.id.tvOldest, 13);
    }

    public SortOptionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots: root at 0, layout_main at 1, and the twelve option views at 2 through
        // 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private SortOptionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order, so each index must follow the table: cvLatest is
        // 8, so bindings[8] becomes latestCard, and cvRandom is 2, so bindings[2] becomes
        // randomCard, the fourth card argument.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            );
        // rootFrame is slot 0, the root view; its mapping tag is cleared and the root is linked to
        // this binding.
        this.rootFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Called from the constructor, this moves the flags from all bits set to just 0x1.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
