/*
 * Fills a RecyclerView with VideoCategory rows, each showing a name and a Glide-loaded image in a
 * layout inflated through data binding. onCreateViewHolder wraps each inflated binding in a
 * CategoryViewHolder, and onBindViewHolder fills it from the list and sets a click listener. A tap
 * passes the row's current adapter position and the "VideoCat" tag to the host activity and asks
 * it to show an interstitial ad, so the host must be a PartyMainActivity.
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
import com.welvanor.party.binding.AbstractImageTextBinding;
import com.welvanor.party.party_activity.PartyMainActivity;
import com.welvanor.party.party_globals.PartyGlobals;
import com.welvanor.party.party_model.VideoCategory;

import java.util.ArrayList;

import party.lyrical.ly.video.status.maker.R;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

    /**
     * Held by reference, so any later changes the caller makes to the list are what getItemCount
     * and onBindViewHolder read.
     */
    private ArrayList<VideoCategory> categories;
    /**
     * Serves as the Glide context and the inflater source, and onItemClick casts it to
     * PartyMainActivity without a type check.
     */
    private Activity activity;


    public CategoryAdapter(ArrayList<VideoCategory> categories, Activity activity) {
        this.categories = categories;
        this.activity = activity;
    }

    /**
     * Ignored when getAdapterPosition() is -1. The position and "VideoCat" are stored before showInterstitialAd()
     * is called, so that call sees them.
     */
    private void onItemClick(CategoryViewHolder viewHolder, View view) {
        if (viewHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            PartyGlobals.playSound(activity, R.raw.button_tap);
            ((PartyMainActivity) activity).clickPosition = viewHolder.getAdapterPosition();
            ((PartyMainActivity) activity).strClickButton = "VideoCat";
            ((PartyMainActivity) activity).showInterstitialAd();
        }
    }

    @Override
    public void onBindViewHolder(final CategoryViewHolder holder, int position) {

        AbstractImageTextBinding binding = holder.binding;
        VideoCategory videoCategory = categories.get(position);

        binding.textView.setText(videoCategory.getName());
        // Any exception from building the image load is dropped, so the row still shows its name
        // without an image.
        try {
            Glide.with(activity)
                    .load(videoCategory.getImage())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(false)
                    .into(binding.imageView);
        } catch (Exception ignored) {
        }


        // A new listener is set on every bind. It keeps the holder, so getAdapterPosition() is read at click time.
        binding.layoutContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(holder,v);
            }
        });
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToParent is false because RecyclerView adds the row view to the parent itself.
        AbstractImageTextBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.row_layout_cat, parent, false);
        return new CategoryViewHolder(itemBinding);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    static class CategoryViewHolder extends RecyclerView.ViewHolder{
        AbstractImageTextBinding binding;
        CategoryViewHolder(final AbstractImageTextBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
