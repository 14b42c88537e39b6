/*
 * Binds one video list item. mapBindings fills seven slots from the root and six ids. The
 * constructor passes the card, favourite icon, Lottie view, parent layout, name text and thumbnail
 * to TrendingItemBinding in its parameter order and keeps the RelativeLayout root itself. One
 * dirty flag reports and clears pending rebinds.
 */
package com.welvanor.party.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import party.lyrical.ly.video.status.maker.R;

public class VideoItemBinding extends TrendingItemBinding {
    // views
    private final RelativeLayout root;

    /**
     * There are no included layouts, so only the id table feeds mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.parentLayout, 1);
        sViewsWithIds.put(R.id.cv_video_thumb, 2);
        sViewsWithIds.put(R.id.video_list_thumb, 3);
        sViewsWithIds.put(R.id.ivpremium, 4);
        sViewsWithIds.put(R.id.tv_video_name, 5);
        sViewsWithIds.put(R.id.ivFavourite, 6);
    }

    /**
     * -1 keeps the item pending until it is first executed.
     */
    private long mDirtyFlags = -1;

    public VideoItemBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root at 0 and ids 1 to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7
                , sIncludes, sViewsWithIds));
    }

    private VideoItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, bindings[6] (ivFavourite) goes second, bindings[4] (ivpremium) is cast to
        // LottieAnimationView, and bindings[3], the thumbnail, goes last.
        super(bindingComponent, root, 0
                , (CardView) bindings[2]
                , (ImageView) bindings[6]
                , (LottieAnimationView) bindings[4]
                , (LinearLayout) bindings[1]
                , (TextView) bindings[5]
                , (ImageView) bindings[3]
        );

        this.root = (RelativeLayout) bindings[0];
        // Clears the root's inflation tag before setRootTag stores this binding on it.
        this.root.setTag(null);
        setRootTag(root);
        // Marks the item dirty and schedules its first rebind.
        invalidateAll();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Non-zero means pending; it is read under the same lock as the writes.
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
        // Scheduled after the lock is released.
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions, so clearing the flag is the whole rebind.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every id and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field change triggers a rebind.
        return false;
    }
}
