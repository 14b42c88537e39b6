/*
 * Shows the user's liked videos in a two-column grid, fetched from the server using the id list
 * stored in preferences, and runs banner, native and interstitial ads around it. onCreate wires
 * the grid, swipe refresh and buttons, starts the ads and calls loadFavourites. The response
 * handlers append matched videos through addFavouriteVideos, which uses addItemsWithAds when ads
 * are on, and then reset the loading flags or show an error layout. The items list is shared with
 * the adapter, and each change to it is followed by a notify call on the UI thread. A Timer polls
 * every 500 ms to preload an interstitial once one is nearly due. Back presses and other calls to
 * showInterstitialAd show that ad if it is ready, and proceedAfterAd then finishes the screen or
 * opens the chosen video, either at once or when the ad closes.
 */
package com.welvanor.party.party_activity;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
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
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.gson.Gson;
import com.welvanor.party.binding.AbstractVideoListBinding;
import com.welvanor.party.adapter.TemplateListAdapter;
import com.welvanor.party.party_globals.PartyGlobals;
import com.welvanor.party.party_model.PartyModelVideoList;
import com.welvanor.party.party_model.PartyVideoPageResponse;
import com.welvanor.party.party_nativeAdTemplates.PartyNativeAds;
import com.welvanor.party.party_nativeAdTemplates.PartyTemplateView;
import com.welvanor.party.party_utils.PartyAppOpenManager;
import com.welvanor.party.party_utils.PartyAppPreferences;
import com.welvanor.party.partyretrofit.PartyRetrofitClient;
import com.welvanor.party.partyretrofit.PartyRetrofitInterfaces;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONException;
import org.json.JSONObject;

import party.lyrical.ly.video.status.maker.R;

public class PartyFavouriteVideoListActivity extends AppCompatActivity {
    /**
     * The current Retrofit request. loadFavourites cancels it before starting a new one, so only
     * the newest response reaches the list.
     */
    private Call<PartyVideoPageResponse> videoListCall;
    AbstractVideoListBinding binding;
    private StaggeredGridLayoutManager gridLayoutManager;
    /**
     * Backing list shared with the adapter. It holds PartyModelVideoList entries, null slots
     * reserved for native ads, and the loaded UnifiedNativeAd or NativeAd objects that replace
     * those nulls.
     */
    private ArrayList<Object> items = new ArrayList<>();
    /**
     * The response handlers clear these three flags, and the scroll listener starts a load-more
     * only when all three are false.
     */
    private boolean isRefreshing = false;
    private boolean isRequestInProgress = false;
    private boolean isLoadingMore = false;
    private Timer adTimer;
    private com.google.android.gms.ads.AdView bannerAdView;
    private InterstitialAd interstitialAd;
    private com.google.android.gms.ads.InterstitialAd googleInterstitialAd;
    Activity activity;
    /**
     * Must be true for the scroll listener to request another page.
     */
    private boolean hasMore = false;
    /**
     * Index into items of the video that proceedAfterAd opens and onResume refreshes. Both readers
     * check it against items.size() before using it.
     */
    public int clickPosition = 0;
    private TemplateListAdapter adapter;
    /**
     * Written from the Timer thread (when a load starts) and from the UI thread (when an ad is
     * shown or fails to load).
     */
    private boolean interstitialPending = false;
    /**
     * Set only by onBackPressed. It makes proceedAfterAd finish the activity instead of opening a
     * video.
     */
    private boolean exitRequested = false;
    private boolean isPaused = false;

    // Starts loading an interstitial shortly before the next one may be shown
    private TimerTask adTimerTask = new TimerTask() {
        @Override
        public void run() {
            // Runs on the Timer thread every 500 ms. interstitialPending stops a second load from
            // starting until an ad is shown or fails to load, and isPaused keeps loads from
            // starting while the screen is in the background.
            if (!PartyAppPreferences.getAdShow(activity)) return;
            // showInterstitialAd uses the same threshold, so an ad loaded here may be shown as
            // soon as it is ready. Example: with a duration of 30000 ms, loading starts once more
            // than 20500 ms have passed since the last shown ad.
            long diff = System.currentTimeMillis() - PartyAppPreferences.getLastAdDate(activity);
            if (diff > PartyAppPreferences.getAdDuration(activity) - 9500 && !interstitialPending && !isPaused) {
                interstitialPending = true;
                loadInterstitialAd();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before any view below is touched. activity is assigned here
        // because the timer task and the ad callbacks read it.
        binding =
                androidx.databinding.DataBindingUtil.setContentView(this, R.layout.activity_favourite_video_list);
        activity = this;
        binding.toolbarMain.toolbarTitle.setText("Favorites");
        binding.toolbarMain.ibBack.setOnClickListener(this::onBackClick);


        // Two vertical spans. The scroll listener reads only the first span's positions.
        gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // The adapter uses the same items list, so every later change to items needs a matching
        // notify call.
        adapter = new TemplateListAdapter(items, activity);

        binding.rvVideoList.setLayoutManager(gridLayoutManager);
        binding.rvVideoList.setAdapter(adapter);

        binding.rvVideoList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int[] firstVisibleItems = null;
                // Passing null lets the manager allocate an array with one entry per span.
                firstVisibleItems = gridLayoutManager.findFirstVisibleItemPositions(firstVisibleItems);

                int[] lastVisibleItems = null;
                lastVisibleItems = gridLayoutManager.findLastVisibleItemPositions(lastVisibleItems);

                // The scroll-to-top button appears once the first span has scrolled past index 5.
                if (firstVisibleItems[0] > 5) {
                    binding.fab.show();
                } else {
                    binding.fab.hide();
                }

                if (firstVisibleItems[0] == 0 && isRefreshing) {
                    resetList();
                }

                // Example: with 30 adapter items, the next page is requested once the first span's
                // last visible index exceeds 24. isLoadingMore is set before the call, so later
                // scroll events in the same burst do not start a second request.
                if ( lastVisibleItems[0] > adapter.getItemCount() - 6) {
                    if (!isRefreshing && !isLoadingMore && !isRequestInProgress) {
                        if (hasMore) {
                            isLoadingMore = true;
                            binding.pbLoadMore.setVisibility(View.VISIBLE);
                            loadFavourites();
                        }
                    }
                }
            }
        });

        binding.swipeVideoList.setColorSchemeColors(androidx.core.content.ContextCompat.getColor(activity, R.color.colorPrimary));
        binding.swipeVideoList.setOnRefreshListener(() -> refreshList());
        binding.fab.setOnClickListener(this::onScrollToTopClick);
        binding.fabSort.setOnClickListener(this::onTapSoundClick);
        startAds();

        loadFavourites();
        // The button on the no-favourites card leaves through onBackPressed, so it may show an
        // interstitial first.
        binding.layoutNoFavouriteVideos.cardProgress.setOnClickListener(v -> {
            PartyGlobals.playSound(PartyFavouriteVideoListActivity.this,R.raw.button_tap);
            onBackPressed();
        });
    }


    /**
     * Checked in proceedAfterAd. When it holds "resume", the next proceedAfterAd only clears it
     * and opens no video.
     */
    String lastAction = "";


    /**
     * Removes a native ad placeholder after its ad fails to load. The change is posted through the
     * RecyclerView and then run on the UI thread, so the list and the adapter change together
     * there. Only a slot that is still null is removed, so a slot already filled by an ad or
     * holding a video is left alone. A position of -1, or one past the end, is ignored.
     */
    public void removeItem(final Integer position) {
        try {
            binding.rvVideoList.post(new Runnable() {
                @Override
                public void run() {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (position != -1&&position< items.size()) {
                                    if (items.get(position) == null) {
                                        Log.e("removeItem", "remove");
                                        // The int cast selects remove(int index) rather than
                                        // remove(Object), which would search for an equal Integer.
                                        items.remove((int) position);
                                        adapter.notifyItemRemoved(position);
                                    }
                            }
                        }

                    });


                }
            });
        }catch (Exception ex){

        }
    }

    /**
     * Shows a loaded interstitial from whichever network isGoogleInterEnabled selects, when ads
     * are on and one is due. In that case proceedAfterAd runs later from the ad's close callback;
     * otherwise it runs at once. Example: with a 30000 ms duration and the last ad 25000 ms ago,
     * 25000 > 20500, so a loaded ad is shown.
     */
    public void showInterstitialAd() {
        long adDateDiff = System.currentTimeMillis() - PartyAppPreferences.getLastAdDate(activity);


        if (PartyAppPreferences.getAdShow(activity)) {
            if (adDateDiff > PartyAppPreferences.getAdDuration(activity) - 9500) {
                if (!PartyAppPreferences.isGoogleInterEnabled(activity)) {
                    if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                        // isAdSuppressed is raised before showing and lowered in the dismiss
                        // callback. Clearing interstitialPending lets the timer preload the next
                        // ad, and storing the time restarts the wait.
                        PartyAppOpenManager.isAdSuppressed = true;
                        interstitialAd.show();
                        interstitialPending = false;
                        PartyAppPreferences.setLastAdDate(activity,System.currentTimeMillis());
                        return;
                    }
                } else {
                    if (googleInterstitialAd != null && googleInterstitialAd.isLoaded()) {
                        PartyAppOpenManager.isAdSuppressed = true;
                        googleInterstitialAd.show();
                        interstitialPending = false;
                        PartyAppPreferences.setLastAdDate(activity,System.currentTimeMillis());
                        return;
                    }
                }
            }
        }

        proceedAfterAd();
    }

    /**
     * Finishes the activity after a back press. Otherwise it opens the video at clickPosition in
     * PartyPlayVideoActivityss, passing the video as Gson JSON under "video_object". An index past
     * the end, or a slot holding an ad or a null, opens nothing.
     */
    private void proceedAfterAd() {
        if (!exitRequested) {
            if (lastAction.equalsIgnoreCase("resume")) {
                lastAction = "";
            } else {
                if (clickPosition < items.size()) {
                    if (items.get(clickPosition) instanceof PartyModelVideoList) {
                        PartyModelVideoList obj = (PartyModelVideoList) items.get(clickPosition);
                        Intent intent = new Intent(activity, PartyPlayVideoActivityss.class);
                        // With CLEAR_TOP, if the player activity is already in the task, the
                        // activities above it are closed and it receives this intent.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("video_object", new Gson().toJson(obj));
                        activity.startActivity(intent);
                    }
                }
            }
        } else {
            activity.finish();
        }
    }


    /**
     * Fills nativeBannerAdContainer with a native banner. It picks the taller layout on screens
     * over 1280 pixels high, places the AdChoices view, binds the headline, call to action and
     * sponsored label, and registers the title and button as the clickable views.
     */
    private void populateNativeBannerAd(NativeBannerAd nativeBannerAd) {
        // Drops any views registered earlier for this ad before new ones are registered at the
        // end.
        nativeBannerAd.unregisterView();

        LayoutInflater inflater = LayoutInflater.from(this);
        LinearLayout adView;
        if (getScreenHeight() > 1280) {
            adView = (LinearLayout) inflater.inflate(R.layout.fb_template_view_100_media, binding.nativeBannerAdContainer, false);
        } else {
            adView = (LinearLayout) inflater.inflate(R.layout.fb_template_view_70, binding.nativeBannerAdContainer, false);

        }

        binding.nativeBannerAdContainer.addView(adView);
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, binding.nativeBannerAdContainer);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdBody = adView.findViewById(R.id.body);
        MediaView nativeAdMedia = adView.findViewById(R.id.ad_media);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        nativeAdCallToAction.setAllCaps(true);
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdHeadline());

        nativeAdBody.setText(nativeBannerAd.getSponsoredTranslation());

        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        nativeBannerAd.registerViewForInteraction(adView, nativeAdMedia, clickableViews);
    }


    /**
     * Height of the default display in pixels, used to choose between the tall and short ad
     * layouts.
     */
    private int getScreenHeight() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    /**
     * Response handler for the Volley path, doing the same work as the Retrofit onResponse.
     * "status" is read with JSONObject first, and only a true status is parsed into
     * PartyVideoPageResponse. Unparseable JSON goes through handleFavouritesError.
     */
    private void handleFavouritesJson(String response) {
        try {
            if (binding.swipeVideoList.isRefreshing()) {
                binding.swipeVideoList.setRefreshing(false);
            }
            JSONObject obj = new JSONObject(response);
            boolean status = obj.getBoolean("status");
            if (status) {
                Gson gson = new Gson();
                PartyVideoPageResponse resp = gson.fromJson(response, PartyVideoPageResponse.class);
                addFavouriteVideos(resp.getData().getVideoList());
                setLoading(false);
                isRequestInProgress = false;
                isLoadingMore = false;
                if (isRefreshing) isRefreshing = false;
            } else {
                if (binding.swipeVideoList.isRefreshing()) {
                    binding.swipeVideoList.setRefreshing(false);
                }

                // A failed load-more only clears its flag. A failed first load shows the
                // connection-problem layout.
                if (isLoadingMore) {
                    isLoadingMore = false;
                } else {
                    showEmptyState(true);
                }
                isRequestInProgress = false;
                setLoading(false);
            }
        } catch (JSONException e) {
            handleFavouritesError(null);
        }
    }

    /**
     * Clears the spinner and the loading flags. A failed load-more ends silently; any other
     * failure shows the connection-problem layout. The error argument is not read, which is why
     * the JSON path can pass null.
     */
    private void handleFavouritesError(com.android.volley.VolleyError error) {
        if (binding.swipeVideoList.isRefreshing()) {
            binding.swipeVideoList.setRefreshing(false);
        }
        isRequestInProgress = false;
        setLoading(false);

        if (isLoadingMore) {
            isLoadingMore = false;
            return;
        }
        showEmptyState(true);
    }



    private void onBackClick(View v) {
        PartyGlobals.playSound(activity,R.raw.button_tap);
        onBackPressed();
    }

    /**
     * Retry from the inline row that showEmptyState shows for a load-more. It uses the small
     * bottom progress bar instead of the full-screen one.
     */
    private void onReloadClick(View v) {
        PartyGlobals.playSound(activity,R.raw.button_tap);
        binding.layoutTryMore.setVisibility(View.GONE);
        binding.pbLoadMore.setVisibility(View.VISIBLE);
        loadFavourites();
    }

    /**
     * Retry after the no-network layout. It hides that layout and shows the full-screen progress
     * bar before loading again.
     */
    private void onNetworkRetryClick(View v) {
        PartyGlobals.playSound(activity,R.raw.button_tap);
        binding.layoutNoInternet.llNoFavourites.setVisibility(View.GONE);
        setLoading(true);
        loadFavourites();
    }

    private void onRetryClick(View v) {
        PartyGlobals.playSound(activity,R.raw.button_tap);
        binding.layoutConnectionProblem.rootLayout.setVisibility(View.GONE);
        setLoading(true);
        loadFavourites();
    }


    private void onScrollToTopClick(View v) {
        PartyGlobals.playSound(activity,R.raw.button_tap);
        binding.rvVideoList.smoothScrollToPosition(0);
    }

    /**
     * Only plays the tap sound.
     */
    private void onTapSoundClick(View v) {
        PartyGlobals.playSound(activity,R.raw.button_tap);
    }
    /**
     * Pull-to-refresh empties the list and notifies the adapter before loading, so the new
     * response is appended to an empty list rather than after the old videos. Whichever handler
     * finishes the request stops the refresh spinner.
     */
    private void refreshList() {
        items.clear();
        adapter.notifyDataSetChanged();
        loadFavourites();
    }

    /**
     * Applies the shared style holder to the native template before handing it the ad.
     */
    private void setupNativeAd(UnifiedNativeAd nativeAd) {
        PartyNativeAds styles = new PartyNativeAds.Holder().getInstance();
        binding.nativeTemplate.setStyles(styles);
        binding.nativeTemplate.setNativeAd(nativeAd);
    }

    @SuppressLint("SetTextI18n")
    private void showEmptyState(boolean requestFailed) {
        if (isLoadingMore) {
            binding.layoutTryMore.setVisibility(View.VISIBLE);
        } else if (!requestFailed) {
            binding.layoutNoInternet.llNoFavourites.setVisibility(View.VISIBLE);
        } else {
            binding.layoutConnectionProblem.rootLayout.setVisibility(View.VISIBLE);
        }
        binding.layoutNoInternet.cardTryAgain.setOnClickListener(this::onNetworkRetryClick);
        binding.layoutConnectionProblem.tryAgainCard.setOnClickListener(this::onRetryClick);
        binding.tvRetryMore.setOnClickListener(this::onReloadClick);
    }

    /**
     * false hides both the full-screen bar and the load-more bar; true shows only the full-screen
     * one.
     */
    private void setLoading(boolean loading) {
        if (loading) {
            binding.pbLoading.setVisibility(View.VISIBLE);
        } else {
            binding.pbLoading.setVisibility(View.GONE);
            binding.pbLoadMore.setVisibility(View.GONE);
        }
    }

    private void loadFacebookInterstitial() {
        // Needs interstitialAd to have been assigned by loadInterstitialAd. It reaches this method
        // through runOnUiThread.
        InterstitialAd.InterstitialAdLoadConfigBuilder builder = interstitialAd.buildLoadAdConfig();
        InterstitialAdListener mInterstitialListener = new AbstractAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                super.onError(ad, adError);
                // A failed load lets the timer task load another one.
                interstitialPending = false;
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Dismissal lowers the suppression flag and carries on with the pending back press
                // or video open.
                super.onInterstitialDismissed(ad);
                PartyAppOpenManager.isAdSuppressed = false;
                proceedAfterAd();
            }
        };
        interstitialAd.loadAd(builder.withAdListener(mInterstitialListener).build());
    }

    /**
     * The overridden onAdClosed() does the same work as onInterstitialDismissed on the Facebook side.
     */
    private void loadAdMobInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        googleInterstitialAd.loadAd(adRequest);
        googleInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // A failed load lets the timer start another load on its next tick.
                interstitialPending = false;
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                PartyAppOpenManager.isAdSuppressed = false;
                proceedAfterAd();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Never calls super. Finishing happens in proceedAfterAd once exitRequested is set, after
        // an interstitial if one is shown.
        exitRequested = true;
        showInterstitialAd();
    }

    /**
     * Stops the ad timer and releases the banner, every native ad held in items, and the Facebook
     * interstitial.
     * Exceptions are ignored so that teardown never throws.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (adTimer != null) adTimer.cancel();
            if (bannerAdView != null) bannerAdView.destroy();
            // The instanceof checks skip videos and null placeholders, so only ad objects still in
            // the list are destroyed.
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) instanceof UnifiedNativeAd) {
                    ((UnifiedNativeAd) items.get(i)).destroy();
                } else if (items.get(i) instanceof NativeAd) {
                    ((NativeAd) items.get(i)).destroy();
                }
            }
            if (interstitialAd != null) interstitialAd.destroy();
        } catch (Exception ignore) {
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The AdMob banner is paused and resumed together with the activity.
        if (bannerAdView != null) bannerAdView.pause();
        isPaused = true;
    }

    /**
     * Calls adapter.notifyItemChanged for the last clicked position, guarded against a list that shrank while the
     * user was away.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (bannerAdView != null) bannerAdView.resume();
        isPaused = false;
        try {
            if (adapter != null && clickPosition < items.size()) {
                adapter.notifyItemChanged(clickPosition);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps only the returned videos whose id is in the liked list, in liked-list order, then
     * reverses that order. Example: liked ids [5, 9, 2] with a response of [2, 5, 9] give [5, 9,
     * 2], which is shown as [2, 9, 5]. Ids the server did not return are skipped. An exception
     * while matching stops the scan and keeps what was matched so far.
     */
    private void addFavouriteVideos(List<PartyModelVideoList> videosList) {
        List<PartyModelVideoList> videoLists = new ArrayList<>();
        List<Integer> favouriteIds = PartyAppPreferences.getAllLikedVideos(this);
        try {
            for (int i = 0; i < favouriteIds.size(); i++) {
                for (int j = 0; j < videosList.size(); j++) {
                    if (videosList.get(j).getId() == favouriteIds.get(i)) {
                        videoLists.add(videosList.get(j));
                        break;
                    }
                }
            }
        }catch (Exception e){

        }

        Collections.reverse(videoLists);


        // With ads on, the videos go through addItemsWithAds to receive ad placeholders; otherwise
        // they are appended directly.
        if (PartyAppPreferences.getAdShow(activity)) {
            addItemsWithAds(new ArrayList<>(videoLists));
        } else {
            items.addAll(new ArrayList<>(videoLists));
            // Example: 10 existing items and 4 new videos notify 4 insertions starting at index
            // 10.
            adapter.notifyItemRangeInserted(items.size() - videoLists.size(), videoLists.size());
        }
    }

    /**
     * Fetches details for all liked ids. With no network it shows the no-internet state, and with
     * an empty liked list it shows the no-favourites layout. Otherwise the ids go out in one
     * request: by Retrofit on API 21 and above, and by a Volley form POST below that.
     */
    private void loadFavourites() {

        if (PartyGlobals.isInternetConnected(activity)) {
            if (PartyAppPreferences.getAllLikedVideos(this)!=null&&PartyAppPreferences.getAllLikedVideos(this).size()>0) {
                String favoriteIds = "";
                // Joins the ids with commas, so ids [12, 7, 30] become "12,7,30".
                for (int k = 0; k < PartyAppPreferences.getAllLikedVideos(this).size(); k++) {
                    if (k == 0) {
                        favoriteIds = PartyAppPreferences.getAllLikedVideos(this).get(k) + "";
                    } else {
                        favoriteIds = favoriteIds + "," + PartyAppPreferences.getAllLikedVideos(this).get(k) + "";
                    }
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    PartyRetrofitInterfaces apiInterfaces = PartyRetrofitClient.createApiClient(activity).create(PartyRetrofitInterfaces.class);
                    // Cancelling the earlier call keeps two responses from both being appended.
                    // onFailure ignores the cancelled one.
                    if (videoListCall != null) videoListCall.cancel();
                    videoListCall = apiInterfaces.getFavoriteTemplates("buzo", favoriteIds);
                    videoListCall.enqueue(new Callback<PartyVideoPageResponse>() {
                        @Override
                        public void onResponse(Call<PartyVideoPageResponse> call, Response<PartyVideoPageResponse> response) {
                            if (binding.swipeVideoList.isRefreshing()) {
                                binding.swipeVideoList.setRefreshing(false);
                            }
                            // A null body or a false status is treated like a failed request,
                            // except that a failed load-more only clears its flag.
                            if (response.body() != null && response.body().getStatus()) {
                                addFavouriteVideos(response.body().getData().getVideoList());
                                setLoading(false);
                                isRequestInProgress = false;
                                isLoadingMore = false;
                                if (isRefreshing) isRefreshing = false;
                            } else {
                                if (binding.swipeVideoList.isRefreshing()) {
                                    binding.swipeVideoList.setRefreshing(false);
                                }

                                if (isLoadingMore) {
                                    isLoadingMore = false;
                                } else {
                                    showEmptyState(true);
                                }
                                isRequestInProgress = false;
                                setLoading(false);
                            }
                        }

                        @Override
                        public void onFailure(Call<PartyVideoPageResponse> call, Throwable t) {
                            // The cancellation came from a newer request, so flags and views are
                            // left for that request to set.
                            if (call.isCanceled()) return;
                            if (binding.swipeVideoList.isRefreshing()) {
                                binding.swipeVideoList.setRefreshing(false);
                            }
                            isRequestInProgress = false;
                            setLoading(false);

                            if (isLoadingMore) {
                                isLoadingMore = false;
                                return;
                            }
                            showEmptyState(true);
                        }
                    });
                } else {
                    // Sends the same ids and app name as form parameters. Volley delivers the
                    // result to handleFavouritesJson or handleFavouritesError on the main thread.
                    String url = PartyRetrofitClient.baseUrlFromJNI() + "/api/v1/get-favorite-templates";
                    // An effectively final copy is needed because the anonymous request class
                    // reads it in getParams.
                    String finalFavoriteIds = favoriteIds;
                    com.android.volley.toolbox.StringRequest stringRequest = new com.android.volley.toolbox.StringRequest(com.android.volley.Request.Method.POST, url,
                            this::handleFavouritesJson,
                            this::handleFavouritesError) {
                        @Override
                        protected Map<String, String> getParams() {
                            Map<String, String> params = new HashMap<>();
                            params.put("favorite_template_ids", finalFavoriteIds);
                            params.put("app_name", "buzo");
                            return params;
                        }
                    };

                    // A new request queue is created for each call.
                    Volley.newRequestQueue(activity).add(stringRequest);
                }
            }else{
                if (binding.swipeVideoList.isRefreshing()) {
                    binding.swipeVideoList.setRefreshing(false);
                }
                setLoading(false);
                binding.layoutNoFavouriteVideos.layoutContainer.setVisibility(View.VISIBLE);
            }
        } else {
            // No network: the spinners are cleared, and showEmptyState(false) shows either the
            // no-internet layout or, during a load-more, the inline retry row.
            if (binding.swipeVideoList.isRefreshing()) {
                binding.swipeVideoList.setRefreshing(false);
            }
            setLoading(false);
            isRequestInProgress = false;
            showEmptyState(false);
        }
    }

    /**
     * Destroys the ad objects held in the list, clears the list and reloads it. The full-screen
     * bar is shown only when no request is already running. Exceptions are printed and leave the
     * list as far as the loop got.
     */
    private void resetList() {
        try {
            if (!isRequestInProgress) setLoading(true);
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) instanceof UnifiedNativeAd) {
                    ((UnifiedNativeAd) items.get(i)).destroy();
                } else if (items.get(i) instanceof NativeAd) {
                    ((NativeAd) items.get(i)).destroy();
                }
            }
            items.clear();
            adapter.notifyDataSetChanged();
            loadFavourites();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Every ninth slot gets a null placeholder that a native ad fills once loaded
    void addItemsWithAds(List<Object> list) {
        // Builds the new rows separately and appends them in one insert. itemCount starts at
        // items.size(), so placeholder positions continue across pages. Appending 20 videos to an
        // empty list puts nulls at 9 and 18 and leaves 22 items, so the next page places its first
        // null at 27. Each ad load starts before addAll, using the index the slot will have, and
        // the ad callbacks fill a slot only while it is still null.
        ArrayList<Object> newItems = new ArrayList<>();
        if (list != null) {
            int itemCount = items.size();
            for (Object o : list) {
                // Skipping itemCount 0 keeps a placeholder off index 0 when the list starts empty.
                if (itemCount != 0) {
                    if (itemCount % 9 == 0) {
                        newItems.add(null);
                        loadNativeAdAt(activity, itemCount);
                        itemCount++;
                    }
                }
                newItems.add(o);
                itemCount++;
            }
        }
        items.addAll(newItems);
        adapter.notifyItemRangeInserted(items.size() - newItems.size(), newItems.size());
    }

    private void loadNativeAdAt(Context context, Integer position) {
        // Uses a native ad from the Facebook ads library when Google native ads are off and
        // isFacebookInstalled is true; otherwise an AdMob unified native ad that starts muted.
        // Either result fills position only if that slot is still a null placeholder within range.
        // A failure removes the placeholder through removeItem.
        if (!PartyAppPreferences.isGoogleNativeEnabled(activity) && isFacebookInstalled()) {
            NativeAd nativeAd = new NativeAd(activity, PartyFavouriteVideoListActivity.this.getResources().getString(R.string.fb_native_Videolist));
            NativeAdBase.NativeAdLoadConfigBuilder builder = nativeAd.buildLoadAdConfig();
            NativeAdListener nativeAdListener = new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    removeItem(position);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    if (items.size() > position && items.get(position) == null) {
                        items.set(position, nativeAd);
                        adapter.notifyItemChanged(position);
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            };
            builder.withAdListener(nativeAdListener);
            nativeAd.loadAd(builder.build());
        } else {
            VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
            videoOptionsBuilder.setStartMuted(true);
            VideoOptions videoOptions = videoOptionsBuilder.build();
            com.google.android.gms.ads.formats.NativeAdOptions.Builder adOptionsBuilder = new com.google.android.gms.ads.formats.NativeAdOptions.Builder();
            adOptionsBuilder.setVideoOptions(videoOptions);
            adOptionsBuilder.setRequestCustomMuteThisAd(true);
            com.google.android.gms.ads.formats.NativeAdOptions options = adOptionsBuilder.build();

            com.google.android.gms.ads.AdLoader.Builder adLoaderBuilder = new com.google.android.gms.ads.AdLoader.Builder(context, context.getResources().getString(R.string.gl_native_Videolist));
            adLoaderBuilder.withNativeAdOptions(options);
            adLoaderBuilder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd loadedAd) {
                    try {
                        if (position != -1 && position < items.size() && items.get(position) == null) {
                            items.set(position, loadedAd);
                            adapter.notifyItemChanged(position);
                        }

                    } catch (Exception e) {
                    }
                }
            });
            adLoaderBuilder.withAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    Log.e("onAdFailedToLoad", "google remove " + errorCode);
                    removeItem(position);
                }
            });

            com.google.android.gms.ads.AdLoader adLoader = adLoaderBuilder.build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Returns true if either of two package names is installed, by asking the package manager for
     * its info. A lookup failure counts as not installed.
     */
    private Boolean isFacebookInstalled() {
        try {
            activity.getPackageManager().getApplicationInfo("com.facebook.katana", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
        }

        try {
            activity.getPackageManager().getApplicationInfo("com.facebook.lite", 0);
            return true;
        } catch (Exception e) {
        }
        return false;
    }


    private void loadAdMobNativeTemplate() {
        // Fallback after the AdMob banner fails. The template is sized by screen height, and the
        // template and separator are hidden on failure and shown on load.
        if (getScreenHeight() > 1280) {
            binding.nativeTemplate.setTemplateType(R.layout.gnt_template_view_100_media);
        } else {
            binding.nativeTemplate.setTemplateType(R.layout.gnt_template_view_70);
        }

        com.google.android.gms.ads.AdLoader.Builder builder = new com.google.android.gms.ads.AdLoader.Builder(PartyFavouriteVideoListActivity.this, getResources().getString(R.string.gl_PartyFavouriteVideoListActivityy_Native_banner));

        builder.forUnifiedNativeAd(unifiedNativeAd -> setupNativeAd(unifiedNativeAd));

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


    private void loadInterstitialAd() {
        // Runs on the Timer thread. It creates a fresh interstitial for the enabled network,
        // replacing any earlier object in the field, and posts only the load step to the UI
        // thread.
        Runnable runnable;
        if (PartyAppPreferences.isGoogleInterEnabled(activity)) {
            googleInterstitialAd = new com.google.android.gms.ads.InterstitialAd(PartyFavouriteVideoListActivity.this);
            googleInterstitialAd.setAdUnitId(getString(R.string.gl_PartyFavouriteVideoListActivity_inter));
            runnable = PartyFavouriteVideoListActivity.this::loadAdMobInterstitial;
        } else {
            interstitialAd = new InterstitialAd(activity, getResources().getString(R.string.fb_PartyFavouriteVideoListActivity_inter));
            runnable = PartyFavouriteVideoListActivity.this::loadFacebookInterstitial;
        }
        runOnUiThread(runnable);
    }

    private void loadAdMobBanner() {
        // The banner view joins adZone only once it has loaded. A failure empties adZone and falls
        // back to the native template.
        AdRequest adRequest = new AdRequest.Builder().build();
        com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(PartyFavouriteVideoListActivity.this);
        adView.setAdUnitId(getString(R.string.gl_PartyFavouriteVideoListActivity_banner));
        adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);

        adView.loadAd(adRequest);
        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                binding.separator.setVisibility(View.GONE);
                binding.adZone.removeAllViews();
                loadAdMobNativeTemplate();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                binding.adZone.removeAllViews();
                binding.adZone.addView(adView);
                binding.separator.setVisibility(View.VISIBLE);
            }
        });
    }

    private void loadFbNativeBanner() {
        // The native banner is tried first, and a failure falls back to loadFbBanner. The identity
        // check in onAdLoaded ignores callbacks for any other ad.
        NativeBannerAd nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.fb_PartyFavouriteVideoListActivityy_Native_banner));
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
                if (nativeBannerAd != ad) {
                    return;
                }
                binding.nativeBannerAdContainer.setVisibility(View.VISIBLE);
                populateNativeBannerAd(nativeBannerAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        NativeAdBase.NativeAdLoadConfigBuilder builder = nativeBannerAd.buildLoadAdConfig();
        builder.withAdListener(nativeAdListener);
        nativeBannerAd.loadAd(builder.build());
    }

    private void loadFbBanner() {
        // Last fallback for the top ad. On load it takes over adZone and hides the native
        // template; on error adZone is emptied.
        AdView adView = new AdView(this, getResources().getString(R.string.fb_PartyFavouriteVideoListActivity_banner), AdSize.BANNER_HEIGHT_50);
        AdListener adListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                binding.separator.setVisibility(View.GONE);
                binding.adZone.removeAllViews();
            }

            @Override
            public void onAdLoaded(Ad ad) {

                binding.separator.setVisibility(View.VISIBLE);
                binding.adZone.removeAllViews();
                binding.adZone.addView(adView);
                binding.adZone.setVisibility(View.VISIBLE);
                binding.nativeTemplate.setVisibility(View.GONE);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        AdView.AdViewLoadConfigBuilder loadConfigBuilder = adView.buildLoadAdConfig();
        loadConfigBuilder.withAdListener(adListener);
        adView.loadAd(loadConfigBuilder.build());
    }

    private void startAds() {
        // Ads and the interstitial timer start only when ad display is on. The banner network
        // follows isGoogleBannerEnabled.
        if (PartyAppPreferences.getAdShow(activity)) {
            if (PartyAppPreferences.isGoogleBannerEnabled(this)) {
                loadAdMobBanner();
            } else {
                loadFbNativeBanner();
            }

            adTimer = new Timer("VideoByCatActivity");
            // First run after 500 ms, then every 500 ms, until onDestroy cancels the Timer.
            adTimer.schedule(adTimerTask, 500, 500);
        }
    }
}
