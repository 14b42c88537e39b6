/*
 * Wraps an inflated row. The public constructor has mapBindings fill three slots from the root and
 * viewsWithIds, and the private constructor passes ivCat, the root and tv_trending_search to the
 * base in icon, root, title order. It then clears the root's tag, stores this binding on it and
 * marks itself dirty. pendingFlags is the only state: invalidateAll sets it, executeBindings
 * clears it and hasPendingBindings reads it, all under the object lock.
 */
package com.welvanor.party.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import party.lyrical.ly.video.status.maker.R;

/**
 * Binding for a trending search row: an image, a LinearLayout root and a text view. It binds no
 * data variables.
 */
public class TrendingSearchRowBinding extends TrendingSearchRowBindingBase {
   private static final IncludedLayouts includes;
   private static final SparseIntArray viewsWithIds = new SparseIntArray();
   /**
    * -1 stays until the constructor's invalidateAll sets it to 1.
    */
   private long pendingFlags = -1L;

   public TrendingSearchRowBinding(DataBindingComponent bindingComponent, View root) {
      // Size 3 covers the root at slot 0, ivCat at 1 and tv_trending_search at 2.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
   }

   static {
      // The static block runs when the class loads, before any constructor, so its place below the
      // constructor does not matter.
      includes = null;
      viewsWithIds.put(R.id.ivCat, 1);
      viewsWithIds.put(R.id.tv_trending_search, 2);
   }

   private TrendingSearchRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Slot 1 is ivCat, slot 0 is the root and slot 2 is the text, which matches the base's icon,
      // root, title order.
      super(bindingComponent, root, 0, (ImageView)bindings[1], (LinearLayout)bindings[0], (TextView)bindings[2]);
      this.rootLayout.setTag(null);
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
      boolean pending = false;

      synchronized(this) {
         if (this.pendingFlags != 0L) {
            pending = true;
         }

         // Returns inside the lock, so the read and the result share one lock hold.
         return pending;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // 1 is the full-invalidation value, since there are no local fields.
         this.pendingFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // Any variable id is reported as set, and the value is dropped.
      return true;
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }
}
