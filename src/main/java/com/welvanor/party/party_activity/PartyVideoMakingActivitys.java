/*
 * Renders a video from a downloaded template with FFmpeg and exports it. onCreate reads
 * template.json, makes the image paths absolute, and either plays an existing output.mp4 preview
 * or renders a new one. The slot strip opens the photo or text picker, and their broadcasts
 * replace imageJson or textJson and start a fresh preview. startVideoRendering builds the command
 * from the current JSON and watermark state and runs it asynchronously under executionId, and
 * onRenderFinished ignores every run but the latest. Export goes through the watermark dialog
 * until the watermark is removed; the reward path ends in removeWatermark, which renders again.
 */
package com.welvanor.party.party_activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.bumptech.glide.Glide;
import com.facebook.ads.InterstitialAd;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.gson.Gson;
import com.welvanor.party.PartyMyApplication;
import com.welvanor.party.binding.AbstractRewardBinding;
import com.welvanor.party.binding.RewardDialogBindingBase;
import com.welvanor.party.binding.ImageListItemBindingBase;
import com.welvanor.party.binding.VideoMakingBindingBase;
import com.welvanor.party.party_globals.PartyGlobals;
import com.welvanor.party.party_model.PartyModelVideoList;
import com.welvanor.party.party_utils.PartyAppOpenManager;
import com.welvanor.party.party_utils.PartyAppPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import party.lyrical.ly.video.status.maker.R;

/**
 * The editor. The template folder (filesDir/zip_directory/zip name without .zip/) holds
 * template.json: "duration" (seconds), "images" (slots: name, width, height, path of the default
 * image in the folder, replaced_value = the chosen photo), "texts" (the fields PartyTextPickerActivity edits,
 * each with a "key"), "inputs" (FFmpeg input arguments) and "filter" (a filter graph ending in
 * the labels [v] and [a]). {name} of a slot or text field, {font} and the paths are filled in;
 * a text field's value with its backslashes and colons escaped, as the filter's option syntax needs.
 */
public class PartyVideoMakingActivitys extends AppCompatActivity {

    VideoMakingBindingBase binding;
    RewardDialogBindingBase watermarkDialogBinding;
    Activity makingActivity;
    Context context;
    Dialog adLoadingDialog;
    Dialog rewardDialog;
    Dialog watermarkDialog;
    RewardedAd rewardedAd;
    PartyModelVideoList videoData;
    boolean isInterstitialLoading;
    boolean isWatermarkRemoved;
    /**
     * True from the start of an export render until that render succeeds, fails or is killed.
     * While it is set, playback stays paused, export and picker taps are ignored, and back cancels
     * the export instead of leaving.
     */
    boolean isExporting;
    boolean isVideoRendered;
    boolean flagChanges;
    boolean isRewardButtonClicked;
    /**
     * continueAfterReward sets this to "rewardedadshow". continueAfterInterstitial only shows the
     * reward dialog when it holds that value.
     */
    String rewardedAdStatus = "";
    /**
     * Stays empty until the first export names a file. removeWatermark checks for empty to decide
     * whether an export path has to be created first.
     */
    String outputPath = "";
    String videoFileName = "";
    String instaVideoFileName = "";

    private String templateFolder;
    private JSONObject template;
    private JSONArray imageJson;
    private JSONArray textJson;
    private SimpleExoPlayer player;
    /**
     * Holds the id of the latest FFmpeg run. Cancelling and the finish check in onRenderFinished
     * both compare against it.
     */
    private long executionId;
    private BroadcastReceiver imageChangeReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_video_making);
        makingActivity = this;
        context = this;
        videoData = new Gson().fromJson(getIntent().getStringExtra("video_object"), PartyModelVideoList.class);
        // The detail screen unzips the template next to the watermark: filesDir/zip_directory/<zip name without .zip>/.
        templateFolder = getZipDirectory() + videoData.getZip().substring(0, videoData.getZip().lastIndexOf(".")) + File.separator;
        try {
            template = new JSONObject(new String(Files.readAllBytes(new File(templateFolder + "template.json").toPath()), StandardCharsets.UTF_8));
            imageJson = template.getJSONArray("images");
            textJson = template.getJSONArray("texts");
            for (int i = 0; i < imageJson.length(); i++) {
                // Template paths are relative to the template folder. Making them absolute here
                // lets fillValues and Glide use them directly, and the picker later sends them
                // back unchanged.
                imageJson.getJSONObject(i).put("path", templateFolder + imageJson.getJSONObject(i).getString("path"));
            }
        } catch (Exception e) {
            Log.e("TemplateJSON>>>", Log.getStackTraceString(e));
            PartyGlobals.showToast(this, "Something went wrong!");
            finish();
            return;
        }

        binding.toolbarTitle.setText(videoData.getTitle());
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(binding.previewLayout);
        // For example, a video 720 wide and 1280 high gives the ratio "720:1280", so the preview
        // card keeps the video's shape.
        constraintSet.setDimensionRatio(binding.viewCard.getId(), videoData.getWidth() + ":" + videoData.getHeight());
        constraintSet.applyTo(binding.previewLayout);
        binding.backButton.setOnClickListener(v -> onBackPressed());
        binding.exportVideoCard.setOnClickListener(v -> onExportClick());
        binding.removeWatermarkButton.setOnClickListener(v -> showWatermarkDialog("Watch video to remove watermark", "preview"));
        // Tapping the video plays it when paused and pauses it when playing. With no player yet,
        // false is passed and nothing happens.
        binding.viewMain.setOnClickListener(v -> playPausePlayer(player != null && !player.getPlayWhenReady()));
        // Setting even a null listener makes the progress overlay clickable, so taps on it do not
        // reach the controls underneath.
        binding.previewControls.progressRoot.setOnClickListener(null);
        binding.rvImageList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.rvImageList.setAdapter(new ImageListAdapter());

        // The photo picker (IsTextPicker false, ImageValues) and the text picker (IsTextPicker
        // true, TextValues) hand their fields back here.
        imageChangeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    // A text result only replaces textJson, because the strip's text row shows no
                    // values. An image result also refreshes the strip's thumbnails.
                    if (intent.getBooleanExtra("IsTextPicker", false)) {
                        textJson = new JSONArray(intent.getStringExtra("TextValues"));
                    } else {
                        imageJson = new JSONArray(intent.getStringExtra("ImageValues"));
                        binding.rvImageList.getAdapter().notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    Log.e("textJson>>>", Log.getStackTraceString(e));
                    // A malformed payload leaves both arrays unchanged and skips the new render.
                    return;
                }
                flagChanges = true;
                isVideoRendered = false;
                // Any accepted change renders a new preview, and that cancels a preview render
                // still running.
                startVideoRendering(videoData, "preview");
            }
        };
        // The receiver is registered here and unregistered in onDestroy, so picker broadcasts
        // still arrive while the editor sits behind the picker.
        registerReceiver(imageChangeReceiver, new IntentFilter("com.welvanor.party.BR_NEW_IMAGE_CHANGE"));

        // A preview rendered before (the detail screen plays it too) is shown as it is.
        if (new File(templateFolder + "output.mp4").exists()) {
            isVideoRendered = true;
            initPlayer(templateFolder + "output.mp4");
        } else {
            startVideoRendering(videoData, "preview");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback pauses whenever the editor leaves the foreground, including while a picker is
        // open.
        playPausePlayer(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // This is wrapped because onCreate can finish before registering the receiver when the
            // template fails to load, and unregistering a receiver that was never registered
            // throws.
            unregisterReceiver(imageChangeReceiver);
        } catch (Exception ex) {
        }
        if (player != null) {
            // Releasing frees the player's decoders. The null stops later playPausePlayer calls
            // from touching it.
            player.release();
            player = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Back during an export stops it and stays on the editor.
        if (isExporting) {
            killExportProgress();
            return;
        }
        super.onBackPressed();
    }

    private void onExportClick() {
        PartyGlobals.playSound(this, R.raw.button_tap);
        // A second tap during an export is ignored, so two exports never run at once.
        if (isExporting) {
            return;
        }
        if (isWatermarkRemoved) {
            exportVideo();
        } else {
            showWatermarkDialog("Remove watermark from your video?", "export");
        }
    }

    private void exportVideo() {
        long currentTimeMillis = System.currentTimeMillis();
        // Both names share one timestamp, so the saved file Party_<millis>.mp4 pairs with the name
        // handed to the share screen.
        videoFileName = "Party_" + currentTimeMillis + ".mp4";
        instaVideoFileName = "Party_Insta" + currentTimeMillis + ".mp4";
        // The export goes to a folder in external storage named after the app_name_for_save
        // string.
        outputPath = new File(getOutputFolder(context) + videoFileName).getAbsolutePath();
        startVideoRendering(videoData, "export");
    }

    private void openPicker(int position) {
        PartyGlobals.playSound(this, R.raw.button_tap);
        if (isExporting) {
            return;
        }
        // Rows below imageJson.length() are photo slots. For example, with 3 slots, positions 0 to
        // 2 open the photo picker and position 3, the text row, opens the text picker.
        if (position < imageJson.length()) {
            Intent intent = new Intent(this, PartyGalleryAlbumActivity.class);
            intent.putExtra("ImageJSON", imageJson.toString());
            intent.putExtra("Position", position);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, PartyTextPickerActivity.class);
            intent.putExtra("TextJSON", textJson.toString());
            startActivity(intent);
        }
    }

    // region Render
    /**
     * The template's inputs, the watermark (unless removed) as the last input, the filter graph
     * with the watermark laid over [v] at the template's watermark_position, then [v] and [a] are
     * mapped and cut to the template's duration.
     */
    private ArrayList<String> buildCommand(boolean withWatermark, String output) throws Exception {
        ArrayList<String> command = new ArrayList<>();
        // "-y" lets FFmpeg overwrite the output, which every preview needs because it always
        // writes output.mp4.
        command.add("-y");
        JSONArray inputs = template.getJSONArray("inputs");
        int inputCount = 0;
        for (int i = 0; i < inputs.length(); i++) {
            command.add(fillValues(inputs.getString(i)));
            // FFmpeg numbers inputs from 0, so counting the "-i" entries gives the index of the
            // watermark added next. With 3 template inputs, the watermark is input 3 and is
            // referred to as [3:v].
            if (inputs.getString(i).equals("-i")) {
                inputCount++;
            }
        }
        String filter = fillValues(template.getString("filter"));
        String video = "[v]";
        if (withWatermark) {
            command.add("-i");
            command.add(getZipDirectory() + getString(R.string.watermark));
            // For example, this appends ";[v][3:v]overlay=W-w-10:H-h-10[out]". The overlay reads
            // [v] and writes [out], so the mapped video label changes to match.
            filter = filter + ";[v][" + inputCount + ":v]overlay=" + getWatermarkPosition() + "[out]";
            video = "[out]";
        }
        // -t cuts the output at the template's duration in seconds. ultrafast favours speed over
        // file size, and yuv420p keeps the output playable on common players.
        command.addAll(Arrays.asList("-filter_complex", filter, "-map", video, "-map", "[a]",
                "-t", template.getString("duration"), "-c:v", "libx264", "-preset", "ultrafast",
                "-pix_fmt", "yuv420p", "-c:a", "aac", output));
        return command;
    }

    private String fillValues(String value) throws Exception {
        for (int i = 0; i < imageJson.length(); i++) {
            JSONObject image = imageJson.getJSONObject(i);
            // An empty replaced_value means no photo was chosen, so the slot's default image from
            // the template folder is used.
            String path = image.getString("replaced_value").isEmpty() ? image.getString("path") : image.getString("replaced_value");
            value = value.replace("{" + image.getString("name") + "}", path);
        }
        for (int i = 0; i < textJson.length(); i++) {
            value = value.replace("{" + textJson.getJSONObject(i).getString("key") + "}",
                    textJson.getJSONObject(i).getString("replaced_value").replace("\\", "\\\\").replace(":", "\\:"));
        }
        // Requesting the font may copy it to disk the first time, which is why this method can
        // throw.
        return value.replace("{font}", getFontFile());
    }

    private String getWatermarkPosition() {
        String position = videoData.getWatermarkPosition() == null ? "" : videoData.getWatermarkPosition();
        // A null position falls through to bottom right. In the overlay expression, W and H are
        // the video size and w and h the watermark size, so top_right sets x to W-w-10 and y to
        // 10, keeping a 10-pixel margin.
        switch (position) {
            case "top_left":
                return "10:10";
            case "top_right":
                return "W-w-10:10";
            case "bottom_left":
                return "10:H-h-10";
            default:
                return "W-w-10:H-h-10";
        }
    }

    /** drawtext needs a font file: the app's font is copied next to the templates once. */
    private String getFontFile() throws Exception {
        File font = new File(getZipDirectory() + "raleway_bold.ttf");
        // The copy is made once; later calls return the existing file.
        if (!font.exists()) {
            try (InputStream input = getResources().openRawResource(R.font.raleway_bold);
                 OutputStream output = new FileOutputStream(font)) {
                byte[] buffer = new byte[1024];
                // read returns -1 at the end of the stream, which ends the loop after the last
                // chunk is written.
                for (int read; (read = input.read(buffer)) > 0; ) {
                    output.write(buffer, 0, read);
                }
            }
        }
        return font.getAbsolutePath();
    }

    void startVideoRendering(PartyModelVideoList videoData, String action) {
        // Any action other than "export", in any letter case, renders the preview into the
        // template folder.
        final boolean export = action.equalsIgnoreCase("export");
        final String output = export ? outputPath : templateFolder + "output.mp4";
        final ArrayList<String> command;
        try {
            // The watermark is included until isWatermarkRemoved is set. If the command cannot be
            // built, the user sees a toast and no flag or view changes.
            command = buildCommand(!isWatermarkRemoved, output);
        } catch (Exception e) {
            Log.e("JsonParser : command", Log.getStackTraceString(e));
            PartyGlobals.showToast(this, "Something went wrong!");
            return;
        }
        // A preview still rendering is replaced by this run.
        FFmpeg.cancel(executionId);
        // Playback pauses so the preview file is not being read while it is rewritten.
        playPausePlayer(false);
        if (export) {
            isExporting = true;
            binding.previewControls.circleProgress.setProgress(0);
            binding.previewControls.progressText.setText("Crafting your video… Please wait a moment!");
            binding.previewControls.progressRoot.setVisibility(View.VISIBLE);
        } else {
            isVideoRendered = false;
            binding.progressBar.setVisibility(View.VISIBLE);
            // A preview render shows the small progress bar and the export overlay root, while an
            // export shows the circular progress.
            binding.exportVideoBinding.rootLayout.setVisibility(View.VISIBLE);
        }
        // Seconds are converted to milliseconds. optInt gives 0 when "duration" is missing, and
        // the check below then leaves progress at 0.
        final int duration = template.optInt("duration") * 1000;
        Config.enableStatisticsCallback(statistics -> {
            if (isExporting && statistics.getTime() > 0 && duration != 0) {
                // The statistics time is in milliseconds, like duration. For example, 7500 of
                // 15000 ms gives 50, and the cap holds the value at 100 if encoding runs past the
                // duration.
                binding.previewControls.circleProgress.setProgress(Math.min(100, statistics.getTime() * 100 / duration));
            }
        });
        // executeAsync returns at once, and the lambda later receives the run's id and return
        // code.
        executionId = FFmpeg.executeAsync(command.toArray(new String[0]), (id, returnCode) -> onRenderFinished(id, returnCode, export, output));
    }

    private void onRenderFinished(long id, int returnCode, boolean export, String output) {
        // A run replaced or killed meanwhile reports here too; only the current one counts.
        if (id != executionId || isFinishing()) {
            return;
        }
        // All progress views are hidden whichever kind of run finished.
        binding.progressBar.setVisibility(View.GONE);
        binding.exportVideoBinding.rootLayout.setVisibility(View.GONE);
        binding.previewControls.progressRoot.setVisibility(View.GONE);
        if (returnCode != Config.RETURN_CODE_SUCCESS) {
            isExporting = false;
            // A cancel comes from a replaced run or from killExportProgress, so only a real error
            // shows a toast. Playback then resumes either way.
            if (returnCode != Config.RETURN_CODE_CANCEL) {
                PartyGlobals.showToast(this, "Something went wrong!");
            }
            playPausePlayer(true);
            return;
        }
        if (!export) {
            isVideoRendered = true;
            flagChanges = false;
            // The new preview replaces the player's source and starts playing from the beginning.
            initPlayer(output);
            return;
        }
        isExporting = false;
        PartyAppPreferences.setSaved(this, true);
        PartyGlobals.scanMediaFile(this, new File(output));
        Intent intent = new Intent(this, PartyVideoPreviewActivity.class);
        intent.putExtra("FilePath", output);
        intent.putExtra("FileName", instaVideoFileName);
        // The share screen receives the file path, the paired Party_Insta name and the template's
        // data as JSON.
        intent.putExtra("video_object", new Gson().toJson(videoData));
        // With the watermark still on, the share screen can render the clean copy after a reward.
        if (!isWatermarkRemoved) {
            // For example, Party_<millis>.mp4 gets the clean copy NoWatermark_Party_<millis>.mp4.
            // That copy's ready-made command and its duration in milliseconds go along under
            // "commnadwatermark" and "duration".
            String cleanPath = new File(getOutputFolder(context) + "NoWatermark_" + videoFileName).getAbsolutePath();
            try {
                intent.putExtra("FileNameWaterMark", cleanPath);
                intent.putExtra("duration", template.getInt("duration") * 1000);
                intent.putStringArrayListExtra("commnadwatermark", buildCommand(false, cleanPath));
            } catch (Exception e) {
                Log.e("JsonParser : command", Log.getStackTraceString(e));
            }
        }
        startActivity(intent);
    }

    void killExportProgress() {
        // Cancelling makes onRenderFinished receive a cancel code for the current id. That hides
        // the overlay and resumes playback without a toast.
        FFmpeg.cancel(executionId);
        isExporting = false;
        binding.previewControls.progressRoot.setVisibility(View.GONE);
        binding.previewControls.circleProgress.setProgress(0);
        // The partial export file is removed so no broken video is left in the output folder.
        new File(outputPath).delete();
    }

    void removeWatermark(String action) {
        // When the request comes from export and no export file has been named yet, exportVideo
        // names one and renders. Otherwise the given action is rendered again, which only drops
        // the overlay if isWatermarkRemoved is already true.
        if (action.equalsIgnoreCase("export") && outputPath.isEmpty()) {
            exportVideo();
            return;
        }
        startVideoRendering(videoData, action);
    }
    // endregion

    // region Player
    private void initPlayer(String path) {
        // The player is created once and reused, and later calls only swap in a new source.
        if (player == null) {
            player = new SimpleExoPlayer.Builder(this).build();
            // REPEAT_MODE_ALL loops the preview continuously.
            player.setRepeatMode(Player.REPEAT_MODE_ALL);
            binding.playerView.setPlayer(player);
            binding.playerView.setUseController(false);
        }
        // Both true flags reset the position and state, so each new file plays from its start.
        player.prepare(new ProgressiveMediaSource.Factory(PartyMyApplication.getInstance().buildDataSourceFactory(null))
                .createMediaSource(Uri.fromFile(new File(path))), true, true);
        playPausePlayer(true);
    }

    void playPausePlayer(boolean play) {
        if (player != null) {
            // Play requests are ignored during an export, so callers can ask to play without
            // checking isExporting.
            player.setPlayWhenReady(play && !isExporting);
        }
    }
    // endregion

    String getOutputFolder(Context context) {
        File folder = new File(Environment.getExternalStorageDirectory() + File.separator + context.getString(R.string.app_name_for_save));
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // The path ends with a separator so callers can append a file name directly.
        return folder.getAbsolutePath() + File.separator;
    }

    private String getZipDirectory() {
        // This path also ends with a separator. The watermark and the font file sit directly
        // inside it, and each template sits in its own subfolder.
        return getFilesDir().getAbsolutePath() + File.separator + getString(R.string.zip_directory) + File.separator;
    }

    // region Watermark and reward
    private void showWatermarkDialog(String title, String action) {
        PartyGlobals.playSound(this, R.raw.button_tap);
        playPausePlayer(false);
        // Each opening starts a new rewarded load; RewardedAdListener keeps the ad's state.
        isRewardButtonClicked = false;
        // Each opening of the dialog requests a new rewarded ad.
        rewardedAd = new RewardedAd(this, getString(R.string.gl_rewarded_remove_watermark));
        rewardedAd.loadAd(new AdRequest.Builder().build(), new RewardedAdListener(this, action));
        watermarkDialogBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dialog_layout_remove_water_mark_ask, null, false);
        watermarkDialogBinding.tvDescription.setText(title);
        // The title decides the second button's label: "Cancel" on the preview path and "Skip" on
        // the export path.
        watermarkDialogBinding.tvNo.setText(title.equals("Watch video to remove watermark") ? "Cancel" : "Skip");
        watermarkDialog = new Dialog(this, R.style.MyAlertDialog);
        watermarkDialog.setContentView(watermarkDialogBinding.getRoot());
        // The dialog cannot be cancelled, so it only closes through its own buttons.
        watermarkDialog.setCancelable(false);
        watermarkDialogBinding.btnYes.setOnClickListener(new RewardAdClickListener(this, action));
        // "Skip" on export goes on with the watermark; the close icon and "Cancel" only close.
        watermarkDialogBinding.cvNo.setOnClickListener(v -> {
            watermarkDialog.dismiss();
            isRewardButtonClicked = false;
            if (action.equals("export")) {
                exportVideo();
            } else {
                playPausePlayer(true);
            }
        });
        watermarkDialogBinding.ivClose.setOnClickListener(v -> {
            watermarkDialog.dismiss();
            isRewardButtonClicked = false;
            playPausePlayer(true);
        });
        // The dialog is only shown on a live activity, because showing one on a finishing activity
        // can fail with a bad window token.
        if (!isFinishing()) {
            watermarkDialog.show();
        }
    }

    void continueAfterReward(String action) {
        // This marks the reward as shown, so continueAfterInterstitial goes on to the reward
        // dialog.
        rewardedAdStatus = "rewardedadshow";
        // When the preferences turn ads off, the interstitial is skipped and the flow goes
        // straight to the reward dialog.
        if (!PartyAppPreferences.getAdShow(this)) {
            isInterstitialLoading = false;
            continueAfterInterstitial(action);
            return;
        }
        adLoadingDialog = new Dialog(this, R.style.MyAlertDialog);
        adLoadingDialog.setContentView(R.layout.dialog_layout_exit_iterstitial);
        adLoadingDialog.setCancelable(false);
        adLoadingDialog.show();
        isInterstitialLoading = true;
        // The Facebook interstitial is only used when Google interstitials are disabled and a
        // Facebook app is installed; every other case uses AdMob.
        if (!PartyAppPreferences.isGoogleInterEnabled(this) && isFacebookInstalled()) {
            InterstitialAd interstitialAd = new InterstitialAd(this, getString(R.string.fb_Party_share_inter));
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener(this, action, interstitialAd)).build());
        } else {
            com.google.android.gms.ads.InterstitialAd interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.gl_Party_share_inter));
            interstitialAd.setAdListener(new AdMobInterstitialListener(this, action, interstitialAd));
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
        // give up waiting for the interstitial after five seconds
        new Handler().postDelayed(new InterstitialTimeoutTask(this, action), 5000);
    }

    void handleRewardedAdUnavailable(String action) {
        // An unavailable rewarded ad is treated like an earned reward and takes the same path.
        continueAfterReward(action);
    }

    void continueAfterInterstitial(String action) {
        // The suppression flag is cleared whether or not the reward dialog follows.
        PartyAppOpenManager.isAdSuppressed = false;
        if (rewardedAdStatus.equals("rewardedadshow")) {
            showRewardDialog(action);
        }
    }

    void handleRewardedAdClosed(String action) {
        // The ad is dropped, so the next opening of the dialog creates and loads a new one.
        rewardedAd = null;
        PartyAppOpenManager.isAdSuppressed = false;
        if (watermarkDialog != null && watermarkDialog.isShowing()) {
            watermarkDialog.dismiss();
        }
        playPausePlayer(true);
    }

    private void showRewardDialog(String action) {
        // The watermark dialog is closed first, so only the reward dialog stays on screen.
        if (watermarkDialog != null && watermarkDialog.isShowing()) {
            watermarkDialog.dismiss();
        }
        AbstractRewardBinding rewardDialogBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dialog_success_reward, null, false);
        rewardDialog = new Dialog(this, R.style.MyAlertDialog);
        rewardDialog.setContentView(rewardDialogBinding.getRoot());
        rewardDialog.setCancelable(false);
        rewardDialogBinding.layoutMain.setOnClickListener(null);
        rewardDialogBinding.tvTitle.setVisibility(View.VISIBLE);
        rewardDialogBinding.tvTitle.setText("Awesome, you did it!");
        rewardDialogBinding.ltRewardEarn.setAnimation(R.raw.reward_earn_anim);
        // The animation plays once, so its end event fires and the listener can continue.
        rewardDialogBinding.ltRewardEarn.loop(false);
        // The watermark comes off when the animation ends (AnimationEndTask).
        rewardDialogBinding.ltRewardEarn.addAnimatorListener(new AnimationEndListener(this, action));
        if (!isFinishing()) {
            rewardDialog.show();
            rewardDialogBinding.ltRewardEarn.playAnimation();
        }
    }

    private boolean isFacebookInstalled() {
        for (String name : new String[]{"com.facebook.katana", "com.facebook.lite"}) {
            try {
                // The method returns true as soon as one of the two packages is found.
                // NameNotFoundException means that package is not installed.
                getPackageManager().getPackageInfo(name, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        return false;
    }
    // endregion

    /** One row per image slot, then one for the text fields. */
    private class ImageListAdapter extends RecyclerView.Adapter<ImageListAdapter.SlotHolder> {

        @Override
        public SlotHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageListItemBindingBase itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.row_layout_image_list, parent, false);
            return new SlotHolder(itemBinding);
        }

        @Override
        public void onBindViewHolder(SlotHolder holder, int position) {
            // The position is read when the click happens, so the click still opens the right
            // picker after the rows change.
            holder.itemBinding.cardParent.setOnClickListener(v -> openPicker(holder.getAdapterPosition()));
            // The row after the last image slot is the text row. It only exists when textJson has
            // entries, as getItemCount shows.
            if (position == imageJson.length()) {
                holder.itemBinding.tvPick.setText("Text");
                holder.itemBinding.ivPlus.setVisibility(View.VISIBLE);
                holder.itemBinding.ivVideoImage.setImageDrawable(null);
                return;
            }
            try {
                JSONObject image = imageJson.getJSONObject(position);
                boolean chosen = !image.getString("replaced_value").isEmpty();
                holder.itemBinding.tvPick.setText("Photo " + (position + 1));
                // The plus icon disappears once a photo is chosen, and the thumbnail switches from
                // the template default to that photo.
                holder.itemBinding.ivPlus.setVisibility(chosen ? View.GONE : View.VISIBLE);
                Glide.with(makingActivity).load(chosen ? image.getString("replaced_value") : image.getString("path")).into(holder.itemBinding.ivVideoImage);
            } catch (JSONException e) {
                Log.e("imageJson>>>", Log.getStackTraceString(e));
            }
        }

        @Override
        public int getItemCount() {
            // For example, 3 image slots and 2 text fields give 4 rows, while 3 slots and no text
            // fields give 3.
            return imageJson.length() + (textJson.length() > 0 ? 1 : 0);
        }

        class SlotHolder extends RecyclerView.ViewHolder {
            final ImageListItemBindingBase itemBinding;

            SlotHolder(ImageListItemBindingBase itemBinding) {
                super(itemBinding.getRoot());
                this.itemBinding = itemBinding;
            }
        }
    }
}
