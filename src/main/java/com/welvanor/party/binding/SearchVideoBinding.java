/*
 * Binds the search screen: a toolbar, a search box, two lists, loaders, ad views and two included
 * child layouts, one for a missing network and one for a connection problem. The constructor maps
 * the tree once, registers both child bindings as contained, then invalidates. invalidateAll,
 * executeBindings and hasPendingBindings each handle this binding's own flag and then pass the
 * work on to the two children. The binding has no variables or expressions of its own.
 */
package com.welvanor.party.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welvanor.party.party_nativeAdTemplates.PartyTemplateView;

import party.lyrical.ly.video.status.maker.R;

public class SearchVideoBinding extends SearchActivityBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    /**
     * The root RelativeLayout from bindings[0]; it is kept here and not passed to the parent.
     */
    private final RelativeLayout mboundView0;
    /**
     * The RelativeLayout in slot 1 that holds both included layouts.
     */
    private final RelativeLayout mboundView1;

    static {
        // Sized 21 like the bindings array. The includes sit inside the view in slot 1:
        // layout_no_internet fills slot 2 and layout_connection_problem fills slot 3, so
        // mapBindings stores child binding objects there, not views.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(1, new String[]{"layout_no_internet", "layout_connection_problem"}, new int[]{2, 3}, new int[]{R.layout.layout_no_internet, R.layout.layout_connection_problem});
        sViewsWithIds = new SparseIntArray();
        // Numbering starts at 4 because slots 0 to 3 hold the root, the include container and the
        // two includes.
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.iv_back, 5);
        sViewsWithIds.put(R.id.svSearchVideo, 6);
        sViewsWithIds.put(R.id.rv_video_list, 7);
        sViewsWithIds.put(R.id.rv_search_list, 8);
        sViewsWithIds.put(R.id.pb_loading, 9);
        sViewsWithIds.put(R.id.llNoSearch, 10);
        sViewsWithIds.put(R.id.tvNoResultDescription, 11);
        sViewsWithIds.put(R.id.pb_load_more, 12);
        sViewsWithIds.put(R.id.fab, 13);
        sViewsWithIds.put(R.id.layout_try_more, 14);
        sViewsWithIds.put(R.id.tv_retry_more, 15);
        sViewsWithIds.put(R.id.lladzone, 16);
        sViewsWithIds.put(R.id.separator, 17);
        sViewsWithIds.put(R.id.adZone, 18);
        sViewsWithIds.put(R.id.nativeTemplate, 19);
        sViewsWithIds.put(R.id.native_banner_ad_container, 20);
    }



    public SearchVideoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private SearchVideoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2 and 3 are cast to binding types rather than view types because sIncludes turned
        // them into child bindings.
        super(bindingComponent, root, 2
                , (LinearLayout) bindings[18]
                , (FloatingActionButton) bindings[13]
                , (ImageView) bindings[5]
                , (ConnectionErrorBinding) bindings[3]
                , (NoInternetBindingBase) bindings[2]
                , (LinearLayout) bindings[14]
                , (LinearLayout) bindings[10]
                , (LinearLayout) bindings[16]
                , (NativeAdLayout) bindings[20]
                , (PartyTemplateView) bindings[19]
                , (ProgressBar) bindings[12]
                , (ProgressBar) bindings[9]
                , (RecyclerView) bindings[8]
                , (RecyclerView) bindings[7]
                , (View) bindings[17]
                , (SearchView) bindings[6]
                , (Toolbar) bindings[4]
                , (TextView) bindings[11]
                , (TextView) bindings[15]
        );
        // Registers each child with this binding as its parent, so the children's rebinds are
        // driven from here.
        setContainedBinding(connectionErrorBinding);
        setContainedBinding(noInternetBinding);



        mboundView0 = (RelativeLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView1 = (RelativeLayout) bindings[1];
        mboundView1.setTag(null);

        setRootTag(root);
        invalidateAll();

    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // The children run after this binding's flag is cleared, no-internet first, then
        // connection-error.
        executeBindingsOn(this.noInternetBinding);
        executeBindingsOn(this.connectionErrorBinding);

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this binding or either child is; the binding's own flag is read under the
        // lock, and the children are checked outside it.
        if (noInternetBinding.hasPendingBindings()) {
            return true;
        }
        if (connectionErrorBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending. The children are invalidated before
                // requestRebind, so the scheduled pass finds them dirty too.
                mDirtyFlags = 0x4L;
        }
        noInternetBinding.invalidateAll();
        connectionErrorBinding.invalidateAll();
        requestRebind();
    }








    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id and reports true without storing anything.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
