/*
 * Binds the video player screen. mapBindings fills eleven slots, the root plus ten ids. The
 * constructor casts the player, the back, copy, delete, repost, save and share buttons, the slider
 * image, the bottom bar and the toolbar into AbstractPlayerBinding, and keeps the RelativeLayout
 * root itself. Rebind state is one dirty flag, set by invalidateAll and cleared by
 * executeBindings.
 */
package com.welvanor.party.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.jzvd.JZVideoPlayerStandard;

import party.lyrical.ly.video.status.maker.R;

public class VideoPlayerBinding extends AbstractPlayerBinding {

    // views
    private final RelativeLayout root;

    /**
     * There are no included layouts, so mapBindings uses only the id table.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The slot numbers here decide the indices in the casts below; for example,
        // exo_player_view is slot 1 and is cast to JZVideoPlayerStandard.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.exo_player_view, 1);
        sViewsWithIds.put(R.id.iv_slider_image, 2);
        sViewsWithIds.put(R.id.rltoolbar, 3);
        sViewsWithIds.put(R.id.ib_back_button, 4);
        sViewsWithIds.put(R.id.llbottom, 5);
        sViewsWithIds.put(R.id.ib_repost_item, 6);
        sViewsWithIds.put(R.id.ib_copy_caption, 7);
        sViewsWithIds.put(R.id.ib_delete_item, 8);
        sViewsWithIds.put(R.id.ib_share_item, 9);
        sViewsWithIds.put(R.id.ib_save_item, 10);
    }

    /**
     * -1 keeps the binding pending until its first execution.
     */
    private long mDirtyFlags = -1;

    public VideoPlayerBinding(DataBindingComponent bindingComponent, View root) {
        // Eleven slots: the root at 0 and ids 1 to 10.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11
                , sIncludes, sViewsWithIds));
    }

    private VideoPlayerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base order is player, back, copy, delete, repost, save, share, slider image, bottom
        // bar, toolbar, so the indices run 1, 4, 7, 8, 6, 10, 9, 2, 5, 3.
        super(bindingComponent, root, 0
                , (JZVideoPlayerStandard) bindings[1]
                , (ImageView) bindings[4]
                , (ImageView) bindings[7]
                , (ImageView) bindings[8]
                , (ImageView) bindings[6]
                , (ImageView) bindings[10]
                , (ImageView) bindings[9]
                , (ImageView) bindings[2]
                , (LinearLayout) bindings[5]
                , (RelativeLayout) bindings[3]
        );


        // The layout root from slot 0 is cast to RelativeLayout.
        this.root = (RelativeLayout) bindings[0];
        // Clears the tag the root carried from inflation.
        this.root.setTag(null);
        // Stores this binding on the root view so it can be found from there.
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero value counts as pending; it is read under the lock the writers use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value 1 is only a non-zero mark.
            mDirtyFlags = 1;
        }
        // Called after the lock is released; the rebind runs later.
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound from expressions, so clearing the flag completes the rebind.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id is reported as handled and nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed field change causes a rebind.
        return false;
    }
}
