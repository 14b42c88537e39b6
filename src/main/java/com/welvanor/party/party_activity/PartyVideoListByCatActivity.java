/*
 * Shows one category's video templates in a two-column staggered grid, pages them in from the
 * server, and mixes ad placeholders into the same list. fetchVideos sends the sort key, the
 * category id and the ids already loaded. Both its Retrofit path and its Volley path (below
 * Lollipop) append the results to items, update hasMorePages and reset the loading flags. A scroll
 * listener drives load-more and the delayed reset after a sort change. A 500 ms timer preloads an
 * interstitial once the stored ad interval has nearly passed, and back presses and ad dismissals
 * go through showInterstitialAd and navigateAfterAd. The banner zone falls back from Google banner
 * to Google native, and from Facebook native banner to Facebook banner.
 */
package com.welvanor.party.party_activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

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
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welvanor.party.binding.SortOptionsBinding;
import com.welvanor.party.binding.VideoListByCatBindingBase;
import com.welvanor.party.adapter.TemplateListAdapter;
import com.welvanor.party.fragment.SearchDialogFragment;
import com.welvanor.party.party_globals.PartyGlobals;
import com.welvanor.party.party_model.PartyModelVideoList;
import com.welvanor.party.party_model.PartyVideoPageResponse;
import com.welvanor.party.party_model.VideoCategory;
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

import retrofit2.Call;

import org.json.JSONException;
import org.json.JSONObject;

import party.lyrical.ly.video.status.maker.R;

public class PartyVideoListByCatActivity extends AppCompatActivity {

    /**
     * Adapter data: PartyModelVideoList videos, null placeholders waiting for an ad, and loaded
     * UnifiedNativeAd or NativeAd objects. Indices here are adapter positions, so ad callbacks and
     * removeItem address slots by index.
     */
    private ArrayList<Object> items = new ArrayList<>();
    /**
     * Holds the id of every video appended since the last reset. getLoadedIdsString turns them
     * into the loaded-ids argument of each load-more request. Refresh and resetList clear this
     * list together with items.
     */
    private ArrayList<Integer> loadedVideoIds = new ArrayList<>();
    private TemplateListAdapter adapter;
    private StaggeredGridLayoutManager layoutManager;
    /**
     * Set by sortBy and cleared by the next successful response. While it is true, load-more is
     * blocked, and scrolling back to index 0 triggers resetList.
     */
    private boolean sortChanged = false;
    private boolean isLoading = false;
    /**
     * True from a scroll-triggered page request until its response or failure. showRetryView reads
     * it to pick the small retry row, and the server-failure paths read it to skip the full-screen
     * error.
     */
    private boolean isLoadingMore = false;
    /**
     * Recomputed after each successful page from the page-size check in the response handlers; the
     * scroll listener requests more only while it is true.
     */
    private boolean hasMorePages = false;
    private int catId = 0;
    /**
     * Holds popular, newest, oldest or random as set by the sort dialog; onCreate replaces this
     * default with the SortBy extra.
     */
    public String mSortBy = "random";
    /**
     * Read only while it is still 0, so it comes from the first successful response's page size
     * string and is kept for every later page.
     */
    private int pageSize = 0;
    /**
     * Index that navigateAfterAd opens, into categoryArrayList for the VideoCat case and into
     * items otherwise; onResume redraws that position.
     */
    public int clickPosition = 0;
    public String strSearch = "";
    private com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    private InterstitialAd fbInterstitialAd;
    private com.google.android.gms.ads.AdView adMobBanner;
    private Timer adTimer;
    /**
     * Runs on the Timer's background thread every 500 ms, starting 500 ms after startAdTimer.
     * loadInterstitialAd posts the actual load to the UI thread.
     */
    private TimerTask adTimerTask = new TimerTask() {
        @Override
        public void run() {
            // With ads turned off this tick does nothing, but the timer keeps firing.
            if (!PartyAppPreferences.getAdShow(activity)) {
                return;
            }
            // Milliseconds since the last shown interstitial, read from preferences;
            // showInterstitialAd updates the stored time when it shows an ad.
            long time = System.currentTimeMillis() - PartyAppPreferences.getLastAdDate(activity);
            // The request starts 9500 ms before the ad interval ends. With an ad duration of 60000
            // ms, loading begins once 50500 ms have passed since the last ad.
            // interstitialRequested keeps it to one load per shown or failed ad, and isPaused stops
            // loading while the activity is in the background.
            if (time > PartyAppPreferences.getAdDuration(activity) - 9500 && !interstitialRequested && !isPaused) {
                interstitialRequested = true;
                loadInterstitialAd();
            }
        }
    };
    /**
     * True from the start of a load until that ad is shown or fails to load; while it is true the
     * timer task starts no other load.
     */
    private boolean interstitialRequested = false;
    /**
     * Set only by onBackPressed. It makes navigateAfterAd finish the activity instead of opening
     * another screen.
     */
    private boolean isExiting = false;
    /**
     * Set by onPause and cleared by onResume; the timer task reads it from its own thread.
     */
    private boolean isPaused = false;
    SearchDialogFragment searchFragment;
    VideoListByCatBindingBase binding;
    Activity activity;
    /**
     * The latest Retrofit request. fetchVideos cancels it before starting another, and the failure
     * callback ignores cancelled calls.
     */
    private Call<PartyVideoPageResponse> videoCall;
    /**
     * Pending action read by navigateAfterAd: resume, SearchVid or VideoCat, compared
     * case-insensitively. Each matching branch clears it, and other values fall through to the
     * branch that opens the video at clickPosition.
     */
    public String mClickButton = "";
    /**
     * Filled from the CategoryObject extra, then passed on to the search dialog and to a category
     * switch.
     */
    public ArrayList<VideoCategory> categoryArrayList = new ArrayList<>();
    public ArrayList<String> searchArrayList = new ArrayList<>();

    /**
     * Fallback used when the Google banner fails. Screens taller than 1280 px get
     * gnt_template_view_100_media and others gnt_template_view_70. The template and separator
     * become visible only once the ad loads and are hidden on failure.
     */
    private void loadGoogleNativeAd() {
        if (getScreenHeight() > 1280) {
            binding.nativeTemplate.setTemplateType(R.layout.gnt_template_view_100_media);
        } else {
            binding.nativeTemplate.setTemplateType(R.layout.gnt_template_view_70);
        }
        com.google.android.gms.ads.AdLoader.Builder builder = new com.google.android.gms.ads.AdLoader.Builder(this, getResources().getString(R.string.gl_PartyVideoListByCatActivityy_Native_banner));
        // The loaded ad goes to populateGoogleNativeAd, which applies the shared PartyNativeAds
        // style before binding it.
        builder.forUnifiedNativeAd(this::populateGoogleNativeAd);
        builder.withAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                binding.nativeTemplate.setVisibility(View.GONE);
                binding.separator.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                binding.nativeTemplate.setVisibility(View.VISIBLE);
                binding.separator.setVisibility(View.VISIBLE);
            }
        });
        com.google.android.gms.ads.AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Builds a new interstitial for the network chosen in preferences each time it is called,
     * replacing any earlier object, then runs the matching load method on the UI thread. It is
     * called from the timer thread, so the constructors run there and only the load is posted.
     */
    private void loadInterstitialAd() {
        Runnable r;
        if (!PartyAppPreferences.isGoogleInterEnabled(activity)) {
            fbInterstitialAd = new InterstitialAd(activity, getResources().getString(R.string.fb_PartyVideoListByCatActivity_inter));
            r = this::loadFacebookInterstitial;
        } else {
            adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
            adMobInterstitial.setAdUnitId(getString(R.string.gl_PartyVideoListByCatActivity_inter));
            r = this::loadAdMobInterstitial;
        }
        runOnUiThread(r);
    }

    /**
     * Creates a new Google banner and adds it to adZoneLayout only when it loads. On failure the
     * zone is emptied and the Google native template is tried instead.
     */
    private void loadGoogleBannerAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        com.google.android.gms.ads.AdView mAdView = new com.google.android.gms.ads.AdView(this);
        mAdView.setAdUnitId(getString(R.string.gl_PartyVideoListByCatActivity_banner));
        mAdView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);

        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                binding.separator.setVisibility(View.GONE);
                binding.adZoneLayout.removeAllViews();
                loadGoogleNativeAd();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                binding.adZoneLayout.removeAllViews();
                binding.adZoneLayout.addView(mAdView);
                binding.separator.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Facebook's first choice for the ad zone: a native banner inflated into nativeAdContainer.
     * Any error falls back to a standard 50 dp Facebook banner.
     */
    private void loadFacebookNativeBanner() {
        NativeBannerAd bannerAd = new NativeBannerAd(this, getResources().getString(R.string.fb_PartyVideoListByCatActivityy_Native_banner));
        NativeAdListener nativeAdListener = new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                loadFacebookBannerAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores callbacks for any ad object other than the one this listener was built
                // for.
                if (bannerAd != ad) {
                    return;
                }
                binding.nativeAdContainer.setVisibility(View.VISIBLE);
                inflateFbNativeBanner(bannerAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        bannerAd.loadAd(bannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    /**
     * Last step in the Facebook chain. On success it replaces the zone's contents with the banner
     * and hides the Google native template; on error it empties the zone and shows nothing.
     */
    private void loadFacebookBannerAd() {
        AdView adView = new AdView(this, getResources().getString(R.string.fb_PartyVideoListByCatActivity_banner), AdSize.BANNER_HEIGHT_50);
        AdListener adListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                binding.separator.setVisibility(View.GONE);
                binding.adZoneLayout.removeAllViews();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                binding.separator.setVisibility(View.VISIBLE);
                binding.adZoneLayout.removeAllViews();
                binding.adZoneLayout.addView(adView);
                binding.adZoneLayout.setVisibility(View.VISIBLE);
                binding.nativeTemplate.setVisibility(View.GONE);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        adView.loadAd(adView.buildLoadAdConfig().withAdListener(adListener).build());
    }

    /**
     * Runs once from onCreate. When ads are off in preferences, neither the banner nor the timer
     * starts, so no interstitial is ever preloaded on this screen.
     */
    private void startAdTimer() {
        if (PartyAppPreferences.getAdShow(activity)) {
            if (PartyAppPreferences.isGoogleBannerEnabled(this)) {
                loadGoogleBannerAd();
            } else {
                loadFacebookNativeBanner();
            }
            adTimer = new Timer("VideoByCatActivity");
            adTimer.schedule(adTimerTask, 500, 500);
        }
    }

    @SuppressLint("SetTextI18n")
    private void showRetryView(boolean showInternetIcon) {
        View vRetry = null;
        // During a load-more only the small layoutTryMore retry row is shown, so the items
        // already listed stay visible. Otherwise a full-screen layout is shown: false selects
        // noInternetBinding's layout, and the server-failure paths pass true.
        if (!isLoadingMore) {
            vRetry = showInternetIcon ? binding.connectionProblemBinding.rootLayout : binding.noInternetBinding.llNoFavourites;
        } else {
            vRetry = binding.layoutTryMore;
        }
        vRetry.setVisibility(View.VISIBLE);
        // The three retry handlers are bound again on each call. Each hides its own view before
        // fetching again: the two full-screen ones restart from the first page, and the load-more
        // row sends the loaded ids.
        binding.noInternetBinding.cardTryAgain.setOnClickListener(this::onRetryButtonClick);
        binding.connectionProblemBinding.tryAgainCard.setOnClickListener(this::onRetryAltButtonClick);
        binding.tvRetryMore.setOnClickListener(this::onLoadMoreClick);
    }

    /**
     * Height of the default display in physical pixels; both native layouts use it for the 1280 px
     * template choice.
     */
    private int getScreenHeight() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        return outMetrics.heightPixels;
    }

    /**
     * Formats the id list for the request. For example, [3, 7, 12] becomes "3, 7, 12". An empty
     * list gives an empty string, which is also what first-page requests send.
     */
    private String getLoadedIdsString() {
        return loadedVideoIds.isEmpty() ? "" : loadedVideoIds.toString().replace("[", "").replace("]", "").trim();
    }

    /**
     * Requests one page. loadedIds is empty for a first page or a reset, and the joined id list
     * for load-more. Results are always appended, so a caller that restarts must first clear items
     * and loadedVideoIds.
     */
    private void fetchVideos(final String sortBy, final String loadedIds) {
        if (!PartyGlobals.isInternetConnected(activity)) {
            // This offline path leaves isLoadingMore unchanged. An offline load-more therefore
            // shows the small retry row, and the scroll listener stays blocked until
            // onLoadMoreClick fetches again.
            if (binding.swipeRefreshLayout.isRefreshing()) {
                binding.swipeRefreshLayout.setRefreshing(false);
            }
            setLoading(false);
            isLoading = false;
            showRetryView(false);
        } else {
            // API 21 and up use Retrofit. Older devices send a Volley form POST and parse the JSON
            // by hand in parseVideoResponse.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                PartyRetrofitInterfaces api = PartyRetrofitClient.createApiClient(activity).create(PartyRetrofitInterfaces.class);
                // Only one Retrofit request is live at a time, so a refresh or a sort change
                // supersedes a page that is still loading.
                if (videoCall != null) {
                    videoCall.cancel();
                }
                videoCall = api.getCategoryTemplates("buzo", sortBy, catId, loadedIds);
                videoCall.enqueue(new retrofit2.Callback<PartyVideoPageResponse>() {
                    @Override
                    public void onResponse(Call<PartyVideoPageResponse> call, retrofit2.Response<PartyVideoPageResponse> response) {
                        if (binding.swipeRefreshLayout.isRefreshing()) {
                            binding.swipeRefreshLayout.setRefreshing(false);
                        }
                        // A page counts as good only when a body was parsed and its status flag is
                        // true; anything else goes to the error branch below.
                        if (response.body() != null && response.body().getStatus()) {
                            // With ads on, addItemsWithAds weaves in placeholders. Otherwise the
                            // videos are appended as they are and only the new range is announced
                            // to the adapter.
                            if (PartyAppPreferences.getAdShow(activity)) {
                                List<Object> result = new ArrayList<>(response.body().getData().getVideoList());
                                addItemsWithAds(result);
                            } else {
                                List<Object> result = new ArrayList(response.body().getData().getVideoList());
                                items.addAll(result);
                                adapter.notifyItemRangeInserted(items.size() - result.size(), result.size());
                            }

                            if (pageSize == 0) {
                                pageSize = Integer.parseInt(response.body().getData().getPageSize());
                            }

                            // hasMorePages stays true only when the page is full and its size is a
                            // multiple of pageSize. With pageSize 20: 20 videos gives true, 15
                            // gives false (15 is not above 19), 25 passes the first test but 25 %
                            // 20 is 5, so it gives false.
                            hasMorePages = (response.body().getData().getVideoList().size() > (pageSize - 1));
                            if (response.body().getData().getVideoList().size() % pageSize != 0) {
                                hasMorePages = false;
                            }

                            // Ids are taken from the response list rather than from items, so
                            // loadedVideoIds never holds ad entries.
                            for (PartyModelVideoList videoItem : response.body().getData().getVideoList()) {
                                loadedVideoIds.add(videoItem.getId());
                            }

                            isLoading = false;
                            isLoadingMore = false;
                            setLoading(isLoadingMore);

                            // Clearing sortChanged here reopens load-more after a sort and stops
                            // the scroll listener from resetting again.
                            if (sortChanged) {
                                sortChanged = false;
                            }
                        } else {
                            if (binding.swipeRefreshLayout.isRefreshing()) {
                                binding.swipeRefreshLayout.setRefreshing(false);
                            }
                            // A failed load-more keeps the current items and only drops the flag;
                            // a failed first page shows the full-screen retry view.
                            if (isLoadingMore) {
                                isLoadingMore = false;
                            } else {
                                showRetryView(true);
                            }
                            isLoading = false;
                            setLoading(false);
                        }
                    }

                    @Override
                    public void onFailure(Call<PartyVideoPageResponse> call, Throwable t) {
                        // A cancelled call was replaced by a newer request, whose callbacks own
                        // the flags and spinners, so nothing is reset here.
                        if (!call.isCanceled()) {
                            if (binding.swipeRefreshLayout.isRefreshing()) {
                                binding.swipeRefreshLayout.setRefreshing(false);
                            }
                            isLoading = false;
                            setLoading(false);
                            if (isLoadingMore) {
                                isLoadingMore = false;
                            } else {
                                showRetryView(true);
                            }
                        }
                    }
                });
            } else {
                // Form POST whose fields come from getParams. The base URL comes from
                // PartyRetrofitClient.baseUrlFromJNI, and responses go to parseVideoResponse or
                // onFetchError.
                com.android.volley.toolbox.StringRequest request = new com.android.volley.toolbox.StringRequest(
                        com.android.volley.Request.Method.POST,
                        PartyRetrofitClient.baseUrlFromJNI() + "/api/v1/get-cat-templates-pagination",
                        this::parseVideoResponse,
                        this::onFetchError) {
                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> params = new HashMap<>();
                        params.put("sort_by", sortBy);
                        params.put("app_name", "buzo");
                        params.put("cat_id", "" + catId);
                        params.put("video_loaded_ids", loadedIds);
                        return params;
                    }
                };
                // Each request on this path creates its own Volley request queue.
                Volley.newRequestQueue(activity).add(request);
            }
        }
    }

    /**
     * Runs after an interstitial closes, or directly from showInterstitialAd when no ad is shown.
     * When exiting it finishes the activity; otherwise it acts on the public fields mClickButton
     * and clickPosition.
     */
    private void navigateAfterAd() {
        if (!isExiting) {
            // resume only clears the pending action and stays on this screen.
            if (mClickButton.equalsIgnoreCase("resume")) {
                mClickButton = "";
                return;
            } else if (mClickButton.equalsIgnoreCase("SearchVid")) {
                mClickButton = "";
                Intent intent = new Intent(activity, PartySearchActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("SearchText", strSearch);
                Type token = new TypeToken<ArrayList<String>>() {
                }.getType();
                intent.putExtra("SearchList", new Gson().toJson(searchArrayList, token));
                activity.startActivity(intent);
                return;
            } else if (clickPosition != -1 && clickPosition < categoryArrayList.size() && mClickButton.equalsIgnoreCase("VideoCat")) {
                mClickButton = "";
                VideoCategory category = categoryArrayList.get(clickPosition);
                Intent intent = new Intent(activity, PartyVideoListByCatActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("CatID", category.getId());
                intent.putExtra("CatName", category.getName());
                intent.putExtra("SortBy", category.getSortBy());
                Type type = new TypeToken<ArrayList<String>>() {
                }.getType();
                intent.putExtra("SearchList", new Gson().toJson(searchArrayList, type));
                Bundle b = new Bundle();
                Gson gson = new Gson();
                b.putString("CategoryObject", gson.toJson(categoryArrayList));
                intent.putExtras(b);
                activity.startActivity(intent);
                finish();
                return;
            } else if (clickPosition != -1 && clickPosition < items.size() && items.get(clickPosition) instanceof PartyModelVideoList) {
                PartyModelVideoList videoTemplate = (PartyModelVideoList) items.get(clickPosition);

                Intent intent = new Intent(activity, PartyPlayVideoActivityss.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("video_object", new Gson().toJson(videoTemplate));
                activity.startActivity(intent);
                return;
            }

        } else {
            activity.finish();
        }
    }

    /**
     * Unregisters earlier views first so the ad can be bound again. Each call adds a newly
     * inflated layout to nativeAdContainer, and the AdOptionsView goes in at index 0 of
     * ad_choices_container.
     */
    private void inflateFbNativeBanner(NativeBannerAd bannerAd) {
        bannerAd.unregisterView();

        LayoutInflater inflater = LayoutInflater.from(this);
        int screenHeight = getScreenHeight();
        LinearLayout adView = null;
        if (screenHeight > 1280) {
            adView = (LinearLayout) inflater.inflate(R.layout.fb_template_view_100_media, binding.nativeAdContainer, false);
        } else {
            adView = (LinearLayout) inflater.inflate(R.layout.fb_template_view_70, binding.nativeAdContainer, false);
        }

        binding.nativeAdContainer.addView(adView);

        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, bannerAd, binding.nativeAdContainer);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        // The view with id body displays the sponsored label text.
        TextView sponsoredLabel = adView.findViewById(R.id.body);
        MediaView nativeAdMedia = adView.findViewById(R.id.ad_media);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        nativeAdCallToAction.setText(bannerAd.getAdCallToAction());
        nativeAdCallToAction.setAllCaps(true);
        nativeAdCallToAction.setVisibility(bannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

        nativeAdTitle.setText(bannerAd.getAdHeadline());
        sponsoredLabel.setText(bannerAd.getSponsoredTranslation());

        // Only the title and the call-to-action are registered as clickable; the media view is
        // passed to the ad separately.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        bannerAd.registerViewForInteraction(adView, nativeAdMedia, clickableViews);
    }

    /**
     * Volley success path, mirroring the Retrofit onResponse branch. It checks the status flag on
     * a raw JSONObject before Gson maps the whole response, and a JSONException is handled like a
     * network error through onFetchError(null).
     */
    private void parseVideoResponse(String response) {
        try {
            if (binding.swipeRefreshLayout.isRefreshing()) {
                binding.swipeRefreshLayout.setRefreshing(false);
            }

            if (new JSONObject(response).getBoolean("status")) {
                PartyVideoPageResponse videoResponse = new Gson().fromJson(response, PartyVideoPageResponse.class);

                if (PartyAppPreferences.getAdShow(activity)) {
                    List<Object> result = new ArrayList<>(videoResponse.getData().getVideoList());
                    addItemsWithAds(result);
                } else {
                    List<Object> result = new ArrayList(videoResponse.getData().getVideoList());
                    items.addAll(result);
                    adapter.notifyItemRangeInserted(items.size() - result.size(), result.size());
                }

                if (pageSize == 0) {
                    pageSize = Integer.parseInt(videoResponse.getData().getPageSize());
                }

                hasMorePages = (videoResponse.getData().getVideoList().size() > (pageSize - 1));
                if (videoResponse.getData().getVideoList().size() % pageSize != 0) {
                    hasMorePages = false;
                }

                for (PartyModelVideoList videoItem : videoResponse.getData().getVideoList()) {
                    loadedVideoIds.add(videoItem.getId());
                }

                isLoading = false;
                isLoadingMore = false;
                setLoading(isLoadingMore);

                if (sortChanged) {
                    sortChanged = false;
                }
            } else {
                if (binding.swipeRefreshLayout.isRefreshing()) {
                    binding.swipeRefreshLayout.setRefreshing(false);
                }
                if (isLoadingMore) {
                    isLoadingMore = false;
                } else {
                    showRetryView(true);
                }
                isLoading = false;
                setLoading(false);
            }
        } catch (JSONException e) {
            onFetchError(null);
        }
    }

    /**
     * Shared failure handler for the Volley path. It never reads the error argument, so the null
     * passed from parseVideoResponse is fine.
     */
    private void onFetchError(com.android.volley.VolleyError error) {
        if (binding.swipeRefreshLayout.isRefreshing()) {
            binding.swipeRefreshLayout.setRefreshing(false);
        }
        isLoading = false;
        setLoading(false);
        if (isLoadingMore) {
            isLoadingMore = false;
        } else {
            showRetryView(true);
        }
    }

    private void onBackButtonClick(View v) {
        PartyGlobals.playSound(activity, R.raw.button_tap);
        onBackPressed();
    }

    /**
     * Swipe-to-refresh handler. It empties the list and ids, then requests page one with the
     * current sort. The swipe indicator is the only progress shown, and the response or failure
     * handlers turn it off.
     */
    private void reloadVideos() {
        items.clear();
        loadedVideoIds.clear();
        adapter.notifyDataSetChanged();
        fetchVideos(mSortBy, "");
    }

    private void onScrollTopClick(View v) {
        PartyGlobals.playSound(activity, R.raw.button_tap);
        binding.rvVideoList.smoothScrollToPosition(0);
    }

    private void onSortClick(View v) {
        PartyGlobals.playSound(activity, R.raw.button_tap);
        showSortByDialog();
    }

    /**
     * A PartyNativeAds style is applied to the template before the ad is bound to it.
     */
    private void populateGoogleNativeAd(UnifiedNativeAd unifiedNativeAd) {
        PartyNativeAds styles = new PartyNativeAds.Holder().getInstance();
        binding.nativeTemplate.setStyles(styles);
        binding.nativeTemplate.setNativeAd(unifiedNativeAd);
    }

    /**
     * Loads into the fbInterstitialAd that loadInterstitialAd has just created. Showing is left to
     * showInterstitialAd, which checks isAdLoaded first.
     */
    private void loadFacebookInterstitial() {
        InterstitialAd.InterstitialAdLoadConfigBuilder interstitialAdLoadConfigBuilder = fbInterstitialAd.buildLoadAdConfig();
        interstitialAdLoadConfigBuilder.withAdListener(new AbstractAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                super.onError(ad, adError);
                // A failed load lets the timer task request another one.
                interstitialRequested = false;
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                super.onInterstitialDismissed(ad);
                // showInterstitialAd sets isAdSuppressed to true when it shows the ad; it is
                // cleared here once the user closes the ad.
                PartyAppOpenManager.isAdSuppressed = false;
                navigateAfterAd();
            }
        });
        fbInterstitialAd.loadAd(interstitialAdLoadConfigBuilder.build());
    }

    /**
     * Asks PackageManager for the application info of two Facebook packages in turn. A
     * NameNotFoundException on the first moves on to the second, and any exception there returns
     * false.
     */
    private Boolean isFacebookInstalled() {
        try {
            activity.getPackageManager().getApplicationInfo("com.facebook.katana", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            try {
                activity.getPackageManager().getApplicationInfo("com.facebook.lite", 0);
                return true;
            } catch (Exception ex) {
                return false;
            }
        }
    }

    private void loadAdMobInterstitial() {
        // The listener's onAdClosed() clears isAdSuppressed and continues with navigateAfterAd, just as the
        // Facebook dismiss listener does.
        adMobInterstitial.loadAd(new AdRequest.Builder().build());
        adMobInterstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                interstitialRequested = false;
            }

            @Override
            public void onAdClosed() {
                PartyAppOpenManager.isAdSuppressed = false;
                super.onAdClosed();
                navigateAfterAd();
            }
        });
    }

    /**
     * Retry from noInternetBinding's layout: it hides that layout, shows the central spinner and
     * requests the first page again.
     */
    private void onRetryButtonClick(View v) {
        PartyGlobals.playSound(activity, R.raw.button_tap);
        binding.noInternetBinding.llNoFavourites.setVisibility(View.GONE);
        setLoading(true);
        fetchVideos(mSortBy, "");
    }

    private void onRetryAltButtonClick(View v) {
        PartyGlobals.playSound(activity, R.raw.button_tap);
        binding.connectionProblemBinding.rootLayout.setVisibility(View.GONE);
        setLoading(true);
        fetchVideos(mSortBy, "");
    }

    /**
     * Retry from the small row: it hides the row, shows pbLoadMore and requests the next page with
     * the loaded ids.
     */
    private void onLoadMoreClick(View v) {
        PartyGlobals.playSound(activity, R.raw.button_tap);
        binding.layoutTryMore.setVisibility(View.GONE);
        binding.pbLoadMore.setVisibility(View.VISIBLE);
        fetchVideos(mSortBy, getLoadedIdsString());
    }

    /**
     * Each sort option dismisses the dialog, stores its key in mSortBy and lets sortBy restart the
     * list.
     */
    private void onSortOldestClick(Dialog dialog, View v) {
        PartyGlobals.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
        mSortBy = "oldest";
        sortBy();
    }

    /**
     * Restarts from page one after a sort change. It shows the central spinner, frees the ad
     * objects, empties items and ids, then fetches. Any exception inside is caught and ignored.
     */
    private void resetList() {
        try {
            if (!isLoading) {
                setLoading(true);
            }

            // NativeAd and UnifiedNativeAd entries are destroyed before clear(), because once
            // the list is cleared nothing else holds them. onDestroy runs the same loop.
            for (int x = 0; x < items.size(); x++) {
                if (items.get(x) instanceof UnifiedNativeAd) {
                    UnifiedNativeAd ad = (UnifiedNativeAd) items.get(x);
                    ad.destroy();
                } else if (items.get(x) instanceof NativeAd) {
                    NativeAd ad = (NativeAd) items.get(x);
                    ad.destroy();
                }
            }

            items.clear();
            loadedVideoIds.clear();
            adapter.notifyDataSetChanged();
            fetchVideos(mSortBy, "");
        } catch (Exception e) {

        }
    }

    private void onSortRandomClick(Dialog dialog, View v) {
        PartyGlobals.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
        mSortBy = "random";
        sortBy();
    }

    /**
     * true shows only pbLoading, the central spinner, and false hides both spinners; the load-more
     * paths make pbLoadMore visible directly.
     */
    private void setLoading(boolean show) {
        ProgressBar vProgress = show ? binding.pbLoading : binding.pbLoadMore;
        if (show) {
            vProgress.setVisibility(View.VISIBLE);
        } else {
            binding.pbLoading.setVisibility(View.GONE);
            binding.pbLoadMore.setVisibility(View.GONE);
        }
    }

    /**
     * Hides both full-screen error views and marks the sort as changed. If the grid is scrolled
     * down, it jumps to the top and the scroll listener's index-0 check does the reset; otherwise
     * it resets at once. With no items, nothing is fetched here.
     */
    private void sortBy() {
        if (binding.noInternetBinding.llNoFavourites.getVisibility() == View.VISIBLE) {
            binding.noInternetBinding.llNoFavourites.setVisibility(View.GONE);
        }
        if (binding.connectionProblemBinding.rootLayout.getVisibility() == View.VISIBLE) {
            binding.connectionProblemBinding.rootLayout.setVisibility(View.GONE);
        }
        sortChanged = true;
        if (items.size() > 0) {
            // Only the first span's first fully visible position is checked; a value above 0 means
            // the list is not at its top.
            if (layoutManager.findFirstCompletelyVisibleItemPositions(null)[0] > 0) {
                binding.rvVideoList.scrollToPosition(0);
            } else {
                resetList();
            }
        }
    }

    private void onSortPopularClick(Dialog dialog, View v) {
        PartyGlobals.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
        mSortBy = "popular";
        sortBy();
    }

    private void onSortNewestClick(Dialog dialog, View v) {
        PartyGlobals.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
        mSortBy = "newest";
        sortBy();
    }

    /**
     * Handles ad loading to load native ad and we are using 2 ad types of admob and facebook
     */
    private void loadAdAtPosition(final Context context, final Integer index) {
        // The Facebook native ad is used only when Google native is off and isFacebookInstalled() finds
        // one of the two packages. In every other case the Google native loader runs.
        if (!PartyAppPreferences.isGoogleNativeEnabled(activity) && isFacebookInstalled()) {
            // Fills the null placeholder at index with a loaded ad, or asks removeItem to drop it
            // when loading fails.
            final NativeAd nativeAd = new NativeAd(activity, activity.getResources().getString(R.string.fb_native_Videolist));

            NativeAdBase.NativeAdLoadConfigBuilder nativeAdConfigBuilder = nativeAd.buildLoadAdConfig();
            NativeAdListener nativeAdListener = new NativeAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    removeItem(index);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Writes the ad only if the slot is still in range and still null, so a late
                    // callback after a reset or for an already-filled slot changes nothing.
                    if (items.size() > index && items.get(index) == null) {
                        items.set(index, nativeAd);
                        adapter.notifyItemChanged(index);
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
            };
            nativeAdConfigBuilder.withAdListener(nativeAdListener);
            nativeAd.loadAd(nativeAdConfigBuilder.build());

        } else {
            com.google.android.gms.ads.VideoOptions.Builder videoOptionsBuilder = new com.google.android.gms.ads.VideoOptions.Builder();
            // Video ads start muted, and custom mute-this-ad is requested.
            videoOptionsBuilder.setStartMuted(true);
            com.google.android.gms.ads.VideoOptions videoOptions = videoOptionsBuilder.build();

            com.google.android.gms.ads.formats.NativeAdOptions.Builder adNativeOptionsBuilder = new com.google.android.gms.ads.formats.NativeAdOptions.Builder();
            adNativeOptionsBuilder.setVideoOptions(videoOptions);
            adNativeOptionsBuilder.setRequestCustomMuteThisAd(true);

            com.google.android.gms.ads.formats.NativeAdOptions adNativeOptions = adNativeOptionsBuilder.build();

            // The Google branch uses the passed context for resources and the loader, while the
            // Facebook branch uses activity; addItemsWithAds passes activity, so both are the same
            // here.
            String adUnitId = context.getResources().getString(R.string.gl_native_Videolist);

            com.google.android.gms.ads.AdLoader.Builder builder = new com.google.android.gms.ads.AdLoader.Builder(context, adUnitId);
            builder.withNativeAdOptions(adNativeOptions);
            builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                    try {
                        // Same guard as the Facebook branch, plus a check for index -1; exceptions
                        // here are swallowed.
                        if (index == -1 || index >= items.size() || items.get(index) != null) {
                            return;
                        }
                        items.set(index, nativeAd);
                        adapter.notifyItemChanged(index);
                    } catch (Exception e) {
                    }
                }
            });

            builder.withAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    Log.e("onAdFailedToLoad", "google remove " + errorCode);
                    // Failure removes the placeholder, and removeItem repeats the index and null
                    // checks on the UI thread.
                    removeItem(index);
                }
            });

            com.google.android.gms.ads.AdLoader adLoader = builder.build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Adds the given items, inserting an ad placeholder after every 9 entries.
     *
     * @param newItems items to add
     */
    void addItemsWithAds(List<Object> newItems) {
        // currentCount tracks the position each element will have after addAll, and a null goes in
        // wherever that position is a non-zero multiple of 9. From an empty list with 20 videos,
        // videos fill 0 to 8, a placeholder takes 9, videos fill 10 to 17, a placeholder takes 18,
        // and the last three videos go to 19, 20 and 21.
        List<Object> result = new ArrayList<>();
        if (newItems != null) {
            int currentCount = items.size();

            for (Object item : newItems) {
                if (currentCount != 0 && currentCount % 9 == 0) {
                    result.add(null);
                    // The ad is requested while the placeholder exists only in result; its
                    // callbacks look for the null in items when they run.
                    loadAdAtPosition(activity, currentCount);
                    currentCount++;
                }
                result.add(item);
                currentCount++;
            }
        }
        // The new positions are announced as one range. With newItems null, nothing is added and
        // the announced range is empty.
        items.addAll(result);
        adapter.notifyItemRangeInserted(items.size() - result.size(), result.size());
    }

    /**
     * Dismisses the dialog that searchDialog last created, if any; the reference is kept
     * afterwards.
     */
    public void closeSearch() {
        if (searchFragment != null) {
            searchFragment.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Does not call super. The activity ends through navigateAfterAd's finish, either at once
        // or after the interstitial closes.
        isExiting = true;
        showInterstitialAd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_video_list_by_cat);
        activity = PartyVideoListByCatActivity.this;

        // Get bundle
        catId = getIntent().getIntExtra("CatID", 0);
        // These are the same extra keys that navigateAfterAd writes for the VideoCat case.
        String catName = getIntent().getStringExtra("CatName");
        mSortBy = getIntent().getStringExtra("SortBy");
        Gson gson = new Gson();
        String jsonString = getIntent().getStringExtra("CategoryObject");
        if (jsonString != null) {
            Type typeCat = new TypeToken<ArrayList<VideoCategory>>() {
            }.getType();
            // CategoryObject is optional; without it the list stays empty and the search button
            // does nothing.
            categoryArrayList.addAll(gson.fromJson(jsonString, typeCat));
        }

        // Search
        String jsonSearch = getIntent().getStringExtra("SearchList");
        Type typeSearch = new TypeToken<ArrayList<String>>() {
        }.getType();
        searchArrayList.addAll(new Gson().fromJson(jsonSearch, typeSearch));

        // Initialize
        binding.toolbarTitle.setText(catName);
        binding.ivBack.setOnClickListener(this::onBackButtonClick);
        // The search dialog opens only when categories were passed in.
        binding.ivExtra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (categoryArrayList.size() > 0) {
                    PartyGlobals.playSound(activity, R.raw.button_tap);
                    searchDialog();
                }
            }
        });

        // Two vertical columns; the position checks below read only the first entry of each span
        // array.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        adapter = new TemplateListAdapter(items, activity);
        binding.rvVideoList.setLayoutManager(layoutManager);
        binding.rvVideoList.setAdapter(adapter);
        binding.rvVideoList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int[] firstVisibleItem = layoutManager.findFirstVisibleItemPositions(null);
                int[] lastVisibleItem = layoutManager.findLastVisibleItemPositions(null);
                // The scroll-to-top button appears once the first visible index is past 5.
                if (firstVisibleItem[0] > 5) {
                    binding.fab.show();
                } else {
                    binding.fab.hide();
                }
                // While sortChanged is true, each scroll event at index 0 calls resetList until a
                // successful response clears the flag; each new fetch cancels the previous
                // Retrofit call.
                if (firstVisibleItem[0] == 0 && sortChanged) {
                    resetList();
                }

                // This loads the next page when the last visible entry comes within 6 of the end.
                // With adapter.getItemCount() at 40, it triggers at index 35. Only the entry at [0] is
                // checked.
                if (lastVisibleItem[0] > adapter.getItemCount() - 6 && !sortChanged && !isLoadingMore && !isLoading && hasMorePages) {
                    isLoadingMore = true;
                    binding.pbLoadMore.setVisibility(View.VISIBLE);
                    fetchVideos(mSortBy, getLoadedIdsString());
                }

            }
        });
        // Pulling the list down runs reloadVideos.
        binding.swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(activity, R.color.colorPrimary));
        binding.swipeRefreshLayout.setOnRefreshListener(this::reloadVideos);
        binding.fab.setOnClickListener(this::onScrollTopClick);
        binding.fabSort.setOnClickListener(this::onSortClick);

        // Ads start before the first fetch, and the first page request uses the sort from the
        // intent with no loaded ids.
        startAdTimer();
        fetchVideos(mSortBy, "");
    }

    /**
     * Cancels the ad timer so its task stops, then destroys the Facebook interstitial and every ad
     * object still in items. Any exception is ignored.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        try {
            if (adTimer != null) {
                adTimer.cancel();
            }
            if (adMobBanner != null) {
                adMobBanner.destroy();
            }
            if (fbInterstitialAd != null) {
                fbInterstitialAd.destroy();
            }

            for (int index = 0; index < items.size(); index++) {
                if (items.get(index) instanceof UnifiedNativeAd) {
                    UnifiedNativeAd ad = (UnifiedNativeAd) items.get(index);
                    ad.destroy();
                } else if (items.get(index) instanceof NativeAd) {
                    NativeAd ad = (NativeAd) items.get(index);
                    ad.destroy();
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * isPaused stops the timer task from loading an interstitial while the screen is in the
     * background; the task itself keeps running.
     */
    @Override
    protected void onPause() {
        super.onPause();

        if (adMobBanner != null) {
            adMobBanner.pause();
        }
        isPaused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (adMobBanner != null) {
            adMobBanner.resume();
        }
        isPaused = false;
        try {
            // Asks the adapter to rebind the item at clickPosition, as long as that index is
            // within items.
            if (adapter != null) {
                if (clickPosition < items.size()) {
                    adapter.notifyItemChanged(clickPosition);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called when a native ad could not be loaded for the given position.
     */
    public void removeItem(Integer index) {
        // Posting to the RecyclerView queues the change after any pending layout, and the inner
        // runOnUiThread then runs it on the main thread. The slot is removed only if it is still
        // in range and still null.
        try {
            binding.rvVideoList.post(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (index == -1 || index >= items.size() || items.get(index) != null) {
                                    return;
                                }
                                Log.e("removeItem", "remove");
                                // The (int) cast selects remove by index rather than
                                // remove(Object), which would look for an equal Integer.
                                items.remove((int) index);
                                adapter.notifyItemRemoved(index);
                            } catch (Exception e) {
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {

        }
    }

    public void searchDialog() {
        // Each call builds a new SearchDialogFragment, gives it the categories as a CategoryObject
        // JSON string, and keeps it for closeSearch.
        searchFragment = new SearchDialogFragment();
        Bundle argsCat = new Bundle();
        Gson gsonCat = new Gson();
        argsCat.putString("CategoryObject", gsonCat.toJson(categoryArrayList));
        searchFragment.setArguments(argsCat);
        searchFragment.show(getSupportFragmentManager(), "SearchTemplate");
    }

    /**
     * Uses the same threshold as the timer task. With an ad duration of 60000 ms, a show 55000 ms
     * after the last ad passes, since 55000 > 50500. A loaded ad from the chosen network is shown,
     * interstitialRequested is reset so the timer can preload the next one, and the show time is
     * stored. In every other case navigation proceeds at once.
     */
    public void showInterstitialAd() {
        long lastAdDate = PartyAppPreferences.getLastAdDate(activity);
        long currentTime = System.currentTimeMillis();
        long diff = currentTime - lastAdDate;
        if (PartyAppPreferences.getAdShow(activity) && diff > PartyAppPreferences.getAdDuration(activity) - 9500) {
            if (!PartyAppPreferences.isGoogleInterEnabled(activity)) {
                // With the Google preference off only Facebook is checked. An unloaded Facebook ad
                // falls through to navigateAfterAd without trying Google.
                if ((fbInterstitialAd != null) && fbInterstitialAd.isAdLoaded()) {
                    PartyAppOpenManager.isAdSuppressed = true;
                    fbInterstitialAd.show();
                    interstitialRequested = false;
                    PartyAppPreferences.setLastAdDate(activity, System.currentTimeMillis());
                    return;
                }
            } else if (adMobInterstitial != null && adMobInterstitial.isLoaded()) {
                PartyAppOpenManager.isAdSuppressed = true;
                adMobInterstitial.show();
                interstitialRequested = false;
                PartyAppPreferences.setLastAdDate(activity, System.currentTimeMillis());
                return;
            }
        }
        navigateAfterAd();
    }

    public void showSortByDialog() {

        // This local binding hides the activity's binding field inside this method.
        SortOptionsBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_layout_sortby_list, null, false);
        final Dialog dialog = new Dialog(activity, R.style.MyAlertDialog);
        dialog.setContentView(binding.getRoot());
        dialog.show();

        // Taps outside the dialog body dismiss it. Setting a click listener on mainLayout, even a
        // null one, makes it clickable, so taps inside it are consumed there and never reach
        // rootFrame.
        binding.rootFrame.setOnClickListener(view -> dialog.dismiss());
        binding.mainLayout.setOnClickListener(null);

        // The selected option gets a colorPrimary card, colorPrimary text and a white icon; the
        // others get white cards with black_light text and icons. newest highlights the latest
        // card, and a value matching none of the four leaves the layout's own colours.
        if (mSortBy.equalsIgnoreCase("popular")) {
            // Popular
            binding.popularCard.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimary));
            binding.latestCard.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.white));
            binding.oldestCard.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.white));
            binding.randomCard.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.white));

            binding.popularText.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary));
            binding.latestText.setTextColor(ContextCompat.getColor(activity, R.color.black_light));
            binding.oldestText.setTextColor(ContextCompat.getColor(activity, R.color.black_light));
            binding.randomText.setTextColor(ContextCompat.getColor(activity, R.color.black_light));

            binding.popularIcon.setColorFilter(ContextCompat.getColor(activity, R.color.white));
            binding.latestIcon.setColorFilter(ContextCompat.getColor(activity, R.color.black_light));
            binding.oldestIcon.setColorFilter(ContextCompat.getColor(activity, R.color.black_light));
            binding.randomIcon.setColorFilter(ContextCompat.getColor(activity, R.color.black_light));

        } else if (mSortBy.equalsIgnoreCase("newest")) {
            // Latest
            binding.popularCard.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.white));
            binding.latestCard.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimary));
            binding.oldestCard.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.white));
            binding.randomCard.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.white));

            binding.popularText.setTextColor(ContextCompat.getColor(activity, R.color.black_light));
            binding.latestText.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary));
            binding.oldestText.setTextColor(ContextCompat.getColor(activity, R.color.black_light));
            binding.randomText.setTextColor(ContextCompat.getColor(activity, R.color.black_light));

            binding.popularIcon.setColorFilter(ContextCompat.getColor(activity, R.color.black_light));
            binding.latestIcon.setColorFilter(ContextCompat.getColor(activity, R.color.white));
            binding.oldestIcon.setColorFilter(ContextCompat.getColor(activity, R.color.black_light));
            binding.randomIcon.setColorFilter(ContextCompat.getColor(activity, R.color.black_light));

        } else if (mSortBy.equalsIgnoreCase("oldest")) {
            // Oldest
            binding.popularCard.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.white));
            binding.latestCard.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.white));
            binding.oldestCard.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimary));
            binding.randomCard.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.white));

            binding.popularText.setTextColor(ContextCompat.getColor(activity, R.color.black_light));
            binding.latestText.setTextColor(ContextCompat.getColor(activity, R.color.black_light));
            binding.oldestText.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary));
            binding.randomText.setTextColor(ContextCompat.getColor(activity, R.color.black_light));

            binding.popularIcon.setColorFilter(ContextCompat.getColor(activity, R.color.black_light));
            binding.latestIcon.setColorFilter(ContextCompat.getColor(activity, R.color.black_light));
            binding.oldestIcon.setColorFilter(ContextCompat.getColor(activity, R.color.white));
            binding.randomIcon.setColorFilter(ContextCompat.getColor(activity, R.color.black_light));

        } else if (mSortBy.equalsIgnoreCase("random")) {
            // Random
            binding.popularCard.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.white));
            binding.latestCard.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.white));
            binding.oldestCard.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.white));
            binding.randomCard.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimary));

            binding.popularText.setTextColor(ContextCompat.getColor(activity, R.color.black_light));
            binding.latestText.setTextColor(ContextCompat.getColor(activity, R.color.black_light));
            binding.oldestText.setTextColor(ContextCompat.getColor(activity, R.color.black_light));
            binding.randomText.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary));

            binding.popularIcon.setColorFilter(ContextCompat.getColor(activity, R.color.black_light));
            binding.latestIcon.setColorFilter(ContextCompat.getColor(activity, R.color.black_light));
            binding.oldestIcon.setColorFilter(ContextCompat.getColor(activity, R.color.black_light));
            binding.randomIcon.setColorFilter(ContextCompat.getColor(activity, R.color.white));

        }

        // Click Listeners
        binding.popularCard.setOnClickListener(view -> onSortPopularClick(dialog, view));
        // Each card passes the dialog along so its handler can dismiss it before re-sorting.
        binding.latestCard.setOnClickListener(view -> onSortNewestClick(dialog, view));
        binding.oldestCard.setOnClickListener(view -> onSortOldestClick(dialog, view));
        binding.randomCard.setOnClickListener(view -> onSortRandomClick(dialog, view));
    }
}
