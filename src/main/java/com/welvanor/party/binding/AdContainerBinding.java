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
 * Exit app dialog with its yes and no buttons and the frames that hold a native ad.
 */
public abstract class AdContainerBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvNo;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout cvYes;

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
   * Order must match the subclass's positional casts. adFrame comes first here, although cvNo is
   * declared first among the fields. Adjacent FrameLayouts, LinearLayouts and CardViews mean a
   * swap still compiles.
   */
  protected AdContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adFrame, CardView cvNo, LinearLayout cvYes, FrameLayout adMediaFrame,
      LinearLayout layoutAdWarning, LinearLayout rootLayout, LinearLayout adBodyLayout,
      CardView adTextLayout, NativeAdLayout nativeAdLayout, View adDivider, TextView statusText,
      TextView statusId, TextView adTitle, TextView adBody) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adFrame = adFrame;
    this.cvNo = cvNo;
    this.cvYes = cvYes;
    this.adMediaFrame = adMediaFrame;
    this.rootLayout = rootLayout;
    this.adBodyLayout = adBodyLayout;
    this.contentLayout = adTextLayout;
    this.fbNativeContainer = nativeAdLayout;
    this.adDivider = adDivider;
  }
}
