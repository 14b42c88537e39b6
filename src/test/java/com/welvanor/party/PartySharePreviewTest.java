/*
 * Drives the share screen the editor's export opens and the Instagram square-copy screen it can
 * open. The preview helper uses ffmpeg to make a real one-second clip on external storage and
 * opens the screen with the same extras the export puts; some tests add the extras for a
 * watermark-free render. Work that runs ffmpeg proceeds in real time, so the until helper steps
 * the main looper while it sleeps, instead of a single settle. Results are checked through shadow
 * intents, toasts, notifications, broadcasts, files on disk and frames decoded back by ffmpeg.
 */
package com.welvanor.party;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.Gson;
import com.welvanor.party.party_activity.PartyInstaCropVideoActivity;
import com.welvanor.party.party_activity.PartyMainActivity;
import com.welvanor.party.party_activity.PartyVideoPreviewActivity;
import com.welvanor.party.party_model.PartyModelVideoList;
import com.welvanor.party.party_utils.PartyAppPreferences;
import com.welvanor.party.party_utils.PartyRateUsDialog;
import com.welvanor.party.party_utils.rateView.rateView.PartyStarCheckView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.function.BooleanSupplier;

import party.lyrical.ly.video.status.maker.R;

/** The share screen as the editor's export opens it, and the Instagram square copy it opens. */
@RunWith(RobolectricTestRunner.class)
public class PartySharePreviewTest {
    /**
     * Every shared file is expected under this FileProvider URI prefix followed by the file name.
     */
    private static final String PROVIDER = "content://party.lyrical.ly.video.status.maker.provider/external_files/PartyVideoMaker/";
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();
    private File folder;
    private File exported;
    /**
     * Path the watermark-free render writes to; the original export is deleted once it exists.
     */
    private File watermarkFree;

    @Before
    public void grantStorage() throws Exception {
        // FileProvider keeps the storage roots it found in a static cache, and each test has its own storage folder.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        folder = new File(Environment.getExternalStorageDirectory(), app.getString(R.string.app_name_for_save));
        folder.mkdirs();
        exported = new File(folder, "Party_1.mp4");
        watermarkFree = new File(folder, "Party_2.mp4");
        // The host's media player, asked for the exported clip's length, gives what ffmpeg made: one second.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.fromFile(exported)), new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @Test
    public void exportedVideoPlaysLoopingInACardOfTheTemplatesRatio() throws Exception {
        PartyVideoPreviewActivity preview = preview(72, 128, false).get();
        ConstraintLayout.LayoutParams card = (ConstraintLayout.LayoutParams) preview.findViewById(R.id.cv_view).getLayoutParams();
        // The card takes the template's width:height, so a 72x128 template gives "72:128".
        assertEquals("72:128", card.dimensionRatio);
        Player player = ((PlayerView) preview.findViewById(R.id.exo_preview)).getPlayer();
        // A one-element array, so the anonymous listener can add to the count.
        int[] ended = {0};
        player.addListener(new Player.EventListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                ended[0] += playbackState == Player.STATE_ENDED ? 1 : 0;
            }
        });
        PartyStart.settle();
        // Two or more ENDED states within one settle mean the one-second clip started again after
        // ending, so it loops.
        assertTrue(ended[0] >= 2);
        assertTrue(player.getPlayWhenReady());
    }

    @Test
    public void shareTargetsSendTheFileThroughTheFileProviderOrSayTheAppIsMissing() throws Exception {
        PartyVideoPreviewActivity preview = preview(128, 72, false).get();
        String[] packages = {"com.whatsapp", "com.facebook.katana", "com.instagram.android"};
        int[] icons = {R.id.iv_wa, R.id.iv_fb, R.id.iv_insta};
        String[] missing = {"Whatsapp not installed!", "Facebook not installed!", "Instagram not installed!"};
        // For each app: first with it missing, a toast and no started activity; then with it
        // installed, a share aimed at that package.
        for (int i = 0; i < icons.length; i++) {
            preview.findViewById(icons[i]).performClick();
            assertEquals(missing[i], ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(preview).getNextStartedActivityForResult());
            install(packages[i]);
            preview.findViewById(icons[i]).performClick();
            assertShared(preview, packages[i], exported.getName());
        }
        // The generic share icon targets no package, so the send intent's package is null.
        preview.findViewById(R.id.iv_share).performClick();
        assertShared(preview, null, exported.getName());
    }

    @Test
    public void instagramFeedOfAPortraitVideoSharesAWhitePaddedSquareCopy() throws Exception {
        install("com.instagram.android");
        PartyVideoPreviewActivity preview = preview(72, 128, false).get();
        preview.findViewById(R.id.iv_insta).performClick();
        Activity crop = PartyStart.open(shadowOf(preview).getNextStartedActivity());
        assertTrue(crop instanceof PartyInstaCropVideoActivity);
        crop.findViewById(R.id.tvOk).performClick();
        // Back is pressed while the square copy is still running and must not close the screen.
        crop.findViewById(R.id.iv_back).performClick();
        assertFalse(crop.isFinishing());
        // The crop screen closes on its own once ffmpeg finishes, which can take several seconds
        // of real time.
        until(crop::isFinishing);
        PartyStart.settle();
        assertShared(preview, "com.instagram.android", "Party_Insta1.mp4");
        File square = new File(folder, "Party_Insta1.mp4");
        byte[] frame = frame(square);
        // Padding the 72x128 portrait clip to a square gives 128x128, and one rgb24 frame is 128 *
        // 128 * 3 = 49152 bytes.
        assertEquals(128 * 128 * 3, frame.length);
        // The top-left pixel lies in the padding, so all three channels must be near white.
        assertTrue((frame[0] & 0xff) > 240 && (frame[1] & 0xff) > 240 && (frame[2] & 0xff) > 240);
        // The centre pixel (64, 64) starts at byte (64 * 128 + 64) * 3 = 24768, inside the red
        // clip: high red, low green.
        int centre = (64 * 128 + 64) * 3;
        assertTrue((frame[centre] & 0xff) > 200 && (frame[centre + 1] & 0xff) < 60);
    }

    @Test
    public void skipOnTheSquareCopyScreenSharesTheOriginalAsAStory() throws Exception {
        install("com.instagram.android");
        PartyVideoPreviewActivity preview = preview(72, 128, false).get();
        preview.findViewById(R.id.iv_insta).performClick();
        Activity crop = PartyStart.open(shadowOf(preview).getNextStartedActivity());
        crop.findViewById(R.id.tvSkip).performClick();
        PartyStart.settle();
        assertTrue(crop.isFinishing());
        assertShared(preview, "com.instagram.android", exported.getName());
        // Skip shares the original file, and no square copy is ever written.
        assertFalse(new File(folder, "Party_Insta1.mp4").exists());
    }

    @Test
    public void removeWatermarkAfterTheAdFallbackReplacesTheVideoAndReopensFromItsNotification() throws Exception {
        ActivityController<PartyVideoPreviewActivity> controller = preview(72, 128, true);
        PartyVideoPreviewActivity preview = controller.get();
        startRemoval(preview);
        // Pausing puts the screen in the background before the removal finishes, and its progress
        // is then read from notification 7.
        controller.pause();
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // First a progress text ending in a percent sign, then the completion text, shows the
        // notification was updated as the render ran.
        until(() -> text(notifications).endsWith("%"));
        until(() -> text(notifications).equals("Tap here to watch."));
        assertTrue(watermarkFree.exists());
        assertFalse(exported.exists());
        assertEquals(View.GONE, preview.findViewById(R.id.iv_watermark).getVisibility());
        // The removal announces the new file with this broadcast action and the new path in the
        // filepath extra.
        Intent removed = shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> "com.welvanor.party.activity.BR_REMOVE_WATERMARK".equals(i.getAction())).findFirst().get();
        assertEquals(watermarkFree.getPath(), removed.getStringExtra("filepath"));

        Intent reopen = shadowOf(shadowOf(notifications).getNotification(7).contentIntent).getSavedIntent();
        // The notification's intent still carries the old export path.
        assertEquals(exported.getPath(), reopen.getStringExtra("FilePath"));
        controller.newIntent(reopen).resume();
        PartyStart.settle();
        Player player = ((PlayerView) preview.findViewById(R.id.exo_preview)).getPlayer();
        // Although the reopening intent names the old path, the player must be on the
        // watermark-free file and ready to play.
        assertEquals(Uri.fromFile(watermarkFree).getPath(), player.getCurrentMediaItem().playbackProperties.uri.getPath());
        assertEquals(Player.STATE_READY, player.getPlaybackState());
    }

    @Test
    public void confirmingHomeWhileTheRemovalRunsCancelsItAndGoesHome() throws Exception {
        PartyVideoPreviewActivity preview = preview(72, 128, true).get();
        startRemoval(preview);
        preview.findViewById(R.id.cv_back_home).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // During a running removal, Home asks for confirmation with this title before leaving.
        assertEquals("Cancel remove watermark process?", ((TextView) confirm.findViewById(R.id.tv_title)).getText().toString());
        confirm.findViewById(R.id.btn_yes).performClick();
        PartyStart.settle();
        assertTrue(preview.isFinishing());
        assertEquals(PartyMainActivity.class.getName(), shadowOf(preview).getNextStartedActivity().getComponent().getClassName());
        // Cancelling leaves the original export in place and never sends the removal broadcast.
        assertTrue(exported.exists());
        assertTrue(shadowOf(app).getBroadcastIntents().stream()
                .noneMatch(i -> "com.welvanor.party.activity.BR_REMOVE_WATERMARK".equals(i.getAction())));
    }

    @Test
    public void backAfterASaveShowsTheRatePromptOnceAndAStarOpensTheStorePage() throws Exception {
        // The saved flag is what makes Back offer the rate dialog.
        PartyAppPreferences.setSaved(app, true);
        PartyVideoPreviewActivity preview = preview(72, 128, false).get();
        preview.onBackPressed();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate instanceof PartyRateUsDialog && rate.isShowing());
        ArrayList<View> stars = new ArrayList<>();
        starsOf(rate.getWindow().getDecorView(), stars);
        // Index 2 is the third star found by the depth-first walk of starsOf.
        stars.get(2).performClick();
        PartyStart.settle();
        assertFalse(rate.isShowing());
        assertEquals("market://details?id=party.lyrical.ly.video.status.maker", shadowOf(preview).getNextStartedActivity().getDataString());
        // The prompt appears only once: a second Back after it closes finishes the screen.
        preview.onBackPressed();
        PartyStart.settle();
        assertTrue(preview.isFinishing());
    }

    @Test
    public void aSquareCopyThatFailsGivesBackItsButtonsAndBack() throws Exception {
        install("com.instagram.android");
        PartyVideoPreviewActivity preview = preview(72, 128, false).get();
        // A clip without sound: the square copy maps the input's sound, so ffmpeg fails.
        assertEquals(0, new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "color=c=red:s=72x128:d=1",
                "-c:v", "mpeg4", exported.getPath()).start().waitFor());
        preview.findViewById(R.id.iv_insta).performClick();
        Activity crop = PartyStart.open(shadowOf(preview).getNextStartedActivity());
        crop.findViewById(R.id.tvOk).performClick();
        // The OK button coming back visible shows the failure was handled and the screen can be
        // used again.
        until(() -> crop.findViewById(R.id.tvOk).getVisibility() == View.VISIBLE);
        assertFalse(new File(folder, "Party_Insta1.mp4").exists());
        crop.findViewById(R.id.iv_back).performClick();
        // After the failure Back closes the screen at once, unlike while the copy was running.
        assertTrue(crop.isFinishing());
    }

    @Test
    public void leavingTheShareScreenEndsItsAdTimerAndReleasesItsPlayer() throws Exception {
        long timers = PartyStart.threads("PreviewActivity");
        // ExoPlayer's playback threads are counted by name, and releasing the player must bring
        // the count back down.
        long players = PartyStart.threads("ExoPlayer:Playback");
        ActivityController<PartyVideoPreviewActivity> controller = preview(72, 128, false);
        assertEquals(timers + 1, PartyStart.threads("PreviewActivity"));
        assertTrue(PartyStart.threads("ExoPlayer:Playback") > players);
        controller.pause().stop().destroy();
        until(() -> PartyStart.threads("PreviewActivity") <= timers && PartyStart.threads("ExoPlayer:Playback") <= players);
    }

    /** Opens the share screen with the extras the editor's export puts. */
    private ActivityController<PartyVideoPreviewActivity> preview(int width, int height, boolean watermark) throws Exception {
        video(exported, width, height, "red");
        PartyModelVideoList template = new PartyModelVideoList();
        template.setId(7);
        template.setTitle("Party Night");
        template.setWidth(width);
        template.setHeight(height);
        Intent intent = new Intent(app, PartyVideoPreviewActivity.class);
        intent.putExtra("FilePath", exported.getPath());
        // Name the square copy is expected to be saved under in the share folder.
        intent.putExtra("FileName", "Party_Insta1.mp4");
        // The template is passed as Gson JSON; its width and height set the card ratio and whether
        // Instagram needs a square copy.
        intent.putExtra("video_object", new Gson().toJson(template));
        if (watermark) {
            // The watermark-free render: the editor's inputs, read at their own pace, to the final file.
            File input = video(temp.newFile("input.mp4"), width, height, "blue");
            intent.putExtra("FileNameWaterMark", watermarkFree.getPath());
            // 1000 ms matches the one-second input clip made just above.
            intent.putExtra("duration", 1000);
            // The extra key keeps its spelling, since it must match the key the screen reads; the
            // list is the ffmpeg argument list for the render, and -re makes it last about the
            // clip's real length so progress can be seen.
            intent.putStringArrayListExtra("commnadwatermark", new ArrayList<>(Arrays.asList(
                    "-y", "-re", "-i", input.getPath(), "-c:v", "mpeg4", "-c:a", "aac", watermarkFree.getPath())));
        }
        ActivityController<PartyVideoPreviewActivity> controller = Robolectric.buildActivity(PartyVideoPreviewActivity.class, intent).setup();
        PartyStart.settle();
        return controller;
    }

    /** Remove watermark, "Watch video": the ad stand-ins fail, the fallback gives the reward and the removal starts. */
    private void startRemoval(PartyVideoPreviewActivity preview) throws Exception {
        preview.findViewById(R.id.iv_watermark).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cv_yes).performClick();
        TextView progress = preview.findViewById(R.id.processmessage);
        // The removal has started once the progress message begins with this text; the check does
        // not wait for it to finish.
        until(() -> progress.getText().toString().startsWith("Removing watermark"));
    }

    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // Registering a package with the shadow package manager makes it count as installed to the
        // screen's lookups.
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private static void assertShared(Activity screen, String packageName, String fileName) {
        // Shares are started for a result, and the chooser wraps the real send intent in
        // EXTRA_INTENT.
        Intent chooser = shadowOf(screen).getNextStartedActivityForResult().intent;
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(packageName, send.getPackage());
        assertEquals(PROVIDER + fileName, send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
    }

    private static void starsOf(View view, ArrayList<View> stars) {
        if (view instanceof PartyStarCheckView) {
            stars.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                starsOf(((ViewGroup) view).getChildAt(i), stars);
            }
        }
    }

    private static String text(NotificationManager notifications) {
        Notification notification = shadowOf(notifications).getNotification(7);
        // An empty string stands for "no notification yet", so the endsWith and equals checks in
        // until never meet null.
        return notification == null ? "" : String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    /** Runs the main looper in small steps while FFmpeg works in real time, until the condition holds. */
    private static void until(BooleanSupplier condition) throws InterruptedException {
        // Up to 400 rounds, each moving looper time forward 100 ms and sleeping 20 ms of real
        // time: at least 8 s of real time and 40 s of looper time before giving up.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // Asserting after the loop turns a timeout into a test failure instead of a silent pass.
        assertTrue(condition.getAsBoolean());
    }

    /** A one-second clip with sound, made by ffmpeg. */
    private static File video(File file, int width, int height, String colour) throws Exception {
        // lavfi makes a solid-colour picture at the given size and a sine tone, both one second
        // long; -shortest stops at the shorter of the two, and ffmpeg's output is discarded.
        Process ffmpeg = new ProcessBuilder("ffmpeg", "-y", "-f", "lavfi", "-i", "color=c=" + colour + ":s=" + width + "x" + height + ":d=1",
                "-f", "lavfi", "-i", "sine=d=1", "-shortest", "-c:v", "mpeg4", "-c:a", "aac", file.getPath())
                .redirectErrorStream(true).redirectOutput(new File("/dev/null")).start();
        assertEquals(0, ffmpeg.waitFor());
        return file;
    }

    /** The first frame of a video as RGB bytes. */
    private static byte[] frame(File video) throws Exception {
        // Decodes just the first frame as raw rgb24 to stdout, so the result is width * height * 3
        // bytes with no header.
        Process ffmpeg = new ProcessBuilder("ffmpeg", "-v", "error", "-i", video.getPath(), "-frames:v", "1", "-f", "rawvideo", "-pix_fmt", "rgb24", "-")
                .redirectError(new File("/dev/null")).start();
        // The whole stream is read before waitFor, so ffmpeg is never blocked on a full pipe.
        byte[] frame = ffmpeg.getInputStream().readAllBytes();
        assertEquals(0, ffmpeg.waitFor());
        return frame;
    }
}
