/*
 * Shows media files in a list. Each row takes its item's width:height ratio and is loaded as an
 * image or as a video frame, chosen by file extension. ivLeft marks selection and ivRight appears
 * only for videos. With a PartyDashboardSDActivity host, a long press starts multi-select: it sets
 * the static flags selectionVisible and multiSelectActive, calls turnOnMultipleNew, adds the item
 * to the host's selectedArrayList and redraws. Later taps toggle items in and out of that list and
 * update the host's static selectedCount and counter text. Outside multi-select, a tap records its
 * position and asks the host for an interstitial ad.
 */
package com.welvanor.party.adapter;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.welvanor.party.binding.NewVideoItemBindingBase;
import com.welvanor.party.party_activity.PartyDashboardSDActivity;
import com.welvanor.party.party_globals.PartyGlobals;
import com.welvanor.party.party_model.PartyStickerInfo;
import com.welvanor.party.party_utils.PartyFileExtensions;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import party.lyrical.ly.video.status.maker.R;

public class NewImagesVideosAdapter extends RecyclerView.Adapter<NewImagesVideosAdapter.NewMediaViewHolder> {

    /**
     * Static, so it is shared by every instance and outlives this adapter. Nothing in this class
     * sets it back to false.
     */
    public static boolean selectionVisible;
    /**
     * Read only while selectionVisible is on. 1 shows ivLeft on every row and 2 hides it on every
     * row, overriding the long-pressed mark. Any other value leaves only the long-pressed row
     * forced visible.
     */
    public static int selectionFilter;

    /**
     * Chooses between toggle and open in onClick. Only the long press in this class sets it, and
     * this class never clears it.
     */
    public static boolean multiSelectActive = false;
    /**
     * Kept by reference. onClick adds these same objects to the host's selection list.
     */
    private ArrayList<PartyStickerInfo> mediaList;
    private Activity activity;
    /**
     * Set by the long press that starts multi-select. While selectionVisible is on,
     * onBindViewHolder compares it against getAdapterPosition() to mark that row.
     */
    private int longPressedPosition = 0;

    public NewImagesVideosAdapter(ArrayList<PartyStickerInfo> mediaList, Activity activity) {
        this.mediaList = mediaList;
        this.activity = activity;
    }

    @Override
    public NewMediaViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        NewVideoItemBindingBase selectedPhotoBindingBase = DataBindingUtil.inflate(LayoutInflater.from(this.activity), R.layout.row_layout_new_images_videos, viewGroup, false);
        return new NewMediaViewHolder(selectedPhotoBindingBase);
    }

    @Override
    public void onBindViewHolder(final NewMediaViewHolder mediaViewHolder, int i) {
        final NewVideoItemBindingBase rowLayoutSelectedPhotoDataBinding = mediaViewHolder.binding;
        PartyStickerInfo statusModel = this.mediaList.get(i);
        String filePath = statusModel.getPath();
        // give the center image the item's size ratio
        ConstraintSet constraintSet = new ConstraintSet();
        // Cloning from the live layout keeps its other constraints, so only the centre image's
        // ratio is replaced.
        constraintSet.clone(mediaViewHolder.binding.rootLayout);
        // The ratio string is built as "width:height". For example, getWidth() 9 and getHeight() 16
        // give "9:16".
        constraintSet.setDimensionRatio(mediaViewHolder.binding.ivCenter.getId(), statusModel.getWidth() + ":" + statusModel.getHeight());
        // Applying this on every bind overwrites the ratio left by the recycled row.
        constraintSet.applyTo(mediaViewHolder.binding.rootLayout);

        // The path's extension decides between image and video loading. A path that matches
        // neither list gets no load, and ivRight keeps whatever state the recycled view had.
        String fileExtension = PartyFileExtensions.getFileExtension(filePath);
        // Both lists are rebuilt from the arrays on every bind. contains uses equals, so the
        // extension must match an entry exactly, case included.
        List imageExtensions = Arrays.asList(PartyFileExtensions.imageExtensions);
        List videoExtensions = Arrays.asList(PartyFileExtensions.videoExtensions);
        if (imageExtensions.contains(fileExtension)) {
            try {
                // The file is loaded through a file Uri and skips both caches, so an edited file
                // shows its new content.
                Glide.with(this.activity).load(Uri.fromFile(new File(statusModel.getPath()))).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(rowLayoutSelectedPhotoDataBinding.ivCenter);
            } catch (Exception e) {
            }
            rowLayoutSelectedPhotoDataBinding.ivRight.setVisibility(View.GONE);
        } else if (videoExtensions.contains(fileExtension)) {
            try {
                // asBitmap makes Glide decode a still frame from the video path for the centre
                // image.
                RequestBuilder<?> requestBuilder = Glide.with(this.activity).asBitmap();
                requestBuilder.load(statusModel.getPath());
                requestBuilder.diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(rowLayoutSelectedPhotoDataBinding.ivCenter);
            } catch (Exception e2) {
            }
            // ivRight is shown only for video rows, and the image branch hides it.
            rowLayoutSelectedPhotoDataBinding.ivRight.setVisibility(View.VISIBLE);
            rowLayoutSelectedPhotoDataBinding.ivRight.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        // The later checks in this block can override earlier ones, and the selection-list loop
        // below has the final say.
        if (selectionVisible) {
            // This compares the holder's current adapter position, not i. The two can differ while
            // updates are pending.
            if (longPressedPosition == mediaViewHolder.getAdapterPosition())
                rowLayoutSelectedPhotoDataBinding.ivLeft.setVisibility(View.VISIBLE);
            if (selectionFilter == 1) {
                rowLayoutSelectedPhotoDataBinding.ivLeft.setVisibility(View.VISIBLE);
            } else if (selectionFilter == 2) {
                rowLayoutSelectedPhotoDataBinding.ivLeft.setVisibility(View.GONE);
            }
        } else {
            rowLayoutSelectedPhotoDataBinding.ivLeft.setVisibility(View.GONE);
        }

        // When the host's list is non-empty, a title match shows ivLeft and a loop without a match
        // leaves it hidden. selectedCount bounds the loop, so it must not exceed the list's size.
        // With a count of zero the loop does not run. Titles compare case-insensitively, so "Clip"
        // and "clip" mark each other.
        if (this.activity instanceof PartyDashboardSDActivity && ((PartyDashboardSDActivity) this.activity).selectedArrayList.size() > 0) {
            for (int i2 = 0; i2 < PartyDashboardSDActivity.selectedCount; i2++) {
                if (statusModel.getTitle().equalsIgnoreCase((((PartyDashboardSDActivity) this.activity).selectedArrayList).get(i2).getTitle())) {
                    rowLayoutSelectedPhotoDataBinding.ivLeft.setVisibility(View.VISIBLE);
                    break;
                } else {
                    rowLayoutSelectedPhotoDataBinding.ivLeft.setVisibility(View.GONE);
                }
            }
        }

    }

    @Override
    public int getItemCount() {
        return this.mediaList.size();
    }

    class NewMediaViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        NewVideoItemBindingBase binding;

        NewMediaViewHolder(NewVideoItemBindingBase rowLayoutSelectedPhotoDataBinding) {
            super(rowLayoutSelectedPhotoDataBinding.getRoot());
            this.binding = rowLayoutSelectedPhotoDataBinding;
            rowLayoutSelectedPhotoDataBinding.cvCard.setOnClickListener(this);
            rowLayoutSelectedPhotoDataBinding.cvCard.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The sound plays before the position check, so even a stale tap is heard.
            PartyGlobals.playSound(NewImagesVideosAdapter.this.activity, R.raw.button_tap);
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            // For any other host, a tap does nothing beyond the sound.
            if (NewImagesVideosAdapter.this.activity instanceof PartyDashboardSDActivity) {
                if (multiSelectActive) {
                    // The mark's current visibility is taken as the item's selection state, so it
                    // must agree with the host's list.
                    if (binding.ivLeft.getVisibility() == View.VISIBLE) {
                        binding.ivLeft.setVisibility(View.GONE);
                        ((PartyDashboardSDActivity) NewImagesVideosAdapter.this.activity).selectedArrayList.remove(NewImagesVideosAdapter.this.mediaList.get(getAdapterPosition()));
                        // The count is kept apart from the list and moves by one with each toggle.
                        PartyDashboardSDActivity.selectedCount = PartyDashboardSDActivity.selectedCount - 1;
                    } else {
                        binding.ivLeft.setVisibility(View.VISIBLE);
                        ((PartyDashboardSDActivity) NewImagesVideosAdapter.this.activity).selectedArrayList.add(NewImagesVideosAdapter.this.mediaList.get(getAdapterPosition()));
                        PartyDashboardSDActivity.selectedCount = PartyDashboardSDActivity.selectedCount + 1;
                    }
                    ((PartyDashboardSDActivity) NewImagesVideosAdapter.this.activity).tvSelectedCount.setText(String.valueOf(PartyDashboardSDActivity.selectedCount));
                } else {
                    ((PartyDashboardSDActivity) NewImagesVideosAdapter.this.activity).strClickButton = "OpenFile";
                    ((PartyDashboardSDActivity) NewImagesVideosAdapter.this.activity).clickPosition = getAdapterPosition();
                    ((PartyDashboardSDActivity) NewImagesVideosAdapter.this.activity).showInterstitialAd();
                }
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (NewImagesVideosAdapter.this.activity instanceof PartyDashboardSDActivity) {
                // Starts multi-select only once. While it is already active, long presses fall
                // through to false.
                if (!multiSelectActive && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    selectionVisible = true;
                    multiSelectActive = true;
                    ((PartyDashboardSDActivity) NewImagesVideosAdapter.this.activity).turnOnMultipleNew();
                    ((PartyDashboardSDActivity) NewImagesVideosAdapter.this.activity).selectedArrayList.add(NewImagesVideosAdapter.this.mediaList.get(getAdapterPosition()));
                    ((PartyDashboardSDActivity) NewImagesVideosAdapter.this.activity).tvSelectedCount.setText(String.valueOf(PartyDashboardSDActivity.selectedCount));
                    // Recorded before the full refresh, so the rebind can mark this row.
                    longPressedPosition = getAdapterPosition();
                    notifyDataSetChanged();
                    // Returning true consumes the long press, so no click fires when the finger
                    // lifts.
                    return true;
                }
                // Returning false here lets the click fire on release. A long press during
                // multi-select therefore toggles the item like a tap.
                return false;
            }
            return false;
        }
    }
}
