/*
 * Keeps final references to the views of one downloaded-media list item: a container, a card, and
 * three image views. A subclass casts the views it found and passes them in. The constructor
 * forwards the binding component, root and observed-field count to ViewDataBinding, then assigns
 * each field exactly once.
 */
package com.welvanor.party.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractDownloadedItemBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout clDownloaded;

    @NonNull
    public final CardView cvDownloaded;

    @NonNull
    public final ImageView ivDownloadedSelected;

    @NonNull
    public final ImageView ivDownloadedThumb;

    @NonNull
    public final ImageView ivPlayDownloadedThumb;

    /**
     * The three ImageView arguments share a type, so only their order decides which view becomes
     * the selection marker, the thumbnail or the play overlay; a caller that reorders them
     * compiles but mixes them up.
     */
    protected AbstractDownloadedItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                            ConstraintLayout clDownloaded, CardView cvDownloaded,
                                            ImageView ivDownloadedSelected, ImageView ivDownloadedThumb,
                                            ImageView ivPlayDownloadedThumb) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clDownloaded = clDownloaded;
        this.cvDownloaded = cvDownloaded;
        this.ivDownloadedSelected = ivDownloadedSelected;
        this.ivDownloadedThumb = ivDownloadedThumb;
        this.ivPlayDownloadedThumb = ivPlayDownloadedThumb;
    }

}
