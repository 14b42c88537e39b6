/*
 * Binds a screen listing downloaded media to AbstractDownloadedMediaBinding's fields. mapBindings
 * fills six slots. Slot 0, a RelativeLayout root, is kept privately in rootLayout because the
 * superclass has no field for it. The other five slots are cast and passed on by position. As in
 * the sibling bindings, dirtyFlags only records whether a rebind is pending, and executeBindings
 * just clears it.
 */
package com.welvanor.party.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DownloadedMediaBinding extends AbstractDownloadedMediaBinding {

    public DownloadedMediaBinding(@NonNull DataBindingComponent _bindingComponent, @NonNull View _root) {
        // Six slots: the root at 0 and five ids at 1 through 5.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 6, sIncludes, sViewsWithIds));
    }

    private DownloadedMediaBinding(@NonNull DataBindingComponent _bindingComponent, @NonNull View _root, Object[] _bindings) {
        // The arguments follow the superclass signature, not the slot order. The fab at slot 3 is
        // passed first, and the RecyclerView at slot 1 is passed fourth and ends up in
        // recyclerList.
        super(_bindingComponent, _root, 0
                , (com.google.android.material.floatingactionbutton.FloatingActionButton) _bindings[3]
                , (android.widget.LinearLayout) _bindings[4]
                , (android.widget.ProgressBar) _bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) _bindings[1]
                , (android.widget.TextView) _bindings[5]
        );
        // The superclass has no field for the root, so it is kept here; the cast requires the
        // layout root to be a RelativeLayout.
        this.rootLayout = (android.widget.RelativeLayout) _bindings[0];
        // Clears the mapping tag on the root.
        this.rootLayout.setTag(null);
        setRootTag(_root);
        // Runs after field initialization and replaces the all-ones start value with 0x1 before
        // requesting a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // Requested after leaving the synchronized block.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Checks only this binding's own bit, since sIncludes is null and there are no child
            // bindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the only work done.
            this.dirtyFlags = 0;
        }
    }

    /**
     * Starts all ones and is narrowed by the constructor's invalidateAll.
     */
    private long dirtyFlags = 0xffffffffffffffffL;
    /**
     * Assigned once in the private constructor from slot 0.
     */
    private final android.widget.RelativeLayout rootLayout;
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Indices here must match the casts above; rv_downloaded_images_videos at 1 becomes
        // recyclerList.
        sViewsWithIds.put(party.lyrical.ly.video.status.maker.R.id.rv_downloaded_images_videos, 1);
        sViewsWithIds.put(party.lyrical.ly.video.status.maker.R.id.pb_loading, 2);
        sViewsWithIds.put(party.lyrical.ly.video.status.maker.R.id.fab, 3);
        sViewsWithIds.put(party.lyrical.ly.video.status.maker.R.id.llNoStatus, 4);
        sViewsWithIds.put(party.lyrical.ly.video.status.maker.R.id.tv_connection_prob, 5);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Stores nothing and reports success for every id.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, matching the observed-field count of 0.
        return false;
    }
  }
