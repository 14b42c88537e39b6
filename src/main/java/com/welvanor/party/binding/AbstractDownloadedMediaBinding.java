/*
 * Exposes four views of a screen that lists downloaded media: an action button, a container, a
 * progress bar and a recycler list. Several fields are stored under names that differ from the
 * constructor parameters that fill them, so the mapping is read from the assignments, not the
 * names.
 */
package com.welvanor.party.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class AbstractDownloadedMediaBinding extends ViewDataBinding {

    @NonNull
    public final FloatingActionButton fab;

    /**
     * Filled from the constructor's llNoStatus argument.
     */
    @NonNull
    public final LinearLayout listContainer;

    /**
     * Filled from the constructor's pbLoading argument.
     */
    @NonNull
    public final ProgressBar progressBar;

    /**
     * Filled from the constructor's rvDownloadedImagesVideos argument.
     */
    @NonNull
    public final RecyclerView recyclerList;

    protected AbstractDownloadedMediaBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                             FloatingActionButton fab, LinearLayout llNoStatus, ProgressBar pbLoading,
                                             RecyclerView rvDownloadedImagesVideos, TextView tvConnectionProb) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fab = fab;
        this.listContainer = llNoStatus;
        this.progressBar = pbLoading;
        this.recyclerList = rvDownloadedImagesVideos;
    }

}
