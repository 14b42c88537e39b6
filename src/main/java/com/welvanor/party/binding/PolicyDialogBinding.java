/*
 * Binds a dialog layout's views by id into its parent binding and keeps a single dirty flag for
 * the data-binding rebind cycle. The public constructor collects the views with mapBindings into a
 * 10-slot array, with slot 0 for the root. The private constructor casts the slots into the
 * parent's argument order. invalidateAll sets the flag and asks for a rebind, executeBindings
 * clears it, and hasPendingBindings reads it under the same lock; no view changes during a rebind.
 */
package com.welvanor.party.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import party.lyrical.ly.video.status.maker.R;

public class PolicyDialogBinding extends PolicyDialogBaseBinding {
   private static final ViewDataBinding.IncludedLayouts includes = null;
   private static final SparseIntArray viewsWithIds;
   private long pendingFlags;
   private final LinearLayout rootLayout;

   static {
      viewsWithIds = new SparseIntArray();
      viewsWithIds.put(R.id.layout_close_dialog, 1);
      viewsWithIds.put(R.id.layout_main, 2);
      viewsWithIds.put(R.id.wvPolicy, 3);
      viewsWithIds.put(R.id.tvTerm1, 4);
      viewsWithIds.put(R.id.tvTerm2, 5);
      viewsWithIds.put(R.id.tvTerm3, 6);
      viewsWithIds.put(R.id.tvTerm4, 7);
      viewsWithIds.put(R.id.tv_decline, 8);
      viewsWithIds.put(R.id.tv_agree, 9);
   }

   public PolicyDialogBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
   }

   private PolicyDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // bindings[3] comes from R.id.wvPolicy and is cast to ScrollView. The agree and decline
      // texts arrive from slots 9 and 8, ahead of the four term texts in slots 4 to 7.
      super(bindingComponent, root, 0, (View)bindings[1], (LinearLayout)bindings[2],
              (TextView)bindings[9], (TextView)bindings[8], (TextView)bindings[4],
              (TextView)bindings[5], (TextView)bindings[6], (TextView)bindings[7], (ScrollView)bindings[3]);
      // pendingFlags starts at 0 by default, is set to -1 here and becomes 1 in invalidateAll
      // below; hasPendingBindings treats any nonzero value as pending.
      this.pendingFlags = -1L;
      this.rootLayout = (LinearLayout)bindings[0];
      this.rootLayout.setTag(null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   protected void executeBindings() {
      synchronized (this){
         this.pendingFlags = 0L;
      }

   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this){
         if (this.pendingFlags != 0L) {
            return true;
         }
      }
      return false;
   }

   @Override
   public void invalidateAll() {
      synchronized(this){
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
