package com.welvanor.party.party_model;

import com.google.gson.annotations.SerializedName;

/**
 * Top-level response. Status reads false and data null when those keys are absent.
 */
public class PartyModel_Video_List {
    @SerializedName("status")
    private boolean status;
    @SerializedName("data")
    private PartyModel_VideoRefactor data;

    public PartyModel_VideoRefactor getData() {
        return data;
    }

    public boolean getStatus() {
        return status;
    }

}
