/*
 * Plays one locally saved video, named by the "FilePath" intent extra, in an ExoPlayer with no
 * on-screen controller, and lets the user share or delete that file while ads are shown around it.
 * onCreate wires the taps, builds the player through initPlayer and prepareMediaSource, then
 * starts an ad chain in loadAds. The player is released on every pause and rebuilt on each later
 * resume, and lastPosition carries the playback position across that gap. Sharing loads an
 * interstitial and opens a chooser with request code 100, and onActivityResult shows whichever
 * interstitial has loaded by the time the user returns. A successful delete removes the file,
 * sends a broadcast and leaves the screen.
 */
package com.welvanor.party.party_activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.ads.AdsLoader;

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
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.LoadAdError;
import com.welvanor.party.PartyMyApplication;
import com.welvanor.party.binding.AbstractAlertDialogBinding;
import com.welvanor.party.binding.VideoPlayerBaseBinding;
import com.welvanor.party.party_globals.PartyGlobals;
import com.welvanor.party.party_nativeAdTemplates.PartyNativeAds;
import com.welvanor.party.party_utils.PartyAppOpenManager;
import com.welvanor.party.party_utils.PartyAppPreferences;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import party.lyrical.ly.video.status.maker.R;

public class PartyPlayMyVideoActivity extends AppCompatActivity {

    /**
     * Null from releasePlayer until the next initPlayer, so every use outside initPlayer and
     * prepareMediaSource checks it first.
     */
    private SimpleExoPlayer player;
    private PlayerView playerView;
    private com.google.android.gms.ads.AdView bannerAdView;
    /**
     * Used both as a java.io.File path for sharing and deleting and, through Uri.parse, as the
     * media Uri for playback.
     */
    private String filePath;
    private DataSource.Factory dataSourceFactory;
    private VideoPlayerBaseBinding binding;
    private Activity activity;
    /**
     * Playback position in milliseconds, saved when pausing or releasing and sought to on every
     * play request. It is reset to 0 when playback ends, so the video restarts from the beginning.
     */
    private long lastPosition = 0;
    private InterstitialAd facebookInterstitialAd;
    private com.google.android.gms.ads.InterstitialAd admobInterstitialAd;
    /**
     * onCreate already builds the player, so the first onResume must skip initPlayer; each later
     * resume follows an onPause that released the player, so it rebuilds it.
     */
    private boolean firstResume = true;
    /**
     * Gates tap-to-toggle in onPlayPauseClicked and is set to true again each time the player
     * reaches STATE_READY.
     */
    private boolean controlsEnabled = true;
    /**
     * Set to "resume" on the first resume and left unchanged after that, because of the isEmpty
     * check in onResume.
     */
    String lastEvent = "";

    private MediaSource mediaSource;
    private AdsLoader adsLoader;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 100 is the request code shareVideo passes to the chooser, so the interstitial
        // appears when the user comes back from sharing. AdMob is tried first, and the Facebook ad
        // is shown only if no loaded AdMob ad exists.
        if (requestCode == 100) {
            if (admobInterstitialAd != null && admobInterstitialAd.isLoaded()) {
                // Suppression is raised before showing and cleared only by the dismissal listeners
                // in loadShareInterstitial.
                PartyAppOpenManager.isAdSuppressed = true;
                admobInterstitialAd.show();
            } else if (facebookInterstitialAd != null && facebookInterstitialAd.isAdLoaded()) {
                PartyAppOpenManager.isAdSuppressed = true;
                facebookInterstitialAd.show();
            }
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_play_my_video);
        activity = this;
        // Must be set before initPlayer, because prepareMediaSource builds the media source from
        // this factory.
        dataSourceFactory = createDataSourceFactory();
        playerView = binding.exoPlayerVideoDetail;
        binding.ibBack.setOnClickListener(this::onBackButtonClicked);
        // Read before initPlayer, which parses it at once. If the extra is missing, the null path
        // makes Uri.parse throw in prepareMediaSource.
        filePath = getIntent().getStringExtra("FilePath");
        binding.llDelete.setVisibility(View.VISIBLE);
        // The whole main view acts as the play/pause control, since initPlayer turns the player's
        // own controller off.
        binding.viewMain.setOnClickListener(this::onPlayPauseClicked);
        binding.llShare.setOnClickListener(this::shareVideo);
        binding.llDelete.setOnClickListener(this::showDeleteDialog);
        initPlayer();
        loadAds();
    }

    /**
     * Creates a data source factory from the application instance.
     *
     * @return A data source factory instance.
     */
    private DataSource.Factory createDataSourceFactory() {
        // Built once in onCreate and reused for every media source prepareMediaSource creates
        // after a resume.
        return PartyMyApplication.getInstance().buildDataSourceFactory(null);
    }

    /**
     * Handles the back button click event.
     */
    private void onBackButtonClicked(View view) {
        PartyGlobals.playSound(activity, R.raw.button_tap);
        onBackPressed();
    }

    /**
     * Handles the play/pause button click event.
     */
    private void onPlayPauseClicked(View view) {
        if (controlsEnabled && player != null) {
            // Inverts the current intent to play. For example, a tap while playing
            // (getPlayWhenReady true) calls playPausePlayer(false), which records the position and
            // shows the play icon.
            playPausePlayer(!player.getPlayWhenReady());
        }
    }

    /**
     * Toggles between play and pause states of the player.
     *
     * @param play If true, starts the player; otherwise, pauses it.
     */
    private void playPausePlayer(boolean play) {
        // The play branch passes lastPosition back to the player, so the pause branch must record
        // getCurrentPosition before pausing. The play icon is visible only while paused.
        if (player != null) {
            if (play) {
                // After a rebuild the new player starts at 0, so this seek restores the saved
                // spot. For example, a pause at 12000 ms stores 12000, and the next play seeks
                // back to 12000.
                player.seekTo(lastPosition);
                player.setPlayWhenReady(true);
                player.getPlaybackState();
                binding.ivPlayVideo.setVisibility(View.GONE);
            } else {
                lastPosition = player.getCurrentPosition();
                player.setPlayWhenReady(false);
                player.getPlaybackState();
                binding.ivPlayVideo.setVisibility(View.VISIBLE);
            }
            // Hidden in both branches; the state listener shows it again only if the player then
            // buffers while meant to play.
            binding.progressBarExoplayer.setVisibility(View.GONE);
        }
    }

    /**
     * Shares the video at the specified file path.
     */
    private void shareVideo(View view) {
        PartyGlobals.playSound(activity, R.raw.water);
        // Loading starts before the chooser opens, so the ad has the whole time the chooser is up
        // to load before onActivityResult tries to show it.
        loadShareInterstitial();

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Sharing by " + activity.getResources().getString(R.string.app_name));
        shareIntent.setType("video/*");

        File file = new File(filePath);
        // The authority is the package name plus ".provider" and must match a FileProvider
        // declared with that authority, with the file under its configured paths. Otherwise
        // getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);

        // Lowered before the chooser opens, so the flag is already false by the time this activity
        // goes to the background.
        PartyAppOpenManager.isAdEnabled = false;

        // The result comes back to onActivityResult with request code 100, whatever the user picks
        // in the chooser.
        activity.startActivityForResult(Intent.createChooser(shareIntent, activity.getResources().getString(R.string.app_name)), 100);
    }


    /**
     * Shows a delete dialog for video deletion confirmation.
     */
    private void showDeleteDialog(View v) {
        PartyGlobals.playSound(activity, R.raw.button_tap);
        // Pausing first stores lastPosition, so onDeleteDialogDismissed can resume from the same
        // frame if the file is kept.
        playPausePlayer(false);
        final Dialog deleteDialog = new Dialog(activity, R.style.MyAlertDialog);
        AbstractAlertDialogBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_delete_screen, null, false);
        deleteDialog.setCancelable(true);
        deleteDialog.setContentView(dialogBinding.getRoot());

        if (!deleteDialog.isShowing()) {
            deleteDialog.show();
        }

        // Text is set after show(); the bound views still update on screen.
        dialogBinding.tvAlert.setText("Delete");
        dialogBinding.tvTitle.setText("Do you want to delete this video?");

        // Setting any listener, even null, makes the card clickable, so taps on it are consumed
        // instead of reaching frameLayout, which dismisses the dialog.
        dialogBinding.layoutMain.setOnClickListener(null);
        dialogBinding.frameLayout.setOnClickListener(view1 -> deleteDialog.dismiss());

        // Runs for every way the dialog closes: Yes, No, the close icon, a tap outside the card,
        // or back, since the dialog is cancelable.
        deleteDialog.setOnDismissListener(dialog -> onDeleteDialogDismissed(dialog));

        // Yes deletes the file; No and the close icon only dismiss, which triggers the dismiss
        // listener to resume playback.
        dialogBinding.tvYes.setOnClickListener(view -> deleteVideo(deleteDialog, view));
        dialogBinding.tvNo.setOnClickListener(view -> dismissDeleteDialog(deleteDialog, view));
        dialogBinding.ivClose.setOnClickListener(view -> dismissDialogOnTap(deleteDialog, view));
    }

    private void dismissDeleteDialog(Dialog deleteDialog, View view) {
        PartyGlobals.playSound(activity, R.raw.button_tap);
        deleteDialog.dismiss();
    }

    private void dismissDialogOnTap(Dialog deleteDialog, View view) {
        PartyGlobals.playSound(activity, R.raw.button_tap);
        deleteDialog.dismiss();
    }

    /**
     * Handles actions when the delete dialog is dismissed.
     */
    private void onDeleteDialogDismissed(DialogInterface dialog) {
        File deleteFile = new File(filePath);
        // Existence decides whether playback resumes. After a successful delete the file is gone
        // and nothing restarts, while a cancel or a failed delete plays on from lastPosition.
        if (deleteFile.exists()) {
            playPausePlayer(true);
        }
    }

    /**
     * Deletes the video file and handles its result.
     */
    private void deleteVideo(Dialog deleteDialog, View v) {
        PartyGlobals.playSound(activity, R.raw.button_tap);
        File deleteFile = new File(filePath);
        // File.delete reports failure as false instead of throwing, for example when the file is
        // already gone or cannot be removed.
        boolean deleted = deleteFile.delete();
        // Dismissed before the screen finishes, so its window is not left behind. A file that
        // could not be deleted plays on.
        deleteDialog.dismiss();
        if (!deleted) {
            Toast.makeText(activity, "Failed to delete!", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(activity, "Deleted successfully!", Toast.LENGTH_SHORT).show();

        PartyGlobals.scanMediaFile(activity, deleteFile);
        // The broadcast carries only this action string and no extras, so receivers learn that a
        // delete happened but not which file.
        Intent intent = new Intent("com.welvanor.party.activity.BR_DELETE_VIDEO");
        activity.sendBroadcast(intent);
        // By this point the dismiss listener has already run and found no file, so the player is
        // not restarted before the screen closes.
        onBackPressed();
    }

    /**
     * Releases the ads loader.
     */
    private void releaseAdsLoader() {
        if (adsLoader != null) {
            adsLoader.release();
            adsLoader = null;
            // requireNonNull makes a missing overlay frame fail loudly instead of being skipped
            // silently.
            Objects.requireNonNull(playerView.getOverlayFrameLayout()).removeAllViews();
        }
    }

    /**
     * Releases the player.
     */
    private void releasePlayer() {
        if (player != null) {
            // Saved before release so the rebuild in onResume can seek back. For example, leaving
            // at 30500 ms resumes at 30500 ms.
            lastPosition = player.getCurrentPosition();
            player.release();
            player = null;
            // Cleared with the player so prepareMediaSource always builds a fresh source for the
            // next player.
            mediaSource = null;
            Log.i("Player>>>", "Player released");
        }

        if (adsLoader != null) {
            releaseAdsLoader();
        }
    }

    /**
     * Loads native ads from AdMob.
     */
    private void loadAdmobNativeBanner() {
        // The threshold is in raw pixels. A 1920 px tall screen gets the larger media template,
        // and a 1280 px screen, being not greater, gets the compact one.
        int screenHeight = getScreenHeight();
        if (screenHeight > 1280) {
            binding.nativeTemplate.setTemplateType(R.layout.gnt_template_view_100_media);
        } else {
            binding.nativeTemplate.setTemplateType(R.layout.gnt_template_view_70);
        }

        // Reached only as the fallback from loadAdmobBanner's failure callback, so it runs only
        // when Google banners are preferred.
        com.google.android.gms.ads.AdLoader.Builder builder = new com.google.android.gms.ads.AdLoader.Builder(this, getResources().getString(R.string.gl_PartyPlayMyVideoActivityy_Native_banner));
        builder.forUnifiedNativeAd(this::bindNativeAd);
        builder.withAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // The last step in the Google chain; on failure the whole ad area is hidden and
                // nothing else is tried.
                binding.nativeTemplate.setVisibility(View.GONE);
                binding.adContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Makes the container visible again, since the banner's failure handler hid it
                // before falling back here.
                binding.nativeTemplate.setVisibility(View.VISIBLE);
                binding.adContainer.setVisibility(View.VISIBLE);
            }
        });

        com.google.android.gms.ads.AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Binds the provided native ad to the UI.
     */
    private void bindNativeAd(UnifiedNativeAd ad) {
        // Styles are applied before setNativeAd, so the ad is bound into an already styled
        // template.
        PartyNativeAds myTemplate = new PartyNativeAds.Holder().getInstance();
        binding.nativeTemplate.setStyles(myTemplate);
        binding.nativeTemplate.setNativeAd(ad);
    }


    /**
     * Loads banner ads from AdMob.
     */
    private void loadAdmobBanner() {
        // First step of the Google chain: a standard banner, with the native template as its
        // fallback on failure.
        AdRequest adRequest = new AdRequest.Builder().build();
        com.google.android.gms.ads.AdView admobBannerView = new com.google.android.gms.ads.AdView(this);
        admobBannerView.setAdUnitId(getString(R.string.gl_PartyPlayMyVideoActivity_banner));
        admobBannerView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        admobBannerView.loadAd(adRequest);

        admobBannerView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                binding.adContainer.setVisibility(View.GONE);
                // Clears any earlier banner view before the native template takes over the same ad
                // container.
                binding.adZone.removeAllViews();
                loadAdmobNativeBanner();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The banner view is added only once it has loaded. The zone is emptied first so
                // it never holds two banner views.
                binding.adZone.removeAllViews();
                binding.adZone.addView(admobBannerView);
                binding.adContainer.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Loads Facebook native ads.
     */
    private void loadFacebookNativeBanner() {
        // First step of the Facebook chain: a native banner, with a standard Facebook banner as
        // its fallback on error.
        final NativeBannerAd nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.fb_PartyPlayMyVideoActivityy_Native_banner));
        NativeAdListener listener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Ad media downloaded
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // The fallback banner has no further fallback of its own.
                loadFacebookBanner();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores callbacks for any ad object other than the one created in this call.
                if (nativeBannerAd != ad) {
                    return;
                }
                binding.nativeBannerAdContainer.setVisibility(View.VISIBLE);
                inflateFacebookNativeAd(nativeBannerAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged
            }
        };

        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(listener).build());
    }

    /**
     * Loads Facebook banner ads.
     */
    private void loadFacebookBanner() {
        // Unlike the fully qualified Google AdView above, the imported AdView and AdSize here are
        // from the Facebook ads library.
        AdView adView = new AdView(this, getResources().getString(R.string.fb_PartyPlayMyVideoActivity_banner), AdSize.BANNER_HEIGHT_50);
        AdListener listener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // End of the Facebook chain; on failure the ad area is hidden.
                binding.adContainer.setVisibility(View.GONE);
                binding.adZone.removeAllViews();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                binding.adContainer.setVisibility(View.VISIBLE);
                binding.adZone.removeAllViews();
                binding.adZone.addView(adView);
                binding.adZone.setVisibility(View.VISIBLE);
                // The Google native template shares the ad container, so it is hidden to leave
                // only this banner visible.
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

        adView.loadAd(adView.buildLoadAdConfig().withAdListener(listener).build());
    }


    /**
     * Loads ads based on user preferences and availability.
     */
    private void loadAds() {
        // No ad is requested when getAdShow is false. Otherwise the Google-banner preference picks
        // which of the two fallback chains runs.
        if (PartyAppPreferences.getAdShow(activity)) {
            boolean isGoogleBannerEnabled = PartyAppPreferences.isGoogleBannerEnabled(this);
            if (isGoogleBannerEnabled) {
                loadAdmobBanner();
            } else {
                loadFacebookNativeBanner();
            }
        }
    }

    /**
     * Retrieves the screen height in pixels.
     *
     * @return The screen height in pixels.
     */
    private int getScreenHeight() {
        WindowManager wm = getWindowManager();
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        // Height in the current orientation, read in pixels and not dp. The same device can
        // therefore pick different templates in portrait and landscape.
        return metrics.heightPixels;
    }

    /**
     * Inflates the Facebook native ad layout.
     */
    private void inflateFacebookNativeAd(NativeBannerAd nativeBannerAd) {
        // Detaches the ad from any view it was bound to earlier before it is bound to the new
        // layout below.
        nativeBannerAd.unregisterView();

        LayoutInflater inflater = LayoutInflater.from(this);
        int screenHeight = getScreenHeight();
        // Same 1280 px rule as loadAdmobNativeBanner, so both networks choose matching template
        // sizes.
        int layoutResId = screenHeight > 1280 ? R.layout.fb_template_view_100_media : R.layout.fb_template_view_70;

        LinearLayout adView = (LinearLayout) inflater.inflate(layoutResId, binding.nativeBannerAdContainer, false);
        binding.nativeBannerAdContainer.addView(adView);

        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, binding.nativeBannerAdContainer);
        adChoicesContainer.removeAllViews();
        // Index 0 puts the ad-options icon first inside its container, after any earlier children
        // have been removed.
        adChoicesContainer.addView(adOptionsView, 0);

        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView bodyTextView = adView.findViewById(R.id.body);
        MediaView nativeAdMedia = adView.findViewById(R.id.ad_media);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        nativeAdCallToAction.setAllCaps(true);
        // INVISIBLE, unlike GONE, keeps the button's space, so the layout does not shift when
        // there is no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdHeadline());
        bodyTextView.setText(nativeBannerAd.getSponsoredTranslation());

        // Only the title and the call-to-action button respond to taps; the body and media view
        // are passed without being clickable.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        nativeBannerAd.registerViewForInteraction(adView, nativeAdMedia, clickableViews);
    }

    /**
     * Builds and configures a player only when none exists, but prepares a new media source on
     * every call. A resume therefore always starts from a fresh source.
     */
    private void initPlayer() {
        if (player == null) {
            player = new SimpleExoPlayer.Builder(activity).build();
            playerView.setPlayer(player);
            playerView.setBackgroundColor(Color.BLACK);
            // The built-in controls are off; play and pause are driven only by taps on viewMain.
            playerView.setUseController(false);

            // Of these callbacks, only onPlayerStateChanged does any work; every other one just
            // calls the interface default.
            player.addListener(new Player.EventListener() {
                @Override
                public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
                    Player.EventListener.super.onPlayWhenReadyChanged(playWhenReady, reason);
                }

                @Override
                public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
                    Player.EventListener.super.onShuffleModeEnabledChanged(shuffleModeEnabled);
                }

                @Override
                public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
                    Player.EventListener.super.onPositionDiscontinuity(oldPosition, newPosition, reason);
                }

                @Override
                public void onEvents(Player player, Player.Events events) {
                    Player.EventListener.super.onEvents(player, events);
                }

                @Override
                public void onIsLoadingChanged(boolean isLoading) {
                    Player.EventListener.super.onIsLoadingChanged(isLoading);
                }

                @Override
                public void onRepeatModeChanged(int repeatMode) {
                    Player.EventListener.super.onRepeatModeChanged(repeatMode);
                }

                @Override
                public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
                    Player.EventListener.super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason);
                }

                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    // On end, lastPosition is reset to 0 before play is requested, so the video
                    // loops from its start instead of seeking to the end again.
                    if (playbackState == Player.STATE_ENDED) {
                        binding.progressBarExoplayer.setVisibility(View.GONE);
                        lastPosition = 0;
                        playPausePlayer(true);
                    } else if (playbackState == Player.STATE_BUFFERING) {
                        // The spinner shows only while buffering with play intended. Buffering
                        // while paused keeps it hidden.
                        if (playWhenReady) {
                            binding.progressBarExoplayer.setVisibility(View.VISIBLE);
                        } else {
                            binding.progressBarExoplayer.setVisibility(View.GONE);
                        }
                    } else if (playbackState == Player.STATE_READY) {
                        binding.progressBarExoplayer.setVisibility(View.GONE);
                        binding.ivPlayVideo.setVisibility(View.GONE);
                        // Reaching READY also hides the play icon, so a resume after a rebuild
                        // shows a playing state.
                        controlsEnabled = true;
                    } else if (playbackState == Player.STATE_IDLE) {
                        binding.progressBarExoplayer.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
                    Player.EventListener.super.onMediaMetadataChanged(mediaMetadata);
                }

                @Override
                public void onTimelineChanged(Timeline timeline, int reason) {
                    Player.EventListener.super.onTimelineChanged(timeline, reason);
                }

                @Override
                public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
                    Player.EventListener.super.onTimelineChanged(timeline, manifest, reason);
                }

                @Override
                public void onIsPlayingChanged(boolean isPlaying) {
                    Player.EventListener.super.onIsPlayingChanged(isPlaying);
                }

                @Override
                public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
                    Player.EventListener.super.onTracksChanged(trackGroups, trackSelections);
                }

                @Override
                public void onStaticMetadataChanged(List metadataList) {
                    Player.EventListener.super.onStaticMetadataChanged(metadataList);
                }

                @Override
                public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
                    Player.EventListener.super.onPlaybackParametersChanged(playbackParameters);
                }

                @Override
                public void onPlayerError(ExoPlaybackException error) {
                    Player.EventListener.super.onPlayerError(error);
                }

                @Override
                public void onPlaybackStateChanged(int state) {
                    Player.EventListener.super.onPlaybackStateChanged(state);
                }

                @Override
                public void onSeekProcessed() {
                    Player.EventListener.super.onSeekProcessed();
                }

                @Override
                public void onPositionDiscontinuity(int reason) {
                    Player.EventListener.super.onPositionDiscontinuity(reason);
                }

                @Override
                public void onLoadingChanged(boolean isLoading) {
                    Player.EventListener.super.onLoadingChanged(isLoading);
                }

                @Override
                public void onMediaItemTransition(MediaItem mediaItem, int reason) {
                    Player.EventListener.super.onMediaItemTransition(mediaItem, reason);
                }

                @Override
                public void onAvailableCommandsChanged(Player.Commands availableCommands) {
                    Player.EventListener.super.onAvailableCommandsChanged(availableCommands);
                }
            });

            // Runs only for a new player and before prepareMediaSource, so the seek to
            // lastPosition and the play request are stored and take effect once the source is
            // prepared.
            playPausePlayer(true);
        }

        prepareMediaSource();
    }

    /**
     * Prepares the media source for playing the video.
     */
    private void prepareMediaSource() {
        Uri mediaUri = Uri.parse(filePath);
        // ProgressiveMediaSource suits a single container file such as a saved video, read through
        // the shared data source factory.
        mediaSource = new com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaUri);
        // The position is kept, so the seek to lastPosition made before holds.
        player.prepare(mediaSource, false, false);
    }


    /**
     * Lifecycle method called when the activity is destroyed.
     * Release any resources and clean up.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Exceptions from destroying ads are swallowed so that releasePlayer below still runs.
        try {
            if (bannerAdView != null) {
                bannerAdView.destroy();
            }
            if (facebookInterstitialAd != null) {
                facebookInterstitialAd.destroy();
                facebookInterstitialAd = null;
            }
        } catch (Exception ignored) {
        }

        releasePlayer();

    }

    /**
     * Lifecycle method called when the activity is paused.
     * Pause any ongoing operations.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // The player is released on every pause, not only on destroy, so this activity never keeps
        // a decoder while in the background; onResume rebuilds it.
        releasePlayer();

        if (bannerAdView != null) {
            bannerAdView.pause();
        }
    }

    /**
     * Lifecycle method called when the activity is resumed.
     * Resume any paused operations.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!firstResume) {
            // Rebuilds the player that onPause released, resuming at the saved lastPosition.
            initPlayer();
        } else {
            firstResume = false;
        }
        if (bannerAdView != null) {
            bannerAdView.resume();
        }
        // initPlayer has already requested playback, so the play icon is hidden to match.
        binding.ivPlayVideo.setVisibility(View.GONE);
        if (lastEvent.isEmpty()) {
            lastEvent = "resume";
        }
    }

    /**
     * Loads one interstitial per call, either Google or Facebook depending on the stored
     * preference, and only when ads are enabled. Each call replaces the previous ad of that
     * network.
     */
    public void loadShareInterstitial() {
        if (PartyAppPreferences.getAdShow(activity)) {
            if (!PartyAppPreferences.isGoogleInterEnabled(activity)) {
                try {
                    // Each share builds a new interstitial; the previous one is destroyed first.
                    if (facebookInterstitialAd != null) facebookInterstitialAd.destroy();
                    facebookInterstitialAd = new InterstitialAd(activity, getResources().getString(R.string.fb_Party_share_inter));
                    InterstitialAd.InterstitialAdLoadConfigBuilder loadAdConfig = facebookInterstitialAd.buildLoadAdConfig();
                    loadAdConfig.withAdListener(new AbstractAdListener() {
                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            super.onInterstitialDismissed(ad);
                            PartyAppOpenManager.isAdSuppressed = false;
                        }
                    });
                    facebookInterstitialAd.loadAd(loadAdConfig.build());
                } catch (Exception ignored) {
                }
            } else {
                // A new AdMob interstitial is created on every share, replacing the reference
                // onActivityResult checks.
                admobInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
                admobInterstitialAd.setAdUnitId(getString(R.string.gl_Party_share_inter));
                admobInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        PartyAppOpenManager.isAdSuppressed = false;
                    }
                });
                admobInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        }
    }
}
