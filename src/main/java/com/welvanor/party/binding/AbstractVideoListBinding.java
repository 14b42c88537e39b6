/*
 * Holds the views of a video list screen: a swipe-to-refresh RecyclerView with loading and
 * load-more progress bars, sort and main action buttons, a retry row, ad containers, and the
 * bindings of an included toolbar and of the empty and error layouts. A subclass resolves each one
 * and passes it in, and the constructor stores them in public final fields. Included layouts
 * arrive as bindings rather than views, so a subclass also has to register them and forward
 * invalidation and execution to them.
 */
package com.welvanor.party.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.ads.NativeAdLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welvanor.party.party_nativeAdTemplates.PartyTemplateView;

public abstract class AbstractVideoListBinding extends ViewDataBinding {

    // views
    public final LinearLayout adZone;
    public final FloatingActionButton fab;
    public final FloatingActionButton fabSort;
    /**
     * Included layouts are kept as their own bindings, so their inner views are reached through
     * these objects.
     */
    public final ConnectionErrorBinding layoutConnectionProblem;
    public final NoFavouritesBindingBase layoutNoFavouriteVideos;
    public final NoInternetBindingBase layoutNoInternet;
    public final LinearLayout layoutTryMore;
    public final NativeAdLayout nativeBannerAdContainer;
    public final PartyTemplateView nativeTemplate;
    public final ProgressBar pbLoadMore;
    public final ProgressBar pbLoading;
    public final RecyclerView rvVideoList;
    public final View separator;
    public final SwipeRefreshLayout swipeVideoList;
    /**
     * Binding of the included toolbar; its pending state is separate from this binding's own
     * flags.
     */
    public final AbstractToolbarBinding toolbarMain;
    public final TextView tvRetryMore;


    protected AbstractVideoListBinding(Object component, View root, int count
            , LinearLayout adZone, FloatingActionButton fab, FloatingActionButton fabSort
            , ConnectionErrorBinding layoutConnectionProblem, NoFavouritesBindingBase layoutNoFavouriteVideos, NoInternetBindingBase layoutNoInternet
            , LinearLayout layoutTryMore, LinearLayout llAdZone, NativeAdLayout nativeBannerAdContainer
            , PartyTemplateView nativeTemplate, ProgressBar pbLoadMore, ProgressBar pbLoading
            , RecyclerView rvVideoList, View separator, SwipeRefreshLayout swipeVideoList
            , AbstractToolbarBinding toolbarMain, TextView tvRetryMore) {
        // super runs before any assignment, as Java requires.
        super(component, root, count);


        // Each field is assigned once from the argument of the same name and cannot change later.
        this.adZone = adZone;
        this.fab = fab;
        this.fabSort = fabSort;
        this.layoutConnectionProblem = layoutConnectionProblem;
        this.layoutNoFavouriteVideos = layoutNoFavouriteVideos;
        this.layoutNoInternet = layoutNoInternet;
        this.layoutTryMore = layoutTryMore;
        this.nativeBannerAdContainer = nativeBannerAdContainer;
        this.nativeTemplate = nativeTemplate;
        this.pbLoadMore = pbLoadMore;
        this.pbLoading = pbLoading;
        this.rvVideoList = rvVideoList;
        this.separator = separator;
        this.swipeVideoList = swipeVideoList;
        this.toolbarMain = toolbarMain;
        this.tvRetryMore = tvRetryMore;
    }
}
