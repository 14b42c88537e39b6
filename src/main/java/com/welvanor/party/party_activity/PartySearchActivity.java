/*
 * Shows a two-column grid of video search results for a query passed in by intent, with typed
 * suggestions, paging and ads mixed in. search requests the current page, through Retrofit on
 * Lollipop and newer or a Volley form POST on older systems. The response handlers append to
 * items, the list shared with the grid adapter, and use the page size to decide whether more pages
 * exist; scrolling near the end advances page and calls search again. When ads are on, addResults
 * leaves null slots that loadNativeAd later fills or removes, a banner chain runs at startup, and
 * a timer preloads an interstitial. showInterstitialAd either shows a loaded interstitial and
 * leaves the next step to its close callback, or calls openVideoOrExit at once, which finishes
 * after a back press and otherwise opens the entry at clickPosition.
 */
package com.welvanor.party.party_activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welvanor.party.adapter.SearchSuggestionAdapter;
import com.welvanor.party.adapter.TemplateListAdapter;
import com.welvanor.party.binding.SearchActivityBinding;
import com.welvanor.party.party_globals.PartyGlobals;
import com.welvanor.party.party_model.PartyModelVideoList;
import com.welvanor.party.party_model.PartyVideoListResponse;
import com.welvanor.party.party_nativeAdTemplates.PartyNativeAds;
import com.welvanor.party.party_utils.PartyAppOpenManager;
import com.welvanor.party.party_utils.PartyAppPreferences;
import com.welvanor.party.partyretrofit.PartyRetrofitClient;
import com.welvanor.party.partyretrofit.PartyRetrofitInterfaces;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import party.lyrical.ly.video.status.maker.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PartySearchActivity extends AppCompatActivity {
    private Activity activity;
    private SearchActivityBinding binding;
    /**
     * Backing list of the result grid, shared by reference with resultAdapter. It holds
     * PartyModelVideoList entries, null placeholders reserved for native ads, and the
     * UnifiedNativeAd or NativeAd objects that replace them. Every change to it here is followed
     * by a matching notify call, so the adapter's positions stay in step.
     */
    private ArrayList<Object> items = new ArrayList<>();

    private SearchSuggestionAdapter suggestionAdapter;
    /**
     * Suggestion source parsed from the SearchList extra in onCreate; filterSuggestions only reads
     * it and passes filtered copies to the adapter.
     */
    private ArrayList<String> searchList = new ArrayList<>();
    private com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    private Timer adTimer;
    /**
     * Set by adCheckTask before it starts an interstitial load, and cleared when an ad is shown or
     * a load fails. The timer therefore does not start a second load while one is loaded or in
     * flight.
     */
    private boolean interstitialPending = false;
    private boolean paused = false;
    /**
     * Set by onBackPressed so that openVideoOrExit finishes the activity instead of opening a
     * video once the interstitial step is done.
     */
    private boolean exiting = false;
    public String searchText = "";
    /**
     * Index into items of the entry that openVideoOrExit opens and onResume refreshes; it is
     * public, and this class itself never assigns it.
     */
    public int clickPosition = 0;
    /**
     * 1-based page number sent with each request; the scroll listener increments it and resetList
     * sets it back to 1.
     */
    private int page = 1;
    /**
     * True while a later page is being fetched. It routes failures to the footer retry instead of
     * the full-screen views, keeps showNoResults from replacing results already on screen, and
     * stops the scroll listener from requesting another page meanwhile.
     */
    private boolean loadingMore = false;
    /**
     * Recomputed after each successful response, and true only when the last page came back full.
     */
    private boolean hasMoreResults = false;
    /**
     * Page size reported by the server, read from the first successful response and then kept,
     * including across resetList; 0 means not read yet.
     */
    private int pageSize = 0;
    private TemplateListAdapter resultAdapter;
    /**
     * Latest Retrofit call, kept so that a new search can cancel the previous one before its
     * response arrives.
     */
    private Call<PartyVideoListResponse> searchCall;
    /**
     * When it equals "resume", ignoring case, the next openVideoOrExit clears it and opens
     * nothing; this class itself only ever assigns the empty string to it.
     */
    String lastAction = "";
    /**
     * Facebook interstitial, replaced on each loadInterstitial call while Google interstitials are
     * off, and destroyed in onDestroy.
     */
    private InterstitialAd fbInterstitial;
    /**
     * Height of the default display in pixels, compared against 1280 to pick an ad layout. For
     * example, 1920 picks the layout with media, while 1280 itself picks the compact one.
     */
    private int getScreenHeight() {

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        return outMetrics.heightPixels;
    }
    /**
     * Fetches one page of results for query at the current value of page, so callers set page and
     * loadingMore beforehand. With no connection it only hides the spinners and shows a retry
     * view, which is the no-internet screen unless a later page was loading.
     */
    private void search(String query) {
        if (PartyGlobals.isInternetConnected(activity)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                PartyRetrofitInterfaces retrofitInterfaces = PartyRetrofitClient.createSearchClient(activity).create(PartyRetrofitInterfaces.class);
                // Cancelling the previous call makes its onFailure see isCanceled and stay silent,
                // so only the newest request's results land in items.
                if (searchCall != null) {
                    searchCall.cancel();
                }
                searchCall = retrofitInterfaces.searchVideos("buzo", query, page);
                searchCall.enqueue(new Callback<PartyVideoListResponse>() {
                    @Override
                    public void onFailure(Call<PartyVideoListResponse> call, Throwable t) {
                        if (!call.isCanceled()) {
                            // Only the first page switches to the full retry screen. A failed
                            // later page leaves the current results on screen and shows the
                            // footer retry, which requests the same page again.
                            showRetryView(true);
                            setLoading(false);
                        }
                    }

                    @Override
                    public void onResponse(Call<PartyVideoListResponse> call, Response<PartyVideoListResponse> response) {
                        // A missing body or a false status is handled as "no results" rather than
                        // as a failure.
                        if (response.body() != null && response.body().getStatus()) {
                            PartyGlobals.logAnalyticsEvent(activity, "searched");
                            // With ads on, the page goes through addResults, which interleaves ad
                            // slots. Otherwise the entries are appended as they are and only the
                            // new range is notified, starting at the old list size.
                            if (PartyAppPreferences.getAdShow(activity)){
                                addResults(new ArrayList<>(response.body().getData()));
                            }else{
                                items.addAll(response.body().getData());
                                resultAdapter.notifyItemRangeInserted(items.size() - response.body().getData().size(), response.body().getData().size());
                            }
                            if (pageSize == 0)
                                pageSize = Integer.parseInt(response.body().getPageSize());
                            // size > pageSize - 1 is the same as size >= pageSize. With pageSize
                            // 20, a page of 20 passes both tests and paging continues, because 20
                            // % 20 is 0; a page of 15 fails both tests. A page of 40 would also
                            // pass, since 40 % 20 is 0.
                            hasMoreResults = response.body().getData().size() > (pageSize - 1);
                            if (response.body().getData().size() % pageSize != 0)
                                hasMoreResults = false;
                            setLoading(false);
                            loadingMore = false;
                        } else {
                            // During a load-more the existing results stay on screen; only a first
                            // page with no results shows the no-results message.
                            if (!loadingMore)
                                showNoResults(query);
                            setLoading(false);
                        }
                    }
                });

            } else {
                // Below Lollipop the same search goes through Volley as a form POST. The
                // parameters mirror the Retrofit call, and the literal passed first there is sent
                // here as app_name. The request is not kept, so unlike the Retrofit path an
                // earlier one is not cancelled.
                StringRequest jsonRequest = new StringRequest(Request.Method.POST, PartyRetrofitClient.baseUrlSearch() + "/api/v1/search", response -> {
                    parseSearchResponse(query, response);
                }, error -> {
                    onSearchError(query, error);
                }) {
                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> params = new HashMap<>();
                        params.put("string", query);
                        params.put("app_name", "buzo");
                        params.put("page", "" + page);
                        return params;
                    }
                };

                // A new request queue is created for each request.
                Volley.newRequestQueue(activity).add(jsonRequest);
            }
        } else {
            setLoading(false);
            showRetryView(false);
        }

    }

    /**
     * Runs after an interstitial closes, or directly when none was shown. After a back press it
     * finishes the activity. Otherwise it opens the player for the PartyModelVideoList at
     * clickPosition, passing it as JSON in the video_object extra; an ad slot or a loaded ad at
     * that position opens nothing.
     */
    private void openVideoOrExit() {
        if (!exiting) {
            if (lastAction.equalsIgnoreCase("resume")) {
                lastAction = "";
            } else {
                if (items.get(clickPosition) != null && items.get(clickPosition) instanceof PartyModelVideoList) {
                    PartyModelVideoList partyModelVideo = (PartyModelVideoList) items.get(clickPosition);
                    if (partyModelVideo != null) {
                        Intent intent = new Intent(activity, PartyPlayVideoActivityss.class);
                        // FLAG_ACTIVITY_CLEAR_TOP brings an existing player activity in the task
                        // to the top and clears the activities above it, instead of stacking
                        // another one.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        String response = new Gson().toJson(partyModelVideo);
                        intent.putExtra("video_object", response);
                        activity.startActivity(intent);
                    }
                }
            }
        } else {
            activity.finish();
        }

    }

    /**
     * Builds the Facebook native banner inside fbNativeBannerContainer, using the layout with
     * media on screens taller than 1280 pixels and the compact one otherwise. The title and the
     * call-to-action button are the clickable views registered with the ad.
     */
    private void inflateFbNativeBanner(NativeBannerAd nativeBannerAd) {
        LayoutInflater inflater = LayoutInflater.from(this);
        // Detaches the ad from any view it was registered with before it is bound to the new
        // layout.
        nativeBannerAd.unregisterView();
        LinearLayout adView=null;

        if (getScreenHeight()>1280){
            adView =
                    (LinearLayout) inflater
                            .inflate(R.layout.fb_template_view_100_media, binding.fbNativeBannerContainer, false);
        }else{
            adView =
                    (LinearLayout) inflater
                            .inflate(R.layout.fb_template_view_70, binding.fbNativeBannerContainer, false);
        }

        binding.fbNativeBannerContainer.addView(adView);
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(PartySearchActivity.this, nativeBannerAd, binding.fbNativeBannerContainer);
        // Clearing the container first keeps a single AdOptionsView in it, at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.body);
        MediaView nativeAdIconView = adView.findViewById(R.id.ad_media);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        nativeAdCallToAction.setAllCaps(true);
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdHeadline());
        nativeAdSocialContext.setText(nativeBannerAd.getSponsoredTranslation());
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(
                adView, nativeAdIconView, clickableViews);
    }

    /**
     * Volley counterpart of the Retrofit onResponse. status is read with org.json first, and the
     * full body is parsed with Gson only when status is true. A body that is not a JSON object, or
     * lacks a boolean status, leaves the list unchanged and is handled as a failed request.
     */
    private void parseSearchResponse(String query, String s) {
        try {
            boolean status = new JSONObject(s).getBoolean("status");
            if (status) {
                PartyVideoListResponse response = new Gson().fromJson(s, PartyVideoListResponse.class);
                if (PartyAppPreferences.getAdShow(activity)){
                    addResults(new ArrayList<>(response.getData()));
                }else{
                    items.addAll(response.getData());
                    resultAdapter.notifyItemRangeInserted(items.size() - response.getData().size(), response.getData().size());
                }
                if (pageSize == 0)
                    pageSize = Integer.parseInt(response.getPageSize());

                // Same paging rule as the Retrofit handler: more pages exist only when this page
                // was full.
                hasMoreResults = response.getData().size() > (pageSize - 1);
                if (response.getData().size() % pageSize != 0)
                    hasMoreResults = false;
                setLoading(false);
                loadingMore = false;
            } else {
                if (!loadingMore)
                    showNoResults(query);
                setLoading(false);
            }
        } catch (JSONException e) {
            // A malformed body ends like a network error: the spinners go off and, on a first
            // page, the no-results message appears.
            onSearchError(query, null);
        }
    }

    /**
     * Shared failure path of the Volley request. Unlike the Retrofit onFailure it shows the
     * no-results message rather than a retry view, and only when no later page was loading.
     */
    private void onSearchError(String query, VolleyError error) {
        setLoading(false);
        if (!loadingMore)
            showNoResults(query);
    }

    /**
     * Sends the toolbar back button through onBackPressed, so it also passes through the
     * interstitial step.
     */
    private void onBackButtonClick(View view) {
        PartyGlobals.playSound(activity, R.raw.button_tap);
        onBackPressed();
    }

    /**
     * smoothScrollToPosition animates back to the top rather than jumping there.
     */
    private void onScrollTopClick(View view) {
        PartyGlobals.playSound(activity, R.raw.button_tap);
        binding.videoList.smoothScrollToPosition(0);
    }

    private void bindGoogleNativeAd(UnifiedNativeAd nativeAd) {

        PartyNativeAds styles = new PartyNativeAds.Holder().getInstance();
        binding.templateView.setStyles(styles);
        binding.templateView.setNativeAd(nativeAd);
    }
    /**
     * Attaches the dismiss and error listener and starts the Facebook interstitial load, using the
     * fbInterstitial that loadInterstitial created just before. On dismiss, the app-open
     * suppression set in showInterstitialAd is lifted and the waiting navigation step runs.
     */
    private void loadFbInterstitial() {

        InterstitialAd.InterstitialAdLoadConfigBuilder loadAdConfig = fbInterstitial.buildLoadAdConfig().withAdListener(new AbstractAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                super.onError(ad, adError);
                // A failed load lets the timer request another one.
                interstitialPending = false;
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                super.onInterstitialDismissed(ad);
                PartyAppOpenManager.isAdSuppressed = false;
                openVideoOrExit();
            }
        });
        fbInterstitial.loadAd(loadAdConfig.build());


    }

    /**
     * Google counterpart of loadFbInterstitial, using the adMobInterstitial that loadInterstitial
     * just created. Closing the ad clears the suppression flag and continues with openVideoOrExit,
     * and a failed load lets the timer try again.
     */
    private void loadAdMobInterstitial() {

        AdRequest adRequest = new AdRequest.Builder().build();
        adMobInterstitial.loadAd(adRequest);
        adMobInterstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                interstitialPending = false;
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                PartyAppOpenManager.isAdSuppressed = false;
                openVideoOrExit();
            }
        });

    }
    /**
     * Close listener of the SearchView. It empties the stored query but leaves the shown results,
     * and returning false lets the SearchView carry out its default close behavior.
     */
    private boolean clearSearchText() {

        if (!TextUtils.isEmpty(searchText)) {
            searchText = "";
        }

        return false;
    }

    /**
     * Retry from the footer after a failed later page. The scroll listener already advanced page
     * and loadingMore is still set, so the same page is requested again.
     */
    private void onLoadMoreRetryClick(View view) {
        PartyGlobals.playSound(activity, R.raw.button_tap);
        binding.loadMoreRetryLayout.setVisibility(View.GONE);
        binding.loadMoreProgress.setVisibility(View.VISIBLE);
        search(searchText);
    }
    /**
     * Retry from the no-internet screen; it requests the current page again with the full-screen
     * spinner.
     */
    private void onOfflineRetryClick(View view) {
        PartyGlobals.playSound(activity, R.raw.button_tap);
        binding.noInternetBinding.llNoFavourites.setVisibility(View.GONE);
        setLoading(true);
        search(searchText);
    }

    /**
     * True when either of two Facebook app packages is installed, probed by asking the package
     * manager for their application info. The second lookup runs only when the first package is
     * not found, and any exception from it counts as not installed.
     */
    private Boolean isFacebookInstalled() {

        try {
            activity.getPackageManager().getApplicationInfo("com.facebook.katana", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            try {
                activity.getPackageManager().getApplicationInfo("com.facebook.lite", 0);
                return true;
            } catch (Exception e1) {
                return false;
            }
        }
    }

    /**
     * Retry from the connection-error screen that appears after a failed first page.
     */
    private void onErrorRetryClick(View view) {
        PartyGlobals.playSound(activity, R.raw.button_tap);
        binding.connectionErrorBinding.rootLayout.setVisibility(View.GONE);
        setLoading(true);
        search(searchText);
    }

    /**
     * Fills the null placeholder at position with a native ad. The Google loader is used when
     * Google native ads are enabled or no Facebook app is installed, and the Facebook one
     * otherwise. A loaded ad is stored only if the slot is still in range and still null, and a
     * failed load asks removeItem to drop the placeholder.
     */
    private void loadNativeAd(final Context context, final Integer position) {

        if (PartyAppPreferences.isGoogleNativeEnabled(activity) || !isFacebookInstalled()) {
            VideoOptions.Builder builder = new VideoOptions.Builder();
            builder.setStartMuted(true);
            VideoOptions videoOptions = builder.build();
            NativeAdOptions.Builder adLoaderBuilder = new NativeAdOptions.Builder();
            adLoaderBuilder.setVideoOptions(videoOptions);
            // Video ads in the list start muted, and custom mute-this-ad is requested from the
            // Google loader.
            adLoaderBuilder.setRequestCustomMuteThisAd(true);
            NativeAdOptions adOptions = adLoaderBuilder.build();
            AdLoader.Builder adBuilder = new AdLoader.Builder(context, context.getResources().getString(R.string.gl_native_Videolist));
            adBuilder.withNativeAdOptions(adOptions);
            adBuilder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                    try {
                        // The list may have been cleared by resetList or shortened by removals
                        // while the request ran, so the position is checked again here.
                        if (position == -1 || position >= items.size())
                            return;
                        // A non-null entry means the slot no longer holds a placeholder, so the ad
                        // is not stored.
                        if (items.get(position) == null) {
                            items.set(position, nativeAd);
                            resultAdapter.notifyItemChanged(position);
                        }
                    } catch (Exception e) {
                    }
                }
            });
            adBuilder.withAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    removeItem(position);
                }
            });
            AdLoader adLoader = adBuilder.build();
            adLoader.loadAd(new AdRequest.Builder().build());
        } else {

            NativeAd nativeAd = new NativeAd(activity, activity.getResources().getString(R.string.fb_native_Videolist));
            NativeAdBase.NativeAdLoadConfigBuilder nativeAdLoadConfigBuilder = nativeAd.buildLoadAdConfig();
            nativeAdLoadConfigBuilder.withAdListener(new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {

                }
                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.e("NAtiveAd>>>", adError.getErrorMessage());
                    Log.e("FbonError", "remove");
                    removeItem(position);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    Log.e("onAdLoaded", "fb");

                    // Same guard as the Google branch: the position must still be inside the
                    // current list.
                    if (!(items.size() <= position)) {
                        if (items.get(position) == null) {
                            items.set(position, nativeAd);
                            resultAdapter.notifyItemChanged(position);
                        }
                    }
                }
                @Override
                public void onAdClicked(Ad ad) {

                }
                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
            nativeAd.loadAd(nativeAdLoadConfigBuilder.build());
        }
    }

    /**
     * Last step of the Google banner chain, reached when the standard banner fails. It loads a
     * native template sized by screen height and hides the ad area again if this load also fails.
     */
    private void loadGoogleBannerNative() {
        if (getScreenHeight()>1280){
            binding.templateView.setTemplateType(R.layout.gnt_template_view_100_media);
        }else{
            binding.templateView.setTemplateType(R.layout.gnt_template_view_70);
        }

        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.gl_PartySearchActivityy_Native_banner));
        builder.forUnifiedNativeAd(this::bindGoogleNativeAd);
        builder.withAdListener(new com.google.android.gms.ads.AdListener(){
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {

                // Both the template and the whole ad area are hidden, so no empty space is left
                // behind.
                binding.templateView.setVisibility(View.GONE);
                binding.adLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                binding.templateView.setVisibility(View.VISIBLE);
                binding.adLayout.setVisibility(View.VISIBLE);

            }
        });
        AdLoader nativeAdLoader = builder.build();

        nativeAdLoader.loadAd(new AdRequest.Builder().build());
    }
    /**
     * Called from the timer thread, so the ad object is created on that thread. Only the load,
     * through loadAdMobInterstitial or loadFbInterstitial, is posted to the UI thread. A new
     * Google interstitial is created on every call.
     */
    private void loadInterstitial() {

        Runnable runnable;

        // The network is chosen by the same isGoogleInterEnabled setting that showInterstitialAd
        // reads at show time, so the instance created here is the one it checks.
        if (PartyAppPreferences.isGoogleInterEnabled(activity)){
            adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
            adMobInterstitial.setAdUnitId(getString(R.string.gl_PartySearchActivity_inter));
            runnable = () -> loadAdMobInterstitial();
        }else{
            fbInterstitial = new InterstitialAd(activity, getResources().getString(R.string.fb_PartySearchActivity_inter));
            runnable = () -> loadFbInterstitial();
        }
        runOnUiThread(runnable);
    }

    /**
     * Banner chain when Google banners are enabled: this standard banner is tried first, then the
     * native template from loadGoogleBannerNative if it fails. The view is added to adContainer
     * only after a successful load.
     */
    private void loadGoogleBanner() {
        AdRequest adRequest = new AdRequest.Builder().build();
        com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(this);
        adView.setAdUnitId(getString(R.string.gl_PartySearchActivity_banner));
        adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        adView.loadAd(adRequest);
        adView.setAdListener(new com.google.android.gms.ads.AdListener(){

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                binding.adLayout.setVisibility(View.GONE);
                binding.adContainer.removeAllViews();
                loadGoogleBannerNative();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                binding.adContainer.removeAllViews();
                binding.adContainer.addView(adView);
                binding.adLayout.setVisibility(View.VISIBLE);

            }
        });

    }

    /**
     * Banner chain when Google banners are off: a Facebook native banner is tried first, with a
     * fall back to the plain Facebook banner on error.
     */
    private void loadFbNativeBanner() {
        final NativeBannerAd nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.fb_PartySearchActivityy_Native_banner));
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

                loadFbBanner();

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores callbacks for any ad other than the one created here.
                if (nativeBannerAd != ad) {
                    return;
                }
                binding.fbNativeBannerContainer.setVisibility(View.VISIBLE);
                inflateFbNativeBanner(nativeBannerAd);
            }
            @Override
            public void onAdClicked(Ad ad) {

            }
            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        NativeAdBase.NativeLoadAdConfig loadAdConfig = nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build();
        nativeBannerAd.loadAd(loadAdConfig);

    }

    /**
     * Final Facebook fallback. A failure hides the ad area, and a success also hides the Google
     * template view.
     */
    private void loadFbBanner() {
        final AdView adView = new AdView(this, getResources().getString(R.string.fb_PartySearchActivity_banner), AdSize.BANNER_HEIGHT_50);
        AdListener adListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                binding.adLayout.setVisibility(View.GONE);
                binding.adContainer.removeAllViews();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                binding.adLayout.setVisibility(View.VISIBLE);
                binding.adContainer.removeAllViews();
                binding.adContainer.addView(adView);
                binding.adContainer.setVisibility(View.VISIBLE);
                binding.templateView.setVisibility(View.GONE);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
        AdView.AdViewLoadConfig loadAdConfig = adView.buildLoadAdConfig().withAdListener(adListener).build();
        adView.loadAd(loadAdConfig);
    }

    /**
     * Wires the suggestion list and the SearchView. The search box is restyled, prefilled with the
     * intent's query and expanded; typing filters the suggestions, and submitting restarts the
     * search from page 1.
     */
    private void setupSearchView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        suggestionAdapter = new SearchSuggestionAdapter(searchList, activity);
        binding.suggestionList.setLayoutManager(linearLayoutManager);
        binding.suggestionList.setAdapter(suggestionAdapter);
        // Leaves 56dp of the screen width free beside the search box.
        binding.searchView.setMaxWidth(getResources().getDisplayMetrics().widthPixels - PartyGlobals.dpToPx(56.0));
        // search_src_text and search_close_btn are inner views of the AppCompat SearchView. The
        // text styling is wrapped in try, so a failure there does not stop the rest of the setup.
        AutoCompleteTextView searchTextView = binding.searchView.findViewById(R.id.search_src_text);
        try {
            searchTextView.setTypeface(ResourcesCompat.getFont(activity, R.font.raleway_bold));
            searchTextView.setTextColor(ContextCompat.getColor(activity, R.color.black_light));
            searchTextView.setTextSize(14);
        } catch (Exception e) {
        }

        ImageView cancelButton = binding.searchView.findViewById(R.id.search_close_btn);
        cancelButton.setColorFilter(ContextCompat.getColor(activity, R.color.black_light), PorterDuff.Mode.SRC_ATOP);
        binding.searchView.setQuery(searchText, false);
        binding.searchView.setIconified(false);
        binding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            // called as the query text changes
            @Override
            public boolean onQueryTextChange(String newText) {

                // Typing shows the suggestion list and filters it; clearing the text hides it
                // again.
                if (newText.length() > 0) {
                    binding.suggestionList.setVisibility(View.VISIBLE);
                    filterSuggestions(newText);
                } else {
                    binding.suggestionList.setVisibility(View.GONE);
                }

                return false;
            }

            // called when the query is submitted
            @Override
            public boolean onQueryTextSubmit(String query) {
                // An empty submit changes nothing.
                if (query.length() > 0) {
                    searchText = query;
                    binding.suggestionList.setVisibility(View.GONE);
                    binding.noResultLayout.setVisibility(View.GONE);
                    binding.videoList.setVisibility(View.VISIBLE);
                    // resetList discards the old results and requests page 1 of the new query.
                    resetList();
                }
                return false;
            }
        });
        binding.searchView.setOnCloseListener(() -> clearSearchText());

    }

    /**
     * Runs only when ads are on. It starts the banner chain and schedules adCheckTask to run every
     * 500 ms after a first delay of 500 ms.
     */
    private void startAdTimer() {
        if (PartyAppPreferences.getAdShow(activity)) {
            if (PartyAppPreferences.isGoogleBannerEnabled(this)){
                loadGoogleBanner();
            }else{
                loadFbNativeBanner();
            }
            adTimer = new Timer("VideoByCatActivity");
            adTimer.schedule(adCheckTask, 500, 500);
        }
    }

    // preloads an interstitial shortly before the ad interval has passed
    private TimerTask adCheckTask = new TimerTask() {
        @Override
        public void run() {
            // Runs on the timer's own thread. The threshold is 9.5 s short of the ad interval:
            // with an interval of 30000 ms, loading starts once 20500 ms have passed since the
            // last ad, which is the same point from which showInterstitialAd may show it.
            if (PartyAppPreferences.getAdShow(activity)) {
                long now = System.currentTimeMillis();
                long duration = now - PartyAppPreferences.getLastAdDate(activity);
                if (duration > PartyAppPreferences.getAdDuration(activity) - 9500) {
                    // interstitialPending is cleared only when an interstitial is shown or fails
                    // to load, so at most one ad is loaded per interval. paused keeps loads from
                    // starting while the activity is in the background.
                    if (!interstitialPending) {
                        if (!paused) {
                            interstitialPending = true;
                            loadInterstitial();
                        }
                    }
                }
            }
        }
    };

    @SuppressLint("SetTextI18n")
    private void showRetryView(boolean requestFailed) {
        if (loadingMore)
            binding.loadMoreRetryLayout.setVisibility(View.VISIBLE);
        else if (requestFailed)
            binding.connectionErrorBinding.rootLayout.setVisibility(View.VISIBLE);
        else
            binding.noInternetBinding.llNoFavourites.setVisibility(View.VISIBLE);


        binding.noInternetBinding.cardTryAgain.setOnClickListener(view -> onOfflineRetryClick(view));
        binding.connectionErrorBinding.tryAgainCard.setOnClickListener(view -> onErrorRetryClick(view));
        binding.loadMoreRetryButton.setOnClickListener(view -> onLoadMoreRetryClick(view));
    }

    /**
     * Turning loading off hides both the full-screen spinner and the footer spinner. Turning it on
     * shows only the full-screen one; the footer spinner is shown directly by the scroll listener
     * and by onLoadMoreRetryClick.
     */
    private void setLoading(boolean loading) {

        if (loading)
            binding.progressBar.setVisibility(View.VISIBLE);
        else {
            binding.progressBar.setVisibility(View.GONE);
            binding.loadMoreProgress.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the no-results message with the query in bold, colored text. htmlEncode escapes the
     * query, so characters such as < or & appear as text instead of being read as markup.
     */
    private void showNoResults(String query) {
        binding.noResultLayout.setVisibility(View.VISIBLE);
        String html = "<html><body><p>No result found for term <span style=\"color:#00C56A\"><b>" + TextUtils.htmlEncode(String.valueOf(query)) + "</b></span> please try again with different search term.</p></body></html>";
        // The flags overload of Html.fromHtml exists from Android N; older versions use the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            binding.noResultText.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT));
        else
            binding.noResultText.setText(Html.fromHtml(html));
    }

    /**
     * Case-insensitive substring match of query against each non-null suggestion; for example,
     * "PAR" matches "birthday party". With matches, the suggestions are shown over the results.
     * With none, both lists are hidden and the no-results message shows the typed text.
     */
    private void filterSuggestions(String query) {
        ArrayList<String> filteredList = new ArrayList<>();
        for (int i = 0; i < searchList.size(); i++) {
            if (searchList.get(i) != null && searchList.get(i).toLowerCase().contains(query.toLowerCase())) {
                filteredList.add(searchList.get(i));
            }
        }
        if (filteredList.size() > 0) {
            binding.noResultLayout.setVisibility(View.GONE);
            binding.suggestionList.setVisibility(View.VISIBLE);
            binding.videoList.setVisibility(View.VISIBLE);
            suggestionAdapter.updateSearch(filteredList, query);
        } else {
            binding.suggestionList.setVisibility(View.GONE);
            binding.videoList.setVisibility(View.GONE);
            showNoResults(query);
        }


    }
    /**
     * Appends a page, putting an ad placeholder at each list index that is a positive multiple of
     * 9. The count runs over the whole list, so the spacing continues across pages. Starting empty
     * with 20 results, nulls land at 9 and 18 and 22 entries are added; the next page starts at 22
     * and gets its first placeholder at 27. Each placeholder starts a native ad load at once.
     */
    void addResults(List<Object> result) {
        List<Object> newResults = new ArrayList<>();
        if (result != null) {
            int i = items.size();
            for (Object item : result) {
                // reserve a slot for a native ad after every 9 entries
                if ((i != 0) && i % 9 == 0) {
                    newResults.add(null);
                    loadNativeAd(activity, i);
                    // Counts the placeholder, so the following index checks stay aligned with the
                    // final positions in items.
                    i++;
                }
                newResults.add(item);
                i++;
            }
        }
        items.addAll(newResults);
        // Notifies only the appended range, which starts at the list size from before the append.
        resultAdapter.notifyItemRangeInserted(items.size() - newResults.size(), newResults.size());
    }
    /**
     * Public hook that hides the suggestion list.
     */
    public void closeSearch() {
        binding.suggestionList.setVisibility(View.GONE);
    }
    @Override
    public void onBackPressed() {
        // Marks the exit so that openVideoOrExit finishes the activity, either at once or when a
        // shown interstitial is closed.
        exiting = true;
        showInterstitialAd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(PartySearchActivity.this, R.layout.activity_search);
        activity = PartySearchActivity.this;
        // SearchText becomes the first query, and the SearchList extra, a JSON array of strings,
        // fills searchList.
        searchText = getIntent().getStringExtra("SearchText");
        String searchListText = getIntent().getStringExtra("SearchList");

        Type listType = new TypeToken<ArrayList<String>>() {
        }.getType();
        // Gson returns null for a missing extra, and addAll then throws. A missing or malformed
        // extra is therefore caught here and leaves the suggestion list empty.
        if (listType != null) {
            try {
                searchList.addAll(new Gson().fromJson(searchListText, listType));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        binding.backButton.setOnClickListener(view -> onBackButtonClick(view));
        // Two vertical columns; the scroll listener below reads positions from the first span
        // only.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        resultAdapter = new TemplateListAdapter(items, activity);
        binding.videoList.setLayoutManager(layoutManager);
        binding.videoList.setAdapter(resultAdapter);
        binding.videoList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int[] firstVisibleItems = layoutManager.findFirstVisibleItemPositions(null);
                int[] lastVisibleItems = layoutManager.findLastVisibleItemPositions(null);
                // The scroll-to-top button appears once the first column has scrolled past its
                // sixth item.
                if (firstVisibleItems[0] > 5) {
                    binding.scrollTopButton.show();
                } else {
                    binding.scrollTopButton.hide();
                }
                // load the next page when nearing the end of the list
                if (resultAdapter.getItemCount() > 6) {
                    if (lastVisibleItems[0] > (resultAdapter.getItemCount() - 6)) {
                        if (!loadingMore) {
                            if (hasMoreResults) {
                                loadingMore = true;
                                page = page + 1;
                                binding.loadMoreProgress.setVisibility(View.VISIBLE);
                                search(searchText);
                            }
                        }
                    }
                }

            }
        });
        binding.scrollTopButton.setOnClickListener(view -> onScrollTopClick(view));
        // Ads start before the first search, and the SearchView is wired after the search begins.
        startAdTimer();
        search(searchText);
        setupSearchView();


    }

    /**
     * Stops the ad timer and releases the Facebook interstitial and every native ad still held in
     * the result list.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The whole cleanup sits in one try, so an exception in one step skips the steps after it.
        try {
            if (adTimer != null) {
                adTimer.cancel();
            }
            if (fbInterstitial!=null){
                fbInterstitial.destroy();
                fbInterstitial = null;
            }
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) instanceof UnifiedNativeAd) {
                    ((UnifiedNativeAd) items.get(i)).destroy();
                } else if (items.get(i) instanceof NativeAd) {
                    ((NativeAd) items.get(i)).destroy();
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops adCheckTask from starting new interstitial loads while the activity is in the
        // background; onResume lifts the flag.
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        try {
            // Redraws the entry that was opened, if it still exists, when the user comes back.
            if (resultAdapter != null && clickPosition < items.size()) {
                resultAdapter.notifyItemChanged(clickPosition);
            }
        } catch (Exception e) {
        }
        lastAction.isEmpty();
    }

    /**
     * Removes the placeholder at position after a native ad fails to load. The work is posted to
     * the list view's UI-thread queue, and it does nothing if the slot is out of range or already
     * holds an entry. A removal shifts every later entry down by one.
     */
    public void removeItem(Integer position) {
        try {
            binding.videoList.post(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (position == -1 || position >= items.size() || items.get(position) != null) {
                                return;
                            }
                            items.remove((int) position);
                            resultAdapter.notifyItemRemoved(position);

                        }
                    });
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Starts a fresh search for searchText. Native ads in the old list are destroyed, page returns
     * to 1, and the list is emptied and the full-screen spinner shown before the request.
     * hasMoreResults and pageSize keep their values until the new response arrives.
     */
    public void resetList() {
        try {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) instanceof UnifiedNativeAd) {
                    ((UnifiedNativeAd) items.get(i)).destroy();
                } else if (items.get(i) instanceof NativeAd) {
                    ((NativeAd) items.get(i)).destroy();
                }
            }
            page = 1;
            items.clear();
            resultAdapter.notifyDataSetChanged();
            setLoading(true);
            search(searchText);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Public hook that writes searchText into the search box without submitting it, then clears
     * the box's focus and hides the suggestions.
     */
    public void setSearchText() {
        binding.searchView.setQuery(searchText, false);
        binding.searchView.clearFocus();
        binding.suggestionList.setVisibility(View.GONE);
    }

    /**
     * Shows a loaded interstitial if ads are on and the ad interval, less 9.5 s, has passed since
     * the last one. Showing an ad records the time, clears interstitialPending and suppresses
     * app-open ads until the close callback runs openVideoOrExit. In every other case
     * openVideoOrExit runs right away.
     */
    public void showInterstitialAd() {
        long now = System.currentTimeMillis();
        long duration = now - PartyAppPreferences.getLastAdDate(activity);

        if (PartyAppPreferences.getAdShow(activity)) {
            if (duration > PartyAppPreferences.getAdDuration(activity) - 9500){
                if (!PartyAppPreferences.isGoogleInterEnabled(activity)) {
                    if (fbInterstitial!=null&&fbInterstitial.isAdLoaded()) {
                        PartyAppOpenManager.isAdSuppressed = true;
                        fbInterstitial.show();
                        interstitialPending = false;
                        // This timestamp restarts the interval for both the timer and the next
                        // show attempt.
                        PartyAppPreferences.setLastAdDate(activity, System.currentTimeMillis());
                        return;
                    }
                }else{
                    if (adMobInterstitial != null && adMobInterstitial.isLoaded()) {
                        PartyAppOpenManager.isAdSuppressed = true;
                        adMobInterstitial.show();
                        interstitialPending = false;
                        PartyAppPreferences.setLastAdDate(activity, System.currentTimeMillis());
                        return;
                    }
                }
            }
        }
        openVideoOrExit();
    }


}
