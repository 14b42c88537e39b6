/*
 * Binds the video detail layout: sixteen ids map to slots 1 to 16 of a 17-element array that
 * mapBindings fills from the root, with the RelativeLayout root at slot 0. The private constructor
 * casts each slot, including an ExoPlayer PlayerView and AspectRatioFrameLayout, and passes them
 * to VideoPlayerBaseBinding in its parameter order. No variables, includes or observed fields
 * exist, so invalidateAll, hasPendingBindings and executeBindings only set, test and clear
 * dirtyFlags under the instance lock.
 */
package com.welvanor.party.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.ads.NativeAdLayout;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.welvanor.party.party_nativeAdTemplates.PartyTemplateView;

import party.lyrical.ly.video.status.maker.R;

public class VideoDetailBinding extends VideoPlayerBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;

    // views
    private final RelativeLayout rootLayout;

    private long dirtyFlags = -1L;

    static  {
        includedLayouts = null;
        // Each value is a slot index; R.id.lladzone is 12 and R.id.adZone is 14, and the
        // constructor passes them so that lladzone becomes adContainer and adZone stays adZone.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.status_bar, 1);
        viewsWithIds.put(R.id.layout_aspect_view, 2);
        viewsWithIds.put(R.id.exo_player_video_detail, 3);
        viewsWithIds.put(R.id.progressBar_exoplayer, 4);
        viewsWithIds.put(R.id.view_main, 5);
        viewsWithIds.put(R.id.iv_play_video, 6);
        viewsWithIds.put(R.id.llDelete, 7);
        viewsWithIds.put(R.id.ivDelete, 8);
        viewsWithIds.put(R.id.llShare, 9);
        viewsWithIds.put(R.id.ivShare, 10);
        viewsWithIds.put(R.id.ib_back, 11);
        viewsWithIds.put(R.id.lladzone, 12);
        viewsWithIds.put(R.id.separator, 13);
        viewsWithIds.put(R.id.adZone, 14);
        viewsWithIds.put(R.id.nativeTemplate, 15);
        viewsWithIds.put(R.id.native_banner_ad_container, 16);
    }


    public VideoDetailBinding(DataBindingComponent bindingComponent, View root) {
        // 17 is one past the highest slot, 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, includedLayouts, viewsWithIds));
    }

    private VideoDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order must mirror VideoPlayerBaseBinding's parameters; bindings[11]
        // (R.id.ib_back) goes third as ibBack and bindings[6] fifth as ivPlayVideo.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[14]
                , (PlayerView) bindings[3]
                , (ImageView) bindings[11]
                , (ImageView) bindings[8]
                , (ImageView) bindings[6]
                , (ImageView) bindings[10]
                , (AspectRatioFrameLayout) bindings[2]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[9]
                , (LinearLayout) bindings[12]
                , (NativeAdLayout) bindings[16]
                , (PartyTemplateView) bindings[15]
                , (ProgressBar) bindings[4]
                , (View) bindings[13]
                , (FrameLayout) bindings[1]
                , (View) bindings[5]
                );
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root's binding tag is cleared after mapping, and setRootTag associates this binding
        // with root.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this)
        {
            // A non-zero value marks pending work until executeBindings resets it.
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
