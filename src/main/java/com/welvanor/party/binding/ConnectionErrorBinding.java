/*
 * Base binding for a connection-error screen that exposes the retry card and the root layout; the
 * constructor also receives the message TextView but keeps no field for it, so it cannot be
 * reached through this type.
 */
package com.welvanor.party.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class ConnectionErrorBinding extends ViewDataBinding {
  @NonNull
  public final CardView tryAgainCard;

  @NonNull
  public final LinearLayout rootLayout;

  protected ConnectionErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView tryAgainCard, LinearLayout rootLayout, TextView tvConnectionProb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tryAgainCard = tryAgainCard;
    this.rootLayout = rootLayout;
  }
}
