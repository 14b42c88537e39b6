/*
 * Abstract data-binding base for a video preview screen: an ExoPlayer PlayerView with a thumbnail
 * and play icon, sharing icons, a watermark text, ad views, a progress bar, and two nested
 * bindings for included layouts. The generated subclass passes every view and nested binding
 * positionally; the constructor stores each in a public final field except progressLayout and
 * toolbar, which it drops.
 */
package com.welvanor.party.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.facebook.ads.NativeAdLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.welvanor.party.party_nativeAdTemplates.PartyTemplateView;

public abstract class PreviewBinding extends ViewDataBinding {
  /**
   * adZoneLayout, nativeBannerAd and nativeTemplate are three distinct ad-related views, each
   * stored independently.
   */
  @NonNull
  public final LinearLayout adZoneLayout;

  @NonNull
  public final ConstraintLayout previewLayout;

  @NonNull
  public final ImageView backHomeButton;

  @NonNull
  public final CardView previewCard;

  @NonNull
  public final PlayerView exoPreview;

  @NonNull
  public final ImageView exoThumb;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView facebookIcon;

  @NonNull
  public final ImageView instagramIcon;

  @NonNull
  public final ImageView playVideoIcon;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final ImageView whatsappIcon;

  @NonNull
  public final TextView watermarkText;

  /**
   * These are nested bindings rather than views; PreviewBindingImpl invalidates, checks and
   * executes them along with its own flags.
   */
  @NonNull
  public final ProgressCircleBinding previewControls;

  @NonNull
  public final NativeAdLayout nativeBannerAd;

  @NonNull
  public final com.welvanor.party.party_nativeAdTemplates.PartyTemplateView nativeTemplate;

  @NonNull
  public final ExportVideoBinding exportVideoLayout;

  /**
   * progressBar is separate from the ProgressCircleBinding held in previewControls.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View separator;

  @NonNull
  public final View viewMain;

  protected PreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adZoneLayout, ConstraintLayout previewLayout, ImageView backHomeButton,
      CardView previewCard, PlayerView exoPreview, ImageView exoThumb, ImageView backButton,
      ImageView facebookIcon, ImageView instagramIcon, ImageView playVideoIcon,
      ImageView shareIcon, ImageView whatsappIcon, TextView watermarkText,
      ProgressCircleBinding previewControls, LinearLayout progressLayout,
      NativeAdLayout nativeBannerAd, PartyTemplateView nativeTemplate,
      ExportVideoBinding exportVideoLayout, ProgressBar progressBar, View separator,
      Toolbar toolbar, View viewMain) {
    // Eight ImageViews and two plain Views share types, so two of them swapped in a subclass's
    // call still compile; each field's view is fixed only by argument position.
    super(_bindingComponent, _root, _localFieldCount);
    this.adZoneLayout = adZoneLayout;
    this.previewLayout = previewLayout;
    this.backHomeButton = backHomeButton;
    this.previewCard = previewCard;
    this.exoPreview = exoPreview;
    this.exoThumb = exoThumb;
    this.backButton = backButton;
    this.facebookIcon = facebookIcon;
    this.instagramIcon = instagramIcon;
    this.playVideoIcon = playVideoIcon;
    this.shareIcon = shareIcon;
    this.whatsappIcon = whatsappIcon;
    this.watermarkText = watermarkText;
    this.previewControls = previewControls;
    this.nativeBannerAd = nativeBannerAd;
    this.nativeTemplate = nativeTemplate;
    this.exportVideoLayout = exportVideoLayout;
    this.progressBar = progressBar;
    this.separator = separator;
    this.viewMain = viewMain;
  }
}
