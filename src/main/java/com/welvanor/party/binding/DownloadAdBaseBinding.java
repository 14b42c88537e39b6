/*
 * Abstract base that exposes a download screen's views, including its ad containers and progress
 * bar, as public final fields assigned once in the constructor from views a subclass has already
 * resolved.
 */
package com.welvanor.party.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.facebook.ads.NativeAdLayout;

public abstract class DownloadAdBaseBinding extends ViewDataBinding {

    // views
    public final FrameLayout admobNativeContainer;
    public final FrameLayout frameAdContainer;
    public final LinearLayout llCancelDownload;
    public final NativeAdLayout nativeAdContainer;
    public final ProgressBar progressDownload;
    public final TextView tvTitle;


    /**
     * Arguments are positional and several share a type, so a subclass that swaps two FrameLayout
     * or LinearLayout slots compiles but stores the wrong view; DownloadProgressBinding passes
     * bindings[8] as admobNativeContainer and bindings[6] as frameAdContainer.
     */
    protected DownloadAdBaseBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout admobNativeContainer, FrameLayout frameAdContainer, LinearLayout layoutAdWarning, LinearLayout layoutDownload, LinearLayout layoutUploading, LinearLayout llCancelDownload, NativeAdLayout nativeAdContainer, ProgressBar progressDownload, TextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.admobNativeContainer = admobNativeContainer;
        this.frameAdContainer = frameAdContainer;
        this.llCancelDownload = llCancelDownload;
        this.nativeAdContainer = nativeAdContainer;
        this.progressDownload = progressDownload;
        this.tvTitle = tvTitle;

    }

}
