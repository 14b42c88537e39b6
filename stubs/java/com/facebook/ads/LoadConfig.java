// Stand-in for Facebook Audience Network 6.x: no ad ever fills.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/** The one load configuration (and its builder) behind every ad's buildLoadAdConfig(). */
final class LoadConfig implements AdView.AdViewLoadConfigBuilder, AdView.AdViewLoadConfig,
        InterstitialAd.InterstitialAdLoadConfigBuilder, InterstitialAd.InterstitialLoadAdConfig,
        NativeAdBase.NativeAdLoadConfigBuilder, NativeAdBase.NativeLoadAdConfig {

    private AdListener listener;

    @Override
    public LoadConfig withAdListener(AdListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public LoadConfig withAdListener(InterstitialAdListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public LoadConfig withAdListener(NativeAdListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public LoadConfig build() {
        return this;
    }

    /** Posts the no-fill error to this configuration's listener. */
    void postNoFill(Ad ad) {
        // Audience Network would request an ad and could call onAdLoaded; here every load ends in
        // error 1001 on the main looper.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onError(ad, new AdError(1001, "No fill"));
            }
        });
    }
}
