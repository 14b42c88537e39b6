/*
 * Wires a native ad card layout to the view fields of its parent binding by id lookup, and keeps
 * one pendingFlags word for the rebind cycle. The public constructor lets mapBindings fill a
 * 15-slot array, with slot 0 for the root. The private constructor casts each slot into the
 * parent's argument order. invalidateAll sets the flag and requests a rebind, and executeBindings
 * only clears the flag without updating any view.
 */
package com.welvanor.party.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;

import party.lyrical.ly.video.status.maker.R;

public class NativeAdCardBinding extends NativeAdBinding {
   private static final IncludedLayouts includes;
   private static final SparseIntArray viewsWithIds = new SparseIntArray();
   private long pendingFlags = -1L;

   public NativeAdCardBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, includes, viewsWithIds));
   }

   static {
      includes = null;
      viewsWithIds.put(R.id.cv_video_thumb, 1);
      viewsWithIds.put(R.id.native_ad_container, 2);
      viewsWithIds.put(R.id.native_ad_unit, 3);
      viewsWithIds.put(R.id.ad_unit, 4);
      viewsWithIds.put(R.id.native_ad_media, 5);
      viewsWithIds.put(R.id.ad_choices_container, 6);
      viewsWithIds.put(R.id.llbottombutton, 7);
      viewsWithIds.put(R.id.lltop, 8);
      viewsWithIds.put(R.id.native_ad_icon, 9);
      viewsWithIds.put(R.id.native_ad_title, 10);
      viewsWithIds.put(R.id.native_ad_body, 11);
      viewsWithIds.put(R.id.llbottom, 12);
      viewsWithIds.put(R.id.native_ad_call_to_action, 13);
      viewsWithIds.put(R.id.rlNoadView, 14);
   }

   /**
    * Slot numbers follow the static table, not the parameter order. bindings[9] is
    * R.id.native_ad_icon and bindings[5] is R.id.native_ad_media, and both are cast to MediaView;
    * bindings[0] is the root and is passed as a LinearLayout. A cast that disagrees with the
    * layout's actual view class throws ClassCastException here.
    */
   private NativeAdCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0, (LinearLayout)bindings[6], (RelativeLayout)bindings[4],
              (CardView)bindings[1], (RelativeLayout)bindings[12], (LinearLayout)bindings[7], (LinearLayout)bindings[0],
              (LinearLayout)bindings[8], (TextView)bindings[11], (Button)bindings[13], (NativeAdLayout)bindings[2],
              (MediaView)bindings[9], (MediaView)bindings[5], (TextView)bindings[10], (LinearLayout)bindings[3],
              (RelativeLayout)bindings[14]);
      // rootLayout is a field of the parent class. Clearing its tag removes the marker that
      // mapBindings used, and setRootTag then links the root view back to this binding.
      this.rootLayout.setTag(null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   protected void executeBindings() {
      synchronized(this) {
         this.pendingFlags = 0L;
         return;
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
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
    * Returns true for every id and keeps nothing, so no variable ever reaches the views.
    */
   @Override
   public boolean setVariable(int variableId, Object variable) {
      return true;
   }

   /**
    * Nothing is observed, so field changes never mark the binding dirty.
    */
   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }
}
