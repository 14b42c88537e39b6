/*
 * Declares an abstract binding base for a list screen layout. It keeps the layout's list, loaders,
 * buttons and ad containers as public final fields, along with two nested bindings. A subclass
 * finds all the views and calls the constructor once. The constructor hands bindingComponent, root
 * and localFieldCount to ViewDataBinding, stores the views it keeps, and does no other work.
 */
package com.welvanor.party.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.ads.NativeAdLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welvanor.party.party_nativeAdTemplates.PartyTemplateView;

public abstract class StatusListBaseBinding extends ViewDataBinding {
   public final LinearLayout bannerFrame;
   public final FloatingActionButton scrollTopButton;
   public final FloatingActionButton fabSort;
   public final ImageView navButton;
   /**
    * These two fields hold bindings of included layouts, not views. StatusListBinding links them
    * with setContainedBinding and passes invalidation, execution and pending checks on to them.
    */
   public final ConnectionErrorBinding connectionProblemLayout;
   public final NoInternetBindingBase noInternetLayout;
   public final LinearLayout networkErrorLayout;
   public final LinearLayout searchLayout;
   public final LinearLayout bannerContainer;
   public final LottieAnimationView statusSaverButton;
   public final NativeAdLayout nativeBannerContainer;
   public final PartyTemplateView gntTemplateView;
   public final ProgressBar bottomLoader;
   public final ProgressBar loadingProgress;
   public final RecyclerView recyclerView;
   public final View separator;
   public final FrameLayout statusBarLayout;
   public final SwipeRefreshLayout swipeRefresh;
   public final TextView retryMoreText;

   /**
    * Several fields do not share their parameter's name. adZone is stored as bannerFrame, fab as
    * scrollTopButton, tryMoreLayout as networkErrorLayout, adZoneLayout as bannerContainer,
    * statusSaverAnimation as statusSaverButton, nativeBannerAdView as nativeBannerContainer,
    * nativeTemplate as gntTemplateView, loadMoreProgress as bottomLoader and videoList as
    * recyclerView. The three ProgressBar parameters are adjacent, so swapping them still compiles.
    */
   protected StatusListBaseBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout adZone, FloatingActionButton fab, FloatingActionButton fabSort, ImageView navButton, ImageView searchIcon, ConnectionErrorBinding connectionProblemLayout, NoInternetBindingBase noInternetLayout, LinearLayout tryMoreLayout, LinearLayout appUpdateLayout, LinearLayout searchLayout, LinearLayout adZoneLayout, LottieAnimationView statusSaverAnimation, NativeAdLayout nativeBannerAdView, PartyTemplateView nativeTemplate, ProgressBar loadMoreProgress, ProgressBar retryLoader, ProgressBar loadingProgress, RecyclerView videoList, View separator, FrameLayout statusBarLayout, SwipeRefreshLayout swipeRefresh, Toolbar toolbar, TextView restartText, TextView retryMoreText, TextView tryMoreText) {
      super(bindingComponent, root, localFieldCount);
      this.bannerFrame = adZone;
      this.scrollTopButton = fab;
      this.fabSort = fabSort;
      this.navButton = navButton;
      this.connectionProblemLayout = connectionProblemLayout;
      this.noInternetLayout = noInternetLayout;
      this.networkErrorLayout = tryMoreLayout;
      this.searchLayout = searchLayout;
      this.bannerContainer = adZoneLayout;
      this.statusSaverButton = statusSaverAnimation;
      this.nativeBannerContainer = nativeBannerAdView;
      this.gntTemplateView = nativeTemplate;
      this.bottomLoader = loadMoreProgress;
      this.loadingProgress = loadingProgress;
      this.recyclerView = videoList;
      this.separator = separator;
      this.statusBarLayout = statusBarLayout;
      this.swipeRefresh = swipeRefresh;
      this.retryMoreText = retryMoreText;
   }
}
