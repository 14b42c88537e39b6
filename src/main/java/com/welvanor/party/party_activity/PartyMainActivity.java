/*
 * Runs the home screen: a two-column grid of videos paged from a server, with native ad slots
 * mixed in, plus banner, interstitial and exit-dialog ads from two ad libraries picked by flags in
 * PartyAppPreferences. onCreate wires the views and requests the first page, then initAds starts
 * the banner chain, a 500 ms timer that preloads the main interstitial, and a Firebase Remote
 * Config fetch that rewrites those flags. Navigation runs through strClickButton: a handler stores
 * a key, and showInterstitialAd either shows a loaded interstitial, whose dismiss listener later
 * calls openNextScreen, or calls openNextScreen at once. The scroll listener, sort actions and
 * both network response paths share the paging flags and loadedVideoIds.
 */
package com.welvanor.party.party_activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.volley.toolbox.Volley;
import com.google.android.gms.tasks.Task;
import com.tooltip.Tooltip;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welvanor.party.PartyMyApplication;
import com.welvanor.party.adapter.HomeTemplateListAdapter;
import com.welvanor.party.binding.AbstractDrawerBinding;
import com.welvanor.party.binding.AdContainerBinding;
import com.welvanor.party.binding.ExitInterstitialBindingBase;
import com.welvanor.party.binding.PolicyDialogBaseBinding;
import com.welvanor.party.binding.SortOptionsBinding;
import com.welvanor.party.fragment.SearchDialogFragment;
import com.welvanor.party.party_globals.PartyGlobals;
import com.welvanor.party.party_model.PartyModelVideoList;
import com.welvanor.party.party_model.PartyVideoPageResponse;
import com.welvanor.party.party_model.SearchJsonModel;
import com.welvanor.party.party_model.VideoCategory;
import com.welvanor.party.party_nativeAdTemplates.PartyNativeAds;
import com.welvanor.party.party_utils.PartyAppOpenManager;
import com.welvanor.party.party_utils.PartyAppPreferences;
import com.welvanor.party.party_utils.PartyNotificationClearService;
import com.welvanor.party.partyretrofit.PartyRetrofitClient;
import com.welvanor.party.partyretrofit.PartyRetrofitInterfaces;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;

import org.json.JSONException;
import org.json.JSONObject;

import party.lyrical.ly.video.status.maker.R;

public class PartyMainActivity extends AppCompatActivity {
    /**
     * Grid backing list in display order. It can hold a blank PartyModelVideoList at index 0,
     * video models, null placeholders for ad slots still loading, and loaded NativeAd or
     * UnifiedNativeAd objects that replace those nulls; resetList and onDestroy destroy the ad
     * objects found here.
     */
    private ArrayList<Object> videoItems = new ArrayList<>();
    /**
     * Filled only by the first successful page response while it is empty, and resetList does not
     * clear it, so later pages and sort changes keep the first category set; searchDialog and
     * openNextScreen serialise it with Gson.
     */
    public ArrayList<VideoCategory> categoryArrayList = new ArrayList<>();
    /**
     * Search suggestions taken from the cache or a fresh download; passed as JSON to the search
     * and category screens.
     */
    public ArrayList<String> searchArrayList = new ArrayList<>();
    /**
     * Ids of every video received since the last resetList. getLoadedIdsString joins them for the
     * video_loaded_ids parameter of each next-page request, while first-page requests send an
     * empty string instead.
     */
    private ArrayList<Integer> loadedVideoIds = new ArrayList<>();
    public HomeTemplateListAdapter adapterVideoList;
    /**
     * The Retrofit request in flight. loadVideos cancels it before starting another, and the
     * callback's onFailure ignores cancelled calls, so only the newest request changes the list
     * and loading state.
     */
    private Call<PartyVideoPageResponse> videoListCall;
    /**
     * Index into videoItems or into categoryArrayList, depending on strClickButton; openNextScreen
     * bounds-checks it and treats -1 as no selection, and onResume rebinds the item at this
     * position.
     */
    public int clickPosition = 0;
    /**
     * Set by sortBy and cleared only by a successful page response. While true the scroll listener
     * does not page, and reaching position 0 of the grid calls resetList.
     */
    private boolean sortPending = false;
    /**
     * True from a swipe refresh until its response or failure; resetList then skips the central
     * spinner because the swipe spinner is already visible, and the scroll listener does not page.
     */
    private boolean refreshing = false;
    /**
     * True while a next-page request is pending. A failed page clears it without showing any error
     * view; only the offline path leaves it true, which makes showEmptyState pick
     * networkErrorLayout.
     */
    private boolean loadingNextPage = false;
    /**
     * Recomputed from every successful page: true only when that page came back full, which the
     * scroll listener requires before it requests another page.
     */
    private boolean hasMorePages = false;
    /**
     * Taken from the first successful response and kept for the life of the activity; 0 means no
     * page has been parsed yet.
     */
    private int pageSize = 0;

    private AbstractDrawerBinding binding;
    private Activity activity;
    /**
     * Full-screen holding dialog shown while the exit interstitial plays; the interstitial
     * listeners read its binding to reveal the exit view and fade in the exit text.
     */
    Dialog exitInterstitialDialog;
    ExitInterstitialBindingBase exitInterstitialBinding;
    SearchDialogFragment searchFragment;
    Tooltip tooltip;

    /**
     * True from the moment the timer starts a main interstitial load until that ad is shown or
     * fails to load.
     */
    private boolean adRequested = false;
    /**
     * Set in onPause and cleared in onResume; both the preload timer and showInterstitialAd do
     * nothing while it is true, so no ad is loaded or shown with the screen in the background.
     */
    private boolean paused = false;
    /**
     * Value sent as sort_by: popular, newest, oldest or random, changed only by the four sort
     * handlers.
     */
    private String sortOrder = "random";

    /**
     * Key naming the pending action: ExitApp, resume, rvVideoList, SearchVid, llMyVideoNav,
     * VideoCat, llFavouritesNav, StatusSaver or other. openNextScreen routes on it and clears it;
     * a key with no branch there, such as other or ExitApp, leads to no screen.
     */
    public String strClickButton = "";
    /**
     * Search text sent to PartySearchActivity with the SearchVid route.
     */
    public String strSearch = "";
    private FirebaseRemoteConfig remoteConfig;
    /**
     * Two-column staggered grid; its per-column position arrays are read at index 0, the first
     * column, by the scroll listener and sortBy.
     */
    private StaggeredGridLayoutManager layoutManager;

    /**
     * Main Facebook interstitial, used while isGoogleInterEnabled is false; loadInterstitialAd
     * replaces it with a new object on each timer preload.
     */
    private InterstitialAd mainFbInterstitial;

    /**
     * Separate interstitials for the share flow: loaded by shareApp before the chooser opens and
     * shown in onActivityResult, with only the one for the current network created.
     */
    private InterstitialAd shareFbInterstitial;
    /**
     * Facebook native ad for the exit dialog, loaded at start and recreated after each dismissal
     * of the exit dialog.
     */
    private NativeAd exitNativeAd;

    /**
     * Google exit ad view, inflated once in initAds and moved into each new exit dialog; it keeps
     * showing the last ad bound into it.
     */
    private UnifiedNativeAdView nativeAdView;
    /**
     * Last Google exit native ad; bindUnifiedNativeAdView reads this field rather than a
     * parameter, so it must be assigned before binding.
     */
    private UnifiedNativeAd unifiedNativeAd;
    private UnifiedNativeAd exitUnifiedNativeAd;
    /**
     * Current Google banner; null before loadBannerAd or after hideAds destroyed it, which makes
     * onPause and onResume skip it.
     */
    private com.google.android.gms.ads.AdView bannerAdView;
    private com.google.android.gms.ads.InterstitialAd mainGmsInterstitial;
    private com.google.android.gms.ads.InterstitialAd shareGmsInterstitial;
    /**
     * Runs adTimerTask every 500 ms from initAds until onDestroy cancels it.
     */
    private Timer timer;

    /**
     * Set once in onResume when no splash ad is showing on API 21 or higher; only that same check
     * reads it.
     */
    private boolean permissionChecked = false;

    private TimerTask adTimerTask;

    /**
     * The task is only scheduled by initAds and runs on the Timer's background thread, so it reads
     * preferences there and leaves the actual ad loading to loadInterstitialAd.
     */
    public PartyMainActivity() {
        // Preloads the main interstitial shortly before the ad interval has passed
        this.adTimerTask = new TimerTask() {
            @Override
            public void run() {
                if (PartyAppPreferences.getAdShow(PartyMainActivity.this)) {
                    // Preloads once the time since the last interstitial passes the configured
                    // interval minus 9500 ms. The task runs every 500 ms. For an interval of 30000
                    // ms, a load is requested about 20500 ms after the last ad. adRequested keeps
                    // later ticks from starting a second load until an ad has been shown or has
                    // failed to load, and paused stops loads while the screen is in the background.
                    if (System.currentTimeMillis() - PartyAppPreferences.getLastAdDate(PartyMainActivity.this.activity) > PartyAppPreferences.getAdDuration(PartyMainActivity.this) - 9500 && !PartyMainActivity.this.adRequested && !paused) {
                        adRequested = true;
                        loadInterstitialAd();
                    }
                }
            }
        };
    }

    /**
     * Creates a fresh main interstitial for whichever network isGoogleInterEnabled selects at call
     * time, then posts the load to the UI thread because the caller is the timer thread. Reading
     * the flag on each call lets a Remote Config change apply from the next preload.
     */
    private void loadInterstitialAd() {
        if (PartyAppPreferences.getAdShow(PartyMainActivity.this)) {
            if (!PartyAppPreferences.isGoogleInterEnabled(activity)){
                mainFbInterstitial = new InterstitialAd(this, getResources().getString(R.string.fb_PartyMainActivity_inter));
                runOnUiThread(() -> loadFbInterstitialAd());
            }else{
                mainGmsInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
                mainGmsInterstitial.setAdUnitId(getString(R.string.gl_PartyMainActivity_inter));
                runOnUiThread(() -> loadGmsInterstitial());
            }
        }
    }

    /**
     * Scroll-to-top button handler; the scroll listener then hides the button once the top item is
     * within the first six positions and runs a pending sort reset at position 0.
     */
    private void scrollToTop(View view) {
        PartyGlobals.playSound(activity, R.raw.button_tap);
        binding.header.recyclerView.smoothScrollToPosition(0);
    }

    /**
     * First step of the Google banner chain: a loaded banner replaces the contents of bannerFrame
     * and shows the container, while a failed one empties the frame and falls back to
     * loadNativeBannerGms, which shows a native template in the same area.
     */
    private void loadBannerAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        final com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(this);
        bannerAdView = adView;
        adView.setAdUnitId(getString(R.string.gl_PartyMainActivity_banner));
        adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        adView.loadAd(adRequest);
        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                binding.header.bannerContainer.setVisibility(View.GONE);
                binding.header.bannerFrame.removeAllViews();
                loadNativeBannerGms();
                Log.d("checkads","banner : "+loadAdError);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                binding.header.bannerFrame.removeAllViews();
                binding.header.bannerFrame.addView(adView);
                binding.header.bannerContainer.setVisibility(View.VISIBLE);
                Log.d("checkads","banner : AdLoaded");
            }
        });
    }

    /**
     * First step of the Facebook banner chain: a native banner is tried first, and on error
     * loadFacebookBannerAd tries a standard 50 dp banner instead.
     */
    private void loadNativeBannerAd() {
        final NativeBannerAd nativeBanner = new NativeBannerAd(this,getResources().getString(R.string.fb_PartyMainActivityy_Native_banner));
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                loadFacebookBannerAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Callbacks for any ad other than this request's own object are ignored.
                if (nativeBanner != ad) {
                    return;
                }
                PartyMainActivity.this.binding.header.nativeBannerContainer.setVisibility(View.VISIBLE);
                addNativeBannerView(nativeBanner);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
            }
        };
        nativeBanner.loadAd((nativeBanner.buildLoadAdConfig()).withAdListener(nativeAdListener).build());
    }

    /**
     * Search opens only after categories have arrived, since the dialog is handed
     * categoryArrayList as JSON.
     */
    private void onSearchClick(View view) {
        if (this.categoryArrayList.size() > 0) {
            PartyGlobals.playSound(this.activity, R.raw.button_tap);
            searchDialog();
        }
    }

    /**
     * Last fallback of the Facebook chain: on error the banner area is hidden and emptied; on
     * success the banner replaces the frame contents and the Google template view is hidden.
     */
    private void loadFacebookBannerAd() {
        com.facebook.ads.AdView adViewFb = new com.facebook.ads.AdView(this, getResources().getString(R.string.fb_PartyMainActivity_banner), AdSize.BANNER_HEIGHT_50);
        AdListener bannerAdListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                PartyMainActivity.this.binding.header.bannerContainer.setVisibility(View.GONE);
                PartyMainActivity.this.binding.header.bannerFrame.removeAllViews();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                PartyMainActivity.this.binding.header.bannerContainer.setVisibility(View.VISIBLE);
                PartyMainActivity.this.binding.header.bannerFrame.removeAllViews();
                PartyMainActivity.this.binding.header.bannerFrame.addView(adViewFb);
                PartyMainActivity.this.binding.header.bannerFrame.setVisibility(View.VISIBLE);
                PartyMainActivity.this.binding.header.gntTemplateView.setVisibility(View.GONE);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        adViewFb.loadAd(adViewFb.buildLoadAdConfig().withAdListener(bannerAdListener).build());
    }

    /**
     * Starts loading the share interstitial, then opens a chooser for a plain-text message made of
     * share_text, a blank line and the store path. Request code 100 lets onActivityResult show
     * that interstitial when the user returns; if starting the chooser throws, a toast is shown
     * instead.
     */
    private void shareApp() {
        try {
            loadShareInterstitial();
            String messageText = getString(R.string.share_text)
                    + "\n\n" + getResources().getString(R.string.app_playstore_path);
            Intent shareIntent = new Intent("android.intent.action.SEND");
            shareIntent.setType("text/plain");
            shareIntent.putExtra("android.intent.extra.SUBJECT", getString(R.string.app_name));
            shareIntent.putExtra("android.intent.extra.TEXT", messageText);
            activity.startActivityForResult(Intent.createChooser(shareIntent,
                    activity.getResources().getString(R.string.app_name)), 100);
        } catch (Exception error) {
            Toast.makeText(activity, "No Application Found to Open", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Ad set-up run once from onCreate after remoteConfig is assigned. Banners follow
     * isGoogleBannerEnabled, the preload timer starts whether or not ads are on because its task
     * checks getAdShow on each tick, and the exit native ad follows isGoogleNativeEnabled. Fetched
     * values are written into preferences, so they affect later checks but not the choices already
     * made here.
     */
    private void initAds() {
        Log.d("checkads","isAdShow "+PartyAppPreferences.getAdShow(this));
        if (PartyAppPreferences.getAdShow(this)) {
            Log.d("checkads","isisgooglebanner "+PartyAppPreferences.isGoogleBannerEnabled(this));
            if (PartyAppPreferences.isGoogleBannerEnabled(this)) {
                loadBannerAd();
            } else {
                loadNativeBannerAd();
            }
        }else{
            binding.header.bannerFrame.setVisibility(View.GONE);
            binding.header.gntTemplateView.setVisibility(View.GONE);
        }
        timer = new Timer("MainActivity");
        timer.schedule(adTimerTask, 500, 500);
        if (PartyAppPreferences.getAdShow(this)) {
            if (PartyAppPreferences.isGoogleNativeEnabled(activity)) {
                nativeAdView = (UnifiedNativeAdView) activity.getLayoutInflater()
                        .inflate(R.layout.layout_native_google_download, null);
                loadExitNativeAd();
            }else{
                loadFbExitNativeAd();
            }
        }
        // Firebase fetch with a cache expiration of 3600 seconds: a cached result younger than
        // that is reused instead of a network request, and onRemoteConfigFetched runs on this
        // activity's thread when it completes.
        remoteConfig.fetch(3600).addOnCompleteListener(this, task -> onRemoteConfigFetched(task));
    }

    /**
     * Plain exit dialog: banners are torn down while it is open and restored by the outside-tap
     * and cvNo handlers, cvYes leaves the app, and every dismissal triggers onExitDialogDismissed,
     * which reloads the exit native ad for next time.
     */
    private void showExitDialog() {
        final AdContainerBinding dialogExitBinding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                R.layout.dialog_layout_exit_app, null, false);
        final Dialog dialog = new Dialog(activity, R.style.MyAlertDialog);
        dialog.setContentView(dialogExitBinding.getRoot());
        dialog.setCancelable(true);
        // The dialog is shown only while the activity is not finishing; the listeners and ad
        // set-up below run either way.
        if (!isFinishing())
            dialog.show();
        hideAds();
        dialog.setOnDismissListener(dialogInterface -> onExitDialogDismissed(dialogInterface));
        // A null listener still marks contentLayout clickable, so taps inside the card are
        // consumed and do not reach rootLayout's cancel handler.
        dialogExitBinding.contentLayout.setOnClickListener(null);
        dialogExitBinding.rootLayout
                .setOnClickListener(view -> onExitDialogCancel(dialog, view));

        if (PartyAppPreferences.getAdShow(activity)) {
            if (!PartyAppPreferences.isGoogleNativeEnabled(activity)) {
                if (exitNativeAd != null) {
                    populateFbNativeAd(exitNativeAd, dialogExitBinding);
                }
            }else{
                if (nativeAdView != null) {
                    // An Android view can have only one parent, so the shared nativeAdView is
                    // detached from the previous exit dialog before being added to this one.
                    if (nativeAdView.getParent() != null) {
                        ((ViewGroup) nativeAdView.getParent()).removeView(nativeAdView);
                    }
                    dialogExitBinding.adFrame.addView(nativeAdView);
                }
            }
        }else{
            // With ads off, the ad area is removed from the layout.
            dialogExitBinding.adMediaFrame.setVisibility(View.GONE);
        }
        dialogExitBinding.cvNo
                .setOnClickListener(view -> onExitDialogYes(dialog, view));
        dialogExitBinding.cvYes
                .setOnClickListener(view -> onGoHomeClick(dialog, view));
    }

    /**
     * Binds a Google native ad into the banner-area template view using the PartyNativeAds style;
     * called from loadNativeBannerGms when its ad arrives.
     */
    private void bindNativeTemplateAd(final UnifiedNativeAd nativeAd) {
        PartyNativeAds templateStyle = new PartyNativeAds.Holder().getInstance();
        binding.header.gntTemplateView.setStyles(templateStyle);
        binding.header.gntTemplateView.setNativeAd(nativeAd);
    }

    /**
     * Back-press exit with ads on. It uses the timer's gate: with getAdDuration 30000 and the last
     * ad 25000 ms ago, 25000 > 20500 passes. If the current network's main interstitial is loaded,
     * the full-screen holding dialog appears, the ad is shown 500 ms later, and its listener
     * finishes the exit because strClickButton is ExitApp. Every other case falls back to
     * showExitDialog.
     */
    private void showExitInterstitialOrDialog() {
        long elapsedSinceLastAd = System.currentTimeMillis() - PartyAppPreferences.getLastAdDate(activity);
        if (PartyAppPreferences.getAdShow(activity)) {
            if (elapsedSinceLastAd > PartyAppPreferences.getAdDuration(this) - 9500) {
                if (!PartyAppPreferences.isGoogleInterEnabled(activity)) {
                    if (mainFbInterstitial != null && mainFbInterstitial.isAdLoaded()) {
                        // Resetting adRequested lets the timer preload the next ad, and stamping
                        // the time restarts the interval measured by every gate.
                        adRequested = false;
                        PartyAppPreferences.setLastAdDate(activity, System.currentTimeMillis());
                        showExitInterstitialDialog();
                        new Handler().postDelayed(() -> showFbInterstitial(), 500);
                        return;
                    }
                }else{
                    if (mainGmsInterstitial != null && mainGmsInterstitial.isLoaded()) {
                        adRequested = false;
                        PartyAppPreferences.setLastAdDate(activity, System.currentTimeMillis());
                        showExitInterstitialDialog();
                        new Handler().postDelayed(() -> showGmsInterstitial(), 500);
                        return;
                    }

                }
            }
        }
        showExitDialog();
    }

    /**
     * Fills the exit dialog's Facebook container with a fresh native layout. unregisterView first
     * releases the ad from views of an earlier dialog so it can be registered against this one.
     */
    private void populateFbNativeAd(NativeAd nativeAdFb, AdContainerBinding binding) {
        nativeAdFb.unregisterView();
        LinearLayout nativeAdLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.layout_native_fb_download, binding.fbNativeContainer, false);
        binding.fbNativeContainer.addView(nativeAdLayout);

        LinearLayout nativeAdUnit = nativeAdLayout.findViewById(R.id.native_ad_unit);
        LinearLayout adChoicesContainer = nativeAdLayout.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAdFb, binding.fbNativeContainer);

        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        MediaView nativeAdIcon = nativeAdLayout.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = nativeAdLayout.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = nativeAdLayout.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = nativeAdLayout.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = nativeAdLayout.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = nativeAdLayout.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = nativeAdLayout.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAdFb.getAdvertiserName());
        nativeAdBody.setText(nativeAdFb.getAdBodyText());
        nativeAdSocialContext.setText(nativeAdFb.getAdSocialContext());

        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // the ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeAdFb.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAdFb.getAdCallToAction());
        sponsoredLabel.setText(nativeAdFb.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and call-to-action take clicks; the media and icon views are passed so
        // the SDK draws the ad's media into them.
        nativeAdFb.registerViewForInteraction(nativeAdLayout, nativeAdMedia, nativeAdIcon, clickableViews);
        nativeAdUnit.setVisibility(View.VISIBLE);
    }

    /**
     * Listener and load for the main Facebook interstitial. The displayed and dismissed callbacks
     * branch on strClickButton: the exit flow reveals the holding dialog's content 500 ms after
     * display and closes the app after dismissal, while any other key makes dismissal call
     * openNextScreen to finish the navigation the ad held back.
     */
    private void loadFbInterstitialAd() {
        InterstitialAd.InterstitialAdLoadConfigBuilder interstitialLoadBuilder = mainFbInterstitial.buildLoadAdConfig();
        interstitialLoadBuilder.withAdListener(new AbstractAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                super.onError(ad, adError);
                // A failed load lets the timer request another one.
                adRequested = false;
            }

            // Swaps the holding dialog from its loading state to its main layout; reached only in
            // the exit flow, after showExitInterstitialDialog has created the binding.
            private void showExitView() {
                exitInterstitialBinding.loadingIndicator.smoothToHide();
                exitInterstitialBinding.tvLoading.setVisibility(View.GONE);
                exitInterstitialBinding.layoutMain.setVisibility(View.VISIBLE);
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                super.onInterstitialDisplayed(ad);
                if (strClickButton.equalsIgnoreCase("ExitApp")) {
                    new Handler().postDelayed(() -> showExitView(), 500);
                }
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                super.onInterstitialDismissed(ad);
                // Cleared on dismissal, ending the suppression set when the ad was shown.
                PartyAppOpenManager.isAdSuppressed = false;
                if (!strClickButton
                        .equalsIgnoreCase("ExitApp")) {
                    openNextScreen();
                } else {
                    // Clearing the key first keeps any later dismissal or navigation from being
                    // treated as an exit.
                    strClickButton = "";
                    // Both fields are null unless showExitInterstitialDialog ran; in that case the
                    // app is not closed here.
                    if (exitInterstitialDialog != null && exitInterstitialBinding != null) {
                        Animation clickAnim = AnimationUtils.loadAnimation(activity, R.anim.transparent_to_visible);
                        exitInterstitialBinding.tvExitText.startAnimation(clickAnim);
                        exitInterstitialBinding.tvExitText.setVisibility(View.VISIBLE);
                        clickAnim.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // Closes the app 250 ms after the exit text has faded in.
                                new Handler().postDelayed(PartyMainActivity.this::exitApp, 250);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                    }
                }
            }

        });
        mainFbInterstitial.loadAd(interstitialLoadBuilder.build());
    }

    /**
     * Privacy dialog shown at start until accepted; it cannot be cancelled, so the user must
     * accept or leave the app.
     */
    @SuppressLint("WrongConstant")
    private void showPrivacyDialog() {
        PolicyDialogBaseBinding dialogPrivacyBinding = DataBindingUtil
                .inflate(LayoutInflater.from(activity),
                        R.layout.dialog_privacy_pliocy, null, false);
        final Dialog dialog = new Dialog(activity,
                R.style.PolicyDialog);
        dialog.setCancelable(false);
        dialog.setContentView(dialogPrivacyBinding.getRoot());
        if (!isFinishing())
            dialog.show();
        // TextView supports inter-word justification from API 26; older versions fall back to
        // justifyText, which widens spaces with spans.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            dialogPrivacyBinding.tvParagraphOne
                    .setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
            dialogPrivacyBinding.tvParagraphTwo
                    .setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
            dialogPrivacyBinding.tvParagraphThree
                    .setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
            dialogPrivacyBinding.tvParagraphFour
                    .setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
        } else {
            justifyText(dialogPrivacyBinding.tvParagraphOne);
            justifyText(dialogPrivacyBinding.tvParagraphTwo);
            justifyText(dialogPrivacyBinding.tvParagraphThree);
            justifyText(dialogPrivacyBinding.tvParagraphFour);
        }

        // Null listeners still make these views clickable, so taps on the dialog background and
        // card are consumed and nothing behind them reacts.
        dialogPrivacyBinding.dialogRoot
                .setOnClickListener(null);
        dialogPrivacyBinding.dialogCard
                .setOnClickListener(null);
        dialogPrivacyBinding.btnExit
                .setOnClickListener(view -> onPrivacyExit(dialog, view));
        dialogPrivacyBinding.btnAccept
                .setOnClickListener(view -> onPrivacyAccept(dialog, view));
    }

    /**
     * Picks the view to show: networkErrorLayout during paging, otherwise connectionProblemLayout for a
     * failed request or noInternetLayout when offline. The retry listeners are set again on every
     * call.
     */
    @SuppressLint("SetTextI18n")
    private void showEmptyState(boolean isError) {
        View currentView = (!loadingNextPage) ? ((!isError) ? binding.header.noInternetLayout.llNoFavourites
                : binding.header.connectionProblemLayout.rootLayout) : binding.header.networkErrorLayout;
        currentView.setVisibility(View.VISIBLE);

        binding.header.noInternetLayout.cardTryAgain
                .setOnClickListener(view -> onOfflineRetryClick(view));
        binding.header.connectionProblemLayout.tryAgainCard
                .setOnClickListener(view -> onErrorRetryClick(view));
        binding.header.retryMoreText
                .setOnClickListener(view -> onLoadMoreClick(view));
    }

    /**
     * Google counterpart of loadFbInterstitialAd with the same strClickButton handling: onAdOpened
     * plays the role of the displayed callback and onAdClosed that of the dismissed one, and a
     * failed load clears adRequested.
     */
    private void loadGmsInterstitial() {
        mainGmsInterstitial.loadAd(new AdRequest.Builder().build());
        mainGmsInterstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                adRequested = false;
            }

            private void showExitView() {
                exitInterstitialBinding.loadingIndicator.smoothToHide();
                exitInterstitialBinding.tvLoading.setVisibility(View.GONE);
                exitInterstitialBinding.layoutMain.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                PartyAppOpenManager.isAdSuppressed = false;
                if (!strClickButton
                        .equalsIgnoreCase("ExitApp")) {
                    openNextScreen();
                } else {
                    strClickButton = "";
                    if (exitInterstitialDialog != null && exitInterstitialBinding != null) {
                        Animation clickAnim = AnimationUtils.loadAnimation(activity, R.anim.transparent_to_visible);
                        exitInterstitialBinding.tvExitText.startAnimation(clickAnim);
                        exitInterstitialBinding.tvExitText.setVisibility(View.VISIBLE);
                        clickAnim.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                new Handler().postDelayed(PartyMainActivity.this::exitApp, 250);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                    }
                }
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                if (strClickButton.equalsIgnoreCase("ExitApp")) {
                    new Handler().postDelayed(() -> showExitView(), 500);
                }
            }
        });
    }

    /**
     * Shown after the privacy dialog is accepted and only when the package checked by
     * isWhatsappInstalled exists; the tooltip anchors to statusSaverButton, appears after 250 ms,
     * and showTooltip removes it 3000 ms later.
     */
    private void showWhatsappTooltip() {
        if (isWhatsappInstalled()) {
            Tooltip.Builder tipBuilder = new Tooltip.Builder(binding.header.statusSaverButton);
            tipBuilder.setArrow(null);
            tipBuilder.setCornerRadius((float) PartyGlobals.dpToPx(5));
            tipBuilder.setPadding((float) PartyGlobals.dpToPx(0));
            tipBuilder.setText("Whatsapp Status Downloader!");
            tipBuilder.setTextColor(Color.WHITE);
            tipBuilder.setBackgroundColor(ContextCompat.getColor(activity, R.color.tooltipBack));
            tooltip = tipBuilder.build();
            new Handler().postDelayed(this::showTooltip, 250);
        }
    }



    /**
     * Applies a successful Remote Config fetch. Each flag is true only when its string is exactly
     * true, so any other value, other letter cases included, switches that feature off.
     * duration_party must parse with Long.parseLong and becomes the interstitial interval in
     * milliseconds. When app_status_party is not exactly true, PartyAppStatusActivity opens with
     * new_app_link_party as AppLink.
     */
    private void onRemoteConfigFetched(final Task task) {
        if (task.isSuccessful()) {
            // Makes the fetched values current, so the getString calls below read them rather than
            // the defaults.
            remoteConfig.activateFetched();
            PartyAppPreferences.setGoogleNativeEnabled
                    (activity, remoteConfig
                            .getString("is_google_native_new").equals("true"));

            PartyAppPreferences.setGoogleBannerEnabled
                    (activity, remoteConfig
                            .getString("is_google_banner_new").equals("true"));
            PartyAppPreferences.setGoogleInterEnabled
                    (activity, remoteConfig
                            .getString("is_google_inter_new").equals("true"));
            PartyAppPreferences.setAdShow
                    (activity, remoteConfig
                            .getString("new_ads_show").equals("true"));
            PartyAppPreferences.setAdDuration
                    (activity, Long.parseLong(remoteConfig.getString
                            ("duration_party")));
            if (!remoteConfig.getString("app_status_party").equals("true")) {
                // other matches no branch in openNextScreen, so an ad dismissed later routes to no
                // screen.
                strClickButton = "other";
                Intent statusIntent = new Intent(activity,
                        PartyAppStatusActivity.class);
                statusIntent.addFlags
                        (Intent.FLAG_ACTIVITY_CLEAR_TOP);
                statusIntent.putExtra
                        ("AppLink", remoteConfig
                                .getString("new_app_link_party"));
                startActivity(statusIntent);
            }
        }
    }

    /**
     * Tears down banner-area ads while the exit dialog is open. The Google banner is destroyed and
     * nulled, so the next loadBannerAd creates a new one.
     */
    private void hideAds() {
        binding.header.bannerContainer.setVisibility(View.GONE);
        if (exitUnifiedNativeAd != null) {
            binding.header.gntTemplateView.setVisibility(View.GONE);
            binding.header.gntTemplateView.release();
            exitUnifiedNativeAd.destroy();
            exitUnifiedNativeAd = null;
        }
        if (bannerAdView != null) {
            bannerAdView.destroy();
            bannerAdView = null;
            binding.header.bannerFrame.removeAllViews();
        }
    }

    /**
     * finishAffinity finishes this activity and those below it in the task with the same affinity,
     * then System.exit ends the process.
     */
    private void exitApp() {
        PartyMyApplication.isHomeScreen = false;
        finishAffinity();
        System.exit(0);
    }

    /**
     * Replaces the exit native ad after every dismissal so the next exit dialog gets a fresh one.
     * On the Google side it reloads only when an ad had arrived, since unifiedNativeAd is set only
     * by bindUnifiedAd.
     */
    private void onExitDialogDismissed(DialogInterface dialogInterface) {
        if (PartyAppPreferences.getAdShow(activity)) {
            if (!PartyAppPreferences.isGoogleNativeEnabled(activity)) {
                if (exitNativeAd != null){
                    exitNativeAd.destroy();
                    exitNativeAd = null;
                    loadFbExitNativeAd();
                }
            }else{
                if (unifiedNativeAd != null) {
                    unifiedNativeAd.destroy();
                    unifiedNativeAd = null;
                    loadExitNativeAd();
                }
            }
        }
    }

    /**
     * Creates the full-screen holding dialog for the exit interstitial. It cannot be cancelled, so
     * it stays until exitApp closes the app; the interstitial listeners read its binding.
     */
    private void showExitInterstitialDialog() {
        exitInterstitialBinding = DataBindingUtil
                .inflate(LayoutInflater.from(activity),
                        R.layout.dialog_layout_exit_iterstitial, null, false);
        exitInterstitialDialog = new Dialog(activity, R.style.FullScreenDialog);
        exitInterstitialDialog.setCancelable(false);
        exitInterstitialDialog.setContentView(exitInterstitialBinding.getRoot());
        if (!isFinishing())
            exitInterstitialDialog.show();
    }

    /**
     * Copies the asset named by the watermark string into getWatermarkDir under the same name.
     * read returns -1 at the end of the stream, ending the loop; both streams close through
     * try-with-resources, and any failure is rethrown as an IOException wrapping the cause.
     */
    private void createWatermarkFile() throws IOException {
        String filename = getWatermarkDir(activity) + getString(R.string.watermark);
        try (InputStream input = this.getAssets().open(getString(R.string.watermark));
             FileOutputStream output = new FileOutputStream(filename)) {
            byte[] buf = new byte[1024];
            int len;
            while ((len = input.read(buf)) > 0)
                output.write(buf, 0, len);
        } catch (IOException e) {
            throw new IOException("Could not open robot png", e);
        }
    }

    /**
     * Outside-tap handler of the exit dialog: hideAds destroyed the banners when the dialog
     * opened, so they are requested again before dismissing.
     */
    private void onExitDialogCancel(Dialog dialog, View view) {
        if (PartyAppPreferences.getAdShow(this)) {
            if (PartyAppPreferences.isGoogleBannerEnabled(this)) {
                loadBannerAd();
            } else {
                loadNativeBannerAd();
            }
        }
        dialog.dismiss();
    }

    /**
     * Height in pixels of the default display; loadNativeBannerGms and addNativeBannerView choose
     * the taller ad template above 1280.
     */
    private int getScreenHeight() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    /**
     * getApplicationInfo throws NameNotFoundException when the package is absent, which turns
     * found to false.
     */
    private boolean isWhatsappInstalled() {
        boolean found = true;
        try {
            activity.getPackageManager()
                    .getApplicationInfo("com.whatsapp", 0);
        } catch (PackageManager.NameNotFoundException e) {
            found = false;
        }
        return found;
    }

    /**
     * cvNo handler: dismisses the dialog and stays in the app, reloading banners the same way as
     * an outside tap; the dismissal also triggers onExitDialogDismissed.
     */
    private void onExitDialogYes(Dialog dialog, View view) {
        PartyGlobals.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
        if (PartyAppPreferences.getAdShow(this)) {
            if (PartyAppPreferences.isGoogleBannerEnabled(this)) {
                loadBannerAd();
            } else {
                loadNativeBannerAd();
            }
        }
    }

    /**
     * ArrayList.toString gives [12, 40, 7]; removing the brackets leaves 12, 40, 7, the
     * comma-and-space list sent as video_loaded_ids. An empty list gives an empty string, which
     * requests a first page.
     */
    private String getLoadedIdsString() {
        if (!loadedVideoIds.isEmpty()) {
            return loadedVideoIds.toString().replace("[", "").
                    replace("]", "").trim();
        }
        return "";
    }


    /**
     * Requests one page for sortBy, sending loadedIds along. On API 21 and higher it uses Retrofit
     * and handles the reply inline; older versions send the same POST parameters through Volley to
     * onVideoListResponse and onVideoListFailure. Every outcome hides the loaders and clears
     * refreshing; success also clears loadingNextPage and sortPending.
     */
    private void loadVideos(final String sortBy, final String loadedIds) {
        if (PartyGlobals.isInternetConnected(activity)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                PartyRetrofitInterfaces apiService =
                        PartyRetrofitClient.createApiClient(activity)
                                .create(PartyRetrofitInterfaces.class);
                // Cancelling the previous call makes its onFailure see isCanceled and skip every
                // state change.
                if (videoListCall != null)
                    videoListCall.cancel();
                videoListCall = apiService.getVideosPagination("buzo", sortBy, loadedIds);
                videoListCall.enqueue(new retrofit2.Callback<PartyVideoPageResponse>() {
                    @Override
                    public void onFailure(Call<PartyVideoPageResponse> call, Throwable t) {
                        // Log error here since request failed
                        if (!call.isCanceled()) {
                            Log.e("WebAPI>>>", Log.getStackTraceString(t));
                            if (binding.header.swipeRefresh.isRefreshing())
                                binding.header.swipeRefresh.setRefreshing(false);
                            setLoading(false);
                            refreshing = false;
                            if (!loadingNextPage)
                                showEmptyState(true);
                            else
                                loadingNextPage = false;
                        }
                    }

                    @Override
                    public void onResponse(Call<PartyVideoPageResponse> call, retrofit2.Response<PartyVideoPageResponse> response) {
                        if (binding.header.swipeRefresh.isRefreshing())
                            binding.header.swipeRefresh.setRefreshing(false);
                        // Any reply hides networkErrorLayout, even one whose status is false.
                        binding.header.networkErrorLayout.setVisibility(View.GONE);
                        if (response.body() != null && response.body().getStatus()) {

                            // An empty list first gets a blank PartyModelVideoList at index 0, so
                            // videos start at index 1 and the slot counting in insertAdsIntoList
                            // includes that entry.
                            if (videoItems.size() == 0)
                                videoItems.add(new PartyModelVideoList());
                            if (categoryArrayList.size() == 0)
                                categoryArrayList.addAll(response.body().getData().getCategoryList());

                            if (PartyAppPreferences.getAdShow(activity))
                                insertAdsIntoList(new ArrayList<Object>(response.body().getData().getVideoList()));
                            else {
                                videoItems.addAll(new ArrayList<Object>(response.body().getData().getVideoList()));
                                // Without ads the page is appended as is, and only the new range
                                // is announced: it starts at the new size minus the page length
                                // and spans the page length.
                                adapterVideoList.notifyItemRangeInserted(videoItems.size() - response.body().getData().getVideoList().size(),
                                        response.body().getData().getVideoList().size());
                            }
                            // pageSize is read once from the first response; getPageSize returns a
                            // string that Integer.parseInt converts.
                            if (pageSize == 0)
                                pageSize = Integer.parseInt(response.body().getData().getPageSize());
                            // More pages are assumed only for a full page. With pageSize 20, a
                            // page of 20 gives true, a page of 15 fails the first test, and the
                            // modulo check also rejects any count that is not a multiple of 20.
                            hasMorePages = response.body().getData().getVideoList().size() > pageSize - 1;
                            if (response.body().getData().getVideoList().size() % pageSize != 0)
                                hasMorePages = false;
                            // Ids are recorded after insertion so the next-page request sends
                            // every video shown so far.
                            for (PartyModelVideoList item : response.body().getData().getVideoList())
                                loadedVideoIds.add(item.getId());
                            setLoading(false);
                            refreshing = false;
                            loadingNextPage = false;
                            if (sortPending)
                                sortPending = false;
                        } else {
                            setLoading(false);
                            refreshing = false;
                            if (!loadingNextPage)
                                showEmptyState(true);
                            else
                                loadingNextPage = false;
                        }
                    }
                });

            } else {
                // Volley path for API below 21: the same three POST parameters as the Retrofit
                // call go to the get-videos-pagination endpoint under baseUrlFromJNI.
                com.android.volley.toolbox.StringRequest stringRequest = new com.android.volley.toolbox.StringRequest(com.android.volley.Request.Method.POST,
                        PartyRetrofitClient.baseUrlFromJNI() + "/api/v1/get-videos-pagination",
                        response -> onVideoListResponse(response),
                        error -> onVideoListFailure(error)) {
                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> params = new HashMap<>();
                        params.put("sort_by", sortBy);
                        params.put("app_name","buzo");
                        params.put("video_loaded_ids", loadedIds);
                        return params;
                    }
                };
                // A new request queue is created on each call.
                Volley.newRequestQueue(activity).add(stringRequest);
            }
        } else {
            // Offline: with loadingNextPage false this shows noInternetLayout. During paging it shows
            // networkErrorLayout and leaves loadingNextPage true, so scrolling will not retry;
            // only the Load More button will.
            if (binding.header.swipeRefresh.isRefreshing())
                binding.header.swipeRefresh.setRefreshing(false);
            setLoading(false);
            refreshing = false;
            binding.header.networkErrorLayout.setVisibility(View.GONE);
            showEmptyState(false);
        }
    }


    /**
     * cvYes handler: starts the launcher home screen, then finishes the task's activities and ends
     * the process as exitApp does.
     */
    private void onGoHomeClick(Dialog dialog, View view) {
        PartyMyApplication.isHomeScreen = false;
        PartyGlobals.playSound(this, R.raw.button_tap);
        dialog.dismiss();
        Intent setIntent = new Intent(Intent.ACTION_MAIN);
        setIntent.addCategory(Intent.CATEGORY_HOME);
        startActivity(setIntent);
        finishAffinity();
        System.exit(0);
    }

    /**
     * Builds the watermark directory under internal storage from the zip_directory string,
     * creating it when missing. The trailing separator lets callers append a file name directly.
     */
    private String getWatermarkDir(Context context) {
        String basepath =
                context.getFilesDir().getAbsolutePath()
                        + File.separator
                        + context.getResources().getString
                        (R.string.zip_directory);
        File file = new File(basepath);
        if (!file.exists())
            file.mkdirs();
        return file.getAbsolutePath() + File.separator;
    }

    /**
     * Completes the action named by strClickButton, called straight from showInterstitialAd or
     * from an interstitial's dismiss listener. Each branch clears the key first, so a repeated
     * call does nothing, and resume only clears it. Every target is started with
     * FLAG_ACTIVITY_CLEAR_TOP, which closes the activities above it when it is already in the back
     * stack.
     */
    private void openNextScreen() {
        if (strClickButton.equalsIgnoreCase("resume")) {
            strClickButton = "";
        } else if (strClickButton.equalsIgnoreCase("rvVideoList")) {
            strClickButton = "";
            // The slot may hold an ad or a null placeholder, so only a video model opens the
            // player; the model travels as Gson JSON under video_object.
            if (clickPosition != -1 && clickPosition < videoItems.size()) {
                if (videoItems.get(clickPosition) instanceof PartyModelVideoList) {
                    PartyModelVideoList videoItem = (PartyModelVideoList)
                            videoItems.get(clickPosition);
                    Intent playIntent = new Intent(activity, PartyPlayVideoActivityss.class);
                    playIntent.addFlags
                            (Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    playIntent.putExtra
                            ("video_object", new Gson().toJson(videoItem));
                    activity.startActivity(playIntent);
                }
            }
        } else if (strClickButton.equalsIgnoreCase("SearchVid")) {
            strClickButton = "";
            Intent videoIntents = new Intent(activity, PartySearchActivity.class);
            videoIntents.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            videoIntents.putExtra("SearchText", strSearch);
            Type searchTermType = new TypeToken<ArrayList<String>>() {
            }.getType();
            videoIntents.putExtra("SearchList", new Gson().toJson(searchArrayList, searchTermType));
            activity.startActivity(videoIntents);
        } else if (strClickButton.equalsIgnoreCase("llMyVideoNav")) {
            strClickButton = "";
            Intent myVideos = new Intent(activity, PartyMyVideoActivity.class);
            myVideos.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(myVideos);
        } else if (clickPosition != -1 && clickPosition < categoryArrayList.size() && strClickButton.equalsIgnoreCase("VideoCat")) {
            strClickButton = "";
            VideoCategory category = categoryArrayList.get(clickPosition);
            Intent videoIntent = new Intent(activity, PartyVideoListByCatActivity.class);
            videoIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            videoIntent.putExtra("CatID", category.getId());
            videoIntent.putExtra("CatName", category.getName());
            videoIntent.putExtra("SortBy", category.getSortBy());
            Type searchTermType = new TypeToken<ArrayList<String>>() {
            }.getType();
            videoIntent.putExtra("SearchList", new Gson().toJson(searchArrayList, searchTermType));

            Bundle b = new Bundle();
            b.putString("CategoryObject", new Gson().toJson(categoryArrayList));
            videoIntent.putExtras(b);
            activity.startActivity(videoIntent);
        } else if (strClickButton.equalsIgnoreCase("llFavouritesNav")) {
            strClickButton = "";
            Intent savedVideoIntent
                    = new Intent(activity, PartyFavouriteVideoListActivity.class);
            savedVideoIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(savedVideoIntent);
        } else if (strClickButton.equalsIgnoreCase("StatusSaver")) {
            strClickButton = "";
            Intent videoIntent = new Intent(activity, PartyDashboardSDActivity.class);
            videoIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(videoIntent);
        }
    }

    /**
     * Posted 500 ms after the holding dialog appears in showExitInterstitialOrDialog.
     */
    private void showFbInterstitial() {
        mainFbInterstitial.show();
    }

    /**
     * Opens privacy_policy_url with a VIEW intent; if no app can handle it, the exception is
     * caught and a toast is shown.
     */
    private void openPrivacyPolicy() {
        try {
            Intent intentOpenBrowser = new Intent
                    ("android.intent.action.VIEW");
            intentOpenBrowser.setData(Uri.parse(getResources().getString
                    (R.string.privacy_policy_url)));
            startActivity(intentOpenBrowser);
        } catch (Exception ex) {
            Toast.makeText(activity, "No Application Found to Open",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns false as soon as one permission is missing. Before API 23 permissions are granted at
     * install, so it returns true; it also returns true for a null activity, a null array or an
     * empty array.
     */
    private boolean hasPermissions(String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && activity != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    private void showGmsInterstitial() {
        mainGmsInterstitial.show();
    }

    /**
     * Builds the Facebook native banner view: fb_template_view_100_media above 1280 px of screen
     * height, fb_template_view_70 otherwise, then fills headline, sponsored label and call to
     * action and registers the title and button for clicks.
     */
    private void addNativeBannerView(NativeBannerAd nativeBannerAd) {
        // Unregister last ad
        nativeBannerAd.unregisterView();

        LayoutInflater inflater = LayoutInflater.from(this);
        LinearLayout adViewBannerFb = (LinearLayout) inflater.inflate(
                getScreenHeight() > 1280 ? R.layout.fb_template_view_100_media
                        : R.layout.fb_template_view_70,
                binding.header.nativeBannerContainer, false);
        binding.header.nativeBannerContainer.addView(adViewBannerFb);

        RelativeLayout adChoicesContainer = adViewBannerFb.findViewById(
                R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd,
                binding.header.nativeBannerContainer);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        TextView nativeAdTitle = adViewBannerFb.findViewById(R.id.native_ad_title);
        TextView nativeAdBody = adViewBannerFb.findViewById(R.id.body);
        MediaView nativeAdMedia = adViewBannerFb.findViewById(
                R.id.ad_media);

        Button nativeAdCallToAction = adViewBannerFb
                .findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        nativeAdCallToAction.setAllCaps(true);
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdHeadline());
        nativeAdBody.setText(nativeBannerAd.getSponsoredTranslation());

        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        nativeBannerAd
                .registerViewForInteraction(adViewBannerFb, nativeAdMedia, clickableViews);
    }


    /**
     * Loads search suggestions. Cached JSON is used when a stored date exists, less than a day has
     * passed and the cache is non-empty; otherwise fetchJsonSearchArray downloads again. The date
     * read here is the one fetchJsonSearchArray writes after each successful download; any
     * exception is only logged.
     */
    private void loadSearchArray() {
        try {
            // Uses the cached search list unless it is missing or a day old
            if (!PartyAppPreferences
                    .getInstallDate(activity).isEmpty() && !PartyGlobals.isOneDayPassed(activity)
                    && PartyAppPreferences
                    .getSearchHistory(activity) != null && !PartyAppPreferences
                    .getSearchHistory(activity).isEmpty()) {
                SearchJsonModel searchModel = new Gson().fromJson(PartyAppPreferences
                        .getSearchHistory(activity), SearchJsonModel.class);
                if (searchModel != null) {
                    if (searchModel.getTemplates() != null && searchModel.getTemplates().size() > 0) {
                        searchArrayList.clear();
                        // Here the field is replaced by the model's own list, while
                        // fetchJsonSearchArray refills the existing list.
                        searchArrayList = searchModel.getTemplates();
                    }
                }
            } else {
                fetchJsonSearchArray();
            }
        } catch (Exception e) {
            Log.e("jsonfile ", "exception");
            e.printStackTrace();
        }
    }

    /**
     * Declining the privacy policy closes the app.
     */
    private void onPrivacyExit(Dialog dialog, View view) {
        dialog.dismiss();
        exitApp();
    }


    /**
     * Binds the field unifiedNativeAd, not a parameter, into the given view: each asset view is
     * registered, and every optional asset that is null is hidden with GONE so the layout closes
     * up around it.
     */
    private void bindUnifiedNativeAdView(UnifiedNativeAdView nativeAdView) {

        nativeAdView.setMediaView((com.google.android.gms.ads.formats.MediaView) nativeAdView.findViewById(R.id.ad_media));

        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
        nativeAdView.setPriceView(nativeAdView.findViewById(R.id.ad_price));
        nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
        nativeAdView.setStoreView(nativeAdView.findViewById(R.id.ad_store));
        nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));

        ((TextView) nativeAdView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());

        if (unifiedNativeAd.getBody() == null) {
            nativeAdView.getBodyView().setVisibility(View.GONE);
        } else {
            nativeAdView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getBodyView()).setText(unifiedNativeAd.getBody());
        }

        if (unifiedNativeAd.getCallToAction() == null) {
            nativeAdView.getCallToActionView().setVisibility(View.GONE);
        } else {
            nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) nativeAdView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
        }

        if (unifiedNativeAd.getIcon() == null) {
            nativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) nativeAdView.getIconView()).setImageDrawable(
                    unifiedNativeAd.getIcon().getDrawable());
            nativeAdView.getIconView().setVisibility(View.VISIBLE);
        }

        if (unifiedNativeAd.getPrice() == null) {
            nativeAdView.getPriceView().setVisibility(View.GONE);
        } else {
            nativeAdView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getPriceView()).setText(unifiedNativeAd.getPrice());
        }

        if (unifiedNativeAd.getStore() == null) {
            nativeAdView.getStoreView().setVisibility(View.GONE);
        } else {
            nativeAdView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getStoreView()).setText(unifiedNativeAd.getStore());
        }

        if (unifiedNativeAd.getStarRating() == null) {
            nativeAdView.getStarRatingView().setVisibility(View.GONE);
        } else {
            ((RatingBar) nativeAdView.getStarRatingView())
                    .setRating(unifiedNativeAd.getStarRating().floatValue());
            nativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (unifiedNativeAd.getAdvertiser() == null) {
            nativeAdView.getAdvertiserView().setVisibility(View.GONE);
        } else {
            ((TextView) nativeAdView.getAdvertiserView()).setText(unifiedNativeAd.getAdvertiser());
            nativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // This method tells the Google Mobile Ads SDK that you have finished
        // populating your native ad view with this native ad.
        nativeAdView.setNativeAd(unifiedNativeAd);
    }


    /**
     * Manual justification for TextViews before API 26. The work is posted so it runs after
     * layout, when getLineCount, getWidth and getLayout are valid. Every line but the last is
     * rebuilt with each space covered by a transparent span wide enough to fill the line; the last
     * line is kept unchanged, and lines keep their breaks because lineEnd includes them.
     */
    private void justifyText(TextView textView) {
        // AtomicBoolean serves as a mutable holder the lambda can capture, since a captured local
        // must be effectively final; it keeps the posted block from rebuilding the text twice.
        AtomicBoolean isJustify = new AtomicBoolean(false);
        String textString = textView.getText().toString();
        TextPaint textPaint = textView.getPaint();
        SpannableStringBuilder builder = new SpannableStringBuilder();

        textView.post(() -> {
            if (!isJustify.get()) {
                int lineCount = textView.getLineCount();
                int textViewWidth = textView.getWidth();

                for (int i = 0; i < lineCount; i++) {
                    int lineStart = textView.getLayout().getLineStart(i);
                    int lineEnd = textView.getLayout().getLineEnd(i);
                    String lineString = textString.substring(lineStart, lineEnd);
                    if (i == lineCount - 1) {
                        builder.append(new SpannableString(lineString));
                        break;
                    }
                    String trimmedLineString = lineString.trim();
                    String removeSpaceString = lineString.replaceAll(" ", "");

                    float removeSpaceWidth = textPaint
                            .measureText(removeSpaceString);
                    // Counts inner spaces: the trimmed length minus the length with all spaces
                    // removed. For "ab cd ef " that is 8 minus 6, giving 2; with a view 300 px
                    // wide and the letters measuring 240 px, each space becomes 30 px.
                    float spaceCount = (trimmedLineString.length() - removeSpaceString.length());
                    float eachSpaceWidth = (textViewWidth - removeSpaceWidth) / spaceCount;

                    // Widens every space with a transparent span so the line fills the view
                    SpannableString spannableString = new SpannableString(lineString);
                    for (int j = 0; j < trimmedLineString.length(); j++) {
                        char c = trimmedLineString.charAt(j);
                        if (c == ' ') {
                            Drawable drawable = new ColorDrawable(0x00ffffff);
                            drawable.setBounds(0, 0, (int) eachSpaceWidth, 0);
                            ImageSpan span = new ImageSpan(drawable);
                            try {
                                spannableString.setSpan(span, j, j + 1,
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            } catch (Exception ignored) {
                            }
                        }
                    }
                    builder.append(spannableString);
                }
                textView.setText(builder);
                isJustify.set(true);
            }
        });
    }

    /**
     * Stores acceptance so the dialog is not shown again, asks for the storage permissions with
     * request code 1234 if any are missing, then shows the tooltip. Unless a navigation key is
     * pending, the permission result only creates the watermark file.
     */
    private void onPrivacyAccept(Dialog dialog, View view) {
        PartyGlobals.playSound(this, R.raw.button_tap);
        PartyAppPreferences.setPolicyAccepted(this, true);
        String[] permissionsToRequest = PartyGlobals.storagePermissions;
        if (!hasPermissions(permissionsToRequest)) {
            ActivityCompat.requestPermissions(activity,
                    permissionsToRequest, 1234);
        }
        dialog.dismiss();
        showWhatsappTooltip();
    }

    /**
     * Volley counterpart of the Retrofit response handling. The raw string is first checked for a
     * true status with JSONObject, then parsed whole with Gson; a JSONException is only printed,
     * leaving the loading state as it was.
     */
    private void onVideoListResponse(String result) {
        try {
            if (binding.header.swipeRefresh.isRefreshing())
                binding.header.swipeRefresh.setRefreshing(false);
            JSONObject jsonResponse = new JSONObject(result);
            if (jsonResponse.getBoolean("status")) {
                PartyVideoPageResponse videoItemsData = new Gson().fromJson(result,
                        PartyVideoPageResponse.class);
                if (categoryArrayList.size() == 0) {
                    categoryArrayList.addAll(videoItemsData.getData().getCategoryList());
                }
                Log.e("getVideoList", result.toString());
                Log.e("getVideoList", new Gson().toJson(videoItemsData));
                if (PartyAppPreferences.getAdShow(activity))
                    insertAdsIntoList(new ArrayList<Object>(videoItemsData.getData().getVideoList()));
                else {
                    videoItems.addAll(new ArrayList<Object>(videoItemsData.getData().getVideoList()));
                    adapterVideoList.notifyItemRangeInserted(videoItems.size() - videoItemsData.getData().getVideoList().size(),
                            videoItemsData.getData().getVideoList().size());
                }
                if (pageSize == 0)
                    pageSize = Integer.parseInt(videoItemsData.getData().getPageSize());
                hasMorePages = videoItemsData.getData().getVideoList().size() > pageSize - 1;
                if (videoItemsData.getData().getVideoList().size() % pageSize != 0)
                    hasMorePages = false;
                for (PartyModelVideoList item : videoItemsData.getData().getVideoList())
                    loadedVideoIds.add(item.getId());
                setLoading(false);
                refreshing = false;
                loadingNextPage = false;
                if (sortPending)
                    sortPending = false;
                binding.header.networkErrorLayout.setVisibility(View.GONE);
            } else {
                setLoading(false);
                refreshing = false;
                if (!loadingNextPage)
                    showEmptyState(true);
                else
                    loadingNextPage = false;
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Retry from noInternetLayout: shows the central spinner and requests the first page again.
     */
    private void onOfflineRetryClick(View view) {
        PartyGlobals.playSound(activity, R.raw.button_tap);
        binding.header.noInternetLayout.llNoFavourites
                .setVisibility(View.GONE);
        setLoading(true);
        loadVideos(sortOrder, "");
    }

    /**
     * Volley failure: the same state changes as the Retrofit onFailure for a call that was not
     * cancelled.
     */
    private void onVideoListFailure(com.android.volley.VolleyError error) {
        if (binding.header.swipeRefresh.isRefreshing())
            binding.header.swipeRefresh.setRefreshing(false);
        setLoading(false);
        refreshing = false;
        if (!loadingNextPage)
            showEmptyState(true);
        else
            loadingNextPage = false;
    }

    /**
     * True when either of the two packages checked is installed; the second lookup runs only after
     * the first throws.
     */
    private Boolean isFacebookInstalled() {
        try {
            activity.getPackageManager().
                    getApplicationInfo("com.facebook.katana", 0);
            return true;
        } catch (PackageManager.NameNotFoundException ex) {
            try {
                activity.getPackageManager()
                        .getApplicationInfo("com.facebook.lite", 0);
                return true;
            } catch (Exception ex1) {
                return false;
            }
        }
    }

    /**
     * Retry from connectionProblemLayout; it also reloads the search suggestions before requesting
     * the first page.
     */
    private void onErrorRetryClick(View view) {
        PartyGlobals.playSound(activity, R.raw.button_tap);
        binding.header.connectionProblemLayout.rootLayout
                .setVisibility(View.GONE);
        setLoading(true);
        loadSearchArray();
        loadVideos(sortOrder, "");
    }

    private void dismissTooltip() {
        tooltip.dismiss();
    }

    /**
     * Retry from networkErrorLayout while paging. loadingNextPage is still true from the offline
     * attempt, so the response handlers treat this request as a next page.
     */
    private void onLoadMoreClick(View view) {
        PartyGlobals.playSound(activity, R.raw.button_tap);
        binding.header.networkErrorLayout.setVisibility(View.GONE);
        binding.header.bottomLoader.setVisibility(View.VISIBLE);
        loadVideos(sortOrder, getLoadedIdsString());
    }

    /**
     * The drawer opens from the start edge; onBackPressed closes it before any exit handling.
     */
    private void openDrawer(View view) {
        PartyGlobals.playSound(activity, R.raw.button_tap);
        binding.drawerLayout.openDrawer(GravityCompat.START);
    }

    /**
     * Each sort handler dismisses the sort dialog, stores the new sortOrder and calls sortBy, even
     * when the order is unchanged.
     */
    private void onSortPopular(Dialog dialog, View view) {
        PartyGlobals.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
        sortOrder = "popular";
        sortBy();
    }

    /**
     * Drawer item for the user's videos: with storage permissions it goes through
     * showInterstitialAd; without them it asks, and onRequestPermissionsResult continues the
     * llMyVideoNav key once they are granted.
     */
    private void onMyVideosClick(View view) {
        PartyGlobals.playSound(activity, R.raw.button_tap);
        binding.drawerLayout.closeDrawers();
        strClickButton = "llMyVideoNav";
        String[] permissionsToRequest = PartyGlobals.storagePermissions;
        if (!hasPermissions(permissionsToRequest)) {
            ActivityCompat.requestPermissions(activity,
                    permissionsToRequest, 1234);
        } else {
            showInterstitialAd();
        }
    }

    private void onSortNewest(Dialog dialog, View view) {
        PartyGlobals.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
        sortOrder = "newest";
        sortBy();
    }

    /**
     * Same permission-then-ad flow as onMyVideosClick, with the StatusSaver key.
     */
    private void onStatusSaverClick(View view) {
        PartyGlobals.playSound(activity, R.raw.button_tap);
        strClickButton = "StatusSaver";
        String[] permissionsToRequest = PartyGlobals.storagePermissions;
        if (!hasPermissions(permissionsToRequest)) {
            ActivityCompat.requestPermissions(activity,
                    permissionsToRequest, 1234);
        } else {
            showInterstitialAd();
        }
    }

    private void onSortOldest(Dialog dialog, View view) {
        PartyGlobals.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
        sortOrder = "oldest";
        sortBy();
    }

    private void onPrivacyClick(View view) {
        PartyGlobals.playSound(activity, R.raw.button_tap);
        binding.drawerLayout.closeDrawers();
        openPrivacyPolicy();
    }

    /**
     * Loads the share interstitial for the current network with a listener that only clears
     * isAdSuppressed on close. Exceptions from the Facebook set-up are swallowed; onActivityResult
     * shows the ad only if it reports loaded.
     */
    private void loadShareInterstitial() {
        if (PartyAppPreferences.getAdShow(this)) {
            if (!PartyAppPreferences.isGoogleInterEnabled(activity)) {
                try {
                    shareFbInterstitial = new InterstitialAd
                            (this, getResources().getString(R.string.fb_Party_share_inter));
                    InterstitialAd.InterstitialAdLoadConfigBuilder interstitialLoadBuilder =
                            shareFbInterstitial.buildLoadAdConfig();
                    interstitialLoadBuilder.withAdListener(new AbstractAdListener() {
                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            super.onInterstitialDismissed(ad);
                            PartyAppOpenManager.isAdSuppressed = false;
                        }
                    });
                    shareFbInterstitial.loadAd(interstitialLoadBuilder.build());
                } catch (Exception e) {
                }
            }else{
                shareGmsInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
                shareGmsInterstitial.setAdUnitId(getString(R.string.gl_Party_share_inter));
                shareGmsInterstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        PartyAppOpenManager.isAdSuppressed = false;
                    }
                });
                // Create ad request.
                AdRequest adRequest = new AdRequest.Builder().build();

                // Begin loading your interstitial.
                shareGmsInterstitial.loadAd(adRequest);

            }
        }
    }

    /**
     * Starts the list over: destroys native ads held in slots, empties videoItems and
     * loadedVideoIds, notifies the adapter and requests the first page with the current sortOrder.
     * A swipe refresh already shows its own spinner, so the central one is skipped when refreshing
     * is set.
     */
    private void resetList() {
        try {
            if (!refreshing) {
                setLoading(true);
            }
            for (int i = 0; i < videoItems.size(); i++) {
                if (videoItems.get(i) instanceof UnifiedNativeAd) {
                    ((UnifiedNativeAd) videoItems.get(i)).destroy();
                } else if (videoItems.get(i) instanceof NativeAd) {
                    ((NativeAd) videoItems.get(i)).destroy();
                }
            }
            videoItems.clear();
            loadedVideoIds.clear();
            adapterVideoList.notifyDataSetChanged();
            loadVideos(sortOrder, "");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void onSortRandom(Dialog dialog, View view) {
        PartyGlobals.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
        sortOrder = "random";
        sortBy();
    }

    private void onShareClick(View view) {
        PartyGlobals.playSound(activity, R.raw.button_tap);
        binding.drawerLayout.closeDrawers();
        shareApp();
    }

    private void showTooltip() {
        tooltip.show();
        new Handler().postDelayed(this::dismissTooltip, 3000);
    }

    private void onRateClick(View view) {
        PartyGlobals.playSound(activity, R.raw.button_tap);
        binding.drawerLayout.closeDrawers();
        PartyGlobals.rateApp(activity);
    }

    /**
     * Fills the null slot at index with a native ad. Facebook is used only when Google native ads
     * are off and one of the packages checked by isFacebookInstalled is present; otherwise Google
     * is used with video starting muted. A loaded ad is placed only if the slot still exists and
     * still holds null, and a failure calls removeItem, which checks the same before dropping the
     * slot.
     */
    private void loadNativeVideoAd(final Context mContext,
                                                       final Integer index) {

        if (!PartyAppPreferences.isGoogleNativeEnabled(activity)&&
                isFacebookInstalled()){
            final NativeAd nativeAd = new NativeAd(activity,activity.getResources().getString(R.string.fb_native_Videolist));
            NativeAd.NativeAdLoadConfigBuilder loadAdConfig = nativeAd.buildLoadAdConfig();
            loadAdConfig.withAdListener(new NativeAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    removeItem(index);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    if (videoItems.size() > index && videoItems.get(index) == null) {
                        videoItems.set(index, nativeAd);
                        adapterVideoList.notifyItemChanged(index);
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }

                @Override
                public void onMediaDownloaded(Ad ad) {
                }
            });
            nativeAd.loadAd(loadAdConfig.build());
        }else{
            //google load
            VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
            NativeAdOptions adOptions =
                    new NativeAdOptions.Builder().setVideoOptions(videoOptions).setRequestCustomMuteThisAd(true).build();
            AdLoader.Builder builder =
                    new AdLoader.Builder(
                            mContext, mContext.getResources().getString(R.string.gl_native_Videolist));
            builder.withNativeAdOptions(adOptions);
            builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

                    try {
                        if (index != -1 && index < videoItems.size() && videoItems.get(index) == null) {
                            videoItems.set(index, unifiedNativeAd);
                            adapterVideoList.notifyItemChanged(index);
                        }
                    } catch (Exception ignored) {
                    }
                }
            });
            builder.withAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    Log.e("onAdFailedToLoad", "google remove " + errorCode);
                    removeItem(index);
                }
            });
            AdLoader adLoaderNew = builder.build();
            adLoaderNew.loadAd(new AdRequest.Builder().build());

        }

    }

    private void onSortClick(View view) {
        PartyGlobals.playSound(activity, R.raw.button_tap);
        showSortByDialog();
    }

    /**
     * Loads the Google exit native ad into nativeAdView through bindUnifiedAd; its video starts
     * with sound. A failure is only logged, so the exit dialog then shows whatever nativeAdView
     * last held.
     */
    private void loadExitNativeAd() {
        Log.e("requestAdMobNativeAd ", "requestAdMobNativeAd");
        // Initialises the Google Mobile Ads SDK before this screen's exit ad request.
        MobileAds.initialize(activity);
        AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(activity, activity.getString(R.string.gl_native_exit));
        adLoaderBuilder.forUnifiedNativeAd(nativeAd -> bindUnifiedAd(nativeAd));
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(false).build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        adLoaderBuilder.withNativeAdOptions(adOptions);
        adLoaderBuilder.withAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("onAdFailedToLoad : ", errorCode + "");
            }
        });
        AdLoader adLoader = adLoaderBuilder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Stores the ad before binding because bindUnifiedNativeAdView reads the field.
     */
    private void bindUnifiedAd(UnifiedNativeAd nativeAd) {
        unifiedNativeAd = nativeAd;
        bindUnifiedNativeAdView(nativeAdView);
    }

    /**
     * Creates and loads the Facebook exit native ad; the listener is empty, so the ad is only used
     * when showExitDialog later populates its container with it.
     */
    private void loadFbExitNativeAd() {
        this.exitNativeAd = new NativeAd(this, getResources().getString(R.string.fb_native_exit));
        NativeAd.NativeAdLoadConfigBuilder loadAdConfig = exitNativeAd.buildLoadAdConfig();
        loadAdConfig.withAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
            }
        });
        exitNativeAd.loadAd(loadAdConfig.build());
    }

    /**
     * Swipe-to-refresh handler; setting refreshing first makes resetList skip the central spinner
     * and keeps the scroll listener from paging.
     */
    private void onRefresh() {
        refreshing = true;
        resetList();
    }

    /**
     * Second step of the Google banner chain: picks the template by screen height, binds the
     * loaded ad through bindNativeTemplateAd and shows the container, or hides it on failure.
     */
    private void loadNativeBannerGms() {
        if (getScreenHeight() > 1280) {
            binding.header.gntTemplateView.setTemplateType(R.layout.gnt_template_view_100_media);
        } else {
            binding.header.gntTemplateView.setTemplateType(R.layout.gnt_template_view_70);
        }
        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.gl_PartyMainActivityy_Native_banner));
        builder.forUnifiedNativeAd(nativeAd -> bindNativeTemplateAd(nativeAd));
        builder.withAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                binding.header.gntTemplateView.setVisibility(View.GONE);
                binding.header.bannerContainer.setVisibility(View.GONE);
                Log.d("checkads","NativeAsBanner : "+adError);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.d("checkads","NativeAsBanner : gl");
                binding.header.gntTemplateView.setVisibility(View.VISIBLE);
                binding.header.bannerContainer.setVisibility(View.VISIBLE);
            }
        });
        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Appends a page, putting ad slots at the absolute indexes divisible by 9, never 0. With a
     * blank item at 0 and 20 videos, videos fill 1 to 8, a null goes at 9, videos fill 10 to 17, a
     * null at 18, and the last four take 19 to 22; the next page starts at 23, with its first slot
     * at 27. Each slot's ad request gets that index, and the callbacks recheck the slot before
     * writing.
     */
    void insertAdsIntoList(List<Object> items) {
        ArrayList<Object> adItems = new ArrayList<>();
        if (items != null) {
            int index = videoItems.size();
            for (Object item : items) {
                // Every ninth slot gets a null placeholder that a native ad fills once loaded
                if (index != 0 && index % 9 == 0) {
                    adItems.add(null);
                    loadNativeVideoAd(activity, index);
                    index++;
                }
                adItems.add(item);
                index++;
            }
        }
        videoItems.addAll(adItems);
        adapterVideoList.notifyItemRangeInserted(videoItems.size() - adItems.size(),
                adItems.size());
    }

    /**
     * Public; does nothing before the search dialog has been opened.
     */
    public void closeSearch() {
        if (searchFragment != null)
            searchFragment.dismiss();
    }

    /**
     * Downloads the search terms on a plain background thread. The cache is written from that
     * thread and searchArrayList on the UI thread. When offline, nothing is fetched.
     */
    public void fetchJsonSearchArray() {
        try {
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (PartyGlobals.isInternetConnected(activity)) {
                            StringBuilder result = new StringBuilder();
                            URL jsonURL = new URL(
                                    PartyRetrofitClient.baseUrlSearch()
                                            + "/search-json/search-json-object.json");
                            HttpURLConnection conection = (HttpURLConnection) jsonURL.openConnection();
                            // On any status other than 200 the result stays empty, Gson returns
                            // null for empty input, and nothing is stored or replaced.
                            if (conection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                                BufferedReader in
                                        = new BufferedReader(new InputStreamReader(conection.getInputStream()), 8192);
                                String inputLine;
                                while ((inputLine = in.readLine()) != null) result.append(inputLine);
                                in.close();
                            }

                            SearchJsonModel searchModel = new Gson().fromJson(result.toString(), SearchJsonModel.class);
                            if (searchModel != null) {
                                // The install-date preference is set to today after every
                                // successful download, which is what the one-day check in
                                // loadSearchArray reads.
                                PartyAppPreferences.setInstallDate(activity, PartyGlobals.getCurrentDate());
                                PartyAppPreferences.setSearchHistory(activity, new Gson().toJson(searchModel));
                                // Replaced in one step on the UI thread, so no reader sees it half done.
                                runOnUiThread(() -> {
                                    searchArrayList.clear();
                                    searchArrayList.addAll(searchModel.getTemplates());
                                });
                                Log.e("jsonfile ", new Gson().toJson(searchModel));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            thread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Return from the share chooser, request code 100. Shows the loaded share interstitial,
     * preferring Google, with isAdSuppressed set while it is up; the last-ad time is stamped only
     * when one was shown, so the main interstitial interval restarts from here.
     */
    @Override
    protected void onActivityResult(int requestCode,
                                    int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (shareGmsInterstitial != null && shareGmsInterstitial.isLoaded()) {
                PartyAppOpenManager.isAdSuppressed = true;
                shareGmsInterstitial.show();
            } else if (shareFbInterstitial != null && shareFbInterstitial.isAdLoaded()) {
                PartyAppOpenManager.isAdSuppressed = true;
                shareFbInterstitial.show();
            } else {
                return;
            }
            PartyAppPreferences.setLastAdDate(activity, System.currentTimeMillis());
        }

    }

    /**
     * Back press closes the drawer first. With ads on, ExitApp is stored before
     * showExitInterstitialOrDialog so the interstitial listeners know to close the app; with ads
     * off the plain exit dialog opens.
     */
    @Override
    public void onBackPressed() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawers();
        } else {
            if (PartyAppPreferences.getAdShow(activity)) {
                strClickButton = "ExitApp";
                showExitInterstitialOrDialog();
            } else {
                showExitDialog();
            }
        }
    }

    /**
     * Builds the home screen. activity is set first because most helpers use it; the first page is
     * requested before Remote Config is set up, and remoteConfig must be assigned before initAds
     * calls fetch on it. The privacy dialog, watermark copy, search suggestions and the
     * PartyNotificationClearService start follow.
     */
    @SuppressLint({"HardwareIds", "SetTextI18n"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // On Android 4.4 the status bar is made translucent and covered by a 24 dp colorPrimary
        // view. statusBarLayout below shifts the content down by the same amount.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            Window w = getWindow();
            w.setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int statusBarHeight = PartyGlobals.dpToPx(24);
            View statusBarHolder = new View(this);
            statusBarHolder.setLayoutParams(new
                    FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT));
            statusBarHolder.getLayoutParams().height = statusBarHeight;
            ViewGroup decorView = (ViewGroup) w.getDecorView();
            decorView.addView(statusBarHolder);
            statusBarHolder.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        }
        binding = DataBindingUtil
                .setContentView(this, R.layout.activity_main);

        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            binding.header.statusBarLayout
                    .setVisibility(View.VISIBLE);
        }
        // Marks the home screen as active; exitApp and onGoHomeClick clear it again.
        PartyMyApplication.isHomeScreen = true;


        binding.textTitle.setText
                ("Version 1.5");

        // A null listener still makes the view clickable, so taps on it do not reach the views
        // underneath.
        binding.frameContent.setOnClickListener(null);
        binding.header.navButton
                .setOnClickListener(view -> openDrawer(view));
        // The status saver button is hidden when the package checked by isWhatsappInstalled is
        // missing and animated otherwise.
        if (!isWhatsappInstalled()) {
            binding.header.statusSaverButton.setVisibility(View.GONE);
        } else {
            binding.header.statusSaverButton
                    .setAnimation(R.raw.status_saver_anim);
        }
        binding.llTwoOption.setOnClickListener(null);
        // The switch mirrors the stored sound preference and writes each change straight back.
        binding.switchButton.setChecked(PartyAppPreferences.isSoundOn(activity));
        binding.switchButton
                .setOnCheckedChangeListener((compoundButton, isChecked) ->
                        PartyAppPreferences.setSoundOn(PartyMainActivity.this, isChecked));

        binding.llFoureOption
                .setOnClickListener(view -> onMyVideosClick(view));
        binding.llFivethOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PartyGlobals.playSound(PartyMainActivity.this, R.raw.button_tap);
                binding.drawerLayout.closeDrawers();
                strClickButton = "llFavouritesNav";
                showInterstitialAd();
            }
        });
        binding.header.statusSaverButton
                .setOnClickListener(view -> onStatusSaverClick(view));
        binding.llOneOption
                .setOnClickListener(view -> onPrivacyClick(view));
        binding.llThOption
                .setOnClickListener(view -> onShareClick(view));
        binding.llSixthOption
                .setOnClickListener(view -> onRateClick(view));
        binding.header.fabSort
                .setOnClickListener(view -> onSortClick(view));
        // Two columns, vertical; each position array read below holds one entry per column.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        binding.header.recyclerView.setLayoutManager(layoutManager);
        adapterVideoList = new HomeTemplateListAdapter(videoItems, categoryArrayList, activity);
        binding.header.recyclerView.setAdapter(adapterVideoList);
        binding.header.swipeRefresh.setColorSchemeColors
                (ContextCompat.getColor(activity, R.color.colorPrimary));
        binding.header.swipeRefresh.setOnRefreshListener(() -> onRefresh());
        RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener()  {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Each call returns one position per column; only index 0, the first column, is
                // used.
                int[] firstVisibleItemPositions = layoutManager.findFirstVisibleItemPositions(null);
                int[] lastVisibleItemPositions = layoutManager.findLastVisibleItemPositions(null);
                int topRowVerticalPosition = firstVisibleItemPositions[0];
                // The scroll-to-top button appears once the first column's top item is past
                // position 5.
                if (topRowVerticalPosition > 5)
                    binding.header.scrollTopButton.show();
                else
                    binding.header.scrollTopButton.hide();

                // Reaching the top completes a sort that scrolled there first; see sortBy.
                if (topRowVerticalPosition == 0) {
                    if (sortPending)
                        resetList();
                }
                // Pages when the first column's last visible item is within the final five
                // positions: with 40 items, position 35 is above 34 and triggers. Lists of 6 or
                // fewer items never page here, and the guards block a second request while one is
                // running, a refresh is pending, the last page was short or a sort waits.
                if (adapterVideoList.getItemCount() > 6 &&
                        lastVisibleItemPositions[0] > adapterVideoList.getItemCount() - 6) {
                    if (!loadingNextPage && !refreshing
                            && hasMorePages && !sortPending) {
                        loadingNextPage = true;
                        binding.header.bottomLoader.setVisibility(View.VISIBLE);
                        loadVideos(sortOrder, getLoadedIdsString());
                    }
                }
            }
        };
        binding.header.recyclerView
                .addOnScrollListener(onScrollListener);
        binding.header.scrollTopButton
                .setOnClickListener(view -> scrollToTop(view));
        loadVideos(sortOrder, "");

        // Remote Config gets default settings and the defaults from R.xml.remote_config, so
        // getString returns those values until a fetch is activated.
        remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().build();
        remoteConfig.setConfigSettings(configSettings);
        remoteConfig.setDefaults(R.xml.remote_config);

        initAds();

        // The privacy dialog appears on each start until onPrivacyAccept records acceptance.
        if (!PartyAppPreferences.isPolicyAccepted(activity)) {
            showPrivacyDialog();
        }

        // The watermark is copied at start only when storage permissions are already granted;
        // otherwise onRequestPermissionsResult copies it after a grant.
        if (hasPermissions(PartyGlobals.storagePermissions)) {
            String pathWatermark = getWatermarkDir(this)
                    + getString(R.string.watermark);
            File file = new File(pathWatermark);
            if (!file.exists()) {
                try {
                    createWatermarkFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        loadSearchArray();
        binding.header.searchLayout.setOnClickListener(view -> onSearchClick(view));
        // Any exception from startService is printed and onCreate carries on.
        try {
            Intent newIntent = new Intent(this, PartyNotificationClearService.class);
            startService(newIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops a still-empty ad slot after a failed ad load. Posting to the RecyclerView defers the
     * change until the current main-thread work, such as a layout pass, is done; the bounds and
     * null check is repeated because the list may have changed by then.
     */
    public void removeItem(final Integer index) {
        try {
            binding.header.recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (index != -1 && index < videoItems.size() && videoItems.get(index) == null) {
                                Log.e("removeItem", "remove");
                                // The cast to int selects remove(int index); passing the Integer
                                // would call remove(Object) and search for an equal element
                                // instead.
                                videoItems.remove((int) index);
                                adapterVideoList.notifyItemRemoved(index);
                            }
                        }
                    });
                }
            });


        } catch (Exception ignored) {
        }
    }

    /**
     * Stops the preload timer so its task no longer runs, and destroys every ad object still held,
     * including those in list slots; any exception during this cleanup is ignored.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (timer != null)
                timer.cancel();
            if (bannerAdView != null)
                bannerAdView.destroy();
            if (exitNativeAd != null)
                exitNativeAd.destroy();
            if (mainFbInterstitial != null) {
                mainFbInterstitial.destroy();
                mainFbInterstitial = null;
            }
            if (shareFbInterstitial != null) {
                shareFbInterstitial.destroy();
                shareFbInterstitial = null;
            }
            if (unifiedNativeAd != null) {
                unifiedNativeAd.destroy();
                unifiedNativeAd = null;
            }
            for (int i = 0; i < videoItems.size(); i++) {
                if (videoItems.get(i) instanceof UnifiedNativeAd) {
                    ((UnifiedNativeAd) videoItems.get(i)).destroy();
                } else if (videoItems.get(i) instanceof NativeAd) {
                    ((NativeAd) videoItems.get(i)).destroy();
                }
            }
        } catch (Exception ignored) {
        }
    }


    /**
     * Pauses the Google banner and sets paused, which stops timer preloads and showInterstitialAd.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (bannerAdView != null)
            bannerAdView.pause();
        paused = true;
    }

    /**
     * Handles request code 1234 from the privacy dialog and the two storage-gated actions: after a
     * grant it creates the watermark if missing, then resumes a pending llMyVideoNav or
     * StatusSaver action through showInterstitialAd. A denial leaves the key stored and opens
     * nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult
                (requestCode, permissions, grantResults);
        if (requestCode == 1234) {
            String[] permissionsToRequest = PartyGlobals.storagePermissions;
            if (hasPermissions(permissionsToRequest)) {
                String pathWatermark = getWatermarkDir(activity)
                        + getString(R.string.watermark);
                File file = new File(pathWatermark);
                if (!file.exists()) {
                    try {
                        createWatermarkFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                switch (strClickButton) {
                    case "llMyVideoNav":
                    case "StatusSaver":
                        showInterstitialAd();
                        break;
                }
            }
        }
    }

    /**
     * Resumes the banner, rebinds the item at clickPosition so it is redrawn after returning, and
     * clears paused so the timer can preload again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (bannerAdView != null)
            bannerAdView.resume();
        try {
            if (adapterVideoList != null && clickPosition < videoItems.size()) {
                adapterVideoList.notifyItemChanged(clickPosition);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        paused = false;

        if (!permissionChecked) {
            if (!PartyGlobals.isSplashAdShowing &&
                    Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
                permissionChecked = true;
            }
        }
    }

    /**
     * Opens the search dialog with categoryArrayList as JSON under CategoryObject; the fragment is
     * kept so closeSearch can dismiss it.
     */
    public void searchDialog() {
        searchFragment = new SearchDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("CategoryObject", new Gson().toJson(categoryArrayList));
        searchFragment.setArguments(bundle);
        searchFragment.show(getSupportFragmentManager(), "SearchTemplate");
    }

    /**
     * true shows only the central spinner; false hides it and the bottom paging loader together.
     */
    public void setLoading(boolean isLoading) {
        if (isLoading)
            binding.header.loadingProgress.setVisibility(View.VISIBLE);
        else {
            binding.header.loadingProgress.setVisibility(View.GONE);
            binding.header.bottomLoader.setVisibility(View.GONE);
        }
    }


    /**
     * Gate for navigation. When the interval has passed (getAdDuration minus 9500 ms since the
     * last ad), ads are on, the screen is in front and the current network's interstitial is
     * loaded, the ad is shown with isAdSuppressed set, adRequested is reset for the next preload
     * and the time is stamped; the dismiss listener then calls openNextScreen. Otherwise
     * openNextScreen runs at once.
     */
    public void showInterstitialAd() {
        if (System.currentTimeMillis() - PartyAppPreferences.getLastAdDate(activity) > PartyAppPreferences.getAdDuration(this) - 9500 && PartyAppPreferences.getAdShow(activity)
                && !paused) {
            if (!PartyAppPreferences.isGoogleInterEnabled(activity)) {
                if (mainFbInterstitial != null && mainFbInterstitial.isAdLoaded()) {
                    PartyAppOpenManager.isAdSuppressed = true;
                    mainFbInterstitial.show();
                    adRequested = false;
                    PartyAppPreferences.setLastAdDate(activity, System.currentTimeMillis());
                    return;
                }
            }else{
                if (mainGmsInterstitial != null && mainGmsInterstitial.isLoaded()) {
                    PartyAppOpenManager.isAdSuppressed = true;
                    mainGmsInterstitial.show();
                    adRequested = false;
                    PartyAppPreferences.setLastAdDate(activity, System.currentTimeMillis());
                    return;
                }

            }
        }
        openNextScreen();
    }

    /**
     * Sort dialog: the card for the current sortOrder gets a colorPrimary background and text
     * colour with a white icon, the other three white cards with black_light text and icons. An
     * unrecognised sortOrder leaves the layout defaults. Tapping outside mainLayout dismisses, and
     * each card runs its sort handler.
     */
    public void showSortByDialog() {
        SortOptionsBinding sortByDialogBinding = DataBindingUtil
                .inflate(LayoutInflater.from(activity),
                        R.layout.dialog_layout_sortby_list, null, false);
        final Dialog dialog = new Dialog(activity, R.style.MyAlertDialog);
        dialog.setContentView(sortByDialogBinding.getRoot());
        dialog.show();
        sortByDialogBinding.rootFrame
                .setOnClickListener(view -> dialog.dismiss());
        sortByDialogBinding.mainLayout.setOnClickListener(null);
        if (sortOrder.equalsIgnoreCase("popular")) {
            sortByDialogBinding.popularCard
                    .setCardBackgroundColor
                            (ContextCompat.getColor(activity, R.color.colorPrimary));
            sortByDialogBinding.latestCard
                    .setCardBackgroundColor
                            (ContextCompat.getColor(activity, R.color.white));
            sortByDialogBinding.oldestCard
                    .setCardBackgroundColor
                            (ContextCompat.getColor(activity, R.color.white));
            sortByDialogBinding.randomCard
                    .setCardBackgroundColor
                            (ContextCompat.getColor(activity, R.color.white));
            sortByDialogBinding.popularText
                    .setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary));
            sortByDialogBinding.oldestText
                    .setTextColor(ContextCompat.getColor(activity, R.color.black_light));
            sortByDialogBinding.randomText
                    .setTextColor(ContextCompat.getColor(activity, R.color.black_light));
            sortByDialogBinding.latestText
                    .setTextColor(ContextCompat.getColor(activity, R.color.black_light));
            sortByDialogBinding.popularIcon
                    .setColorFilter(ContextCompat.getColor
                            (activity, R.color.white));
            sortByDialogBinding.latestIcon
                    .setColorFilter(ContextCompat.getColor
                            (activity, R.color.black_light));
            sortByDialogBinding.oldestIcon
                    .setColorFilter(ContextCompat.getColor
                            (activity, R.color.black_light));
            sortByDialogBinding.randomIcon
                    .setColorFilter(ContextCompat.getColor
                            (activity, R.color.black_light));
        } else if (sortOrder.equalsIgnoreCase("newest")) {
            sortByDialogBinding.popularCard
                    .setCardBackgroundColor
                            (ContextCompat.getColor(activity, R.color.white));
            sortByDialogBinding.latestCard
                    .setCardBackgroundColor
                            (ContextCompat.getColor(activity, R.color.colorPrimary));
            sortByDialogBinding.oldestCard
                    .setCardBackgroundColor
                            (ContextCompat.getColor(activity, R.color.white));
            sortByDialogBinding.randomCard
                    .setCardBackgroundColor
                            (ContextCompat.getColor(activity, R.color.white));
            sortByDialogBinding.popularText
                    .setTextColor(ContextCompat.getColor(activity, R.color.black_light));
            sortByDialogBinding.latestText
                    .setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary));
            sortByDialogBinding.oldestText
                    .setTextColor(ContextCompat.getColor(activity, R.color.black_light));
            sortByDialogBinding.randomText
                    .setTextColor(ContextCompat.getColor(activity, R.color.black_light));
            sortByDialogBinding.popularIcon
                    .setColorFilter(ContextCompat.getColor
                            (activity, R.color.black_light));
            sortByDialogBinding.latestIcon
                    .setColorFilter(ContextCompat.getColor
                            (activity, R.color.white));
            sortByDialogBinding.oldestIcon
                    .setColorFilter(ContextCompat.getColor
                            (activity, R.color.black_light));
            sortByDialogBinding.randomIcon
                    .setColorFilter(ContextCompat.getColor
                            (activity, R.color.black_light));
        } else if (sortOrder.equalsIgnoreCase("oldest")) {
            sortByDialogBinding.popularCard
                    .setCardBackgroundColor
                            (ContextCompat.getColor(activity, R.color.white));
            sortByDialogBinding.latestCard
                    .setCardBackgroundColor
                            (ContextCompat.getColor(activity, R.color.white));
            sortByDialogBinding.oldestCard
                    .setCardBackgroundColor
                            (ContextCompat.getColor(activity, R.color.colorPrimary));
            sortByDialogBinding.randomCard
                    .setCardBackgroundColor
                            (ContextCompat.getColor(activity, R.color.white));
            sortByDialogBinding.popularText
                    .setTextColor(ContextCompat.getColor(activity, R.color.black_light));
            sortByDialogBinding.oldestText
                    .setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary));
            sortByDialogBinding.randomText
                    .setTextColor(ContextCompat.getColor(activity, R.color.black_light));
            sortByDialogBinding.latestText
                    .setTextColor(ContextCompat.getColor(activity, R.color.black_light));
            sortByDialogBinding.popularIcon
                    .setColorFilter(ContextCompat.getColor
                            (activity, R.color.black_light));
            sortByDialogBinding.latestIcon
                    .setColorFilter(ContextCompat.getColor
                            (activity, R.color.black_light));
            sortByDialogBinding.oldestIcon
                    .setColorFilter(ContextCompat.getColor
                            (activity, R.color.white));
            sortByDialogBinding.randomIcon
                    .setColorFilter(ContextCompat.getColor
                            (activity, R.color.black_light));
        } else if (sortOrder.equalsIgnoreCase("random")) {
            sortByDialogBinding.popularCard
                    .setCardBackgroundColor
                            (ContextCompat.getColor(activity, R.color.white));
            sortByDialogBinding.latestCard
                    .setCardBackgroundColor
                            (ContextCompat.getColor(activity, R.color.white));
            sortByDialogBinding.oldestCard
                    .setCardBackgroundColor
                            (ContextCompat.getColor(activity, R.color.white));
            sortByDialogBinding.randomCard
                    .setCardBackgroundColor
                            (ContextCompat.getColor(activity, R.color.colorPrimary));
            sortByDialogBinding.popularText
                    .setTextColor(ContextCompat.getColor(activity, R.color.black_light));
            sortByDialogBinding.oldestText
                    .setTextColor(ContextCompat.getColor(activity, R.color.black_light));
            sortByDialogBinding.latestText
                    .setTextColor(ContextCompat.getColor(activity, R.color.black_light));
            sortByDialogBinding.randomText
                    .setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary));
            sortByDialogBinding.popularIcon
                    .setColorFilter(ContextCompat.getColor
                            (activity, R.color.black_light));
            sortByDialogBinding.latestIcon
                    .setColorFilter(ContextCompat.getColor
                            (activity, R.color.black_light));
            sortByDialogBinding.oldestIcon
                    .setColorFilter(ContextCompat.getColor
                            (activity, R.color.black_light));
            sortByDialogBinding.randomIcon
                    .setColorFilter(ContextCompat.getColor
                            (activity, R.color.white));
        }
        sortByDialogBinding.popularCard
                .setOnClickListener(view -> onSortPopular(dialog, view));
        sortByDialogBinding.latestCard
                .setOnClickListener(view -> onSortNewest(dialog, view));
        sortByDialogBinding.oldestCard
                .setOnClickListener(view -> onSortOldest(dialog, view));
        sortByDialogBinding.randomCard
                .setOnClickListener(view -> onSortRandom(dialog, view));
    }


    /**
     * Applies a new sortOrder. Error views are hidden and sortPending set. With more than one
     * item, a list scrolled past position 2 is first scrolled to the top, and the scroll listener
     * calls resetList once it sees position 0; otherwise resetList runs at once. With one item or
     * none, only the flag is set.
     */
    public void sortBy() {
        if (binding.header.noInternetLayout.llNoFavourites.getVisibility() == View.VISIBLE) {
            binding.header.noInternetLayout.llNoFavourites.setVisibility(View.GONE);
        }
        if (binding.header.connectionProblemLayout.rootLayout.getVisibility() == View.VISIBLE) {
            binding.header.connectionProblemLayout.rootLayout.setVisibility(View.GONE);
        }
        sortPending = true;
        if (videoItems.size() > 1) {
            int[] firstVisibleItem
                    = layoutManager.findFirstVisibleItemPositions(null);
            int firstVisibleItemPosition
                    = firstVisibleItem[0];
            if (firstVisibleItemPosition > 2) {
                binding.header.recyclerView.scrollToPosition(0);
            } else {
                resetList();
            }
        }
    }
}
