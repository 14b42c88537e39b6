/*
 * Maps one video entry from a JSON response through Gson. Each field is bound to its JSON key by
 * SerializedName, so the Java names can change but the annotation strings must match the keys in
 * the data. Gson fills the fields directly by reflection, and the getters and setters expose them
 * to other code.
 */
package com.welvanor.party.party_model;

import com.google.gson.annotations.SerializedName;

public class PartyModelVideoList {

    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    @SerializedName("video_url_webm")
    private String videoUrlWebm;
    @SerializedName("video_url")
    private String videoUrl;
    @SerializedName("thumb_url")
    private String thumbUrl;
    @SerializedName("notification_thumb_url")
    private String notificationThumbUrl;
    @SerializedName("zip_url")
    private String zipUrl;
    @SerializedName("watermark_position")
    private String watermarkPosition;
    /**
     * Stored as an int, so callers compare a number here rather than test a boolean.
     */
    @SerializedName("is_premium")
    private int isPremium;
    /**
     * The defaults of 50 and 100 survive only when Gson builds the object through the implicit
     * no-argument constructor and the JSON has no height or width key; a key that is present
     * overwrites them.
     */
    @SerializedName("height")
    private int height = 50;
    @SerializedName("width")
    private int width = 100;
    /**
     * video and zip are bound to separate keys from video_url and zip_url, so one JSON object can
     * fill both fields of each pair.
     */
    @SerializedName("video")
    private String video;

    /**
     * zip starts as an empty string instead of null, so getZip returns "" when the JSON has no zip
     * key; an explicit JSON null still sets it to null.
     */
    @SerializedName("zip")
    private String zip = "";

    public int getHeight() {
        return height;
    }

    public int getId() {
        return id;
    }

    public int getIsPremium() {
        return isPremium;
    }

    public String getNotificationThumbUrl() {
        return notificationThumbUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getVideo() {
        return video;
    }

    public String getVideoUrlWebm() {
        return videoUrlWebm;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getWatermarkPosition() {
        return watermarkPosition;
    }

    public int getWidth() {
        return width;
    }

    public String getZip() {
        return zip;
    }

    public String getZipUrl() {
        return zipUrl;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsPremium(int isPremium) {
        this.isPremium = isPremium;
    }

    public void setNotificationThumbUrl(String notificationThumbUrl) {
        this.notificationThumbUrl = notificationThumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public void setVideoUrlWebm(String videoUrlWebm) {
        this.videoUrlWebm = videoUrlWebm;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setWatermarkPosition(String watermarkPosition) {
        this.watermarkPosition = watermarkPosition;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public void setZipUrl(String zipUrl) {
        this.zipUrl = zipUrl;
    }
}
