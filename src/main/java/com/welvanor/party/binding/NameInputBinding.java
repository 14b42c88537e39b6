/*
 * Abstract binding base for a name-entry layout that exposes a Material TextInputLayout and a
 * TextInputEditText as public final fields.
 */
package com.welvanor.party.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class NameInputBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText nameEditText;

  @NonNull
  public final TextInputLayout nameInputLayout;

  protected NameInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText nameEditText, TextInputLayout nameInputLayout) {
    // The edit text comes before its input layout in the argument list; the subclass must pass
    // them in that order.
    super(_bindingComponent, _root, _localFieldCount);
    this.nameEditText = nameEditText;
    this.nameInputLayout = nameInputLayout;
  }
}
