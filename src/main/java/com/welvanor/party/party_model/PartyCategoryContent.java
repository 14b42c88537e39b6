/*
 * Holds a category's name with two JSON arrays, details and items, all set only in the constructor
 * and read back through getters.
 */
package com.welvanor.party.party_model;

import org.json.JSONArray;

public class PartyCategoryContent {
    private String name;
    private JSONArray items;
    private JSONArray details;

    /**
     * The arrays arrive as details third and items fourth, so callers must keep that order.
     */
    public PartyCategoryContent(String category,String name, JSONArray details,JSONArray items) {
        this.name = name;
        this.items = items;
        this.details = details;
    }

    public JSONArray getItems() {
        return items;
    }

    public JSONArray getDetails() {
        return details;
    }

    public String getName() {
        return name;
    }

}
