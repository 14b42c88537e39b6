/*
 * Lists trending search results as VideoCategory rows with a title and an icon, inflated through
 * data binding and wrapped in TrendingViewHolder. Binding sets the text, starts an uncached Glide
 * load and attaches a click listener. The adapter works under two host activity types: on a tap it
 * checks the host's runtime type, closes that host's search, records the tap kind and position in
 * the host's own fields, and triggers its interstitial ad.
 */
package com.welvanor.party.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.welvanor.party.binding.TrendingSearchRowBindingBase;
import com.welvanor.party.party_activity.PartyMainActivity;
import com.welvanor.party.party_activity.PartyVideoListByCatActivity;
import com.welvanor.party.party_globals.PartyGlobals;
import com.welvanor.party.party_model.VideoCategory;

import java.util.ArrayList;

import party.lyrical.ly.video.status.maker.R;

public class TrendingSearchAdapter extends RecyclerView.Adapter<TrendingSearchAdapter.TrendingViewHolder> {

    /**
     * Shared with the caller by reference, and its size at each call is the item count.
     */
    private ArrayList<VideoCategory> categories;
    /**
     * Taps have effect only when this is a PartyMainActivity or a PartyVideoListByCatActivity; it
     * is also the Glide context and the inflater source.
     */
    private Activity activity;

    public TrendingSearchAdapter(ArrayList<VideoCategory> categories, Activity activity) {
        this.categories = categories;
        this.activity = activity;
    }

    /**
     * Does nothing when getAdapterPosition() is -1. Otherwise it plays the tap sound, closes the
     * host's search, stores "VideoCat" and the getAdapterPosition() value, and only then calls
     * showInterstitialAd(), so that call sees both fields. A host of any other type gets only the
     * sound.
     */
    private void onItemClick(TrendingViewHolder holder, View view) {
        if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            PartyGlobals.playSound(activity, R.raw.button_tap);

            // The two hosts keep the tap kind in fields with different names, strClickButton and
            // mClickButton, so each type needs its own branch.
            if (activity instanceof PartyMainActivity) {
                ((PartyMainActivity) activity).closeSearch();
                ((PartyMainActivity) activity).strClickButton = "VideoCat";
                ((PartyMainActivity) activity).clickPosition = holder.getAdapterPosition();
                ((PartyMainActivity) activity).showInterstitialAd();

            } else if (activity instanceof PartyVideoListByCatActivity) {
                ((PartyVideoListByCatActivity) activity).closeSearch();
                ((PartyVideoListByCatActivity) activity).mClickButton = "VideoCat";
                ((PartyVideoListByCatActivity) activity).clickPosition = holder.getAdapterPosition();
                ((PartyVideoListByCatActivity) activity).showInterstitialAd();

            }

        }
    }

    @Override
    public void onBindViewHolder(final TrendingViewHolder holder, int position) {

        // position comes from RecyclerView and lies in 0 to getItemCount()-1, so the get call
        // stays in range.
        holder.binding.titleText.setText(categories.get(position).getName());

        try {
            Glide.with(activity)
                    .load(categories.get(position).getImage())
                    .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(holder.binding.iconView);

        } catch (Exception e) {
            // A failed load setup is logged and swallowed, and the row keeps its title.
            e.printStackTrace();
        }

        // The lambda keeps the holder rather than the bound position, so getAdapterPosition() is
        // read at the moment of the click.
        holder.binding.rootLayout.setOnClickListener(v -> onItemClick(holder,v));
    }

    @Override
    public TrendingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToParent is false because RecyclerView attaches row views itself.
        TrendingSearchRowBindingBase itemBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.row_layout_trending_search, parent, false);
        return new TrendingViewHolder(itemBinding);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    static class TrendingViewHolder extends RecyclerView.ViewHolder {

        TrendingSearchRowBindingBase binding;
        TrendingViewHolder(final TrendingSearchRowBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
