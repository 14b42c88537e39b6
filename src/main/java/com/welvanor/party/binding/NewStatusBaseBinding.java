/*
 * Abstract base exposing a status list screen's views, its list, progress bar, empty-state layout,
 * floating button and a card, as public final fields set once in the constructor.
 */
package com.welvanor.party.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class NewStatusBaseBinding extends ViewDataBinding {

    // views
    public final CardView cardGoWa;
    public final FloatingActionButton fab;
    public final LinearLayout llNoStatus;
    public final ProgressBar progressNewStory;
    public final RecyclerView rvNewImagesVideos;


    /**
     * NewStatusBinding fills these from slots 6, 3, 4, 2, 1 and 5 of its binding array, in this
     * parameter order.
     */
    protected NewStatusBaseBinding(Object bindingComponent, View root, int localFieldCount, CardView cardGoWa, FloatingActionButton fab, LinearLayout llNoStatus, ProgressBar progressNewStory, RecyclerView rvNewImagesVideos, TextView tvConnectionProb) {
        super(bindingComponent, root, localFieldCount);
        this.cardGoWa = cardGoWa;
        this.fab = fab;
        this.llNoStatus = llNoStatus;
        this.progressNewStory = progressNewStory;
        this.rvNewImagesVideos = rvNewImagesVideos;

    }

}
