// Stand-in for Facebook Audience Network 6.x: no ad ever fills.
package com.facebook.ads;

public interface Ad {
}
