package com.welvanor.party.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;

/**
 * View references for a native ad layout. The root, container and card come before the title,
 * action, media and footer views.
 */
public abstract class NativeAdBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RelativeLayout adContainer;

  @NonNull
  public final CardView adCard;

  @NonNull
  public final LinearLayout adBodyLayout;

  @NonNull
  public final TextView adTitleText;

  @NonNull
  public final Button adCallToActionButton;

  @NonNull
  public final NativeAdLayout nativeAdView;

  @NonNull
  public final MediaView adIconView;

  @NonNull
  public final MediaView adMediaView;

  @NonNull
  public final TextView adSponsoredText;

  @NonNull
  public final LinearLayout adFooterLayout;

  @NonNull
  public final RelativeLayout adInfoLayout;

  /**
   * Arguments are positional. adHeaderLayout, adTitleLayout and adActionLayout are accepted but
   * not kept in fields. adIconView and adMediaView share a type, so swapping them still compiles.
   */
  protected NativeAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, RelativeLayout adContainer, CardView adCard,
      RelativeLayout adHeaderLayout, LinearLayout adTitleLayout, LinearLayout adBodyLayout,
      LinearLayout adActionLayout, TextView adTitleText, Button adCallToActionButton,
      NativeAdLayout nativeAdView, MediaView adIconView, MediaView adMediaView,
      TextView adSponsoredText, LinearLayout adFooterLayout, RelativeLayout adInfoLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.adContainer = adContainer;
    this.adCard = adCard;
    this.adBodyLayout = adBodyLayout;
    this.adTitleText = adTitleText;
    this.adCallToActionButton = adCallToActionButton;
    this.nativeAdView = nativeAdView;
    this.adIconView = adIconView;
    this.adMediaView = adMediaView;
    this.adSponsoredText = adSponsoredText;
    this.adFooterLayout = adFooterLayout;
    this.adInfoLayout = adInfoLayout;
  }
}
