/*
 * Binds a status list layout: six ids map to slots 1 to 6 of a 7-element array filled by
 * mapBindings, with the RelativeLayout root at slot 0. The private constructor casts each slot
 * into NewStatusBaseBinding's parameter order and keeps the root. With no includes, variables or
 * observed fields, its only state is dirtyFlags, set by invalidateAll and cleared by
 * executeBindings under the instance lock.
 */
package com.welvanor.party.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import party.lyrical.ly.video.status.maker.R;

public class NewStatusBinding extends NewStatusBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;

    // views
    private final RelativeLayout rootLayout;

    private long dirtyFlags = -1L;

    static  {
        includedLayouts = null;
        viewsWithIds = new SparseIntArray();
        // The value is the array index; R.id.cv_go_wa at 6 is passed first and becomes cardGoWa.
        viewsWithIds.put(R.id.rv_new_images_videos, 1);
        viewsWithIds.put(R.id.progress_new_story, 2);
        viewsWithIds.put(R.id.fab, 3);
        viewsWithIds.put(R.id.llNoStatus, 4);
        viewsWithIds.put(R.id.tv_connection_prob, 5);
        viewsWithIds.put(R.id.cv_go_wa, 6);
    }


    public NewStatusBinding(DataBindingComponent bindingComponent, View root) {
        // 7 is one past the highest slot, 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewsWithIds));
    }

    private NewStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CardView) bindings[6]
                , (FloatingActionButton) bindings[3]
                , (LinearLayout) bindings[4]
                , (ProgressBar) bindings[2]
                , (RecyclerView) bindings[1]
                , (TextView) bindings[5]
                );
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root's tag is cleared after mapping and setRootTag associates this binding with root
        // for later lookup.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this)
        {
            // Non-zero marks work pending; requestRebind then schedules executeBindings.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is answered with true and nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
