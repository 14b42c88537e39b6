// Stand-in for Google Mobile Ads SDK 19.x: no ad ever fills.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
