/*
 * Outer Gson envelope of the video feed: getStatus returns the status flag and getData returns the
 * nested PartyVideoPage.
 */
package com.welvanor.party.party_model;

import com.google.gson.annotations.SerializedName;

/**
 * Top-level response. Status reads false and data null when those keys are absent.
 */
public class PartyVideoPageResponse {
    @SerializedName("status")
    private boolean status;
    @SerializedName("data")
    private PartyVideoPage data;

    public PartyVideoPage getData() {
        return data;
    }

    public boolean getStatus() {
        return status;
    }

}
