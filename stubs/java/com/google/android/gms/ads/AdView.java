// Stand-in for Google Mobile Ads SDK 19.x: no ad ever fills.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout {

    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * An unset unit id or size throws in the SDK, not here.
     */
    public void loadAd(AdRequest request) {
        AdListener.postNoFill(() -> listener);
    }

    public void destroy() {
    }

    public void pause() {
    }

    public void resume() {
    }
}
