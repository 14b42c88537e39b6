package com.welvanor.party.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract holder for one downloaded item row. cardView is the row root: DownloadedVideoItemBinding
 * passes slot 0 for it and clears its tag.
 */
public abstract class DownloadedItemBaseBinding extends ViewDataBinding {

    // views
    public final ConstraintLayout clCreated;
    public final CardView cardView;
    public final ImageView ivDownloadedThumb;
    public final ImageView ivPlay;


    protected DownloadedItemBaseBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout clCreated, CardView cardView, ImageView ivDownloadedThumb, ImageView ivPlay) {
        super(bindingComponent, root, localFieldCount);
        this.clCreated = clCreated;
        this.cardView = cardView;
        this.ivDownloadedThumb = ivDownloadedThumb;
        this.ivPlay = ivPlay;

    }

}
