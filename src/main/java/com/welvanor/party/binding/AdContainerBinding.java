package com.welvanor.party.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.facebook.ads.NativeAdLayout;

/**
 * Native ad container with card, media frame, body and action areas.
 */
public abstract class AdContainerBinding extends ViewDataBinding {
  @NonNull
  public final CardView adCard;

  @NonNull
  public final LinearLayout adActionLayout;

  @NonNull
  public final LinearLayout adContent;

  @NonNull
  public final View adDivider;

  @NonNull
  public final FrameLayout adFrame;

  @NonNull
  public final FrameLayout adMediaFrame;

  @NonNull
  public final LinearLayout adBodyLayout;

  @NonNull
  public final CardView contentLayout;

  @NonNull
  public final NativeAdLayout fbNativeContainer;

  /**
   * Order must match the subclass's positional casts. adFrame comes first here, although adCard is
   * declared first among the fields. Adjacent FrameLayouts, LinearLayouts and CardViews mean a
   * swap still compiles.
   */
  protected AdContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adFrame, CardView adCard, LinearLayout adContent, FrameLayout adMediaFrame,
      LinearLayout adHeaderLayout, LinearLayout adActionLayout, LinearLayout adBodyLayout,
      CardView adTextLayout, NativeAdLayout nativeAdLayout, View adDivider, TextView statusText,
      TextView statusId, TextView adTitle, TextView adBody) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adFrame = adFrame;
    this.adCard = adCard;
    this.adContent = adContent;
    this.adMediaFrame = adMediaFrame;
    this.adActionLayout = adActionLayout;
    this.adBodyLayout = adBodyLayout;
    this.contentLayout = adTextLayout;
    this.fbNativeContainer = nativeAdLayout;
    this.adDivider = adDivider;
  }
}
