/*
 * Attaches a downloaded-item layout (a CardView root with a ConstraintLayout, a thumbnail and a
 * play icon) to the base binding's fields without binding any data. The static id table tells
 * mapBindings which slot each view fills. The private constructor hands those slots to the base,
 * clears the root's tag, registers the binding on the root and forces one empty bind pass.
 * dirtyFlags is the only state: invalidateAll and executeBindings write it under the object's
 * lock, and hasPendingBindings reads it.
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

/**
 * Binding for one downloaded item, with 4 slots: the CardView root is slot 0 and ids fill slots
 * 1..3.
 */
public class DownloadedVideoItemBinding extends DownloadedItemBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 1, since
     * field initializers run as soon as super(...) returns.
     */
    private long dirtyFlags = -1L;

    static  {
        includedLayouts = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.clCreated, 1);
        viewsWithIds.put(R.id.iv_downloaded_thumb, 2);
        viewsWithIds.put(R.id.ivPlay, 3);
    }


    public DownloadedVideoItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
    }

    private DownloadedVideoItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root is stored through the base cardView field rather than a private one, so its tag
        // is cleared via that field.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[1]
                , (CardView) bindings[0]
                , (ImageView) bindings[2]
                , (ImageView) bindings[3]
                );
        this.cardView.setTag(null);
        this.setRootTag(root);
        // Marks the new binding dirty and schedules its first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this)
        {
            // Value 1 is the full-rebind bit, since this binding has no local fields.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock that invalidateAll and executeBindings use to write
        // it, so a pending pass is seen from any thread.
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this)
        {
            // There are no variables, so the pass only clears the flag.
            this.dirtyFlags = 0;
        }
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
