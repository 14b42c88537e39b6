/*
 * Binds the video list fragment layout, which includes a toolbar and three empty or error layouts
 * as child bindings. mapBindings fills 19 slots from the include table and the id table. The
 * constructor casts them into AbstractVideoListBinding's fields and registers each include as
 * contained. Invalidation, pending checks and execution each handle this binding's own dirty flag
 * and then pass on to all four children.
 */
package com.welvanor.party.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.ads.NativeAdLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welvanor.party.party_nativeAdTemplates.PartyTemplateView;

import party.lyrical.ly.video.status.maker.R;

public class FragmentVideoListBinding extends AbstractVideoListBinding {


    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The table is sized to the 19 slots. Each setIncludes call names a parent slot, the
        // include tags, the slots the child bindings land in, and their layouts.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        // Slot 0, the root, includes toolbar_main; its binding lands in slot 2 and is later cast
        // to AbstractToolbarBinding.
        sIncludes.setIncludes(0, new String[]{"toolbar_main"}, new int[]{2}, new int[]{R.layout.toolbar_main});
        // Slot 1, the overlay layout, includes three layouts that land in slots 3, 4 and 5. These
        // match the casts to NoInternetBindingBase, NoFavouritesBindingBase and
        // ConnectionErrorBinding.
        sIncludes.setIncludes(1, new String[]{"layout_no_internet", "layout_no_favourite_videos", "layout_connection_problem"}, new int[]{3, 4, 5}, new int[]{R.layout.layout_no_internet, R.layout.layout_no_favourite_videos, R.layout.layout_connection_problem});
        sViewsWithIds = new SparseIntArray();
        // Plain views start at slot 6, after the root, the overlay and the four include slots 2 to
        // 5.
        sViewsWithIds.put(R.id.swipe_video_list, 6);
        sViewsWithIds.put(R.id.rv_video_list, 7);
        sViewsWithIds.put(R.id.pb_loading, 8);
        sViewsWithIds.put(R.id.pb_load_more, 9);
        sViewsWithIds.put(R.id.fab_sort, 10);
        sViewsWithIds.put(R.id.fab, 11);
        sViewsWithIds.put(R.id.layout_try_more, 12);
        sViewsWithIds.put(R.id.tv_retry_more, 13);
        sViewsWithIds.put(R.id.lladzone, 14);
        sViewsWithIds.put(R.id.separator, 15);
        sViewsWithIds.put(R.id.adZone, 16);
        sViewsWithIds.put(R.id.nativeTemplate, 17);
        sViewsWithIds.put(R.id.native_banner_ad_container, 18);
    }

    private final RelativeLayout root;
    private final RelativeLayout rootOverlay;
    /**
     * -1 keeps the binding pending until its first execution.
     */
    private long mDirtyFlags = -1L;

    public FragmentVideoListBinding(DataBindingComponent bindingComponent, View root) {
        // 19 slots: 0 and 1 for the two relative layouts, 2 to 5 for includes, and 6 to 18 for the
        // ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private FragmentVideoListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument reserves four local field slots in ViewDataBinding. The casts follow
        // the base constructor's parameter order; for example, bindings[16] is adZone and
        // bindings[2] is the toolbar binding.
        super(bindingComponent, root, 4
                , (LinearLayout) bindings[16]
                , (FloatingActionButton) bindings[11]
                , (FloatingActionButton) bindings[10]
                , (ConnectionErrorBinding) bindings[5]
                , (NoFavouritesBindingBase) bindings[4]
                , (NoInternetBindingBase) bindings[3]
                , (LinearLayout) bindings[12]
                , (LinearLayout) bindings[14]
                , (NativeAdLayout) bindings[18]
                , (PartyTemplateView) bindings[17]
                , (ProgressBar) bindings[9]
                , (ProgressBar) bindings[8]
                , (RecyclerView) bindings[7]
                , (View) bindings[15]
                , (SwipeRefreshLayout) bindings[6]
                , (AbstractToolbarBinding) bindings[2]
                , (TextView) bindings[13]
        );

        // Marks each included binding as contained in this one, so its rebind requests go through
        // this binding.
        this.setContainedBinding(this.layoutConnectionProblem);
        this.setContainedBinding(this.layoutNoFavouriteVideos);
        this.setContainedBinding(this.layoutNoInternet);

        // Slot 0 is the layout root; its inflation tag is cleared once it is held in a field.
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        // Slot 1 is the overlay that holds the three included layouts; its tag is cleared the same
        // way.
        this.rootOverlay = (RelativeLayout) bindings[1];
        this.rootOverlay.setTag(null);

        this.setContainedBinding(this.toolbarMain);

        // Stores this binding on the root view, then invalidateAll schedules the first rebind of
        // this binding and its children.
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is a single set bit; hasPendingBindings only compares the whole value with
            // zero.
            this.mDirtyFlags = 0x10L;
        }
        // Each child is invalidated too, so a full refresh reaches the views inside the included
        // layouts.
        this.toolbarMain.invalidateAll();
        this.layoutNoInternet.invalidateAll();
        this.layoutNoFavouriteVideos.invalidateAll();
        this.layoutConnectionProblem.invalidateAll();
        // Called last, outside the lock, after every child is already dirty.
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This binding's own flag is checked first. If it is clear, each child is asked in
            // turn, and the first pending one makes the answer true.
            if (this.mDirtyFlags != 0L) return true;
        }
        if (this.toolbarMain.hasPendingBindings()) return true;
        if (this.layoutNoInternet.hasPendingBindings()) return true;
        if (this.layoutNoFavouriteVideos.hasPendingBindings()) return true;
        if (this.layoutConnectionProblem.hasPendingBindings()) return true;
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flag is cleared before the children run, so an invalidateAll during their run
            // leaves it set again.
            this.mDirtyFlags = 0L;
        }
        // executeBindingsOn runs each child's pending bindings now, in toolbar, no-internet,
        // no-favourites, connection-problem order.
        ViewDataBinding.executeBindingsOn(this.toolbarMain);
        ViewDataBinding.executeBindingsOn(this.layoutNoInternet);
        ViewDataBinding.executeBindingsOn(this.layoutNoFavouriteVideos);
        ViewDataBinding.executeBindingsOn(this.layoutConnectionProblem);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id is reported as handled and nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field change causes a rebind.
        return false;
    }
}
