/*
 * Lists saved images and videos from one folder on external storage in a two-column staggered
 * grid, with the newest first. onCreateView builds the grid, a scroll-to-top button and two
 * broadcast receivers, then starts DownloadedLoadTask. That task shows the progress bar and scans
 * the folder on a background thread into its own list. Back on the UI thread it replaces statuses
 * with that list and switches between the grid and the empty-state container. Both broadcast
 * actions run reload, which empties statuses and starts a fresh scan, and each change to statuses
 * is followed by notifyDataSetChanged on the adapter built over it.
 */
package com.welvanor.party.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.welvanor.party.adapter.DownloadedStatusAdapter;
import com.welvanor.party.binding.AbstractDownloadedMediaBinding;
import com.welvanor.party.party_globals.PartyGlobals;
import com.welvanor.party.party_model.PartyStickerInfo;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

import party.lyrical.ly.video.status.maker.R;

public class DownloadedFragment extends Fragment {

    /**
     * Set in onCreateView. The task's callbacks reach progressBar, listContainer and recyclerList
     * through it, so a scan must not start before the view is inflated.
     */
    private AbstractDownloadedMediaBinding binding;
    private Activity activity;
    /**
     * Handed to the adapter at creation. It is emptied by reload and refilled only in
     * DownloadedLoadTask.onPostExecute, on the UI thread.
     */
    public ArrayList<PartyStickerInfo> statuses = new ArrayList<>();
    private DownloadedStatusAdapter adapter;
    /**
     * Kept as a field so the scroll listener can cast it back to StaggeredGridLayoutManager and
     * ask for first visible positions.
     */
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Held so onDestroy can unregister the same instances that onCreateView registered.
     */
    private BroadcastReceiver deleteReceiver, saveReceiver;

    public DownloadedFragment() {
    }

    private void onScrollTopClick(View v) {
        PartyGlobals.playSound(activity, R.raw.button_tap);
        binding.recyclerList.smoothScrollToPosition(0);
    }

    /**
     * Each call builds a new task, because an AsyncTask instance can execute only once. Tasks that
     * are still running are not cancelled here.
     */
    private void loadStatuses() {
        new DownloadedLoadTask(activity, this).execute();
    }

    public void refreshList() {
        adapter.notifyDataSetChanged();
        // Setting the adapter again drops every row, and the grid's spans with them, so each row
        // is made again.
        binding.recyclerList.setAdapter(adapter);
        // Only listContainer is switched here, and recyclerList keeps whatever visibility it had.
        if (adapter.getItemCount() == 0) {
            binding.listContainer.setVisibility(View.VISIBLE);
        } else {
            binding.listContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_downloaded, container, false);
        activity = getActivity();
        // Two vertical columns whose cells may differ in height. The scan records each file's
        // width and height for this reason.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        binding.recyclerList.setLayoutManager(layoutManager);
        adapter = new DownloadedStatusAdapter(statuses, activity);
        binding.recyclerList.setAdapter(adapter);
        binding.recyclerList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // One entry is returned for each span, here two. Index 0 is the first visible
                // position in the first column. For example, position 6 there gives 6 > 5 and
                // shows the fab, while position 4 hides it.
                int[] firstVisibleItems = ((StaggeredGridLayoutManager)(layoutManager)).findFirstVisibleItemPositions(null);
                if(firstVisibleItems[0] > 5)
                    binding.fab.show();
                else
                    binding.fab.hide();
            }
        });
        binding.fab.setOnClickListener(this::onScrollTopClick);

        saveReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                reload();
            }
        };
        // Both receivers stay registered until onDestroy, and each broadcast triggers a full reload.
        activity.registerReceiver(saveReceiver, new IntentFilter("com.welvanor.party.activity.BR_SAVE_STATUS"));

        deleteReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                reload();
            }
        };
        activity.registerReceiver(deleteReceiver, new IntentFilter("com.welvanor.party.activity.BR_DELETE_STATUS"));

        // Started last, after the adapter and binding are in place, because onPreExecute runs at
        // once inside execute and touches binding.progressBar.
        loadStatuses();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            activity.unregisterReceiver(deleteReceiver);
        } catch (Exception e) {
        }
        try {
            activity.unregisterReceiver(saveReceiver);
        } catch (Exception e) {
        }
    }

    /**
     * The list is cleared first, so the grid shows nothing stale while the scan runs. Each scan's
     * items then replace the list when it ends.
     */
    public void reload() {
        statuses.clear();
        // Notifying right after the clear keeps the adapter from holding positions past the
        // now-empty list while the new scan runs.
        adapter.notifyDataSetChanged();
        loadStatuses();
    }

    // Reads the saved images and videos from the app's status download folder
    private static class DownloadedLoadTask extends AsyncTask<Void, Void, Void> {

        /**
         * A weak reference keeps a pending scan from holding the fragment alive. Every callback
         * checks it for null and does nothing once the fragment is gone.
         */
        WeakReference<DownloadedFragment> fragmentRef;
        /** Filled off the UI thread; onPostExecute hands it to statuses on the UI thread. */
        ArrayList<PartyStickerInfo> found = new ArrayList<>();

        DownloadedLoadTask(Context context, DownloadedFragment fragment) {
            fragmentRef = new WeakReference<DownloadedFragment>(fragment);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground starts.
            DownloadedFragment fragment = fragmentRef.get();
            if(fragment != null)
                fragment.binding.progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... params) {
            DownloadedFragment fragment = fragmentRef.get();
            if(fragment != null) {
                // The folder is root, then app_name, then "Status Downloader - " plus app_name.
                // With app_name "X" that gives <root>/X/Status Downloader - X.
                String rootPath = Environment.getExternalStorageDirectory().toString();
                File statusFolder = new File(rootPath + File.separator + fragment.activity.getResources().getString(R.string.app_name) + File.separator + "Status Downloader - " + fragment.activity.getResources().getString(R.string.app_name));

                // A missing folder leaves found empty, so onPostExecute shows the empty-state
                // container.
                if (statusFolder.exists()) {
                    File[] allFiles = statusFolder.listFiles();
                    // A null listing ends the scan silently with nothing found. A video that
                    // cannot be read is skipped.
                    try {
                        if (allFiles.length > 0) {
                            // Comparing f2 to f1 sorts newest first. A file modified at 2000 ms
                            // comes before one modified at 1000 ms.
                            Arrays.sort(allFiles, (f1, f2) -> Long.compare(f2.lastModified(), f1.lastModified()));
                            for (File file : allFiles) {
                                // Suffixes are matched case-sensitively, so ".JPG" is skipped
                                // along with any extension not listed.
                                if (file.getName().endsWith(".jpg") || file.getName().endsWith(".png") || file.getName().endsWith(".gif")) {
                                    BitmapFactory.Options options = new BitmapFactory.Options();
                                    // With inJustDecodeBounds set, only the header is read and no
                                    // pixels are allocated. A file that cannot be decoded leaves
                                    // outWidth and outHeight at -1.
                                    options.inJustDecodeBounds = true;
                                    BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                                    int imageHeight = options.outHeight;
                                    int imageWidth = options.outWidth;
                                    // The constructor takes height before width.
                                    PartyStickerInfo statusItem = new PartyStickerInfo("whatsapp",file.getName(), file.getAbsolutePath(), imageHeight, imageWidth);
                                    found.add(statusItem);
                                } else if (file.getName().endsWith(".mp4") || file.getName().endsWith(".3gp")) {
                                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                                    try {
                                        retriever.setDataSource(file.getAbsolutePath());
                                        // A missing metadata value makes parseInt throw, which skips
                                        // this file only.
                                        int imageWidth = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                                        int imageHeight = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                                        int mRotation = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
                                        // swap width and height for portrait videos
                                        if (mRotation == 90 || mRotation == 270) {
                                            // Swaps the two values without a temporary. For width
                                            // 1920 and height 1080: width becomes 840, height
                                            // becomes 1920, then width becomes 1080, giving 1080 x
                                            // 1920.
                                            imageWidth = imageWidth - imageHeight;
                                            imageHeight = imageWidth + imageHeight;
                                            imageWidth = imageHeight - imageWidth;
                                        }
                                        PartyStickerInfo statusItem = new PartyStickerInfo("whatsapp",file.getName(), file.getAbsolutePath(), imageHeight, imageWidth);
                                        found.add(statusItem);
                                    } catch (Exception e) {
                                    } finally {
                                        // Runs whether the metadata read succeeds or throws, so
                                        // each retriever is released exactly once.
                                        retriever.release();
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }
            // The result travels through the found field, not through the return value.
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            DownloadedFragment fragment = fragmentRef.get();
            if(fragment != null) {
                // On the UI thread the progress bar is hidden first, then statuses is swapped
                // wholesale for found.
                fragment.binding.progressBar.setVisibility(View.GONE);
                fragment.statuses.clear();
                fragment.statuses.addAll(found);
                fragment.adapter.notifyDataSetChanged();
                // A non-empty list shows the grid and returns early, which skips the empty-state
                // branch below.
                if (fragment.statuses.size() > 0) {
                    fragment.binding.listContainer.setVisibility(View.GONE);
                    fragment.binding.recyclerList.setVisibility(View.VISIBLE);
                    return;
                }
                fragment.binding.listContainer.setVisibility(View.VISIBLE);
                fragment.binding.recyclerList.setVisibility(View.GONE);
            }
        }
    }
}
