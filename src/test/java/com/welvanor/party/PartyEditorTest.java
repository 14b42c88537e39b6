/*
 * Robolectric tests of the template editor, each run on a template zip downloaded from the server
 * and unzipped into the app's files, with one generated red PNG as the only photo on external
 * storage. The editor is opened from an intent carrying the template as JSON and counts as ready
 * once output.mp4 exists in the template folder and the player's progress bar is gone. Pickers are
 * reached by tapping an editor row and opening the activity it started, and values are read back
 * by tapping the row again and parsing the JSON extra handed to the picker. Rendered videos are
 * checked by dumping the frame at 1 s as raw RGB bytes with ffmpeg and testing single pixels.
 * Running the tests needs ffmpeg on the PATH and PARTY_API_URL set.
 */
package com.welvanor.party;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.InputType;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.welvanor.party.party_activity.PartyGalleryAlbumActivity;
import com.welvanor.party.party_activity.PartyTextPickerActivity;
import com.welvanor.party.party_activity.PartyVideoMakingActivitys;
import com.welvanor.party.party_activity.PartyVideoPreviewActivity;
import com.welvanor.party.party_model.PartyModelVideoList;
import com.welvanor.party.party_utils.PartyAppPreferences;
import com.welvanor.party.party_utils.PartyZipFileManager;
import com.welvanor.party.server.PartyServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.function.BooleanSupplier;

import party.lyrical.ly.video.status.maker.R;

/** The editor on the server's Birthday Balloons template (360x640, 2 s, watermark bottom right). */
@RunWith(RobolectricTestRunner.class)
public class PartyEditorTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Unzipped template folder; the date test points it at a second template before opening its
     * editor.
     */
    private File folder;
    /**
     * The generated red PNG that the album shows; the failing-export test deletes it and writes it
     * again.
     */
    private File photo;

    /** What the home screen (watermark) and the detail screen (zip unzipped) leave behind. */
    @Before
    public void template() throws Exception {
        PartyServer.start();
        // Storage permissions are granted up front so the gallery and export paths do not stop at
        // a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File templates = new File(app.getFilesDir(), app.getString(R.string.zip_directory));
        templates.mkdirs();
        // The watermark asset is copied into the templates directory under its own name, next to
        // the unzipped template folders.
        try (InputStream watermark = app.getAssets().open(app.getString(R.string.watermark))) {
            Files.copy(watermark, new File(templates, app.getString(R.string.watermark)).toPath());
        }
        folder = download("birthday_balloons");
        photo = new File(Environment.getExternalStorageDirectory(), "DCIM/red.png");
        photo.getParentFile().mkdirs();
        // Makes one 64x64 red frame with ffmpeg's lavfi colour source, written as a PNG because of
        // the file extension.
        ffmpeg("-f", "lavfi", "-i", "color=c=red:s=64x64", "-frames:v", "1", photo.getPath());
        // Queries on the MediaStore authority now reach PartyMedia.Images, which is how the album
        // finds the photo.
        Robolectric.setupContentProvider(PartyMedia.Images.class, MediaStore.AUTHORITY);
    }

    /** The template's zip from the server, unzipped as the detail screen does. */
    private File download(String name) throws Exception {
        File templates = new File(app.getFilesDir(), app.getString(R.string.zip_directory));
        File zip = new File(templates, name + ".zip");
        // REPLACE_EXISTING lets a second download of a zip overwrite the first instead of
        // throwing.
        try (InputStream in = new URL(System.getenv("PARTY_API_URL") + "/zips/" + zip.getName()).openStream()) {
            Files.copy(in, zip.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // The separator is appended to the target path, and the returned folder is taken to be
        // named after the zip.
        PartyZipFileManager.unzip(zip.getPath(), templates.getPath() + File.separator);
        return new File(templates, name);
    }

    private PartyVideoMakingActivitys editor() throws Exception {
        return editor("Birthday Balloons", "birthday_balloons.zip");
    }

    private PartyVideoMakingActivitys editor(String title, String zip) throws Exception {
        // The JSON is built by concatenation, so title and zip must not contain quotes or
        // backslashes.
        PartyModelVideoList video = new Gson().fromJson("{\"id\":1,\"title\":\"" + title + "\",\"width\":360,\"height\":640,"
                + "\"watermark_position\":\"bottom_right\",\"zip\":\"" + zip + "\"}", PartyModelVideoList.class);
        Intent intent = new Intent(app, PartyVideoMakingActivitys.class);
        intent.putExtra("fromBackground", true);
        intent.putExtra("video_object", new Gson().toJson(video));
        PartyVideoMakingActivitys editor = (PartyVideoMakingActivitys) PartyStart.open(intent);
        // Opening the editor renders a preview; this returns only once output.mp4 exists and the
        // progress bar has gone, or fails after the waitFor limit.
        waitFor(() -> new File(folder, "output.mp4").exists() && editor.findViewById(R.id.progressBar_exoplayer).getVisibility() == View.GONE);
        return editor;
    }

    @Test
    public void opensWithSlotsAndTextsAndPlaysTheRenderedPreview() throws Exception {
        PartyVideoMakingActivitys editor = editor();
        // Three rows: the tests use row 0 as the photo slot and row 2 as the text slot.
        assertEquals(3, ((RecyclerView) editor.findViewById(R.id.rv_image_list)).getAdapter().getItemCount());
        assertTrue(new File(folder, "output.mp4").length() > 0);
        assertNotNull(((com.google.android.exoplayer2.ui.PlayerView) editor.findViewById(R.id.exo_player_video_detail)).getPlayer());
    }

    @Test
    public void aPhotoPickedInTheAlbumFillsTheSlot() throws Exception {
        PartyVideoMakingActivitys editor = editor();
        // Tapping row 0 must start the album screen, which is then opened.
        Activity album = tapRow(editor, 0, PartyGalleryAlbumActivity.class);
        album.findViewById(R.id.btn_album).performClick();
        PartyStart.settle();
        View all = row(album, R.id.rv_albums, 0);
        // The all-photos album counts exactly the one generated photo.
        assertEquals("All 1", ((TextView) all.findViewById(R.id.tv_title)).getText() + " " + ((TextView) all.findViewById(R.id.tv_count)).getText());
        album.findViewById(R.id.btn_album).performClick();
        pickPhoto(album);
        // The slot's first ImageJSON field, as handed to the picker on the next tap, now holds the
        // photo's path.
        assertEquals(photo.getPath(), slotValue(editor, 0, "ImageJSON"));
    }

    @Test
    public void appliedTextComesBackAndLettersOnlyHolds() throws Exception {
        PartyVideoMakingActivitys editor = editor();
        Activity picker = tapRow(editor, 2, PartyTextPickerActivity.class);
        EditText name = (EditText) row(picker, R.id.rvPicker, 0).findViewById(R.id.et_name);
        // "Ann4" contains a digit and leaves the field empty, so the letters-only filter rejects
        // the whole input rather than keeping "Ann".
        name.setText("Ann4");
        assertEquals("", name.getText().toString());
        name.setText("anna");
        picker.findViewById(R.id.cvDone).performClick();
        PartyStart.settle();
        // Typed as "anna", the value comes back to the editor as "Anna".
        assertEquals("Anna", slotValue(editor, 2, "TextJSON"));
    }

    @Test
    public void aCaseOnlyEditOfAnUntransformedTextIsApplied() throws Exception {
        Intent intent = new Intent(app, PartyTextPickerActivity.class);
        // "FRIEND" differs from "Friend" only in case; with text_transform "none" that edit must
        // still count as a change.
        intent.putExtra("TextJSON", "[{\"key\":\"name\",\"type\":\"text\",\"label\":\"Name\",\"replaced_value\":\"Friend\",\"text_transform\":\"none\"}]");
        Activity picker = PartyStart.open(intent);
        ((EditText) row(picker, R.id.rvPicker, 0).findViewById(R.id.et_name)).setText("FRIEND");
        picker.findViewById(R.id.cvDone).performClick();
        // The last broadcast sent is the one Done produced; its TextValues extra carries the
        // edited fields.
        Intent applied = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals("com.welvanor.party.BR_NEW_IMAGE_CHANGE", applied.getAction());
        assertEquals("FRIEND", new JSONArray(applied.getStringExtra("TextValues")).getJSONObject(0).getString("replaced_value"));
    }

    /**
     * New Year Countdown's date row: its default value (with a ':') renders; OK leads to the time,
     * OK again writes the value and its parts, and the preview renders them; opened again, OK leads
     * to the time again; Clear stores zeros.
     */
    @Test
    public void theDateRowWritesTheChosenDateAndTimeWhichRendersAndClearingStoresZeros() throws Exception {
        // Reassigned before the editor opens so the render wait and later reads use this
        // template's folder.
        folder = download("new_year_countdown");
        PartyVideoMakingActivitys editor = editor("New Year Countdown", "new_year_countdown.zip");
        Activity picker = tapRow(editor, 2, PartyTextPickerActivity.class);
        row(picker, R.id.rvPicker, 2).findViewById(R.id.et_name).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((DatePicker) dialog.findViewById(R.id.datePicker)).updateDate(2027, 0, 5);
        // The first OK moves the dialog on to the time picker without closing it.
        dialog.findViewById(R.id.tvOk).performClick();
        TimePicker time = dialog.findViewById(R.id.timePicker);
        assertTrue(dialog.isShowing() && time.isShown());
        time.setHour(7);
        time.setMinute(30);
        dialog.findViewById(R.id.tvOk).performClick();
        assertTrue(!dialog.isShowing());
        row(picker, R.id.rvPicker, 2).findViewById(R.id.et_name).performClick();
        dialog = ShadowDialog.getLatestDialog();
        // Reopened, OK again leads to the time picker rather than closing the dialog.
        dialog.findViewById(R.id.tvOk).performClick();
        assertTrue(dialog.isShowing() && ((TimePicker) dialog.findViewById(R.id.timePicker)).isShown());
        dialog.findViewById(R.id.tvCancel).performClick();
        // Deleting the old render makes the wait below depend on a new one.
        new File(folder, "output.mp4").delete();
        picker.findViewById(R.id.cvDone).performClick();
        waitFor(() -> new File(folder, "output.mp4").exists() && editor.findViewById(R.id.progressBar_exoplayer).getVisibility() == View.GONE);
        JSONObject date = fields(editor, 2, "TextJSON").getJSONObject(2);
        assertEquals("05 Jan 2027 07:30", date.getString("replaced_value"));
        // The value's parts are stored as separate numbers, with the 0-based month.
        assertEquals("5 0 2027 7 30", date.getInt("date") + " " + date.getInt("month") + " " + date.getInt("year") + " " + date.getInt("hour") + " " + date.getInt("minutes"));

        picker = tapRow(editor, 2, PartyTextPickerActivity.class);
        row(picker, R.id.rvPicker, 2).findViewById(R.id.et_name).performClick();
        // Clear must leave an empty value and zeroed date parts.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvClear).performClick();
        picker.findViewById(R.id.cvDone).performClick();
        PartyStart.settle();
        date = fields(editor, 2, "TextJSON").getJSONObject(2);
        assertEquals("", date.getString("replaced_value"));
        assertEquals("0 0 0", date.getInt("date") + " " + date.getInt("month") + " " + date.getInt("year"));
    }

    /** A picker row's holder bound again for another field takes that field's value, input type, filter and tap. */
    @Test
    @SuppressWarnings("unchecked")
    public void aRecycledPickerRowTakesTheNextFieldsValueTypeFilterAndTap() throws Exception {
        Activity picker = PartyStart.open(new Intent(app, PartyTextPickerActivity.class).putExtra("TextJSON", "["
                + "{\"type\":\"date\",\"label\":\"Day\",\"replaced_value\":\"\"},"
                + "{\"type\":\"text\",\"label\":\"Name\",\"replaced_value\":\"Friend\"},"
                + "{\"type\":\"counter\",\"label\":\"Number\",\"replaced_value\":\"1\"},"
                + "{\"type\":\"text\",\"label\":\"Wish\",\"replaced_value\":\"\"}]"));
        RecyclerView list = picker.findViewById(R.id.rvPicker);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        // One holder is created and bound to each field in turn, so anything one bind sets and the
        // next does not reset would show up.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
        EditText field = row.itemView.findViewById(R.id.et_name);
        adapter.bindViewHolder(row, 0);
        adapter.bindViewHolder(row, 1);
        // The text field must be focusable in touch mode again after the date field was bound to
        // the same holder.
        assertTrue(field.isFocusableInTouchMode());
        adapter.bindViewHolder(row, 2);
        assertEquals("1", field.getText().toString());
        // The wish field's empty value must replace the counter's "1", and its input type must go
        // back to plain text.
        adapter.bindViewHolder(row, 3);
        assertEquals("", field.getText().toString());
        assertEquals(InputType.TYPE_CLASS_TEXT, field.getInputType());
    }

    @Test
    public void exportRendersPhotoTextAndWatermarkAndOpensTheShareScreen() throws Exception {
        PartyVideoMakingActivitys editor = editor();
        pickPhoto(editor);
        // Picking the photo triggers a new render, which is waited for before exporting.
        waitFor(() -> editor.findViewById(R.id.progressBar_exoplayer).getVisibility() == View.GONE);
        editor.findViewById(R.id.cv_export_video).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cv_no).performClick();
        waitFor(() -> shadowOf(editor).peekNextStartedActivity() != null);
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(PartyVideoPreviewActivity.class.getName(), share.getComponent().getClassName());
        File video = new File(share.getStringExtra("FilePath"));
        assertTrue(video.exists());
        assertTrue(share.getStringExtra("FileName").startsWith("Party_Insta"));
        // The 2000 ms duration matches the template's 2 s length.
        assertEquals(2000, share.getIntExtra("duration", 0));
        assertTrue(share.getStringArrayListExtra("commnadwatermark").contains(share.getStringExtra("FileNameWaterMark")));
        assertEquals(1, new Gson().fromJson(share.getStringExtra("video_object"), PartyModelVideoList.class).getId());
        assertTrue(PartyAppPreferences.isSaved(app));
        // A frame: the red photo in the first slot (x 10-170, y 128-288), white text under it
        // (y 318-360) and the light watermark at the bottom right, on the template's colour.
        byte[] frame = frame(video);
        // The point (90, 200) lies inside the first slot's box, x 10-170 and y 128-288.
        assertTrue(isRed(frame, 90, 200));
        // More than 50 white pixels in rows 318 to 359 show the text was drawn.
        assertTrue(whitePixels(frame, 318, 360) > 50);
        // (300, 615) lies in the bottom-right watermark area; isLight checks only the green
        // channel.
        assertTrue(isLight(frame, 300, 615));
    }

    @Test
    public void aFailingExportEndsInTheErrorPathAndBackKillsARunningOne() throws Exception {
        PartyVideoMakingActivitys editor = editor();
        pickPhoto(editor);
        waitFor(() -> editor.findViewById(R.id.progressBar_exoplayer).getVisibility() == View.GONE);
        // With the source photo gone, the export render fails.
        photo.delete();
        editor.findViewById(R.id.cv_export_video).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cv_no).performClick();
        waitFor(() -> "Something went wrong!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!editor.findViewById(R.id.ll_progress).isShown());
        assertNull(shadowOf(editor).getNextStartedActivity());

        // The photo is recreated so the second export has its input; back is then pressed while
        // that export runs.
        ffmpeg("-f", "lavfi", "-i", "color=c=red:s=64x64", "-frames:v", "1", photo.getPath());
        editor.findViewById(R.id.cv_export_video).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cv_no).performClick();
        editor.onBackPressed();
        PartyStart.settle();
        assertTrue(!editor.isFinishing() && shadowOf(editor).getNextStartedActivity() == null);
        // After the cancelled export, the save folder must be missing or empty.
        assertTrue(!new File(Environment.getExternalStorageDirectory(), app.getString(R.string.app_name_for_save)).exists()
                || new File(Environment.getExternalStorageDirectory(), app.getString(R.string.app_name_for_save)).list().length == 0);
    }

    @Test
    public void removingTheWatermarkFallsBackFromTheMissingRewardAdAndRendersWithoutIt() throws Exception {
        PartyVideoMakingActivitys editor = editor();
        long before = new File(folder, "output.mp4").lastModified();
        editor.findViewById(R.id.remove).performClick();
        PartyStart.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.cv_yes).performClick();
        waitFor(() -> editor.findViewById(R.id.remove).getVisibility() == View.GONE
                && editor.findViewById(R.id.progressBar_exoplayer).getVisibility() == View.GONE);
        // Uses >= because the file time may not advance within the time granularity.
        assertTrue(new File(folder, "output.mp4").lastModified() >= before);
        // The pixel that was light in the watermark area must now show the template's colour.
        assertTrue(!isLight(frame(new File(folder, "output.mp4")), 300, 615));
    }

    private void pickPhoto(PartyVideoMakingActivitys editor) throws Exception {
        pickPhoto(tapRow(editor, 0, PartyGalleryAlbumActivity.class));
    }

    private static void pickPhoto(Activity album) throws Exception {
        row(album, R.id.rv_photos, 0).findViewById(R.id.iv_image).performClick();
        album.findViewById(R.id.cv_done).performClick();
        PartyStart.settle();
    }

    private Activity tapRow(Activity editor, int index, Class<?> next) throws Exception {
        row(editor, R.id.rv_image_list, index).findViewById(R.id.cv_parent_layout).performClick();
        Intent intent = shadowOf(editor).getNextStartedActivity();
        assertEquals(next.getName(), intent.getComponent().getClassName());
        return PartyStart.open(intent);
    }

    private static View row(Activity screen, int list, int index) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, which ends
        // in a NullPointerException here.
        return ((RecyclerView) screen.findViewById(list)).findViewHolderForAdapterPosition(index).itemView;
    }

    /** The first field's value, as the editor hands it to the picker on the next tap of that row. */
    private static String slotValue(Activity editor, int index, String extra) throws Exception {
        return fields(editor, index, extra).getJSONObject(0).getString("replaced_value");
    }

    /** The row's fields, as the editor hands them to the picker on the next tap of that row. */
    private static JSONArray fields(Activity editor, int index, String extra) throws Exception {
        // Each call taps the row again and consumes the intent it started, so the editor's queue
        // of started activities changes.
        row(editor, R.id.rv_image_list, index).findViewById(R.id.cv_parent_layout).performClick();
        return new JSONArray(shadowOf(editor).getNextStartedActivity().getStringExtra(extra));
    }

    private static void waitFor(BooleanSupplier done) throws Exception {
        // Settles at most 30 times and stops early once the condition holds; the assert then fails
        // the test if it never did.
        for (int i = 0; i < 30 && !done.getAsBoolean(); i++) {
            PartyStart.settle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static void ffmpeg(String... arguments) throws Exception {
        // Four fixed arguments come first: "-v error" keeps ffmpeg's output to errors, and "-y"
        // lets it overwrite its output file.
        String[] command = new String[arguments.length + 4];
        command[0] = "ffmpeg";
        command[1] = "-v";
        command[2] = "error";
        command[3] = "-y";
        System.arraycopy(arguments, 0, command, 4, arguments.length);
        // Output goes to the test's console, and any exit code other than 0 fails the test.
        assertEquals(0, new ProcessBuilder(command).inheritIO().start().waitFor());
    }

    /** Frame at 1 s as 360x640 RGB bytes. */
    private static byte[] frame(File video) throws Exception {
        File raw = File.createTempFile("frame", ".rgb");
        // createTempFile has already created the file, so the "-y" added by ffmpeg() is what lets
        // it be overwritten.
        ffmpeg("-ss", "1", "-i", video.getPath(), "-frames:v", "1", "-f", "rawvideo", "-pix_fmt", "rgb24", raw.getPath());
        return Files.readAllBytes(raw.toPath());
    }

    private static int channel(byte[] frame, int x, int y, int c) {
        // The index is (y * 360 + x) * 3 + c for a 360-pixel-wide RGB frame; for example, x 90, y
        // 200 and c 0 give 216270.
        return frame[(y * 360 + x) * 3 + c] & 0xff;
    }

    private static boolean isRed(byte[] frame, int x, int y) {
        return channel(frame, x, y, 0) > 200 && channel(frame, x, y, 1) < 60 && channel(frame, x, y, 2) < 60;
    }

    private static boolean isLight(byte[] frame, int x, int y) {
        // Only green above 180 counts, which separates the watermark from the template's
        // background colour.
        return channel(frame, x, y, 1) > 180;
    }

    /** White pixels in the rows from y0 to y1. */
    private static int whitePixels(byte[] frame, int y0, int y1) {
        int count = 0;
        for (int y = y0; y < y1; y++) {
            for (int x = 0; x < 360; x++) {
                if (channel(frame, x, y, 0) > 240 && channel(frame, x, y, 1) > 240 && channel(frame, x, y, 2) > 240) {
                    count++;
                }
            }
        }
        return count;
    }
}
