/*
 * Connects the inflated preview layout to PreviewBinding: one mapping pass fills a 24-slot array
 * with the root, a content frame, two included-layout bindings and twenty id'd views, and the
 * constructor hands them to the base class by index. There are no variables; dirty flags only mark
 * a pending rebind, and invalidation, pending checks and execution all pass on to the two nested
 * bindings.
 */
package com.welvanor.party.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import party.lyrical.ly.video.status.maker.R;

public class PreviewBindingImpl extends PreviewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twenty-four is the slot count; only slot 1, the content frame, holds includes, and it
        // puts its two included layouts' bindings in slots 2 and 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        sIncludes.setIncludes(1, new String[] {"layout_preview_controls","layout_export_video"},
            new int[] {2,3}, new int[] {R.layout.layout_preview_controls,R.layout.layout_export_video});
        // Each id's value is its slot: toolbar fills 4 and native_banner_ad_container 23, the
        // highest, so 24 slots (0 to 23) cover all of them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.ib_back, 5);
        sViewsWithIds.put(R.id.cv_back_home, 6);
        sViewsWithIds.put(R.id.clPreview, 7);
        sViewsWithIds.put(R.id.cv_view, 8);
        sViewsWithIds.put(R.id.exo_preview, 9);
        sViewsWithIds.put(R.id.progressBar_exoplayer, 10);
        sViewsWithIds.put(R.id.view_main, 11);
        sViewsWithIds.put(R.id.exo_thumb, 12);
        sViewsWithIds.put(R.id.iv_play_video, 13);
        sViewsWithIds.put(R.id.iv_watermark, 14);
        sViewsWithIds.put(R.id.iv_wa, 15);
        sViewsWithIds.put(R.id.iv_fb, 16);
        sViewsWithIds.put(R.id.iv_insta, 17);
        sViewsWithIds.put(R.id.iv_share, 18);
        sViewsWithIds.put(R.id.lladzone, 19);
        sViewsWithIds.put(R.id.separator, 20);
        sViewsWithIds.put(R.id.adZone, 21);
        sViewsWithIds.put(R.id.nativeTemplate, 22);
        sViewsWithIds.put(R.id.native_banner_ad_container, 23);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final android.widget.FrameLayout contentFrame;

    public PreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private PreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 2 here. Each argument follows the table: iv_fb is registered at 16,
        // so bindings[16] is cast to ImageView and becomes facebookIcon; lladzone at 19 is passed
        // as progressLayout, which the base class drops.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[9]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (com.welvanor.party.binding.ProgressCircleBinding) bindings[3]
            , (android.widget.LinearLayout) bindings[19]
            , (com.facebook.ads.NativeAdLayout) bindings[23]
            , (com.welvanor.party.party_nativeAdTemplates.PartyTemplateView) bindings[22]
            , (com.welvanor.party.binding.ExportVideoBinding) bindings[2]
            , (android.widget.ProgressBar) bindings[10]
            , (android.view.View) bindings[20]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (android.view.View) bindings[11]
            );
        // Registering each nested binding as contained routes its rebind requests through this
        // binding, so the children refresh with their parent.
        setContainedBinding(this.previewControls);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The content frame holding the includes is kept privately; like the root, its mapping tag
        // is cleared.
        this.contentFrame = (android.widget.FrameLayout) bindings[1];
        this.contentFrame.setTag(null);
        setContainedBinding(this.exportVideoLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits 0x1 and 0x2 go with the two local fields passed to the base constructor, so
                // the invalidate-all flag is 0x4. The nested bindings are invalidated too, before
                // requestRebind schedules this one.
                mDirtyFlags = 0x4L;
        }
        exportVideoLayout.invalidateAll();
        previewControls.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either nested binding counts as pending here, even when this binding's
        // own flags are zero.
        if (exportVideoLayout.hasPendingBindings()) {
            return true;
        }
        if (previewControls.hasPendingBindings()) {
            return true;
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
        // executeBindingsOn runs each nested binding's pending bindings; exportVideoLayout goes
        // first, then previewControls.
        executeBindingsOn(exportVideoLayout);
        executeBindingsOn(previewControls);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
