/*
 * Abstract data-binding base for a native ad layout built on Audience Network views, keeping final
 * references to the ad card and containers, the AdChoices container, title, body, call-to-action
 * button, and the icon and media views. The generated subclass supplies every view through the
 * constructor, which stores twelve of its fifteen view arguments.
 */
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

public abstract class NativeAdBinding extends ViewDataBinding {
  /**
   * Three stored fields are LinearLayouts (adChoicesContainer, rootLayout, nativeAdUnit) and two
   * are RelativeLayouts (adContainer, adInfoLayout); each is matched to its view only by argument
   * position.
   */
  @NonNull
  public final LinearLayout adChoicesContainer;

  @NonNull
  public final RelativeLayout adContainer;

  /**
   * adCard is the only androidx CardView in this binding.
   */
  @NonNull
  public final CardView adCard;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView adBodyText;

  @NonNull
  public final Button adCallToActionButton;

  @NonNull
  public final NativeAdLayout nativeAdView;

  @NonNull
  public final MediaView adIconView;

  @NonNull
  public final MediaView adMediaView;

  @NonNull
  public final TextView adTitleText;

  @NonNull
  public final LinearLayout nativeAdUnit;

  @NonNull
  public final RelativeLayout adInfoLayout;

  /**
   * Arguments are positional. llBottom, llBottomButton and llTop are accepted but
   * not kept in fields. adIconView and adMediaView share a type, so swapping them still compiles.
   */
  protected NativeAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adChoicesContainer, RelativeLayout adContainer, CardView adCard,
      RelativeLayout llBottom, LinearLayout llBottomButton, LinearLayout rootLayout,
      LinearLayout llTop, TextView adBodyText, Button adCallToActionButton,
      NativeAdLayout nativeAdView, MediaView adIconView, MediaView adMediaView,
      TextView adTitleText, LinearLayout nativeAdUnit, RelativeLayout adInfoLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adChoicesContainer = adChoicesContainer;
    this.adContainer = adContainer;
    this.adCard = adCard;
    this.rootLayout = rootLayout;
    this.adBodyText = adBodyText;
    this.adCallToActionButton = adCallToActionButton;
    this.nativeAdView = nativeAdView;
    this.adIconView = adIconView;
    this.adMediaView = adMediaView;
    this.adTitleText = adTitleText;
    this.nativeAdUnit = nativeAdUnit;
    this.adInfoLayout = adInfoLayout;
  }
}
