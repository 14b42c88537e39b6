// Stand-in for Facebook Audience Network 6.x: no ad ever fills.
package com.facebook.ads;

public class AdSize {

    public static final AdSize BANNER_HEIGHT_50 = new AdSize();

    private AdSize() {
    }
}
