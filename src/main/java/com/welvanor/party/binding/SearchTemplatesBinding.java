/*
 * Binds the search layout's views by id into the fields of SearchBaseBinding and keeps one dirty
 * flag for rebinding. The public constructor fills an 8-slot array through mapBindings, with slot
 * 0 for the root and slots 1 to 7 for the ids in the static table. The private constructor casts
 * the slots in the parent's argument order. The flag is set by invalidateAll, cleared by
 * executeBindings and read by hasPendingBindings, and all three do this under this object's lock.
 */
package com.welvanor.party.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import party.lyrical.ly.video.status.maker.R;

public class SearchTemplatesBinding extends SearchBaseBinding {
   private static final ViewDataBinding.IncludedLayouts includes;
   private static final SparseIntArray viewsWithIds = new SparseIntArray();


   private long pendingFlags = -1L;
   private final LinearLayout rootLayout;

   public SearchTemplatesBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
   }

   static {
      includes = null;
      viewsWithIds.put(R.id.iv_back, 1);
      viewsWithIds.put(R.id.et_search, 2);
      viewsWithIds.put(R.id.iv_cancel_search, 3);
      viewsWithIds.put(R.id.rv_search_templates, 4);
      viewsWithIds.put(R.id.layout_trending, 5);
      viewsWithIds.put(R.id.tv_trending, 6);
      viewsWithIds.put(R.id.rv_trending_templates, 7);
   }

   private SearchTemplatesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Slot 2, R.id.et_search, is the EditText that comes first in the parent's order, while slot
      // 1, R.id.iv_back, comes second. Slot 6, R.id.tv_trending, is passed last.
      super(bindingComponent, root, 0, (EditText)bindings[2], (ImageView)bindings[1], (ImageView)bindings[3], (LinearLayout)bindings[5], (RecyclerView)bindings[4], (RecyclerView)bindings[7], (TextView)bindings[6]);

      this.rootLayout = (LinearLayout)bindings[0];
      this.rootLayout.setTag(null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   protected void executeBindings() {
      synchronized (this) {
         this.pendingFlags = 0L;
      }

   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         if (this.pendingFlags != 0L) {
            return true;
         }
      }
      return false;
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.pendingFlags = 1L;
      }
      this.requestRebind();
   }

   /**
    * Reports every variable as set without storing it.
    */
   @Override
   public boolean setVariable(int variableId, Object variable) {
      return true;
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }
}
