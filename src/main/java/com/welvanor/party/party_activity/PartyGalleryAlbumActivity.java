/*
 * Lets the user fill a template's image slots with gallery photos. onCreate parses the "ImageJSON"
 * extra into PartyCategoryData slots, wires the horizontal slot strip, the three-column photo grid
 * and the album list, and then starts a MediaScanTask. When the scan reports back, onScanCallback
 * stores the folders and shows the first one. Tapping a photo stores its key as the hint of the
 * strip's selected slot. Done copies every hint into imageJson's replaced_value and broadcasts the
 * array before closing. slots and imageJson stay index-aligned because one loop builds both.
 */
package com.welvanor.party.party_activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welvanor.party.adapter.GallerySelectedAdapter;
import com.welvanor.party.binding.AbstractPhotoPickerBinding;
import com.welvanor.party.binding.GalleryImageRowBinding;
import com.welvanor.party.binding.ListItemBaseBinding;
import com.welvanor.party.party_globals.PartyGlobals;
import com.welvanor.party.party_model.PartyCategoryData;
import com.welvanor.party.party_model.PartyItem;
import com.welvanor.party.party_model.PartyItemList;
import com.welvanor.party.party_utils.h.MediaQuery;
import com.welvanor.party.party_utils.h.MediaScanTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import party.lyrical.ly.video.status.maker.R;

/**
 * Photo picker for the editor's image slots ("ImageJSON", the slot tapped in "Position"). The
 * strip shows the slots, a tapped photo fills the selected one, and Done sends the slots back with
 * BR_NEW_IMAGE_CHANGE (IsTextPicker false, ImageValues).
 */
public class PartyGalleryAlbumActivity extends AppCompatActivity implements MediaScanTask.ScanCallback {

    /**
     * Set true on any photo tap. Done uses it to decide whether to broadcast, even when the photo
     * tapped is the one the slot already had.
     */
    public boolean flagChange = false;
    private Activity activity;
    private AbstractPhotoPickerBinding binding;
    private JSONArray imageJson;
    private final ArrayList<PartyCategoryData> slots = new ArrayList<>();
    private GallerySelectedAdapter selectedAdapter;
    /**
     * Starts empty, so the album list has no rows until the scan result replaces this reference.
     */
    private ArrayList<PartyItemList> folders = new ArrayList<>();
    /**
     * Holds the album currently shown. The list is cleared and refilled in place, so the grid
     * adapter keeps reading the same object.
     */
    private final ArrayList<PartyItem> photos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gallery_album);
        activity = this;
        try {
            imageJson = new JSONArray(getIntent().getStringExtra("ImageJSON"));
            for (int i = 0; i < imageJson.length(); i++) {
                JSONObject image = imageJson.getJSONObject(i);
                // A slot whose replaced_value is empty keeps a null hint. Done later writes that
                // back as an empty string.
                PartyCategoryData slot = new PartyCategoryData(image.getString("name"), image.getInt("height"), image.getInt("width"), image.getString("path"), null, null);
                if (!image.getString("replaced_value").isEmpty()) {
                    slot.setHint(image.getString("replaced_value"));
                }
                slots.add(slot);
            }
        } catch (JSONException e) {
            Log.e("imageJson>>>", Log.getStackTraceString(e));
        }

        binding.rvSelectedPhotos.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        // "Position" chooses the slot that starts selected in the strip and defaults to slot 0.
        selectedAdapter = new GallerySelectedAdapter(slots, activity, getIntent().getIntExtra("Position", 0));
        binding.rvSelectedPhotos.setAdapter(selectedAdapter);
        binding.rvPhotos.setLayoutManager(new GridLayoutManager(activity, 3));
        binding.rvPhotos.setAdapter(new PhotoAdapter());
        binding.rvAlbums.setLayoutManager(new LinearLayoutManager(activity));
        binding.rvAlbums.setAdapter(new AlbumAdapter());

        binding.ivBack.setOnClickListener(v -> onBackPressed());
        // The album button only toggles the album panel between visible and gone.
        binding.btnAlbum.setOnClickListener(v -> binding.layoutAlbums.setVisibility(binding.layoutAlbums.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        binding.cvDone.setOnClickListener(v -> onDoneClicked());

        binding.pbLoading.setVisibility(View.VISIBLE);
        // The loading bar shown just above stays visible until onScanCallback hides it.
        new MediaScanTask(activity, 0, null, new MediaQuery(activity, null, null, null, false), this).execute();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open album panel and only leaves the picker once the panel is
        // hidden.
        if (binding.layoutAlbums.getVisibility() == View.VISIBLE) {
            binding.layoutAlbums.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }

    /** Called by the strip for its selected slot with that slot's width and height. */
    public void setSelectedImageSize(int width, int height) {
        // For example, a slot 720 wide and 1280 high produces "Select a photo (720 x 1280)".
        binding.tvSelection.setText("Select a photo (" + width + " x " + height + ")");
    }

    @Override
    public void onScanCallback(ArrayList<PartyItemList> folders, ArrayList<PartyItem> items) {
        binding.pbLoading.setVisibility(View.GONE);
        // The album adapter reads folders on every bind, so after this reference changes, the
        // notify below shows the new list.
        this.folders = folders;
        binding.rvAlbums.getAdapter().notifyDataSetChanged();
        // Index 0 is the "All" list.
        showAlbum(folders.get(0));
    }

    @Override
    public void onScanCallbackWhatsApp(ArrayList<PartyItem> items) {
    }

    private void showAlbum(PartyItemList album) {
        binding.tvTitle.setText(album.getName());
        // The grid then shows exactly the chosen album's items, in album order.
        photos.clear();
        photos.addAll(album.getItems());
        binding.rvPhotos.getAdapter().notifyDataSetChanged();
        // Picking an album also closes the panel, which returns the user to the grid.
        binding.layoutAlbums.setVisibility(View.GONE);
    }

    private void onPhotoClicked(PartyItem photo) {
        PartyGlobals.playSound(activity, R.raw.button_tap);
        // The photo's key, the same value the grid loads into its thumbnail, becomes the hint of
        // the slot the strip has selected. The selection the strip shows therefore decides which
        // slot changes.
        slots.get(selectedAdapter.selectedPosition).setHint(photo.getKey());
        flagChange = true;
        selectedAdapter.notifyDataSetChanged();
    }

    private void onDoneClicked() {
        PartyGlobals.playSound(activity, R.raw.button_tap);
        // Nothing is sent when no slot changed, but the picker closes either way.
        if (flagChange) {
            try {
                for (int i = 0; i < slots.size(); i++) {
                    // Every slot is written, not only the changed ones. A null hint is written as
                    // "", which the editor reads as the template's default image for that slot.
                    imageJson.getJSONObject(i).put("replaced_value", slots.get(i).getHint() == null ? "" : slots.get(i).getHint());
                }
            } catch (JSONException e) {
                Log.e("imageJson>>>", Log.getStackTraceString(e));
            }
            // The editor listens for this action, replaces its image array with ImageValues and
            // renders a new preview.
            Intent intent = new Intent("com.welvanor.party.BR_NEW_IMAGE_CHANGE");
            intent.putExtra("IsTextPicker", false);
            intent.putExtra("ImageValues", imageJson.toString());
            sendBroadcast(intent);
        }
        finish();
    }

    private class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoHolder> {

        @Override
        public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            GalleryImageRowBinding rowBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.row_layout_gallery_images, parent, false);
            return new PhotoHolder(rowBinding);
        }

        @Override
        public void onBindViewHolder(PhotoHolder holder, int position) {
            Glide.with(activity).load(photos.get(position).getKey()).into(holder.rowBinding.imageView);
            // The position is read when the click happens, so the click uses the photo now at that
            // row even if the list changed after binding.
            holder.rowBinding.imageView.setOnClickListener(v -> onPhotoClicked(photos.get(holder.getAdapterPosition())));
        }

        @Override
        public int getItemCount() {
            return photos.size();
        }

        class PhotoHolder extends RecyclerView.ViewHolder {
            final GalleryImageRowBinding rowBinding;

            PhotoHolder(GalleryImageRowBinding rowBinding) {
                super(rowBinding.getRoot());
                this.rowBinding = rowBinding;
            }
        }
    }

    private class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.AlbumHolder> {

        @Override
        public AlbumHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ListItemBaseBinding rowBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.row_layout_gallery_albums, parent, false);
            return new AlbumHolder(rowBinding);
        }

        @Override
        public void onBindViewHolder(AlbumHolder holder, int position) {
            PartyItemList album = folders.get(position);
            holder.rowBinding.titleView.setText(album.getName());
            // The subtitle is the album's item count, for example "12".
            holder.rowBinding.subtitleView.setText(String.valueOf(album.getItems().size()));
            if (!album.getItems().isEmpty()) {
                Glide.with(activity).load(album.getItems().get(0).getKey()).into(holder.rowBinding.imageView);
            }
            // Tapping an album row shows that album and closes the panel through showAlbum.
            holder.rowBinding.layoutContainer.setOnClickListener(v -> showAlbum(folders.get(holder.getAdapterPosition())));
        }

        @Override
        public int getItemCount() {
            return folders.size();
        }

        class AlbumHolder extends RecyclerView.ViewHolder {
            final ListItemBaseBinding rowBinding;

            AlbumHolder(ListItemBaseBinding rowBinding) {
                super(rowBinding.getRoot());
                this.rowBinding = rowBinding;
            }
        }
    }
}
