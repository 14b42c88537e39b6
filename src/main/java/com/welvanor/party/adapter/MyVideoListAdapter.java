/*
 * Shows the app's saved videos in a grid and hands every tap back to the hosting activity. Binding
 * only loads each thumbnail from the entry's path, and the holder listens on both the card and the
 * play icon. A tap writes the adapter position into lastClicked and a mode string into
 * strClickButton, then calls showInterstitialAd. The activity passed in must therefore be a
 * PartyMyVideoActivity, or the casts in onClick throw.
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
import com.welvanor.party.binding.DownloadedItemBaseBinding;
import com.welvanor.party.party_activity.PartyMyVideoActivity;
import com.welvanor.party.party_globals.PartyGlobals;
import com.welvanor.party.party_model.PartyStickerInfo;

import java.util.ArrayList;

import party.lyrical.ly.video.status.maker.R;

/**
 * Grid of the videos saved by the app. A tap opens the tapped video in the slider, a tap on its
 * play icon plays it alone, each through PartyMyVideoActivity's interstitial step.
 */
public class MyVideoListAdapter extends RecyclerView.Adapter<MyVideoListAdapter.VideoViewHolder> {

    /**
     * Held by reference and not copied, so the owner's changes show up only after it calls a
     * notify method.
     */
    private ArrayList<PartyStickerInfo> mediaList;
    private Activity activity;

    public MyVideoListAdapter(ArrayList<PartyStickerInfo> mediaList, Activity activity) {
        this.mediaList = mediaList;
        this.activity = activity;
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        DownloadedItemBaseBinding downloadedItemBinding = DataBindingUtil.inflate(LayoutInflater.from(this.activity), R.layout.row_layout_downloaded_videos, viewGroup, false);
        return new VideoViewHolder(downloadedItemBinding);
    }

    @Override
    public void onBindViewHolder(final VideoViewHolder videoViewHolder, int i) {
        // Thumbnails bypass both Glide's disk and memory caches, so every bind decodes the file at
        // the path again.
        Glide.with(this.activity).asBitmap().load(this.mediaList.get(i).getPath()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(videoViewHolder.binding.ivDownloadedThumb);
    }

    @Override
    public int getItemCount() {
        return this.mediaList.size();
    }

    class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        DownloadedItemBaseBinding binding;

        VideoViewHolder(DownloadedItemBaseBinding downloadedItemBinding) {
            super(downloadedItemBinding.getRoot());
            this.binding = downloadedItemBinding;
            // The card and the play icon share one listener, and onClick tells them apart by
            // comparing the view with binding.ivPlay.
            downloadedItemBinding.cardView.setOnClickListener(this);
            downloadedItemBinding.ivPlay.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Both fields are written before showInterstitialAd is called, so they are already set
            // when the interstitial step runs. For a play-icon tap at position 3, lastClicked is 3
            // and strClickButton is "PlayMyVideo"; any other tap gives "PlayVideo".
            PartyGlobals.playSound(MyVideoListAdapter.this.activity, R.raw.button_tap);
            ((PartyMyVideoActivity) MyVideoListAdapter.this.activity).lastClicked = getAdapterPosition();
            ((PartyMyVideoActivity) MyVideoListAdapter.this.activity).strClickButton = view == binding.ivPlay ? "PlayMyVideo" : "PlayVideo";
            ((PartyMyVideoActivity) MyVideoListAdapter.this.activity).showInterstitialAd();
        }
    }
}
