/*
 * Lists the saved .mp4 and .3gp files from one folder in external storage, newest first, in a
 * two-column grid, and shows banner and full-screen ads around that list. onCreate sets up the
 * grid and adapter over the shared arrayList, registers a broadcast receiver that rescans on
 * demand, starts LoadVideosTask and then initAds. A timer preloads a full-screen ad near the end
 * of each ad interval, and showInterstitialAd either shows it or falls straight through to
 * continueAfterAd. continueAfterAd then finishes the screen or opens a player, based on
 * exitRequested, pendingAction, strClickButton and lastClicked.
 */
package com.welvanor.party.party_activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.welvanor.party.adapter.MyVideoListAdapter;
import com.welvanor.party.binding.DownloadedVideosBaseBinding;
import com.welvanor.party.party_globals.PartyGlobals;
import com.welvanor.party.party_model.PartyStickerInfo;
import com.welvanor.party.party_nativeAdTemplates.PartyNativeAds;
import com.welvanor.party.party_nativeAdTemplates.PartyTemplateView;
import com.welvanor.party.party_utils.PartyAppOpenManager;
import com.welvanor.party.party_utils.PartyAppPreferences;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import party.lyrical.ly.video.status.maker.R;

public class PartyMyVideoActivity extends AppCompatActivity {
    private Activity activity;
    /**
     * The adapter is built over this same list instance, so clearing or adding here changes what
     * the grid shows. LoadVideosTask fills it from a background thread.
     */
    public ArrayList<PartyStickerInfo> arrayList = new ArrayList();
    private com.google.android.gms.ads.InterstitialAd gmsInterstitialAd;
    private com.google.android.gms.ads.AdView bannerAd;
    private RecyclerView.LayoutManager layoutManager;
    private DownloadedVideosBaseBinding binding;
    private MyVideoListAdapter adapter;
    /**
     * Index into arrayList that continueAfterAd uses to pick the video to open.
     */
    public int lastClicked = 0;
    private BroadcastReceiver videoDeleteReceiver;
    private InterstitialAd interstitialAd;

    /**
     * "PlayVideo" or "PlayMyVideo", compared ignoring case, chooses which screen continueAfterAd
     * opens. It is cleared once used, so one click opens at most one screen.
     */
    public String strClickButton = "";
    /**
     * True from the moment the timer starts a load until the ad is shown or the load fails, so the
     * 500 ms timer never stacks loads.
     */
    private boolean adPending = false;
    /**
     * Set only by onBackPressed. Once true, continueAfterAd finishes the activity instead of
     * opening a player.
     */
    private boolean exitRequested = false;

    /**
     * Written by onPause and onResume and read on the timer thread, so ads load only while the
     * screen is in front.
     */
    private boolean paused = false;
    private Timer timer;
    /**
     * A value of "resume" makes continueAfterAd just clear it and stay on this screen, skipping
     * any pending click.
     */
    String pendingAction = "";
    // Preloads a full screen ad shortly before the ad interval elapses
    private TimerTask adTimerTask = new TimerTask() {
        @Override
        public void run() {
            // Runs every 500 ms on the timer thread. Loading starts 9500 ms before the ad interval
            // ends, so an ad is ready by the time one may be shown. With a 30000 ms interval,
            // loading begins once 20500 ms have passed since the last ad. adPending allows only
            // one load per cycle (a failed load ends it), and nothing loads while the screen is paused.
            if (PartyAppPreferences.getAdShow(activity) && (System.currentTimeMillis() - PartyAppPreferences.getLastAdDate(activity)) > (PartyAppPreferences.getAdDuration(activity) - 9500L) && !adPending && !paused) {
                adPending = true;
                loadFullScreenAd();
            }
        }
    };

    /**
     * Clears the list and notifies before rescanning, so the grid drops entries for files that may
     * no longer exist. The new task then refills the same list.
     */
    private void reloadVideos() {
        arrayList.clear();
        adapter.notifyDataSetChanged();
        new LoadVideosTask(this).execute();
    }

    /**
     * Runs after a full-screen ad closes, or right away when none is shown. exitRequested wins
     * over everything, then pendingAction, then the pending click.
     */
    private void continueAfterAd() {
        if (!exitRequested) {
            if (pendingAction.equalsIgnoreCase("resume")) {
                pendingAction = "";
            } else if (strClickButton.equalsIgnoreCase("PlayVideo")) {
                strClickButton = "";
                Intent intent = new Intent(activity, PartyVideoSliderActivity.class);
                // With CLEAR_TOP, an existing slider instance in the task is brought forward and
                // any activities above it are closed, instead of stacking a second one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("Position", lastClicked);
                intent.putExtra("isDownloadScreen", true);
                intent.putExtra("isrepost", false);
                intent.putExtra("isseekbar", false);
                intent.putExtra("VideoObject", arrayList);
                startActivity(intent);
            } else if (strClickButton.equalsIgnoreCase("PlayMyVideo")) {
                strClickButton = "";
                // Sends only the file path of the clicked item, while the slider branch above
                // receives the whole list plus the position.
                startActivity(new Intent(activity, PartyPlayMyVideoActivity.class).putExtra("FilePath", arrayList.get(lastClicked).getPath()));
            }
        } else {
            activity.finish();
        }
    }

    /**
     * Static and holding the activity through a WeakReference, so a running scan does not keep a
     * destroyed activity reachable. onPreExecute shows the spinner, doInBackground scans the
     * folder and onPostExecute shows either the grid or the empty view.
     */
    private static class LoadVideosTask extends AsyncTask<Void, Void, Void> {
        private final WeakReference<PartyMyVideoActivity> activityRef;

        LoadVideosTask(PartyMyVideoActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            PartyMyVideoActivity activity = activityRef.get();

            File file = new File(activity.getSaveDirectory(activity.activity));
            if (!file.exists()) {
                file.mkdirs();
            }

            // listFiles returns null when the path is not a readable directory, so no video is
            // added in that case. The comparator puts newer files first: for files modified at 200
            // and 100, Long.compare(100, 200) is negative, so the 200 file comes first.
            File[] files = file.listFiles();
            if (files != null) {
                Arrays.sort(files, (file1, file2) -> Long.compare(file2.lastModified(), file1.lastModified()));
            }
            try {
                if (files != null && files.length > 0) {
                    for (File file2 : files) {
                        if (file2 != null && !file2.getAbsolutePath().isEmpty()) {
                            // A fresh retriever per file, so one bad file cannot leave state
                            // behind for the next.
                            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                            try {
                                // The suffix test is case-sensitive, so a name ending in ".MP4" is
                                // skipped.
                                if (file2.getName().endsWith(".mp4") ||
                                        file2.getName().endsWith(".3gp")) {
                                    mediaMetadataRetriever.setDataSource(file2.getAbsolutePath());
                                    // extractMetadata returns null when a key is missing, and
                                    // Integer.parseInt(null) throws NumberFormatException. The
                                    // catch below then skips just that file.
                                    int width = Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                                    int height = Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                                    int rotation = Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
                                    // Swap width and height for rotated videos
                                    if (rotation == 90 || rotation == 270) {
                                        // Swap without a temporary: width 1920 and height 1080
                                        // give height -840, then width 1080, then height 1080 -
                                        // (-840) = 1920.
                                        height -= width;
                                        width += height;
                                        height = width - height;
                                    }
                                    // Height is passed before width in this constructor call, with
                                    // "download" as the first argument.
                                    PartyStickerInfo videoObject = new PartyStickerInfo("download", file2.getName(), file2.getAbsolutePath(), height, width);
                                    // Items are added while onPreExecute has the grid hidden, so
                                    // the grid is not drawn from a half-filled list.
                                    activity.arrayList.add(videoObject);
                                }
                            } catch (Exception ignored) {
                            } finally {
                                // Released for a skipped file too.
                                mediaMetadataRetriever.release();
                            }
                        }
                    }
                }
            } catch (Exception ignored) {
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            PartyMyVideoActivity activity = activityRef.get();
            if (activity != null) {
                activity.binding.progressVideoList.setVisibility(View.VISIBLE);
                activity.binding.llNoDownloadedItem.setVisibility(View.GONE);
                activity.binding.rvDownloadedVideos.setVisibility(View.GONE);
            }
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            PartyMyVideoActivity activity = activityRef.get();
            // Runs on the UI thread after the scan, whatever the scan found.
            activity.binding.progressVideoList.setVisibility(View.GONE);
            if (activity.arrayList.size() == 0) {
                activity.adapter.notifyDataSetChanged();
                activity.binding.llNoDownloadedItem.setVisibility(View.VISIBLE);
                activity.binding.rvDownloadedVideos.setVisibility(View.GONE);
            } else {
                // Detaching and reattaching the adapter and layout manager drops all existing item
                // views. The grid is then laid out again from its first item for the new contents.
                activity.binding.rvDownloadedVideos.setAdapter(null);
                activity.binding.rvDownloadedVideos.setLayoutManager(null);
                activity.adapter.notifyDataSetChanged();
                activity.binding.rvDownloadedVideos.setLayoutManager(activity.layoutManager);
                activity.binding.rvDownloadedVideos.setAdapter(activity.adapter);
                activity.binding.llNoDownloadedItem.setVisibility(View.GONE);
                activity.binding.rvDownloadedVideos.setVisibility(View.VISIBLE);
            }
        }


    }

    /**
     * Chooses the taller media template when the screen is over 1280 pixels high, so exactly 1280
     * still gets the 70 layout. It then inflates the template into the container, adds the ad
     * choices view, binds the headline, sponsored text and call to action, and registers only the
     * title and button as clickable.
     */
    private void populateNativeBanner(NativeBannerAd nativeBannerAd) {
        // Detaches the ad from any view it was registered on before binding it to the new one.
        nativeBannerAd.unregisterView();
        LayoutInflater inflater = LayoutInflater.from(this);
        LinearLayout adView;
        int screenHeight = getScreenHeight();
        int templateID = R.layout.fb_template_view_70;
        if (screenHeight > 1280) {
            templateID = R.layout.fb_template_view_100_media;
        }
        adView = (LinearLayout) inflater.inflate(templateID, binding.nativeBannerAdContainer, false);
        binding.nativeBannerAdContainer.addView(adView);
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, binding.nativeBannerAdContainer);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.body);
        MediaView nativeAdIconView = adView.findViewById(R.id.ad_media);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        nativeAdCallToAction.setAllCaps(true);
        // INVISIBLE instead of GONE keeps the button's space, so the template layout does not
        // shift.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdHeadline());
        nativeAdSocialContext.setText(nativeBannerAd.getSponsoredTranslation());

        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);
    }

    /**
     * Back and close both go through onBackPressed, so leaving may first show a full-screen ad.
     */
    private void onBackButtonClicked(View v) {
        PartyGlobals.playSound(activity, R.raw.button_tap);
        onBackPressed();
    }

    private void onCloseButtonClicked(View v) {
        PartyGlobals.playSound(activity, R.raw.button_tap);
        onBackPressed();
    }

    private void onScrollTopClicked(View v) {
        PartyGlobals.playSound(activity,R.raw.button_tap);
        binding.rvDownloadedVideos.smoothScrollToPosition(0);
    }

    /**
     * Applies the shared style holder to the Google native template, then hands it the loaded ad.
     */
    private void populateGmsNativeAd(UnifiedNativeAd nativeAd) {
        PartyNativeAds styles = new PartyNativeAds.Holder().getInstance();
        binding.nativeTemplate.setStyles(styles);
        binding.nativeTemplate.setNativeAd(nativeAd);
    }


    /**
     * Facebook full-screen path. The listener is attached through the load config, so dismissal is
     * reported to this activity.
     */
    private void loadInterstitialAd() {
        InterstitialAd.InterstitialAdLoadConfigBuilder builder = interstitialAd.buildLoadAdConfig();
        builder.withAdListener(new AbstractAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                super.onError(ad, adError);
                // A failed load lets the timer start another one.
                adPending = false;
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                super.onInterstitialDismissed(ad);
                // Clears the flag that showInterstitialAd sets just before showing, then resumes
                // the action that was waiting on the ad.
                PartyAppOpenManager.isAdSuppressed = false;
                continueAfterAd();
            }
        });

        interstitialAd.loadAd(builder.build());
    }

    /**
     * Google full-screen path. A failed load clears adPending just like the Facebook path, and
     * closing the ad resumes the waiting action.
     */
    private void loadGmsInterstitialAd() {
        gmsInterstitialAd.loadAd( new AdRequest.Builder().build());
        gmsInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                adPending = false;
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                PartyAppOpenManager.isAdSuppressed = false;
                continueAfterAd();
            }
        });
    }

    /**
     * Fallback after the Google banner fails, using the same 1280 pixel template rule as the
     * Facebook native banner. On failure both the template and the separator are hidden.
     */
    private void loadGmsNativeBanner() {
        int templateId = R.layout.gnt_template_view_70;
        if (getScreenHeight() > 1280) templateId = R.layout.gnt_template_view_100_media;
        binding.nativeTemplate.setTemplateType(templateId);
        AdLoader.Builder nativeBuilder = new AdLoader.Builder(PartyMyVideoActivity.this, getResources().getString(R.string.gl_PartyMyVideoActivityy_Native_banner));
        nativeBuilder.forUnifiedNativeAd(this::populateGmsNativeAd);
        nativeBuilder.withAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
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
        AdLoader adLoader = nativeBuilder.build();
        AdRequest gmsAdRequest = new AdRequest.Builder().build();
        adLoader.loadAd(gmsAdRequest);
    }

    /**
     * Called from the timer thread. Each call builds a new ad object that replaces the previous
     * one, and posts only the load itself to the UI thread. isGoogleInterEnabled chooses the
     * network.
     */
    private void loadFullScreenAd() {
        Runnable runnable = null;
        if (!PartyAppPreferences.isGoogleInterEnabled(activity)) {
            interstitialAd = new InterstitialAd(activity, activity.getResources().getString(R.string.fb_PartyMyVideoActivity_inter));
            runnable = () -> loadInterstitialAd();
        } else {
            gmsInterstitialAd = new com.google.android.gms.ads.InterstitialAd(activity);
            gmsInterstitialAd.setAdUnitId(activity.getString(R.string.gl_PartyMyVideoActivity_inter));
            runnable = () -> loadGmsInterstitialAd();
        }
        runOnUiThread(runnable);
    }

    /**
     * The banner view joins adZone only after it loads, so the zone stays empty while a request is
     * pending. A failure falls back to the Google native template.
     */
    private void loadGmsBanner() {
        AdRequest adRequest = new AdRequest.Builder().build();
        com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(this);
        adView.setAdUnitId(getString(R.string.gl_PartyMyVideoActivity_banner));
        adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        adView.loadAd(adRequest);
        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                binding.separator.setVisibility(View.GONE);
                binding.adZone.removeAllViews();
                loadGmsNativeBanner();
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

    /**
     * Facebook chain: the native banner is tried first, and its error handler moves on to the
     * plain Facebook banner.
     */
    private void loadFacebookNativeBanner() {
        NativeBannerAd nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.fb_PartyMyVideoActivityy_Native_banner));
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                loadFacebookBanner();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores callbacks for any ad object other than the one created here.
                if (nativeBannerAd != ad) return;
                binding.nativeBannerAdContainer.setVisibility(View.VISIBLE);
                populateNativeBanner(nativeBannerAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };

        NativeAdBase.NativeLoadAdConfig loadAdConfig = nativeBannerAd.buildLoadAdConfig()
                .withAdListener(nativeAdListener)
                .build();
        nativeBannerAd.loadAd(loadAdConfig);
    }

    /**
     * Last step of the Facebook chain. On failure the zone is emptied and nothing further is
     * tried.
     */
    private void loadFacebookBanner() {
        AdView adView = new AdView(PartyMyVideoActivity.this, getResources().getString(R.string.fb_PartyMyVideoActivity_banner), AdSize.BANNER_HEIGHT_50);
        AdListener adListener = new AdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                binding.separator.setVisibility(View.VISIBLE);
                binding.adZone.removeAllViews();
                binding.adZone.addView(adView);
                binding.adZone.setVisibility(View.VISIBLE);
                // Hides the Google native template so only this banner is visible.
                binding.nativeTemplate.setVisibility(View.GONE);
            }

            @Override
            public void onError(Ad ad, AdError error) {
                binding.separator.setVisibility(View.GONE);
                binding.adZone.removeAllViews();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        AdView.AdViewLoadConfig loadAdConfig = adView.buildLoadAdConfig()
                .withAdListener(adListener)
                .build();
        adView.loadAd(loadAdConfig);
    }

    /**
     * When ads are turned off nothing is loaded and no timer starts. showInterstitialAd then
     * always goes straight to continueAfterAd.
     */
    private void initAds() {
        if (PartyAppPreferences.getAdShow(activity)) {
            if (PartyAppPreferences.isGoogleBannerEnabled(this)) loadGmsBanner();
            else loadFacebookNativeBanner();

            timer = new Timer("MyVideoActivity");
            // First check after 500 ms, then every 500 ms until onDestroy cancels it.
            timer.schedule(adTimerTask, 500, 500);
        }
    }

    /**
     * Height in pixels of the default display in its current orientation.
     */
    private int getScreenHeight() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    /**
     * Returns the folder path with a trailing separator, creating the folder if it is missing.
     */
    private String getSaveDirectory(Context context) {
        File file = new File(Environment.getExternalStorageDirectory().toString() + File.separator + context.getResources().getString(R.string.app_name_for_save));
        if (!file.exists())
            file.mkdirs();
        return file.getAbsolutePath() + File.separator;
    }

    /**
     * Does not call super. The screen closes only through continueAfterAd, either at once or after
     * the ad is dismissed.
     */
    @Override
    public void onBackPressed() {
        exitRequested = true;
        showInterstitialAd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // The binding must exist before any view below is wired, and the adapter is attached
        // before the first scan starts.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_video);
        binding.toolbarInclude.toolbarTitle.setText(getString(R.string.my_video));
        binding.toolbarInclude.ibBack.setOnClickListener(this::onBackButtonClicked);
        binding.cvBackToHome.setOnClickListener(this::onCloseButtonClicked);
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager = gridLayoutManager;
        binding.rvDownloadedVideos.setLayoutManager(layoutManager);
        adapter = new MyVideoListAdapter(arrayList, activity);
        binding.rvDownloadedVideos.setAdapter(adapter);
        binding.rvDownloadedVideos.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Returns one position per column. Only the first column is checked, so the button
                // appears once its top visible item is past index 5.
                int[] positions = gridLayoutManager.findFirstVisibleItemPositions(null);
                if (positions[0] > 5) {
                    binding.fab.show();
                } else {
                    binding.fab.hide();
                }
            }
        });
        binding.fab.setOnClickListener(this::onScrollTopClicked);
        try {
            // Any broadcast with this action rescans the folder and rebuilds the list.
            videoDeleteReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    reloadVideos();
                }
            };
            activity.registerReceiver(videoDeleteReceiver, new IntentFilter("com.welvanor.party.activity.BR_DELETE_VIDEO"));
        } catch (Exception ignored) {
        }

        new LoadVideosTask(this).execute();
        initAds();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops adTimerTask, so no load is started after the screen is gone.
        if (timer != null) timer.cancel();
        try {
            if (bannerAd != null) bannerAd.destroy();
            if (interstitialAd != null) interstitialAd.destroy();
            // Inside the try because registration in onCreate may have failed and left no receiver
            // registered.
            activity.unregisterReceiver(videoDeleteReceiver);
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (bannerAd != null) {
            bannerAd.pause();
        }
        // Set after super so the timer stops loading ads while the screen is in the background.
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (bannerAd != null) {
            bannerAd.resume();
        }
        paused = false;
    }

    /**
     * Uses the same window as the timer: with a 30000 ms interval and the last ad 25000 ms ago,
     * 25000 > 20500, so an ad is shown if one has loaded. If none has loaded yet, the action goes
     * ahead without an ad.
     */
    public void showInterstitialAd() {
        long timeDiff = System.currentTimeMillis() - PartyAppPreferences.getLastAdDate(activity);
        if (PartyAppPreferences.getAdShow(activity) && (timeDiff > (PartyAppPreferences.getAdDuration(activity) - 9500L))) {
            if (!PartyAppPreferences.isGoogleInterEnabled(activity)) {
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    PartyAppOpenManager.isAdSuppressed = true;
                    interstitialAd.show();
                    // Clearing adPending lets the timer preload the next ad. Recording the show
                    // time restarts the interval, so that preload waits for the next window.
                    adPending = false;
                    PartyAppPreferences.setLastAdDate(activity, System.currentTimeMillis());
                    return;
                }
            } else {
                if (gmsInterstitialAd != null && gmsInterstitialAd.isLoaded()) {
                    PartyAppOpenManager.isAdSuppressed = true;
                    gmsInterstitialAd.show();
                    adPending = false;
                    PartyAppPreferences.setLastAdDate(activity, System.currentTimeMillis());
                    return;
                }
            }
        }
        // Reached when ads are off, the window has not opened or no ad is loaded. The action then
        // runs at once instead of waiting for a dismissal callback.
        continueAfterAd();
    }
}
