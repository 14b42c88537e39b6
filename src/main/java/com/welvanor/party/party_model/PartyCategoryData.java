/*
 * Carries a category's title, path, height, width and two JSON arrays, plus two values, hint and
 * shown, that callers change after construction. The full constructor sets every field except hint
 * and shown, while the two-argument constructor fills only title and details.
 */
package com.welvanor.party.party_model;

import org.json.JSONArray;

public class PartyCategoryData {
    private String title;
    private String path;
    /**
     * hint stays null until setHint is called, so readers must handle null.
     */
    private String hint = null;
    private int height;
    private JSONArray details;
    /**
     * shown starts false, and only setShown changes it.
     */
    private boolean shown = false;
    private JSONArray items;
    private int width;

    /**
     * Height comes before width in the parameters, so swapping the two int arguments compiles
     * silently and transposes the size.
     */
    public PartyCategoryData(String title, int height, int width, String path, JSONArray details, JSONArray items) {
        this.title = title;
        this.width = width;
        this.height = height;
        this.path = path;
        this.details = details;
        this.items = items;
    }

    /**
     * The array goes into details, not items. items and path stay null, and height and width
     * stay 0.
     */
    public PartyCategoryData(String name, JSONArray items) {
        this.title = name;
        this.details = items;
    }

    public int getWidth() {
        return width;
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }

    public String getHint() {
        return hint;
    }

    public int getHeight() {
        return height;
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
