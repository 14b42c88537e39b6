/*
 * Lists images and videos from a status folder on external storage in a two-column staggered grid,
 * with the newest first. A card launches an external app by package, and a button scrolls back to
 * the top. onCreateView sets up the grid and calls loadWhatsAppStatuses, which empties statuses
 * and starts a load task held in loadTask. The task picks one of two folders named by string
 * resources and collects items on a background thread. On the UI thread it then replaces statuses
 * and switches between the grid and the no-status layout. reload cancels the running task before
 * starting another, so only the newest scan can update the views.
 */
package com.welvanor.party.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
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

import com.welvanor.party.adapter.NewImagesVideosAdapter;
import com.welvanor.party.binding.NewStatusBaseBinding;
import com.welvanor.party.party_activity.PartyDashboardSDActivity;
import com.welvanor.party.party_globals.PartyGlobals;
import com.welvanor.party.party_model.PartyItem;
import com.welvanor.party.party_model.PartyItemList;
import com.welvanor.party.party_model.PartyStickerInfo;
import com.welvanor.party.party_utils.PartyAppOpenManager;
import com.welvanor.party.party_utils.h.MediaScanTask;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

import party.lyrical.ly.video.status.maker.R;

public class NewStatusFragment extends Fragment implements MediaScanTask.ScanCallback {

    private Activity activity;
    private NewStatusBaseBinding binding;
    public ArrayList<PartyStickerInfo> statuses = new ArrayList<>();
    private NewImagesVideosAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Always the most recently started task. loadWhatsAppStatuses overwrites it, and reload uses
     * it to cancel the old scan.
     */
    private WhatsAppLoadTask loadTask;

    public NewStatusFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,R.layout.fragment_new,container,false);
        activity=getActivity();
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        binding.rvNewImagesVideos.setLayoutManager(layoutManager);
        // Built over statuses. Every later change to that list is followed by
        // notifyDataSetChanged.
        adapter = new NewImagesVideosAdapter(statuses, getActivity());
        binding.rvNewImagesVideos.setAdapter(adapter);
        binding.rvNewImagesVideos.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Index 0 is the first column's first visible position. Past position 5 the fab
                // appears, and at 5 or less it hides.
                int[] firstVisibleItems = ((StaggeredGridLayoutManager)(layoutManager)).findFirstVisibleItemPositions(null);
                if(firstVisibleItems[0] > 5)
                    binding.fab.show();
                else
                    binding.fab.hide();
            }
        });
        binding.fab.setOnClickListener(this::onScrollTopClick);
        // execute runs onPreExecute synchronously on the UI thread, so progressNewStory is already
        // visible before this method returns.
        loadWhatsAppStatuses();
        binding.cardGoWa.setOnClickListener(this::onOpenWhatsAppClick);
        return binding.getRoot();
    }

    private void loadWhatsAppStatuses(){
        // Cleared before each scan, so the grid shows nothing stale while it runs.
        statuses.clear();
        adapter.notifyDataSetChanged();
        // A new task is made each time because an AsyncTask instance can execute only once.
        loadTask = new WhatsAppLoadTask(NewStatusFragment.this);
        loadTask.execute();
    }

    private void onScrollTopClick(View v) {
        PartyGlobals.playSound(activity, R.raw.button_tap);
        binding.rvNewImagesVideos.smoothScrollToPosition(0);
    }

    private void onOpenWhatsAppClick(View v) {
        PartyGlobals.playSound(activity, R.raw.button_tap);
        openWhatsApp();
    }

    private void openWhatsApp() {
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher entry. That null is turned into NameNotFoundException, so both cases end in the
        // same empty catch and nothing is started.
        PackageManager packageManager = activity.getPackageManager();
        try {
            final Intent intent = packageManager.getLaunchIntentForPackage("com.whatsapp");
            if (intent == null) {
                throw new PackageManager.NameNotFoundException();
            }
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // Both flags are set before startActivity. The cast requires the host to be
            // PartyDashboardSDActivity, and any other host throws ClassCastException before the
            // launch.
            PartyAppOpenManager.isAdEnabled = false;
            ((PartyDashboardSDActivity)activity).mClickButton = "whatsapp";
            startActivity(intent);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
    }

    /**
     * Only llNoStatus is switched here, and rvNewImagesVideos keeps its current visibility.
     */
    public void refreshList() {
        adapter.notifyDataSetChanged();
        // Setting the adapter again drops every row, and the grid's spans with them, so each row
        // is made again.
        binding.rvNewImagesVideos.setAdapter(adapter);
        if (adapter.getItemCount() == 0) {
            binding.llNoStatus.setVisibility(View.VISIBLE);
        } else {
            binding.llNoStatus.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScanCallback(final ArrayList<PartyItemList> imagesGallery, final ArrayList<PartyItem> videosGallery) {
    }

    @Override
    public void onScanCallbackWhatsApp(ArrayList<PartyItem> savedStatuses) {
        if (savedStatuses.size() > 0) {
            statuses.clear();
        }
        if (statuses.size() > 0) {
            binding.llNoStatus.setVisibility(View.GONE);
            binding.rvNewImagesVideos.setVisibility(View.VISIBLE);
        } else {
            binding.llNoStatus.setVisibility(View.VISIBLE);
            binding.rvNewImagesVideos.setVisibility(View.GONE);
        }
        binding.progressNewStory.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
    }

    public void reload() {
        statuses.clear();
        adapter.notifyDataSetChanged();
        // A cancelled AsyncTask skips onPostExecute, so the old run cannot toggle the views or
        // hand over its items after the new one starts.
        if (loadTask != null) {
            // cancel(true) may interrupt the worker thread, but doInBackground never checks
            // isCancelled, so the old scan can still run to its end. Its results are simply never
            // handed over.
            loadTask.cancel(true);
        }
        loadWhatsAppStatuses();
    }

    // Reads the WhatsApp status folder, falling back to the second known path
    static class WhatsAppLoadTask extends AsyncTask<Void, Void, Void> {
        /**
         * A weak reference, so a scan left running does not keep a destroyed fragment in memory.
         * Each callback returns quietly when it is cleared.
         */
        WeakReference<NewStatusFragment> fragmentRef;
        /** Filled off the UI thread; onPostExecute hands it to statuses on the UI thread. */
        ArrayList<PartyStickerInfo> found = new ArrayList<>();

        /**
         * Only the fragment is kept, and the views are reached through it in each callback.
         */
        WhatsAppLoadTask(NewStatusFragment fragment) {
            fragmentRef = new WeakReference<NewStatusFragment>(fragment);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            NewStatusFragment fragment = fragmentRef.get();
            if(fragment != null) {
                fragment.binding.progressNewStory.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            NewStatusFragment fragment = fragmentRef.get();
            if(fragment != null) {
                // The first path comes from string_path_whatsapp. If that folder does not exist,
                // the path from string_path_whatsapp2 is used instead.
                File statusFolder = new File(Environment.getExternalStorageDirectory() + File.separator + fragment.activity.getResources().getString(R.string.string_path_whatsapp) + File.separator);
                if (!statusFolder.exists()) {
                    statusFolder = new File(Environment.getExternalStorageDirectory() + File.separator + fragment.activity.getResources().getString(R.string.string_path_whatsapp2) + File.separator);
                }
                if (statusFolder.exists()) {
                    File[] allFiles = statusFolder.listFiles();
                    // A null or empty listing falls back to listing the second path. When the
                    // chosen folder already is the second path, the same folder is listed again. A
                    // null from that listing is caught by the check below.
                    if (allFiles == null || allFiles.length <= 0) {
                        allFiles = new File(Environment.getExternalStorageDirectory() + File.separator + fragment.activity.getResources().getString(R.string.string_path_whatsapp2) + File.separator).listFiles();
                    }
                    try {
                        if (allFiles != null && allFiles.length > 0) {
                            // Newest first. A file modified at 5000 ms sorts before one modified
                            // at 3000 ms.
                            Arrays.sort(allFiles, (f1, f2) -> Long.compare(f2.lastModified(), f1.lastModified()));
                            // The loop walks a fixed snapshot of the listing, so files added
                            // during the scan are not picked up.
                            int ln = allFiles.length;
                            for (int i = 0; i < ln; i++) {
                                File file = allFiles[i];
                                // Suffixes are case-sensitive, and files with other extensions are
                                // skipped without a trace.
                                if (file.getName().endsWith(".jpg") || file.getName().endsWith(".png") || file.getName().endsWith(".gif")) {
                                    BitmapFactory.Options options = new BitmapFactory.Options();
                                    // Only the header is read. outWidth and outHeight stay at -1
                                    // for a file that cannot be decoded, and the item is still
                                    // added.
                                    options.inJustDecodeBounds = true;
                                    BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                                    int imageHeight = options.outHeight;
                                    int imageWidth = options.outWidth;
                                    PartyStickerInfo statusItem = new PartyStickerInfo("whatsapp",file.getName(), file.getAbsolutePath(), imageHeight, imageWidth);
                                    found.add(statusItem);
                                } else if (file.getName().endsWith(".mp4") || file.getName().endsWith(".3gp")) {
                                    // Released in finally whether or not the metadata parses.
                                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                                    try {
                                        retriever.setDataSource(file.getAbsolutePath());
                                        // Missing width, height or rotation metadata makes parseInt
                                        // throw. That skips this file and the scan goes on.
                                        int imageWidth = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                                        int imageHeight = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                                        int mRotation = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
                                        // swap width and height for portrait videos
                                        if (mRotation == 90 || mRotation == 270) {
                                            // Swaps without a temporary. For 1280 x 720: width
                                            // becomes 560, height becomes 1280, then width becomes
                                            // 720.
                                            imageWidth = imageWidth - imageHeight;
                                            imageHeight = imageWidth + imageHeight;
                                            imageWidth = imageHeight - imageWidth;
                                        }
                                        PartyStickerInfo statusItem = new PartyStickerInfo("whatsapp",file.getName(), file.getAbsolutePath(), imageHeight, imageWidth);
                                        found.add(statusItem);
                                    } catch (Exception e) {
                                    } finally {
                                        retriever.release();
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Runs on the UI thread only for a task that was not cancelled. It swaps statuses for
            // found, sets visibility, hides the progress bar and notifies last.
            NewStatusFragment fragment = fragmentRef.get();
            if(fragment != null) {
                fragment.statuses.clear();
                fragment.statuses.addAll(found);
                if (fragment.statuses.size() > 0) {
                    fragment.binding.llNoStatus.setVisibility(View.GONE);
                    fragment.binding.rvNewImagesVideos.setVisibility(View.VISIBLE);
                } else {
                    fragment.binding.llNoStatus.setVisibility(View.VISIBLE);
                    fragment.binding.rvNewImagesVideos.setVisibility(View.GONE);
                }
                fragment.binding.progressNewStory.setVisibility(View.GONE);
                // Notified after the list is replaced, so the adapter sees the final contents in
                // one step.
                fragment.adapter.notifyDataSetChanged();
            }
        }
    }
}
