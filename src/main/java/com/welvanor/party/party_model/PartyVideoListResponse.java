/*
 * Maps the top-level video list response through Gson: a status flag, a page size kept as a
 * string, and the PartyModelVideoList entries under the data key.
 */
package com.welvanor.party.party_model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PartyVideoListResponse {
    @SerializedName("status")
    private boolean status;
    @SerializedName("page_size")
    private String pageSize;
    /**
     * getData returns null when the JSON has no data key, so check it before iterating.
     */
    @SerializedName("data")
    private ArrayList<PartyModelVideoList> data;

    public ArrayList<PartyModelVideoList> getData() {
        return data;
    }

    public String getPageSize() {
        return pageSize;
    }

    public boolean getStatus() {
        return status;
    }

}
