/*
 * Runs a two-page dashboard of status media, with a Recent page and a Downloaded page, along with
 * its multi-select toolbar actions and its ads. Selection state is spread over two lists (one per
 * page), a static count, and static flags on the two adapters. The toolbar handlers copy Recent
 * items into an app folder on external storage, share either list through a FileProvider, or
 * delete Downloaded files after a confirmation dialog, and then reset that state and reload the
 * fragments. A 500 ms timer starts loading an interstitial when the ad interval is nearly over.
 * Back presses go through showInterstitialAd, which either shows a loaded ad and waits for it to
 * be dismissed, or calls proceedAfterAd at once. Banner loading tries one format and falls back to
 * another when it fails.
 */
package com.welvanor.party.party_activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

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
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.welvanor.party.binding.AbstractConfirmDialogBinding;
import com.welvanor.party.binding.EditorBaseBinding;
import com.welvanor.party.adapter.DashboardPagerAdapter;
import com.welvanor.party.adapter.DownloadedStatusAdapter;
import com.welvanor.party.adapter.NewImagesVideosAdapter;
import com.welvanor.party.fragment.DownloadedFragment;
import com.welvanor.party.fragment.NewStatusFragment;
import com.welvanor.party.party_globals.PartyGlobals;
import com.welvanor.party.party_model.PartyStickerInfo;
import com.welvanor.party.party_nativeAdTemplates.PartyNativeAds;
import com.welvanor.party.party_utils.PartyAppOpenManager;
import com.welvanor.party.party_utils.PartyAppPreferences;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import party.lyrical.ly.video.status.maker.R;

public class PartyDashboardSDActivity extends AppCompatActivity {

    /**
     * Generated binding for activity_dashboard_sd, set in onCreate and read by the handlers, so
     * none of them can run before onCreate.
     */
    EditorBaseBinding binding;
    /**
     * The same object as this, assigned in onCreate; the timer task, ad loaders and toasts use it
     * as their Context.
     */
    Activity activity;
    /**
     * Static count shared by every instance. Select-all sets it to the list size, clearing resets
     * it to 0, and turnOnMultipleNew adds one. onShareClicked starts the share only when it is
     * above 0.
     */
    public static int selectedCount;
    public TextView tvSelectedCount;

    private InterstitialAd interstitialAd;
    private com.google.android.gms.ads.InterstitialAd gmsInterstitialAd;
    /**
     * Item index sent as the Position extra when proceedAfterAd opens PartyVideoSliderActivity.
     */
    public int clickPosition = 0;
    /**
     * When this equals OpenFile (ignoring case), proceedAfterAd opens the slider and then resets
     * it to empty.
     */
    public String strClickButton = "";
    private com.google.android.gms.ads.AdView bannerAdView;
    private Timer adTimer;
    private InterstitialAd shareInterstitialAd;
    private com.google.android.gms.ads.InterstitialAd gmsShareInterstitialAd;
    /**
     * Set when the timer starts an interstitial load and cleared only when showInterstitialAd
     * actually shows one, so once a load has begun the timer starts no other load until an ad is
     * shown.
     */
    private boolean adPending = false;
    /**
     * Set by onBackPressed. proceedAfterAd checks it before anything else and finishes the
     * activity.
     */
    private boolean exitRequested = false;
    /**
     * Follows onPause and onResume so the timer task does not start loads while the screen is in
     * the background.
     */
    private boolean isPaused = false;
    /**
     * Items selected on the Recent page; copy and share read from here.
     */
    public ArrayList<PartyStickerInfo> selectedArrayList = new ArrayList<>();
    /**
     * Items selected on the Downloaded page; share and delete read from here.
     */
    public ArrayList<PartyStickerInfo> selectedDownloadedArrayList = new ArrayList<>();
    public DashboardPagerAdapter adapterDashFragments;
    /**
     * True after select-all has filled a list, so the next select-all tap clears that list
     * instead.
     */
    boolean selectionMode = false;
    // Starts loading an interstitial shortly before the ad interval has elapsed
    private TimerTask adCheckTask = new TimerTask() {
        @Override
        public void run() {
            // 19000 / 2 is integer division and gives 9500 ms. With an ad duration of 30000 ms, a
            // load starts once more than 20500 ms have passed since the last ad. This runs on the
            // Timer's thread, not the UI thread.
            if (PartyAppPreferences.getAdShow(activity) && System.currentTimeMillis() - PartyAppPreferences.getLastAdDate(activity) > (PartyAppPreferences.getAdDuration(activity) - 19000 / 2)) {
                if (!adPending && !isPaused) {
                    // Set before the load begins, so the next 500 ms tick cannot start a second
                    // load.
                    adPending = true;
                    loadInterstitialAds();
                }
            }
        }
    };
    /**
     * Checked in onResume, where the value whatsapp triggers a reload of the Recent page, and in
     * proceedAfterAd, where the value resume is only reset to empty.
     */
    public String mClickButton = "";

    /**
     * Close-icon handler of the delete dialog; it dismisses the dialog without deleting anything.
     */
    private void onCancelClicked(Dialog dialog, View view) {
        PartyGlobals.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
    }

    /**
     * Yes-button handler of the delete dialog. The dialog is dismissed before the file loop runs.
     */
    private void onConfirmDeleteClicked(Dialog dialog, View view) {
        dialog.dismiss();
        PartyGlobals.playSound(activity, R.raw.button_tap);
        // Each file is removed from disk and from the Downloaded fragment's list by object
        // identity, then passed to scanMediaFile. A file that can't be removed stays in the list.
        boolean deleted = true;
        for (int i = 0; i < selectedDownloadedArrayList.size(); i++) {
            File file = new File(selectedDownloadedArrayList.get(i).getPath());
            // A file that is missing after a failed delete counts as removed, so a file already
            // gone from disk is still dropped from the list. For example, with three selected and
            // one undeletable, two are removed, one stays, and the toast reports failure.
            if (!file.delete() && file.exists()) {
                deleted = false;
                continue;
            }
            DownloadedFragment downloadedFragment = (DownloadedFragment) adapterDashFragments.getFragment(1);
            Objects.requireNonNull(downloadedFragment).statuses.remove(selectedDownloadedArrayList.get(i));
            PartyGlobals.scanMediaFile(activity, file);
        }
        Toast.makeText(activity, deleted ? "Deleted successfully!" : "Failed to delete!", Toast.LENGTH_SHORT).show();
        // Resets the Downloaded multi-select state the same way onBackPressed does, so the toolbar
        // goes back to showing the title.
        selectedCount = 0;
        selectionMode = false;
        DownloadedStatusAdapter.multiSelectActive = false;
        DownloadedStatusAdapter.selectionVisible = false;
        DownloadedStatusAdapter.selectionFilter = 0;
        DownloadedFragment downloadedFragment = (DownloadedFragment) adapterDashFragments.getFragment(1);
        Objects.requireNonNull(downloadedFragment).refreshList();
        // The list is cleared only after the loop, because the loop reads it by index.
        selectedDownloadedArrayList.clear();
        ((NewStatusFragment) adapterDashFragments.getFragment(0)).reload();
        binding.menuLayoutSelect.setVisibility(View.GONE);
        binding.titleText.setVisibility(View.VISIBLE);
    }

    private void onBackClicked(View view) {
        PartyGlobals.playSound(activity, R.raw.button_tap);
        // Follows the same path as the system back key, so it either leaves multi-select or exits
        // through the interstitial check.
        onBackPressed();
    }

    /**
     * Toggles between selecting everything on one page and clearing that page's selection.
     */
    private void onSelectAllClicked(View view) {
        PartyGlobals.playSound(activity, R.raw.button_tap);
        // The page to act on is chosen by NewImagesVideosAdapter.multiSelectActive, not by the
        // pager position; when that Recent flag is off, the Downloaded page is used. The select
        // branch sets selectionFilter to 1 before refreshList, and the clear branch sets it to 2.
        if (!selectionMode) {
            int count;
            if (NewImagesVideosAdapter.multiSelectActive) {
                NewImagesVideosAdapter.selectionFilter = 1;
                Objects.requireNonNull((NewStatusFragment) adapterDashFragments.getFragment(0)).refreshList();
                selectedArrayList.clear();
                // The selection takes every status in the Recent fragment's list. For example,
                // with 12 statuses, both selectedCount and the counter text become 12.
                selectedArrayList.addAll(Objects.requireNonNull((NewStatusFragment) adapterDashFragments.getFragment(0)).statuses);
                selectionMode = true;
                count = selectedArrayList.size();
            } else {
                DownloadedStatusAdapter.selectionFilter = 1;
                Objects.requireNonNull((DownloadedFragment) adapterDashFragments.getFragment(1)).refreshList();
                Objects.requireNonNull((DownloadedFragment) adapterDashFragments.getFragment(1)).refreshList();
                selectedDownloadedArrayList.clear();
                selectedDownloadedArrayList.addAll(Objects.requireNonNull((DownloadedFragment) adapterDashFragments.getFragment(1)).statuses);
                selectionMode = true;
                count = selectedDownloadedArrayList.size();
            }
            selectedCount = count;
            tvSelectedCount.setText(String.valueOf(count));
        } else if (NewImagesVideosAdapter.multiSelectActive) {
            NewImagesVideosAdapter.selectionFilter = 2;
            Objects.requireNonNull((NewStatusFragment) adapterDashFragments.getFragment(0)).refreshList();
            selectedArrayList.clear();
            // Clearing both the list and the count stops share and copy from acting on the old
            // selection.
            selectedCount = 0;
            selectionMode = false;
            tvSelectedCount.setText(String.valueOf(0));
        } else {
            DownloadedStatusAdapter.selectionFilter = 2;
            Objects.requireNonNull((DownloadedFragment) adapterDashFragments.getFragment(1)).refreshList();
            selectedDownloadedArrayList.clear();
            selectionMode = false;
            selectedCount = 0;
            tvSelectedCount.setText(String.valueOf(0));
        }
    }

    private void onCopyClicked(View view) {
        PartyGlobals.playSound(activity, R.raw.button_tap);
        copyToDownloads();
    }

    /**
     * Shares the selection of the visible page through the system chooser flow.
     */
    private void onShareClicked(View view) {
        PartyGlobals.playSound(activity, R.raw.button_tap);
        // SEND_MULTIPLE with a list of content URIs in EXTRA_STREAM lets the receiving app take
        // several files at once; the type string covers both images and videos.
        Intent shareIntent = new Intent();
        shareIntent.setAction("android.intent.action.SEND_MULTIPLE");
        shareIntent.putExtra("android.intent.extra.SUBJECT", "Sharing by " + getResources().getString(R.string.app_name));
        shareIntent.setType("image/*,video/*");
        ArrayList<Uri> arrayList = new ArrayList<>();
        // The list to share follows the visible page. The URIs use the authority
        // packageName.provider, so getUriForFile only succeeds if a provider with that authority
        // is declared.
        if (binding.imagePager.getCurrentItem() == 0) {
            for (PartyStickerInfo status : selectedArrayList) {
                arrayList.add(FileProvider.getUriForFile(activity, (activity.getPackageName() + ".provider"), new File(status.getPath())));
            }
            shareIntent.putParcelableArrayListExtra("android.intent.extra.STREAM", arrayList);
            if (selectedCount > 0) {
                // Set to false before the share activity starts. Request code 100 is what
                // onActivityResult matches in order to show the share interstitial.
                PartyAppOpenManager.isAdEnabled = false;
                startActivityForResult(shareIntent, 100);
            } else {
                Toast.makeText(activity, "No files selected!", Toast.LENGTH_SHORT).show();
            }
        } else {
            for (PartyStickerInfo status : selectedDownloadedArrayList) {
                arrayList.add(FileProvider.getUriForFile(activity, (activity.getPackageName() + ".provider"), new File(status.getPath())));
            }
            shareIntent.putParcelableArrayListExtra("android.intent.extra.STREAM", arrayList);
            if (selectedCount > 0) {
                PartyAppOpenManager.isAdEnabled = false;
                startActivityForResult(shareIntent, 100);
            } else {
                Toast.makeText(activity, "No files selected!", Toast.LENGTH_SHORT).show();
            }
        }
        // Runs even when nothing was selected, so each tap creates a new share interstitial
        // object.
        loadShareInterstitial();
    }

    /**
     * Asks for confirmation before deleting the Downloaded selection.
     */
    private void onDeleteClicked(View view) {
        PartyGlobals.playSound(activity, R.raw.button_tap);
        // Deletion is only offered for the Downloaded selection; Recent items are not deleted by
        // this screen.
        if (selectedDownloadedArrayList.size() > 0) {
            AbstractConfirmDialogBinding bindingDialog = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_close_screen, null, false);
            Dialog dialog = new Dialog(activity, R.style.MyAlertDialog);
            dialog.setCancelable(true);
            dialog.setContentView(bindingDialog.getRoot());
            dialog.show();
            bindingDialog.tvAlert.setText("Delete");
            bindingDialog.tvTitle.setText("Do you want to delete " + selectedDownloadedArrayList.size() + " file(s)?");
            // Tapping outside the body dismisses the dialog. Giving layoutMain a null listener
            // still makes it clickable, so taps on the dialog body stop there and do not reach
            // root.
            bindingDialog.root.setOnClickListener(view1 -> dialog.dismiss());
            bindingDialog.layoutMain.setOnClickListener(null);
            // The No button and the close icon only dismiss; Yes dismisses and then deletes.
            bindingDialog.tvNo.setOnClickListener(view1 -> onDismissClicked(dialog, view1));
            bindingDialog.ivClose.setOnClickListener(view1 -> onCancelClicked(dialog, view1));
            bindingDialog.tvYes.setOnClickListener(view1 -> onConfirmDeleteClicked(dialog, view1));
        } else {
            Toast.makeText(activity, "No files selected!", Toast.LENGTH_SHORT).show();
        }
    }

    private void onRefreshClicked(View view) {
        PartyGlobals.playSound(activity, R.raw.button_tap);
        // Reloads only the Recent page; updateTabIndicator hides this icon on the Downloaded page.
        Objects.requireNonNull((NewStatusFragment) adapterDashFragments.getFragment(0)).reload();
    }

    /**
     * Callback for a loaded AdMob native ad: the styles are applied first, then the ad is bound to
     * the template.
     */
    private void showAdMobNativeAd(UnifiedNativeAd nativeAd) {
        binding.nativeTemplate.setStyles(new PartyNativeAds.Holder().getInstance());
        binding.nativeTemplate.setNativeAd(nativeAd);
    }

    /**
     * Uses the interstitialAd that loadInterstitialAds has just created. The dismiss listener
     * clears isAdSuppressed and continues the pending action, so an exit waits until the user
     * closes the ad.
     */
    private void loadFbInterstitialAd() {
        InterstitialAd.InterstitialAdLoadConfigBuilder buildLoadAdConfig = interstitialAd.buildLoadAdConfig();
        buildLoadAdConfig.withAdListener(new AbstractAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                super.onInterstitialDismissed(ad);
                PartyAppOpenManager.isAdSuppressed = false;
                proceedAfterAd();
            }
        });
        interstitialAd.loadAd(buildLoadAdConfig.build());
    }

    private void loadGmsInterstitialAd() {
        // Same flow as the Facebook loader, for AdMob: closing the ad clears isAdSuppressed and
        // runs proceedAfterAd.
        gmsInterstitialAd.loadAd(new AdRequest.Builder().build());
        gmsInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                PartyAppOpenManager.isAdSuppressed = false;
                proceedAfterAd();
            }
        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is created first because every later step reads its views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_dashboard_sd);
        // Must be set before setVpDashboard, whose updateTabIndicator passes activity to
        // ContextCompat, and before initAds starts the timer that reads it.
        activity = this;
        tvSelectedCount = binding.tvSelectedCount;
        // The selection toolbar starts hidden; turnOnMultipleNew or turnOnMultipleDownloaded shows
        // it.
        binding.menuLayoutSelect.setVisibility(View.GONE);

        setSupportActionBar(binding.toolbar);

        setVpDashboard(binding.imagePager);

        // A null listener still makes the bar clickable, so taps on its empty area are consumed by
        // the bar.
        binding.menuLayoutSelect.setOnClickListener(null);
        // saveIcon runs copy, shareIcon runs share, deleteIcon runs delete, selectAllIcon toggles
        // select-all, and refreshIcon refreshes the Recent list. turnOnMultipleNew and
        // turnOnMultipleDownloaded rely on this mapping when they pick which icon to show.
        binding.backIcon.setOnClickListener(view -> onBackClicked(view));
        binding.selectAllIcon.setOnClickListener(view -> onSelectAllClicked(view));
        binding.saveIcon.setOnClickListener(view -> onCopyClicked(view));
        binding.shareIcon.setOnClickListener(view -> onShareClicked(view));
        binding.deleteIcon.setOnClickListener(view -> onDeleteClicked(view));
        binding.refreshIcon.setOnClickListener(view -> onRefreshClicked(view));
        // Every page change, including those caused by taps on the tab rows, runs through
        // onPageSelected.
        binding.imagePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            // position is the page position also passed to updateTabIndicator. Switching pages always
            // leaves multi-select. Only the first active adapter, checked in order, is reset. When
            // page 1 is reached with Downloaded selection active, refreshList runs twice.
            @Override
            public void onPageSelected(int position) {
                binding.menuLayoutSelect.setVisibility(View.GONE);
                binding.titleText.setVisibility(View.VISIBLE);
                selectedCount = 0;
                selectionMode = false;
                if (NewImagesVideosAdapter.multiSelectActive) {
                    NewImagesVideosAdapter.multiSelectActive = false;
                    NewImagesVideosAdapter.selectionVisible = false;
                    NewImagesVideosAdapter.selectionFilter = 0;
                    selectedArrayList.clear();
                    if (adapterDashFragments != null)
                        if (adapterDashFragments.getFragment(0) instanceof NewStatusFragment)
                            ((NewStatusFragment) adapterDashFragments.getFragment(0)).reload();
                } else if (DownloadedStatusAdapter.multiSelectActive) {
                    DownloadedStatusAdapter.multiSelectActive = false;
                    DownloadedStatusAdapter.selectionVisible = false;
                    DownloadedStatusAdapter.selectionFilter = 0;
                    selectedDownloadedArrayList.clear();
                    if (adapterDashFragments != null)
                        if (adapterDashFragments.getFragment(1) instanceof DownloadedFragment)
                            ((DownloadedFragment) adapterDashFragments.getFragment(1)).refreshList();
                }
                if (position == 1)
                    if (adapterDashFragments != null)
                        if (adapterDashFragments.getFragment(1) instanceof DownloadedFragment)
                            ((DownloadedFragment) adapterDashFragments.getFragment(1)).refreshList();
                updateTabIndicator(position);
            }
        });

        // Ads are started last, once the pager and all handlers exist.
        initAds();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any exception during release is swallowed so that destruction can finish.
        try {
            // The ad timer and each ad are released only if they were created, because whether ads
            // are used, and which networks, depends on preferences.
            if (adTimer != null)
                adTimer.cancel();
            if (bannerAdView != null)
                bannerAdView.destroy();
            if (interstitialAd != null)
                interstitialAd.destroy();
            if (shareInterstitialAd != null)
                shareInterstitialAd.destroy();
        } catch (Exception ex) {
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Read by the timer task to hold off new interstitial loads while the screen is paused.
        isPaused = true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPaused = false;
        // A whatsapp marker reloads the Recent page once on return and is then cleared, so later
        // resumes skip the reload.
        if (!mClickButton.isEmpty() && mClickButton.equalsIgnoreCase("whatsapp")) {
            mClickButton = "";
            ((NewStatusFragment) adapterDashFragments.getFragment(0)).reload();
        }
    }

    /**
     * Fallback after a failed AdMob banner. On failure the template and separator are hidden and
     * nothing else is tried.
     */
    private void loadNativeBanner() {
        // The template depends on raw pixel height. A height of 1920 picks the 100_media template,
        // while 1280 or less picks the 70 template, because the test is strictly greater.
        if (getScreenHeight() > 1280) {
            binding.nativeTemplate.setTemplateType(R.layout.gnt_template_view_100_media);
        } else {
            binding.nativeTemplate.setTemplateType(R.layout.gnt_template_view_70);
        }
        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.gl_PartyDashboardSDActivityy_Native_banner));
        builder.forUnifiedNativeAd(nativeAd -> showAdMobNativeAd(nativeAd));

        builder.withAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                binding.nativeTemplate.setVisibility(View.GONE);
                binding.separatorView.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                binding.nativeTemplate.setVisibility(View.VISIBLE);
                binding.separatorView.setVisibility(View.VISIBLE);
            }
        });
        AdLoader adLoader = builder.build();

        AdRequest.Builder adRequest = new AdRequest.Builder();
        adLoader.loadAd(adRequest.build());
    }

    /**
     * Called only from the timer task. The network is read from preferences on each call, and a
     * new ad object replaces the previous one in its field.
     */
    private void loadInterstitialAds() {
        Runnable runnable;
        if (!PartyAppPreferences.isGoogleInterEnabled(activity)) {
            interstitialAd = new InterstitialAd(activity, getResources().getString(R.string.fb_PartyDashboardSDActivity_inter));
            runnable = () -> loadFbInterstitialAd();
        } else {
            gmsInterstitialAd = new com.google.android.gms.ads.InterstitialAd(activity);
            gmsInterstitialAd.setAdUnitId(activity.getString(R.string.gl_PartyDashboardSDActivity_inter));
            runnable = () -> loadGmsInterstitialAd();
        }
        // The load itself is posted to the UI thread, because this method runs on the Timer's
        // thread.
        runOnUiThread(runnable);
    }

    /**
     * The AdMob banner is added to adZone only after it loads. On failure, adZone is emptied and
     * the AdMob native template is tried instead.
     */
    private void loadAdmobBanner() {
        final AdRequest adRequest = new AdRequest.Builder().build();
        final com.google.android.gms.ads.AdView bannerView = new com.google.android.gms.ads.AdView(this);
        // Kept in a field so that onDestroy can destroy it.
        bannerAdView = bannerView;
        bannerView.setAdUnitId(getString(R.string.gl_PartyDashboardSDActivity_banner));
        bannerView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        bannerView.loadAd(adRequest);
        bannerView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                binding.separatorView.setVisibility(View.GONE);
                binding.adZone.removeAllViews();
                loadNativeBanner();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                binding.adZone.removeAllViews();
                binding.adZone.addView(bannerView);
                binding.separatorView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Tab-row handler. Changing the page fires onPageSelected, which resets the selection and
     * restyles the tabs.
     */
    private void showRecentTab(View view) {
        binding.imagePager.setCurrentItem(0);
    }

    private void showDownloadedTab(View view) {
        binding.imagePager.setCurrentItem(1);
    }

    /**
     * Tried when the Google banner preference is off. On error it falls back to the Facebook
     * standard banner.
     */
    private void loadFacebookNativeBanner() {
        final NativeBannerAd nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.fb_PartyDashboardSDActivityy_Native_banner));

        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores callbacks that belong to any ad other than the one created here.
                if (nativeBannerAd != ad) {
                    return;
                }
                binding.nativeAdView.setVisibility(View.VISIBLE);
                inflateFacebookNativeAd(nativeBannerAd);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                loadFacebookBanner();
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


        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig()
                .withAdListener(nativeAdListener)
                .build());
    }

    /**
     * Last step of the Facebook chain. On error the ad zone is emptied and the separator is
     * hidden.
     */
    private void loadFacebookBanner() {
        final AdView adView = new AdView(this, getResources().getString(R.string.fb_PartyDashboardSDActivity_banner), AdSize.BANNER_HEIGHT_50);

        AdListener adListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                binding.separatorView.setVisibility(View.GONE);
                binding.adZone.removeAllViews();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                binding.separatorView.setVisibility(View.VISIBLE);
                binding.adZone.removeAllViews();
                binding.adZone.addView(adView);
                binding.adZone.setVisibility(View.VISIBLE);
                // Hides the AdMob template so that only this banner is shown.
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

    public void setVpDashboard(ViewPager viewPager) {
        ArrayList<String> titles = new ArrayList<>();
        titles.add("Recent");
        titles.add("Downloaded");
        // The rest of this class casts getFragment(0) to NewStatusFragment and getFragment(1) to
        // DownloadedFragment, so the title order Recent then Downloaded must match that.
        adapterDashFragments = new DashboardPagerAdapter(getSupportFragmentManager(), titles);
        viewPager.setAdapter(adapterDashFragments);
        // With two pages, a limit of 2 keeps both fragments created while either one is shown.
        viewPager.setOffscreenPageLimit(2);

        binding.llStatus.setOnClickListener(v -> showRecentTab(v));
        binding.llSaved.setOnClickListener(v -> showDownloadedTab(v));
        // The page listener is added later in onCreate, so the starting tab style is set here.
        updateTabIndicator(0);
    }

    /**
     * Colours the active tab with colorPrimary and the other in grey. Positions other than 0 and 1
     * leave the styles unchanged.
     */
    private void updateTabIndicator(int currentPosition) {
        switch (currentPosition) {
            case 0:
                binding.ivStatus.setColorFilter(ContextCompat.getColor(activity, R.color.colorPrimary));
                binding.tvStatus.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary));

                binding.ivSaved.setColorFilter(Color.parseColor("#CCCCCC"));
                binding.tvSaved.setTextColor(ContextCompat.getColor(activity, R.color.black_light));

                // The refresh icon is offered only on the Recent page.
                binding.refreshIcon.setVisibility(View.VISIBLE);
                break;

            case 1:
                binding.ivStatus.setColorFilter(Color.parseColor("#CCCCCC"));
                binding.tvStatus.setTextColor(ContextCompat.getColor(activity, R.color.black_light));

                binding.ivSaved.setColorFilter(ContextCompat.getColor(activity, R.color.colorPrimary));
                binding.tvSaved.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary));

                binding.refreshIcon.setVisibility(View.GONE);
                break;
        }
    }

    private void initAds() {
        // With ads turned off in preferences, no banner, timer or interstitial is created; the
        // null checks in onDestroy cover that case.
        if (PartyAppPreferences.getAdShow(activity)) {
            if (PartyAppPreferences.isGoogleBannerEnabled(PartyDashboardSDActivity.this)) {
                loadAdmobBanner();
            } else {
                loadFacebookNativeBanner();
            }
            adTimer = new Timer("SDActivity");
            // The first check runs after 500 ms, then every 500 ms until the timer is cancelled in
            // onDestroy.
            adTimer.schedule(adCheckTask, 500, 500);
        }
    }

    /**
     * Copies the Recent selection into the folder from getDownloadDirectory, then resets the
     * Recent selection and reloads both pages.
     */
    private void copyToDownloads() {
        if (selectedArrayList != null && selectedArrayList.size() > 0) {
            int totalImages = selectedArrayList.size();
            String toPath = getDownloadDirectory();
            try {
                for (PartyStickerInfo path : selectedArrayList) {
                    String fromPath = path.getPath();
                    // The existence check uses the item's title as the file name, while the copy
                    // below keeps the source file's own name.
                    String newFile = getDownloadDirectory() + path.getTitle();
                    File newFilePath = new File(newFile);
                    if (!newFilePath.exists()) {
                        org.apache.commons.io.FileUtils.copyFileToDirectory(new File(fromPath), new File(toPath));
                        // The scan path is the target folder plus the source name after its last
                        // slash. For example, /a/b/x.mp4 becomes the folder path followed by
                        // x.mp4.
                        PartyGlobals.scanMediaFile(activity, new File(toPath + fromPath.substring(fromPath.lastIndexOf('/') + 1)));
                    }
                }
                Toast.makeText(activity, "Downloaded successfully!", Toast.LENGTH_SHORT).show();
                // The success toast and reset run only after every file has been handled; items
                // skipped because they exist still count as done.
                selectedArrayList.clear();
                selectedCount = 0;
                selectionMode = false;
                binding.menuLayoutSelect.setVisibility(View.GONE);
                binding.titleText.setVisibility(View.VISIBLE);
                NewImagesVideosAdapter.multiSelectActive = false;
                NewImagesVideosAdapter.selectionVisible = false;
                NewImagesVideosAdapter.selectionFilter = 0;
                Objects.requireNonNull(((DownloadedFragment) adapterDashFragments.getFragment(1))).reload();
                Objects.requireNonNull((NewStatusFragment) adapterDashFragments.getFragment(0)).reload();
            } catch (IOException ex) {
                Toast.makeText(activity, "Failed to download!", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity, "No files selected!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Pixel height of the default display, used to choose between the large and small ad
     * templates.
     */
    private int getScreenHeight() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        return metrics.heightPixels;
    }

    private void inflateFacebookNativeAd(NativeBannerAd nativeBannerAd) {
        // Releases any earlier view registration for this ad before a new layout is built.
        nativeBannerAd.unregisterView();

        LayoutInflater inflater = LayoutInflater.from(this);
        int screenHeight = getScreenHeight();
        LinearLayout adView;
        if (screenHeight > 1280) {
            adView = (LinearLayout) inflater.inflate(R.layout.fb_template_view_100_media, binding.nativeAdView, false);
        } else {
            adView = (LinearLayout) inflater.inflate(R.layout.fb_template_view_70, binding.nativeAdView, false);
        }
        binding.nativeAdView.addView(adView);

        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // The AdOptionsView is placed at index 0 of the ad_choices_container after the container
        // is cleared.
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, binding.nativeAdView);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdBody = adView.findViewById(R.id.body);
        MediaView nativeAdMedia = adView.findViewById(R.id.ad_media);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        nativeAdCallToAction.setAllCaps(true);
        // INVISIBLE keeps the button's space, so the layout does not shift when the ad has no call
        // to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdHeadline());
        nativeAdBody.setText(nativeBannerAd.getSponsoredTranslation());

        // Only the title and the call-to-action respond to taps; the body and media are left out
        // of this list.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        nativeBannerAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                clickableViews);
    }

    /**
     * Shows an interstitial when ads are on, the same 9500 ms lead as the timer has passed, and
     * the chosen network's ad is loaded. Otherwise it calls proceedAfterAd at once, so the
     * caller's action goes ahead without an ad.
     */
    public void showInterstitialAd() {
        long lastAdDate = System.currentTimeMillis() - PartyAppPreferences.getLastAdDate(activity);
        if (PartyAppPreferences.getAdShow(activity) && lastAdDate > (PartyAppPreferences.getAdDuration(activity) - (19000 / 2))) {
            if (!PartyAppPreferences.isGoogleInterEnabled(activity)) {
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    // isAdSuppressed is set before showing and cleared by the ad's dismiss
                    // listener. adPending is cleared so the timer can load the next ad, and the
                    // stored time starts the next interval.
                    PartyAppOpenManager.isAdSuppressed = true;
                    interstitialAd.show();
                    adPending = false;
                    PartyAppPreferences.setLastAdDate(activity, System.currentTimeMillis());
                    return;
                }
            } else if (gmsInterstitialAd != null && gmsInterstitialAd.isLoaded()) {
                PartyAppOpenManager.isAdSuppressed = true;
                gmsInterstitialAd.show();
                adPending = false;
                PartyAppPreferences.setLastAdDate(activity, System.currentTimeMillis());
                return;
            }
        }
        proceedAfterAd();
    }

    // Continues the pending action (exit or opening a file) once no ad is shown or the ad was closed
    private void proceedAfterAd() {
        // Exit is checked first, so a back press takes priority over a pending open-file request.
        if (exitRequested) {
            activity.finish();
        } else if (mClickButton.equalsIgnoreCase("resume")) {
            mClickButton = "";
        } else if (strClickButton.equalsIgnoreCase("OpenFile")) {
            strClickButton = "";
            Intent intent = new Intent(activity, PartyVideoSliderActivity.class);
            // With CLEAR_TOP, if a slider activity is already in the task, the activities above it
            // are closed instead of a new one being stacked.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("Position", clickPosition);
            ArrayList<PartyStickerInfo> statuses;
            // The list and isDownloadScreen follow the visible page, so clickPosition must index
            // into that page's statuses.
            if (binding.imagePager.getCurrentItem() == 0) {
                intent.putExtra("isDownloadScreen", false);
                statuses = Objects.requireNonNull((NewStatusFragment) adapterDashFragments.getFragment(0)).statuses;
            } else {
                intent.putExtra("isDownloadScreen", true);
                statuses = Objects.requireNonNull((DownloadedFragment) adapterDashFragments.getFragment(1)).statuses;
            }
            // The whole status list is sent as a Serializable extra, so its items must be
            // serializable.
            intent.putExtra("VideoObject", statuses);
            startActivity(intent);
        }
    }

    /**
     * Example: with storage root /storage/emulated/0 and app name X, the result is
     * /storage/emulated/0/X/Status Downloader - X/. The trailing separator lets callers append a
     * file name directly.
     */
    private String getDownloadDirectory() {
        String storageRoot = Environment.getExternalStorageDirectory().toString();
        File directory = new File(
                storageRoot + File.separator + activity.getResources().getString(R.string.app_name)
                        + File.separator + "Status Downloader - " + activity.getResources().getString(R.string.app_name)
                        + File.separator);
        if (!directory.exists()) {
            // The folder is created on first use; later calls find it already there.
            directory.mkdirs();
        }
        return directory.getPath() + File.separator;
    }

    /**
     * No-button handler of the delete dialog, with the same effect as the close icon.
     */
    private void onDismissClicked(Dialog dialog, View view) {
        PartyGlobals.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
    }

    /**
     * Back first leaves multi-select on the visible page and stops there. Only when no selection
     * is active does it request an exit. super.onBackPressed is never called, so leaving depends
     * on proceedAfterAd finishing the activity.
     */
    @Override
    public void onBackPressed() {
        if (binding.imagePager.getCurrentItem() == 0) {
            if (NewImagesVideosAdapter.multiSelectActive) {
                selectedArrayList.clear();
                selectionMode = false;
                selectedCount = 0;
                NewImagesVideosAdapter.selectionVisible = false;
                NewImagesVideosAdapter.selectionFilter = 0;
                NewImagesVideosAdapter.multiSelectActive = false;
                ((NewStatusFragment) adapterDashFragments.getFragment(0)).refreshList();
                binding.menuLayoutSelect.setVisibility(View.GONE);
                binding.titleText.setVisibility(View.VISIBLE);
                return;
            } else {
                exitRequested = true;
                showInterstitialAd();
            }
        } else if (binding.imagePager.getCurrentItem() == 1) {
            if (DownloadedStatusAdapter.multiSelectActive) {
                selectedDownloadedArrayList.clear();
                selectionMode = false;
                selectedCount = 0;
                DownloadedStatusAdapter.selectionVisible = false;
                DownloadedStatusAdapter.selectionFilter = 0;
                DownloadedStatusAdapter.multiSelectActive = false;
                ((DownloadedFragment) adapterDashFragments.getFragment(1)).refreshList();
                binding.menuLayoutSelect.setVisibility(View.GONE);
                binding.titleText.setVisibility(View.VISIBLE);
                return;
            } else {
                exitRequested = true;
                showInterstitialAd();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code of the share intent. The AdMob share ad is checked before the
        // Facebook one; if neither has loaded, the method returns without recording an ad time.
        if (requestCode == 100) {
            if (gmsShareInterstitialAd != null && gmsShareInterstitialAd.isLoaded()) {
                PartyAppOpenManager.isAdSuppressed = true;
                gmsShareInterstitialAd.show();
            } else if (shareInterstitialAd != null && shareInterstitialAd.isAdLoaded()) {
                PartyAppOpenManager.isAdSuppressed = true;
                shareInterstitialAd.show();
            } else {
                return;
            }
            // Recording this time pushes the next timer interstitial back by a full interval.
            PartyAppPreferences.setLastAdDate(activity, System.currentTimeMillis());
        }
    }


    /**
     * Creates a new share interstitial from the network chosen in preferences each time it is
     * called; nothing is created when ads are off.
     */
    public void loadShareInterstitial() {
        if (PartyAppPreferences.getAdShow(activity)) {
            if (PartyAppPreferences.isGoogleInterEnabled(activity)) {
                gmsShareInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
                gmsShareInterstitialAd.setAdUnitId(this.getString(R.string.gl_Party_share_inter));
                gmsShareInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        // Closing the AdMob share ad only clears isAdSuppressed, whereas closing
                        // the Facebook share ad below also runs proceedAfterAd.
                        PartyAppOpenManager.isAdSuppressed = false;
                    }
                });
                gmsShareInterstitialAd.loadAd(new AdRequest.Builder().build());
            } else {
                shareInterstitialAd = new InterstitialAd(this, this.getResources().getString(R.string.fb_Party_share_inter));
                InterstitialAd.InterstitialAdLoadConfigBuilder buildLoadAdConfig = shareInterstitialAd.buildLoadAdConfig();
                buildLoadAdConfig.withAdListener(new AbstractAdListener() {
                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        super.onInterstitialDismissed(ad);
                        PartyAppOpenManager.isAdSuppressed = false;
                        proceedAfterAd();
                    }
                });
                shareInterstitialAd.loadAd(buildLoadAdConfig.build());
            }
        }
    }

    /**
     * Shows the selection toolbar for the Downloaded page. Unlike turnOnMultipleNew, it does not
     * change selectedCount.
     */
    public void turnOnMultipleDownloaded() {
        binding.menuLayoutSelect.setVisibility(View.VISIBLE);
        binding.titleText.setVisibility(View.GONE);
        // In Downloaded mode the delete action, bound to deleteIcon, is shown and the copy action
        // is hidden.
        binding.saveIcon.setVisibility(View.GONE);
        binding.deleteIcon.setVisibility(View.VISIBLE);
    }

    public void turnOnMultipleNew() {
        binding.menuLayoutSelect.setVisibility(View.VISIBLE);
        // In Recent mode the copy action, bound to saveIcon, is shown and the delete action is
        // hidden.
        binding.saveIcon.setVisibility(View.VISIBLE);
        binding.titleText.setVisibility(View.GONE);
        binding.deleteIcon.setVisibility(View.GONE);
        // Each call adds one to the shared count that decides whether sharing proceeds.
        selectedCount++;
    }
}
