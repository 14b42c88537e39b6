/*
 * Tests My Videos, the slider over the saved videos and the single-video player, using real clips
 * written into the app's save folder on external storage. Before each test, grantStorage grants
 * the storage permissions, pre-accepts the policy and clears FileProvider's cached roots. video()
 * makes each clip with ffmpeg and back-dates it, so the order by age is known. Screens are reached
 * as a user would reach them, from home's drawer entry and then a row tap, and each started intent
 * is opened with PartyStart.open. The timer test counts named threads before and after, to check
 * that both screens stop their threads on destroy.
 */
package com.welvanor.party;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.exoplayer2.ui.PlayerView;

import com.welvanor.party.adapter.VideoPagerAdapter;
import com.welvanor.party.party_activity.PartyMainActivity;
import com.welvanor.party.party_activity.PartyMyVideoActivity;
import com.welvanor.party.party_activity.PartyPlayMyVideoActivity;
import com.welvanor.party.party_activity.PartyVideoSliderActivity;
import com.welvanor.party.party_utils.PartyAppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Arrays;
import java.util.Map;

import party.lyrical.ly.video.status.maker.R;

/** My Videos (drawer), the slider over them and the single-video player. */
@RunWith(RobolectricTestRunner.class)
public class PartyMyVideosTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The app's save folder under external storage, set again for each test in grantStorage.
     */
    private File folder;

    @Before
    public void grantStorage() {
        // Read permission is granted so the folder can be listed, and write permission so delete
        // can remove files.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        PartyAppPreferences.setPolicyAccepted(app, true);
        folder = new File(Environment.getExternalStorageDirectory(), app.getString(R.string.app_name_for_save));
        // Each test has its own external storage (a device's never moves): the provider's cached roots go.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    @Test
    public void myVideosListsTheSavedVideosNewestFirst() throws Exception {
        // The clips are 2 and 1 hours old, so new is the newer one and must come first.
        video("old.mp4", 2);
        video("new.3gp", 1);
        // A non-video file in the folder must not be listed: two items, not three.
        new File(folder, "note.txt").createNewFile();
        PartyMyVideoActivity myVideos = myVideos();
        assertEquals(2, ((RecyclerView) myVideos.findViewById(R.id.rv_downloaded_videos)).getAdapter().getItemCount());
        // arrayList is read directly. Each title is the file name.
        assertEquals("new.3gp", myVideos.arrayList.get(0).getTitle());
        assertEquals("old.mp4", myVideos.arrayList.get(1).getTitle());
    }

    @Test
    public void anEmptyFolderShowsTheEmptyState() throws Exception {
        PartyMyVideoActivity myVideos = myVideos();
        assertEquals(View.VISIBLE, myVideos.findViewById(R.id.ll_no_downloaded_item).getVisibility());
        assertEquals(View.GONE, myVideos.findViewById(R.id.rv_downloaded_videos).getVisibility());
    }

    @Test
    public void aTapOpensTheSliderAtThatVideoAndSwipingPlaysTheOthers() throws Exception {
        video("old.mp4", 2);
        video("new.mp4", 1);
        // Row 1 is old.mp4, since the older clip comes second. The slider must open on that same
        // index.
        PartyVideoSliderActivity slider = (PartyVideoSliderActivity) tap(myVideos(), R.id.cardView, 1);
        ViewPager pager = slider.findViewById(R.id.vp_video_slider);
        assertEquals(1, pager.getCurrentItem());
        // page() reads the current page's view, and that page's player view must be visible.
        assertEquals(View.VISIBLE, page(pager).findViewById(R.id.exo_player_view).getVisibility());
        // Swiping to the other page must show a player there too.
        pager.setCurrentItem(0);
        PartyStart.settle();
        assertEquals(View.VISIBLE, page(pager).findViewById(R.id.exo_player_view).getVisibility());
    }

    @Test
    public void theSliderSharesAndDeletesAndHasNoSaveForSavedVideos() throws Exception {
        File kept = video("kept.mp4", 2);
        // gone.mp4 is newer, so it is row 0 and is the one the slider opens on.
        File gone = video("gone.mp4", 1);
        PartyMyVideoActivity myVideos = myVideos();
        PartyVideoSliderActivity slider = (PartyVideoSliderActivity) tap(myVideos, R.id.cardView, 0);
        View page = page(slider.findViewById(R.id.vp_video_slider));
        // The page must hide its save button for a video that is already in the saved-videos
        // folder.
        assertEquals(View.GONE, page.findViewById(R.id.ib_save_item).getVisibility());
        page.findViewById(R.id.ib_share_item).performClick();
        // The shared stream must be a FileProvider content URI for the file under the
        // external_files root.
        assertEquals(Uri.parse("content://party.lyrical.ly.video.status.maker.provider/external_files/PartyVideoMaker/gone.mp4"),
                shared(slider));
        page.findViewById(R.id.ib_delete_item).performClick();
        // Confirming deletes the file, finishes the slider and removes the entry from My Videos'
        // own list.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        PartyStart.settle();
        assertFalse(gone.exists());
        assertTrue(slider.isFinishing());
        assertEquals(1, myVideos.arrayList.size());
        assertEquals(kept.getName(), myVideos.arrayList.get(0).getTitle());
    }

    @Test
    public void thePlayIconPlaysOneVideoWithPauseShareAndDelete() throws Exception {
        File gone = video("gone.mp4", 1);
        PartyMyVideoActivity myVideos = myVideos();
        Activity player = tap(myVideos, R.id.ivPlay, 0);
        assertTrue(player instanceof PartyPlayMyVideoActivity);
        // Each tap on the main view toggles playback. The first tap pauses and shows the play
        // icon; the second resumes and hides it.
        player.findViewById(R.id.view_main).performClick();
        assertEquals(View.VISIBLE, player.findViewById(R.id.iv_play_video).getVisibility());
        player.findViewById(R.id.view_main).performClick();
        assertEquals(View.GONE, player.findViewById(R.id.iv_play_video).getVisibility());
        player.findViewById(R.id.llShare).performClick();
        assertEquals(Uri.parse("content://party.lyrical.ly.video.status.maker.provider/external_files/PartyVideoMaker/gone.mp4"),
                shared(player));
        player.findViewById(R.id.llDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        PartyStart.settle();
        assertFalse(gone.exists());
        assertTrue(player.isFinishing());
        // Deleting the only video leaves My Videos empty, so its empty state must show.
        assertEquals(View.VISIBLE, myVideos.findViewById(R.id.ll_no_downloaded_item).getVisibility());
    }

    @Test
    public void thePlayerComesBackWhereItWasLeft() throws Exception {
        video("clip.mp4", 1);
        PartyMyVideoActivity myVideos = myVideos();
        RecyclerView list = myVideos.findViewById(R.id.rv_downloaded_videos);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivPlay).performClick();
        // A controller is used instead of PartyStart.open so the test can pause and resume the
        // player.
        ActivityController<PartyPlayMyVideoActivity> controller = Robolectric.buildActivity(PartyPlayMyVideoActivity.class,
                shadowOf(myVideos).getNextStartedActivity()).setup();
        PlayerView view = controller.get().findViewById(R.id.exo_player_video_detail);
        // Seeks to 500 ms, then taps to pause, so the recorded position should not move.
        view.getPlayer().seekTo(500);
        controller.get().findViewById(R.id.view_main).performClick();
        long left = view.getPlayer().getCurrentPosition();
        assertTrue(left > 0);
        // After pause and resume, the player must come back at the same position, not at 0.
        controller.pause().resume();
        assertEquals(left, view.getPlayer().getCurrentPosition());
    }

    @Test
    public void closingMyVideosAndTheSliderEndsTheirAdTimers() throws Exception {
        video("clip.mp4", 1);
        // The timer threads already running, possibly left by earlier tests, form the baseline.
        long timers = PartyStart.threads("MyVideoActivity") + PartyStart.threads("VideoSliderActivity");
        ActivityController<PartyMyVideoActivity> myVideos = Robolectric.buildActivity(PartyMyVideoActivity.class).setup();
        // Settles at least once, then up to ten times while the progress spinner still shows.
        for (int i = 0; i < 10 && (i == 0 || myVideos.get().findViewById(R.id.progress_video_list).getVisibility() == View.VISIBLE); i++) {
            PartyStart.settle();
        }
        RecyclerView list = myVideos.get().findViewById(R.id.rv_downloaded_videos);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cardView).performClick();
        ActivityController<PartyVideoSliderActivity> slider = Robolectric.buildActivity(PartyVideoSliderActivity.class,
                shadowOf(myVideos.get()).getNextStartedActivity()).setup();
        // Each screen must add exactly one timer thread.
        assertEquals(timers + 2, PartyStart.threads("MyVideoActivity") + PartyStart.threads("VideoSliderActivity"));
        slider.pause().stop().destroy();
        myVideos.pause().stop().destroy();
        // Polls for up to 40 × 50 ms = 2 s for both threads to end.
        for (int i = 0; i < 40 && PartyStart.threads("MyVideoActivity") + PartyStart.threads("VideoSliderActivity") > timers; i++) {
            Thread.sleep(50);
        }
        assertEquals(timers, PartyStart.threads("MyVideoActivity") + PartyStart.threads("VideoSliderActivity"));
    }

    /** A one-second clip made with ffmpeg, ageHours old. */
    private File video(String name, int ageHours) throws Exception {
        folder.mkdirs();
        File file = new File(folder, name);
        // .3gp clips need H.263, which accepts only fixed frame sizes such as 176x144. Other files
        // use yuv420p pixels.
        String[] codec = name.endsWith(".3gp") ? new String[]{"-c:v", "h263", "-s", "176x144"} : new String[]{"-pix_fmt", "yuv420p"};
        // The input is a lavfi colour source: a red 64x112 picture lasting one second.
        ProcessBuilder ffmpeg = new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "color=c=red:s=64x112:d=1");
        ffmpeg.command().addAll(Arrays.asList(codec));
        ffmpeg.command().add(file.getPath());
        // A non-zero ffmpeg exit fails the test here.
        assertEquals(0, ffmpeg.start().waitFor());
        // Back-dated by ageHours × 3 600 000 ms, so 2 hours gives 7 200 000 ms earlier.
        file.setLastModified(System.currentTimeMillis() - ageHours * 3600_000L);
        return file;
    }

    private PartyMyVideoActivity myVideos() throws Exception {
        PartyMainActivity home = Robolectric.buildActivity(PartyMainActivity.class).setup().get();
        // My Videos is reached from home's drawer item, and the intent that item starts is opened
        // as its own activity.
        home.findViewById(R.id.ll_my_video_nav).performClick();
        PartyStart.settle();
        PartyMyVideoActivity myVideos = (PartyMyVideoActivity) PartyStart.open(shadowOf(home).getNextStartedActivity());
        // Each video is probed by a process; on a busy machine the list may take a few seconds.
        for (int i = 0; i < 10 && myVideos.findViewById(R.id.progress_video_list).getVisibility() == View.VISIBLE; i++) {
            // Each settle gives the list more time to finish loading.
            PartyStart.settle();
        }
        return myVideos;
    }

    /** Taps the view with this id in the list's row and opens the screen it starts. */
    private Activity tap(PartyMyVideoActivity myVideos, int id, int row) throws Exception {
        RecyclerView list = myVideos.findViewById(R.id.rv_downloaded_videos);
        // The tap goes to the given view inside that row, not to the row itself.
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(id).performClick();
        return PartyStart.open(shadowOf(myVideos).getNextStartedActivity());
    }

    private static View page(ViewPager pager) {
        // The view of the fragment the pager adapter caches for the current index.
        return ((VideoPagerAdapter) pager.getAdapter()).getCachedFragment(pager.getCurrentItem()).getView();
    }

    private static Uri shared(Activity screen) {
        // The share button starts a chooser. The real share intent is inside it as EXTRA_INTENT,
        // with the file in its EXTRA_STREAM.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
    }
}
