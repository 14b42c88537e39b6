/*
 * Binds a video list screen: toolbar, pull-to-refresh list, loading indicators, sort and action
 * buttons, ad containers and two included layouts for offline and connection-error states.
 * Construction maps twenty-one slots, links the two included bindings as children and schedules a
 * first rebind. Invalidating, checking for pending work and executing all cascade from this
 * binding to both children, so the included layouts refresh in the same pass as the parent.
 */
package com.welvanor.party.binding;

import android.util.SparseIntArray;
import android.view.View;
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

import com.facebook.ads.NativeAdLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welvanor.party.party_nativeAdTemplates.PartyTemplateView;

import party.lyrical.ly.video.status.maker.R;

public class VideoListBinding extends VideoListByCatBindingBase {
    /**
     * Sized to the 21 binding slots; the included layouts sit in slots 2 and 3 inside the view at
     * slot 1.
     */
    private static final IncludedLayouts INCLUDES = new IncludedLayouts(21);
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    private long mDirtyFlags = -1L;
    private final RelativeLayout parentLayout;
    private final RelativeLayout containerLayout;

    static {
        // Slot 1 is containerLayout; its include tags become child bindings of the named layouts
        // rather than plain views, so bindings[2] and bindings[3] hold binding objects.
        INCLUDES.setIncludes(1, new String[]{"layout_no_internet", "layout_connection_problem"}, new int[]{2, 3}, new int[]{R.layout.layout_no_internet, R.layout.layout_connection_problem});
        VIEW_ID_MAP.put(R.id.toolbar, 4);
        VIEW_ID_MAP.put(R.id.ib_back, 5);
        VIEW_ID_MAP.put(R.id.toolbar_title, 6);
        VIEW_ID_MAP.put(R.id.search, 7);
        VIEW_ID_MAP.put(R.id.swipe_video_list, 8);
        VIEW_ID_MAP.put(R.id.rv_video_list, 9);
        VIEW_ID_MAP.put(R.id.pb_loading, 10);
        VIEW_ID_MAP.put(R.id.pb_load_more, 11);
        VIEW_ID_MAP.put(R.id.fab_sort, 12);
        VIEW_ID_MAP.put(R.id.fab, 13);
        VIEW_ID_MAP.put(R.id.layout_try_more, 14);
        VIEW_ID_MAP.put(R.id.tv_retry_more, 15);
        VIEW_ID_MAP.put(R.id.lladzone, 16);
        VIEW_ID_MAP.put(R.id.separator, 17);
        VIEW_ID_MAP.put(R.id.adZone, 18);
        VIEW_ID_MAP.put(R.id.nativeTemplate, 19);
        VIEW_ID_MAP.put(R.id.native_banner_ad_container, 20);
    }

    public VideoListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, INCLUDES, VIEW_ID_MAP));
    }

    private VideoListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, (LinearLayout) bindings[18], (FloatingActionButton) bindings[13], (FloatingActionButton) bindings[12], (ImageView) bindings[5], (ConnectionErrorBinding) bindings[3], (NoInternetBindingBase) bindings[2], (LinearLayout) bindings[14], (LinearLayout) bindings[16], (NativeAdLayout) bindings[20], (PartyTemplateView) bindings[19], (ProgressBar) bindings[11], (ProgressBar) bindings[10], (RecyclerView) bindings[9], (ImageView) bindings[7], (View) bindings[17], (SwipeRefreshLayout) bindings[8], (Toolbar) bindings[4], (TextView) bindings[6], (TextView) bindings[15]);
        // Marks both included bindings as contained in this one, so a rebind requested by either
        // is routed to this binding.
        this.setContainedBinding(this.connectionProblemBinding);
        this.setContainedBinding(this.noInternetBinding);
        // Slots 0 and 1 have no public field, so the root and the include container are kept here
        // and their tags cleared.
        this.parentLayout = (RelativeLayout) bindings[0];
        this.parentLayout.setTag(null);
        this.containerLayout = (RelativeLayout) bindings[1];
        this.containerLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // Runs each child's pending bindings after clearing this binding's flag; the children hold
        // the only work done here.
        ViewDataBinding.executeBindingsOn(this.noInternetBinding);
        ViewDataBinding.executeBindingsOn(this.connectionProblemBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Checks its own flag, then noInternetBinding, then connectionProblemBinding; for example,
        // flag 0, first child idle and second child dirty returns true.
        if (this.noInternetBinding.hasPendingBindings()) {
            return true;
        }
        if (!this.connectionProblemBinding.hasPendingBindings()) {
            return false;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks work pending; the children are invalidated too so both
            // included layouts rebind with the parent.
            this.mDirtyFlags = 4;
        }
        this.noInternetBinding.invalidateAll();
        this.connectionProblemBinding.invalidateAll();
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
