/*
 * Binds a layout whose root is a CardView to four child views found by id, giving the screen typed
 * fields instead of findViewById lookups. The public constructor scans the view tree once, the
 * private one hands the resulting slots to the base class, and the dirty flag then only records
 * whether a rebind is still pending, since no expressions are evaluated.
 */
package com.welvanor.party.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import party.lyrical.ly.video.status.maker.R;

public class NewVideoItemBinding extends NewVideoItemBindingBase {
    private static final IncludedLayouts INCLUDES = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is left for the root.
     */
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    private long mDirtyFlags = -1L;

    static {
        VIEW_ID_MAP.put(R.id.clNew, 1);
        VIEW_ID_MAP.put(R.id.iv_new_thumb, 2);
        VIEW_ID_MAP.put(R.id.iv_new_selected, 3);
        VIEW_ID_MAP.put(R.id.iv_play_new_thumb, 4);
    }

    public NewVideoItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns 5 slots, the root at 0 plus one per entry of VIEW_ID_MAP, so this
        // size must grow with the map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_ID_MAP));
    }

    private NewVideoItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[1], (CardView) bindings[0], (ImageView) bindings[3], (ImageView) bindings[2], (ImageView) bindings[4]);
        this.cvCard.setTag(null);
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
