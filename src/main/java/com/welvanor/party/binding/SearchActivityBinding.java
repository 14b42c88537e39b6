/*
 * Holds the search screen's views and two included bindings as public, non-null final fields, each
 * set once by a subclass through one long positional constructor. Most parameters have names that
 * differ from the fields they fill, so the field name, not the parameter name, tells what a slot
 * is. The toolbar argument is taken but not stored.
 */
package com.welvanor.party.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welvanor.party.party_nativeAdTemplates.PartyTemplateView;

/**
 * Base for the search screen: lists, search, loading indicators, ad slots and two included error
 * layouts.
 */
public abstract class SearchActivityBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout adContainer;

  @NonNull
  public final FloatingActionButton scrollTopButton;

  @NonNull
  public final ImageView backButton;

  /**
   * This and noInternetBinding are bindings of included layouts, not views.
   */
  @NonNull
  public final ConnectionErrorBinding connectionErrorBinding;

  @NonNull
  public final NoInternetBindingBase noInternetBinding;

  @NonNull
  public final LinearLayout loadMoreRetryLayout;

  @NonNull
  public final LinearLayout noResultLayout;

  @NonNull
  public final LinearLayout adLayout;

  @NonNull
  public final NativeAdLayout fbNativeBannerContainer;

  @NonNull
  public final PartyTemplateView templateView;

  /**
   * loadingBar and progressBar are separate ProgressBars. Their constructor position alone decides
   * which view each gets.
   */
  @NonNull
  public final ProgressBar loadMoreProgress;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView suggestionList;

  @NonNull
  public final RecyclerView videoList;

  @NonNull
  public final View divider;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TextView noResultText;

  @NonNull
  public final TextView loadMoreRetryButton;

  /**
   * Parameter order is a positional contract with the casting subclass. Neighbours share types
   * (several LinearLayouts, two ProgressBars, two RecyclerViews, two TextViews), so a swap
   * compiles silently.
   */
  protected SearchActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adZone, FloatingActionButton floatingButton, ImageView imageView,
      ConnectionErrorBinding connectionErrorBinding, NoInternetBindingBase noInternetBinding,
      LinearLayout listContainer, LinearLayout bannerContainer, LinearLayout actionContainer,
      NativeAdLayout nativeAdLayout, PartyTemplateView nativeTemplate, ProgressBar loadingBar,
      ProgressBar progressBar, RecyclerView recyclerView, RecyclerView categoryRecyclerView,
      View divider, SearchView searchView, Toolbar toolbar, TextView emptyText,
      TextView titleText) {
    // The local field count goes to ViewDataBinding unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    // adZone lands in adContainer, which is a separate field from adLayout.
    this.adContainer = adZone;
    this.scrollTopButton = floatingButton;
    this.backButton = imageView;
    this.connectionErrorBinding = connectionErrorBinding;
    this.noInternetBinding = noInternetBinding;
    // listContainer, bannerContainer and actionContainer fill loadMoreRetryLayout, noResultLayout
    // and adLayout, in that order.
    this.loadMoreRetryLayout = listContainer;
    this.noResultLayout = bannerContainer;
    this.adLayout = actionContainer;
    this.fbNativeBannerContainer = nativeAdLayout;
    this.templateView = nativeTemplate;
    this.loadMoreProgress = loadingBar;
    this.progressBar = progressBar;
    // The first RecyclerView argument becomes suggestionList and the second becomes videoList.
    this.suggestionList = recyclerView;
    this.videoList = categoryRecyclerView;
    this.divider = divider;
    this.searchView = searchView;
    // emptyText fills noResultText and titleText fills loadMoreRetryButton, so the second TextView
    // slot is the retry control.
    this.noResultText = emptyText;
    this.loadMoreRetryButton = titleText;
  }
}
