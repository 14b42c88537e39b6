/*
 * Gson model of one category entry, read only through getters. A missing id key leaves id at 0,
 * and missing string keys leave null.
 */
package com.welvanor.party.party_model;

import com.google.gson.annotations.SerializedName;

public class VideoCategory {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("sort_by")
    private String sortBy;
    @SerializedName("image")
    private String image;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSortBy() {
        return sortBy;
    }

    public String getImage() {
        return image;
    }

}
