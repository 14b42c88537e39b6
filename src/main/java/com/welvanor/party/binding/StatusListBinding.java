/*
 * Binds a list screen layout that embeds two included layouts. Its views are exposed through
 * StatusListBaseBinding, and its own rebind cycle drives the included bindings. The public
 * constructor lets mapBindings fill a 27-slot array from both the id table and the include table,
 * so slots 2 and 3 hold child bindings instead of views. The private constructor links the
 * children as contained bindings. After that, invalidateAll, executeBindings and
 * hasPendingBindings each handle this binding's own pendingFlags and then pass the call on to both
 * children.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.ads.NativeAdLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welvanor.party.party_nativeAdTemplates.PartyTemplateView;

import party.lyrical.ly.video.status.maker.R;

public class StatusListBinding extends StatusListBaseBinding {
   private static final ViewDataBinding.IncludedLayouts includes;
   private static final SparseIntArray viewsWithIds = new SparseIntArray();


   private long pendingFlags = -1L;
   private final LinearLayout mainLayout;
   private final RelativeLayout toolbarLayout;

   public StatusListBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, includes, viewsWithIds));
   }

   static {
      // Sized 27, like the bindings array. Entries are keyed by the slot of the view that hosts
      // the includes.
      includes = new ViewDataBinding.IncludedLayouts(27);
      // the no-internet and connection-problem layouts are included inside the view at index 1
      includes.setIncludes(1, new String[]{"layout_no_internet", "layout_connection_problem"}, new int[]{2, 3}, new int[]{R.layout.layout_no_internet, R.layout.layout_connection_problem});
      viewsWithIds.put(R.id.status_bar, 4);
      viewsWithIds.put(R.id.toolbar, 5);
      viewsWithIds.put(R.id.iv_nav_button, 6);
      viewsWithIds.put(R.id.llSearch, 7);
      viewsWithIds.put(R.id.ivSearch, 8);
      viewsWithIds.put(R.id.ltStatusSaver, 9);
      viewsWithIds.put(R.id.swipe_video_list, 10);
      viewsWithIds.put(R.id.rv_video_list, 11);
      viewsWithIds.put(R.id.progress_loading, 12);
      viewsWithIds.put(R.id.fab, 13);
      viewsWithIds.put(R.id.pb_load_more, 14);
      viewsWithIds.put(R.id.fab_sort, 15);
      viewsWithIds.put(R.id.layout_try_more, 16);
      viewsWithIds.put(R.id.tv_try_more, 17);
      viewsWithIds.put(R.id.tv_retry_more, 18);
      viewsWithIds.put(R.id.pb_retry_loader, 19);
      viewsWithIds.put(R.id.llAppUpdate, 20);
      viewsWithIds.put(R.id.tvRestart, 21);
      viewsWithIds.put(R.id.lladzone, 22);
      viewsWithIds.put(R.id.separator, 23);
      viewsWithIds.put(R.id.adZone, 24);
      viewsWithIds.put(R.id.nativeTemplate, 25);
      viewsWithIds.put(R.id.native_banner_ad_container, 26);
   }

   private StatusListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Slots 2 and 3 are cast to the included binding types. Every other cast index must agree
      // with the id table; for example, bindings[11] is R.id.rv_video_list and becomes the
      // RecyclerView.
      super(bindingComponent, root, 2, (LinearLayout)bindings[24], (FloatingActionButton)bindings[13], (FloatingActionButton)bindings[15], (ImageView)bindings[6], (ImageView)bindings[8], (ConnectionErrorBinding)bindings[3], (NoInternetBindingBase)bindings[2], (LinearLayout)bindings[16], (LinearLayout)bindings[20], (LinearLayout)bindings[7], (LinearLayout)bindings[22], (LottieAnimationView)bindings[9], (NativeAdLayout)bindings[26], (PartyTemplateView)bindings[25], (ProgressBar)bindings[14],
              (ProgressBar)bindings[19], (ProgressBar)bindings[12], (RecyclerView)bindings[11], (View)bindings[23], (FrameLayout)bindings[4], (SwipeRefreshLayout)bindings[10], (Toolbar)bindings[5], (TextView)bindings[21], (TextView)bindings[18],
              (TextView)bindings[17]);

      // Making this the containing binding routes any rebind a child requests to this binding,
      // whose executeBindings then runs the child.
      setContainedBinding(this.connectionProblemLayout);
      setContainedBinding(this.noInternetLayout);
      this.mainLayout = (LinearLayout)bindings[0];
      this.mainLayout.setTag(null);
      // Slot 1 is the view that hosts the includes. It has no id entry, so it is filled from its
      // layout tag, and that tag is cleared here like the root's.
      this.toolbarLayout = (RelativeLayout)bindings[1];
      this.toolbarLayout.setTag(null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   protected void executeBindings() {
      synchronized (this) {
         this.pendingFlags = 0L;

      }

      // Runs after this binding's own flag is cleared and outside the lock, so the children rebind
      // without this object's monitor held.
      ViewDataBinding.executeBindingsOn(this.noInternetLayout);
      ViewDataBinding.executeBindingsOn(this.connectionProblemLayout);

   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         if (this.pendingFlags != 0L) {
            return true;
         }
      }
      // The children are asked only when this binding's own flag is clear; either child reporting
      // pending work makes the whole binding pending.
      if (this.noInternetLayout.hasPendingBindings()) {
         return true;
      } else if (this.connectionProblemLayout.hasPendingBindings()) {
         return true;
      } else {
         return false;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // hasPendingBindings only tests for nonzero, so setting 4 has the same effect there as
         // any other nonzero value.
         this.pendingFlags = 4L;

      }

      // The children are invalidated before requestRebind, so the frame that runs executeBindings
      // finds all three marked dirty.
      this.noInternetLayout.invalidateAll();
      this.connectionProblemLayout.invalidateAll();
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
