// Stand-in for Facebook Audience Network 6.x: no ad ever fills.
package com.facebook.ads;

public class AdError {

    private final String errorMessage;

    /**
     * errorCode is dropped here; the real class keeps it for getErrorCode().
     */
    public AdError(int errorCode, String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
