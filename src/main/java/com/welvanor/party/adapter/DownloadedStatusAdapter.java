/*
 * Binds each downloaded file to a grid cell whose thumbnail keeps the file's width:height ratio,
 * and picks image or video loading by file extension. Selection state is spread over static flags
 * on this class and over the host activity's selected list and its static counter. A long press
 * starts multi-select, and later taps toggle items. Outside multi-select, a tap hands the position
 * to the activity through showInterstitialAd. onBindViewHolder redraws each check mark from this
 * shared state, and nothing in this class clears the flags again.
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
import com.welvanor.party.binding.AbstractDownloadedItemBinding;
import com.welvanor.party.party_activity.PartyDashboardSDActivity;
import com.welvanor.party.party_globals.PartyGlobals;
import com.welvanor.party.party_model.PartyStickerInfo;
import com.welvanor.party.party_utils.PartyFileExtensions;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import party.lyrical.ly.video.status.maker.R;

/**
 * Grid of the downloaded images and videos (the Downloaded tab). It is the counterpart of
 * NewImagesVideosAdapter and runs multi-select through PartyDashboardSDActivity's
 * selectedDownloadedArrayList and its static selectedCount.
 */
public class DownloadedStatusAdapter extends RecyclerView.Adapter<DownloadedStatusAdapter.DownloadedViewHolder> {

    /**
     * Static, so every instance shares it. It is set only by onLongClick here, and it decides
     * whether bind may show any check mark.
     */
    public static boolean selectionVisible;
    /**
     * 1 checks every row and 2 unchecks every row. Other values leave rows to the long press and
     * the selected list. This class only reads it.
     */
    public static int selectionFilter;

    /**
     * Decides whether a tap toggles selection or opens a file. The first long press sets it to
     * true, and while it is true further long presses are refused.
     */
    public static boolean multiSelectActive = false;
    /**
     * Kept by reference, so its indexes must match adapter positions.
     */
    private ArrayList<PartyStickerInfo> mediaList;
    private Activity activity;
    /**
     * The row whose long press started multi-select. It starts at 0, so row 0 counts as
     * long-pressed until a real long press happens.
     */
    private int longPressedPosition = 0;

    public DownloadedStatusAdapter(ArrayList<PartyStickerInfo> mediaList, Activity activity) {
        this.mediaList = mediaList;
        this.activity = activity;
    }

    @Override
    public DownloadedViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated without attaching to the parent, because RecyclerView adds the row itself.
        AbstractDownloadedItemBinding downloadedItemBinding = DataBindingUtil.inflate(LayoutInflater.from(this.activity), R.layout.row_layout_downloaded_images_videos, viewGroup, false);
        return new DownloadedViewHolder(downloadedItemBinding);
    }

    @Override
    public void onBindViewHolder(final DownloadedViewHolder mediaViewHolder, int i) {
        final AbstractDownloadedItemBinding rowBinding = mediaViewHolder.binding;
        PartyStickerInfo statusModel = this.mediaList.get(i);
        String filePath = statusModel.getPath();
        // give the thumbnail the item's size ratio
        ConstraintSet constraintSet = new ConstraintSet();
        // The constraints are copied from the current row, changed, and applied back, so the other
        // constraints of clDownloaded stay as they were.
        constraintSet.clone(rowBinding.clDownloaded);
        // Example: width 720 and height 1280 give the string "720:1280", which makes the thumbnail
        // 16/9 times as tall as it is wide.
        constraintSet.setDimensionRatio(rowBinding.ivDownloadedThumb.getId(), statusModel.getWidth() + ":" + statusModel.getHeight());
        constraintSet.applyTo(rowBinding.clDownloaded);

        // The extension has to appear in one of the two arrays. A file in neither array gets no
        // new load, so the recycled cell keeps the previous row's thumbnail and play icon.
        String fileExtension = PartyFileExtensions.getFileExtension(filePath);
        List imageExtensions = Arrays.asList(PartyFileExtensions.imageExtensions);
        List videoExtensions = Arrays.asList(PartyFileExtensions.videoExtensions);
        if (imageExtensions.contains(fileExtension)) {
            try {
                // Images load straight from the file with both caches off, so each bind reads the
                // file again. A failure thrown here is swallowed and the play icon is still
                // hidden.
                Glide.with(this.activity).load(Uri.fromFile(new File(statusModel.getPath()))).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(rowBinding.ivDownloadedThumb);
            } catch (Exception e) {
            }
            rowBinding.ivPlayDownloadedThumb.setVisibility(View.GONE);
        } else if (videoExtensions.contains(fileExtension)) {
            try {
                // Videos are requested as bitmaps, so Glide decodes a still frame from the local
                // file.
                RequestBuilder<?> requestBuilder = Glide.with(this.activity).asBitmap();
                requestBuilder.load(statusModel.getPath());
                requestBuilder.diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(rowBinding.ivDownloadedThumb);
            } catch (Exception e2) {
            }
            // The play icon is shown only for video rows, and image rows hide it.
            rowBinding.ivPlayDownloadedThumb.setVisibility(View.VISIBLE);
            rowBinding.ivPlayDownloadedThumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        // Same order as NewImagesVideosAdapter: long-pressed row, then selectionFilter, then the
        // selected list.
        if (selectionVisible) {
            // A check set for the long-pressed row can still be cleared by filter 2 or by the
            // selected-list pass below.
            if (longPressedPosition == mediaViewHolder.getAdapterPosition())
                rowBinding.ivDownloadedSelected.setVisibility(View.VISIBLE);
            // These filter values override the long-press result because they run after it.
            if (selectionFilter == 1) {
                rowBinding.ivDownloadedSelected.setVisibility(View.VISIBLE);
            } else if (selectionFilter == 2) {
                rowBinding.ivDownloadedSelected.setVisibility(View.GONE);
            }
        } else {
            // With selection off every mark is cleared first, and only the selected-list pass
            // below can turn it back on.
            rowBinding.ivDownloadedSelected.setVisibility(View.GONE);
        }

        // The selected list has the last word. A row whose title matches any selected item,
        // ignoring case, is checked, and otherwise it is unchecked.
        if (this.activity instanceof PartyDashboardSDActivity && ((PartyDashboardSDActivity) this.activity).selectedDownloadedArrayList.size() > 0) {
            // The loop runs to selectedCount, not to the list size, so the counter must never
            // exceed the list's length or get throws. Example: with "A" and "B" selected, a row
            // titled "b" is unchecked on the first pass, then checked on the second pass, where
            // the loop stops.
            for (int i2 = 0; i2 < PartyDashboardSDActivity.selectedCount; i2++) {
                if (statusModel.getTitle().equalsIgnoreCase((((PartyDashboardSDActivity) this.activity).selectedDownloadedArrayList).get(i2).getTitle())) {
                    rowBinding.ivDownloadedSelected.setVisibility(View.VISIBLE);
                    break;
                } else {
                    rowBinding.ivDownloadedSelected.setVisibility(View.GONE);
                }
            }
        }

    }

    @Override
    public int getItemCount() {
        return this.mediaList.size();
    }

    /**
     * Both listeners sit on the card view, and getAdapterPosition finds the row at event time.
     */
    class DownloadedViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        AbstractDownloadedItemBinding binding;

        DownloadedViewHolder(AbstractDownloadedItemBinding downloadedItemBinding) {
            super(downloadedItemBinding.getRoot());
            this.binding = downloadedItemBinding;
            downloadedItemBinding.cvDownloaded.setOnClickListener(this);
            downloadedItemBinding.cvDownloaded.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The sound plays before the position check, so it also plays for a row that is being
            // removed.
            PartyGlobals.playSound(DownloadedStatusAdapter.this.activity, R.raw.button_tap);
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            if (DownloadedStatusAdapter.this.activity instanceof PartyDashboardSDActivity) {
                // Outside multi-select, a tap stores "OpenFile" and the row's position on the
                // activity and calls showInterstitialAd, which leaves what happens next to the
                // activity.
                if (multiSelectActive) {
                    // The check mark itself is the selection state here. This works only while
                    // bind keeps the mark in step with the selected list.
                    if (binding.ivDownloadedSelected.getVisibility() == View.VISIBLE) {
                        binding.ivDownloadedSelected.setVisibility(View.GONE);
                        ((PartyDashboardSDActivity) DownloadedStatusAdapter.this.activity).selectedDownloadedArrayList.remove(DownloadedStatusAdapter.this.mediaList.get(getAdapterPosition()));
                        // The counter is changed together with the list so the bind loop's bound
                        // stays valid.
                        PartyDashboardSDActivity.selectedCount = PartyDashboardSDActivity.selectedCount - 1;
                    } else {
                        binding.ivDownloadedSelected.setVisibility(View.VISIBLE);
                        ((PartyDashboardSDActivity) DownloadedStatusAdapter.this.activity).selectedDownloadedArrayList.add(DownloadedStatusAdapter.this.mediaList.get(getAdapterPosition()));
                        PartyDashboardSDActivity.selectedCount = PartyDashboardSDActivity.selectedCount + 1;
                    }
                    ((PartyDashboardSDActivity) DownloadedStatusAdapter.this.activity).tvSelectedCount.setText(String.valueOf(PartyDashboardSDActivity.selectedCount));
                } else {
                    ((PartyDashboardSDActivity) DownloadedStatusAdapter.this.activity).strClickButton = "OpenFile";
                    ((PartyDashboardSDActivity) DownloadedStatusAdapter.this.activity).clickPosition = getAdapterPosition();
                    ((PartyDashboardSDActivity) DownloadedStatusAdapter.this.activity).showInterstitialAd();
                }
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // Returns true only when this press starts multi-select, which consumes the press.
            // During multi-select, or with another host, it returns false, so the release can
            // still count as a tap.
            if (DownloadedStatusAdapter.this.activity instanceof PartyDashboardSDActivity) {
                if (!multiSelectActive && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    selectionVisible = true;
                    multiSelectActive = true;
                    ((PartyDashboardSDActivity) DownloadedStatusAdapter.this.activity).turnOnMultipleDownloaded();
                    // turnOnMultipleDownloaded leaves selectedCount unchanged, so the first item
                    // is counted here.
                    PartyDashboardSDActivity.selectedCount = PartyDashboardSDActivity.selectedCount + 1;
                    ((PartyDashboardSDActivity) DownloadedStatusAdapter.this.activity).selectedDownloadedArrayList.add(DownloadedStatusAdapter.this.mediaList.get(getAdapterPosition()));
                    ((PartyDashboardSDActivity) DownloadedStatusAdapter.this.activity).tvSelectedCount.setText(String.valueOf(PartyDashboardSDActivity.selectedCount));
                    // Recorded so that onBindViewHolder checks this row.
                    longPressedPosition = getAdapterPosition();
                    // Every row is rebound so all of them pick up selectionVisible, not only the
                    // pressed one.
                    notifyDataSetChanged();
                    return true;
                }
                return false;
            }
            return false;
        }
    }
}
