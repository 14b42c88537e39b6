/*
 * Holds seventeen final view references for a photo-picking screen: album and photo lists, a
 * selected-photos list, title and selection labels, navigation icons, and two ad containers. A
 * subclass casts the views it found and passes them to the constructor. The constructor forwards
 * the binding component, root and observed-field count to ViewDataBinding, then assigns every
 * field once. Three fields share the RecyclerView type and several share LinearLayout, so correct
 * wiring depends on argument order rather than on type checks.
 */
package com.welvanor.party.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class AbstractPhotoPickerBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout adZone;

    @NonNull
    public final LinearLayout btnAlbum;

    @NonNull
    public final CardView cvDone;

    @NonNull
    public final FloatingActionButton fab;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final LinearLayout layoutAlbums;

    @NonNull
    public final LinearLayout layoutImages;

    /**
     * Typed to the Facebook Audience Network layout class, so that library must be on the
     * classpath for this class to load.
     */
    @NonNull
    public final com.facebook.ads.NativeAdLayout nativeBannerAdContainer;

    /**
     * Typed to the app's own template view, so the subclass cast fails at construction if the
     * layout holds a different view class at that slot.
     */
    @NonNull
    public final com.welvanor.party.party_nativeAdTemplates.PartyTemplateView nativeTemplate;

    @NonNull
    public final ProgressBar pbLoading;

    @NonNull
    public final RecyclerView rvAlbums;

    @NonNull
    public final RecyclerView rvPhotos;

    @NonNull
    public final RecyclerView rvSelectedPhotos;

    /**
     * Declared as a plain View, so any view class in the layout satisfies this field.
     */
    @NonNull
    public final View separator;

    @NonNull
    public final TextView tvSelection;

    @NonNull
    public final TextView tvTitle;

    /**
     * The three RecyclerView parameters arrive as rvAlbums, rvPhotos, rvSelectedPhotos in that
     * order; because they share a type, swapping any two compiles but shows one list's data in
     * another's view.
     */
    protected AbstractPhotoPickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         LinearLayout adZone, LinearLayout btnAlbum, CardView cvDone,
                                         FloatingActionButton fab, ImageView ivArrow, ImageView ivBack,
                                         LinearLayout layoutAlbums, LinearLayout layoutImages, LinearLayout lladzone,
                                         com.facebook.ads.NativeAdLayout nativeBannerAdContainer, com.welvanor.party.party_nativeAdTemplates.PartyTemplateView nativeTemplate, ProgressBar pbLoading,
                                         RecyclerView rvAlbums, RecyclerView rvPhotos, RecyclerView rvSelectedPhotos,
                                         View separator, final Toolbar tb, TextView tvSelection, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adZone = adZone;
        this.btnAlbum = btnAlbum;
        this.cvDone = cvDone;
        this.fab = fab;
        this.ivArrow = ivArrow;
        this.ivBack = ivBack;
        this.layoutAlbums = layoutAlbums;
        this.layoutImages = layoutImages;
        this.nativeBannerAdContainer = nativeBannerAdContainer;
        this.nativeTemplate = nativeTemplate;
        this.pbLoading = pbLoading;
        this.rvAlbums = rvAlbums;
        this.rvPhotos = rvPhotos;
        this.rvSelectedPhotos = rvSelectedPhotos;
        this.separator = separator;
        this.tvSelection = tvSelection;
        this.tvTitle = tvTitle;
    }

}
