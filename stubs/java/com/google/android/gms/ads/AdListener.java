// Stand-in for Google Mobile Ads SDK 19.x: no ad ever fills.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    /** Posts the no-fill failure, to both overloads, to the listener the holder has when it runs. */
    static void postNoFill(Supplier<AdListener> holder) {
        new Handler(Looper.getMainLooper()).post(() -> {
            AdListener listener = holder.get();
            if (listener != null) {
                listener.onAdFailedToLoad(3);
                listener.onAdFailedToLoad(new LoadAdError());
            }
        });
    }
}
