/*
 * Wraps the video preview screen. The public constructor has mapBindings walk the root with
 * INCLUDES and VIEW_ID_MAP into a 26-slot array, binding the two included layouts into slots 2 and
 * 3. The private constructor casts the slots into the base's parameters and keeps the root and the
 * FrameLayout itself. Both included bindings are registered as contained bindings, and
 * executeBindings, hasPendingBindings and invalidateAll each reach them after handling this
 * binding's own mDirtyFlags. All three touch mDirtyFlags only under the object lock and call into
 * the included bindings outside it.
 */
package com.welvanor.party.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.welvanor.party.party_nativeAdTemplates.PartyTemplateView;

import party.lyrical.ly.video.status.maker.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * Binds the preview layout in 26 slots. The root is at 0, a FrameLayout holding two included
 * layouts is at 1, the included bindings are at 2 and 3, and 22 id-mapped views fill slots 4 to
 * 25.
 */
public class VideoMakingBinding extends VideoMakingBindingBase {
    /**
     * Sized 26 to match the slot count. Only index 1, the FrameLayout, declares includes.
     */
    private static final IncludedLayouts INCLUDES = new IncludedLayouts(26);
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    /**
     * -1 until the constructor's invalidateAll sets the full-invalidation value 4.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout rootLayout;
    private final FrameLayout frameLayout;

    static {
        // Slots 2 and 3 are reserved for the included bindings, which is why VIEW_ID_MAP starts at
        // 4.
        INCLUDES.setIncludes(1, new String[]{"layout_preview_controls", "layout_export_video"}, new int[]{2, 3}, new int[]{R.layout.layout_preview_controls, R.layout.layout_export_video});
        // Ids map to slots 4 to 25 in order. Each slot must stay unique and below the count of 26
        // passed to mapBindings.
        VIEW_ID_MAP.put(R.id.toolbar, 4);
        VIEW_ID_MAP.put(R.id.ib_back, 5);
        VIEW_ID_MAP.put(R.id.toolbar_title, 6);
        VIEW_ID_MAP.put(R.id.iv_watermark, 7);
        VIEW_ID_MAP.put(R.id.rel_doted_top, 8);
        VIEW_ID_MAP.put(R.id.watermark_top, 9);
        VIEW_ID_MAP.put(R.id.cv_export_video, 10);
        VIEW_ID_MAP.put(R.id.clPreview, 11);
        VIEW_ID_MAP.put(R.id.cv_view, 12);
        VIEW_ID_MAP.put(R.id.exo_player_video_detail, 13);
        VIEW_ID_MAP.put(R.id.progressBar_exoplayer, 14);
        VIEW_ID_MAP.put(R.id.view_main, 15);
        VIEW_ID_MAP.put(R.id.exo_thumb, 16);
        VIEW_ID_MAP.put(R.id.remove, 17);
        VIEW_ID_MAP.put(R.id.rel_doted, 18);
        VIEW_ID_MAP.put(R.id.watermark, 19);
        VIEW_ID_MAP.put(R.id.rv_image_list, 20);
        VIEW_ID_MAP.put(R.id.lladzone, 21);
        VIEW_ID_MAP.put(R.id.separator, 22);
        VIEW_ID_MAP.put(R.id.adZone, 23);
        VIEW_ID_MAP.put(R.id.nativeTemplate, 24);
        VIEW_ID_MAP.put(R.id.native_banner_ad_container, 25);
    }

    public VideoMakingBinding(DataBindingComponent bindingComponent, View root) {
        // The size of 26 is one more than the highest slot, 25.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, INCLUDES, VIEW_ID_MAP));
    }

    /**
     * By the time this runs, mapBindings has already bound both includes, so slots 2 and 3 hold
     * binding objects rather than views.
     */
    private VideoMakingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each view is taken by slot index and cast. A changed view type in the layout shows up
        // here as a ClassCastException.
        super(bindingComponent, root, 2, (LinearLayout) bindings[23], (ConstraintLayout) bindings[11], (CardView) bindings[10], (CardView) bindings[12], (PlayerView) bindings[13], (ImageView) bindings[16], (ImageView) bindings[5], (RelativeLayout) bindings[7], (ProgressCircleBinding) bindings[3], (LinearLayout) bindings[21], (NativeAdLayout) bindings[25], (PartyTemplateView) bindings[24], (ExportVideoBinding) bindings[2], (ProgressBar) bindings[14], (RelativeLayout) bindings[18], (RelativeLayout) bindings[8], (RelativeLayout) bindings[17], (RecyclerView) bindings[20], (View) bindings[22], (Toolbar) bindings[4], (TextView) bindings[6], (View) bindings[15], (GifImageView) bindings[19], (GifImageView) bindings[9]);
        // Contained bindings share this binding's lifecycle owner and rebind along with it.
        this.setContainedBinding(this.previewControls);
        // Slots 0 and 1 have no VIEW_ID_MAP entry, so this bindings array is the only place they
        // are read.
        this.rootLayout = (RelativeLayout) bindings[0];
        // The base class has no field for rootLayout or frameLayout, so they are held here and
        // their tags are cleared.
        this.rootLayout.setTag(null);
        // The FrameLayout at slot 1 is the parent that INCLUDES names for both included layouts.
        this.frameLayout = (FrameLayout) bindings[1];
        this.frameLayout.setTag(null);
        // Both bindings are registered before invalidateAll, so the included bindings' rebind
        // requests go through this binding as their container.
        this.setContainedBinding(this.exportVideoBinding);
        // setRootTag follows the tag clears and leaves the root tagged with this binding.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared first, so a change raised while the included bindings execute
            // still marks this binding dirty.
            this.mDirtyFlags = 0L;
        }

        // executeBindingsOn runs each included binding's pending work inside this pass,
        // exportVideoBinding first and then previewControls.
        ViewDataBinding.executeBindingsOn(this.exportVideoBinding);
        ViewDataBinding.executeBindingsOn(this.previewControls);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own flags are checked first under the lock; the included bindings are
            // asked outside it.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Work is pending if either included binding has work, even when this binding's own flags
        // are clear.
        if (this.exportVideoBinding.hasPendingBindings()) {
            return true;
        } else {
            if (!this.previewControls.hasPendingBindings()) {
                return false;
            }

            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Value 4 is the bit above the two local-field bits (localFieldCount is 2) and serves
            // as the full-invalidation marker.
            this.mDirtyFlags = 4L;
        }

        // Invalidating the included bindings too means the single requestRebind refreshes the
        // whole tree.
        this.exportVideoBinding.invalidateAll();
        this.previewControls.invalidateAll();
        // A single requestRebind is enough, because the included invalidateAll calls route their
        // requests through this binding as their container.
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variable id is reported as set, and the value is not stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no reported field change marks this binding dirty, even with two
        // local fields.
        return false;
    }
}
