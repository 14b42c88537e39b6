/*
 * Abstract base exposing the downloaded-videos screen's views, its list, progress bar, empty
 * state, ad area and included toolbar, as public final fields assigned once in the constructor.
 * Subclasses resolve the views and pass them in this constructor's fixed order.
 */
package com.welvanor.party.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welvanor.party.party_nativeAdTemplates.PartyTemplateView;

public abstract class DownloadedVideosBaseBinding extends ViewDataBinding {

    // views
    public final LinearLayout adZone;
    public final CardView cvBackToHome;
    public final FloatingActionButton fab;
    public final LinearLayout llNoDownloadedItem;
    public final NativeAdLayout nativeBannerAdContainer;
    public final PartyTemplateView nativeTemplate;
    public final ProgressBar progressVideoList;
    public final RecyclerView rvDownloadedVideos;
    public final View separator;
    public final FrameLayout statusBar;
    /**
     * Holds the included toolbar's own binding rather than a view, so the subclass must register
     * it as contained and drive its rebinds, as FragmentDownloadedVideosBinding does.
     */
    public final AbstractToolbarBinding toolbarInclude;


    /**
     * Parameters are positional and repeat types, so swapped LinearLayouts compile silently;
     * FragmentDownloadedVideosBinding passes slot 13 (R.id.adZone) as adZone and slot 7 as
     * llNoDownloadedItem.
     */
    protected DownloadedVideosBaseBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout adZone, CardView cvBackToHome, ImageView emptyImageViewDownloaded, TextView emptyTextViewDownloaded, FloatingActionButton fab, LinearLayout llNoDownloadedItem, LinearLayout lladzone, NativeAdLayout nativeBannerAdContainer, PartyTemplateView nativeTemplate, ProgressBar progressVideoList, RecyclerView rvDownloadedVideos, View separator, FrameLayout statusBar, AbstractToolbarBinding toolbarInclude) {
        super(bindingComponent, root, localFieldCount);
        this.adZone = adZone;
        this.cvBackToHome = cvBackToHome;
        this.fab = fab;
        this.llNoDownloadedItem = llNoDownloadedItem;
        this.nativeBannerAdContainer = nativeBannerAdContainer;
        this.nativeTemplate = nativeTemplate;
        this.progressVideoList = progressVideoList;
        this.rvDownloadedVideos = rvDownloadedVideos;
        this.separator = separator;
        this.statusBar = statusBar;
        this.toolbarInclude = toolbarInclude;

    }

}
