/*
 * Exercises the template screen through the same path a user takes. Each test finds a title in the
 * home list, clicks its thumbnail and opens the intent the home screen started. The preview video
 * and the template zip come from the address in PARTY_API_URL, and some tests stop the server or
 * put a bare socket in its place to make downloads hang or fail. Checks read the player, the
 * liked-video preferences, shadow dialogs, toasts, broadcasts and the next started activity.
 * PartyStart.settle is called after any action whose effect arrives later.
 */
package com.welvanor.party;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.welvanor.party.party_activity.PartyMainActivity;
import com.welvanor.party.party_activity.PartyPlayVideoActivityss;
import com.welvanor.party.party_activity.PartyVideoMakingActivitys;
import com.welvanor.party.party_utils.MediaCacheHolder;
import com.welvanor.party.party_utils.PartyAppPreferences;
import com.welvanor.party.server.PartyServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;

import party.lyrical.ly.video.status.maker.R;

/** The template screen opened from a home tile, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PartyPlayVideoTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs before every test, so a test that stops the server or changes connectivity starts its
     * successor from the same footing.
     */
    @Before
    public void startServer() {
        PartyServer.start();
        PartyAppPreferences.setPolicyAccepted(app, true);
        // Both storage permissions are granted up front, since the share and save tests write to
        // external storage.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void previewPlaysThroughTheCacheAndATapPausesAndResumes() throws Exception {
        Activity play = PartyStart.open(intentFor("Party Night"));
        Player player = ((PlayerView) play.findViewById(R.id.exo_player_video_detail)).getPlayer();
        // The preview URL is the server base plus the template's media path; video_5 matches Party
        // Night's id of 5, which the like test also uses.
        String url = System.getenv("PARTY_API_URL") + "/media/video_5.mp4";
        assertEquals(Uri.parse(url), player.getCurrentMediaItem().playbackProperties.uri);
        // The URL itself is the cache key, so this shows the preview went through
        // MediaCacheHolder's cache rather than straight to the network.
        assertTrue(MediaCacheHolder.getCache(app).getKeys().contains(url));
        assertTrue(player.getPlayWhenReady());
        // A tap on view_main toggles playWhenReady: the first tap pauses and shows the play icon,
        // and the second resumes.
        play.findViewById(R.id.view_main).performClick();
        assertFalse(player.getPlayWhenReady());
        assertEquals(View.VISIBLE, play.findViewById(R.id.iv_play_video).getVisibility());
        play.findViewById(R.id.view_main).performClick();
        assertTrue(player.getPlayWhenReady());
    }

    @Test
    public void aLocalOutputOfTheTemplatePlaysInstead() throws Exception {
        // An empty file is enough: only its presence at templates/party_night/output.mp4 under the
        // files dir is checked, not its content.
        File output = new File(app.getFilesDir(), "templates/party_night/output.mp4");
        output.getParentFile().mkdirs();
        output.createNewFile();
        Activity play = PartyStart.open(intentFor("Party Night"));
        Player player = ((PlayerView) play.findViewById(R.id.exo_player_video_detail)).getPlayer();
        // Uri.parse of a bare absolute path gives a URI with no scheme, which is what the screen
        // is expected to hand the player for a local output.
        assertEquals(Uri.parse(output.getAbsolutePath()), player.getCurrentMediaItem().playbackProperties.uri);
    }

    @Test
    public void heartLikesAndUnlikesTheTemplate() throws Exception {
        Activity play = PartyStart.open(intentFor("Party Night"));
        play.findViewById(R.id.iv_dp_like).performClick();
        // The liked list stores template ids, so Party Night's id 5 appears after the first tap
        // and is gone after the second.
        assertTrue(PartyAppPreferences.getAllLikedVideos(app).contains(5));
        play.findViewById(R.id.iv_dp_like).performClick();
        assertFalse(PartyAppPreferences.getAllLikedVideos(app).contains(5));
    }

    @Test
    public void createDownloadsAndUnzipsTheTemplateAndOpensTheEditor() throws Exception {
        Activity play = PartyStart.open(intentFor("Party Night"));
        play.findViewById(R.id.llCreate).performClick();
        // The progress dialog must be showing right after the tap, before settle lets the download
        // finish.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        PartyStart.settle();
        assertEditorOpened(play, "party_night");
        // Once the template has been unzipped into templates/party_night, the downloaded zip must
        // no longer exist.
        assertFalse(new File(app.getFilesDir(), "templates/party_night.zip").exists());
    }

    @Test
    public void cancelStopsARunningDownload() throws Exception {
        Activity play = PartyStart.open(intentFor("Party Night"));
        // Stopping the server frees its port, so the ServerSocket below can bind the same port
        // taken from PARTY_API_URL.
        PartyServer.stop();
        // A server that takes the request and never answers keeps the download running.
        try (ServerSocket slow = new ServerSocket(URI.create(System.getenv("PARTY_API_URL")).getPort())) {
            play.findViewById(R.id.llCreate).performClick();
            // accept blocks until the app's request arrives, so the cancel click happens while the
            // download is really in flight; closing both sockets afterwards ends the connection.
            try (Socket request = slow.accept()) {
                // The dialog's admob_native_container view is the cancel target here.
                ShadowDialog.getLatestDialog().findViewById(R.id.admob_native_container).performClick();
            }
        }
        PartyStart.settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // A cancelled download must show the cancel message, close the dialog and never start the
        // editor.
        assertEquals(app.getString(R.string.download_cancel_msg), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(play).getNextStartedActivity());
    }

    @Test
    public void aDownloadThatFailsShowsTheErrorMessage() throws Exception {
        Activity play = PartyStart.open(intentFor("Party Night"));
        // With the server stopped the connection is refused, so the download fails instead of
        // hanging as in the cancel test.
        PartyServer.stop();
        play.findViewById(R.id.llCreate).performClick();
        PartyStart.settle();
        assertEquals(app.getString(R.string.download_error_msg), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(play).getNextStartedActivity());
    }

    @Test
    public void premiumDialogFallsBackToTheInterstitialWhoseFailureUnlocks() throws Exception {
        // Surprise Party is the premium template, so Create shows the premium dialog instead of
        // starting a download.
        Activity play = PartyStart.open(intentFor("Surprise Party"));
        play.findViewById(R.id.llCreate).performClick();
        Dialog premium = ShadowDialog.getLatestDialog();
        assertTrue(premium.isShowing());
        PartyStart.settle();
        // Settling while the premium dialog is open must not unlock anything on its own.
        assertNull(shadowOf(play).getNextStartedActivity());
        // cv_yes accepts the dialog; per the test name, the ad attempt fails and that failure
        // unlocks the template, which then downloads and opens the editor.
        premium.findViewById(R.id.cv_yes).performClick();
        PartyStart.settle();
        PartyStart.settle();
        assertFalse(premium.isShowing());
        assertEditorOpened(play, "surprise_party");
    }

    @Test
    public void shareDownloadsTheVideoOnceAndHandsItToAChooser() throws Exception {
        Activity play = PartyStart.open(intentFor("Party Night"));
        play.findViewById(R.id.llShare).performClick();
        PartyStart.settle();
        // The first share downloads the video to external storage before the chooser starts.
        assertTrue(savedVideo().exists());
        Intent send = shadowOf(play).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The stream URI goes through the app's FileProvider, whose authority is the package name
        // plus ".provider".
        assertEquals(app.getPackageName() + ".provider", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
        // The second tap has no settle before its check, so the chooser must start at once from
        // the file already saved.
        play.findViewById(R.id.llShare).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(play).getNextStartedActivity().getAction());
    }

    @Test
    public void saveDownloadsAndScansTheVideoAndSavingAgainSaysItIsThere() throws Exception {
        Activity play = PartyStart.open(intentFor("Party Night"));
        play.findViewById(R.id.llSave).performClick();
        PartyStart.settle();
        assertEquals("Saved", ((TextView) play.findViewById(R.id.tvSave)).getText().toString());
        // The last broadcast sent is taken to be the media scan, and its data must be the saved
        // file's Uri.
        Intent scan = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals(Uri.fromFile(savedVideo()), scan.getData());
        play.findViewById(R.id.llSave).performClick();
        // A second save does not download again; it shows the warning text instead.
        assertEquals("Already downloaded!", ((TextView) play.findViewById(R.id.tv_warning)).getText().toString());
    }

    @Test
    public void offlineShowsTheRetryLayoutAndRetryReopensTheScreen() throws Exception {
        Intent intent = intentFor("Party Night");
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // The current network is kept so it can be restored before Retry, letting the reopened
        // screen find a connection.
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Activity play = PartyStart.open(intent);
        View retry = play.findViewById(R.id.cv_try_again);
        assertTrue(retry.isShown());
        shadowOf(connectivity).setActiveNetworkInfo(network);
        retry.performClick();
        Intent again = shadowOf(play).getNextStartedActivity();
        // Retry restarts the same activity class and passes the same video_object extra, so the
        // template is not lost.
        assertEquals(PartyPlayVideoActivityss.class.getName(), again.getComponent().getClassName());
        assertEquals(intent.getStringExtra("video_object"), again.getStringExtra("video_object"));
    }

    @Test
    public void closingTheScreenEndsItsAdTimer() throws Exception {
        Intent intent = intentFor("Party Night");
        // Counts threads by the activity's name before the screen exists, so the check below sees
        // exactly the one timer it adds.
        long timers = PartyStart.threads("PlayVideoActivityss");
        ActivityController<PartyPlayVideoActivityss> play = Robolectric.buildActivity(PartyPlayVideoActivityss.class, intent).setup();
        assertEquals(timers + 1, PartyStart.threads("PlayVideoActivityss"));
        play.pause().stop().destroy();
        // The timer thread may take a moment to end after destroy, so the count is polled up to 40
        // times at 50 ms, about two seconds, before the final check.
        for (int i = 0; i < 40 && PartyStart.threads("PlayVideoActivityss") > timers; i++) {
            Thread.sleep(50);
        }
        assertEquals(timers, PartyStart.threads("PlayVideoActivityss"));
    }

    /**
     * Checks all signs of a finished Create: the editor class, the fromBackground flag, the zip
     * name inside the video_object JSON (for example "zip":"party_night.zip") and the unzipped
     * folder.
     */
    private void assertEditorOpened(Activity play, String template) {
        Intent editor = shadowOf(play).getNextStartedActivity();
        assertEquals(PartyVideoMakingActivitys.class.getName(), editor.getComponent().getClassName());
        assertTrue(editor.getBooleanExtra("fromBackground", false));
        assertTrue(editor.getStringExtra("video_object").contains("\"zip\":\"" + template + ".zip\""));
        assertTrue(new File(app.getFilesDir(), "templates/" + template).isDirectory());
    }

    private static File savedVideo() {
        return new File(Environment.getExternalStorageDirectory(), "PartyVideoMaker/party_night.mp4");
    }

    /** The intent a tap on the home tile with this title starts. */
    private Intent intentFor(String title) throws Exception {
        // A fresh home screen is built for every call, and settle lets its first page of templates
        // load.
        PartyMainActivity home = Robolectric.buildActivity(PartyMainActivity.class).setup().get();
        PartyStart.settle();
        RecyclerView list = home.findViewById(R.id.rv_video_list);
        // The loop has no bound: it steps one adapter position at a time until a row's title
        // matches.
        for (int i = 0; ; i++) {
            list.scrollToPosition(i);
            // Idling the main looper after scrolling lets the RecyclerView lay out and bind the
            // row at position i.
            shadowOf(Looper.getMainLooper()).idle();
            if (list.findViewHolderForAdapterPosition(i) == null) {
                // The next page is still loading.
                PartyStart.settle();
            }
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            TextView name = row == null ? null : row.itemView.findViewById(R.id.tv_video_name);
            if (name != null && name.getText().toString().equals(title)) {
                // Clicking the thumbnail starts the template screen, and its intent is read back
                // from the home activity's shadow rather than launched.
                row.itemView.findViewById(R.id.video_list_thumb).performClick();
                PartyStart.settle();
                return shadowOf(home).getNextStartedActivity();
            }
        }
    }
}
