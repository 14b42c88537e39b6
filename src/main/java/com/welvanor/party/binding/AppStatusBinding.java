/*
 * Declares the views of the install-card screen for a data-binding subclass such as
 * AppStatusBindingImpl: the install card, the status bar frame and the included toolbar's own
 * binding. The constructor forwards the component, root and local field count to ViewDataBinding
 * and stores the three references.
 */
package com.welvanor.party.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class AppStatusBinding extends ViewDataBinding {
  @NonNull
  public final CardView installCard;

  @NonNull
  public final FrameLayout statusBarLayout;

  /**
   * This is the only nullable field, so callers null-check it. In AppStatusBindingImpl it
   * holds the binding of the included toolbar layout.
   */
  @Nullable
  public final AppBarBaseBinding toolbarInclude;

  protected AppStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView installCard, FrameLayout statusBarLayout,
      AppBarBaseBinding toolbarInclude) {
    super(_bindingComponent, _root, _localFieldCount);
    this.installCard = installCard;
    this.statusBarLayout = statusBarLayout;
    this.toolbarInclude = toolbarInclude;
  }
}
