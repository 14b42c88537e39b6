/*
 * Builds the binding for the video detail screen. The public constructor has mapBindings walk the
 * inflated tree once, filling a 26-slot array from the include table and the id table. The private
 * constructor then casts each slot into the superclass fields and adopts the included no-internet
 * binding. No layout variables exist, so the dirty flags only track full invalidation, and every
 * invalidate, pending check and execute is also passed to that child. Construction ends by
 * invalidating everything, which schedules the first binding pass.
 */
package com.welvanor.party.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import party.lyrical.ly.video.status.maker.R;

/**
 * Video detail binding. It is the only one here with an included layout, so invalidation, pending
 * checks and execution are all forwarded to that child.
 */
public class VideoStatusBindingImpl extends VideoStatusBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Twenty-six slots: root 0, contentLayout 1, the included no-internet binding 2, and ids 3
        // to 25.
        sIncludes = new ViewDataBinding.IncludedLayouts(26);
        // The include sits inside the view at slot 1, and its binding is stored in slot 2,
        // inflated from layout_no_internet.
        sIncludes.setIncludes(1, 
            new String[] {"layout_no_internet"},
            new int[] {2},
            new int[] {party.lyrical.ly.video.status.maker.R.layout.layout_no_internet});
        // Each id maps to the index where mapBindings stores the matching view, and the
        // constructor's casts read the same indexes. An index here and its cast below must
        // therefore change together. For example, R.id.ib_back is 17, and bindings[17] is cast to
        // ImageView in the super call.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.status_bar, 3);
        sViewsWithIds.put(R.id.layout_aspect_view, 4);
        sViewsWithIds.put(R.id.exo_player_video_detail, 5);
        sViewsWithIds.put(R.id.progressBar_exoplayer, 6);
        sViewsWithIds.put(R.id.view_main, 7);
        sViewsWithIds.put(R.id.iv_play_video, 8);
        sViewsWithIds.put(R.id.iv_premium, 9);
        sViewsWithIds.put(R.id.llCreate, 10);
        sViewsWithIds.put(R.id.ivCreate, 11);
        sViewsWithIds.put(R.id.llShare, 12);
        sViewsWithIds.put(R.id.ivShare, 13);
        sViewsWithIds.put(R.id.llSave, 14);
        sViewsWithIds.put(R.id.ivSave, 15);
        sViewsWithIds.put(R.id.tvSave, 16);
        sViewsWithIds.put(R.id.ib_back, 17);
        sViewsWithIds.put(R.id.ll_like_quotes, 18);
        sViewsWithIds.put(R.id.iv_dp_like, 19);
        sViewsWithIds.put(R.id.tv_warning, 20);
        sViewsWithIds.put(R.id.lladzone, 21);
        sViewsWithIds.put(R.id.separator, 22);
        sViewsWithIds.put(R.id.adZone, 23);
        sViewsWithIds.put(R.id.nativeTemplate, 24);
        sViewsWithIds.put(R.id.native_banner_ad_container, 25);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.RelativeLayout contentLayout;

    public VideoStatusBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 26 matches the size given to IncludedLayouts in the static block, so indexes 0
        // to 25 are all available to the casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private VideoStatusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 covers the included binding. Casts follow VideoStatusBinding's
        // parameter order. bindings[2] holds a binding object, not a View.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[23]
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[5]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[8]
            , (com.airbnb.lottie.LottieAnimationView) bindings[9]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[13]
            , (com.google.android.exoplayer2.ui.AspectRatioFrameLayout) bindings[4]
            , (com.welvanor.party.binding.NoInternetBindingBase) bindings[2]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[21]
            , (com.facebook.ads.NativeAdLayout) bindings[25]
            , (com.welvanor.party.party_nativeAdTemplates.PartyTemplateView) bindings[24]
            , (android.widget.ProgressBar) bindings[6]
            , (android.view.View) bindings[22]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[20]
            , (android.view.View) bindings[7]
            );
        // This view is reached by its binding tag rather than an id. Its tag is cleared once it
        // has been read, as is done for the root below.
        this.contentLayout = (android.widget.RelativeLayout) bindings[1];
        this.contentLayout.setTag(null);
        // Links the included binding to this one so its rebinds are scheduled through this parent.
        setContainedBinding(this.noInternet);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view, so DataBindingUtil.getBinding(root) can return it
        // later.
        setRootTag(root);
        // Replaces the all-ones starting flags with the full-rebind bit, so the first frame runs
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 rather than 0x1: with one local field, the low bit belongs to that field and
                // the next bit marks a full rebind.
                mDirtyFlags = 0x2L;
        }
        // The child must be invalidated too, or its views would stay stale after a parent rebind.
        noInternet.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is queued. Either 0x2 from invalidateAll or the initial
            // all-ones value counts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here.
        if (noInternet.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared under the lock before the child runs. An invalidateAll that
            // arrives while the child executes leaves a new flag behind and causes another pass
            // instead of being lost.
            mDirtyFlags = 0;
        }
        // Own flags are cleared first, then the child's bindings run.
        executeBindingsOn(noInternet);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is reported as accepted. The layout declares no variables, so nothing
        // is stored and nothing is dirtied.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no change reported to this binding ever marks it
        // dirty.
        return false;
    }
}
