package com.welvanor.party.party_model;

import java.io.Serializable;

/**
 * Serializable so instances can be stored in a Bundle or Intent as a whole.
 */
public class PartyStickerInfo implements Serializable {

    private String name;
    private String category;
    private String subtitle;
    private String count;
    private int label;
    private int size;


    /**
     * category has no constructor argument.
     */
    public PartyStickerInfo(String name,String subtitle,String count, int label,int size) {
        this.name = name;
        this.subtitle = subtitle;
        this.count = count;
        this.label = label;
        this.size = size;

    }

    public void setSelected(boolean selected) {
    }

    public String getSubtitle() {
        return count;
    }

    public int getCount() {
        return label;
    }

    public String getTitle() {
        return subtitle;
    }

    public String getCategory() {
        return category;
    }

    public String getName() {
        return name;
    }

    public int getSize() {
        return size;
    }

}
