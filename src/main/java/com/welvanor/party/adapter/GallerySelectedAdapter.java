/*
 * Binds a list of album entries to rows, one of which is highlighted as selected. Whenever the
 * selected row is bound, the hosting PartyGalleryAlbumActivity receives that entry's width and
 * height. Tapping a row's border moves the selection. Tapping its close icon clears the entry's
 * hint, marks it shown and selects it. Both taps redraw the whole list after a 100 ms delay
 * through a Handler. Each row loads either the entry's path or its hint into thirdIcon with Glide,
 * and switches firstIcon and secondIcon to match. The host must be a PartyGalleryAlbumActivity,
 * because binds and close taps cast the activity to that type.
 */
package com.welvanor.party.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.welvanor.party.binding.ImageActionsBinding;
import com.welvanor.party.party_activity.PartyGalleryAlbumActivity;
import com.welvanor.party.party_globals.PartyGlobals;
import com.welvanor.party.party_model.PartyCategoryData;

import java.util.ArrayList;

import party.lyrical.ly.video.status.maker.R;

/**
 * Strip of album slots with exactly one selected. Each bind of the selected row pushes its width
 * and height to the host.
 */
public class GallerySelectedAdapter extends RecyclerView.Adapter<GallerySelectedAdapter.GalleryViewHolder> {

    /**
     * Starts at the constructor's selectedPosition and changes on taps.
     */
    public int selectedPosition = 0;
    /**
     * Kept by reference from the constructor, so close taps change the caller's entries in place.
     */
    private ArrayList<PartyCategoryData> images;
    /**
     * Serves as the context for inflation, resources and Glide, and is also cast to
     * PartyGalleryAlbumActivity. Any other Activity type throws ClassCastException on the first
     * bind of the selected row.
     */
    private Activity activity;


    /**
     * selectedPosition is not range-checked. A value outside the list highlights no row and pushes
     * no size until a tap moves the selection.
     */
    public GallerySelectedAdapter(ArrayList<PartyCategoryData> images, Activity activity, int selectedPosition) {
        this.images = images;
        this.activity = activity;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public GalleryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ImageActionsBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.row_layout_gallery_selected_images, viewGroup, false);
        return new GalleryViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final GalleryViewHolder viewHolder, final int i) {
        final ImageActionsBinding binding = viewHolder.binding;
        // Selected state and background are both set on every bind, because a recycled view keeps
        // whatever its previous row left.
        viewHolder.binding.actionLayout.setSelected(selectedPosition == i);
        // This runs on every bind of the selected row, including each full refresh, so the host
        // gets the size repeatedly and not only when the selection changes.
        if (selectedPosition == i) {
            ((PartyGalleryAlbumActivity) activity).setSelectedImageSize(images.get(i).getWidth(), images.get(i).getHeight());
        }

        if (selectedPosition == i) {
            viewHolder.binding.actionLayout.setBackground(activity.getResources().getDrawable(R.drawable.bg_select_image));
        } else {
            viewHolder.binding.actionLayout.setBackground(activity.getResources().getDrawable(R.drawable.bg_select_image_transparent));
        }


        // With a null hint, the path is loaded and secondIcon is shown. Otherwise the hint
        // is loaded and firstIcon, the close target, is shown.
        if (images.get(i).getHint() == null) {
            // Load errors are swallowed, and the icon visibilities below are still set.
            try {
                // The main request skips both caches, so a file rewritten at the same path is read
                // again. The thumbnail request keeps Glide's default caching and can show a cached
                // copy while the main load runs.
                RequestBuilder<Drawable> mRequest = Glide.with(activity).load(images.get(i).getPath())
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE);
                RequestBuilder<Drawable> thumbnail = Glide.with(activity).load(images.get(i).getPath());
                mRequest.thumbnail(thumbnail);
                mRequest.into(binding.thirdIcon);
            } catch (Exception e) {
            }
            binding.firstIcon.setVisibility(View.GONE);
            binding.secondIcon.setVisibility(View.VISIBLE);
        } else {
            try {
                Glide.with(activity).load(images.get(i).getHint())
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(binding.thirdIcon);
            } catch (Exception e) {
            }
            binding.firstIcon.setVisibility(View.VISIBLE);
            binding.secondIcon.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return this.images.size();
    }

    @Override
    public long getItemId(int i) {
        // Ids equal positions, so an item's id changes when items move.
        return i;
    }

    /**
     * Not static, so clicks can write the adapter's selectedPosition and reach images and
     * activity.
     */
    public class GalleryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageActionsBinding binding;
        RelativeLayout borderLayout;
        ImageView closeIcon;

        GalleryViewHolder(ImageActionsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            borderLayout = binding.actionLayout;
            closeIcon = binding.firstIcon;
            // Both views route to the same onClick, which tells them apart by view id.
            borderLayout.setOnClickListener(this);
            closeIcon.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Ignores taps on a row that is being removed or is not laid out yet.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            // A Handler created here uses the calling thread's Looper, which is the main thread
            // for a click.
            final Handler handler = new Handler();
            if (v.getId() == R.id.layout_border) {
                PartyGlobals.playSound(activity, R.raw.button_tap);
                // The selection changes at once, but rows redraw only when the delayed refresh
                // runs 100 ms later.
                selectedPosition = getAdapterPosition();

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A full refresh redraws both the old and the new selected row and pushes
                        // the new row's size to the host.
                        notifyDataSetChanged();
                        Log.d("Handler", "Running Handler");
                    }
                }, 100);
            } else if (v.getId() == R.id.iv_close) {
                // With the hint cleared, the next bind loads the path and shows secondIcon instead
                // of the close icon.
                images.get(getAdapterPosition()).setHint(null);
                images.get(getAdapterPosition()).setShown(true);
                selectedPosition = getAdapterPosition();
                // The host's flagChange is raised inside the delayed task, after the refresh call,
                // not at tap time.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        notifyDataSetChanged();
                        ((PartyGalleryAlbumActivity) activity).flagChange = true;
                        Log.d("Handler", "Running Handler");
                    }
                }, 100);
            }
        }
    }

}
