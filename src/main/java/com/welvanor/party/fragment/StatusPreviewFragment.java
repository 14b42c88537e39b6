/*
 * Shows one status item, an image or a video, from a list owned by the hosting slider activity,
 * with buttons to save, share, repost, copy a caption or delete it. onCreateView takes the host's
 * list and chosen index and picks playVideoAt or showImageAt from the path suffix. Both of those
 * set position and call bindItem, which sets button visibility from host flags and from whether a
 * copy already sits in the save directory. Deletion goes through a confirm dialog kept in a field
 * that onResume also reads. Video is paused while that dialog is open and restarted by a posted
 * click on the player's start button.
 */
package com.welvanor.party.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.welvanor.party.binding.AbstractConfirmDialogBinding;
import com.welvanor.party.binding.AbstractPlayerBinding;
import com.welvanor.party.party_activity.PartyVideoSliderActivity;
import com.welvanor.party.party_globals.PartyGlobals;
import com.welvanor.party.party_model.PartyStickerInfo;
import com.welvanor.party.party_utils.PartyAppOpenManager;
import com.welvanor.party.party_utils.PartyFileExtensions;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import org.apache.commons.io.FileUtils;

import party.lyrical.ly.video.status.maker.R;

/**
 * Every access to the host goes through a cast to PartyVideoSliderActivity, so any other host
 * activity makes these calls throw ClassCastException.
 */
public class StatusPreviewFragment extends Fragment {

    /**
     * Index into statuses of the item on screen, rewritten by showImageAt and playVideoAt; the
     * value -1 makes onCreateView skip the initial display.
     */
    public int position = 0;
    /**
     * Set in onCreateView; methods that use it assume the view has been created first.
     */
    private Activity activity;
    /**
     * The player view from the binding; the null checks below gate the restart and release calls
     * on it.
     */
    private JZVideoPlayerStandard videoPlayer;
    /**
     * Holds the host's list object itself, so changes the host makes to that list are seen here.
     */
    private ArrayList<PartyStickerInfo> statuses;
    private AbstractPlayerBinding binding;

    /**
     * Chooses the MIME type in shareStatus: true after playVideoAt, false after showImageAt.
     */
    private boolean isVideo = false;
    /**
     * Null until the first delete dialog is built; onResume uses it to tell whether a dialog is
     * still open.
     */
    Dialog dialog;

    /**
     * getApplicationInfo throws NameNotFoundException for a package the package manager does not
     * report, which becomes false here.
     */
    private boolean isAppInstalled(String packageName) {
        try {
            this.activity.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Restarts playback only while the current file still exists, so a dismissal that follows a
     * completed delete does not restart a removed video.
     */
    private void resumeAfterDismiss(DialogInterface dialogInterface) {
        if (new File(statuses.get(position).getPath()).exists()) {
            if (this.videoPlayer != null) {
                JZVideoPlayer.SAVE_PROGRESS = false;
                // The click is posted to the start button's queue so it runs after the current
                // dismissal work; runOnUiThread inside it then runs at once, since the posted
                // runnable is already on the UI thread.
                this.videoPlayer.startButton.post(new Runnable() {
                    public void run() {
                        activity.runOnUiThread(new Runnable() {
                            public void run() {
                                videoPlayer.startButton.performClick();
                            }
                        });
                    }
                });
            }
        }
    }


    /**
     * Tapping outside the card ends here; the dialog's dismiss listener then handles resuming.
     */
    private void dismissDialog(View view) {
        dialog.dismiss();

    }

    /**
     * Sound plays before dismissal; dismissal then triggers the resume path through the dismiss
     * listener.
     */
    private void onCancelTapped(View view) {
        PartyGlobals.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
    }

    private void onDismissTapped(View view) {
        PartyGlobals.playSound(activity, R.raw.button_tap);
        dialog.dismiss();

    }

    private void onExitTapped(View view) {
        PartyGlobals.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
    }

    /**
     * The dialog is dismissed before the file is removed. If it can't be removed, a message says
     * so and the screen stays. Otherwise both broadcast actions are sent, so receivers registered
     * for either one learn of the deletion, and the screen closes because the current item is gone.
     */
    private void onDeleteConfirmed(View view) {
        PartyGlobals.playSound(activity, R.raw.button_tap);

        dialog.dismiss();
        File file = new File(statuses.get(position).getPath());
        // Failure means delete() returned false and the file is still present. If delete() returns
        // false but the file is already gone, it is treated as deleted.
        if (!file.delete() && file.exists()) {
            PartyGlobals.showToast(activity, "Failed to delete!");
            return;
        }
        PartyGlobals.showToast(activity, "Deleted Successfully!");

        PartyGlobals.scanMediaFile(activity, file);

        Intent intent = new Intent("com.welvanor.party.activity.BR_DELETE_STATUS");
        activity.sendBroadcast(intent);

        Intent intent1 = new Intent("com.welvanor.party.activity.BR_DELETE_VIDEO");
        activity.sendBroadcast(intent1);
        activity.onBackPressed();
    }

    private void onBackTapped(View view) {
        PartyGlobals.playSound(activity, R.raw.button_tap);
        this.activity.onBackPressed();
    }

    /**
     * The duplicate check looks for the title under the save directory, but the scanned file is
     * named from the end of its path. Both must name the same file for the check and the
     * downloaded icon to agree.
     */
    private void onSaveClicked(View view) {
        PartyGlobals.playSound(activity, R.raw.water);
        // Returns the directory with a trailing separator, so appending a file name yields a full
        // path.
        String localAppDirectory = getSaveDirectory();
        File file;
        try {
            String path = statuses.get(position).getPath();
            // For a title "clip.mp4" this checks "<save dir>/clip.mp4"; an existing file there
            // skips the copy entirely.
            File savedFile = new File(getSaveDirectory() + statuses.get(position).getTitle());
            if (!savedFile.exists()) {
                // The copy keeps the source file's own name; an IOException here jumps to the
                // catch before any scan, broadcast or icon change.
                FileUtils.copyFileToDirectory(new File(path), new File(localAppDirectory));
                // For a path "/a/b/x.mp4", lastIndexOf gives 4 and the name is "x.mp4"; a path
                // with no slash gives index 0 and uses the whole path.
                file = new File(localAppDirectory + path.substring(path.lastIndexOf('/') + 1));
                PartyGlobals.scanMediaFile(this.activity, file);

                Intent intent = new Intent("com.welvanor.party.activity.BR_SAVE_STATUS");
                this.activity.sendBroadcast(intent);
                // Updates the icon directly, since bindItem is not rerun after a save.
                this.binding.ivSave.setImageResource(R.drawable.insta_story_downloaded_file);
                Toast.makeText(this.activity, "Downloaded successfully!", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this.activity, "File already downloaded!", Toast.LENGTH_SHORT).show();
            }
        } catch (IOException e) {
            Toast.makeText(this.activity, "Failed to download!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Each call replaces the dialog field; onResume reads it to decide whether to resume. A failure
     * of the player call is only printed, so the dialog still gets its listeners.
     */
    private void showDeleteDialog(View view) {
        PartyGlobals.playSound(activity, R.raw.button_tap);

        // Inflated without a parent; setContentView below attaches the root to the dialog.
        AbstractConfirmDialogBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_close_screen, null, false);
        dialog = new Dialog(activity, R.style.MyAlertDialog);

        // Cancelable, so the back key also dismisses it and reaches the same dismiss listener as
        // the buttons.
        dialog.setCancelable(true);
        dialog.setContentView(dialogBinding.getRoot());
        dialog.show();
        try {
            if (videoPlayer != null) {
                // Pauses the current player while the dialog is up; the dismiss listener restarts
                // it.
                JZVideoPlayer.goOnPlayOnPause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Every way the dialog closes, whether by button, outside tap or back key, runs
        // resumeAfterDismiss.
        dialog.setOnDismissListener(dialog -> {
            resumeAfterDismiss(dialog);
        });
        dialogBinding.tvAlert.setText("Delete");
        dialogBinding.tvTitle.setText("Do you want to delete this file?");
        dialogBinding.root.setOnClickListener(view1 -> {
            dismissDialog(view1);
        });

        // Setting even a null listener makes the card clickable, so taps inside it are consumed
        // and never reach root's dismiss handler.
        dialogBinding.layoutMain.setOnClickListener(null);

        dialogBinding.ivClose.setOnClickListener(view1 -> {
            onCancelTapped(view1);
        });
        dialogBinding.tvNo.setOnClickListener(view1 -> {
            onDismissTapped(view1);
        });
        dialogBinding.ivClose.setOnClickListener(view1 -> {
            onExitTapped(view1);
        });
        // Only this button leads to deletion; the others just dismiss.
        dialogBinding.tvYes.setOnClickListener(view1 -> {
            onDeleteConfirmed(view1);
        });
    }

    private void shareStatus(View view) {
        PartyGlobals.playSound(activity, R.raw.water);
        ((PartyVideoSliderActivity) activity).loadShareInterstitial();
        Intent intent = new Intent("android.intent.action.SEND");
        // FLAG_ACTIVITY_NEW_TASK is added to the intent before createChooser wraps it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String concat = "Sharing by " + activity.getResources().getString(R.string.app_name);
        intent.putExtra("android.intent.extra.SUBJECT", concat);
        String mimeType = "image/*";
        if (this.isVideo) {
            mimeType = "video/*";
        }
        intent.setType(mimeType);
        File file = new File(statuses.get(position).getPath());
        // The authority must match a FileProvider declared in the manifest as package name plus
        // ".provider"; otherwise getUriForFile throws IllegalArgumentException.
        intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file));
        PartyAppOpenManager.isAdEnabled = false;
        // The chooser opens for a result with request code 100, handled by the host activity.
        activity.startActivityForResult(Intent.createChooser(intent, activity.getResources().getString(R.string.app_name)), 100);
    }

    private void shareToSocialApp(View view) {
        PartyGlobals.playSound(activity, R.raw.water);

        ((PartyVideoSliderActivity) activity).loadShareInterstitial();

        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.intent.action.SEND");
        // Unlike shareStatus, the type comes from the file extension: anything not in
        // imageExtensions, including an empty extension, is sent as video.
        String fileExtension = PartyFileExtensions.getFileExtension(statuses.get(position).getPath());
        if (Arrays.asList(PartyFileExtensions.imageExtensions).contains(fileExtension)) {
            intent.setType("image/*");
        } else {
            intent.setType("video/*");
        }
        File file = new File(statuses.get(position).getPath());
        intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file));
        // Only the facebook and insta cases overwrite this, so the first message is the one shown
        // for the first and the default cases.
        String message = "Whatsapp not installed!";
        String packageName;
        String name = statuses.get(position).getName();
        // String switch matching is case-sensitive and throws NullPointerException on a null name.
        // A name of "Insta" therefore falls to default, while bindItem's case-insensitive check
        // still shows the caption button.
        switch (name) {
            case "whatsapp":
                if (isAppInstalled("com.whatsapp")) {
                    intent.setPackage("com.whatsapp");
                    PartyAppOpenManager.isAdEnabled = false;
                    // setPackage limits the chooser to activities of that one package.
                    activity.startActivityForResult(Intent.createChooser(intent, activity.getResources().getString(R.string.app_name)), 100);
                    return;
                }
                break;
            case "facebook":
                packageName = "com.facebook.katana";
                if (isAppInstalled(packageName)) {
                    intent.setPackage(packageName);
                    PartyAppOpenManager.isAdEnabled = false;
                    activity.startActivityForResult(Intent.createChooser(intent, activity.getResources().getString(R.string.app_name)), 100);
                    return;
                }
                message = "Facebook not installed!";
                break;
            case "insta":
                packageName = "com.instagram.android";
                if (isAppInstalled(packageName)) {
                    intent.setPackage(packageName);
                    PartyAppOpenManager.isAdEnabled = false;
                    activity.startActivityForResult(Intent.createChooser(intent, activity.getResources().getString(R.string.app_name)), 100);
                    return;
                }
                message = "Instagram not installed!";
                break;
            // An unmatched name targets the same package as the first case and falls through to
            // the toast when it is missing.
            default:
                if (isAppInstalled("com.whatsapp")) {
                    intent.setPackage("com.whatsapp");
                    PartyAppOpenManager.isAdEnabled = false;
                    activity.startActivityForResult(Intent.createChooser(intent, activity.getResources().getString(R.string.app_name)), 100);
                    return;
                }
        }
        PartyGlobals.showToast(activity, message);
    }

    /**
     * Called from each display method and again from onCreateView. setOnClickListener keeps a
     * single listener, so repeated binding replaces listeners rather than stacking them.
     */
    @SuppressLint({"SetTextI18n"})
    private void bindItem() {
        // Uses the same title-based path as onSaveClicked's duplicate check, so the icon matches
        // what a save would find.
        File file = new File(getSaveDirectory() + statuses.get(position).getTitle());
        // Items opened from the downloads list get a delete button in place of save.
        if (!((PartyVideoSliderActivity) activity).isFromDownloaded) {

            if (file.exists()) {
                binding.ivSave.setImageResource(R.drawable.insta_story_downloaded_file);
            } else {
                binding.ivSave.setImageResource(R.drawable.ic_save);
            }
        } else {
            binding.ivSave.setVisibility(View.GONE);
            binding.btnDelete.setVisibility(View.VISIBLE);
        }
        // A case-insensitive match on "insta" decides whether captions can be copied.
        if (statuses.get(position).getName().equalsIgnoreCase("insta")) {
            binding.btnCopyCaption.setVisibility(View.VISIBLE);
        } else {
            binding.btnCopyCaption.setVisibility(View.GONE);
        }

        binding.ivSave.setOnClickListener(view -> {
            onSaveClicked(view);
        });

        binding.btnShare.setOnClickListener(view -> {
            shareStatus(view);
        });

        if (((PartyVideoSliderActivity) activity).isRePost) {
            binding.btnRepost.setVisibility(View.VISIBLE);
        } else {
            binding.btnRepost.setVisibility(View.GONE);
        }

        // The host's isseekbar flag shows or hides the player's bottom progress bar.
        if (((PartyVideoSliderActivity) activity).isseekbar) {
            videoPlayer.progressBar.setVisibility(View.VISIBLE);
        } else {
            videoPlayer.progressBar.setVisibility(View.GONE);
        }

        binding.btnRepost.setOnClickListener(view -> {
            shareToSocialApp(view);
        });

        binding.btnCopyCaption.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The item's category is what gets copied as the caption; a null category shows a
                // message instead.
                if (statuses.get(position).getCategory() != null) {
                    ((ClipboardManager) activity.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("caption", statuses.get(position).getCategory()));
                    Toast.makeText(activity, "Caption Copied!", Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(activity, "This post has no caption!", Toast.LENGTH_SHORT).show();
            }
        });

        binding.btnDelete.setOnClickListener(view -> {
            showDeleteDialog(view);
        });

    }

    private String getSaveDirectory() {
        // Builds "<external storage>/<app name>/Status Downloader - <app name>/" from the string
        // resource. mkdirs creates any missing parent folders as well.
        File file = new File(Environment.getExternalStorageDirectory().toString() + File.separator + activity.getResources().getString(R.string.app_name) + File.separator + "Status Downloader - " + activity.getResources().getString(R.string.app_name) + File.separator);
        if (!file.exists()) {
            file.mkdirs();
        }
        // File drops the trailing separator given to its constructor, so getPath() lacks it and
        // one is appended again.
        return file.getPath() + File.separator;
    }

    public void hideProgress() {
        this.binding.ivPreview.setVisibility(View.GONE);
    }

    /**
     * The null check only gates the call; releaseAllVideos is static and releases whichever player
     * the library holds.
     */
    public void stopPlayback() {
        if (this.videoPlayer != null) {
            JZVideoPlayer.releaseAllVideos();
        }
    }

    /**
     * Glide skips both caches, so a file replaced at the same path is read fresh. A load exception
     * is only printed, and binding still runs.
     */
    public void showImageAt(final int i) {
        isVideo = false;
        this.position = i;
        this.binding.ivPreview.setVisibility(View.VISIBLE);
        this.binding.videoPlayer.setVisibility(View.GONE);
        try {
            Glide.with(activity).load(statuses.get(i).getPath()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(binding.ivPreview);
        } catch (Exception e) {
            e.printStackTrace();
        }
        bindItem();
    }

    /**
     * When the player is null, the views are left alone but position is still set and buttons are
     * still bound.
     */
    public void playVideoAt(final int i) {
        isVideo = true;
        if (this.videoPlayer != null) {
            this.binding.videoPlayer.setVisibility(View.VISIBLE);
            this.binding.ivPreview.setVisibility(View.GONE);
            this.position = i;
            // SCREEN_WINDOW_LIST sets the player up in the library's list-item mode rather than
            // fullscreen.
            this.videoPlayer.setUp(statuses.get(i).getPath(), JZVideoPlayer.SCREEN_WINDOW_LIST);
            try {
                // Glide decodes a frame of the video file as the thumbnail; failures are swallowed
                // and leave the thumbnail empty.
                Glide.with(activity).load(statuses.get(i).getPath()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(this.videoPlayer.thumbImageView);
            } catch (Exception e) {

            }
        }
        this.position = i;
        bindItem();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated with attachToParent false, since the fragment manager attaches the returned
        // root.
        this.binding = DataBindingUtil.inflate(layoutInflater, R.layout.row_layout_video_slider, viewGroup, false);
        this.activity = getActivity();
        if (this.activity != null) {
            // statuses stays null if the fragment has no activity yet; the check below then skips
            // display.
            this.statuses = ((PartyVideoSliderActivity) this.activity).arrayList;
        }
        this.videoPlayer = this.binding.videoPlayer;
        // Display runs only when position is not -1, an activity exists, the host's isOnce() is
        // true and position is below the list size. For example, position 0 with three items and
        // isOnce() true shows the host's selected item.
        if (!(this.position == -1 || this.activity == null || !((PartyVideoSliderActivity) this.activity).isOnce() || this.position >= this.statuses.size())) {
            // The suffix test is case-sensitive: "a.mp4" plays as video, while "a.MP4" is shown as
            // an image.
            if (this.statuses.get(((PartyVideoSliderActivity) this.activity).position).getPath().endsWith(".3gp") || this.statuses.get(((PartyVideoSliderActivity) this.activity).position).getPath().endsWith(".mp4")) {
                playVideoAt(((PartyVideoSliderActivity) this.activity).position);
            } else {
                showImageAt(((PartyVideoSliderActivity) this.activity).position);
            }
            bindItem();
        }
        binding.btnBack.setOnClickListener(view -> {
            onBackTapped(view);
        });

        return this.binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing on every pause keeps video from playing behind another screen.
        JZVideoPlayer.goOnPlayOnPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // No restart happens while one of the ad flags is set.
        if (!PartyAppOpenManager.isAdShowing && !PartyAppOpenManager.isAdSuppressed) {

            if (dialog != null) {
                // An open dialog keeps playback paused; its dismiss listener restarts playback
                // later.
                if (dialog.isShowing()) return;

                if (videoPlayer == null) return;
                JZVideoPlayer.SAVE_PROGRESS = false;
                // Restarts by posting a simulated start-button tap, the same way
                // resumeAfterDismiss does, with progress saving turned off first.
                this.videoPlayer.startButton.post(new Runnable() {
                    public void run() {
                        activity.runOnUiThread(new Runnable() {
                            public void run() {
                                videoPlayer.startButton.performClick();
                            }
                        });
                    }
                });
            } else {
                // Without any dialog, resuming restarts the video the same way whenever a player
                // exists.
                if (videoPlayer == null) return;
                JZVideoPlayer.SAVE_PROGRESS = false;
                this.videoPlayer.startButton.post(new Runnable() {
                    public void run() {
                        activity.runOnUiThread(new Runnable() {
                            public void run() {
                                videoPlayer.startButton.performClick();
                            }
                        });
                    }
                });
            }
        }
    }
}
