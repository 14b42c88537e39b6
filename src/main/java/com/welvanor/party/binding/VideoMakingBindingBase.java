/*
 * Holds the editor screen's views as fields so the activity can reach them directly. A
 * data-binding subclass maps the inflated layout to the constructor's arguments, and this
 * constructor copies the ones it keeps into final fields after the base class is set up.
 * previewControls and exportVideoBinding are nested bindings rather than views, so the activity
 * reaches their inner views through them. The fields are only usable once construction has
 * finished, because none is assigned before the super call returns.
 */
package com.welvanor.party.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.welvanor.party.party_nativeAdTemplates.PartyTemplateView;

import pl.droidsonroids.gif.GifImageView;

/**
 * Base for bindings of the preview screen layout. It exposes the views as public final fields, set
 * once in the constructor and never reassigned.
 */
public abstract class VideoMakingBindingBase extends ViewDataBinding {
    public final LinearLayout adZone;
    public final ConstraintLayout previewLayout;
    public final CardView exportVideoCard;
    public final CardView viewCard;
    public final PlayerView playerView;
    public final ImageView exoThumb;
    public final ImageView backButton;
    public final RelativeLayout watermarkLayout;
    /**
     * This field holds an included binding rather than a view. A subclass must register it with
     * setContainedBinding.
     */
    public final ProgressCircleBinding previewControls;
    public final NativeAdLayout nativeAdLayout;
    public final PartyTemplateView nativeTemplate;
    public final ExportVideoBinding exportVideoBinding;
    public final ProgressBar progressBar;
    public final RelativeLayout dottedLayout;
    public final RelativeLayout removeWatermarkButton;
    public final RecyclerView rvImageList;
    public final View separator;
    public final TextView toolbarTitle;
    public final View viewMain;

    /**
     * Parameters are positional, and several share a type (RelativeLayout, ImageView, CardView,
     * GifImageView). A subclass that swaps two of them still compiles but binds the wrong views,
     * so keep every subclass's argument list in this exact order. localFieldCount goes to
     * ViewDataBinding unchanged.
     */
    protected VideoMakingBindingBase(Object bindingComponent, View root, int localFieldCount, LinearLayout adZone, ConstraintLayout previewLayout, CardView exportVideoCard, CardView viewCard, PlayerView playerView, ImageView exoThumb, ImageView backButton, RelativeLayout watermarkLayout, ProgressCircleBinding previewControls, LinearLayout linearLayout, NativeAdLayout nativeAdLayout, PartyTemplateView nativeTemplate, ExportVideoBinding exportVideoBinding, ProgressBar progressBar, RelativeLayout dottedLayout, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, RecyclerView rvImageList, View separator, Toolbar toolbar, TextView toolbarTitle, View viewMain, GifImageView gifImageView, GifImageView gifImageView2) {
        // This must come first. ViewDataBinding uses localFieldCount to size its per-field
        // observer tracking before this class assigns any view.
        super(bindingComponent, root, localFieldCount);
        this.adZone = adZone;
        this.previewLayout = previewLayout;
        this.exportVideoCard = exportVideoCard;
        this.viewCard = viewCard;
        this.playerView = playerView;
        this.exoThumb = exoThumb;
        this.backButton = backButton;
        this.watermarkLayout = watermarkLayout;
        // The activity drives export progress through this binding's progressRoot, circleProgress
        // and progressText. Its parent layout therefore has to stay inflated with the include in
        // place.
        this.previewControls = previewControls;
        this.nativeAdLayout = nativeAdLayout;
        this.nativeTemplate = nativeTemplate;
        // Its rootLayout is shown while a preview renders and hidden again when the render reports
        // back.
        this.exportVideoBinding = exportVideoBinding;
        this.progressBar = progressBar;
        this.dottedLayout = dottedLayout;
        // removeWatermarkButton is taken from relativeLayout3, the third RelativeLayout after
        // dottedLayout, not from relativeLayout2. The activity attaches the remove-watermark click
        // to this view, so an argument order that shifts the RelativeLayouts moves that click onto
        // another view.
        this.removeWatermarkButton = relativeLayout3;
        this.rvImageList = rvImageList;
        this.separator = separator;
        // toolbarTitle shows the template title. viewMain is the tap target that toggles playback.
        this.toolbarTitle = toolbarTitle;
        this.viewMain = viewMain;
    }

}
