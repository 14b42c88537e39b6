/*
 * Shows a swipeable pager of status items, videos or images, received in the launching intent, and
 * runs interstitial, banner and native ads around it. onCreate reads the list and start index and
 * attaches a page listener that stops the page being left and starts the page entered. It then
 * starts a 500 ms timer that preloads the main interstitial once the time since the last shown ad
 * nears the configured duration. Page changes and back presses call showInterstitialAd, which
 * shows a loaded interstitial and stamps the last-ad time. A back press sets finishAfterAd, so the
 * activity finishes at once when no ad shows, or when the shown ad closes. Preferences pick AdMob
 * or Facebook for each ad kind, and PartyAppOpenManager.isAdSuppressed stays true while an
 * interstitial is on screen.
 */
package com.welvanor.party.party_activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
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
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.LoadAdError;
import com.welvanor.party.binding.ViewPagerBinding;
import com.welvanor.party.adapter.VideoPagerAdapter;
import com.welvanor.party.fragment.StatusPreviewFragment;
import com.welvanor.party.party_model.PartyStickerInfo;
import com.welvanor.party.party_nativeAdTemplates.PartyNativeAds;
import com.welvanor.party.party_nativeAdTemplates.PartyTemplateView;
import com.welvanor.party.party_utils.PartyAppOpenManager;
import com.welvanor.party.party_utils.PartyAppPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import party.lyrical.ly.video.status.maker.R;

public class PartyVideoSliderActivity extends AppCompatActivity
{

    /**
     * Built in onCreate over arrayList; getCachedFragment(index) is cast to StatusPreviewFragment
     * and may return null, so every caller checks it first.
     */
    public VideoPagerAdapter adapterVideoSlider;
    /**
     * Index of the page on screen, starting from the Position extra. onPageSelected reads it as
     * the page being left before overwriting it, and onBackPressed uses it to stop playback.
     */
    public int position = 0;
    /**
     * When true, onBackPressed sends a broadcast before leaving.
     */
    public boolean flagDeletedImage = false;
    /**
     * Taken from the isDownloadScreen extra, false when that extra is absent.
     */
    public boolean isFromDownloaded = false;
    /**
     * True until the first page selection, read through isOnce().
     */
    public boolean isOnce = true;
    /**
     * Keeps true unless the launching intent carries an isrepost extra.
     */
    public boolean isRePost = true;
    ViewPagerBinding binding;
    /**
     * Keeps true unless the launching intent carries an isseekbar extra.
     */
    public boolean isseekbar = true;
    /**
     * Assigned to this in onCreate before startAdTimer, because the timer task reads preferences
     * through it from the timer thread.
     */
    Activity hostActivity;
    /**
     * Replaced in onCreate by the VideoObject extra; onPageSelected indexes it with pager
     * positions, so it must match the adapter's list.
     */
    public ArrayList<PartyStickerInfo> arrayList = new ArrayList<PartyStickerInfo>();
    /**
     * Share interstitials are built by loadShareInterstitial and shown only from onActivityResult;
     * the main ones are built by loadMainInterstitial and shown by showInterstitialAd.
     */
    private com.facebook.ads.InterstitialAd fbShareInterstitial;
    private com.facebook.ads.InterstitialAd fbMainInterstitial;
    private com.google.android.gms.ads.InterstitialAd adMobShareInterstitial;
    private com.google.android.gms.ads.InterstitialAd adMobMainInterstitial;
    private com.google.android.gms.ads.AdView adMobBannerView;

    /**
     * Created only when ads are enabled, so it stays null otherwise and onDestroy checks for that.
     */
    private Timer slideTimer;
    /**
     * True from the moment the timer starts a load until that ad is shown or fails, so ticks every
     * 500 ms do not start a new load each time.
     */
    private boolean timerAdPending = false;
    /**
     * Set by a back press; finishIfAdDone finishes the activity only when this is true.
     */
    private boolean finishAfterAd = false;
    /**
     * Mirrors onPause and onResume; while true the timer starts no load.
     */
    private boolean paused = false;
    /**
     * Lets the first handled page selection pass without an ad.
     */
    private boolean skipFirstAd = true;


    // Starts loading the interstitial shortly before the ad interval has elapsed
    private TimerTask adTimerTask=new TimerTask()
    {
        // Runs on the timer thread every 500 ms. The lead of 9500 ms matches the gate in
        // showInterstitialAd, so an ad is loading before it may be shown. Example: with a duration
        // of 60000 ms, loading begins once 50501 ms have passed since the last ad.
        @Override
        public void run()
        {
            long lastAdDate=PartyAppPreferences.getLastAdDate(hostActivity);
            long threshold=PartyAppPreferences.getAdDuration(hostActivity);
            long now=System.currentTimeMillis();
            long elapsed=now-lastAdDate;

            if(PartyAppPreferences.getAdShow(hostActivity)&&elapsed>threshold-9500&&!timerAdPending)
                if(!paused)
                {
                    // Set before the load is posted so the next tick sees a load in progress.
                    timerAdPending=true;
                    loadMainInterstitial();
                }
        }
    };


    /**
     * The onAdClosed() override clears isAdSuppressed and calls finishIfAdDone, so back press
     * finishes after this ad.
     */
    private void loadAdMobInterstitial()
    {
        final AdRequest mainADRequest = new AdRequest.Builder().build();


        // The ad object was created by loadMainInterstitial just before this call was posted to
        // the UI thread.
        adMobMainInterstitial.loadAd(mainADRequest);
        adMobMainInterstitial.setAdListener(new com.google.android.gms.ads.AdListener()
        {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError)
            {
                super.onAdFailedToLoad(loadAdError);
                // As on the Facebook path, clearing the flag after a failure lets a later tick
                // rebuild the object and try again.
                timerAdPending=false;
            }

            @Override
            public void onAdClosed()
            {
                super.onAdClosed();
                PartyAppOpenManager.isAdSuppressed = false;
                finishIfAdDone();
            }
        });
    }

    /**
     * Screens over 1280 px high get the taller media template. Template and divider are shown from
     * onAdLoaded() and hidden from onAdFailedToLoad().
     */
    private void loadAdMobNativeBanner()
    {
        // Example: a 1920 px tall screen gets the media template; exactly 1280 px gets the 70
        // layout.
        int screenHeight = getScreenHeight();
        if(screenHeight>1280)
        {
            binding.nativeTemplate.setTemplateType(R.layout.gnt_template_view_100_media);
        }
        else
        {
            binding.nativeTemplate.setTemplateType(R.layout.gnt_template_view_70);
        }
        com.google.android.gms.ads.AdLoader.Builder builder = new com.google.android.gms.ads.AdLoader.Builder(this,getResources().getString(R.string.gl_PartyVideoSliderActivityy_Native_banner));

        // The loaded ad is handed to the template; the listener below only switches visibility.
        builder.forUnifiedNativeAd(nativeAd ->{
            showAdMobNativeAd(nativeAd);
        });

        builder.withAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                binding.nativeTemplate.setVisibility(View.GONE);
                binding.dividerView.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                binding.nativeTemplate.setVisibility(View.VISIBLE);
                binding.dividerView.setVisibility(View.VISIBLE);
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        builder.build().loadAd(adRequest);
    }

    /**
     * Reached from the timer thread. The ad object is created here, but the load is posted to the
     * UI thread. Each call replaces the earlier object, destroying a Facebook one first.
     */
    private void loadMainInterstitial()
    {
        // The preference picks the network. The AdMob object is simply replaced, while an earlier
        // Facebook object is destroyed before being replaced.
        if(PartyAppPreferences.isGoogleInterEnabled(hostActivity))
        {
            adMobMainInterstitial = new com.google.android.gms.ads.InterstitialAd(hostActivity);
            adMobMainInterstitial.setAdUnitId(getString(R.string.gl_PartyVideoSliderActivity_inter));
            runOnUiThread(() ->{
                loadAdMobInterstitial();
            });
        }
        else
        {
            if(fbMainInterstitial!=null)fbMainInterstitial.destroy();
            // Must be assigned before loadFbInterstitial runs, since that method builds its config
            // from this field.
            fbMainInterstitial=new InterstitialAd(hostActivity,getResources().getString(R.string.fb_PartyVideoSliderActivity_inter));
            runOnUiThread(() ->{
                loadFbInterstitial();
            });
        }
    }

    /**
     * onAdFailedToLoad() empties the banner container and falls back to the AdMob native template.
     * onAdLoaded() puts this banner in the container.
     */
    private void loadAdMobBanner()
    {
        final AdRequest adRequest = new AdRequest.Builder().build();
        final com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(this);
        adView.setAdUnitId(getString(R.string.gl_PartyVideoSliderActivity_banner));
        adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        // The view is added to the container only after it loads, so a failure leaves nothing
        // half-shown.
        adView.loadAd(adRequest);
        adView.setAdListener(new com.google.android.gms.ads.AdListener()
        {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError)
            {
                super.onAdFailedToLoad(loadAdError);

                binding.dividerView.setVisibility(View.GONE);
                // Clears any earlier banner, then falls back to the native template, whose own
                // listener shows or hides it.
                binding.bannerAdContainer.removeAllViews();

                loadAdMobNativeBanner();

            }

            @Override
            public void onAdLoaded()
            {

                super.onAdLoaded();
                // Emptying the container first keeps exactly one banner view in it.
                binding.bannerAdContainer.removeAllViews();
                binding.bannerAdContainer.addView(adView);
                binding.dividerView.setVisibility(View.VISIBLE);

            }
        });

    }

    private void loadFbNativeBanner()
    {
        final NativeBannerAd nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.fb_PartyVideoSliderActivityy_Native_banner));

        NativeAdListener nativeAdListener = new NativeAdListener()
        {
            @Override
            public void onMediaDownloaded(Ad ad)
            {

            }

            @Override
            public void onError(Ad ad, AdError adError)
            {

                // A failed Facebook native banner falls back to a Facebook standard banner in the
                // banner container.
                loadFbBanner();
            }

            @Override
            public void onAdLoaded(Ad ad)
            {
                // Ignores callbacks for any ad other than the one loaded here.
                if (nativeBannerAd != ad)
                {
                    return;
                }
                binding.nativeAdContainer.setVisibility(View.VISIBLE);
                populateFbNativeAd(nativeBannerAd);
            }

            @Override
            public void onAdClicked(Ad ad)
            {

            }

            @Override
            public void onLoggingImpression(Ad ad)
            {

            }


        };

        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    private void loadFbBanner()
    {
                // Fixed 50 dp height banner, added to the container only after it loads.
                AdView adView = new AdView(this, getResources().getString(R.string.fb_PartyVideoSliderActivity_banner), AdSize.BANNER_HEIGHT_50);


                    AdListener adListener = new AdListener()
                    {
                        @Override
                        public void onError(Ad ad, AdError adError)
                        {

                            // Last step of the Facebook fallback chain: on error no other ad is
                            // tried, the divider is hidden and the container emptied.
                            binding.dividerView.setVisibility(View.GONE);
                            binding.bannerAdContainer.removeAllViews();
                        }

                        @Override
                        public void onAdLoaded(Ad ad)
                        {
                            binding.dividerView.setVisibility(View.VISIBLE);
                            binding.bannerAdContainer.removeAllViews();
                            binding.bannerAdContainer.addView(adView);

                            binding.bannerAdContainer.setVisibility(View.VISIBLE);
                            // The banner replaces the AdMob native template, which is hidden.
                            binding.nativeTemplate.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAdClicked(Ad ad)
                        {
                        }

                        @Override
                        public void onLoggingImpression(Ad ad)
                        {

                        }
                    };

                    adView.loadAd(adView.buildLoadAdConfig().withAdListener(adListener).build());
    }

    /**
     * When ads are off, neither banner nor timer starts. The timer first fires after 500 ms, then
     * every 500 ms until onDestroy cancels it.
     */
    private void startAdTimer()
    {
        if(PartyAppPreferences.getAdShow(hostActivity))
        {
            // The banner choice uses its own preference, separate from the interstitial choice
            // made in loadMainInterstitial.
            if(PartyAppPreferences.isGoogleBannerEnabled(this))
            {
                loadAdMobBanner();
            }
            else
            {
                loadFbNativeBanner();
            }
            // A named Timer; its thread keeps running until cancel() in onDestroy.
            slideTimer=new Timer("VideoSliderActivity");
            slideTimer.schedule(adTimerTask,500,500);
        }
    }

    /**
     * Height of the default display in pixels, used only to choose between the tall and short ad
     * templates.
     */
    private int getScreenHeight(){
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        return metrics.heightPixels;
    }

    private void finishIfAdDone()
    {
        // Finishes only after a back press; a page-change ad leaves the activity open.
        if(finishAfterAd)hostActivity.finish();
    }

    private void populateFbNativeAd(NativeBannerAd nativeBannerAd)
    {
        // Drops any earlier view registration before the ad is bound to a new layout.
        nativeBannerAd.unregisterView();

        LayoutInflater inflater = LayoutInflater.from(this);
        int screenHeight = getScreenHeight();
        LinearLayout adView;
        if(screenHeight>1280)
        {
             // Same 1280 px rule as the AdMob native template picks the tall or short Facebook
             // layout.
             adView = (LinearLayout) inflater.inflate(R.layout.fb_template_view_100_media, binding.nativeAdContainer, false);
        }
        else
        {
             adView = (LinearLayout) inflater.inflate(R.layout.fb_template_view_70, binding.nativeAdContainer, false);
        }
        binding.nativeAdContainer.addView(adView);
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // The ad choices view goes in at index 0 of its container after the container is emptied.
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, binding.nativeAdContainer);
        adChoicesContainer.removeAllViews();

        adChoicesContainer.addView(adOptionsView, 0);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdBody = adView.findViewById(R.id.body);
        MediaView nativeAdMedia = adView.findViewById(R.id.ad_media);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        nativeAdCallToAction.setAllCaps(true);
        // INVISIBLE rather than GONE keeps the button's space in the layout.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdHeadline());
        // The body line shows the sponsored label rather than ad body text.
        nativeAdBody.setText(nativeBannerAd.getSponsoredTranslation());


        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and button take clicks; the media view is passed as the ad's icon view.
        nativeBannerAd.registerViewForInteraction(adView, nativeAdMedia, clickableViews);
    }

    private void showAdMobNativeAd(UnifiedNativeAd nativeAd)
    {

        // Styles come from the shared holder instance, and are set before the ad is given to the
        // template.
        PartyNativeAds styles = new PartyNativeAds.Holder().getInstance();
        binding.nativeTemplate.setStyles(styles);
        binding.nativeTemplate.setNativeAd(nativeAd);

    }

    private void loadFbInterstitial()
    {
        // Relies on fbMainInterstitial having just been created by loadMainInterstitial.
        InterstitialAd.InterstitialAdLoadConfigBuilder loadAdConfig = fbMainInterstitial.buildLoadAdConfig();

        loadAdConfig.withAdListener(new AbstractAdListener()
        {
            @Override
            public void onError(Ad ad, AdError adError)
            {
                super.onError(ad, adError);
                // A failed load lets the timer start another one.
                timerAdPending=false;
            }

            @Override
            public void onInterstitialDismissed(Ad ad)
            {
                super.onInterstitialDismissed(ad);
                PartyAppOpenManager.isAdSuppressed = false;
                // Closing the ad ends the back-press path when finishAfterAd is set.
                finishIfAdDone();
            }
        });

        fbMainInterstitial.loadAd(loadAdConfig.build());
    }

    /**
     * True until the first page selection clears isOnce.
     */
    public boolean isOnce()
    {
        return isOnce;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100: show the preloaded share interstitial, if any
        if (requestCode == 100)
        {
            // AdMob is checked first; the Facebook ad is shown only when no AdMob share ad is
            // loaded.
            if(adMobShareInterstitial!=null&&adMobShareInterstitial.isLoaded())
            {
                PartyAppOpenManager.isAdSuppressed = true;
                adMobShareInterstitial.show();
            }
            else if(fbShareInterstitial!=null&&fbShareInterstitial.isAdLoaded())
            {
                PartyAppOpenManager.isAdSuppressed = true;
                fbShareInterstitial.show();
            }
            else
            {
                // With no ad shown, the last-ad time stays unchanged, so the interval is not
                // restarted.
                return;
            }


            // Stamping the time makes both the timer and showInterstitialAd wait a full interval
            // again.
            PartyAppPreferences.setLastAdDate(hostActivity, System.currentTimeMillis());
        }
    }

    @Override
    public void onBackPressed()
    {
        if (flagDeletedImage)
            sendBroadcast(new Intent("com.status.fragment.Fragment_New.DeletedImage"));
        // Stops the current page's video before any ad appears.
        if (adapterVideoSlider.getCachedFragment(position) != null)
            ((StatusPreviewFragment) (Objects.requireNonNull(adapterVideoSlider.getCachedFragment(position)))).stopPlayback();
        // Must be set before showInterstitialAd, which either finishes at once through
        // finishIfAdDone or leaves that to the ad's close callback.
        finishAfterAd=true;
        showInterstitialAd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.binding = androidx.databinding.DataBindingUtil.setContentView(PartyVideoSliderActivity.this, R.layout.activity_video_slider);
        hostActivity = this;

        // Unchecked cast of the serialized list; it also feeds the adapter below.
        this.arrayList = (ArrayList) getIntent().getSerializableExtra("VideoObject");
        this.position = getIntent().getIntExtra("Position", 0);
        this.isFromDownloaded = getIntent().getBooleanExtra("isDownloadScreen", false);
        if (getIntent().hasExtra("isrepost"))
        {
            this.isRePost = getIntent().getBooleanExtra("isrepost", true);
        }

        if (getIntent().hasExtra("isseekbar"))
        {
            this.isseekbar = getIntent().getBooleanExtra("isseekbar", true);
        }



        this.adapterVideoSlider = new VideoPagerAdapter(getSupportFragmentManager(), arrayList);
        binding.viewPager.setAdapter(adapterVideoSlider);
        binding.viewPager.setOffscreenPageLimit(0);
        // Jumps to the start index before the listener is attached, so this jump is not handled by
        // it.
        binding.viewPager.setCurrentItem(position);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int i, float v, int i1)
            {

            }

            @Override
            public void onPageScrollStateChanged(int i)
            {

            }

            // Stops or hides the page being left using the old position, before position is
            // reassigned to i below. Paths ending in .3gp or .mp4 are treated as video,
            // anything else as an image.
            @Override
            public void onPageSelected(int i)
            {


                // Example: swiping from page 2 to 3, position is still 2 here, so page 2 is
                // stopped, page 3 starts, and then position becomes 3.
                if (adapterVideoSlider.getCachedFragment(position) != null)
                {
                    if (arrayList.get(position).getPath().endsWith(".3gp") || arrayList.get(position).getPath().endsWith(".mp4"))
                    {
                        ((StatusPreviewFragment) (Objects.requireNonNull(adapterVideoSlider.getCachedFragment(position)))).stopPlayback();
                    }
                    else
                    {
                        ((StatusPreviewFragment) (Objects.requireNonNull(adapterVideoSlider.getCachedFragment(position)))).hideProgress();
                    }
                }


                // The entering page is started with its own index, when its fragment is cached.
                if (adapterVideoSlider.getCachedFragment(i) != null)
                {
                    if (arrayList.get(i).getPath().endsWith(".3gp") || arrayList.get(i).getPath().endsWith(".mp4"))
                    {
                        ((StatusPreviewFragment) (Objects.requireNonNull(adapterVideoSlider.getCachedFragment(i)))).playVideoAt(i);
                    }
                    else
                    {
                        ((StatusPreviewFragment) (Objects.requireNonNull(adapterVideoSlider.getCachedFragment(i)))).showImageAt(i);
                    }
                }
                isOnce = false;
                position = i;


                // Keeps the fragment's own position field in step with the pager.
                if (adapterVideoSlider.getCachedFragment(i) != null)
                {
                    ((StatusPreviewFragment) (Objects.requireNonNull(adapterVideoSlider.getCachedFragment(i)))).position = i;
                }
                // The first page selection does not show an ad
                if(!skipFirstAd)
                {
                    showInterstitialAd();
                }
                else
                {
                    skipFirstAd=false;
                }
            }
        });
        // Started last, after the binding and pager exist, because the banner loaders write into
        // the binding.
        startAdTimer();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Cancelling stops further ticks, so the timer no longer loads ads for this activity.
        if(slideTimer!=null)slideTimer.cancel();
        // Errors from destroying ad objects are caught and ignored so teardown continues.
        try
        {
            if (fbMainInterstitial != null)
            {
                fbMainInterstitial.destroy();
            }
            if(adMobBannerView!=null)
            {
                adMobBannerView.destroy();
            }
            if (fbShareInterstitial != null)
            {
                fbShareInterstitial.destroy();
            }
        }
        catch (Exception e)
        {
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Read by the timer task, which skips loads while the activity is paused.
        paused=true;
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Lets the timer load ads again.
        paused=false;
    }

    /**
     * Preloads one share interstitial on the network chosen by preference; onActivityResult with
     * request code 100 shows it. Its dismissal only clears suppression and does not finish the
     * activity.
     */
    public void loadShareInterstitial()
    {
        if (PartyAppPreferences.getAdShow(hostActivity))
        {
            if(!PartyAppPreferences.isGoogleInterEnabled(hostActivity))
            {
                fbShareInterstitial = new InterstitialAd(hostActivity,getResources().getString(R.string.fb_Party_share_inter));

                InterstitialAd.InterstitialAdLoadConfigBuilder loadAdConfig = fbShareInterstitial.buildLoadAdConfig();

                loadAdConfig.withAdListener(new AbstractAdListener()
                {
                    @Override
                    public void onInterstitialDismissed(Ad ad)
                    {
                        super.onInterstitialDismissed(ad);
                        PartyAppOpenManager.isAdSuppressed = false;
                    }
                });

                fbShareInterstitial.loadAd(loadAdConfig.build());
            }
            else
            {
                adMobShareInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
                adMobShareInterstitial.setAdUnitId(getString(R.string.gl_Party_share_inter));
                adMobShareInterstitial.setAdListener(new com.google.android.gms.ads.AdListener()
                {
                    @Override
                    public void onAdClosed()
                    {
                        super.onAdClosed();
                        PartyAppOpenManager.isAdSuppressed = false;
                    }
                });
                adMobShareInterstitial.loadAd(new AdRequest.Builder().build());
            }
        }
    }

    public void showInterstitialAd()
    {
        long lastAdDate=PartyAppPreferences.getLastAdDate(hostActivity);
        long threshold=PartyAppPreferences.getAdDuration(hostActivity);
        long now=System.currentTimeMillis();
        long elapsed=now-lastAdDate;

        // Same gate as the timer task. Example: with a duration of 30000 ms and the last ad 25000
        // ms ago, 25000 > 20500, so a loaded ad is shown; at 20000 ms nothing shows.
        if(PartyAppPreferences.getAdShow(hostActivity)&&elapsed>threshold-9500)
        {
            if (!PartyAppPreferences.isGoogleInterEnabled(hostActivity))
            {
                if (fbMainInterstitial != null && fbMainInterstitial.isAdLoaded())
                {
                    PartyAppOpenManager.isAdSuppressed = true;
                    fbMainInterstitial.show();
                    // Clears the pending flag so the timer can preload the next ad once the
                    // interval nears again.
                    timerAdPending = false;

                    // Restarts the interval for both this gate and the timer.
                    PartyAppPreferences.setLastAdDate(hostActivity, System.currentTimeMillis());
                    return;
                }
            }
            else
            {
                if (adMobMainInterstitial != null && adMobMainInterstitial.isLoaded())
                {
                    PartyAppOpenManager.isAdSuppressed = true;
                    adMobMainInterstitial.show();
                    timerAdPending = false;

                    PartyAppPreferences.setLastAdDate(hostActivity, System.currentTimeMillis());
                    return;
                }
            }
        }

        // Reached when the gate is closed or no ad is loaded; finishes only if a back press led
        // here.
        finishIfAdDone();
    }


}
