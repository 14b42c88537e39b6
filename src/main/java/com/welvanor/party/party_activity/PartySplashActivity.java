/*
 * Plays a one-shot splash animation and then opens PartyMainActivity, optionally showing a
 * full-screen interstitial on the way. onCreate decides from global ad flags and stored
 * preferences whether to load an ad. loadSplashAd uses Facebook when Google interstitials are off
 * and one of two named packages is installed, and AdMob otherwise. If an ad loads before the
 * animation ends, it opens the main screen beneath the ad, shows the ad and finishes the splash
 * once the ad is displayed. Otherwise onAnimationEnd navigates, and the adShown and navigated
 * flags keep the two paths from both running.
 */
package com.welvanor.party.party_activity;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.welvanor.party.binding.SplashBindingBase;
import com.welvanor.party.party_globals.PartyGlobals;
import com.welvanor.party.party_utils.PartyAppOpenManager;
import com.welvanor.party.party_utils.PartyAppPreferences;

import party.lyrical.ly.video.status.maker.R;

public class PartySplashActivity extends AppCompatActivity {

  private InterstitialAd facebookInterstitialAd;
  private SplashBindingBase binding;
  private com.google.android.gms.ads.InterstitialAd admobInterstitialAd;
  /**
   * Set when the animation end navigates; after that a late-loading ad is no longer shown.
   */
  private boolean navigated = false;
  private Activity activity;
  /**
   * Set when an ad is shown, so the animation end does not open the main screen a second time.
   */
  private boolean adShown = false;

  /**
   * Returns true if either of the two package names is installed. The inner catch takes any
   * exception, so this never throws.
   */
  private boolean isFacebookInstalled() {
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

  private void openMainActivity() {
    Intent intent = new Intent(this, PartyMainActivity.class);
    // CLEAR_TOP reuses an existing PartyMainActivity in the task instead of stacking a second
    // copy.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivity(intent);
  }

  private void loadSplashAd() {
    if (!PartyAppPreferences.isGoogleInterEnabled(activity) && isFacebookInstalled()) {
      facebookInterstitialAd = new InterstitialAd(activity, getResources().getString(R.string.fb_Party_splash_inter));

      InterstitialAd.InterstitialAdLoadConfigBuilder loadAdConfig = facebookInterstitialAd.buildLoadAdConfig();
      loadAdConfig.withAdListener(new AbstractAdListener() {
        @Override
        public void onAdLoaded(Ad ad) {
          super.onAdLoaded(ad);
          // Shows the ad only if no other ad is on screen, the load really completed and the
          // animation has not already navigated.
          if (!PartyAppOpenManager.isAdShowing && facebookInterstitialAd != null && facebookInterstitialAd.isAdLoaded() && !navigated) {
            adShown = true;
            // The main screen is started before show(), so it is already beneath the ad; the
            // splash finishes in onInterstitialDisplayed.
            openMainActivity();
            PartyAppOpenManager.isAdSuppressed = true;
            facebookInterstitialAd.show();
            // Stores the current wall-clock time in milliseconds as the last ad time.
            PartyAppPreferences.setLastAdDate(activity, System.currentTimeMillis());
          }
        }

        @Override
        public void onInterstitialDismissed(Ad ad) {
          super.onInterstitialDismissed(ad);
          PartyGlobals.isSplashAdShowing = false;
          PartyAppOpenManager.isAdSuppressed = false;
        }

        @Override
        public void onInterstitialDisplayed(Ad ad) {
          super.onInterstitialDisplayed(ad);
          activity.finish();
          // isSplashAdShowing stays true only while the splash interstitial is on screen.
          PartyGlobals.isSplashAdShowing = true;
        }
      });

      facebookInterstitialAd.loadAd(loadAdConfig.build());
    } else {
      admobInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
      admobInterstitialAd.setAdUnitId(getString(R.string.gl_Party_splash_inter));
      admobInterstitialAd.loadAd(new AdRequest.Builder().build());
      admobInterstitialAd.setAdListener(new AdListener() {
        @Override
        public void onAdLoaded() {
          super.onAdLoaded();
          // Same guard as the Facebook path, so whichever network is used, only one ad and one
          // navigation happen.
          if (!PartyAppOpenManager.isAdShowing && admobInterstitialAd != null && admobInterstitialAd.isLoaded() && !navigated) {
            adShown = true;
            openMainActivity();
            PartyAppOpenManager.isAdSuppressed = true;
            admobInterstitialAd.show();
            PartyAppPreferences.setLastAdDate(activity, System.currentTimeMillis());
          }
        }

        @Override
        public void onAdOpened() {
          super.onAdOpened();
          // The splash finishes once the ad is open, and the flag stays true until onAdClosed
          // clears it.
          activity.finish();
          PartyGlobals.isSplashAdShowing = true;
        }

        @Override
        public void onAdClosed() {
          super.onAdClosed();
          PartyAppOpenManager.isAdSuppressed = false;
          PartyGlobals.isSplashAdShowing = false;
        }
      });
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
      getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
      getWindow().setNavigationBarColor(getResources().getColor(R.color.colorPrimary));
    }

    binding = DataBindingUtil.setContentView(this, R.layout.activity_splash);

    activity = this;

    boolean adShowing = PartyAppOpenManager.isAdShowing;
    boolean adSuppressed = PartyAppOpenManager.isAdSuppressed;

    // An ad is loaded only when no ad is showing or suppressed, ads and start ads are enabled, the
    // policy is accepted, this is not a first-time user and the device is online. Otherwise the
    // first-time flag is cleared, so a first launch never gets a splash ad but the next one can.
    if ((!adShowing && !adSuppressed) && PartyAppPreferences.getAdShow(this) && PartyAppPreferences.isStartAdEnabled(activity) && PartyAppPreferences.isPolicyAccepted(activity) && !PartyAppPreferences.isFirstTimeUser(activity) && PartyGlobals.isInternetConnected(activity)) {
      loadSplashAd();
    } else {
      PartyAppPreferences.setFirstTimeUser(activity, false);
    }

    binding.animationView.setAnimation(R.raw.splash);
    // Plays once, so onAnimationEnd fires a single time and acts as the fallback navigation.
    binding.animationView.loop(false);
    binding.animationView.addAnimatorListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(@NonNull Animator animator) {
      }

      @Override
      public void onAnimationCancel(@NonNull Animator animator) {
        Log.e("Animation:", "cancel");
      }

      @Override
      public void onAnimationRepeat(@NonNull Animator animator) {
        Log.e("Animation:", "repeat");
      }

      @Override
      public void onAnimationEnd(@NonNull Animator animator) {
        // Both branches of the conditional yield !adShown, so the check reduces to "no ad was
        // shown".
        if ((!PartyAppPreferences.isGoogleInterEnabled(activity) && isFacebookInstalled())? !adShown: !adShown) {
          navigated = true;
          openMainActivity();
          finish();
        }
      }
    });
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // If navigation already happened, coming back to this screen opens the main screen again.
    if (navigated) {
      openMainActivity();
    }
  }
}
