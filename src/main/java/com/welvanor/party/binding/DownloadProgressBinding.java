/*
 * Binds the download progress layout: nine ids map to slots 1 to 9 of a 10-element array that
 * mapBindings fills from the root, with the root FrameLayout at slot 0. The private constructor
 * casts each slot and passes it to DownloadAdBaseBinding in that class's parameter order. No
 * variables or observed fields exist, so binding reduces to setting and clearing dirtyFlags under
 * the instance lock.
 */
package com.welvanor.party.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.ads.NativeAdLayout;

import party.lyrical.ly.video.status.maker.R;

public class DownloadProgressBinding extends DownloadAdBaseBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    private final FrameLayout rootFrame;

    private long dirtyFlags = -1L;

    static {
        includedLayouts = null;

        // Values are the array indexes used below; for example R.id.progress_download_video is
        // slot 4 and becomes progressDownload.
        viewsWithIds = new SparseIntArray();

        viewsWithIds.put(R.id.tv_title, 1);
        viewsWithIds.put(R.id.layout_download, 2);
        viewsWithIds.put(R.id.layout_uploading, 3);
        viewsWithIds.put(R.id.progress_download_video, 4);
        viewsWithIds.put(R.id.ll_cancel_download, 5);
        viewsWithIds.put(R.id.frame_ad_container, 6);
        viewsWithIds.put(R.id.layout_ad_warning, 7);
        viewsWithIds.put(R.id.admob_native_container, 8);
        viewsWithIds.put(R.id.native_ad_container, 9);
    }


    public DownloadProgressBinding(DataBindingComponent bindingComponent, View root) {

        // The size 10 covers slots 0 to 9 and must grow with any new id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includedLayouts, viewsWithIds));
    }

    private DownloadProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout) bindings[8], (FrameLayout) bindings[6], (LinearLayout) bindings[7], (LinearLayout) bindings[2], (LinearLayout) bindings[3], (LinearLayout) bindings[5], (NativeAdLayout) bindings[9], (ProgressBar) bindings[4], (TextView) bindings[1]);
        this.rootFrame = (FrameLayout) bindings[0];
        // Clearing the root's tag removes the marker mapBindings used, and setRootTag lets the
        // binding be retrieved from root later.
        this.rootFrame.setTag(null);

        this.setRootTag(root);
        // Marks the binding dirty so its first executeBindings runs on the next frame.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
