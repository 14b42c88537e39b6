/*
 * Exposes a row's icon, root layout and title as public final fields, each set once from the
 * constructor. A subclass passes them in, cast out of its slot array.
 */
package com.welvanor.party.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * View references for a header row: an icon, its root and a title.
 */
public abstract class TrendingSearchRowBindingBase extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Arguments are positional and must follow the icon, root, title order.
   */
  protected TrendingSearchRowBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, LinearLayout rootLayout, TextView titleText) {
    // localFieldCount goes to ViewDataBinding unchanged. TrendingSearchRowBinding passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
  }
}
