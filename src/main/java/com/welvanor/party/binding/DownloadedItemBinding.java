/*
 * Maps one downloaded-media list item to AbstractDownloadedItemBinding's fields. mapBindings fills
 * five slots, and the root card itself is slot 0. The private constructor casts the slots into the
 * superclass's argument order, then clears the root's tag and attaches this binding to the root.
 * The dirtyFlags methods mark a rebind as pending and clear it again, without touching the views.
 */
package com.welvanor.party.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DownloadedItemBinding extends AbstractDownloadedItemBinding {

    public DownloadedItemBinding(@NonNull DataBindingComponent _bindingComponent, @NonNull View _root) {
        // Five slots: the root card at 0 and the four ids at 1 through 4.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 5, sIncludes, sViewsWithIds));
    }

    private DownloadedItemBinding(@NonNull DataBindingComponent _bindingComponent, @NonNull View _root, Object[] _bindings) {
        // The argument order is not the slot order. The container at slot 1 is passed before the
        // root card at slot 0, and the selected marker at slot 3 comes before the thumbnail at
        // slot 2. The mismatch is harmless only because each index pairs with the matching field
        // in the superclass.
        super(_bindingComponent, _root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) _bindings[1]
                , (androidx.cardview.widget.CardView) _bindings[0]
                , (android.widget.ImageView) _bindings[3]
                , (android.widget.ImageView) _bindings[2]
                , (android.widget.ImageView) _bindings[4]
        );
        // cvDownloaded is the root here, so clearing its tag clears the root's mapping tag.
        this.cvDownloaded.setTag(null);
        setRootTag(_root);
        // Turns the all-ones initial value into the single pending bit and asks for a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // Issued outside the lock.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero value, including the initial all-ones, counts as pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so clearing the flag completes the rebind.
            this.dirtyFlags = 0;
        }
    }

    /**
     * Replaced by 0x1 before the constructor finishes.
     */
    private long dirtyFlags = 0xffffffffffffffffL;
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids 1 to 4 must stay aligned with the casts in the private constructor and the slot
        // count of 5.
        sViewsWithIds.put(party.lyrical.ly.video.status.maker.R.id.clDownloaded, 1);
        sViewsWithIds.put(party.lyrical.ly.video.status.maker.R.id.iv_downloaded_thumb, 2);
        sViewsWithIds.put(party.lyrical.ly.video.status.maker.R.id.iv_downloaded_selected, 3);
        sViewsWithIds.put(party.lyrical.ly.video.status.maker.R.id.iv_play_downloaded_thumb, 4);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id is accepted and discarded.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so this always returns false.
        return false;
    }
  }
