/*
 * Base binding for a gallery row that exposes one ImageView; its static factories inflate the row
 * layout without a parent, and the one-argument form uses the default binding component.
 */
package com.welvanor.party.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import party.lyrical.ly.video.status.maker.R;

public abstract class GalleryImageRowBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  protected GalleryImageRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }

  @NonNull
  @Deprecated
  public static GalleryImageRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach set to false leaves the row unattached and without parent layout
    // params, so the returned root must be added to a container to be shown.
    return ViewDataBinding.<GalleryImageRowBinding>inflateInternal(inflater, R.layout.row_layout_gallery_images, null, false, component);
  }

  @NonNull
  public static GalleryImageRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Takes whatever default component DataBindingUtil currently holds, which may be null.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
