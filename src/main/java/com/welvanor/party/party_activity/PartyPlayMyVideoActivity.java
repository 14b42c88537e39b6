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

import c.c.b.c.a1;
import c.c.b.c.a3.l_2;
import c.c.b.c.b3.p;
import c.c.b.c.k2;
import c.c.b.c.m1;
import c.c.b.c.m2;
import c.c.b.c.n1;
import c.c.b.c.v1;
import c.c.b.c.x1;
import c.c.b.c.y2.f0;
import c.c.b.c.y2.t0;
import c.c.b.c.y2.v0.d_2;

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
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.e_2;
import com.google.android.gms.ads.f_2;
import com.google.android.gms.ads.formats.k_2;
import com.google.android.gms.ads.h_2;
import com.google.android.gms.ads.m_2;
import com.google.android.gms.ads.n;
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

    private k2 player;
    private PlayerView playerView;
    private h_2 bannerAdView;
    private String filePath;
    private p.a_2 dataSourceFactory;
    private VideoPlayerBaseBinding binding;
    private Activity activity;
    private long lastPosition = 0;
    private InterstitialAd facebookInterstitialAd;
    private m_2 admobInterstitialAd;
    private boolean firstResume = true;
    private boolean controlsEnabled = true;
    String lastEvent = "";

    private f0 mediaSource;
    private d_2 adsLoader;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 100 is the request code the share chooser is started with in shareVideo, so the
        // interstitial appears only after the user returns from the share sheet. AdMob wins when
        // both ads are loaded.
        if (requestCode == 100) {
            if (admobInterstitialAd != null && admobInterstitialAd.b()) {
                // Suppression is raised before showing and cleared only by the dismissal listeners
                // in requestNewInterstitial2.
                PartyAppOpenManager.isAdSuppressed = true;
                admobInterstitialAd.i();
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
        dataSourceFactory = createDataSourceFactory();
        playerView = binding.exoPlayerVideoDetail;
        binding.ibBack.setOnClickListener(this::onBackButtonClicked);
        filePath = getIntent().getStringExtra("FilePath");
        binding.llDelete.setVisibility(View.VISIBLE);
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
    private p.a_2 createDataSourceFactory() {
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
        // Taps are ignored while the player is released, between onPause and the next onResume.
        if (controlsEnabled && player != null) {
            playPausePlayer(!player.X());
        }
    }

    /**
     * Toggles between play and pause states of the player.
     *
     * @param play If true, starts the player; otherwise, pauses it.
     */
    private void playPausePlayer(boolean play) {
        // The play branch passes lastPosition back to the player, so the pause branch must record
        // getCurrentPosition before pausing. The delete icon is visible only while paused.
        if (player != null) {
            if (play) {
                player.f(lastPosition);
                player.k0(true);
                player.Q();
                binding.ivDelete.setVisibility(View.GONE);
            } else {
                lastPosition = player.getCurrentPosition();
                player.k0(false);
                player.Q();
                binding.ivDelete.setVisibility(View.VISIBLE);
            }
            binding.progressBarExoplayer.setVisibility(View.GONE);
        }
    }

    /**
     * Shares the video at the specified file path.
     */
    private void shareVideo(View view) {
        PartyGlobals.playSound(activity, R.raw.water);
        // The interstitial is requested before the chooser opens so it can load while the share
        // sheet is on screen; onActivityResult shows it if it has loaded by then.
        requestNewInterstitial2();

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Sharing by " + activity.getResources().getString(R.string.app_name));
        shareIntent.setType("video/*");

        File file = new File(filePath);
        // The authority must match the FileProvider declared for this package. getUriForFile
        // throws IllegalArgumentException for a file outside its configured paths, and new File
        // throws NullPointerException if the "FilePath" extra was absent.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);

        // Nothing in this class sets this back to true.
        PartyAppOpenManager.isAdEnabled = false;

        activity.startActivityForResult(Intent.createChooser(shareIntent, activity.getResources().getString(R.string.app_name)), 100);
    }


    /**
     * Shows a delete dialog for video deletion confirmation.
     */
    private void showDeleteDialog(View v) {
        PartyGlobals.playSound(activity, R.raw.button_tap);
        // Pausing first stores the current position, so closing the dialog without deleting
        // resumes from the same point.
        playPausePlayer(false);
        final Dialog deleteDialog = new Dialog(activity, R.style.MyAlertDialog);
        AbstractAlertDialogBinding binding1 = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_delete_screen, null, false);
        deleteDialog.setCancelable(true);
        deleteDialog.setContentView(binding1.getRoot());

        if (!deleteDialog.isShowing()) {
            deleteDialog.show();
        }

        binding1.textOne.setText("Delete");
        binding1.textThree.setText("Do you want to delete this video?");

        // Setting any listener, even null, makes the card clickable, so taps on it are consumed
        // instead of reaching frameContainer, which dismisses the dialog.
        binding1.primaryCard.setOnClickListener(null);
        binding1.frameContainer.setOnClickListener(view1 -> deleteDialog.dismiss());

        // Every dismissal path ends here. Playback resumes only if the file still exists, so after
        // deleteVideo the player stays stopped.
        deleteDialog.setOnDismissListener(dialog -> onDeleteDialogDismissed(dialog));

        binding1.textFour.setOnClickListener(this::deleteVideo);
        binding1.textTwo.setOnClickListener(view -> dismissDeleteDialog(deleteDialog, view));
        binding1.logoImage.setOnClickListener(view -> dismissDialogOnTap(deleteDialog, view));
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
        if (deleteFile.exists()) {
            playPausePlayer(true);
        }
    }

    /**
     * Deletes the video file and handles its result.
     */
    private void deleteVideo(View v) {
        PartyGlobals.playSound(activity, R.raw.button_tap);
        File deleteFile = new File(filePath);
        deleteFile.delete();
        Toast.makeText(activity, "Deleted successfully!", Toast.LENGTH_SHORT).show();

        PartyGlobals.scanMediaFile(activity, deleteFile);
        // The action string must equal the one the receiving side registers for, or the delete
        // notification is silently lost.
        Intent intent = new Intent("com.welvanor.party.activity.BR_DELETE_VIDEO");
        activity.sendBroadcast(intent);
        onBackPressed();
    }

    /**
     * Releases the ads loader.
     */
    private void releaseAdsLoader() {
        if (adsLoader != null) {
            adsLoader.a();
            adsLoader = null;
            // requireNonNull throws if the player view has no overlay frame.
            Objects.requireNonNull(playerView.getOverlayFrameLayout()).removeAllViews();
        }
    }

    /**
     * Releases the player.
     */
    private void releasePlayer() {
        if (player != null) {
            // The position is saved before release so the player rebuilt in onResume restarts
            // where it stopped. A second call, from onDestroy after onPause, does nothing because
            // player is nulled.
            lastPosition = player.getCurrentPosition();
            player.M0();
            player = null;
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
        int screenHeight = getScreenHeight();
        // Heights are physical pixels: a 1920-pixel screen gets the media template, while exactly
        // 1280 gets the compact one. inflateFacebookNativeAd uses the same cutoff.
        if (screenHeight > 1280) {
            binding.nativeTemplate.setTemplateType(R.layout.gnt_template_view_100_media);
        } else {
            binding.nativeTemplate.setTemplateType(R.layout.gnt_template_view_70);
        }

        com.google.android.gms.ads.d_2.a_2 builder = new com.google.android.gms.ads.d_2.a_2(this, getResources().getString(R.string.gl_PartyPlayMyVideoActivityy_Native_banner));
        builder.e(this::bindNativeAd);
        // This is the last step of the AdMob chain (banner, then native), so a failure hides the
        // whole ad area.
        builder.f(new c_2() {
            @Override
            public void I(n adError) {
                binding.nativeTemplate.setVisibility(View.GONE);
                binding.adContainer.setVisibility(View.GONE);
            }

            @Override
            public void O() {
                super.O();
                binding.nativeTemplate.setVisibility(View.VISIBLE);
                binding.adContainer.setVisibility(View.VISIBLE);
            }
        });

        com.google.android.gms.ads.d_2 adLoader = builder.a();
        adLoader.a(new e_2.a_2().d());
    }

    /**
     * Binds the provided native ad to the UI.
     */
    private void bindNativeAd(k_2 ad) {
        PartyNativeAds myTemplate = new PartyNativeAds.Holder().getInstance();
        binding.nativeTemplate.setStyles(myTemplate);
        binding.nativeTemplate.setNativeAd(ad);
    }


    /**
     * Loads banner ads from AdMob.
     */
    private void loadAdmobBanner() {
        e_2 adRequest = new e_2.a_2().d();
        h_2 admobBannerView = new h_2(this);
        admobBannerView.setAdUnitId(getString(R.string.gl_PartyPlayMyVideoActivity_banner));
        admobBannerView.setAdSize(f_2.m);
        admobBannerView.b(adRequest);

        admobBannerView.setAdListener(new c_2() {
            @Override
            public void I(n adError) {
                super.I(adError);
                binding.adContainer.setVisibility(View.GONE);
                // A failed AdMob banner falls back to the AdMob native template, never to
                // Facebook.
                binding.adZone.removeAllViews();
                loadAdmobNativeBanner();
            }

            @Override
            public void O() {
                super.O();
                // The zone is cleared first so it only ever holds one banner view.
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
        final NativeBannerAd nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.fb_PartyPlayMyVideoActivityy_Native_banner));
        NativeAdListener listener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Ad media downloaded
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // A failed Facebook native ad falls back to the Facebook banner, the last step of
                // that chain.
                loadFacebookBanner();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Callbacks for any other ad object are ignored.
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
        AdView adView = new AdView(this, getResources().getString(R.string.fb_PartyPlayMyVideoActivity_banner), AdSize.BANNER_HEIGHT_50);
        AdListener listener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                binding.adContainer.setVisibility(View.GONE);
                binding.adZone.removeAllViews();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                binding.adContainer.setVisibility(View.VISIBLE);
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

        adView.loadAd(adView.buildLoadAdConfig().withAdListener(listener).build());
    }


    /**
     * Loads ads based on user preferences and availability.
     */
    private void loadAds() {
        // Exactly one network's fallback chain runs per screen, chosen by the Google banner
        // preference.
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
        return metrics.heightPixels;
    }

    /**
     * Inflates the Facebook native ad layout.
     */
    private void inflateFacebookNativeAd(NativeBannerAd nativeBannerAd) {
        // Any earlier view registration is cleared before a new layout is bound to the same ad.
        nativeBannerAd.unregisterView();

        LayoutInflater inflater = LayoutInflater.from(this);
        int screenHeight = getScreenHeight();
        int layoutResId = screenHeight > 1280 ? R.layout.fb_template_view_100_media : R.layout.fb_template_view_70;

        // Both templates must have a LinearLayout root and contain every id looked up below, or
        // this throws.
        LinearLayout adView = (LinearLayout) inflater.inflate(layoutResId, binding.nativeBannerAdContainer, false);
        binding.nativeBannerAdContainer.addView(adView);

        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, binding.nativeBannerAdContainer);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView bodyTextView = adView.findViewById(R.id.body);
        MediaView nativeAdMedia = adView.findViewById(R.id.ad_media);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        nativeAdCallToAction.setAllCaps(true);
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdHeadline());
        bodyTextView.setText(nativeBannerAd.getSponsoredTranslation());

        // Only the title and call-to-action respond to taps; the body and AdChoices area do not.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        nativeBannerAd.registerViewForInteraction(adView, nativeAdMedia, clickableViews);
    }

    private void initPlayer() {
        // The player is built once per create or resume cycle, but the media source is prepared on
        // every call, so the player must exist before prepareMediaSource runs.
        if (player == null) {
            player = new k2.b_2(activity).x();
            playerView.setPlayer(player);
            playerView.setBackgroundColor(Color.BLACK);
            // The built-in controller is hidden; play and pause go through taps on viewMain
            // instead.
            playerView.setUseController(false);

            player.e0(new x1.c_2() {
                @Override
                public void Z(boolean playWhenReady, int playbackState) {
                    x1.c_2.super.Z(playWhenReady, playbackState);
                }

                @Override
                public void C(boolean isLoading) {
                    x1.c_2.super.C(isLoading);
                }

                @Override
                public void e(x1.f_2 oldPosition, x1.f_2 newPosition, int reason) {
                    x1.c_2.super.e(oldPosition, newPosition, reason);
                }

                @Override
                public void E(x1 player, x1.d_2 events) {
                    x1.c_2.super.E(player, events);
                }

                @Override
                public void q(boolean isShuffling) {
                    x1.c_2.super.q(isShuffling);
                }

                @Override
                public void J0(int reason) {
                    x1.c_2.super.J0(reason);
                }

                @Override
                public void f(int repeatMode) {
                    x1.c_2.super.f(repeatMode);
                }

                @Override
                public void H(boolean playWhenReady, int playbackState) {
                    // Playback states: 1 idle, 2 buffering, 3 ready, 4 ended
                    if (playbackState == 4) {
                        binding.progressBarExoplayer.setVisibility(View.GONE);
                        // On end the position is reset to 0 and playback restarts, so the video
                        // loops.
                        lastPosition = 0;
                        playPausePlayer(true);
                    } else if (playbackState == 2) {
                        if (playWhenReady) {
                            binding.progressBarExoplayer.setVisibility(View.GONE);
                        } else {
                            binding.progressBarExoplayer.setVisibility(View.VISIBLE);
                        }
                    } else if (playbackState == 3) {
                        binding.progressBarExoplayer.setVisibility(View.GONE);
                        binding.ivDelete.setVisibility(View.GONE);
                        // controlsEnabled starts true and nothing here clears it, so reaching
                        // ready never blocks taps.
                        controlsEnabled = true;
                    } else if (playbackState == 1) {
                        binding.progressBarExoplayer.setVisibility(View.GONE);
                    }
                }

                @Override
                public void z(n1 error) {
                    x1.c_2.super.z(error);
                }

                @Override
                public void v(m2 timeline, int reason) {
                    x1.c_2.super.v(timeline, reason);
                }

                @Override
                public void M(m2 timeline, Object manifest, int reason) {
                    x1.c_2.super.M(timeline, manifest, reason);
                }

                @Override
                public void l0(boolean isLoading) {
                    x1.c_2.super.l0(isLoading);
                }

                @Override
                public void b0(t0 trackGroups, l_2 trackSelections) {
                    x1.c_2.super.b0(trackGroups, trackSelections);
                }

                @Override
                public void l(List cues) {
                    x1.c_2.super.l(cues);
                }

                @Override
                public void d(v1 playbackParameters) {
                    x1.c_2.super.d(playbackParameters);
                }

                @Override
                public void n(a1 playbackParameters) {
                    x1.c_2.super.n(playbackParameters);
                }

                @Override
                public void x(int shuffleModeEnabled) {
                    x1.c_2.super.x(shuffleModeEnabled);
                }

                @Override
                public void s() {
                    x1.c_2.super.s();
                }

                @Override
                public void h(int playbackState) {
                    x1.c_2.super.h(playbackState);
                }

                @Override
                public void g(boolean isPlaying) {
                    x1.c_2.super.g(isPlaying);
                }

                @Override
                public void O(m1 timing, int reason) {
                    x1.c_2.super.O(timing, reason);
                }

                @Override
                public void t(x1.b_2 events) {
                    x1.c_2.super.t(events);
                }
            });

            playPausePlayer(true);
        }

        prepareMediaSource();
    }

    /**
     * Prepares the media source for playing the video.
     */
    private void prepareMediaSource() {
        // A bare path parses to a Uri without a scheme. A null filePath throws here.
        Uri mediaUri = Uri.parse(filePath);
        mediaSource = new c.c.b.c.y2.k0.b_2(dataSourceFactory).a(mediaUri);
        player.L0(mediaSource, true, false);
    }


    /**
     * Lifecycle method called when the activity is destroyed.
     * Release any resources and clean up.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ad teardown errors are swallowed so releasePlayer still runs.
        try {
            if (bannerAdView != null) {
                bannerAdView.a();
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
        releasePlayer();

        if (bannerAdView != null) {
            bannerAdView.c();
        }
    }

    /**
     * Lifecycle method called when the activity is resumed.
     * Resume any paused operations.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The first resume follows onCreate, which already built the player. Later resumes must
        // rebuild it because onPause released it.
        if (!firstResume) {
            initPlayer();
        } else {
            firstResume = false;
        }
        if (bannerAdView != null) {
            bannerAdView.d();
        }
        binding.ivDelete.setVisibility(View.GONE);
        // This is set once, on the first resume only.
        if (lastEvent.isEmpty()) {
            lastEvent = "resume";
        }
    }

    public void requestNewInterstitial2() {
        if (PartyAppPreferences.getAdShow(activity)) {
            if (!PartyAppPreferences.isGoogleInterEnabled(activity)) {
                try {
                    // Each share builds a new interstitial and replaces the previous reference.
                    facebookInterstitialAd = new InterstitialAd(activity, getResources().getString(R.string.fb_Party_share_inter));
                    InterstitialAd.InterstitialAdLoadConfigBuilder loadAdConfig = facebookInterstitialAd.buildLoadAdConfig();
                    loadAdConfig.withAdListener(new AbstractAdListener() {
                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            super.onInterstitialDismissed(ad);
                            // This lifts the suppression set in onActivityResult before the ad was
                            // shown.
                            PartyAppOpenManager.isAdSuppressed = false;
                        }
                    });
                    facebookInterstitialAd.loadAd(loadAdConfig.build());
                } catch (Exception ignored) {
                }
            } else {
                admobInterstitialAd = new m_2(this);
                admobInterstitialAd.f(getString(R.string.gl_Party_share_inter));
                admobInterstitialAd.d(new c_2() {
                    @Override
                    public void C() {
                        super.C();
                        PartyAppOpenManager.isAdSuppressed = false;
                    }
                });
                admobInterstitialAd.c(new e_2.a_2().d());
            }
        }
    }
}
