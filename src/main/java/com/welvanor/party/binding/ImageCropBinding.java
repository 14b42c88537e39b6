/*
 * Connects an inflated layout to the fields of its parent binding. The layout holds an image crop
 * view, a sticker view, progress bars and ad containers. The public constructor lets mapBindings
 * look the views up by resource id into an array, and the private constructor casts each slot into
 * the parent's argument order and tags the root. The only state is one pendingFlags word:
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * reports whether it is nonzero. Nothing feeds values to the views, so a rebind changes none of
 * them.
 */
package com.welvanor.party.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.ads.NativeAdLayout;
import com.naver.android.helloyako.imagecrop.view.ImageCropView;
import com.welvanor.party.party_nativeAdTemplates.PartyTemplateView;
import com.welvanor.party.party_stickerView.PartyStickerView;

import party.lyrical.ly.video.status.maker.R;

public class ImageCropBinding extends ImageEditorBinding {
   private static final IncludedLayouts includes;
   /**
    * Maps each view id to its slot in the array built by mapBindings. Slot 0 is left for the root,
    * so the ids take slots 1 to 19, and the array size passed to mapBindings is 20.
    */
   private static final SparseIntArray viewsWithIds = new SparseIntArray();
   private long pendingFlags = -1L;
   private final RelativeLayout rootLayout3;

   static {
      includes = null;
      viewsWithIds.put(R.id.toolbar, 1);
      viewsWithIds.put(R.id.ib_back, 2);
      viewsWithIds.put(R.id.tv_crop, 3);
      viewsWithIds.put(R.id.tv_no_crop, 4);
      viewsWithIds.put(R.id.iv_done, 5);
      viewsWithIds.put(R.id.pb_loading, 6);
      viewsWithIds.put(R.id.ll_main_layout, 7);
      viewsWithIds.put(R.id.ll_container_layout, 8);
      viewsWithIds.put(R.id.iv_blur_image, 9);
      viewsWithIds.put(R.id.ivFake, 10);
      viewsWithIds.put(R.id.stickerView, 11);
      viewsWithIds.put(R.id.pbSticker, 12);
      viewsWithIds.put(R.id.cropView, 13);
      viewsWithIds.put(R.id.layout_load, 14);
      viewsWithIds.put(R.id.lladzone, 15);
      viewsWithIds.put(R.id.separator, 16);
      viewsWithIds.put(R.id.adZone, 17);
      viewsWithIds.put(R.id.nativeTemplate, 18);
      viewsWithIds.put(R.id.native_banner_ad_container, 19);
   }

   public ImageCropBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, includes, viewsWithIds));
   }

   /**
    * Each cast index must match the slot the static block gave that id, because the parent
    * constructor takes views in its own order. For example, bindings[13] is R.id.cropView and goes
    * in as the ImageCropView, while bindings[2] is R.id.ib_back. An id missing from the layout
    * leaves its slot null, and that null reaches the parent as an argument.
    */
   private ImageCropBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0, (LinearLayout)bindings[17], (ImageCropView)bindings[13], (ImageView)bindings[2],
              (ImageView)bindings[9], (ImageView)bindings[5], (ImageView)bindings[10], (View)bindings[14], (RelativeLayout)bindings[8],
              (FrameLayout)bindings[7], (LinearLayout)bindings[15], (NativeAdLayout)bindings[19], (PartyTemplateView)bindings[18],
              (ProgressBar)bindings[6], (ProgressBar)bindings[12], (View)bindings[16], (PartyStickerView)bindings[11], (Toolbar)bindings[1],
              (TextView)bindings[3], (TextView)bindings[4]);
      this.rootLayout3 = (RelativeLayout)bindings[0];
      // Clears the tag that marked the root for mapBindings; setRootTag then records this binding
      // on the root view so it can be looked up from that view.
      this.rootLayout3.setTag(null);
      this.setRootTag(root);
      // Leaves the binding marked as pending and schedules a rebind right after construction.
      this.invalidateAll();
   }

   @Override
   protected void executeBindings() {
      synchronized(this) {
         this.pendingFlags = 0L;
      }

   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if (this.pendingFlags != 0L) {
            return true;
         } else {
            return false;
         }
      }
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.pendingFlags = 1L;
      }

      this.requestRebind();
   }

   /**
    * Accepts any variable id and value without storing either, and reports it as handled.
    */
   @Override
   public boolean setVariable(int variableId, Object variable) {
      return true;
   }

   /**
    * No observable fields are registered, so a field change never marks this binding dirty.
    */
   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }
}
