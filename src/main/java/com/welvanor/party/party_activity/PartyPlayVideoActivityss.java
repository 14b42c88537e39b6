package com.welvanor.party.party_activity;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.DefaultRenderersFactory;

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
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.welvanor.party.PartyMyApplication;
import com.welvanor.party.binding.AbstractRewardBinding;
import com.welvanor.party.binding.DownloadAdBaseBinding;
import com.welvanor.party.binding.PremiumDialogBindingBase;
import com.welvanor.party.binding.VideoStatusBinding;
import com.welvanor.party.party_globals.PartyGlobals;
import com.welvanor.party.party_model.PartyModelVideoList;
import com.welvanor.party.party_nativeAdTemplates.PartyNativeAds;
import com.welvanor.party.party_utils.MediaCacheHolder;
import com.welvanor.party.party_utils.PartyAppOpenManager;
import com.welvanor.party.party_utils.PartyAppPreferences;
import com.welvanor.party.party_utils.PartyZipFileManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import party.lyrical.ly.video.status.maker.R;

public class PartyPlayVideoActivityss extends AppCompatActivity {
    /**
     * Request code for the share chooser started in shareVideo; onActivityResult matches it to
     * show a preloaded share interstitial once the chooser returns.
     */
    private static final int REQUEST_CODE_SHARE = 100;
    private VideoStatusBinding binding;
    private DownloadAdBaseBinding downloadBinding;
    private Activity activity;
    /**
     * downloadDialog is built once in onCreate and reused by both download paths, and its progress
     * bar is reset to 0 after each download so the next one starts clean. premiumDialog is rebuilt
     * by every premium request, and its isShowing state gates the reward continuations: the ad
     * callbacks and the 5000 ms watchdog only unlock while it shows, and the first of them
     * dismisses it, so the later ones do nothing.
     */
    private Dialog downloadDialog;
    private Dialog premiumDialog;
    private PartyModelVideoList videoItem;
    /**
     * Holds the unzip task started after the zip download so onBackPressed can cancel it; null
     * until the first create download completes.
     */
    private DownloadTask downloadTask;
    /**
     * Full path of the downloaded zip, the internal directory plus the zip name; set before the
     * download starts and deleted by DownloadTask.onPostExecute whether the unzip succeeded or
     * not.
     */
    private String downloadFilePath;
    /**
     * The premium pair is preloaded by the timer through loadInterstitialAd and shown by
     * showInterstitialAd; the share pair is loaded by shareVideo through loadShareInterstitial and
     * shown in onActivityResult. Each load replaces the previous object.
     */
    private com.google.android.gms.ads.InterstitialAd premiumGoogleInterstitial, shareGoogleInterstitial;
    /**
     * Native ad for the download dialog, used when the Google native preference is off and
     * isFacebookInstalled is true. After a completed save or a cancel it is destroyed and reloaded
     * so the next dialog gets a new ad.
     */
    private NativeAd fbNativeDownloadAd;
    /**
     * googleNativeView is inflated once in setupAds from layout_native_google_download;
     * googleNativeAd is bound into it by setNativeAd, and the view is moved into the download
     * dialog when one opens.
     */
    UnifiedNativeAdView googleNativeView;
    UnifiedNativeAd googleNativeAd, bannerNativeAd;
    private PremiumDialogBindingBase premiumDialogBinding;
    private String videoFolderName = "";
    /**
     * Path of output.mp4 for this video's zip, set by checkLocalVideoExists even when the file is
     * missing; preparePlayerSource plays it instead of the stream only while hasLocalCopy is true.
     */
    private String localVideoPath = "";
    /**
     * isDownloading is true from the start of a create download until the zip arrives, fails or is
     * aborted; while it is set, playPausePlayer always pauses. pendingCreate marks a finished
     * create step that arrived while paused, for onResume to finish. inBackground is true between
     * onPause and onResume and decides whether progress goes to the notification.
     */
    private boolean isDownloading = false, pendingCreate = false, inBackground = false;
    /**
     * True when the unzipped output.mp4 already exists, checked in onCreate and set again after a
     * successful unzip. While set, create skips the download, the player reads the local file, and
     * setupAds requests no download-dialog native ad.
     */
    private boolean hasLocalCopy = false;
    private boolean controlsVisible = true;
    /**
     * onCreate already calls initPlayer, so the first onResume skips it; later resumes rebuild the
     * player that onPause released.
     */
    private boolean skipFirstResume = true;
    /**
     * Set when the player reaches STATE_READY and cleared in onPause; togglePlayback ignores
     * overlay taps while it is false.
     */
    private boolean playerReady = false;
    /**
     * Once true, handleCreateVideoRequest skips the premium gate for the rest of this activity
     * instance. It is set by onUserEarnedReward, by the end of the reward animation, or at once
     * when ads are switched off.
     */
    boolean rewardEarned = false;
    boolean downloadedInBackground;
    private PlayerView playerView;
    private SimpleExoPlayer player;
    private MediaSource mediaSource;
    private com.google.android.exoplayer2.source.ads.AdsLoader adsLoader;
    private com.google.android.gms.ads.AdView adViewBanner;
    private InterstitialAd premiumFbInterstitial, shareFbInterstitial;
    /**
     * Set by the timer task when it starts a premium interstitial load and cleared after
     * showInterstitialAd shows that ad, so the timer does not start another load until the
     * previous one has been shown.
     */
    private boolean interstitialScheduled = false;
    private Timer adTimer;
    /**
     * Timer callback created with the field initializers; it reads activity, which onCreate sets
     * before setupAds schedules the task.
     */
    private TimerTask adTimerTask = new TimerTask() {
        @Override
        public void run() {

            // This runs on the Timer's own thread every 500 ms. The test is the same one
            // showInterstitialAd applies: the time since PartyAppPreferences.getLastAdDate against
            // PartyAppPreferences.getAdDuration less 9500 ms. interstitialScheduled limits it to one load
            // until showInterstitialAd shows that ad and clears the flag. inBackground stops new
            // loads while paused.
            if (PartyAppPreferences.getAdShow(activity) && System.currentTimeMillis() - PartyAppPreferences.getLastAdDate(activity) > PartyAppPreferences.getAdDuration(activity) - 9500 && !interstitialScheduled && !inBackground) {
                interstitialScheduled = true;
                loadInterstitialAd();
            }

        }
    };
    /**
     * Created by each download start in startDownloadFromUrl or startDownloadFromSource and then
     * reused by the progress and result updates; onResume and handlePendingAction check for null
     * because no download may have run yet.
     */
    androidx.core.app.NotificationManagerCompat notificationManager;
    androidx.core.app.NotificationCompat.Builder notificationBuilder;

    /**
     * Continuation marker read by handlePendingAction: "back" finishes the activity,
     * "rewardedadshow" unlocks a premium item through the reward dialog, and "" leads to the
     * create branch, which also needs downloadAction "create".
     */
    String pendingAction = "";
    /**
     * Which button started the current flow: "create", "share" or "save". shareVideo and the
     * create branch of handlePendingAction clear it so onResume does not repeat the action.
     */
    private String downloadAction = "";
    /**
     * isSaved means the video file exists in the download folder, found in onCreate or set when a
     * share or save download completes; isDownloadRunning is set when such a download starts and
     * cleared on completion or by cancelDownload.
     */
    boolean isSaved = false, isDownloadRunning = false;
    /**
     * Position in ms saved whenever playback pauses or the player is released, and sought to when
     * playback resumes; STATE_ENDED resets it to 0 so the video restarts.
     */
    private long playbackPosition = 0;
    private com.google.android.gms.ads.rewarded.RewardedAd rewardedAd;
    /**
     * Handshake between the rewarded-ad load and the Watch button: whichever of the two happens
     * second finds it true and acts. If the load fails first it sets the flag and a later tap
     * falls back to an interstitial; if the tap comes first it sets the flag and the later load or
     * failure acts for it.
     */
    boolean rewardRequested = false;
    RewardedAdLoadCallback rewardedAdCallback;
    /**
     * True when the activity was opened from a push notification with isNotification, or from the
     * download notification as the task root. handlePendingAction then starts PartyMainActivity
     * before finishing while still the task root, and failure analytics get a suffix.
     */
    boolean openedFromNotification = false;
    /**
     * Set by onResume when a full-screen ad flag blocks pending work; later resumes then call
     * showInterstitialAd instead of handlePendingAction for a create, and skip the automatic
     * share. shareVideo clears it.
     */
    private boolean pendingInterstitialOnResume = false;
    /**
     * True while a reward-path fallback interstitial is loading; the 5000 ms watchdog in
     * loadRewardedInterstitial unlocks without the ad if it is still set.
     */
    private boolean adLoading = false;
    /**
     * Slides a view up from one height below into place in 500 ms, then, 1500 ms after the start,
     * slides it back down; used for the "Already downloaded!" banner. A view not yet laid out has
     * height 0 and so does not move.
     */
    private void slideInView(View targetView) {

        // Make the view visible first
        targetView.setVisibility(View.VISIBLE);

        // Move the view in from below by its own height
        TranslateAnimation slideUp = new TranslateAnimation(
                0,
                0,
                targetView.getHeight(),
                0
        );

        slideUp.setDuration(500);
        // Keeps the end position after the animation instead of snapping back; slideOutView relies
        // on this to leave the view below its slot.
        slideUp.setFillAfter(true);

        targetView.startAnimation(slideUp);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                slideOutView(targetView);
            }
        },1500);
    }

    /**
     * The view stays VISIBLE; with setFillAfter it rests translated down by its height, so it is
     * drawn outside its slot rather than hidden.
     */
    private void slideOutView(View targetView) {

        targetView.setVisibility(View.VISIBLE);

        TranslateAnimation slideDown = new TranslateAnimation(
                0,
                0,
                0,
                targetView.getHeight()
        );

        slideDown.setDuration(500);
        slideDown.setFillAfter(true);

        targetView.startAnimation(slideDown);
    }
    /**
     * The four button handlers only store the action kind; handleCreateVideoRequest,
     * proceedWithAction and handlePendingAction read downloadAction later, possibly after an ad or
     * a permission prompt.
     */
    private void onCreateClicked(View view) {
        downloadAction="create";
        handleCreateVideoRequest();
    }
    private void onCreateButtonClicked(View view) {
        downloadAction="create";
        handleCreateVideoRequest();
    }
    private void onShareClicked(View view) {
        downloadAction="share";
        handleCreateVideoRequest();
    }
    private void onSaveClicked(View view) {
        downloadAction="save";
        handleCreateVideoRequest();
    }
    /**
     * Restarts this activity with CLEAR_TOP and the same video when the network is back, otherwise
     * keeps the no-internet overlay visible. The JSON is parsed and re-serialised; if parsing
     * yields null, all original extras are copied instead.
     */
    private void onRetryClicked(View view) {
        PartyGlobals.playSound(activity, R.raw.button_tap);
        binding.noInternet.llNoFavourites.setVisibility(View.GONE);
        if (PartyGlobals.isInternetConnected(activity)) {
            Intent i = new Intent(activity, PartyPlayVideoActivityss.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            videoItem = new Gson().fromJson(getIntent().getStringExtra("video_object"), PartyModelVideoList.class);
            if (videoItem != null) {
                i.putExtra("video_object", new Gson().toJson(videoItem));
            } else {
                i.putExtras(getIntent().getExtras());
            }
            startActivity(i);
        } else {
            binding.noInternet.llNoFavourites.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Goes through onBackPressed so a back tap also passes the interstitial check and the "back"
     * continuation.
     */
    private void onBackClicked(View view) {
        PartyGlobals.playSound(activity, R.raw.button_tap);
        onBackPressed();
    }
    /**
     * Unzips the downloaded zip off the main thread. doInBackground returns null on success and
     * "Error" on any exception, and onPostExecute branches on that: success sets hasLocalCopy and
     * continues the create flow, failure shows a toast. Both outcomes delete the zip and close the
     * download dialog.
     */
    @SuppressLint("StaticFieldLeak")
    private class DownloadTask extends AsyncTask<String, String, String> {


        @Override
        protected String doInBackground(String... paths) {
            try {
                // paths[0] is downloadFilePath, passed to execute in startDownloadFromUrl.
                String fileToUnzip = paths[0];

                // The downloaded file is handed to PartyZipFileManager.unzip together with the
                // internal cache directory. checkLocalVideoExists later looks there for output.mp4
                // in a folder named after the file.
                PartyZipFileManager.unzip(fileToUnzip, getCacheDirectory(activity));

            } catch (Exception e) {
                e.printStackTrace();
                return "Error";
            }
            return null;

        }

        @Override
        protected void onPostExecute(String result) {
            // onPostExecute already runs on the main thread, so runOnUiThread runs this block
            // immediately.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    isDownloading = false;
                    // The zip is deleted in both outcomes; only the unzipped folder is kept.
                    new File(downloadFilePath).delete();
                    if (result != null) {
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {

                            // A 0 ms delay posts the notification update to a later turn of the
                            // main loop. While paused the notification turns into a failure
                            // message that can be swiped away; in the foreground notification 1101
                            // is removed, since the dialog showed the progress.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (inBackground) {
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                    notificationBuilder.setSmallIcon(R.drawable.ic_close_2);
                                                } else {
                                                    notificationBuilder.setSmallIcon(R.drawable.download);
                                                }
                                                notificationBuilder.setColor(getResources().getColor(R.color.colorPrimary));
                                                notificationBuilder.setOngoing(false);
                                                notificationBuilder.setAutoCancel(true);
                                                notificationBuilder.setContentTitle("Failed to Download");
                                                notificationBuilder.setContentText(videoItem.getTitle());
                                                notificationBuilder.setProgress(0, 0, false);
                                                notificationManager.notify(1101, notificationBuilder.build());
                                            } else {
                                                notificationManager.cancel(1101);
                                            }
                                        }
                                    });

                                }
                            }, 0);
                        }
                        PartyGlobals.showToast(activity, "Failed to download!");
                    } else {
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (inBackground) {
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                    notificationBuilder.setSmallIcon(R.drawable.ic_baseline_check_24);
                                                } else {
                                                    notificationBuilder.setSmallIcon(R.drawable.download);
                                                }
                                                notificationBuilder.setColor(getResources().getColor(R.color.green_dark));
                                                notificationBuilder.setOngoing(false);
                                                notificationBuilder.setAutoCancel(true);
                                                notificationBuilder.setContentTitle("Download Complete");
                                                notificationBuilder.setContentText(videoItem.getTitle());
                                                notificationBuilder.setProgress(0, 0, false);
                                                notificationManager.notify(1101, notificationBuilder.build());
                                            } else {
                                                notificationManager.cancel(1101);
                                            }
                                        }
                                    });

                                }
                            }, 0);
                        }
                        // hasLocalCopy lets a later create skip the download. In the foreground
                        // showInterstitialAd either shows an ad, whose dismissal continues, or
                        // falls through to handlePendingAction, whose create branch opens
                        // PartyVideoMakingActivitys; while paused, pendingCreate leaves that to
                        // onResume.
                        hasLocalCopy = true;
                        if (!inBackground) {
                            pendingCreate = false;
                            showInterstitialAd();
                        } else {
                            pendingCreate = true;
                        }
                    }
                    // Resets the shared dialog's bar so the next download does not start at the
                    // old value.
                    if (downloadBinding != null) {
                        downloadBinding.progressDownload.setProgress(0);
                    }
                    if (downloadDialog != null) {
                        if (downloadDialog.isShowing()) {
                            if (!activity.isFinishing()) {
                                downloadDialog.dismiss();
                            }
                        }
                    }

                }
            });
        }
    }

    /**
     * Stores the loaded ad before binding because populateNativeAdView reads googleNativeAd rather
     * than an argument; googleNativeView must already be inflated by setupAds.
     */
    private void setNativeAd(UnifiedNativeAd nativeAd) {
        googleNativeAd = nativeAd;
        populateNativeAdView(googleNativeView);
    }

    /**
     * Fills the banner-area native template, which loadGoogleNativeTemplate uses after the Google
     * banner fails to load.
     */
    private void bindNativeTemplate(UnifiedNativeAd nativeAd) {
        PartyNativeAds styles = new PartyNativeAds.Holder().getInstance();
        binding.nativeTemplate.setStyles(styles);
        binding.nativeTemplate.setNativeAd(nativeAd);
    }

    /**
     * Starts loading the premium interstitial object created by loadInterstitialAd; nothing is
     * shown here, showInterstitialAd shows it once isAdLoaded. On dismissal the suppress flag is
     * cleared, an open premium dialog is closed, and handlePendingAction runs the stored
     * continuation.
     */
    private void loadPremiumInterstitial() {
        InterstitialAd.InterstitialAdLoadConfigBuilder loadAdConfig = premiumFbInterstitial.buildLoadAdConfig();

        loadAdConfig.withAdListener(new AbstractAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                super.onInterstitialDismissed(ad);
                PartyAppOpenManager.isAdSuppressed=false;
                if (premiumDialog != null) {
                    if (premiumDialog.isShowing()) {
                        if (!isFinishing()) {
                            premiumDialog.dismiss();
                        }
                    }
                }
                handlePendingAction();
            }
        });
        premiumFbInterstitial.loadAd(loadAdConfig.build());
    }

    // region private helpers

    private DataSource.Factory dataSourceFactory;

    /**
     * Called once in onCreate before initPlayer; both media source builders use the
     * dataSourceFactory field it fills.
     */
    private DataSource.Factory createDataSourceFactory() {

        return PartyMyApplication.getInstance().buildDataSourceFactory(
                null);

    }

    /**
     * Remote URIs go through the media cache; local files use buildMediaSource without it. TYPE_HLS
     * is built as HLS and TYPE_OTHER with ProgressiveMediaSource.Factory. Any other type throws, and preparePlayerSource
     * swallows that.
     */
    private MediaSource buildMediaSourceWithCache(Uri uri) {
        // Wrap the upstream data source factory with the media cache
        CacheDataSourceFactory cacheDataSourceFactory =
                new CacheDataSourceFactory(MediaCacheHolder.getCache(activity), dataSourceFactory);
        int type = Util.inferContentType(uri, null);
        switch (type) {
            case C.TYPE_HLS:
                HlsMediaSource.Factory hlsFactory = new HlsMediaSource.Factory(cacheDataSourceFactory);
                // Chunkless preparation lets the HLS source prepare from the formats declared in
                // the playlist without first fetching media segments.
                hlsFactory.setAllowChunklessPreparation(true);

                return hlsFactory.createMediaSource(uri);

            case C.TYPE_OTHER:
                return new ProgressiveMediaSource.Factory(cacheDataSourceFactory).createMediaSource(uri);

            default:
                throw new IllegalStateException("Unsupported type: " + type);
        }
    }


    /**
     * Google counterpart of loadPremiumInterstitial for the object made in loadInterstitialAd: it
     * loads, and on close clears the suppress flag, closes an open premium dialog and runs
     * handlePendingAction.
     */
    private void loadPremiumGoogleAd() {
        premiumGoogleInterstitial.loadAd(new AdRequest.Builder().build());
        premiumGoogleInterstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                PartyAppOpenManager.isAdSuppressed=false;
                if (premiumDialog != null) {
                    if (premiumDialog.isShowing()) {
                        if (!isFinishing()) {
                            premiumDialog.dismiss();
                        }
                    }
                }
                handlePendingAction();
            }

        });
    }

    /**
     * Builds a source without the cache, used for the local output.mp4. The type comes from the
     * path: a name ending in .mp4 gives TYPE_OTHER and a ProgressiveMediaSource, .m3u8 gives HLS,
     * and any other type throws, which preparePlayerSource catches.
     */
    private MediaSource buildMediaSource(Uri uri) {
        int type = Util.inferContentType(uri, null);
        switch (type) {
            case C.TYPE_HLS:
                HlsMediaSource.Factory hlsFactory = new HlsMediaSource.Factory(dataSourceFactory);
                hlsFactory.setAllowChunklessPreparation(true);

                return hlsFactory.createMediaSource(uri);

            case C.TYPE_OTHER:
                return new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(uri);

            default:
                throw new IllegalStateException("Unsupported type: " + type);
        }

    }

    /**
     * Creates the player only when none exists, wires its listener and starts playback unless the
     * reward flow is pending; every call then prepares the source again through
     * preparePlayerSource. It runs from onCreate, from later onResume calls after onPause released
     * the player, and from playPausePlayer(true) when the player is null.
     */
    private void initPlayer() {
        if (player == null) {
            DefaultLoadControl.Builder builder = new DefaultLoadControl.Builder();
            // Arguments in order: at least 5000 ms and at most 50000 ms kept buffered, 1000 ms
            // needed before playback starts, and 5000 ms needed after a rebuffer.
            builder.setBufferDurationsMs(
                    5000,
                    50000,
                    1000, // Initial buffer
                    5000
            );
            DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(activity);

            // Above API 20 extension decoders, when present, are preferred over platform decoders.
            if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.KITKAT_WATCH) {
                renderersFactory.setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER);
            }


            SimpleExoPlayer.Builder playerBuilder = new SimpleExoPlayer.Builder(activity, renderersFactory);

            playerBuilder.setLoadControl(builder.build());

            player = playerBuilder.build();

            playerView.setPlayer(player);
            playerView.setBackgroundColor(Color.BLACK);

            // The built-in controller is off; playerOverlay taps go to togglePlayback, and
            // binding.playButton shows the paused state.
            playerView.setUseController(false);

            binding.playerOverlay.setOnClickListener(this::togglePlayback);

            // Only onPlayerStateChanged adds behaviour; the other overrides call the interface
            // defaults.
            player.addListener(new Player.EventListener() {

                @Override
                public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
                    Player.EventListener.super.onShuffleModeEnabledChanged(shuffleModeEnabled);
                }

                @Override
                public void onEvents(Player eventPlayer, Player.Events events) {
                    Player.EventListener.super.onEvents(eventPlayer, events);
                }

                @Override
                public void onRepeatModeChanged(int repeatMode) {
                    Player.EventListener.super.onRepeatModeChanged(repeatMode);
                }

                @Override
                public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
                    Player.EventListener.super.onTimelineChanged(timeline, manifest, reason);
                }

                @Override
                public void onMediaItemTransition(MediaItem mediaItem, int reason) {
                    Player.EventListener.super.onMediaItemTransition(mediaItem, reason);
                }

                @Override
                public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
                    Player.EventListener.super.onPlayWhenReadyChanged(playWhenReady, reason);
                }

                @Override
                public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
                    Player.EventListener.super.onTracksChanged(trackGroups, trackSelections);
                }

                @Override
                public void onPlaybackParametersChanged(PlaybackParameters parameters) {
                    Player.EventListener.super.onPlaybackParametersChanged(parameters);
                }

                @Override
                public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
                    Player.EventListener.super.onPositionDiscontinuity(oldPosition, newPosition, reason);
                }

                @Override
                public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
                    Player.EventListener.super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason);
                }

                @Override
                public void onLoadingChanged(boolean isLoading) {
                    Player.EventListener.super.onLoadingChanged(isLoading);
                }

                @Override
                public void onPositionDiscontinuity(int reason) {
                    Player.EventListener.super.onPositionDiscontinuity(reason);
                }

                @Override
                public void onStaticMetadataChanged(List metadataList) {
                    Player.EventListener.super.onStaticMetadataChanged(metadataList);
                }

                @Override
                public void onIsPlayingChanged(boolean isPlaying) {
                    Player.EventListener.super.onIsPlayingChanged(isPlaying);
                }

                @Override
                public void onPlayerError(ExoPlaybackException error) {
                    Player.EventListener.super.onPlayerError(error);
                }

                @Override
                public void onIsLoadingChanged(boolean isLoading) {
                    Player.EventListener.super.onIsLoadingChanged(isLoading);
                }

                @Override
                public void onSeekProcessed() {
                    Player.EventListener.super.onSeekProcessed();
                }

                @Override
                public void onAvailableCommandsChanged(Player.Commands commands) {
                    Player.EventListener.super.onAvailableCommandsChanged(commands);
                }

                @Override
                public void onTimelineChanged(Timeline timeline, int reason) {
                    Player.EventListener.super.onTimelineChanged(timeline, reason);
                }

                @Override
                public void onPlaybackStateChanged(int i) {
                    Player.EventListener.super.onPlaybackStateChanged(i);
                }

                @Override
                public void onMediaMetadataChanged(MediaMetadata metadata) {
                    Player.EventListener.super.onMediaMetadataChanged(metadata);
                }

                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

                    // Buffering shows the spinner. READY hides the spinner and play button and
                    // marks playerReady, but keeps playback paused while the activity is paused or
                    // a create download runs. IDLE hides the spinner, and ENDED rewinds the saved
                    // position and plays again, so the video loops.
                    if (playbackState == Player.STATE_BUFFERING) {
                        binding.progressBar.setVisibility(View.VISIBLE);
                    } else if (playbackState == Player.STATE_READY) {
                        // Playback is ready to start
                        binding.progressBar.setVisibility(View.GONE);
                        binding.playButton.setVisibility(View.GONE);

                        playerReady = true;
                        playerView.setBackgroundColor(Color.BLACK);
                        // Pause playback if required
                        if (inBackground || isDownloading) {
                            playPausePlayer(false);
                        }
                    }else if(playbackState == Player.STATE_IDLE){
                        playerView.setBackgroundColor(Color.BLACK);
                        binding.progressBar.setVisibility(View.GONE);
                    } else if(playbackState==Player.STATE_ENDED){
                        binding.progressBar.setVisibility(View.GONE);
                        playbackPosition=0;

                        // Restart playback from the beginning
                        playPausePlayer(true);
                    }
                }
            });

            // With the reward continuation pending the new player is not started, so it stays
            // paused while the reward dialog runs.
            if (!pendingAction.equalsIgnoreCase("rewardedadshow")) {
                playPausePlayer(true);
            }
        }
        preparePlayerSource();
    }

    /**
     * Runs on every dismissal of the premium dialog, including those made by ad callbacks, and
     * resumes playback; during a create download playPausePlayer still pauses.
     */
    private void onPremiumDialogDismissed(DialogInterface dialogInterface) {
        playPausePlayer(true);

    }

    /**
     * Prefers the local copy, otherwise the remote URL through the cache; exceptions from building
     * or preparing the source are caught and leave the player unprepared.
     */
    private void preparePlayerSource() {
        try {
            if (videoItem != null) {

                // Only getVideoUrlWebm() is checked for null. Platforms at KITKAT_WATCH or older take the URI
                // from getVideoUrl().
                if (videoItem.getVideoUrlWebm()!=null) {


                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
                        if (!hasLocalCopy) {
                            Uri uri = Uri.parse(videoItem.getVideoUrlWebm());
                            mediaSource = buildMediaSourceWithCache(uri);
                        } else {
                            Uri uri = Uri.parse(localVideoPath);
                            mediaSource = buildMediaSource(uri);
                        }
                    } else {
                        if (!hasLocalCopy) {
                            Uri uri = Uri.parse(videoItem.getVideoUrl());
                            mediaSource = buildMediaSourceWithCache(uri);
                        } else {
                            Uri uri = Uri.parse(localVideoPath);
                            mediaSource = buildMediaSource(uri);
                        }
                    }
                    // resetPosition true and resetState false: playback starts from the default
                    // position of the new source.
                    player.prepare(mediaSource, true, false);
                }
            }
        } catch (Exception e) {
        }

    }

    /**
     * Pausing saves the current position; playing seeks to it first. While isDownloading is true
     * even a play request pauses. With no player, a play request creates one through initPlayer.
     * Example: pausing at 12000 ms stores 12000, and the next play seeks there.
     */
    public void playPausePlayer(boolean doPlay) {
        if (player != null) {
            if (!doPlay || isDownloading) {
                playbackPosition = player.getCurrentPosition();
                player.setPlayWhenReady(false);
            } else {
                player.seekTo(playbackPosition);
                player.setPlayWhenReady(true);
            }
            player.getPlaybackState();
        } else {
            if (doPlay) {
                initPlayer();
            }
        }
    }

    /**
     * True when either package name is installed; getApplicationInfo throws NameNotFoundException
     * for a missing one. The interstitial and download-dialog native choices combine it with the
     * preference flags to pick the com.facebook.ads formats over Google Mobile Ads.
     */
    private boolean isFacebookInstalled() {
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

    private void releaseAdOverlay() {
        if (adsLoader != null) {
            adsLoader.release();
            adsLoader = null;
            Objects.requireNonNull(playerView.getOverlayFrameLayout()).removeAllViews();
        }
    }

    /**
     * Returns a folder named by app_name_for_save under the external storage root, creating it
     * when missing, with a trailing separator so callers can append a file name: root/name/ plus
     * getVideo() is where share and save keep the file.
     */
    private String getDownloadDirectory(Context context) {

        String root = Environment.getExternalStorageDirectory().toString();
        File endFolder = new File(root + File.separator + context.getResources().getString(R.string.app_name_for_save) + File.separator);
        if (!endFolder.exists()) {
            endFolder.mkdirs();
        }
        return endFolder.getAbsolutePath() + File.separator;
    }

    /**
     * Same pattern under the app's internal files directory, in a folder named by zip_directory;
     * zips are downloaded and unzipped here, and checkLocalVideoExists looks for output.mp4 here.
     */
    private String getCacheDirectory(Context context) {
        String root = context.getFilesDir().getAbsolutePath();
        File endFolder = new File(root + File.separator + context.getResources().getString(R.string.zip_directory));
        if (!endFolder.exists()) {
            endFolder.mkdirs();
        }
        return endFolder.getAbsolutePath() + File.separator;
    }

    /**
     * Saves the position before release so the next player resumes there, and nulls the player so
     * a later play or onResume builds a new one.
     */
    private void releasePlayer() {
        if (player != null) {
            playbackPosition = player.getCurrentPosition();
            player.release();
            player = null;
            mediaSource = null;
            Log.i("Player>>>", "Player released");

        }
        if (adsLoader != null) {
            releaseAdOverlay();
        }
    }

    /**
     * Below API 23 permissions are granted at install, so it returns true; it also returns true
     * for a null activity or array. Otherwise one missing permission makes it false.
     */
    private boolean hasPermissions(String... permissions) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && activity != null && permissions != null) {
            for (String permission : permissions) {
                if (androidx.core.content.ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Builds a Google banner and puts it into adZone on success; on failure the zone is cleared
     * and loadGoogleNativeTemplate tries a native ad in the template view instead.
     */
    private void loadGoogleBanner() {
        AdRequest adRequest = new AdRequest.Builder().build();
        final com.google.android.gms.ads.AdView banner = new com.google.android.gms.ads.AdView(this);
        banner.setAdUnitId(getString(R.string.gl_PartyPlayVideoActivityss_banner));
        banner.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        banner.loadAd(adRequest);
        banner.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                binding.separator.setVisibility(View.GONE);

                binding.adZone.removeAllViews();
                loadGoogleNativeTemplate();

            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                binding.adZone.removeAllViews();
                binding.adZone.addView(banner);
                binding.separator.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * com.facebook.ads native banner for the player screen; on error it falls back to
     * loadFbBanner, and on load it inflates only the ad it requested.
     */
    private void loadFbNativeBanner() {

        final NativeBannerAd nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.fb_PartyPlayVideoActivitys_Native_banner));
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                loadFbBanner();

                // Native ad failed to load
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignore callbacks for any other ad than the one requested here
                if (nativeBannerAd != ad) {
                    return;
                }
                binding.nativeBannerAdContainer.setVisibility(View.VISIBLE);
                inflateNativeBannerAd(nativeBannerAd);
                // Native ad is loaded and ready to be displayed
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        };
        // Request an ad
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }

    /**
     * Chooses the template by the current screen height in pixels: above 1280, e.g. 1920, the
     * larger media layout; 1280 or below, the 70 layout. unregisterView first detaches the ad from
     * any earlier views.
     */
    private void inflateNativeBannerAd(final NativeBannerAd nativeBannerAd) {
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        LayoutInflater inflater = LayoutInflater.from(this);
        LinearLayout adView;

        // Inflate the Ad view, larger template on taller screens.
        int height = getScreenHeight();
        if (height > 1280) {
            adView = (LinearLayout) inflater.inflate(R.layout.fb_template_view_100_media, binding.nativeBannerAdContainer, false);
        } else {
            adView = (LinearLayout) inflater.inflate(R.layout.fb_template_view_70, binding.nativeBannerAdContainer, false);
        }
        binding.nativeBannerAdContainer.addView(adView);

        // Create native UI using the ad metadata.
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // The ad choices control goes at index 0 of its container after earlier ones are removed.
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, binding.nativeBannerAdContainer);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdBody = adView.findViewById(R.id.body);
        MediaView nativeAdMedia = adView.findViewById(R.id.ad_media);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Setting the Text
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        nativeAdCallToAction.setAllCaps(true);
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdHeadline());
        nativeAdBody.setText(nativeBannerAd.getSponsoredTranslation());

        // Clickable areas of the ad.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the call-to-action button are registered as click targets.
        nativeBannerAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                clickableViews);
    }

    /**
     * Last banner fallback: on error the zone is cleared and nothing else is tried; on load it
     * replaces the template with the banner.
     */
    private void loadFbBanner() {

        final AdView adView = new AdView(this, getResources().getString(R.string.fb_PartyPlayVideoActivityss_banner), AdSize.BANNER_HEIGHT_50);
        AdListener adListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                binding.separator.setVisibility(View.GONE);
                binding.adZone.removeAllViews();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                binding.separator.setVisibility(View.VISIBLE);

                // Ad loaded callback
                binding.adZone.removeAllViews();
                binding.adZone.addView(adView);
                binding.adZone.setVisibility(View.VISIBLE);
                binding.nativeTemplate.setVisibility(View.GONE);

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback

            }
        };
        adView.loadAd(adView.buildLoadAdConfig().withAdListener(adListener).build());
    }

    /**
     * Same 1280-pixel height rule as inflateNativeBannerAd picks the template layout; a failed
     * load hides the template and the separator.
     */
    private void loadGoogleNativeTemplate() {
        int height = getScreenHeight();
        if (height > 1280) {
            binding.nativeTemplate.setTemplateType(R.layout.gnt_template_view_100_media);
        } else {
            binding.nativeTemplate.setTemplateType(R.layout.gnt_template_view_70);
        }
        com.google.android.gms.ads.AdLoader.Builder builder = new com.google.android.gms.ads.AdLoader.Builder(this, getResources().getString(R.string.gl_PartyPlayVideoActivityss_Native_banner));

        builder.forUnifiedNativeAd(nativeAd -> bindNativeTemplate(nativeAd));

        builder.withAdListener(new com.google.android.gms.ads.AdListener() {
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

        builder.build().loadAd(new AdRequest.Builder().build());

    }


    /**
     * Cancel control for share and save downloads, wired by startDownloadFromSource. It closes the
     * dialog, clears isDownloadRunning, resumes playback and cancels every PRDownloader request,
     * then replaces the used dialog native ad with a new load.
     */
    private void cancelDownload(View view) {
        if (!isFinishing()) {
            downloadDialog.dismiss();
        }
        isDownloadRunning = false;
        Toast.makeText(activity, getString(R.string.download_cancel_msg), Toast.LENGTH_SHORT).show();
        playPausePlayer(true);
        if (downloadBinding != null) {
            downloadBinding.progressDownload.setProgress(0);
        }

        PRDownloader.cancelAll();
        binding.adZoneWrapper.setVisibility(View.VISIBLE);
        // The notification is updated and then removed at once, so no cancel message stays in the
        // shade.
        notificationBuilder.setOngoing(false);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setContentTitle("Downloading Cancel");
        notificationBuilder.setContentText(videoItem.getTitle());
        notificationBuilder.setProgress(0, 0, false);
        notificationManager.notify(1101, notificationBuilder.build());
        notificationManager.cancel(1101);

        // On the com.facebook.ads path with its ad present, that ad is reloaded and the method
        // returns; otherwise a Google native ad, if one was loaded, is destroyed and reloaded.
        if (PartyAppPreferences.getAdShow(activity)) {
            if (!PartyAppPreferences.isGoogleNativeEnabled(activity) && isFacebookInstalled()) {
                if (fbNativeDownloadAd != null) {
                    fbNativeDownloadAd.destroy();
                    fbNativeDownloadAd = null;
                    loadNativeFbAd();
                    return;
                }
            }
            if (googleNativeAd != null) {
                googleNativeAd.destroy();
                googleNativeAd = null;
                loadNativeGoogleAd();
            }
        }
    }

    /**
     * Cancel control for the create zip download, wired by startDownloadFromUrl; it matches
     * cancelDownload, but clears isDownloading before playPausePlayer(true), which would otherwise
     * keep playback paused.
     */
    private void abortDownload(View view) {
        if (downloadBinding != null) {
            downloadBinding.progressDownload.setProgress(0);
        }
        if (!isFinishing()) {
            downloadDialog.dismiss();
        }
        isDownloading = false;
        Toast.makeText(activity, getString(R.string.download_cancel_msg), Toast.LENGTH_SHORT).show();
        playPausePlayer(true);

        PRDownloader.cancelAll();
        binding.adZoneWrapper.setVisibility(View.VISIBLE);
        notificationBuilder.setOngoing(false);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setContentTitle("Downloading Cancel");
        notificationBuilder.setContentText(videoItem.getTitle());
        notificationBuilder.setProgress(0, 0, false);
        notificationManager.notify(1101, notificationBuilder.build());
        notificationManager.cancel(1101);


        if (PartyAppPreferences.getAdShow(activity)) {
            if (!PartyAppPreferences.isGoogleNativeEnabled(activity) && isFacebookInstalled()) {
                if (fbNativeDownloadAd != null) {
                    fbNativeDownloadAd.destroy();
                    fbNativeDownloadAd = null;
                    loadNativeFbAd();
                    return;
                }
            }
            if (googleNativeAd != null) {
                googleNativeAd.destroy();
                googleNativeAd = null;
                loadNativeGoogleAd();
            }
        }

    }

    /**
     * Ignores taps until playerReady. At the end it seeks to 0 without changing the play flag;
     * while playing it pauses, shows the play button and clears controlsVisible; while paused it
     * plays and hides the button.
     */
    private void togglePlayback(View v) {
        if (playerReady) {
            if (player != null) {
                if (player.getPlaybackState() == Player.STATE_ENDED) {
                    binding.playButton.setVisibility(View.GONE);
                    player.seekTo(0);

                } else if (player.getPlayWhenReady()) {
                    playPausePlayer(false);
                    binding.playButton.setVisibility(View.VISIBLE);

                    controlsVisible = false;
                    return;

                } else {
                    playPausePlayer(true);
                    binding.playButton.setVisibility(View.GONE);

                }
                controlsVisible = true;
            }
        }
    }

    /**
     * Integer percentage of the create download: 3,000,000 of 12,000,000 bytes gives 300,000,000 /
     * 12,000,000 = 25. Values of 5 or less are not applied, so the bar keeps the 5 set by
     * initDownloadProgress. The notification is updated only while paused and removed otherwise.
     */
    private void reportDownloadProgress(Progress progress) {

        long percentage = progress.currentBytes * 100 / progress.totalBytes;
        if (percentage > 5) {
            downloadBinding.progressDownload.setProgress((int) percentage);
        }

        if (inBackground) {
            notificationBuilder.setContentText(percentage + "%");
            notificationBuilder.setProgress(100, (int) percentage, false);
            notificationManager.notify(1101, notificationBuilder.build());
        } else {
            notificationManager.cancel(1101);
        }
    }

    /**
     * Posted 1000 ms after the create download dialog opens, starting the bar at 5, the same
     * threshold at or below which progress updates are skipped.
     */
    private void initDownloadProgress() {
        downloadBinding.progressDownload.setProgress(5);

    }

    /**
     * Same start value for the share and save dialog, posted 1000 ms after it opens.
     */
    private void bumpDownloadProgress() {

        downloadBinding.progressDownload.setProgress(5);

    }

    /**
     * Same percentage rule as reportDownloadProgress, for share and save downloads; e.g. 512 of
     * 1024 bytes gives 50.
     */
    private void updateDownloadProgress(Progress progress) {

        long percentage = progress.currentBytes * 100 / progress.totalBytes;
        if (percentage > 5) {
            downloadBinding.progressDownload.setProgress((int) percentage);
        }
        if (inBackground) {
            notificationBuilder.setContentText(percentage + "%");
            notificationBuilder.setProgress(100, (int) percentage, false);
            notificationManager.notify(1101, notificationBuilder.build());
        } else {
            notificationManager.cancel(1101);
        }

    }

    /**
     * Derives the unzip folder from the zip name by dropping the last extension: "abc.zip" gives
     * abc and so <files>/<zip_directory>/abc/output.mp4, and "a.b.zip" gives a.b. When the name
     * has no dot, or its first dot is the first character, the folder name keeps its previous
     * value, "" at first. A null or empty zip name returns false.
     */
    private boolean checkLocalVideoExists() {
        if (videoItem != null) {
            if (videoItem.getZip() == null || videoItem.getZip().isEmpty()) {
                return false;
            }
            if (videoItem.getZip().indexOf(".") > 0) {
                videoFolderName = videoItem.getZip().substring(0, videoItem.getZip().lastIndexOf("."));
            }
            String path = getCacheDirectory(activity) + videoFolderName + File.separator + "output.mp4";
            File file = new File(path);
            localVideoPath = path;
            return file.exists();
        } else {
            return false;
        }
    }

    /**
     * Creates a new rewarded ad for each premium request and loads it. The callbacks work with
     * rewardRequested and the Watch button in handleCreateVideoRequest: a ready ad is shown at
     * once only if the user already tapped, and a failure either falls back to an interstitial or
     * records itself for the next tap.
     */
    private void loadRewardedAd() {
        rewardedAd = new com.google.android.gms.ads.rewarded.RewardedAd(this,
                getString(R.string.gl_rewarded_premium));
        rewardedAdCallback =
                new RewardedAdLoadCallback() {
                    @Override
                    public void onRewardedAdFailedToLoad(LoadAdError loadAdError) {
                        // Ad failed to load.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                rewardedAd = null;
                                // The user already tapped Watch and is waiting, so the fallback
                                // interstitial starts now under the reward continuation.
                                if (rewardRequested) {
                                    rewardRequested = false;
                                    binding.progressBar.setVisibility(View.GONE);

                                    Log.e("onRewardedAdFailed", "Ad failed to load..");
                                    pendingAction = "rewardedadshow";
                                    showInterstitialAd();
                                } else {
                                    Log.e("onRewardedAdLoaded ", " isProceedReward");

                                    // No tap yet: the flag records the failure so the next tap
                                    // goes straight to the fallback.
                                    rewardRequested = true;
                                }
                            }
                        });
                    }

                    @Override
                    public void onRewardedAdLoaded() {
                        // Ad successfully loaded.
                        Log.e("onRewardedAdLoaded ", "Ad successfully loaded.");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                binding.progressBar.setVisibility(View.GONE);

                                // A tap came first, so the dialog closes and the ad is shown;
                                // without a tap the loaded ad waits for the Watch button.
                                if (rewardedAd != null && rewardedAd.isLoaded()) {
                                    if (rewardRequested) {
                                        if (premiumDialog != null) {
                                            if (premiumDialog.isShowing()) {
                                                if (!isFinishing()) {
                                                    premiumDialog.dismiss();
                                                }
                                            }
                                        }
                                        rewardRequested = false;
                                        com.google.android.gms.ads.rewarded.RewardedAdCallback showCallback = new com.google.android.gms.ads.rewarded.RewardedAdCallback() {
                                            @Override
                                            public void onUserEarnedReward(com.google.android.gms.ads.rewarded.RewardItem rewardItem) {

                                                rewardEarned = true;
                                            }

                                            @Override
                                            public void onRewardedAdOpened() {

                                            }

                                            @Override
                                            public void onRewardedAdFailedToShow(com.google.android.gms.ads.AdError adError) {
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        PartyAppOpenManager.isAdSuppressed=false;
                                                        rewardedAd = null;
                                                        // If the rewarded ad cannot be shown, the unlock
                                                        // goes through an interstitial instead, and
                                                        // pendingAction marks the reward path. Its
                                                        // continuations run only while the premium dialog
                                                        // shows, so the dialog dismissed for the ad comes back.
                                                        if (!isFinishing()) {
                                                            premiumDialog.show();
                                                        }
                                                        pendingAction = "rewardedadshow";
                                                        showInterstitialAd();
                                                    }
                                                });

                                            }

                                            @Override
                                            public void onRewardedAdClosed() {
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        rewardedAd = null;
                                                        PartyAppOpenManager.isAdSuppressed=false;
                                                        // The unlock continues only if onUserEarnedReward() ran first and set
                                                        // rewardEarned, so closing the ad early leaves the
                                                        // premium item locked.
                                                        if (rewardEarned) {
                                                            pendingAction = "rewardedadshow";
                                                            handlePendingAction();
                                                        }
                                                    }
                                                });

                                            }
                                        };
                                        // PartyAppOpenManager.isAdSuppressed is set true just before every
                                        // full-screen show in this class and set false again on
                                        // dismissal or failure. onResume defers pending work while
                                        // it or PartyAppOpenManager.isAdShowing is set.
                                        PartyAppOpenManager.isAdSuppressed=true;
                                        rewardedAd.show(activity, showCallback);
                                    }
                                }
                            }
                        });
                    }
                };
        rewardedAd.loadAd(new AdRequest.Builder().build(), rewardedAdCallback);
    }

    /**
     * Premium items need rewardEarned: with ads on, a rewarded load starts, playback pauses, the
     * premium dialog opens and the method returns; with ads off the reward is granted at once. The
     * other paths then need storage permissions; a prompt returns early and
     * onRequestPermissionsResult later calls proceedWithAction.
     */
    private void handleCreateVideoRequest() {
        PartyGlobals.logAnalyticsEvent(activity, "cv_create_video");
        // getIsPremium() == 1 is the same test that shows premiumCreateButton in onCreate.
        if (videoItem.getIsPremium() == 1 && !rewardEarned) {
            if (PartyAppPreferences.getAdShow(activity)) {
                rewardedAd = null;
                rewardRequested = false;
                loadRewardedAd();
                playPausePlayer(false);

                LayoutInflater inflater = LayoutInflater.from(activity);
                // A new non-cancelable dialog per request; only its buttons and code dismiss it,
                // and each dismissal resumes playback through onPremiumDialogDismissed.
                premiumDialogBinding = androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.dialog_layout_premium, null, false);
                premiumDialog = new Dialog(activity, R.style.MyAlertDialog);

                premiumDialog.setContentView(premiumDialogBinding.getRoot());
                premiumDialog.setCancelable(false);
                premiumDialog.setOnDismissListener(dialog -> onPremiumDialogDismissed(dialog));
                premiumDialogBinding.watchAdButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (PartyGlobals.isInternetConnected(activity)) {
                            // The button stays disabled for this dialog instance so repeated taps
                            // do not start more shows or loads; the next request builds a new
                            // dialog.
                            premiumDialogBinding.watchAdButton.setEnabled(false);
                            // Ad already loaded: the dialog closes first, then the ad is shown
                            // with the same callbacks as the automatic show in loadRewardedAd.
                            if (rewardedAd != null && rewardedAd.isLoaded()) {
                                if (!isFinishing()) {
                                    premiumDialog.dismiss();
                                }
                                rewardRequested = false;


                                com.google.android.gms.ads.rewarded.RewardedAdCallback showCallback = new com.google.android.gms.ads.rewarded.RewardedAdCallback() {
                                    @Override
                                    public void onUserEarnedReward(com.google.android.gms.ads.rewarded.RewardItem rewardItem) {

                                        rewardEarned = true;
                                    }

                                    @Override
                                    public void onRewardedAdOpened() {

                                    }

                                    @Override
                                    public void onRewardedAdFailedToShow(com.google.android.gms.ads.AdError adError) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                PartyAppOpenManager.isAdSuppressed=false;
                                                rewardedAd = null;
                                                // The fallback runs only while the premium dialog
                                                // shows, so the dialog dismissed for the ad comes back.
                                                if (!isFinishing()) {
                                                    premiumDialog.show();
                                                }
                                                pendingAction = "rewardedadshow";
                                                showInterstitialAd();
                                            }
                                        });

                                    }

                                    @Override
                                    public void onRewardedAdClosed() {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                rewardedAd = null;
                                                PartyAppOpenManager.isAdSuppressed=false;
                                                if (rewardEarned) {
                                                    pendingAction = "rewardedadshow";
                                                    handlePendingAction();
                                                }
                                            }
                                        });

                                    }
                                };
                                PartyAppOpenManager.isAdSuppressed=true;
                                rewardedAd.show(activity, showCallback);
                            } else {
                                // The load already failed and set the flag, so the interstitial
                                // fallback starts now with the loading view on top.
                                if (rewardRequested) {
                                    rewardRequested = false;
                                    premiumDialogBinding.loadingView.bringToFront();
                                    premiumDialogBinding.loadingView.setVisibility(View.VISIBLE);
                                    binding.progressBar.setVisibility(View.GONE);
                                    Log.e("onRewardedAdFailed", "Ad failed to load..");
                                    pendingAction = "rewardedadshow";
                                    showInterstitialAd();
                                } else {
                                    // Load still running: the flag tells onRewardedAdLoaded or the
                                    // failure callback to act for this tap.
                                    rewardRequested = true;
                                    premiumDialogBinding.loadingView.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            Toast.makeText(activity, "No internet connection!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                // Close and cancel behave the same: clearing pendingAction and rewardRequested
                // abandons the reward path, so a load finishing later does not show the ad.
                premiumDialogBinding.closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        binding.progressBar.setVisibility(View.GONE);

                        rewardRequested = false;
                        if (!isFinishing()) {
                            premiumDialog.dismiss();
                        }
                        pendingAction = "";
                    }
                });
                premiumDialogBinding.cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        binding.progressBar.setVisibility(View.GONE);
                        rewardRequested = false;
                        if (!isFinishing()) {
                            premiumDialog.dismiss();
                        }
                        pendingAction = "";
                    }
                });
                if (!isFinishing()) {
                    premiumDialog.show();
                }
                // Nothing more happens here; the reward continuation later reaches
                // proceedWithAction through handlePendingAction.
                return;
            } else {
                PartyGlobals.playSound(activity, R.raw.button_tap);
                // When PartyAppPreferences.getAdShow is false, the premium item is unlocked without any
                // ad.
                rewardEarned = true;
                String[] PERMISSIONS = PartyGlobals.storagePermissions;

                if (!hasPermissions(PERMISSIONS)) {
                    androidx.core.app.ActivityCompat.requestPermissions(
                            activity, PERMISSIONS, 1234
                    );
                    return;
                }
            }
        } else {
            PartyGlobals.playSound(activity, R.raw.button_tap);

            String[] PERMISSIONS = PartyGlobals.storagePermissions;

            if (!hasPermissions(PERMISSIONS)) {
                androidx.core.app.ActivityCompat.requestPermissions(
                        activity, PERMISSIONS, 1234
                );
                return;
            }
        }

        // Reached for free items, and for premium items already unlocked or unlocked with ads off,
        // once permissions are granted.
        proceedWithAction();


    }

    private void proceedWithAction() {
        // "create" starts startDownloadFromUrl with getZipUrl() into the cache directory and then opens
        // PartyVideoMakingActivitys. "share" and "save" start startDownloadFromSource with getVideoUrl()
        // into the download directory.
        if (!downloadAction.equals("create")) {
            // A saved or running download reuses the file: share with the file present goes
            // straight to shareVideo, and save with it present shows the "Already downloaded!"
            // banner. Any other action kind returns. With the file missing, the video is
            // downloaded again without a connectivity check.
            if (isSaved || isDownloadRunning) {
                if (downloadAction.equals("share")) {
                    File file = new File(getDownloadDirectory(activity) + videoItem.getVideo());
                    if (file.exists()) {
                        shareVideo();
                        return;
                    }
                } else if (!downloadAction.equals("save")) {
                    return;
                } else {
                    File file = new File(getDownloadDirectory(activity) + videoItem.getVideo());
                    if (file.exists()) {

                        binding.warningText.setText("Already downloaded!");
                        binding.warningText.setBackgroundColor(androidx.core.content.ContextCompat.getColor(activity, R.color.orange));
                        slideInView(binding.warningText);

                        return;
                    }
                }
                isDownloadRunning = true;
                startDownloadFromSource(videoItem.getVideoUrl(), videoItem.getVideo());

            } else {
                // The first download of this video needs a connection; isDownloadRunning is set
                // before the request, and while it or isSaved is set, later taps take the branch
                // above.
                if (PartyGlobals.isInternetConnected(activity)) {
                    isDownloadRunning = true;
                    startDownloadFromSource(videoItem.getVideoUrl(), videoItem.getVideo());
                } else {

                    PartyGlobals.showToast(activity, "No internet connection!");
                }
            }
        } else {
            // With the unzipped copy present no download runs. A pending reward continuation goes
            // straight to handlePendingAction; otherwise showInterstitialAd either shows an ad
            // whose dismissal continues or falls through to the create branch of
            // handlePendingAction.
            if (hasLocalCopy) {
                if (pendingAction.equalsIgnoreCase("rewardedadshow")) {
                    handlePendingAction();
                } else {
                    showInterstitialAd();
                }
            } else {
                if (PartyGlobals.isInternetConnected(activity)) {
                    // isDownloading is set before starting so playback stays paused and permission
                    // results do not start a second download.
                    isDownloading = true;
                    if (videoItem != null) {
                        if (videoItem.getZipUrl() != null && videoItem.getZip() != null) {
                            startDownloadFromUrl(videoItem.getZipUrl(), videoItem.getZip());
                            return;
                        } else {
                            Log.e("videourl ", "null");
                        }
                    } else {
                        PartyGlobals.logAnalyticsEvent(activity, "null_data_video");
                    }
                    Toast.makeText(activity, "Failed to download", Toast.LENGTH_SHORT).show();
                } else {
                    PartyGlobals.showToast(activity, "No internet connection!");
                }
            }
        }
    }

    /**
     * Hides the separator over the ad zone and tears down any banner or template ad held in the
     * fields.
     */
    private void releaseAdViews() {
        binding.separator.setVisibility(View.GONE);
        if (bannerNativeAd != null) {
            binding.nativeTemplate.setVisibility(View.GONE);
            binding.nativeTemplate.release();
            bannerNativeAd.destroy();
            bannerNativeAd = null;
        }
        if (adViewBanner != null) {
            adViewBanner.destroy();
            adViewBanner = null;
            binding.adZone.removeAllViews();
        }
    }

    /**
     * Loads a com.facebook.ads interstitial for the reward fallback and shows it as soon as it
     * loads, but only while the premium dialog still shows. Error, dismissal and the 5000 ms
     * watchdog each unlock only while the dialog shows and dismiss it first, so whichever comes
     * first unlocks and the others do nothing.
     */
    private void loadAndShowFbInterstitial(InterstitialAd interstitialAd) {
        InterstitialAd.InterstitialAdLoadConfigBuilder loadAdConfig = interstitialAd.buildLoadAdConfig();

        loadAdConfig.withAdListener(new AbstractAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                super.onError(ad, adError);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adLoading=false;
                        if (premiumDialog != null) {
                            if (premiumDialog.isShowing()) {
                                if (!isFinishing()) {
                                    premiumDialog.dismiss();
                                }
                                pendingAction = "rewardedadshow";
                                handlePendingAction();
                            }
                        }

                    }
                });

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                super.onInterstitialDismissed(ad);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adLoading=false;
                        PartyAppOpenManager.isAdSuppressed=false;
                        if (premiumDialog != null) {
                            if (premiumDialog.isShowing()) {
                                if (!isFinishing()) {
                                    premiumDialog.dismiss();
                                }
                                pendingAction = "rewardedadshow";
                                handlePendingAction();
                            }
                        }
                    }
                });

            }

            @Override
            public void onAdLoaded(Ad ad) {
                super.onAdLoaded(ad);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adLoading = false;
                        if (premiumDialog != null) {
                            if (premiumDialog.isShowing()) {
                                PartyAppOpenManager.isAdSuppressed=true;
                                interstitialAd.show();
                            }
                        }
                    }
                });

            }
        });
        // adLoading is set before the load so the watchdog posted by loadRewardedInterstitial sees
        // a pending load.
        adLoading = true;
        interstitialAd.loadAd(loadAdConfig.build());
    }

    /**
     * Fallback when the rewarded ad is unavailable: loads a one-off interstitial, com.facebook.ads
     * or Google by the same rule as the timer preload, and shows it on load.
     */
    private void loadRewardedInterstitial() {
        if (PartyAppPreferences.getAdShow(activity)) {

            if (!PartyAppPreferences.isGoogleInterEnabled(activity) && isFacebookInstalled()) {
                final InterstitialAd ad = new InterstitialAd(activity, getResources().getString(R.string.fb_PartyPlayVideoActivitys_inter));
                runOnUiThread(() -> {
                    loadAndShowFbInterstitial(ad);
                });
            } else {
                Log.e("newinter ", "newinter");
                final com.google.android.gms.ads.InterstitialAd ad = new com.google.android.gms.ads.InterstitialAd(this);
                ad.setAdUnitId(getString(R.string.gl_PartyPlayVideoActivitys_inter));
                runOnUiThread(() -> loadGoogleInterstitial(ad));
            }

            // Watchdog: if the load is still pending 5000 ms later, the unlock proceeds without
            // the ad. Example: a load that has neither loaded nor failed at 5000 ms leaves
            // adLoading true, so the dialog closes and the reward dialog opens; an ad that loads
            // later finds the dialog closed and is not shown.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.e("5secover ", "" + adLoading);
                            if (adLoading) {
                                if (premiumDialog != null) {
                                    if (premiumDialog.isShowing()) {
                                        if (!isFinishing()) {
                                            premiumDialog.dismiss();
                                        }
                                        pendingAction = "rewardedadshow";
                                        handlePendingAction();
                                    }
                                }
                            }

                        }
                    });


                }
            }, 5000);

        } else {
            // When PartyAppPreferences.getAdShow is false, no ad is requested and the unlock proceeds
            // directly under the same dialog gate.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adLoading = false;
                    PartyAppOpenManager.isAdSuppressed=false;
                    if (premiumDialog != null) {
                        if (premiumDialog.isShowing()) {
                            if (!isFinishing()) {
                                premiumDialog.dismiss();
                            }
                            pendingAction = "rewardedadshow";
                            handlePendingAction();
                        }
                    }
                }
            });
        }
    }

    /**
     * Google version of loadAndShowFbInterstitial with the same dialog gate; onAdLoaded shows the
     * ad directly, without posting to the main thread.
     */
    private void loadGoogleInterstitial(com.google.android.gms.ads.InterstitialAd ad) {
        ad.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("newinter ", "onAdFailedToLoad");
                        adLoading = false;
                        if (premiumDialog != null) {
                            if (premiumDialog.isShowing()) {
                                if (!isFinishing()) {
                                    premiumDialog.dismiss();
                                }
                                pendingAction = "rewardedadshow";
                                handlePendingAction();
                            }
                        }
                    }
                });

            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("newinter ", "onAdClosed");
                        PartyAppOpenManager.isAdSuppressed=false;
                        if (premiumDialog != null) {
                            if (premiumDialog.isShowing()) {
                                if (!isFinishing()) {
                                    premiumDialog.dismiss();
                                }
                                pendingAction = "rewardedadshow";
                                handlePendingAction();
                            }
                        }
                    }
                });

            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                adLoading = false;
                if (premiumDialog != null) {
                    if (premiumDialog.isShowing()) {
                        Log.e("newinter ", "onAdLoaded");
                        PartyAppOpenManager.isAdSuppressed=true;
                        ad.show();
                    }
                }
            }

        });
        adLoading = true;
        ad.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Loads the Google native ad for the download dialog. setNativeAd binds it into
     * googleNativeView; on load the view is also attached to the dialog if the dialog is open,
     * otherwise the download start attaches it. A failed load does nothing, leaving the dialog
     * without this ad.
     */
    private void loadNativeGoogleAd() {
        com.google.android.gms.ads.MobileAds.initialize(activity,
                activity.getString(R.string.app_id));
        com.google.android.gms.ads.AdLoader.Builder builder = new com.google.android.gms.ads.AdLoader.Builder(activity, activity.getString(R.string.gl_native_download));
        builder.forUnifiedNativeAd(unifiedNativeAd -> setNativeAd(unifiedNativeAd));

        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
        videoOptionsBuilder.setStartMuted(false);
        VideoOptions videoOptions = videoOptionsBuilder.build();

        com.google.android.gms.ads.formats.NativeAdOptions.Builder adOptionsBuilder = new com.google.android.gms.ads.formats.NativeAdOptions.Builder();
        adOptionsBuilder.setVideoOptions(videoOptions);

        builder.withNativeAdOptions(adOptionsBuilder.build());

        builder.withAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {

            }


            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if (downloadBinding != null) {
                    if (downloadDialog != null) {
                        if (downloadDialog.isShowing()) {

                            if (PartyAppPreferences.getAdShow(activity)) {

                                // The preference and package checks are repeated so the ad of the
                                // current choice is the one attached.
                                if (!PartyAppPreferences.isGoogleNativeEnabled(activity) && isFacebookInstalled()) {

                                    if (fbNativeDownloadAd != null) {
                                        if (fbNativeDownloadAd.isAdLoaded()) {
                                            bindFbNativeAd(fbNativeDownloadAd, downloadBinding);
                                        }
                                    }
                                } else {

                                    if (googleNativeView != null) {
                                        // A view can have only one parent, so it is detached from
                                        // the previous container before addView, which would
                                        // otherwise throw IllegalStateException.
                                        if (googleNativeView.getParent() != null) {
                                            ((ViewGroup) googleNativeView.getParent()).removeView(googleNativeView);
                                        }
                                        if (googleNativeAd != null) {
                                            downloadBinding.nativeAdContainer.addView(googleNativeView);
                                        }
                                    }
                                }
                            }

                        }
                    }

                }
            }
        });

        builder.build().loadAd(new AdRequest.Builder().build());

    }

    /**
     * Requires googleNativeAd to be set. Maps the layout's views to asset slots by id, fills the
     * headline, and hides each optional asset the ad lacks.
     */
    private void populateNativeAdView(UnifiedNativeAdView adView) {
        adView.setMediaView(adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(googleNativeAd.getHeadline());

        // Optional assets are hidden when missing.
        if (googleNativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.GONE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(googleNativeAd.getBody());
        }

        if (googleNativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.GONE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(googleNativeAd.getCallToAction());
        }

        if (googleNativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(googleNativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (googleNativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.GONE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(googleNativeAd.getPrice());
        }

        if (googleNativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.GONE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(googleNativeAd.getStore());
        }

        if (googleNativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.GONE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(googleNativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (googleNativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.GONE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(googleNativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // The ad is handed to the view last, after every asset view is filled.
        adView.setNativeAd(googleNativeAd);
    }

    /**
     * Called from the timer thread. Creates a com.facebook.ads premium interstitial when Google
     * interstitials are off and the package check passes, otherwise a Google one, and posts the
     * load to the main thread; each call replaces the previous object.
     */
    private void loadInterstitialAd() {
        if (!PartyAppPreferences.isGoogleInterEnabled(activity) && isFacebookInstalled()) {
            premiumFbInterstitial = new InterstitialAd(activity, getResources().getString(R.string.fb_PartyPlayVideoActivitys_inter));
            runOnUiThread(() -> loadPremiumInterstitial());

        } else {
            premiumGoogleInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
            premiumGoogleInterstitial.setAdUnitId(getString(R.string.gl_PartyPlayVideoActivitys_inter));
            runOnUiThread(() -> loadPremiumGoogleAd());

        }
    }

    // Loads the interstitial shown after sharing
    private void loadShareInterstitial() {
        // Loads a share interstitial by the same network choice, only when ads are on;
        // onActivityResult shows it after the share chooser returns, and closing it clears the
        // suppress flag.
        if (PartyAppPreferences.getAdShow(activity)) {
            if (!PartyAppPreferences.isGoogleInterEnabled(activity) && isFacebookInstalled()) {
                shareFbInterstitial = new InterstitialAd(activity, getResources().getString(R.string.fb_Party_share_inter));
                runOnUiThread(() -> loadShareFbInterstitial());
            } else {
                shareGoogleInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
                shareGoogleInterstitial.setAdUnitId(getString(R.string.gl_Party_share_inter));
                shareGoogleInterstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                    }


                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        PartyAppOpenManager.isAdSuppressed=false;
                    }
                });

                shareGoogleInterstitial.loadAd(new AdRequest.Builder().build());

            }
        }
    }

    private void loadShareFbInterstitial() {
        InterstitialAd.InterstitialAdLoadConfigBuilder loadAdConfig = shareFbInterstitial.buildLoadAdConfig();

        loadAdConfig.withAdListener(new AbstractAdListener() {

            @Override
            public void onInterstitialDismissed(Ad ad) {
                super.onInterstitialDismissed(ad);
                PartyAppOpenManager.isAdSuppressed=false;
            }
        });
        shareFbInterstitial.loadAd(loadAdConfig.build());
    }


    /**
     * On API 26 and later registers a low-importance channel with this id before building;
     * creating a channel that already exists does not fail, so every download can call it. Older
     * versions ignore the channel id.
     */
    private androidx.core.app.NotificationCompat.Builder createDownloadChannel(String channelId) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            String name = getString(R.string.app_name);
            NotificationChannel notificationChannel = new NotificationChannel(channelId, name
                    , NotificationManager.IMPORTANCE_LOW);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.createNotificationChannel(notificationChannel);
            }
        }
        return new androidx.core.app.NotificationCompat.Builder(this, channelId);
    }

    /**
     * Loads the dialog's com.facebook.ads native ad only when the package check passes; on load it
     * is bound into the dialog at once if the dialog is already open, otherwise the download start
     * binds it.
     */
    private void loadNativeFbAd() {
        if (isFacebookInstalled()) {
            fbNativeDownloadAd = new NativeAd(activity, activity.getResources().getString(R.string.fb_native_download));

            NativeAdBase.NativeAdLoadConfigBuilder loadAdConfig = fbNativeDownloadAd.buildLoadAdConfig();

            NativeAdListener nativeAdListener = new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError adError) {

                }

                @Override
                public void onAdLoaded(Ad ad) {
                    if (downloadBinding != null) {
                        if (downloadDialog != null) {
                            if (downloadDialog.isShowing()) {
                                if (PartyAppPreferences.getAdShow(activity)) {
                                    if (!PartyAppPreferences.isGoogleNativeEnabled(activity) && isFacebookInstalled()) {

                                        if (fbNativeDownloadAd != null) {
                                            if (fbNativeDownloadAd.isAdLoaded()) {
                                                bindFbNativeAd(fbNativeDownloadAd, downloadBinding);
                                            }
                                        }
                                    } else {

                                        if (googleNativeView != null) {
                                            if (googleNativeView.getParent() != null) {
                                                ((ViewGroup) googleNativeView.getParent()).removeView(googleNativeView);
                                            }
                                            if (googleNativeAd != null) {
                                                downloadBinding.nativeAdContainer.addView(googleNativeView);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            };

            fbNativeDownloadAd.loadAd(loadAdConfig.withAdListener(nativeAdListener).build());


        }
    }

    /**
     * Does nothing with ads off. Picks the player-screen banner by preference, starts the
     * interstitial timer and, unless a local copy exists, preloads the native ad for the download
     * dialog.
     */
    @SuppressLint("InflateParams")
    private void setupAds() {

        if (PartyAppPreferences.getAdShow(activity)) {

            if (PartyAppPreferences.isGoogleBannerEnabled(this)) {
                loadGoogleBanner();
            } else {
                loadFbNativeBanner();
            }

            // The timer thread runs adTimerTask first after 500 ms, then every 500 ms until
            // onDestroy cancels it.
            adTimer = new Timer("PlayVideoActivityss");
            adTimer.schedule(adTimerTask, 500, 500);

            if (hasLocalCopy || !PartyAppPreferences.getAdShow(activity)) {
                return;
            }

            if (!PartyAppPreferences.isGoogleNativeEnabled(activity)) {
                loadNativeFbAd();
            } else {
                // Inflated once with no parent; the download starts and the load callbacks move it
                // into the dialog container.
                googleNativeView = (UnifiedNativeAdView) activity.getLayoutInflater()
                        .inflate(R.layout.layout_native_google_download, null);
                loadNativeGoogleAd();
            }
        }
    }

    /**
     * Inflates a new layout_native_fb_download view into the dialog container, places the ad
     * choices control, fills the texts, and registers the media, icon, title and call-to-action
     * for interaction; the unit is made visible last.
     */
    private void bindFbNativeAd(NativeAd nativeAd, DownloadAdBaseBinding downloadBinding) {
        // Unregister last ad
        nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflate the Ad view.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.layout_native_fb_download, downloadBinding.nativeAdContainer, false);
        downloadBinding.nativeAdContainer.addView(adView);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAd, downloadBinding.nativeAdContainer);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
        adView.findViewById(R.id.native_ad_unit).setVisibility(View.VISIBLE);
    }
    // endregion

    // region lifeCycle callbacks

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After the share chooser returns, a loaded Google share interstitial is shown first, else
        // a loaded com.facebook.ads one; with neither, nothing changes. A show sets the app-open
        // flags and records the time, restarting the interval that the timer and
        // showInterstitialAd compare against.
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_SHARE) {

            if (shareGoogleInterstitial != null && shareGoogleInterstitial.isLoaded()) {
                shareGoogleInterstitial.show();
            } else {
                if (shareFbInterstitial == null || !shareFbInterstitial.isAdLoaded()) {
                    return;
                }
                shareFbInterstitial.show();
            }
            PartyAppOpenManager.isAdEnabled = false;
            PartyAppOpenManager.isAdSuppressed = true;
            PartyAppPreferences.setLastAdDate(activity, System.currentTimeMillis());
        }

    }

    @Override
    public void onBackPressed() {

        // Cancels a running unzip, then routes the "back" continuation through showInterstitialAd;
        // finish happens in handlePendingAction, at once or after the ad closes.
        if (downloadTask != null) {
            downloadTask.cancel(true);
        }
        pendingAction = "back";
        showInterstitialAd();
    }

    /**
     * Runs the stored continuation. "back" finishes the activity; "rewardedadshow" shows the
     * reward animation dialog, and at its end grants the reward and continues with
     * proceedWithAction; otherwise a create opens PartyVideoMakingActivitys, or is deferred with
     * pendingCreate while paused.
     */
    private void handlePendingAction() {
        if (pendingAction.equalsIgnoreCase("back")) {
            pendingAction = "";

            // When the activity was opened from a notification and is the only one in its task,
            // PartyMainActivity is started before finishing so the task is not left empty.
            if (openedFromNotification && isTaskRoot()) {

                Intent intent = new Intent(activity, PartyMainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
            finish();
        } else if (pendingAction.equalsIgnoreCase("rewardedadshow")) {
            // Logs the unlock and closes the premium dialog; closing it triggers
            // onPremiumDialogDismissed, which resumes playback, and onAnimationStart and the show
            // below then pause it again.
            PartyGlobals.logAnalyticsEvent(activity, "party_reward_premium_unlocked");

            if (premiumDialog != null) {
                if (premiumDialog.isShowing()) {
                    if (!isFinishing()) {
                        premiumDialog.dismiss();
                    }
                }
            }

            LayoutInflater inflaterReward = LayoutInflater.from(activity);
            AbstractRewardBinding rewardDialogBinding = androidx.databinding.DataBindingUtil.inflate(inflaterReward, R.layout.dialog_success_reward, null, false);
            Dialog rewardDialog;

            rewardDialog = new Dialog(activity, R.style.MyAlertDialog);
            rewardDialog.setContentView(rewardDialogBinding.getRoot());
            rewardDialog.setCancelable(true);

            rewardDialogBinding.layoutMain.setOnClickListener(null);
            rewardDialogBinding.ltRewardEarn.setAnimation(R.raw.reward_earn_anim);
            rewardDialogBinding.ltRewardEarn.loop(false);
            // Continue with the pending action once the reward animation ends
            rewardDialogBinding.ltRewardEarn.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    Log.e("Animation:", "start");
                    playPausePlayer(false);

                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    Log.e("Animation:", "repeat");

                }

                @Override
                public void onAnimationEnd(Animator animation) {

                    Log.e("Animation:", "end");
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!isFinishing()) {
                                    rewardDialog.dismiss();
                                }
                                // Clears the continuation and marks the reward, so
                                // proceedWithAction runs the stored downloadAction without the
                                // premium gate. It is skipped while a create download runs, and a
                                // missing permission prompts first, with
                                // onRequestPermissionsResult continuing.
                                pendingAction = "";
                                rewardEarned = true;
                                String[] PERMISSIONS = PartyGlobals.storagePermissions;

                                if (!hasPermissions(PERMISSIONS)) {
                                    androidx.core.app.ActivityCompat.requestPermissions(
                                            activity, PERMISSIONS, 1234
                                    );
                                    return;
                                }

                                if (!isDownloading) {
                                    proceedWithAction();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.toString();
                    }
                }


                @Override
                public void onAnimationCancel(Animator animation) {
                    Log.e("Animation:", "cancel");

                }
            });

            // Shown only if not already visible and the activity is not finishing; playback is
            // paused before the dialog appears.
            if (!rewardDialog.isShowing()) {

                if (!isFinishing()) {
                    playPausePlayer(false);
                    rewardDialog.show();
                }

            }

        } else if (downloadAction.equals("create")) {
            // A create reaching this branch opens PartyVideoMakingActivitys with the video JSON
            // and fromBackground true, clearing both action fields and the notification; while
            // paused it sets pendingCreate, and onResume calls back here.
            if (!inBackground) {
                pendingAction = "";
                downloadAction = "";
                if (notificationManager != null) {
                    notificationManager.cancel(1101);
                }
                Intent i = new Intent(activity, PartyVideoMakingActivitys.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.putExtra("fromBackground", true);

                i.putExtra("video_object", new Gson().toJson(videoItem));
                startActivity(i);
                pendingCreate = false;
            } else {
                pendingCreate = true;
            }
        }
    }

    /**
     * Clears downloadAction so onResume does not share again, preloads the share interstitial, and
     * sends the saved file through a chooser. The FileProvider authority is the package name plus
     * .provider, and the result returns to onActivityResult under REQUEST_CODE_SHARE.
     */
    private void shareVideo() {
        pendingInterstitialOnResume = false;

        downloadAction = "";

        loadShareInterstitial();


        File videoFileToShare = new File(getDownloadDirectory(activity) + videoItem.getVideo());
        if (videoFileToShare.exists()) {
            Log.d("Exisat", "true");
        }
        Intent shareIntent = new Intent();
        shareIntent.setType("video/*");
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", videoFileToShare));
        activity.startActivityForResult(Intent.createChooser(shareIntent, activity.getResources().getString(R.string.app_name)), REQUEST_CODE_SHARE);

    }

    /**
     * Starts the create download. It builds the progress notification, whose tap reopens this
     * activity with the same video and isDownloadNotification, pauses playback, fills the dialog's
     * native ad, opens the dialog and downloads the zip into the internal directory; on completion
     * DownloadTask unzips it.
     */
    private void startDownloadFromUrl(String url, String filename) {
        Intent notificationIntent = new Intent(this, getClass());
        notificationIntent.putExtra("video_object", new Gson().toJson(videoItem));
        notificationIntent.putExtra("isDownloadNotification", true);
        notificationIntent.addFlags(
                Intent.FLAG_ACTIVITY_SINGLE_TOP
        );
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 1101 with FLAG_CANCEL_CURRENT replaces any earlier pending intent of this
        // kind, so the notification carries the current video.
        PendingIntent pendingIntent = PendingIntent.getActivity(this,
                1101, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        notificationManager = androidx.core.app.NotificationManagerCompat.from(this);
        notificationBuilder = createDownloadChannel("downloader_channel");
        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setOngoing(true);
        notificationBuilder.setColor(getResources().getColor(R.color.colorPrimary));
        notificationBuilder.setAutoCancel(false);
        notificationBuilder.setSmallIcon(android.R.drawable.stat_sys_download);
        notificationBuilder.setContentTitle("Downloading - " + videoItem.getTitle());
        notificationBuilder.setContentText("0%");
        notificationBuilder.setProgress(100, 0, false);
        // Posted at once only while paused; in the foreground the progress callbacks keep removing
        // it while the dialog shows progress.
        if (inBackground) {
            notificationManager.notify(1101, notificationBuilder.build());
        }

        playPausePlayer(false);

        if (PartyAppPreferences.getAdShow(activity)) {
            if (!PartyAppPreferences.isGoogleNativeEnabled(activity) && isFacebookInstalled()) {
                if (fbNativeDownloadAd != null && fbNativeDownloadAd.isAdLoaded()) {
                    bindFbNativeAd(fbNativeDownloadAd, downloadBinding);
                }
            } else {
                if (googleNativeView != null) {
                    if (googleNativeView.getParent() != null) {
                        ((ViewGroup) googleNativeView.getParent()).removeView(googleNativeView);
                    }
                    if (googleNativeAd != null) {
                        downloadBinding.nativeAdContainer.addView(googleNativeView);

                    }
                }
            }
        } else {
            downloadBinding.frameAdContainer.setVisibility(View.GONE);
        }
        downloadBinding.tvTitle.setText(videoItem.getTitle());


        if (!isFinishing()) {
            downloadDialog.show();
        }
        // Tears down the screen's banner ads after the dialog is shown; the dismiss listener below
        // shows adZoneWrapper again when the dialog closes.
        releaseAdViews();
        downloadDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

                binding.adZoneWrapper.setVisibility(View.VISIBLE);
            }
        });

        binding.adZoneWrapper.setVisibility(View.GONE);
        new Handler().postDelayed(() -> initDownloadProgress(), 1000);
        downloadFilePath = getCacheDirectory(activity) + filename;


        com.downloader.request.DownloadRequest request = PRDownloader.download(url, getCacheDirectory(activity), filename).build();

        request.setOnProgressListener(progress -> reportDownloadProgress(progress));
        request.start(new com.downloader.OnDownloadListener() {
            @Override
            public void onDownloadComplete() {
                // Cleared as soon as the zip has arrived, before the unzip starts; onPostExecute
                // clears it again when the unzip ends.
                isDownloading = false;
                try {
                    // Kept in downloadTask so onBackPressed can cancel the unzip.
                    downloadTask = (DownloadTask) new DownloadTask().execute(downloadFilePath);
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(com.downloader.Error error) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Failure path: while paused the notification becomes a dismissible
                        // failure message, playback resumes, the failure is logged with a suffix
                        // when opened from a notification, and the dialog closes.
                        if (inBackground) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                notificationBuilder.setSmallIcon(R.drawable.ic_close_2);
                            } else {
                                notificationBuilder.setSmallIcon(R.drawable.download);
                            }
                            notificationBuilder.setColor(getResources().getColor(R.color.colorPrimary));
                            notificationBuilder.setOngoing(false);
                            notificationBuilder.setAutoCancel(true);
                            notificationBuilder.setContentTitle("Failed to Download");
                            notificationBuilder.setContentText(videoItem.getTitle());
                            notificationBuilder.setProgress(0, 0, false);
                            notificationManager.notify(1101, notificationBuilder.build());
                        } else {
                            notificationManager.cancel(1101);
                        }
                        playPausePlayer(true);

                        PartyGlobals.logAnalyticsEvent(activity,
                                "party_failed_to_download" + (openedFromNotification ? "_in_notification" : ""));

                        Toast.makeText(activity, getString(R.string.download_error_msg), Toast.LENGTH_SHORT).show();

                        isDownloading = false;
                        if (downloadDialog != null) {
                            if (downloadDialog.isShowing()) {
                                if (!isFinishing()) {
                                    downloadDialog.dismiss();
                                }
                            }
                        }
                    }
                });

            }
        });

        // The same container gets a new listener on every download, so a tap cancels the kind
        // currently running; here that is abortDownload.
        downloadBinding.admobNativeContainer.setOnClickListener(v -> abortDownload(v));

    }

    /**
     * Share and save download: the same notification and dialog setup as startDownloadFromUrl, but
     * the video file goes to the external folder from getDownloadDirectory. On completion the save
     * button shows Saved and, in the foreground, share calls shareVideo while save resumes
     * playback and reloads the dialog's native ad.
     */
    private void startDownloadFromSource(String url, String filename) {
        Intent notificationIntent = new Intent(this, getClass());
        notificationIntent.putExtra("video_object", new Gson().toJson(videoItem));
        notificationIntent.putExtra("isDownloadNotification", true);
        notificationIntent.addFlags(
                Intent.FLAG_ACTIVITY_SINGLE_TOP
        );
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this,
                1101, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        notificationManager = androidx.core.app.NotificationManagerCompat.from(this);
        notificationBuilder = createDownloadChannel("downloader_channel");
        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setOngoing(true);
        notificationBuilder.setColor(getResources().getColor(R.color.colorPrimary));
        notificationBuilder.setAutoCancel(false);
        notificationBuilder.setSmallIcon(android.R.drawable.stat_sys_download);
        notificationBuilder.setContentTitle("Downloading - " + videoItem.getTitle());
        notificationBuilder.setContentText("0%");
        notificationBuilder.setProgress(100, 0, false);
        if (inBackground) {
            notificationManager.notify(1101, notificationBuilder.build());
        }

        playPausePlayer(false);
        releaseAdViews();

        if (PartyAppPreferences.getAdShow(activity)) {
            if (!PartyAppPreferences.isGoogleNativeEnabled(activity) && isFacebookInstalled()) {
                if (fbNativeDownloadAd != null && fbNativeDownloadAd.isAdLoaded()) {
                    bindFbNativeAd(fbNativeDownloadAd, downloadBinding);
                }
            } else {
                if (googleNativeView != null) {
                    if (googleNativeView.getParent() != null) {
                        ((ViewGroup) googleNativeView.getParent()).removeView(googleNativeView);
                    }
                    if (googleNativeAd != null) {
                        downloadBinding.nativeAdContainer.addView(googleNativeView);

                    }
                }
            }
        } else {
            downloadBinding.frameAdContainer.setVisibility(View.GONE);
        }
        downloadBinding.tvTitle.setText(videoItem.getTitle());

        if (!isFinishing()) {
            downloadDialog.show();
        }
        downloadDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

                binding.adZoneWrapper.setVisibility(View.VISIBLE);
            }
        });

        binding.adZoneWrapper.setVisibility(View.GONE);
        new Handler().postDelayed(() -> bumpDownloadProgress(), 1000);

        playPausePlayer(false);

        com.downloader.request.DownloadRequest request = PRDownloader.download(url, getDownloadDirectory(activity), filename).build();
        request.setOnProgressListener(progress -> updateDownloadProgress(progress));
        request.start(new com.downloader.OnDownloadListener() {
            @Override
            public void onDownloadComplete() {
                try {
                    if (downloadBinding != null) {
                        downloadBinding.progressDownload.setProgress(0);
                    }
                    // isSaved with isDownloadRunning cleared lets onResume finish a share that
                    // completed while paused: proceedWithAction then finds the file and calls
                    // shareVideo.
                    isSaved = true;
                    isDownloadRunning = false;

                    binding.saveIcon.setImageResource(R.drawable.ic_saved);
                    binding.saveLabel.setText("Saved");
                    if (!inBackground) {

                        Log.d("strDownloadType", "" + downloadAction);
                        downloadedInBackground = false;
                        if (downloadAction.equals("share")) {
                            shareVideo();

                        } else if (downloadAction.equals("save")) {

                            playPausePlayer(true);
                            if (PartyAppPreferences.getAdShow(activity)) {

                                if (!PartyAppPreferences.isGoogleNativeEnabled(activity) && isFacebookInstalled() && fbNativeDownloadAd != null) {
                                    fbNativeDownloadAd.destroy();
                                    fbNativeDownloadAd = null;

                                    loadNativeFbAd();
                                } else {
                                    if (googleNativeAd != null) {
                                        googleNativeAd.destroy();
                                        googleNativeAd = null;
                                        loadNativeGoogleAd();
                                    }
                                }
                            }

                        }
                    } else {
                        downloadedInBackground = true;
                    }
                    PartyGlobals.scanMediaFile(activity, new File(getDownloadDirectory(activity) + videoItem.getVideo()));
                    if (downloadDialog != null) {
                        if (downloadDialog.isShowing()) {
                            if (!isFinishing()) {
                                downloadDialog.dismiss();
                            }
                        }
                    }
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (inBackground) {
                                    notificationBuilder.setSmallIcon(R.drawable.ic_baseline_check_24);
                                    notificationBuilder.setColor(getResources().getColor(R.color.green_dark));
                                    notificationBuilder.setOngoing(false);
                                    notificationBuilder.setAutoCancel(true);
                                    notificationBuilder.setContentTitle("Download Complete");
                                    notificationBuilder.setContentText(videoItem.getTitle());
                                    notificationBuilder.setProgress(0, 0, false);
                                    notificationManager.notify(1101, notificationBuilder.build());
                                } else {
                                    notificationManager.cancel(1101);
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(com.downloader.Error error) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (downloadBinding != null) {
                            downloadBinding.progressDownload.setProgress(0);
                        }
                        if (inBackground) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                notificationBuilder.setSmallIcon(R.drawable.ic_close_2);
                            } else {
                                notificationBuilder.setSmallIcon(R.drawable.download);
                            }
                            notificationBuilder.setColor(getResources().getColor(R.color.colorPrimary));
                            notificationBuilder.setOngoing(false);
                            notificationBuilder.setAutoCancel(true);
                            notificationBuilder.setContentTitle("Failed to Download");
                            notificationBuilder.setContentText(videoItem.getTitle());
                            notificationBuilder.setProgress(0, 0, false);
                            notificationManager.notify(1101, notificationBuilder.build());
                        } else {
                            notificationManager.cancel(1101);
                        }

                        playPausePlayer(true);

                        PartyGlobals.logAnalyticsEvent(activity,
                                "party_failed_to_download" + (openedFromNotification ? "_in_notification" : ""));

                        Toast.makeText(activity, getString(R.string.download_error_msg), Toast.LENGTH_SHORT).show();
                        downloadedInBackground = false;
                        if (downloadBinding != null) {
                            downloadBinding.progressDownload.setProgress(0);
                        }
                        if (downloadDialog != null) {
                            if (downloadDialog.isShowing()) {
                                if (!isFinishing()) {
                                    downloadDialog.dismiss();
                                }
                            }
                        }
                    }
                });

            }
        });
        // Cancel here goes to cancelDownload, which clears isDownloadRunning.
        downloadBinding.admobNativeContainer.setOnClickListener(v -> cancelDownload(v));
    }
    /**
     * Order matters: activity is set first because the helpers use it, and dataSourceFactory
     * before initPlayer builds a source.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        dataSourceFactory = createDataSourceFactory();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        binding = androidx.databinding.DataBindingUtil.setContentView(this, R.layout.activity_play_video);
        // On a fresh instance videoItem is still null here, so a download-notification launch
        // counts as from a notification exactly when this activity is the task root.
        if (getIntent().hasExtra("isDownloadNotification")) {

            if (isTaskRoot()) {
                if (videoItem == null) {
                    openedFromNotification = true;
                }
            }
        }
        // Gson gives null for a missing extra, and the lines below call videoItem methods without
        // a check, so the intent must carry a parsable video_object.
        videoItem = new Gson().fromJson(getIntent().getStringExtra("video_object"), PartyModelVideoList.class);
        playerView = binding.playerView;
        if (getIntent().hasExtra("isNotification")) {
            openedFromNotification = getIntent().getBooleanExtra("isNotification", false);
            if (openedFromNotification) {
                Bundle params = new Bundle();
                params.putString("party_notification_click", "party_notification_click");
                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getApplicationContext());
                mFirebaseAnalytics.logEvent("party_notification_click", params);

            }

        }
        // A file already in the download folder marks the video saved, so share and save reuse it.
        File file = new File(getDownloadDirectory(activity) + videoItem.getVideo());
        if (file.exists()) {
            isSaved = true;

            binding.saveIcon.setImageResource(R.drawable.ic_saved);
            binding.saveLabel.setText("Saved");
        }
        binding.backButton.setOnClickListener(v -> onBackClicked(v));
        binding.createLayout.setOnClickListener(v -> onCreateClicked(v));
        binding.premiumCreateButton.setOnClickListener(v -> onCreateButtonClicked(v));
        binding.shareLayout.setOnClickListener(v -> onShareClicked(v));
        binding.saveLayout.setOnClickListener(v -> onSaveClicked(v));

        // Must run before initPlayer so preparePlayerSource picks the local file when it exists.
        hasLocalCopy = checkLocalVideoExists();

        initPlayer();
        LayoutInflater inflater = LayoutInflater.from(activity);
        // The download dialog is built once here; both download starts assume downloadBinding and
        // downloadDialog exist, and setupAds runs after it.
        downloadBinding = androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.dialog_download_file, null, false);
        downloadDialog = new Dialog(activity, R.style.DownloadDialog);
        downloadDialog.setCancelable(false);
        downloadDialog.setContentView(downloadBinding.getRoot());

        setupAds();

        // Offline: the overlay shows, and its retry card restarts the activity through
        // onRetryClicked.
        if (!PartyGlobals.isInternetConnected(activity)) {
            binding.noInternet.llNoFavourites.setVisibility(View.VISIBLE);
            binding.noInternet.cardTryAgain.setOnClickListener(view -> onRetryClicked(view));

        }


        if (videoItem != null) {
            if (videoItem.getIsPremium() == 1) {
                binding.premiumCreateButton.setVisibility(View.VISIBLE);
            } else {
                binding.premiumCreateButton.setVisibility(View.GONE);
            }
        } else {
            binding.premiumCreateButton.setVisibility(View.GONE);
        }

        // Like state comes from PartyGlobals.containsId; a tap toggles it in PartyAppPreferences
        // and swaps the icon.
        if (PartyGlobals.containsId(PartyPlayVideoActivityss.this, videoItem.getId())) {
            binding.likeButton.setVisibility(View.VISIBLE);
            binding.likeButton.setImageResource(R.drawable.ic_favorite_red);
        } else {
            binding.likeButton.setVisibility(View.VISIBLE);
            binding.likeButton.setImageResource(R.drawable.ic_favorite_border_red);
        }

        binding.likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PartyGlobals.playSound(PartyPlayVideoActivityss.this, R.raw.water);
                if (PartyGlobals.containsId(PartyPlayVideoActivityss.this, videoItem.getId())) {
                    PartyAppPreferences.removeLikedVideo(activity, videoItem.getId());
                    binding.likeButton.setImageResource(R.drawable.ic_favorite_border_red);
                } else {
                    PartyAppPreferences.addLikedVideo(activity, videoItem.getId());
                    binding.likeButton.setImageResource(R.drawable.ic_favorite_red);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancels every PRDownloader request, releases the player, stops the ad timer, removes
        // notification 1101 and destroys held ads; the steps inside the try block only log if they
        // throw.
        super.onDestroy();
        Log.i("Player>>>", "onDestroy");
        PRDownloader.cancelAll();
        releasePlayer();
        if (adTimer != null) {
            adTimer.cancel();
        }
        try {
            NotificationManager cancelManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            cancelManager.cancel(1101);
            if (googleNativeAd != null) {
                googleNativeAd.destroy();
                googleNativeAd = null;
            }
            if (adViewBanner != null) {
                adViewBanner.destroy();
            }
            if (premiumFbInterstitial != null) {
                premiumFbInterstitial.destroy();
                premiumFbInterstitial = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Adopts a new video_object only when this instance has none and is the task root opened
        // from the download notification; otherwise the current video is kept.
        super.onNewIntent(intent);
        if (intent.hasExtra("isDownloadNotification")) {

            if (isTaskRoot()) {
                if (videoItem == null) {
                    openedFromNotification = true;
                    if (intent.hasExtra("video_object")) {

                        videoItem = new Gson().fromJson(intent.getStringExtra("video_object"), PartyModelVideoList.class);
                    }
                }
            }
        }
    }

    @Override
    protected void onPause() {
        // Releases the player on every pause, saving the position, and sets inBackground so the
        // timer stops loading ads and download results go to the notification.
        super.onPause();

        releasePlayer();
        inBackground = true;
        playerReady = false;
        if (adViewBanner != null) {
            adViewBanner.pause();
        }

        Log.i("Player>>>", "onPause");
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // requestCode is not checked. Any result that leaves all PartyGlobals.storagePermissions permissions
        // granted resumes the action, unless a download is running.
        if (hasPermissions(PartyGlobals.storagePermissions)) {
            if (!isDownloading) {
                proceedWithAction();
            }
        }
    }

    /**
     * Height in pixels for the current orientation; the ad templates compare it with 1280.
     */
    private int getScreenHeight() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    @Override
    protected void onResume() {
        // Clears inBackground, then finishes deferred work: for a create with pendingCreate, or a
        // saved share or save no longer running, it waits while a full-screen ad flag is set and
        // otherwise continues. Later resumes then rebuild the player unless the download or
        // premium dialog is showing, so video does not play behind them.
        super.onResume();
        inBackground = false;
        if (adViewBanner != null) {
            adViewBanner.resume();
        }

        binding.playButton.setVisibility(View.GONE);

        if (downloadAction.equals("create")) {
            if (!pendingCreate) {
                if (!controlsVisible) {
                    binding.playButton.setVisibility(View.GONE);

                }
            } else {
                if (notificationManager != null) {
                    notificationManager.cancel(1101);
                }
                if (PartyAppOpenManager.isAdShowing || PartyAppOpenManager.isAdSuppressed) {
                    pendingInterstitialOnResume = true;
                } else {

                    // Example: the unzip ends while paused, so onPostExecute sets pendingCreate.
                    // On resume with no ad showing, pendingAction is cleared and
                    // handlePendingAction takes the create branch and opens
                    // PartyVideoMakingActivitys.
                    pendingAction = "";
                    if (!pendingInterstitialOnResume) {
                        handlePendingAction();
                    } else {
                        showInterstitialAd();
                    }
                }
            }
        } else {
            if (isSaved && !isDownloadRunning) {
                if (notificationManager != null) {
                    notificationManager.cancel(1101);
                }
                if (PartyAppOpenManager.isAdShowing || PartyAppOpenManager.isAdSuppressed) {
                    pendingInterstitialOnResume = true;
                } else {

                    // A share download that completed while paused continues here;
                    // proceedWithAction finds the file, and shareVideo clears downloadAction so
                    // this does not repeat.
                    if (!pendingInterstitialOnResume && downloadAction.equals("share")) {
                        proceedWithAction();
                    }
                }
            } else {
                if (!controlsVisible) {
                    binding.playButton.setVisibility(View.GONE);

                }
            }
        }


        Log.d("strDownloadType", "resumed");

        if (skipFirstResume) {
            skipFirstResume = false;
        } else {
            if (downloadDialog != null) {
                if (!downloadDialog.isShowing()) {
                    if (premiumDialog != null) {
                        if (!premiumDialog.isShowing()) {
                            initPlayer();
                        }
                    } else {
                        initPlayer();
                    }
                }
            } else if (premiumDialog != null) {
                if (!premiumDialog.isShowing()) {
                    initPlayer();
                }
            } else {
                initPlayer();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

    }


    /**
     * Routes every continuation. An ad is considered when ads are on and either the interval has
     * passed or the reward path is pending. A loaded premium interstitial is shown and its
     * dismissal listener runs handlePendingAction; on the reward path without one,
     * loadRewardedInterstitial takes over; in every other case handlePendingAction runs at once.
     */
    private void showInterstitialAd() {


        long elapsed = System.currentTimeMillis() - PartyAppPreferences.getLastAdDate(activity);

        // Example: getAdDuration 30000 ms and the last ad 25000 ms ago gives 25000 > 30000 - 9500
        // = 20500, so a loaded ad is shown; at 15000 ms it is not, and a non-reward action
        // continues directly.
        if ((PartyAppPreferences.getAdShow(activity) && elapsed > PartyAppPreferences.getAdDuration(activity) - 9500) ||
                (PartyAppPreferences.getAdShow(activity) && pendingAction.equalsIgnoreCase("rewardedadshow"))) {
            if (!PartyAppPreferences.isGoogleInterEnabled(activity) && isFacebookInstalled()) {
                if (premiumFbInterstitial != null && premiumFbInterstitial.isAdLoaded()) {
                    // Reward path: the ad is shown only while the premium dialog shows, since its
                    // dismissal unlocks only then; without the dialog nothing runs. The last ad
                    // date is not updated here.
                    if (pendingAction.equalsIgnoreCase("rewardedadshow")) {
                        if (premiumDialog == null) {
                            return;
                        } else if (!premiumDialog.isShowing()) {
                            return;
                        }
                        PartyAppOpenManager.isAdSuppressed=true;
                        premiumFbInterstitial.show();
                        // Clearing the flag lets the timer preload the next interstitial.
                        interstitialScheduled = false;
                        return;


                    }

                    PartyAppOpenManager.isAdSuppressed=true;
                    premiumFbInterstitial.show();

                    interstitialScheduled = false;
                    if (!pendingAction.equalsIgnoreCase("rewardedadshow")) {


                        // A normal show records the time, restarting the interval.
                        PartyAppPreferences.setLastAdDate(activity, System.currentTimeMillis());
                    }
                    return;
                } else if (pendingAction.equalsIgnoreCase("rewardedadshow")) {
                    loadRewardedInterstitial();
                    return;
                }
            } else {
                if (premiumGoogleInterstitial != null && premiumGoogleInterstitial.isLoaded()) {
                    if (pendingAction.equalsIgnoreCase("rewardedadshow")) {
                        if (premiumDialog == null) {
                            return;
                        } else if (!premiumDialog.isShowing()) {
                            return;
                        }
                        PartyAppOpenManager.isAdSuppressed=true;
                        premiumGoogleInterstitial.show();


                        interstitialScheduled = false;
                        return;


                    }
                    PartyAppOpenManager.isAdSuppressed=true;
                    premiumGoogleInterstitial.show();


                    interstitialScheduled = false;
                    PartyAppPreferences.setLastAdDate(activity, System.currentTimeMillis());
                    return;
                } else if (pendingAction.equalsIgnoreCase("rewardedadshow")) {
                    loadRewardedInterstitial();
                    return;
                }
            }

        } else if (pendingAction.equalsIgnoreCase("rewardedadshow")) {
            loadRewardedInterstitial();
            return;
        }
        // No ad was shown, so the continuation runs now.
        handlePendingAction();
    }

    // endregion
}
