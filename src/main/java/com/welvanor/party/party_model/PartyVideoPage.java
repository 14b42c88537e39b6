/*
 * Gson model of the feed's data object, read only through getters. getCategoryList and
 * getVideoList return the deserialized lists themselves, so a caller that edits a list edits this
 * page.
 */
package com.welvanor.party.party_model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Body of the "data" object: the category list and the template list. Either list is null if its
 * key is missing. page_size stays a string as received.
 */
public class PartyVideoPage {
    @SerializedName("page_size")
    private String pageSize;
    @SerializedName("categories")
    private ArrayList<VideoCategory> categories;
    /**
     * Exposed as getVideoList, not under the key's own name.
     */
    @SerializedName("templates")
    private ArrayList<PartyModelVideoList> templates;


    public ArrayList<VideoCategory> getCategoryList() {
        return categories;
    }

    public String getPageSize() {
        return pageSize;
    }

    public ArrayList<PartyModelVideoList> getVideoList() {
        return templates;
    }

}
