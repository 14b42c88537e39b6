/*
 * Declares the views of the slider row's player layout as public final fields for a data-binding
 * subclass to fill. The constructor passes the binding component, the root view and the count of
 * observed local fields to ViewDataBinding, then stores each view once. The fields never change
 * after construction, so a subclass must supply every view up front.
 */
package com.welvanor.party.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import cn.jzvd.JZVideoPlayerStandard;

/**
 * Holds the slider row's player, preview image, toolbar and bottom action icons.
 */
public abstract class AbstractPlayerBinding extends ViewDataBinding {

    // views
    public final JZVideoPlayerStandard videoPlayer;
    public final ImageView btnBack;
    public final ImageView btnCopyCaption;
    public final ImageView btnDelete;
    public final ImageView btnRepost;
    public final ImageView ivSave;
    public final ImageView btnShare;
    public final ImageView ivPreview;
    public final LinearLayout bottomLayout;
    public final RelativeLayout toolbarLayout;

    /**
     * The views arrive in a fixed order. Swapping two arguments of the same type, such as the
     * ImageViews, would still compile but wire the wrong view to a field.
     */
    protected AbstractPlayerBinding(Object component, View root, int count
            , JZVideoPlayerStandard videoPlayer, ImageView btnBack, ImageView btnCopyCaption
            , ImageView btnDelete, ImageView btnRepost, ImageView ivSave, ImageView btnShare
            , ImageView ivPreview, LinearLayout bottomLayout, RelativeLayout toolbarLayout) {
        super(component, root, count);

        this.videoPlayer = videoPlayer;
        this.btnBack = btnBack;
        this.btnCopyCaption = btnCopyCaption;
        this.btnDelete = btnDelete;
        this.btnRepost = btnRepost;
        this.ivSave = ivSave;
        this.btnShare = btnShare;
        this.ivPreview = ivPreview;
        this.bottomLayout = bottomLayout;
        this.toolbarLayout = toolbarLayout;
    }
}
