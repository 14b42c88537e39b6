package com.welvanor.party.party_model;

import org.json.JSONArray;

/**
 * Category backed by org.json arrays plus display state.
 */
public class PartyCategoryData {
    private String title;
    private String description;
    /**
     * Stays null until setHint is called.
     */
    private String hint = null;
    private int index;
    private JSONArray details;
    /**
     * Starts false on both constructors and changes only through setShown.
     */
    private boolean shown = false;
    private JSONArray items;
    private int level;

    public PartyCategoryData(String title, int index, int level, String description, JSONArray details, JSONArray items) {
        this.title = title;
        this.level = level;
        this.index = index;
        this.description = description;
        this.details = details;
        this.items = items;
    }

    /**
     * The array goes into details, not items. items and description stay null, and index and level
     * stay 0.
     */
    public PartyCategoryData(String name, JSONArray items) {
        this.title = name;
        this.details = items;
    }

    public int getLevel() {
        return level;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getHint() {
        return hint;
    }

    public int getIndex() {
        return index;
    }

    public JSONArray getItems() {
        return items;
    }

    public JSONArray getDetails() {
        return details;
    }

    public boolean isShown() {
        return shown;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

}
