/*
 * Binds a layout holding a ViewPager and ad containers by id into the fields of ViewPagerBinding,
 * and keeps one dirty flag for the rebind cycle. The public constructor fills a 7-slot array
 * through mapBindings, with slot 0 for the root. The private constructor casts the slots in the
 * parent's argument order, tags the root and invalidates. invalidateAll sets the flag and asks for
 * a rebind, and executeBindings clears it without changing any view.
 */
package com.welvanor.party.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.NativeAdLayout;
import com.welvanor.party.party_nativeAdTemplates.PartyTemplateView;

import party.lyrical.ly.video.status.maker.R;

public class VideoSliderBinding extends ViewPagerBinding {
   private static final ViewDataBinding.IncludedLayouts includes = null;
   private static final SparseIntArray viewsWithIds;
   private long pendingFlags;
   private final RelativeLayout rootLayout2;

   static {
      viewsWithIds = new SparseIntArray();
      viewsWithIds.put(R.id.vp_video_slider, 1);
      viewsWithIds.put(R.id.lladzone, 2);
      viewsWithIds.put(R.id.separator, 3);
      viewsWithIds.put(R.id.adZone, 4);
      viewsWithIds.put(R.id.nativeTemplate, 5);
      viewsWithIds.put(R.id.native_banner_ad_container, 6);
   }

   public VideoSliderBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
   }

   private VideoSliderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Slot 1, R.id.vp_video_slider, is the ViewPager and is passed last, while slot 4,
      // R.id.adZone, is passed first. A cast that disagrees with the layout's view class throws
      // ClassCastException.
      super(bindingComponent, root, 0, (LinearLayout)bindings[4], (LinearLayout)bindings[2], (NativeAdLayout)bindings[6], (PartyTemplateView) bindings[5], (View)bindings[3], (ViewPager)bindings[1]);
      // Set after super returns; the invalidateAll call a few lines down replaces it with 1.
      this.pendingFlags = -1L;
      this.rootLayout2 = (RelativeLayout)bindings[0];
      this.rootLayout2.setTag(null);
      this.setRootTag(root);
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
      boolean pending;
      synchronized(this) {
         if (this.pendingFlags != 0L) {
            pending = true;
         } else {
            pending = false;
         }
      }

      return pending;
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.pendingFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      return true;
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }
}
