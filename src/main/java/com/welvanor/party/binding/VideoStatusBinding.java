/*
 * Base binding for the video status screen: the player with its overlay and progress bar, the
 * back, play, like and save controls, the create, save and share layouts, and the native ad areas.
 * A subclass supplies every view by position, and the constructor copies most of them into public
 * final fields, some under a different name. Four parameters, createVideo, shareVideo, topLayout
 * and likeQuotesLayout, are accepted but never stored, so those views are not reachable through
 * this type.
 */
package com.welvanor.party.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.ads.NativeAdLayout;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.welvanor.party.party_nativeAdTemplates.PartyTemplateView;

public abstract class VideoStatusBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout adZone;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout createLayout;

  /**
   * Holds the binding of an included layout rather than a plain view, so the included views are
   * reached through that binding's own fields.
   */
  @NonNull
  public final NoInternetBindingBase noInternet;

  @NonNull
  public final NativeAdLayout nativeBannerAdContainer;

  @NonNull
  public final PartyTemplateView nativeTemplate;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final LinearLayout shareLayout;

  @NonNull
  public final FrameLayout statusBar;

  @NonNull
  public final TextView warningText;

  @NonNull
  public final View playerOverlay;

  @NonNull
  public final LinearLayout saveLayout;

  @NonNull
  public final ImageView saveIcon;

  /**
   * A Lottie animation view rather than an ImageView, filled from the premiumImage argument.
   */
  @NonNull
  public final LottieAnimationView premiumCreateButton;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final ImageView likeButton;

  @NonNull
  public final LinearLayout adZoneWrapper;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView saveLabel;

  /**
   * Parameter order must match the positional casts in VideoStatusBindingImpl exactly. Many
   * neighbours share a type (eight ImageViews, six LinearLayouts), so a swap compiles and binds
   * the wrong view.
   */
  protected VideoStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adZone, PlayerView playerView, ImageView backButton, ImageView createVideo,
      ImageView likeQuotes, ImageView playVideo, LottieAnimationView premiumImage,
      ImageView saveVideo, ImageView shareVideo, AspectRatioFrameLayout topLayout,
      NoInternetBindingBase noInternet, LinearLayout createLayout,
      LinearLayout likeQuotesLayout, LinearLayout saveLayout, LinearLayout shareLayout,
      LinearLayout adZoneWrapper, NativeAdLayout nativeBannerAdContainer,
      PartyTemplateView nativeTemplate, ProgressBar progressBar, View separator,
      FrameLayout statusBar, TextView saveText, TextView warningText, View viewMain) {
    // _localFieldCount is the number of tracked fields. VideoStatusBindingImpl passes 1 for its
    // included binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.adZone = adZone;
    this.playerView = playerView;
    this.backButton = backButton;
    // Several field names differ from their parameters: likeQuotes becomes likeButton, playVideo
    // becomes playButton, premiumImage becomes premiumCreateButton and saveVideo becomes saveIcon.
    // Match by parameter position when changing the subclass call.
    this.likeButton = likeQuotes;
    this.playButton = playVideo;
    this.premiumCreateButton = premiumImage;
    this.saveIcon = saveVideo;
    this.noInternet = noInternet;
    this.createLayout = createLayout;
    this.saveLayout = saveLayout;
    this.shareLayout = shareLayout;
    this.adZoneWrapper = adZoneWrapper;
    this.nativeBannerAdContainer = nativeBannerAdContainer;
    this.nativeTemplate = nativeTemplate;
    this.progressBar = progressBar;
    this.separator = separator;
    this.statusBar = statusBar;
    // saveText is stored as saveLabel and viewMain as playerOverlay, so the overlay field holds
    // the last constructor argument.
    this.saveLabel = saveText;
    this.warningText = warningText;
    this.playerOverlay = viewMain;
  }
}
