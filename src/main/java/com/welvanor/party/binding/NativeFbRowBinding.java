/*
 * Declares an abstract binding that exposes two cards and a container from a gallery row layout,
 * plus static helpers that inflate that layout and return its binding.
 */
package com.welvanor.party.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import party.lyrical.ly.video.status.maker.R;

public abstract class NativeFbRowBinding extends ViewDataBinding {


   public final CardView thumbCard;
   public final CardView adCard;
   public final RelativeLayout adContainerLayout;

   protected NativeFbRowBinding(Object bindingComponent, View root, int localFieldCount, CardView thumbCard, CardView adCard, RelativeLayout recy) {
      super(bindingComponent, root, localFieldCount);
      this.thumbCard = thumbCard;
      this.adCard = adCard;
      this.adContainerLayout = recy;
   }

   @Deprecated
   public static NativeFbRowBinding inflateWithComponent(LayoutInflater inflater, Object bindingComponent) {
      // Inflates without a parent and without attaching. The generic result is cast to
      // NativeFbRowBinding, so a layout whose binding does not extend this class fails with
      // ClassCastException.
      return ViewDataBinding.inflateInternal(inflater, R.layout.row_gallery_native_fb, null, false, bindingComponent);
   }

   public static NativeFbRowBinding inflate(LayoutInflater inflater) {
      return inflateWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
   }
}
