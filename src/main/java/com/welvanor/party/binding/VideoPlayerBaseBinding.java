/*
 * Abstract base exposing a video player screen's views, its player view, play, back, delete and
 * share controls, progress bar and ad area, as public final fields assigned once in the
 * constructor from views a subclass resolves.
 */
package com.welvanor.party.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.facebook.ads.NativeAdLayout;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.welvanor.party.party_nativeAdTemplates.PartyTemplateView;

public abstract class VideoPlayerBaseBinding extends ViewDataBinding {

    // views
    public final LinearLayout adZone;
    /**
     * Set from the lladzone parameter, not from a field of the same name; VideoDetailBinding
     * passes R.id.lladzone's view here.
     */
    public final LinearLayout adContainer;
    public final PlayerView exoPlayerVideoDetail;
    public final ImageView ibBack;
    public final ImageView ivPlayVideo;
    public final LinearLayout llDelete;
    public final LinearLayout llShare;
    public final NativeAdLayout nativeBannerAdContainer;
    public final PartyTemplateView nativeTemplate;
    public final ProgressBar progressBarExoplayer;
    public final View separator;
    public final FrameLayout statusBar;
    public final View viewMain;


    /**
     * Parameters are positional with many repeated types, so a subclass that reorders two
     * ImageView or LinearLayout arguments compiles yet stores the wrong views; adZone and lladzone
     * in particular are distinct views.
     */
    protected VideoPlayerBaseBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout adZone, PlayerView exoPlayerVideoDetail, ImageView ibBack, ImageView ivDelete, ImageView ivPlayVideo, ImageView ivShare, AspectRatioFrameLayout layoutAspectView, LinearLayout llDelete, LinearLayout llShare, LinearLayout lladzone, NativeAdLayout nativeBannerAdContainer, PartyTemplateView nativeTemplate, ProgressBar progressBarExoplayer, View separator, FrameLayout statusBar, View viewMain) {
        super(bindingComponent, root, localFieldCount);
        this.adZone = adZone;
        this.adContainer = lladzone;
        this.exoPlayerVideoDetail = exoPlayerVideoDetail;
        this.ibBack = ibBack;
        this.ivPlayVideo = ivPlayVideo;
        this.llDelete = llDelete;
        this.llShare = llShare;
        this.nativeBannerAdContainer = nativeBannerAdContainer;
        this.nativeTemplate = nativeTemplate;
        this.progressBarExoplayer = progressBarExoplayer;
        this.separator = separator;
        this.statusBar = statusBar;
        this.viewMain = viewMain;

    }

}
