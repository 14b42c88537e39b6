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
 * Base for the home screen: lists, search, loading indicators, ad slots and two included error
 * layouts.
 */
public abstract class HomeFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout adZone;

  @NonNull
  public final FloatingActionButton floatingButton;

  @NonNull
  public final ImageView imageView;

  /**
   * This and noInternetBinding are bindings of included layouts, not views.
   */
  @NonNull
  public final ConnectionErrorBinding connectionErrorBinding;

  @NonNull
  public final ConnectionProblemBindingBase noInternetBinding;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final LinearLayout bannerContainer;

  @NonNull
  public final NativeAdLayout nativeAdLayout;

  @NonNull
  public final PartyTemplateView nativeTemplate;

  /**
   * loadingBar and progressBar are separate ProgressBars. Their constructor position alone decides
   * which view each gets.
   */
  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView categoryRecyclerView;

  @NonNull
  public final View divider;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView titleText;

  /**
   * Parameter order is a positional contract with the casting subclass. Neighbours share types
   * (several LinearLayouts, two ProgressBars, two RecyclerViews, two TextViews), so a swap
   * compiles silently.
   */
  protected HomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adZone, FloatingActionButton floatingButton, ImageView imageView,
      ConnectionErrorBinding connectionErrorBinding, ConnectionProblemBindingBase noInternetBinding,
      LinearLayout listContainer, LinearLayout bannerContainer, LinearLayout actionContainer,
      NativeAdLayout nativeAdLayout, PartyTemplateView nativeTemplate, ProgressBar loadingBar,
      ProgressBar progressBar, RecyclerView recyclerView, RecyclerView categoryRecyclerView,
      View divider, SearchView searchView, Toolbar toolbar, TextView emptyText,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adZone = adZone;
    this.floatingButton = floatingButton;
    this.imageView = imageView;
    this.connectionErrorBinding = connectionErrorBinding;
    this.noInternetBinding = noInternetBinding;
    this.listContainer = listContainer;
    this.bannerContainer = bannerContainer;
    this.nativeAdLayout = nativeAdLayout;
    this.nativeTemplate = nativeTemplate;
    this.loadingBar = loadingBar;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.categoryRecyclerView = categoryRecyclerView;
    this.divider = divider;
    this.searchView = searchView;
    this.emptyText = emptyText;
    this.titleText = titleText;
  }
}
