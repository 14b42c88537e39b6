/*
 * Plays the exported video in a looping ExoPlayer preview and lets the user share it to other
 * apps. Each share first needs storage permission, and when the share chooser returns, an
 * interstitial is shown if one has loaded. When the launching intent carries watermark extras, a
 * rewarded ad (or an interstitial as fallback) leads to a success dialog. The end of that dialog's
 * animation starts an FFmpeg job that writes a copy without the watermark, with progress shown in
 * the view and, while the activity is in the background, in an ongoing notification. The string
 * mClickButton records which pending action an ad close or a resume still has to finish, and
 * isProcessing blocks sharing and exiting while the job runs. Banner or native ads load at start,
 * and a half-second timer preloads the interstitial used on exit.
 */
package com.welvanor.party.party_activity;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.FileProvider;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.ads.AdsLoader;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.gson.Gson;
import com.welvanor.party.PartyMyApplication;
import com.welvanor.party.binding.AbstractRewardBinding;
import com.welvanor.party.binding.ExitScreenDialogBinding;
import com.welvanor.party.binding.RewardDialogBindingBase;
import com.welvanor.party.binding.PreviewBinding;
import com.welvanor.party.party_globals.PartyGlobals;
import com.welvanor.party.party_model.PartyModelVideoList;
import com.welvanor.party.party_nativeAdTemplates.PartyNativeAds;
import com.welvanor.party.party_utils.PartyAppOpenManager;
import com.welvanor.party.party_utils.PartyAppPreferences;
import com.welvanor.party.party_utils.PartyRateUsDialog;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import party.lyrical.ly.video.status.maker.R;

/**
 * Holds all preview-screen state in fields shared by UI callbacks, ad callbacks and the timer
 * thread that runs adTimerTask, so changing a flag here affects several flows at once.
 */
public class PartyVideoPreviewActivity extends AppCompatActivity {

    // region Fields
    private Activity activity;
    /**
     * Data binding for the preview layout, set in onCreate before any listener or player setup
     * that reaches views through it.
     */
    private PreviewBinding binding;
    /**
     * Path the player plays and the share methods send. initPlayer replaces it when it builds a
     * new player, so after a successful watermark removal it names the output without the
     * watermark.
     */
    private String filePath;
    /**
     * Path from the launching intent, kept unchanged so onFfmpegFinished can delete that input
     * file after a successful run, even though filePath has moved on to the output.
     */
    private String originalFilePath;
    /**
     * Name of the saved copy inside getSaveDirectory. It builds the file for the Instagram feed
     * share, decides whether the crop screen opens, and names the file deleted after watermark
     * removal.
     */
    private String fileName;
    private PlayerView playerView;
    /**
     * Becomes true on the first STATE_READY and stays true; until then taps on the video area do
     * nothing.
     */
    private boolean isPlayerReady;
    PartyModelVideoList videoModel;
    private SimpleExoPlayer player;
    private DataSource.Factory dataSourceFactory;
    private MediaSource mediaSource;
    private AdsLoader adsLoader;
    private RewardDialogBindingBase watermarkDialogBinding;
    private AbstractRewardBinding rewardDialogBinding;
    private Dialog rewardDialog;
    /**
     * Kept in fields so ad callbacks can test isShowing: a visible watermarkDialog is how every ad
     * close or failure tells the watermark flow apart from an exit flow.
     */
    private Dialog watermarkDialog;
    /**
     * Position in milliseconds, saved on pause and on release and restored through seekTo in
     * playPausePlayer(true). It is reset to 0 when playback ends, so the loop restarts from the
     * beginning.
     */
    private long playbackPosition;
    /**
     * True from runCommand until onFfmpegFinished. While it is set, share buttons, the video tap
     * and the watermark link only shake the progress view, and back or home ask for confirmation
     * before cancelling the job.
     */
    private boolean isProcessing;
    /**
     * Interstitials requested by requestNewInterstitial before each share and shown by
     * onActivityResult when the chooser returns with request code 100.
     */
    private com.google.android.gms.ads.InterstitialAd gmsInterstitial;
    private InterstitialAd fbInterstitial;
    /**
     * Created only when ads are enabled, so it stays null otherwise; onDestroy checks for that.
     */
    private Timer previewTimer;
    private TimerTask adTimerTask = new TimerTask() {
        @Override
        public void run() {
            // Checked every 500 ms on the timer thread. It requires ads to be enabled, the time
            // since the last ad to exceed the configured duration less 9500 ms, no share
            // interstitial already pending, and the screen not paused. With a duration of 30000
            // ms, loading starts once 20500 ms have passed since the last ad.
            if (PartyAppPreferences.getAdShow(activity) && (System.currentTimeMillis() - PartyAppPreferences.getLastAdDate(activity)) > PartyAppPreferences.getAdDuration(activity) - 9500
                    && !adPending && !isPaused) {
                // Set before loading so later ticks skip. showInterstitialAd clears it once the
                // loaded ad is shown, which permits the next preload.
                adPending = true;
                loadShareInterstitial();
            }
        }
    };
    /**
     * Share interstitials rebuilt by loadShareInterstitial on each preload. showInterstitialAd
     * uses the one matching the enabled network on exit, and as the first fallback in the
     * watermark flow.
     */
    private com.google.android.gms.ads.InterstitialAd gmsShareInterstitial;
    private InterstitialAd fbShareInterstitial;
    /**
     * Target chosen by the last share tap, kept so onRequestPermissionsResult can finish that
     * share after the permission dialog closes. It is cleared after a granted share.
     */
    private String shareTarget = "";
    private boolean adPending = false;
    /**
     * Lets onResume skip the deferred-share replay on the first resume after onCreate.
     */
    private boolean isFirstResume = true;
    /**
     * Pending action: home, back, resume, rewardedadshow, shareToStory, shareToFeeds or empty.
     * handleExitAction, showInterstitialAd and onResume branch on it, so a value set before an ad
     * opens decides what happens when that ad closes.
     */
    public String mClickButton = "";
    private com.google.android.gms.ads.AdView bannerAdView;
    /**
     * Rewarded ad for the watermark flow. It is replaced each time the watermark dialog opens and
     * set to null once it has been shown or has failed.
     */
    com.google.android.gms.ads.rewarded.RewardedAd rewardedAd;
    com.google.android.gms.ads.rewarded.RewardedAdLoadCallback rewardedAdCallback;
    /**
     * Created by runCommand and reused by the statistics callback and onFfmpegFinished to update a
     * single notification whose id is videoModel.getId().
     */
    NotificationManagerCompat notificationManager;
    androidx.core.app.NotificationCompat.Builder notificationBuilder;
    /**
     * Frame from the output without the watermark, set on success and shown in exoThumb by
     * onResume.
     */
    private Bitmap thumbnail;
    /**
     * Output path, duration in milliseconds and FFmpeg argument list, all taken from the intent.
     * The duration is the divisor of the progress percentage, and 0 turns progress reporting off.
     */
    private String watermarkFileName = "";
    private int watermarkDuration = 0;
    ArrayList<String> watermarkCommands = new ArrayList<>();
    /**
     * True between onPause and onResume. It stops the timer preload, defers direct Instagram
     * shares, and sends FFmpeg progress to the notification instead of clearing it.
     */
    private boolean isPaused = false;
    /**
     * Id returned by FFmpeg.executeAsync. 0 means no job was started, and the exit dialogs cancel
     * only a nonzero id.
     */
    long executionId = 0;
    /**
     * Set by onUserEarnedReward and read by handleRewardResult when the rewarded ad closes.
     */
    private boolean isRewardEarned = false;

    // endregion

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on for the whole activity, which covers both the preview and the FFmpeg
        // run.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        activity = PartyVideoPreviewActivity.this;
        binding = androidx.databinding.DataBindingUtil.setContentView(this, R.layout.activity_video_preview);
        // Built before initPlayer, because buildMediaSource hands this factory to the media source
        // factories.
        dataSourceFactory = createDataSourceFactory();
        fileName = getIntent().getStringExtra("FileName");
        // Must be assigned before initPlayer, which attaches the new player to it.
        playerView = binding.exoPreview;

        binding.backButton.setOnClickListener(v -> onBackClick(v));

        binding.backHomeButton.setOnClickListener(v -> onHomeClick(v));

        filePath = getIntent().getStringExtra("FilePath");
        // Second copy of the same extra: filePath changes after a successful run, this one does
        // not.
        originalFilePath = getIntent().getStringExtra("FilePath");
        // The model is read from its JSON extra. Its width and height set the preview aspect ratio
        // and the portrait test for Instagram, and its id serves as both notification id and
        // PendingIntent request code.
        videoModel = new Gson().fromJson(getIntent().getStringExtra("video_object"), PartyModelVideoList.class);
        // Builds the player and starts playing the exported file.
        initPlayer(filePath);

        String html = "<b><font color='#f7931e'>Click Here</font></b> To Save Without Watermark ";
        Spanned spanned;
        spanned = Html.fromHtml(html);
        binding.watermarkText.setText(spanned);

        // The watermark extras are read together. With FileNameWaterMark present, the link is
        // shown and the output path, duration and FFmpeg arguments are kept for runCommand;
        // without it, the link stays hidden and the watermark flow cannot be started from this
        // screen.
        if (getIntent().hasExtra("FileNameWaterMark")) {
            binding.watermarkText.setVisibility(View.VISIBLE);
            watermarkFileName = getIntent().getStringExtra("FileNameWaterMark");
            watermarkDuration = getIntent().getIntExtra("duration", 0);
            watermarkCommands = getIntent().getStringArrayListExtra("commnadwatermark");
        } else {
            binding.watermarkText.setVisibility(View.GONE);
        }
        binding.watermarkText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PartyGlobals.logAnalyticsEvent(activity,"share_screen_remove_watermark_click");

                // While the FFmpeg job runs, the link only plays a tap sound and shakes the
                // progress view.
                if (isProcessing) {
                    PartyGlobals.playSound(activity, R.raw.button_tap);
                    Animation shakeAnimation = AnimationUtils.loadAnimation(activity, R.anim.shake_error);
                    binding.previewControls.progressContainer.startAnimation(shakeAnimation);
                } else {
                    showWatermarkDialog("Watch video to remove watermark");
                }
            }
        });

        // Clones the layout constraints, sets the preview card ratio to width:height of the video,
        // and applies them back. For a 720 by 1280 clip the ratio string is "720:1280", giving a
        // portrait card.
        androidx.constraintlayout.widget.ConstraintSet constraintSet = new androidx.constraintlayout.widget.ConstraintSet();
        constraintSet.clone(binding.previewLayout);
        constraintSet.setDimensionRatio(binding.previewCard.getId(), videoModel.getWidth() + ":" + videoModel.getHeight());
        constraintSet.applyTo(binding.previewLayout);
        binding.whatsappIcon.setOnClickListener(view -> onWhatsAppClick(view));
        binding.facebookIcon.setOnClickListener(view -> onFacebookClick(view));
        binding.instagramIcon.setOnClickListener(view -> onInstagramClick(view));
        binding.shareIcon.setOnClickListener(view -> onOtherShareClick(view));
        // Loads a banner or native ad and starts the interstitial preload timer, but only when ads
        // are enabled.
        startAdTimer();

        // receives the result of the Instagram crop screen
        instaCropReceiver = new BroadcastReceiver() {
            private void shareAfterCrop() {
                shareToInstagramFeed();
            }

            @Override
            public void onReceive(Context context, Intent data) {
                if (data != null) {
                    // ShareToFeeds true sends the saved copy to the feed; false, or a missing
                    // extra, falls back to a story share of filePath.
                    boolean shareToFeeds = data.getBooleanExtra("ShareToFeeds", false);
                    if (shareToFeeds) {
                        // Delays the feed share by 500 ms. If the activity is still paused when it
                        // runs, shareToInstagramFeed records shareToFeeds and onResume replays it.
                        new Handler().postDelayed(() -> shareAfterCrop(), 500);
                    } else {
                        shareToInstagramStory();
                    }
                }
            }
        };
        // Registered here and unregistered in onDestroy, so crop results arrive at any time while
        // this activity exists, including while it is in the background.
        registerReceiver(instaCropReceiver, new IntentFilter("com.welvanor.party.BR_INSTA_CROP"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops adTimerTask from loading ads for a destroyed activity.
        if (null != previewTimer)
            previewTimer.cancel();
        // Frees the ExoPlayer and its decoders, after storing the current position.
        releasePlayer();
        // Ad cleanup failures are swallowed so that the receiver below is still unregistered.
        try {
            if (null != fbShareInterstitial)
                fbShareInterstitial.destroy();
            if (null != bannerAdView) {
                bannerAdView.destroy();
            }
            if(null != fbInterstitial) {
                fbInterstitial.destroy();
            }
        } catch (Exception ex) { }
        try {
            // Wrapped because unregistering a receiver that is not registered throws
            // IllegalArgumentException.
            unregisterReceiver(instaCropReceiver);
        } catch (Exception ex) {
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reached when the progress notification reopens this activity while it is on top. It
        // restores the model only when none is held and this activity is the task root; the other
        // extras of the new intent are not read.
        if (intent != null && isTaskRoot() && videoModel == null && intent.hasExtra("video_object")) {
            videoModel = new Gson().fromJson(intent.getStringExtra("video_object"), PartyModelVideoList.class);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // isPaused sends FFmpeg progress to the notification and defers Instagram shares; the
        // pause call below also saves the playback position.
        isPaused = true;
        playPausePlayer(false);
        if (null != bannerAdView) {
            bannerAdView.pause();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // 1234 is the request code every share button uses for its storage permission request.
            case 1234: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    // Proceeds only when at least two results came back with the first two
                    // granted, then replays the remembered share with the same per-target logic as
                    // the tap handlers.
                    switch (shareTarget) {
                        case "whatsapp":
                            PartyGlobals.logAnalyticsEvent(activity,"share_screen_onback_whatsapp_share");
                            shareToApp("whatsapp");
                            break;
                        case "facebook":
                            PartyGlobals.logAnalyticsEvent(activity,"share_screen_onback_facebook_share");
                            shareToApp("facebook");
                            break;
                        case "instagram":
                            PartyGlobals.logAnalyticsEvent(activity,"share_screen_onback_insta_share");
                            // Same branching as onInstagramClick: a portrait video opens the crop
                            // screen unless the saved copy already exists, and any other shape
                            // goes to the story share.
                            if (isPackageInstalled("com.instagram.android")) {
                                if (videoModel.getHeight() > videoModel.getWidth()) {
                                    if (!new File(getSaveDirectory(activity) + fileName).exists())
                                        openInstaCrop();
                                    else
                                        shareToInstagramFeed();
                                } else
                                    shareToInstagramStory();
                            } else
                                PartyGlobals.showToast(activity, "Instagram not installed!");
                            break;
                        case "other":
                            PartyGlobals.logAnalyticsEvent(activity,"share_screen_onback_ohter_share");
                            shareToApp("other");
                            break;
                        // An empty or unknown target returns before the reset below.
                        default:
                            return;
                    }
                    // Cleared so that a later permission grant does not replay this share.
                    shareTarget = "";
                }
            }
            break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPaused = false;
        // When a rewarded ad has just closed, this resume skips autoplay and clears the flag for
        // the next resume.
        if (!isReturningFromReward) {
            // Playback also waits while an app-open ad is showing or ads are suppressed.
            if (!PartyAppOpenManager.isAdShowing && !PartyAppOpenManager.isAdSuppressed) {
                playPausePlayer(true);
            }
        } else {
            isReturningFromReward = false;
        }
        // On later resumes, an Instagram share that was deferred because the screen was paused or
        // an ad was showing is tried again.
        if (!isFirstResume) {
            if (mClickButton.equals("shareToStory")) {
                shareToInstagramStory();
            } else if (mClickButton.equals("shareToFeeds")) {
                shareToInstagramFeed();
            }
        } else {
            isFirstResume = false;
        }
        if (null != bannerAdView) {
            bannerAdView.resume();
        }

        // After a successful watermark run, the thumbnail of the new file is placed in exoThumb.
        binding.playVideoIcon.setVisibility(View.GONE);
        if (thumbnail != null) {
            binding.exoThumb.setImageBitmap(thumbnail);
        }
    }

    // region Play video initialization
    private void initPlayer(String filePath) {
        // Builds and wires the player only when none exists. releasePlayer sets player to null, so
        // the next call builds a fresh one. The media source is loaded on every call.
        if (null == player) {
            // filePath follows the argument only when a new player is built. This is how the
            // output becomes the shared file after onFfmpegFinished releases and rebuilds the
            // player.
            this.filePath = filePath;
            player = new SimpleExoPlayer.Builder(activity).build();
            playerView.setPlayer(player);
            // The built-in controls are off; taps on viewMain play and pause instead.
            playerView.setUseController(false);

            binding.viewMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PartyGlobals.logAnalyticsEvent(activity,"share_screen_viewmain_click");

                    if (!isProcessing) {
                        if (isPlayerReady) {
                            // At the end of the clip a tap seeks back to zero; otherwise it flips
                            // the current play-when-ready state.
                            if (player.getPlaybackState() == Player.STATE_ENDED) {
                                binding.playVideoIcon.setVisibility(View.GONE);
                                player.seekTo(0);
                            } else
                                playPausePlayer(!player.getPlayWhenReady());
                        }
                    } else {
                        PartyGlobals.playSound(activity, R.raw.button_tap);
                        Animation shakeAnimation = AnimationUtils.loadAnimation(activity, R.anim.shake_error);
                        binding.previewControls.progressContainer.startAnimation(shakeAnimation);
                    }
                }
            });

            player.addListener(new Player.EventListener() {
                @Override
                public void onEvents(Player player, Player.Events events) {

                }

                @Override
                public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {

                }

                @Override
                public void onSeekProcessed() {

                }

                @Override
                public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

                }

                @Override
                public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

                }

                @Override
                public void onTimelineChanged(Timeline timeline, int reason) {

                }

                @Override
                public void onPlayerError(ExoPlaybackException error) {

                }

                @Override
                public void onAvailableCommandsChanged(Player.Commands availableCommands) {

                }

                @Override
                public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {

                }

                // Ending resets the position to zero and plays again, so the preview loops.
                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    if (playbackState == Player.STATE_ENDED) {
                        binding.progressBar.setVisibility(View.GONE);
                        playbackPosition = 0;
                        playPausePlayer(true);
                    } else if (playbackState == Player.STATE_BUFFERING) {
                        binding.progressBar.setVisibility(View.VISIBLE);
                    } else if (playbackState == Player.STATE_READY) {
                        binding.progressBar.setVisibility(View.GONE);
                        binding.playVideoIcon.setVisibility(View.GONE);
                        // Enables taps on the video. If the activity went to the background while
                        // loading, playback is paused again right away.
                        isPlayerReady = true;
                        if (isPaused) {
                            playPausePlayer(false);
                        }
                    } else if (playbackState == Player.STATE_IDLE) {
                        binding.progressBar.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {

                }

                @Override
                public void onRepeatModeChanged(int repeatMode) {

                }

                @Override
                public void onIsPlayingChanged(boolean isPlaying) {

                }

                @Override
                public void onMediaItemTransition(MediaItem mediaItem, int reason) {

                }

                @Override
                public void onLoadingChanged(boolean isLoading) {

                }

                @Override
                public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

                }

                @Override
                public void onPlaybackStateChanged(int state) {

                }

                @Override
                public void onPositionDiscontinuity(int reason) {

                }

                @Override
                public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

                }

                @Override
                public void onStaticMetadataChanged(List metadataList) {

                }

                @Override
                public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {

                }

                @Override
                public void onIsLoadingChanged(boolean isLoading) {

                }
            });
            // Starts playback as soon as the player exists, seeking to the saved playbackPosition.
            playPausePlayer(true);
        }
        loadMediaSource(filePath);
    }

    private DataSource.Factory createDataSourceFactory() {
        // Takes the data source factory from the application object, passing null through
        // unchanged.
        return PartyMyApplication.getInstance().buildDataSourceFactory(null);
    }

    private void loadMediaSource(String path) {
        // A null path leaves the player unprepared.
        if (null != path) {
            mediaSource = buildMediaSource(Uri.parse(path));
            // Prepares the player with resetPosition true and resetState false.
            player.prepare(mediaSource, true, false);
        }
    }

    private MediaSource buildMediaSource(Uri uri) {
        // The type is inferred from the URI, mainly from its extension. A .m3u8 URI gives HLS,
        // while a plain file such as .mp4 gives TYPE_OTHER and maps to a progressive source.
        int type = Util.inferContentType(uri, null);
        switch (type) {
            case C.TYPE_HLS:
                HlsMediaSource.Factory factory = new HlsMediaSource.Factory(dataSourceFactory);
                // Chunkless preparation lets HLS prepare from the playlist without first
                // downloading media segments.
                factory.setAllowChunklessPreparation(true);
                return factory.createMediaSource(uri);
            case C.TYPE_OTHER: // progressive
                return new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
            default:
                // Any other inferred type, such as DASH or SmoothStreaming, ends here with an
                // exception, since no factory is set up for it.
                throw new IllegalStateException("Unsupported type: " + type);
        }
    }
    // endregion

    // region Exit screen
    private void onBackClick(View view) {
        PartyGlobals.playSound(activity, R.raw.button_tap);
        PartyGlobals.logAnalyticsEvent(activity,"share_screen_back_click");
        // Routes through onBackPressed, so the back arrow gets the same rate dialog, ad and
        // confirmation logic as the system back key.
        onBackPressed();
    }

    private void onHomeClick(View view) {
        PartyGlobals.logAnalyticsEvent(activity,"share_screen_back_home_click");

        if (!isProcessing) {
            PartyGlobals.playSound(activity, R.raw.button_tap);
            // The rate dialog appears once, and only after something has been saved.
            // showPromoDialog marks it as shown, so the next tap takes the interstitial path.
            if (!PartyAppPreferences.isRateUsShown(activity) && PartyAppPreferences.isSaved(activity))
                showPromoDialog();
            else {
                // Recorded before the ad so handleExitAction goes home when the ad closes, or at
                // once when no ad is shown.
                mClickButton = "home";
                showInterstitialAd();
            }
        } else {
            // While FFmpeg runs, a confirmation dialog asks before cancelling the job; the
            // background, close and No controls only dismiss it.
            ExitScreenDialogBinding exitDialogBinding = androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_exit_screen, null, false);
            Dialog dialog = new Dialog(activity, R.style.MyAlertDialog);
            dialog.setContentView(exitDialogBinding.getRoot());
            dialog.setCancelable(true);

            if (!dialog.isShowing())
                dialog.show();

            exitDialogBinding.frameContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PartyGlobals.logAnalyticsEvent(activity,"share_screen_backhomedialog_mainlayout_click");

                    PartyGlobals.playSound(activity, R.raw.button_tap);
                    dialog.dismiss();
                }
            });

            exitDialogBinding.ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PartyGlobals.logAnalyticsEvent(activity,"share_screen_backhomedialog_close_click");

                    PartyGlobals.playSound(activity, R.raw.button_tap);
                    dialog.dismiss();
                }
            });

            exitDialogBinding.cvNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PartyGlobals.logAnalyticsEvent(activity,"share_screen_backhomedialog_no_click");

                    PartyGlobals.playSound(activity, R.raw.button_tap);
                    dialog.dismiss();
                }
            });

            exitDialogBinding.btnYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PartyGlobals.logAnalyticsEvent(activity,"share_screen_backhomedialog_yes_click");

                    PartyGlobals.playSound(activity, R.raw.button_tap);
                    dialog.dismiss();
                    try {
                        // Cancelling makes FFmpeg report RETURN_CODE_CANCEL to onFfmpegFinished,
                        // which restores the original file in the player.
                        if(executionId != 0)
                            FFmpeg.cancel(executionId);
                    } catch (Exception ex) { }

                    mClickButton = "home";
                    showInterstitialAd();
                }
            });

            exitDialogBinding.tvTitle.setText("Cancel remove watermark process?");
            // setOnClickListener, even with null, makes layoutMain clickable. Taps on the card are
            // therefore consumed there and do not reach frameContainer, whose tap dismisses the
            // dialog.
            exitDialogBinding.layoutMain.setOnClickListener(null);
        }
    }

    /**
     * Finishes the action stored in mClickButton, either after an ad closes or when none is shown.
     * Each handled value clears the state first, so a repeated call does nothing; rewardedadshow
     * and the share values are ignored here.
     */
    private void handleExitAction() {
        if (mClickButton.equalsIgnoreCase("resume")) {
            mClickButton = "";
        } else if (mClickButton.equalsIgnoreCase("home")) {
            mClickButton = "";
            PartyGlobals.logAnalyticsEvent(activity,"share_screen_onback_home");

            Intent intent = new Intent(activity, PartyMainActivity.class);
            // CLEAR_TOP brings an existing main activity forward and removes the activities above
            // it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            finish();
        } else if (mClickButton.equalsIgnoreCase("back")) {
            PartyGlobals.logAnalyticsEvent(activity,"share_screen_onback_back");

            mClickButton = "";
            finish();
        }
    }

    public void showInterstitialAd() {
        // Milliseconds since the last recorded interstitial. With ads enabled, an ad is tried when
        // delta exceeds the configured duration less 9500 ms, or at any time for the reward
        // fallback. With a 30000 ms duration, an exit 25000 ms after the last ad qualifies.
        long delta = (System.currentTimeMillis() - PartyAppPreferences.getLastAdDate(activity));
        if ((PartyAppPreferences.getAdShow(activity) && delta > PartyAppPreferences.getAdDuration(activity) - 9500) || (PartyAppPreferences.getAdShow(activity) && mClickButton.equalsIgnoreCase("rewardedadshow"))) {
            if (PartyAppPreferences.isGoogleInterEnabled(activity)) {
                // Uses the share interstitial preloaded by the timer; its close listener then
                // calls showRewardDialog or handleExitAction.
                if (null != gmsShareInterstitial && gmsShareInterstitial.isLoaded()) {

                    // In the watermark flow, the ad is shown only while the watermark dialog is
                    // still up, and the last ad time is left unchanged.
                    if (mClickButton.equalsIgnoreCase("rewardedadshow")) {
                        if (null != watermarkDialog && watermarkDialog.isShowing()) {
                            PartyAppOpenManager.isAdSuppressed = true;
                            adPending = false;
                            gmsShareInterstitial.show();
                        }
                    } else {
                        PartyAppOpenManager.isAdSuppressed = true;
                        gmsShareInterstitial.show();
                        adPending = false;
                        PartyAppPreferences.setLastAdDate(activity, System.currentTimeMillis());
                    }
                } else {
                    // No loaded ad: the watermark flow loads one now with a five second limit,
                    // while an exit proceeds straight away.
                    if (mClickButton.equalsIgnoreCase("rewardedadshow"))
                        loadAndShowInterstitial();
                    else
                        handleExitAction();
                }
            } else {
                if (null != fbShareInterstitial && fbShareInterstitial.isAdLoaded()) {
                    if (mClickButton.equalsIgnoreCase("rewardedadshow")) {
                        if (null != watermarkDialog && watermarkDialog.isShowing()) {
                            PartyAppOpenManager.isAdSuppressed = true;
                            fbShareInterstitial.show();
                            adPending = false;
                        }
                    } else {
                        PartyAppOpenManager.isAdSuppressed = true;
                        fbShareInterstitial.show();
                        adPending = false;
                        PartyAppPreferences.setLastAdDate(activity, System.currentTimeMillis());
                    }
                } else {
                    if (mClickButton.equalsIgnoreCase("rewardedadshow"))
                        loadAndShowInterstitial();
                    else
                        handleExitAction();
                }
            }
        } else {
            // Ads are off, or the last ad was too recent and this is not the reward fallback.
            if (mClickButton.equalsIgnoreCase("rewardedadshow"))
                loadAndShowInterstitial();
            else
                handleExitAction();
        }
    }

    /**
     * super.onBackPressed is not called. The activity closes only through handleExitAction with
     * mClickButton set to back, reached after the rate dialog, an interstitial or, during
     * processing, a confirmation.
     */
    @Override
    public void onBackPressed() {
        PartyGlobals.logAnalyticsEvent(activity,"share_screen_onbackpressed");

        if (!isProcessing) {
            if (!PartyAppPreferences.isRateUsShown(activity) && PartyAppPreferences.isSaved(activity))
                showPromoDialog();
            else {
                PartyGlobals.logAnalyticsEvent(activity,"share_screen_onback_intersititial_ad");
                mClickButton = "back";
                showInterstitialAd();
            }
        } else {
            ExitScreenDialogBinding exitDialogBinding = androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_exit_screen, null, false);
            Dialog dialog = new Dialog(activity, R.style.MyAlertDialog);
            dialog.setContentView(exitDialogBinding.getRoot());
            dialog.setCancelable(true);

            if (!dialog.isShowing())
                dialog.show();

            exitDialogBinding.frameContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PartyGlobals.logAnalyticsEvent(activity,"share_screen_backdialog_mainlayout_click");

                    PartyGlobals.playSound(activity, R.raw.button_tap);
                    dialog.dismiss();
                }
            });

            exitDialogBinding.cvNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PartyGlobals.logAnalyticsEvent(activity,"share_screen_backdialog_no_click");

                    PartyGlobals.playSound(activity, R.raw.button_tap);
                    dialog.dismiss();
                }
            });

            exitDialogBinding.ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PartyGlobals.logAnalyticsEvent(activity,"share_screen_backdialog_close_click");

                    PartyGlobals.playSound(activity, R.raw.button_tap);
                    dialog.dismiss();
                }
            });

            exitDialogBinding.btnYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PartyGlobals.logAnalyticsEvent(activity,"share_screen_backdialog_yes_click");

                    PartyGlobals.playSound(activity, R.raw.button_tap);
                    dialog.dismiss();
                    try {
                        // Cancels only a job that has actually been started; afterward the exit
                        // continues through the ad logic as for a normal back press.
                        if(executionId != 0)
                            FFmpeg.cancel(executionId);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    mClickButton = "back";
                    showInterstitialAd();
                }
            });

            exitDialogBinding.tvTitle.setText("Cancel remove watermark process?");
            exitDialogBinding.layoutMain.setOnClickListener(null);
        }
    }
    // endregion

    // region Reward Dialog
    private void showRewardDialog() {
        // Called from the reward and interstitial callbacks. The watermark dialog is closed first
        // so only one dialog is visible.
        if (null != watermarkDialog && watermarkDialog.isShowing()) {
            watermarkDialog.dismiss();
        }

        playPausePlayer(false);
        rewardDialogBinding = androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_success_reward, null, false);
        rewardDialog = new Dialog(activity, R.style.MyAlertDialog);
        rewardDialog.setContentView(rewardDialogBinding.getRoot());
        rewardDialog.setCancelable(true);
        rewardDialogBinding.layoutMain.setOnClickListener(null);
        rewardDialogBinding.ltRewardEarn.setAnimation(R.raw.reward_earn_anim);
        // Plays the animation once, so onAnimationEnd fires a single time and starts the job.
        rewardDialogBinding.ltRewardEarn.loop(false);
        rewardDialogBinding.tvTitle.setVisibility(View.VISIBLE);
        rewardDialogBinding.tvTitle.setText("Awesome, you did it!");
        playPausePlayer(false);

        rewardDialogBinding.ltRewardEarn.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                Log.e("Animation:", "start");
                playPausePlayer(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Log.e("Animation:", "end");
                try {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            PartyGlobals.logAnalyticsEvent(activity,"party_reward_watermark_removed_share_screen");
                            // Closes the dialog and starts runCommand, so the FFmpeg job begins at
                            // the end of this animation.
                            rewardDialog.dismiss();
                            runCommand();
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

            @Override
            public void onAnimationRepeat(Animator animation) {
                Log.e("Animation:", "repeat");
            }
        });

        if (!rewardDialog.isShowing()) {
            playPausePlayer(false);
            rewardDialog.show();
        }
    }
    // endregion

    // region Promo popup
    private void showPromoDialog() {
        // Marked as shown before display, so the rate dialog appears at most once. Cancelling it
        // resumes playback.
        PartyAppPreferences.setRateUsShown(activity, true);
        playPausePlayer(false);
        PartyRateUsDialog dialog = new PartyRateUsDialog(PartyVideoPreviewActivity.this);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                playPausePlayer(true);
            }
        });
        dialog.show();
    }
    // endregion

    // region Remove Watermark dialog
    private void showWatermarkDialog(String title) {
        // Each opening of the dialog drops the previous rewarded ad and starts a new request, so
        // the ad may still be loading when Yes is tapped.
        rewardedAd = null;
        loadRewardedAd();
        playPausePlayer(false);
        watermarkDialogBinding = androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_layout_remove_water_mark_ask, null, false);
        watermarkDialogBinding.tvDescription.setText(title);
        // The negative button reads Cancel for the default title and Skip for any other title.
        if (title.trim().equalsIgnoreCase("Watch video to remove watermark"))
            watermarkDialogBinding.tvNo.setText("Cancel");
        else
            watermarkDialogBinding.tvNo.setText("Skip");
        watermarkDialog = new Dialog(activity, R.style.MyAlertDialog);
        watermarkDialog.setContentView(watermarkDialogBinding.getRoot());
        // Not cancelable: it closes only through its own buttons or through the ad callbacks.
        watermarkDialog.setCancelable(false);
        watermarkDialog.setOnDismissListener(dialog -> {
        });

        watermarkDialogBinding.btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PartyGlobals.logAnalyticsEvent(activity,"share_screen_watermarkdialog_yes_click");

                if (PartyGlobals.isInternetConnected(activity)) {
                    // Locks all three controls so a second tap cannot start another ad. The dialog
                    // is rebuilt on the next opening, so nothing needs to unlock them.
                    watermarkDialogBinding.btnYes.setEnabled(false);
                    mClickButton = "rewardedadshow";
                    watermarkDialogBinding.tvNo.setTextColor(getResources().getColor(R.color.separator_color));
                    watermarkDialogBinding.cvNo.setClickable(false);
                    watermarkDialogBinding.ivClose.setClickable(false);

                    // An ad that has already loaded is shown at once, with callbacks that route
                    // its close to handleRewardResult and a show failure to the interstitial
                    // fallback.
                    if (null != rewardedAd && rewardedAd.isLoaded()) {
                        com.google.android.gms.ads.rewarded.RewardedAdCallback adCallback = new com.google.android.gms.ads.rewarded.RewardedAdCallback() {
                            @Override
                            public void onRewardedAdClosed() {
                                // Ad closed.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        isReturningFromReward = true;
                                        handleRewardResult();
                                    }
                                });
                            }

                            @Override
                            public void onRewardedAdFailedToShow(com.google.android.gms.ads.AdError adError) {
                                // Ad failed to display.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        rewardedAd = null;
                                        Log.e("onRewardedAdFailedTo", "onRewardedAdFailedToShow");
                                        PartyAppOpenManager.isAdSuppressed = false;
                                        mClickButton = "rewardedadshow";
                                        showInterstitialAd();
                                    }
                                });
                            }

                            @Override
                            public void onRewardedAdOpened() {
                            }

                            @Override
                            public void onUserEarnedReward(com.google.android.gms.ads.rewarded.RewardItem reward) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Log.e("onUserEarnedReward", "onUserEarnedReward");
                                        if (!isRewardEarned) {
                                            isRewardEarned = true;
                                        }
                                    }
                                });
                            }
                        };

                        // Set before showing; handleRewardResult and the failure handlers clear it
                        // again.
                        PartyAppOpenManager.isAdSuppressed = true;
                        rewardedAd.show(activity, adCallback);
                        // The watermark dialog is closed once the rewarded ad is on screen, so the
                        // interstitial fallback only runs on a show failure before this point or
                        // from the load callback.
                        if (watermarkDialog != null && watermarkDialog.isShowing()) {
                            watermarkDialog.dismiss();
                        }
                    } else {
                        // The ad is not ready. isRewardAdFailed pairs this tap with the load
                        // result. If the load already failed, the flag is true and the
                        // interstitial fallback runs now. Otherwise the flag is set, so
                        // loadRewardedAd's callback shows the ad when it loads, or falls back when
                        // it fails.
                        watermarkDialogBinding.progressBar.setVisibility(View.VISIBLE);
                        if (isRewardAdFailed) {
                            isRewardAdFailed = false;
                            Log.e("onRewardedAdFailed", "Ad failed to load..");
                            mClickButton = "rewardedadshow";
                            showInterstitialAd();
                        } else {
                            isRewardAdFailed = true;
                        }
                    }
                } else {
                    Toast.makeText(activity, "No internet connection!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        watermarkDialogBinding.cvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PartyGlobals.logAnalyticsEvent(activity,"share_screen_watermarkdialog_no_click");

                watermarkDialog.dismiss();
                // Resetting the pairing flag means a load result that arrives after the user
                // declined neither shows an ad nor starts the fallback.
                isRewardAdFailed = false;
                playPausePlayer(true);
            }
        });

        watermarkDialogBinding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PartyGlobals.logAnalyticsEvent(activity,"share_screen_watermarkdialog_close_click");

                watermarkDialog.dismiss();
                isRewardAdFailed = false;
                playPausePlayer(true);
            }
        });

        if (!isFinishing()) {
            playPausePlayer(false);
            watermarkDialog.show();
        }
    }
    // endregion

    // region Instagram
    private void onInstagramClick(View view) {
        PartyGlobals.logAnalyticsEvent(activity,"share_screen_insta_click");

        if (isProcessing) {
            PartyGlobals.playSound(activity, R.raw.button_tap);
            Animation shakeAnimation = AnimationUtils.loadAnimation(activity, R.anim.shake_error);
            binding.previewControls.progressContainer.startAnimation(shakeAnimation);
        } else {
            shareTarget = "instagram";
            PartyGlobals.playSound(activity, R.raw.button_tap);
            PartyGlobals.logAnalyticsEvent(activity, "exported_video_share_instagram");

            // Storage permission is requested first; onRequestPermissionsResult then resumes the
            // share using shareTarget.
            if (!hasPermissions(PartyGlobals.storagePermissions)) {
                androidx.core.app.ActivityCompat.requestPermissions(activity, PartyGlobals.storagePermissions, 1234);
            } else {
                if (isPackageInstalled("com.instagram.android")) {
                    //ask for crop
                    if (videoModel.getHeight() > videoModel.getWidth()) {
                        // Portrait video: if a file named fileName exists in the save directory,
                        // the feed share sends it; otherwise the crop screen opens. Landscape or
                        // square videos go to the story share.
                        if (!new File(getSaveDirectory(activity) + fileName).exists())
                            openInstaCrop();
                        else
                            shareToInstagramFeed();
                    } else
                        shareToInstagramStory();
                } else
                    PartyGlobals.showToast(activity, "Instagram not installed!");
            }
        }
    }
    // endregion

    // region WhatsApp
    private void onWhatsAppClick(View view) {
        PartyGlobals.logAnalyticsEvent(activity,"share_screen_whatsapp_click");

        if (isProcessing) {
            PartyGlobals.playSound(activity, R.raw.button_tap);
            Animation shakeAnimation = AnimationUtils.loadAnimation(activity, R.anim.shake_error);
            binding.previewControls.progressContainer.startAnimation(shakeAnimation);
        } else {
            // Remembered so the permission callback knows which share to finish.
            shareTarget = "whatsapp";
            PartyGlobals.playSound(activity, R.raw.button_tap);
            PartyGlobals.logAnalyticsEvent(activity, "exported_video_share_whatsapp");

            // Same permission gate as the other share buttons; with permission already granted the
            // share starts at once.
            if (!hasPermissions(PartyGlobals.storagePermissions)) {
                androidx.core.app.ActivityCompat.requestPermissions(activity, PartyGlobals.storagePermissions, 1234);
            } else {
                shareToApp("whatsapp");
            }
        }
    }
    // endregion

    // region Facebook
    private void onFacebookClick(View view) {
        PartyGlobals.logAnalyticsEvent(activity,"share_screen_fb_click");

        if (isProcessing) {
            PartyGlobals.playSound(activity, R.raw.button_tap);
            Animation shakeAnimation = AnimationUtils.loadAnimation(activity, R.anim.shake_error);
            binding.previewControls.progressContainer.startAnimation(shakeAnimation);
        } else {
            shareTarget = "facebook";
            PartyGlobals.playSound(activity, R.raw.button_tap);
            PartyGlobals.logAnalyticsEvent(activity, "exported_video_share_facebook");

            if (!hasPermissions(PartyGlobals.storagePermissions)) {
                androidx.core.app.ActivityCompat.requestPermissions(activity, PartyGlobals.storagePermissions, 1234);
            } else {
                shareToApp("facebook");
            }
        }
    }
    // endregion

    // region Other share
    private void onOtherShareClick(View view) {
        PartyGlobals.logAnalyticsEvent(activity,"share_screen_share_other_click");

        if (isProcessing) {
            PartyGlobals.playSound(activity, R.raw.button_tap);
            Animation shakeAnimation = AnimationUtils.loadAnimation(activity, R.anim.shake_error);
            binding.previewControls.progressContainer.startAnimation(shakeAnimation);
        } else {
            // The plain chooser target, finished by shareToApp's default branch.
            shareTarget = "other";
            PartyGlobals.logAnalyticsEvent(activity, "exported_video_share_other");
            PartyGlobals.playSound(activity, R.raw.button_tap);

            if (!hasPermissions(PartyGlobals.storagePermissions)) {
                androidx.core.app.ActivityCompat.requestPermissions(activity, PartyGlobals.storagePermissions, 1234);
            } else {
                shareToApp("other");
            }
        }
    }
    // endregion

    // region Utility Functions
    public static Uri getUriFromDisplayName(Context context, String displayName) {
        // Looks up a video in the shared MediaStore by display name and returns its content URI,
        // or null when no row matches. LIKE treats % and _ in the name as wildcards, and when
        // several rows match, the first one is used.
        Uri fileUri = null;
        String[] projection = new String[]{MediaStore.Video.Media._ID};
        String selection = MediaStore.Video.Media.DISPLAY_NAME + " LIKE ?";
        String[] selectionArgs = new String[]{displayName};
        String sortOrder = null;
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, sortOrder);
        cursor.moveToFirst();
        if (cursor.getCount() > 0) {
            int idIndex = cursor.getColumnIndex(projection[0]);
            long id = cursor.getLong(idIndex);
            cursor.close();
            // Appends the row id to the collection URI, giving the content URI of that single
            // item.
            fileUri = ContentUris.withAppendedId(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
        }
        return fileUri;
    }

    private boolean hasPermissions(String... permissions) {
        // Below API 23 permissions are granted at install time, so the check passes; it also
        // passes when the activity or the array is null. Otherwise it returns false at the first
        // permission that is not granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && activity != null && permissions != null) {
            for (String permission : permissions) {
                if (androidx.core.content.ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    private String getSaveDirectory(Context context) {
        Environment.getExternalStorageDirectory().toString();
        // Folder named by app_name_for_save at the root of external storage, created on demand.
        // The returned path ends with a separator, so callers append a file name directly.
        File path = new File(Environment.getExternalStorageDirectory().toString() + File.separator + context.getResources().getString(R.string.app_name_for_save));
        if (!path.exists()) {
            path.mkdirs();
        }
        return path.getAbsolutePath() + File.separator;
    }

    private boolean isPackageInstalled(String packagename) {
        // getApplicationInfo throws NameNotFoundException when no package with that name is
        // installed.
        try {
            activity.getPackageManager().getApplicationInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void requestNewInterstitial() {

        // Loads a fresh interstitial for the moment the share chooser returns, where
        // onActivityResult shows it. Each call replaces the earlier ad object of the chosen
        // network.
        if (PartyAppPreferences.getAdShow(activity)) {
            if (PartyAppPreferences.isGoogleInterEnabled(activity)) {
                gmsInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
                gmsInterstitial.setAdUnitId(getString(R.string.gl_PartyVideoPreviewActivity_inter));
                gmsInterstitial.setAdListener(new com.google.android.gms.ads.AdListener(){
                    @Override
                    public void onAdClosed(){
                        super.onAdClosed();
                        // Closing allows app-open ads again and restarts the timing used by the
                        // timer and showInterstitialAd.
                        PartyAppOpenManager.isAdSuppressed = false;
                        PartyAppPreferences.setLastAdDate(activity, System.currentTimeMillis());
                    }
                });
                gmsInterstitial.loadAd(new AdRequest.Builder().build());
            } else {
                // Failures while creating or loading this ad are swallowed, which leaves
                // onActivityResult with nothing to show.
                try {
                    fbInterstitial = new InterstitialAd(activity, getResources().getString(R.string.fb_PartyVideoPreviewActivity_inter));
                    InterstitialAd.InterstitialAdLoadConfigBuilder loadAdConfig = fbInterstitial.buildLoadAdConfig();
                    AbstractAdListener interstitialAdListener = new AbstractAdListener() {
                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            super.onInterstitialDismissed(ad);
                            PartyAppOpenManager.isAdSuppressed = false;
                            PartyAppPreferences.setLastAdDate(activity, System.currentTimeMillis());
                        }
                    };
                    loadAdConfig.withAdListener(interstitialAdListener);
                    fbInterstitial.loadAd(loadAdConfig.build());
                } catch (Exception ex) { }
            }
        }
    }

    private boolean isFacebookInstalled() {
        // Checks the main app first, then the lite app; either one counts. loadAndShowInterstitial
        // uses the result to pick the ad network.
        try {
            activity.getPackageManager().getApplicationInfo("com.facebook.katana", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            try {
                activity.getPackageManager().getApplicationInfo("com.facebook.lite", 0);
                return true;
            } catch (Exception err) {
            }
            return false;
        }
    }
    // endregion

    // region Native Ad
    private void loadFbNativeBanner() {
        // Instantiate a NativeBannerAd object.
        final NativeBannerAd nativeBannerAd = new NativeBannerAd(this,  getResources().getString(R.string.fb_PartyVideoPreviewActivityy_Native_banner));
        // On a load error, the banner of the same network is tried instead.
        NativeAdListener nativeAdListener = new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError error) {
                // Native ad failed to load
                loadFbBanner();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                if (nativeBannerAd != ad) {
                    // Ignores callbacks for any ad other than the one requested here.
                    return;
                }
                binding.nativeBannerAd.setVisibility(View.VISIBLE);
                // Inflate Native Banner Ad into Container
                populateNativeAd(nativeBannerAd);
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

        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    private void populateNativeAd(NativeBannerAd nativeBannerAd) {
        // Removes any earlier registration before binding new views to this ad.
        nativeBannerAd.unregisterView();

        // Create native UI using the ad metadata.
        LayoutInflater inflater = LayoutInflater.from(this);
        int heightPixels = getScreenHeight();
        int id = R.layout.fb_template_view_70;
        // Displays taller than 1280 pixels, such as a 1920 pixel one, get the larger template with
        // media; smaller ones get the compact template.
        if (heightPixels > 1280)
            id = R.layout.fb_template_view_100_media;
        LinearLayout adView = (LinearLayout) inflater.inflate(id, binding.nativeBannerAd, false);
        binding.nativeBannerAd.addView(adView);

        // Add the AdOptions view
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, binding.nativeBannerAd);
        adChoicesContainer.removeAllViews();
        // The ad choices view is inserted at index 0 after clearing the container, so only one
        // copy is present.
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView adNativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdBody = adView.findViewById(R.id.body);
        MediaView nativeAdMedia = adView.findViewById(R.id.ad_media);

        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        nativeAdCallToAction.setAllCaps(true);
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        adNativeAdTitle.setText(nativeBannerAd.getAdHeadline());
        nativeAdBody.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to allow them to be clickable.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(adNativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and call-to-action react to taps; the media view is passed separately as
        // the ad's media.
        nativeBannerAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                clickableViews);
    }

    private void loadGmsNativeAd() {
        int screenHeight = getScreenHeight();
        // Same 1280 pixel height rule as populateNativeAd, choosing between the media and compact
        // templates.
        if (screenHeight > 1280)
            binding.nativeTemplate.setTemplateType(R.layout.gnt_template_view_100_media);
        else
            binding.nativeTemplate.setTemplateType(R.layout.gnt_template_view_70);
        com.google.android.gms.ads.AdLoader.Builder builder = new com.google.android.gms.ads.AdLoader.Builder(PartyVideoPreviewActivity.this, getResources().getString(R.string.gl_PartyVideoPreviewActivityy_Native_banner));
        // The loaded ad is styled and bound by bindNativeTemplate, while the listener shows or
        // hides the template together with its separator.
        builder.forUnifiedNativeAd(nativeAd -> bindNativeTemplate(nativeAd));
        builder.withAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) { binding.nativeTemplate.setVisibility(View.GONE);binding.separator.setVisibility(View.GONE); }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                binding.nativeTemplate.setVisibility(View.VISIBLE);binding.separator.setVisibility(View.VISIBLE);
            }

        });
        com.google.android.gms.ads.AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }
    // endregion

    // region Banner Ad
    private void loadFbBanner() {

        AdView adView = new AdView(PartyVideoPreviewActivity.this, getResources().getString(R.string.fb_PartyVideoPreviewActivity_banner), AdSize.BANNER_HEIGHT_50);

        AdListener adListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                binding.separator.setVisibility(View.GONE);
                binding.adZoneLayout.removeAllViews();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                binding.separator.setVisibility(View.VISIBLE);
                // Clears the zone before adding, so a repeated load does not stack banners, and
                // hides the native template that shares this area.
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

        AdView.AdViewLoadConfigBuilder loadAdConfig = adView.buildLoadAdConfig();
        loadAdConfig.withAdListener(adListener);

        adView.loadAd(loadAdConfig.build());
    }

    private void loadGmsBanner() {

        AdRequest adRequest = new AdRequest.Builder().build();
        com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(this);
        adView.setAdUnitId(this.getString(R.string.gl_PartyVideoPreviewActivity_banner));
        adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        adView.loadAd(adRequest);

        com.google.android.gms.ads.AdListener adListener = new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                super.onAdFailedToLoad(error);
                binding.separator.setVisibility(View.GONE);
                binding.adZoneLayout.removeAllViews();
                // When the banner fails, the native template of the same network is loaded
                // instead.
                loadGmsNativeAd();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                binding.adZoneLayout.removeAllViews();
                binding.adZoneLayout.addView(adView);
                binding.separator.setVisibility(View.VISIBLE);
            }

        };

        adView.setAdListener(adListener);
    }

    private void startAdTimer() {
        // With ads off, neither banner nor timer is created, and previewTimer stays null.
        if (PartyAppPreferences.getAdShow(activity)) {
            if (PartyAppPreferences.isGoogleBannerEnabled(this)) {
                loadGmsBanner();
            } else {
                loadFbNativeBanner();
            }
            // Runs until onDestroy cancels it.
            previewTimer = new Timer("PreviewActivity");
            // First run after 500 ms, then every 500 ms, on the timer's own thread, until
            // onDestroy cancels it.
            previewTimer.schedule(adTimerTask, 500, 500);
        }
    }

    private int getScreenHeight() {
        // Height in pixels of the default display, used to choose the ad template size.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        return outMetrics.heightPixels;
    }
    // endregion

    // region Ongoing Activity
    public void runCommand() {
        // The notification reopens this activity with the same extras onCreate reads. The keys
        // "FilePath", "FileName", "video_object", "FileNameWaterMark", "duration" and
        // "commnadwatermark" must stay in step with onCreate, spelling included.
        Intent notificationIntent = new Intent(this, this.getClass());
        // Marks the reopen as coming from the notification; with SINGLE_TOP, an instance already
        // on top receives it in onNewIntent.
        notificationIntent.putExtra("isDownloadNotification", true);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        notificationIntent.putExtra("FilePath", filePath);
        notificationIntent.putExtra("FileName", fileName);
        notificationIntent.putExtra("video_object", new Gson().toJson(videoModel));
        notificationIntent.putExtra("FileNameWaterMark", watermarkFileName);
        notificationIntent.putExtra("duration", watermarkDuration);
        notificationIntent.putExtra("commnadwatermark", watermarkCommands);

        // The video id serves as request code, so each video gets its own PendingIntent.
        // CANCEL_CURRENT drops an earlier one with the same id before creating this one.
        PendingIntent pendingIntent =
                PendingIntent.getActivity(this, videoModel.getId(), notificationIntent,
                        PendingIntent.FLAG_CANCEL_CURRENT);

        // Created here before the job starts, so the statistics callback and onFfmpegFinished find
        // a builder to update.
        notificationManager = NotificationManagerCompat.from(this);
        notificationBuilder = createNotificationBuilder("downloader_channel");
        notificationBuilder.setContentIntent(pendingIntent);
        // Ongoing and not auto-cancelled while the job runs; onFfmpegFinished switches both for
        // the final state.
        notificationBuilder.setOngoing(true);
        notificationBuilder.setColor(getResources().getColor(R.color.colorPrimary));
        notificationBuilder.setAutoCancel(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            notificationBuilder.setSmallIcon(R.drawable.ic_loading);
        else
            notificationBuilder.setSmallIcon(R.drawable.ic_profile);
        notificationBuilder.setContentTitle("Crafting your video.....");
        notificationBuilder.setContentText("0%");
        notificationBuilder.setProgress(100, 0, false);
        // Posted only when the activity is in the background; on screen, the circle progress shows
        // instead.
        if (isPaused)
            notificationManager.notify(videoModel.getId(), notificationBuilder.build());

        binding.watermarkText.setEnabled(true);
        binding.previewControls.circleProgress.setProgress(0);
        mClickButton = "";
        playPausePlayer(false);
        binding.exoThumb.setVisibility(View.VISIBLE);
        binding.playVideoIcon.setVisibility(View.GONE);
        // The argument list from the intent becomes the array FFmpeg executes; it is logged in
        // full.
        String[] commands = watermarkCommands.toArray(new String[0]);
        Log.e("JsonParser : command", Arrays.toString(commands));
        binding.previewControls.progressText.setText("Removing watermark....Please wait a moment!");
        // Taps on the progress overlay only shake it; the job cannot be stopped from here.
        binding.previewControls.progressRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PartyGlobals.logAnalyticsEvent(activity,"share_screen_exoprtprocesslayout_click");

                PartyGlobals.playSound(activity, R.raw.button_tap);
                Animation shakeAnimation = AnimationUtils.loadAnimation(activity, R.anim.shake_error);
                binding.previewControls.progressContainer.startAnimation(shakeAnimation);
            }
        });
        try {
            // The log and statistics callbacks are set on the library's global Config, so they
            // apply to any FFmpeg run in the process until replaced.
            Config.enableLogCallback(message -> Log.e("mobile-ffmpeg", message.getText()));

            Config.enableStatisticsCallback(new StatisticsCallback() {
                @Override
                public void apply(Statistics newStatistics) {
                    Log.d("mobile-ffmpeg", String.format("frame: %d, time: %d", newStatistics.getVideoFrameNumber(), newStatistics.getTime()));
                    // getTime gives the encoded output time in milliseconds. The percent is time *
                    // 100 / watermarkDuration, rounded half up to no decimals: 15000 of 60000
                    // gives 25, and 12345 of 60000 gives 20.575, shown as 21.
                    int timeInMilliseconds = newStatistics.getTime();
                    if ((timeInMilliseconds > 0) && (watermarkDuration != 0)) {
                        String completePercentageStr = new BigDecimal(timeInMilliseconds).multiply(new BigDecimal(100))
                                .divide(new BigDecimal(watermarkDuration), 0, BigDecimal.ROUND_HALF_UP).toString();
                        // In the background the notification shows the percent. In the foreground,
                        // each update cancels all of this app's notifications.
                        if (isPaused) {
                            notificationBuilder.setContentText(completePercentageStr + "%");
                            notificationBuilder.setProgress(100, Integer.parseInt(completePercentageStr), false);
                            notificationManager.notify(videoModel.getId(), notificationBuilder.build());
                        } else
                            notificationManager.cancelAll();
                        // The circle only takes values 6 to 99. Lower values leave the 5 set by
                        // the delayed handler in place, and 100 or more is left for
                        // onFfmpegFinished, which resets the circle to 0.
                        if (Integer.parseInt(completePercentageStr) > 5 && Integer.parseInt(completePercentageStr) < 100)
                            binding.previewControls.circleProgress.setProgress(Integer.parseInt(completePercentageStr));
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Hides the buffering spinner once encoding reports progress.
                                if (binding.progressBar.getVisibility() == View.VISIBLE)
                                    binding.progressBar.setVisibility(View.GONE);
                            }
                        });
                        Log.i("FFMPEG>>>", String.format("Encoding video: %% %s", completePercentageStr));
                    }
                }
            });
            // From here on, every share, exit and tap handler treats the job as running.
            isProcessing = true;
            playPausePlayer(false);

            binding.exportVideoLayout.rootLayout.setVisibility(View.GONE);
            Handler handler = new Handler();
            // After 5 seconds the circle shows 5, giving visible progress before the statistics
            // pass 5 percent.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.previewControls.circleProgress.setProgress(5);
                }
            }, 5000);
            Handler handler1 = new Handler();
            // The progress overlay appears 500 ms after the start.
            handler1.postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.previewControls.progressRoot.setVisibility(View.VISIBLE);
                }
            }, 500);
            // Runs asynchronously. The returned id lets the exit dialogs cancel the job, and the
            // callback passes the return code to onFfmpegFinished.
            executionId = FFmpeg.executeAsync(commands, (executionId, returnCode) -> onFfmpegFinished(executionId, returnCode));
        } catch (Exception ex) {
            Log.e("ExecutionalFailed>>>>", Log.getStackTraceString(ex));
        }
    }

    private androidx.core.app.NotificationCompat.Builder createNotificationBuilder(String channelId) {
        // Channels exist from API 26 on. The channel is registered with low importance on every
        // run using the same id, and older versions do not use the id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(R.string.app_name);
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel mChannel = new NotificationChannel(channelId, name, importance);
            mChannel.setLightColor(Color.RED);
            // VISIBILITY_PRIVATE hides the notification content on a secure lock screen.
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (mNotificationManager != null) {
                mNotificationManager.createNotificationChannel(mChannel);
            }
        }

        return new androidx.core.app.NotificationCompat.Builder(this, channelId);
    }
    // endregion

    private void onFfmpegFinished(long executionId, int returnCode) {
        // Three outcomes: success switches the preview to the new file, while cancel and any other
        // code restore the original file. Each outcome updates or clears the notification
        // depending on isPaused.
        if (returnCode == Config.RETURN_CODE_SUCCESS) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    binding.playVideoIcon.setVisibility(View.VISIBLE);
                    binding.watermarkText.setVisibility(View.GONE);
                    // Broadcasts the output path with isRemoveWatermark true to any receiver
                    // registered for this action.
                    Intent intent = new Intent("com.welvanor.party.activity.BR_REMOVE_WATERMARK");
                    intent.putExtra("isRemoveWatermark", true);
                    intent.putExtra("filepath", watermarkFileName);
                    sendBroadcast(intent);
                    // Deletes the watermarked copy from the save directory and then the original
                    // input file, rescanning each path so media listings drop it.
                    File deleteMe = new File(getSaveDirectory(activity) +
                            fileName);
                    if (deleteMe.exists()) {
                        deleteMe.delete();
                        PartyGlobals.scanMediaFile(activity, deleteMe);
                    }
                    File deleteTempFile = new File(originalFilePath);
                    if (deleteTempFile.exists()) {
                        deleteTempFile.delete();
                        PartyGlobals.scanMediaFile(activity, deleteTempFile);
                    }
                    binding.previewControls.progressRoot.setVisibility(View.GONE);
                    binding.previewControls.circleProgress.setProgress(0);
                    // MINI_KIND requests a reduced-size frame of the new file, which onResume
                    // displays.
                    thumbnail = ThumbnailUtils.createVideoThumbnail(watermarkFileName,
                            MediaStore.Images.Thumbnails.MINI_KIND);
                    playbackPosition = 0;
                    // Cleared before initPlayer, so playPausePlayer(true) inside it is allowed to
                    // start playback.
                    isProcessing = false;
                    releasePlayer();
                    // releasePlayer set player to null, so initPlayer builds a new player and sets
                    // filePath to the output; later shares therefore send the file without the
                    // watermark.
                    initPlayer(watermarkFileName);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // When paused, the same notification id turns into a finished
                            // notification that opens this screen when tapped and is dismissible;
                            // in the foreground all notifications are cleared.
                            if (isPaused) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                                    notificationBuilder.setSmallIcon(R.drawable.ic_baseline_check_24);
                                else
                                    notificationBuilder.setSmallIcon(R.drawable.ic_profile);
                                notificationBuilder.setColor(getResources().getColor(R.color.green_dark));
                                notificationBuilder.setOngoing(false);
                                notificationBuilder.setAutoCancel(true);
                                notificationBuilder.setContentTitle("Wow, your video is Ready!");
                                notificationBuilder.setContentText("Tap here to watch.");
                                notificationBuilder.setProgress(0, 0, false);
                                notificationManager.notify(videoModel.getId(), notificationBuilder.build());
                            } else {
                                notificationManager.cancelAll();                            }
                        }
                    }, 20);

                }
            });
        } else if (returnCode == Config.RETURN_CODE_CANCEL) {
            // Reached after an exit dialog cancelled the job; playback returns to the original
            // file.
            isProcessing = false;
            Log.e("mobile-ffmpeg", "Command execution cancelled by user.");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    releasePlayer();
                    initPlayer(filePath);
                    isProcessing = false;
                    binding.playVideoIcon.setVisibility(View.VISIBLE);
                    binding.previewControls.progressRoot.setVisibility(View.GONE);
                    binding.previewControls.circleProgress.setProgress(0);
                }
            });
            // When paused, posts the cancelled state and then clears all of this app's
            // notifications straight after it.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isPaused) {
                        notificationBuilder.setOngoing(false);
                        notificationBuilder.setAutoCancel(true);
                        notificationBuilder.setContentTitle("Remove Watermark Cancel");
                        notificationBuilder.setContentText(videoModel.getTitle());
                        notificationBuilder.setProgress(0, 0, false);
                        notificationManager.notify(videoModel.getId(), notificationBuilder.build());
                        notificationManager.cancelAll();
                    }
                }
            }, 100);

        } else {
            // Any other return code counts as failure: a toast, the original file back in the
            // player and, when paused, a failed notification.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PartyGlobals.showToast(activity,"Something went wrong!");
                    releasePlayer();
                    initPlayer(filePath);
                    isProcessing = false;
                    binding.playVideoIcon.setVisibility(View.VISIBLE);
                    binding.previewControls.progressRoot.setVisibility(View.GONE);
                    binding.previewControls.circleProgress.setProgress(0);
                    if (isPaused) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            notificationBuilder.setSmallIcon(R.drawable.ic_close_2);
                        } else {
                            notificationBuilder.setSmallIcon(R.drawable.ic_profile);                        }
                        notificationBuilder.setColor(getResources().getColor(R.color.colorPrimary));
                        notificationBuilder.setOngoing(false);
                        notificationBuilder.setAutoCancel(true);
                        notificationBuilder.setContentTitle("Failed to Craft Video");
                        notificationBuilder.setContentText(videoModel.getTitle());
                        notificationBuilder.setProgress(0, 0, false);
                        notificationManager.notify(videoModel.getId(), notificationBuilder.build());
                    } else {
                        notificationManager.cancelAll();                    }

                }
            });
        }
    }

    /**
     * Receiver for the crop screen's result, created and registered in onCreate.
     */
    private BroadcastReceiver instaCropReceiver;
    /**
     * Set when a rewarded ad closes, so that the next onResume does not restart playback.
     */
    private boolean isReturningFromReward = false;


    @SuppressLint("SetTextI18n")
    private void openInstaCrop() {
        // Pauses the preview and opens the crop screen with the current file, model and name. Its
        // result comes back through instaCropReceiver, not onActivityResult.
        playPausePlayer(false);
        PartyGlobals.logAnalyticsEvent(activity,"share_screen_crop_insta_dialog");

        Intent instaCropIntent = new Intent(activity, PartyInstaCropVideoActivity.class);
        instaCropIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        instaCropIntent.putExtra("FilePath", filePath);
        instaCropIntent.putExtra("video_object", new Gson().toJson(videoModel));
        instaCropIntent.putExtra("FileName", fileName);
        startActivity(instaCropIntent);
    }

    private void playPausePlayer(boolean isToPlay) {
        if (null != player) {
            // A play request is honored when no job runs, or while the watermark or reward dialog
            // is showing; otherwise it falls through to the pause branch.
            if (isToPlay && (!isProcessing || (null != watermarkDialog && watermarkDialog.isShowing()) || (null != rewardDialog && rewardDialog.isShowing()))) {
                binding.exoThumb.setVisibility(View.GONE);
                // Resumes from the saved position, which is 0 after a loop or a successful run.
                player.seekTo(playbackPosition);
                player.setPlayWhenReady(true);
                player.getPlaybackState();
                binding.playVideoIcon.setVisibility(View.GONE);
                binding.progressBar.setVisibility(View.GONE);
            } else {
                try {
                    // Saves the position for the next play. On IllegalStateException the read is
                    // retried at most twice and the first positive value is kept, while any other
                    // exception leaves the old value in place.
                    playbackPosition = player.getCurrentPosition();
                } catch (Exception e) {
                    if (e instanceof IllegalStateException) {
                        boolean readFlag = true;
                        boolean positionRead = false;
                        for (int i = 0; i < 2; i++) {
                            if(readFlag) {
                                playbackPosition = player.getCurrentPosition();
                                if(playbackPosition > 0) {
                                    positionRead = true;
                                    readFlag = false;
                                }
                            } else {
                                if(positionRead)
                                    break;
                                else
                                    throw e;
                            }
                        }
                    }
                }
                player.setPlayWhenReady(false);
                player.getPlaybackState();
                // During a job the play icon stays hidden beneath the progress overlay.
                if (!isProcessing) {
                    binding.playVideoIcon.setVisibility(View.VISIBLE);
                } else {
                    binding.playVideoIcon.setVisibility(View.GONE);
                }
            }
        }
    }

    private void releasePlayer() {

        // Stores the position with the same retry as playPausePlayer, then releases the player and
        // sets it and the source to null, so initPlayer builds a new one.
        if (null != player) {
            try {
                playbackPosition = player.getCurrentPosition();
            } catch (Exception e) {
                if(e instanceof IllegalStateException) {
                    boolean readFlag = true;
                    boolean positionRead = false;
                    for (int i = 0; i < 2; i++) {
                        if(readFlag) {
                            playbackPosition = player.getCurrentPosition();
                            if(playbackPosition > 0) {
                                positionRead = true;
                                readFlag = false;
                            }
                        } else {
                            if(positionRead)
                                break;
                            else
                                throw e;
                        }
                    }
                }
            }
            player.release();
            player = null;
            mediaSource = null;
            Log.i("Player>>>", "Player released");
        }

        if (null != adsLoader) {
            this.releaseAdsLoader();
        }
    }

    private void releaseAdsLoader() {
        if (adsLoader != null) {
            adsLoader.release();
            adsLoader = null;

            FrameLayout overlayFrameLayout = playerView.getOverlayFrameLayout();
            // requireNonNull throws if the player view has no overlay frame.
            Objects.requireNonNull(overlayFrameLayout).removeAllViews();
        }
    }

    private void shareToInstagramStory() {
        // Shares only while on screen and no app-open ad is showing; otherwise shareToStory is
        // recorded and onResume retries it.
        if (!PartyAppOpenManager.isAdShowing && !isPaused) {
            PartyGlobals.logAnalyticsEvent(activity,"share_screen_share_to_story");
            // Preloads the interstitial that onActivityResult shows when the chooser returns with
            // request code 100.
            requestNewInterstitial();

            File mediaFile = new File(filePath);
            Intent onInstaIntent = new Intent();
            onInstaIntent.setType("video/*");
            onInstaIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            onInstaIntent.setAction(Intent.ACTION_SEND);
            // The file is sent as a content URI from this app's FileProvider with authority
            // packageName.provider. getUriForFile throws if the path lies outside the directories
            // that provider exposes.
            onInstaIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, getPackageName() + ".provider", mediaFile));
            mClickButton = "";
            // setPackage limits the chooser to that single app.
            onInstaIntent.setPackage("com.instagram.android");
            PartyAppOpenManager.isAdEnabled = false;
            startActivityForResult(Intent.createChooser(onInstaIntent, activity.getResources().getString(R.string.app_name)), 100);
        } else {
            mClickButton = "shareToStory";
        }
    }

    private void shareToInstagramFeed() {
        if (!PartyAppOpenManager.isAdShowing && !isPaused) {
            requestNewInterstitial();
            // Unlike the story share, sends the copy named fileName from the save directory rather
            // than filePath.
            File mediaFile = new File(getSaveDirectory(activity) + fileName);
            Intent onInstaIntent = new Intent();
            onInstaIntent.setType("video/*");
            onInstaIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            onInstaIntent.setAction(Intent.ACTION_SEND);
            onInstaIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, getPackageName() + ".provider", mediaFile));
            mClickButton = "";
            onInstaIntent.setPackage("com.instagram.android");
            PartyAppOpenManager.isAdEnabled = false;
            startActivityForResult(Intent.createChooser(onInstaIntent, activity.getResources().getString(R.string.app_name)), 100);
        } else {
            mClickButton = "shareToFeeds";
        }
    }

    /**
     * Sends filePath through a chooser, restricted to the target app for whatsapp and facebook,
     * while any other value opens the unrestricted chooser. When the target app is missing, only a
     * toast is shown.
     */
    private void shareToApp(String app) {
        PartyGlobals.logAnalyticsEvent(activity,"share_screen_sahre_file_video");

        requestNewInterstitial();
        File mediaFile = new File(filePath);

        Intent intent = new Intent();
        intent.setType("video/*");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, getPackageName() + ".provider", mediaFile));

        switch (app) {
            case "whatsapp":
                if (isPackageInstalled("com.whatsapp")) {
                    intent.setPackage("com.whatsapp");
                    PartyAppOpenManager.isAdEnabled = false;
                    activity.startActivityForResult(Intent.createChooser(intent, activity.getResources().getString(R.string.app_name)), 100);
                } else
                    PartyGlobals.showToast(activity, "Whatsapp not installed!");
                break;
            case "facebook":
                // Only the main Facebook package is checked here, not the lite one.
                if (isPackageInstalled("com.facebook.katana")) {
                    intent.setPackage("com.facebook.katana");
                    PartyAppOpenManager.isAdEnabled = false;
                    activity.startActivityForResult(Intent.createChooser(intent, activity.getResources().getString(R.string.app_name)), 100);
                } else
                    PartyGlobals.showToast(activity, "Facebook not installed!");
                break;
            default:
                PartyAppOpenManager.isAdEnabled = false;
                activity.startActivityForResult(Intent.createChooser(intent, activity.getResources().getString(R.string.app_name)), 100);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code of every share chooser. The interstitial preloaded by
        // requestNewInterstitial is shown, the Google Mobile Ads one first, without the time check
        // that showInterstitialAd applies; the last ad time is then updated.
        if (requestCode == 100) {
            if (null != gmsInterstitial && gmsInterstitial.isLoaded()) {
                PartyAppOpenManager.isAdSuppressed = true;
                gmsInterstitial.show();

                PartyAppPreferences.setLastAdDate(activity, System.currentTimeMillis());
            } else if (fbInterstitial != null && fbInterstitial.isAdLoaded()) {
                PartyAppOpenManager.isAdSuppressed = true;
                fbInterstitial.show();

                PartyAppPreferences.setLastAdDate(activity, System.currentTimeMillis());
            }
        }
    }

    private void bindNativeTemplate(com.google.android.gms.ads.formats.UnifiedNativeAd nativeAd) {
        // Applies the shared style holder to the template view and then binds the ad to it.
        PartyNativeAds holder = new PartyNativeAds.Holder().getInstance();
        binding.nativeTemplate.setStyles(holder);
        binding.nativeTemplate.setNativeAd(nativeAd);
    }

    /**
     * Fallback when no rewarded ad can be shown: loads a fresh interstitial and opens the reward
     * dialog once it closes or fails. With ads disabled, the reward dialog opens directly.
     * Facebook is used only when Google interstitials are off and its app is installed; otherwise
     * Google.
     */
    private void loadAndShowInterstitial() {
        if (PartyAppPreferences.getAdShow(activity)) {
            if (!PartyAppPreferences.isGoogleInterEnabled(activity) && isFacebookInstalled()) {
                runOnUiThread(() -> {
                    loadFbInterstitial();
                });
            } else {
                // The ad object is built here and loaded on the UI thread by loadGmsInterstitial.
                com.google.android.gms.ads.InterstitialAd interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
                interstitialAd.setAdUnitId(getString(R.string.gl_PartyVideoPreviewActivity_inter));
                runOnUiThread(() -> {
                    loadGmsInterstitial(interstitialAd);
                });
            }
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    isInterstitialLoading = false;
                    PartyAppOpenManager.isAdSuppressed = false;
                    try {
                        if (watermarkDialog != null && watermarkDialog.isShowing()) {
                            watermarkDialog.dismiss();
                            PartyAppOpenManager.isAdSuppressed = false;
                            showRewardDialog();
                        }
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        // give up waiting for the interstitial after five seconds
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("newinter ", "5secover");
                        // isInterstitialLoading still being true after 5 s means no load result
                        // arrived. The reward dialog opens anyway, and a later load result finds
                        // the watermark dialog gone and does not show the ad.
                        if (isInterstitialLoading && watermarkDialog != null && watermarkDialog.isShowing()) {
                            watermarkDialog.dismiss();
                            showRewardDialog();
                        }
                    }
                });
            }
        }, 5000);
    }

    private void loadGmsInterstitial(com.google.android.gms.ads.InterstitialAd iad) {
        Log.e("newinter ", "newinter");

        // Marks the load as outstanding for the five second check in loadAndShowInterstitial.
        isInterstitialLoading = true;
        iad.loadAd(new AdRequest.Builder().build());
        iad.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                isInterstitialLoading = false;
                Log.e("newinter ", "onAdLoaded");

                // Shown only while the user is still in the watermark flow.
                if (watermarkDialog != null && watermarkDialog.isShowing()) {
                    PartyAppOpenManager.isAdSuppressed = true;
                    iad.show();
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isInterstitialLoading = false;
                        Log.e("newinter ", "onAdFailedToLoad");
                        if (watermarkDialog != null && watermarkDialog.isShowing()) {
                            watermarkDialog.dismiss();
                            showRewardDialog();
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
                        isInterstitialLoading = false;
                        Log.e("newinter ", "onAdClosed");
                        if (watermarkDialog != null && watermarkDialog.isShowing()) {
                            watermarkDialog.dismiss();
                            PartyAppOpenManager.isAdSuppressed = false;
                            showRewardDialog();
                        }
                    }
                });
            }
        });
    }

    /**
     * Pairs the Yes tap with the rewarded load result. True means one side has already happened (a
     * tap before the load finished, or a load failure before the tap) and is waiting for the
     * other.
     */
    private boolean isRewardAdFailed = false;


    private void loadGmsShareInterstitial() {

        // Relies on gmsShareInterstitial having been built by loadShareInterstitial just before.
        gmsShareInterstitial.loadAd(new AdRequest.Builder().build());

        gmsShareInterstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                PartyAppOpenManager.isAdSuppressed = false;
                // A close during the watermark flow leads to the reward dialog; any other close
                // finishes the stored exit action.
                if (watermarkDialog != null && watermarkDialog.isShowing()) {
                    watermarkDialog.dismiss();
                    showRewardDialog();
                } else
                    handleExitAction();
            }

        });
    }

    /**
     * True while a fallback interstitial load is outstanding.
     */
    private boolean isInterstitialLoading = false;

    private void loadFbInterstitial() {
        // A new ad object for each call, captured by its listener so onAdLoaded can show it.
        InterstitialAd interstitialAd = new InterstitialAd(activity, getResources().getString(R.string.fb_PartyVideoPreviewActivity_inter));

        InterstitialAd.InterstitialAdLoadConfigBuilder loadAdConfig = interstitialAd.buildLoadAdConfig();
        AbstractAdListener interstitialAdListener = new AbstractAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                super.onAdLoaded(ad);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isInterstitialLoading = false;
                        if (null != watermarkDialog && watermarkDialog.isShowing()) {
                            PartyAppOpenManager.isAdSuppressed = true;
                            interstitialAd.show();
                        }
                    }
                });
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                super.onError(ad, adError);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isInterstitialLoading = false;
                        if (null != watermarkDialog && watermarkDialog.isShowing()) {
                            watermarkDialog.dismiss();
                            showRewardDialog();
                        }
                    }
                });
            }

            /**
             * Interstitial ad closed.
             */
            @Override
            public void onInterstitialDismissed(Ad ad) {
                super.onInterstitialDismissed(ad);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isInterstitialLoading = false;
                        PartyAppOpenManager.isAdSuppressed = false;
                        try {
                            if(null != watermarkDialog && watermarkDialog.isShowing()) {
                                watermarkDialog.dismiss();
                                PartyAppOpenManager.isAdSuppressed = false;
                                showRewardDialog();
                            }
                        } catch (Exception ex) {
                        }
                    }
                });
            }

        };
        isInterstitialLoading = true;
        loadAdConfig.withAdListener(interstitialAdListener);
        interstitialAd.loadAd(loadAdConfig.build());
    }


    private void loadInterstitialForShare() {
        // Same close routing as loadGmsShareInterstitial, for the Facebook share interstitial
        // built in loadShareInterstitial.
        InterstitialAd.InterstitialAdLoadConfigBuilder loadAdConfig = fbShareInterstitial.buildLoadAdConfig();
        AbstractAdListener interstitialAdListener = new AbstractAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                super.onInterstitialDismissed(ad);
                PartyAppOpenManager.isAdSuppressed = false;
                if (watermarkDialog != null && watermarkDialog.isShowing()) {
                    watermarkDialog.dismiss();
                    showRewardDialog();
                } else
                    handleExitAction();
            }

        };
        loadAdConfig.withAdListener(interstitialAdListener);
        fbShareInterstitial.loadAd(loadAdConfig.build());
    }

    private void loadShareInterstitial() {
        Runnable runnable;
        // Called from the timer thread. It builds a new share interstitial for the enabled network
        // there and posts the load to the UI thread.
        if (!PartyAppPreferences.isGoogleInterEnabled(activity)) {
            fbShareInterstitial = new InterstitialAd(activity, activity.getResources().getString(R.string.fb_Party_share_inter));

            runnable = () -> {
                loadInterstitialForShare();
            };
        } else {
            gmsShareInterstitial = new com.google.android.gms.ads.InterstitialAd(activity);
            gmsShareInterstitial.setAdUnitId(activity.getString(R.string.gl_Party_share_inter));
            runnable = () -> {
                loadGmsShareInterstitial();
            };
        }

        runOnUiThread(runnable);
    }


    private void loadRewardedAd() {
        // Clears the pairing flag before each request, so only a tap made after this load started
        // counts.
        isRewardAdFailed = false;
        rewardedAd = new com.google.android.gms.ads.rewarded.RewardedAd(this, getString(R.string.gl_rewarded_remove_watermark));
        rewardedAdCallback = new com.google.android.gms.ads.rewarded.RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
                // Ad successfully loaded.
                Log.e("onRewardedAdLoaded ", "Ad successfully loaded.");

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (rewardedAd != null && rewardedAd.isLoaded()) {
                            // The user tapped Yes while the ad was still loading, so it is shown
                            // now, with the same close and failure routing as the direct path.
                            if (isRewardAdFailed) {
                                isRewardAdFailed = false;
                                com.google.android.gms.ads.rewarded.RewardedAdCallback adCallback = new com.google.android.gms.ads.rewarded.RewardedAdCallback() {
                                    @Override
                                    public void onUserEarnedReward(com.google.android.gms.ads.rewarded.RewardItem reward) {
                                        if (!isRewardEarned) {
                                            isRewardEarned = true;
                                        }
                                    }

                                    @Override
                                    public void onRewardedAdOpened() {
                                    }

                                    @Override
                                    public void onRewardedAdFailedToShow(com.google.android.gms.ads.AdError adError) {
                                        // Ad failed to display.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                rewardedAd = null;
                                                PartyAppOpenManager.isAdSuppressed = false;
                                                mClickButton = "rewardedadshow";
                                                showInterstitialAd();
                                            }
                                        });

                                    }

                                    @Override
                                    public void onRewardedAdClosed() {
                                        // Ad closed.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                isReturningFromReward = true;
                                                handleRewardResult();
                                            }
                                        });
                                    }
                                };
                                PartyAppOpenManager.isAdSuppressed = true;
                                rewardedAd.show(activity, adCallback);
                            }
                        }
                    }
                });
            }

            @Override
            public void onRewardedAdFailedToLoad(LoadAdError adError) {
                // Ad failed to load.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        rewardedAd = null;
                        // If the user has already tapped Yes, the interstitial fallback runs;
                        // otherwise the failure is remembered for when the tap comes.
                        if (isRewardAdFailed) {
                            Log.e("onRewardedAdFailed", " isbuttenclicked");
                            mClickButton = "rewardedadshow";
                            isRewardAdFailed = false;
                            showInterstitialAd();
                        } else {
                            Log.e("onRewardedAdFailed ", "isRewardAdFailedToLoad");
                            isRewardAdFailed = true;
                        }
                    }
                });
            }
        };

        rewardedAd.loadAd(new AdRequest.Builder().build(), rewardedAdCallback);
    }


    private void handleRewardResult() {
        // A shown rewarded ad cannot be reused, and app-open ads are allowed again.
        rewardedAd = null;
        PartyAppOpenManager.isAdSuppressed = false;
        // isRewardEarned is only ever set to true, never cleared. The reward dialog, and
        // through its animation the FFmpeg run, starts only when a reward callback fired before
        // the ad closed.
        if (isRewardEarned) {
            binding.watermarkText.setVisibility(View.GONE);
            mClickButton = "rewardedadshow";
            showRewardDialog();
        } else {
            // No reward: the flow ends and the watermark dialog closes if it is still visible;
            // playback is not resumed here.
            isReturningFromReward = false;
            if (watermarkDialog != null && watermarkDialog.isShowing()) {
                watermarkDialog.dismiss();
            }
        }
    }
}
