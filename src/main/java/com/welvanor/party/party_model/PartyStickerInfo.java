/*
 * Holds a sticker's name, title, path, height and width, all set once in the constructor and read
 * through getters. It implements Serializable, so Java serialization can write and restore the
 * whole object.
 */
package com.welvanor.party.party_model;

import java.io.Serializable;

public class PartyStickerInfo implements Serializable {

    private String name;
    private String category;
    private String title;
    private String path;
    private int height;
    private int width;


    /**
     * Height comes before width in the parameters, so swapping the two int arguments compiles
     * silently and transposes the size.
     */
    public PartyStickerInfo(String name,String title,String path, int height,int width) {
        this.name = name;
        this.title = title;
        this.path = path;
        this.height = height;
        this.width = width;

    }

    public void setSelected(boolean selected) {
    }

    public String getPath() {
        return path;
    }

    public int getHeight() {
        return height;
    }

    public String getTitle() {
        return title;
    }

    public String getCategory() {
        return category;
    }

    public String getName() {
        return name;
    }

    public int getWidth() {
        return width;
    }

}
