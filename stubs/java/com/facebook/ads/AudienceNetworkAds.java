// Stand-in for Facebook Audience Network 6.x: no ad ever fills.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

    /**
     * Does nothing here; the real call initialises the Audience Network SDK.
     */
    public static void initialize(Context context) {
    }
}
