/*
 * Keeps at most one app open ad loaded, treats it as stale after four hours, and tries to show it
 * whenever the whole app comes back to the foreground. The constructor registers for activity
 * callbacks, which track the activity the ad is shown over. It also registers for process
 * lifecycle events, whose ON_START calls onStart. Three static flags let other code skip the next
 * show, hold off showing, or mark that an ad is on screen. After a shown ad is dismissed it is
 * cleared and a fresh one is loaded. A successful show also stores the current time under
 * last_date_for_ads in the MP_Party preferences.
 */
package com.welvanor.party.party_utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.welvanor.party.PartyMyApplication;

import java.util.Date;

import party.lyrical.ly.video.status.maker.R;

/**
 * Loads and shows app open ads.
 */
public class PartyAppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * When false, the next showAdIfAvailable call skips showing and sets the flag back to true, so
     * clearing it suppresses exactly one show.
     */
    public static boolean isAdEnabled = true;

    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    /**
     * While true, showAdIfAvailable never shows and only starts a load.
     */
    public static boolean isAdSuppressed = false;
    /**
     * Set before show is called and cleared on dismissal or failure, so a second onStart while an
     * ad is on screen does not show another.
     */
    public static boolean isAdShowing = false;

    Context context;
    private AppOpenAd appOpenAd = null;
    private Activity currentActivity;
    private final PartyMyApplication application;
    /**
     * Epoch milliseconds when the held ad finished loading; 0 until the first load completes.
     */
    private long loadTime = 0;

    public PartyAppOpenManager(PartyMyApplication myApplication) {
        this.application = myApplication;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        context = myApplication;
    }

    /**
     * Creates and returns ad request.
     */
    private AdRequest createAdRequest() {
        return new AdRequest.Builder().build();
    }


    /**
     * Utility method to check if ad was loaded less than n hours ago.
     */
    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        // With numHours 4 the limit is 3,600,000 × 4 = 14,400,000 ms. An ad loaded 3,000,000 ms
        // ago counts as fresh; one loaded 15,000,000 ms ago does not.
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    /**
     * Request an ad.
     */
    public void loadAd() {
        // Do not load ad if there is an unused ad that is still fresh.
        if (isAdAvailable()) {
            return;
        }
        // A failed load leaves appOpenAd null, so the next showAdIfAvailable call starts another
        // load.
        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull AppOpenAd ad) {
                        appOpenAd = ad;
                        loadTime = (new Date()).getTime();
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    }
                };
        AdRequest request = createAdRequest();
        // The ad unit id comes from a string resource, and the ad is requested in portrait
        // orientation.
        AppOpenAd.load(application,
                context.getString(R.string.app_open_ad_id)
                , request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    /**
     * Check if ad exists and can be shown.
     */
    public boolean isAdAvailable() {
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    /**
     * Shows the ad if one isn't already showing.
     */

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        showAdIfAvailable();
        Log.e("AppOpenManager", "onStart");
    }

    public void showAdIfAvailable() {
        if (isAdEnabled) {
            if (!isAdSuppressed && !isAdShowing && isAdAvailable()) {
                Log.e("AppOpenManager", "Will show ad.");
                FullScreenContentCallback fullScreenContentCallback =
                        new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {

                                // Cleared before loadAd; otherwise isAdAvailable would still see
                                // the spent ad as fresh and skip the load.
                                appOpenAd = null;
                                isAdShowing = false;

                                loadAd();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // The ad is dropped as on dismissal; the next onStart loads another.
                                appOpenAd = null;
                                isAdShowing = false;
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                isAdShowing = true;
                                // This is the same file and key that
                                // PartyAppPreferences.getLastAdDate reads.
                                SharedPreferences sharedPref = context.getSharedPreferences("MP_Party", Context.MODE_PRIVATE);
                                sharedPref.edit().putLong("last_date_for_ads", System.currentTimeMillis()).apply();
                            }
                        };
                isAdShowing = true;
                appOpenAd.show(currentActivity, fullScreenContentCallback);

            } else {
                Log.e("AppOpenManager", "Can not show ad.");
                // Any reason not to show, including a suppressed or already showing ad, starts a
                // load, which returns at once if a fresh ad is already held.
                loadAd();
            }
        } else {
            isAdEnabled = true;
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // The latest started or resumed activity is the one the ad is shown over.
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {


    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Cleared when any activity is destroyed; the next start or resume sets it again.
        currentActivity = null;
    }
}
