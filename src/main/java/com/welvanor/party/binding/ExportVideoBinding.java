/*
 * Abstract data-binding base for a layout whose only exposed view is its root LinearLayout, handed
 * in by the generated subclass through the constructor.
 */
package com.welvanor.party.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ExportVideoBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  protected ExportVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }
}
