/*
 * A Gson model for a JSON object whose templates key holds an array of strings; the list is null
 * when that key is absent.
 */
package com.welvanor.party.party_model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SearchJsonModel {

    @SerializedName("templates")
    private ArrayList<String> templates;

    public ArrayList<String> getTemplates() {
        return templates;
    }
}
