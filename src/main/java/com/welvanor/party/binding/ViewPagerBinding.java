/*
 * Abstract data-binding base for a layout with a ViewPager, a divider view and ad views, storing
 * five of the six views its constructor receives.
 */
package com.welvanor.party.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.NativeAdLayout;
import com.welvanor.party.party_nativeAdTemplates.PartyTemplateView;

public abstract class ViewPagerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bannerAdContainer;

  @NonNull
  public final NativeAdLayout nativeAdContainer;

  @NonNull
  public final PartyTemplateView nativeTemplate;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ViewPager viewPager;

  protected ViewPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, LinearLayout notificationBannerLayout,
      NativeAdLayout nativeAdContainer, PartyTemplateView nativeTemplate, View dividerView,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    // bannerAdContainer is filled from the argument named rootLayout, and
    // notificationBannerLayout, also a LinearLayout, is dropped, so only argument position decides
    // which of the two becomes the container.
    this.bannerAdContainer = rootLayout;
    this.nativeAdContainer = nativeAdContainer;
    this.nativeTemplate = nativeTemplate;
    this.dividerView = dividerView;
    this.viewPager = viewPager;
  }
}
