/*
 * Tests the status saver end to end under Robolectric. The @Before step installs the messaging
 * app's package, grants storage, accepts the policy, locates the statuses and saved folders under
 * external storage, and resets static selection state. Each test writes dated media into those
 * folders with media(), reaches the dashboard from the home screen through dashboard(), and then
 * acts on the Recent tab (fragment 0) and the Downloaded tab (fragment 1). Lists are compared by
 * title in newest-first order. PartyStart.settle() after each action lets scans and copies finish,
 * and PartyStart.open() opens the activities the app started.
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
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.welvanor.party.adapter.DownloadedStatusAdapter;
import com.welvanor.party.adapter.NewImagesVideosAdapter;
import com.welvanor.party.adapter.VideoPagerAdapter;
import com.welvanor.party.fragment.DownloadedFragment;
import com.welvanor.party.fragment.NewStatusFragment;
import com.welvanor.party.party_activity.PartyDashboardSDActivity;
import com.welvanor.party.party_activity.PartyMainActivity;
import com.welvanor.party.party_activity.PartyVideoSliderActivity;
import com.welvanor.party.party_model.PartyStickerInfo;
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
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import party.lyrical.ly.video.status.maker.R;

/** The status saver: its home button, the Recent and Downloaded tabs, the slider and multi-select. */
@RunWith(RobolectricTestRunner.class)
public class PartyStatusSaverTest {
    /**
     * The Robolectric application, fresh for each test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The folder the Recent tab scans, from the app's path string resource.
     */
    private File statuses;
    /**
     * The folder saves are copied to, named "<app name>/Status Downloader - <app name>" under
     * external storage.
     */
    private File saved;

    @Before
    public void installMessagingAppAndGrantStorage() {
        // The messaging app's package is installed, so the app finds it present; dashboard()
        // requires the home button to be visible.
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        shadowOf(app.getPackageManager()).installPackage(whatsapp);
        // Both storage permissions are granted up front, so no screen stops at a permission
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Marks the policy accepted, as after a first run, so home opens directly.
        PartyAppPreferences.setPolicyAccepted(app, true);
        statuses = new File(Environment.getExternalStorageDirectory(), app.getString(R.string.string_path_whatsapp));
        String name = app.getString(R.string.app_name);
        saved = new File(Environment.getExternalStorageDirectory(), name + "/Status Downloader - " + name);
        // Each test has its own external storage (a device's never moves): the provider's cached roots go.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        // The selection state is static, as in a fresh process.
        NewImagesVideosAdapter.multiSelectActive = NewImagesVideosAdapter.selectionVisible = false;
        // The downloaded adapter's static flags are reset for the same reason as the recent
        // adapter's.
        DownloadedStatusAdapter.multiSelectActive = DownloadedStatusAdapter.selectionVisible = false;
        // The selection filters and the dashboard's static selected count start at zero.
        NewImagesVideosAdapter.selectionFilter = DownloadedStatusAdapter.selectionFilter = PartyDashboardSDActivity.selectedCount = 0;
    }

    @Test
    public void theHomeButtonOpensRecentAndDownloadedNewestFirst() throws Exception {
        // Ages of 3, 2 and 1 hours give the newest-first order new.png, clip.mp4, old.jpg.
        media(statuses, "old.jpg", 3);
        media(statuses, "clip.mp4", 2);
        media(statuses, "new.png", 1);
        media(saved, "kept.jpg", 1);
        PartyDashboardSDActivity dashboard = dashboard();
        assertEquals(Arrays.asList("new.png", "clip.mp4", "old.jpg"), titles(recent(dashboard).statuses));
        assertEquals(Arrays.asList("kept.jpg"), titles(downloaded(dashboard).statuses));
    }

    @Test
    public void anEmptyOrAbsentStatusFolderShowsEachTabsEmptyState() throws Exception {
        // Neither folder exists yet, so both tabs must show their empty state for an absent
        // folder.
        PartyDashboardSDActivity dashboard = dashboard();
        assertEquals(View.VISIBLE, recent(dashboard).getView().findViewById(R.id.llNoStatus).getVisibility());
        assertEquals(View.VISIBLE, downloaded(dashboard).getView().findViewById(R.id.llNoStatus).getVisibility());
        // Now the statuses folder exists but is empty, and a refresh must still show the empty
        // state.
        statuses.mkdirs();
        dashboard.findViewById(R.id.ibRefresh).performClick();
        PartyStart.settle();
        assertEquals(View.VISIBLE, recent(dashboard).getView().findViewById(R.id.llNoStatus).getVisibility());
    }

    @Test
    public void anUnreadableVideoIsSkippedAndTheOlderStatusesStillList() throws Exception {
        // bad.mp4 is written just now, so it is the newest file; the lists must drop it and still
        // hold the older entry.
        media(statuses, "old.jpg", 2);
        media(saved, "kept.jpg", 2);
        for (File folder : new File[]{statuses, saved}) {
            Files.write(new File(folder, "bad.mp4").toPath(), "not a video".getBytes());
        }
        PartyDashboardSDActivity dashboard = dashboard();
        assertEquals(Arrays.asList("old.jpg"), titles(recent(dashboard).statuses));
        assertEquals(Arrays.asList("kept.jpg"), titles(downloaded(dashboard).statuses));
    }

    @Test
    public void aSecondReloadDuringAScanListsEachStatusOnce() throws Exception {
        // Forty images make the scan long enough for the taps and broadcasts below to arrive
        // during it.
        for (int i = 0; i < 40; i++) {
            media(statuses, i + ".png", 1);
        }
        media(saved, "a.jpg", 2);
        media(saved, "b.mp4", 1);
        PartyDashboardSDActivity dashboard = dashboard();
        // A double tap on refresh, and two saves reported at once.
        dashboard.findViewById(R.id.ibRefresh).performClick();
        // The short pause lets the first scan get under way before the second tap.
        Thread.sleep(20);
        dashboard.findViewById(R.id.ibRefresh).performClick();
        dashboard.sendBroadcast(new Intent("com.welvanor.party.activity.BR_SAVE_STATUS"));
        dashboard.sendBroadcast(new Intent("com.welvanor.party.activity.BR_SAVE_STATUS"));
        PartyStart.settle();
        // Forty, not eighty: the overlapping reloads must not list any status twice.
        assertEquals(40, recent(dashboard).statuses.size());
        // b.mp4 (1 hour) is newer than a.jpg (2 hours), each listed once despite two save
        // broadcasts.
        assertEquals(Arrays.asList("b.mp4", "a.jpg"), titles(downloaded(dashboard).statuses));
    }

    @Test
    public void selectAllKeepsTheRowsShowing() throws Exception {
        for (int i = 0; i < 4; i++) {
            media(statuses, i + ".png", 1);
        }
        PartyDashboardSDActivity dashboard = dashboard();
        RecyclerView list = recent(dashboard).getView().findViewById(R.id.rv_new_images_videos);
        // The rows laid out before select-all; the count must not change after it.
        int shown = list.getChildCount();
        row(recent(dashboard).getView(), 0).performLongClick();
        dashboard.findViewById(R.id.ib_select_all).performClick();
        PartyStart.settle();
        assertEquals(shown, list.getChildCount());
    }

    @Test
    public void closingTheDashboardStopsItsAdTimer() throws Exception {
        // Timer threads already running are noted, so only the new dashboard's timer is counted.
        Set<Thread> before = adTimers();
        ActivityController<PartyDashboardSDActivity> controller = Robolectric.buildActivity(PartyDashboardSDActivity.class).setup();
        Set<Thread> timers = adTimers();
        timers.removeAll(before);
        assertEquals(1, timers.size());
        // The full teardown; the timer then has up to 5 s to end.
        controller.pause().stop().destroy();
        Thread timer = timers.iterator().next();
        timer.join(5000);
        assertFalse(timer.isAlive());
    }

    @Test
    public void savingFromTheSliderAddsTheStatusToDownloaded() throws Exception {
        media(statuses, "a.jpg", 2);
        media(statuses, "b.mp4", 1);
        PartyDashboardSDActivity dashboard = dashboard();
        // Position 1 is a.jpg, because b.mp4 is newer and takes position 0.
        PartyVideoSliderActivity slider = open(dashboard, recent(dashboard).getView(), 1);
        page(slider).findViewById(R.id.ib_save_item).performClick();
        PartyStart.settle();
        assertTrue(new File(saved, "a.jpg").exists());
        // The saved file must also appear in the already-open Downloaded tab.
        assertEquals(Arrays.asList("a.jpg"), titles(downloaded(dashboard).statuses));
    }

    @Test
    public void deletingASavedStatusFromTheSliderRemovesItFromDownloaded() throws Exception {
        // gone.mp4 (1 hour) is newer than kept.jpg (2 hours), so it is at position 0 of
        // Downloaded.
        media(saved, "kept.jpg", 2);
        File gone = media(saved, "gone.mp4", 1);
        PartyDashboardSDActivity dashboard = dashboard();
        // Switches to the Downloaded tab, so its rows are laid out for tapping.
        dashboard.findViewById(R.id.llSaved).performClick();
        PartyStart.settle();
        PartyVideoSliderActivity slider = open(dashboard, downloaded(dashboard).getView(), 0);
        // A saved status opens with its save button hidden.
        assertEquals(View.GONE, page(slider).findViewById(R.id.ib_save_item).getVisibility());
        page(slider).findViewById(R.id.ib_delete_item).performClick();
        // The delete asks for confirmation; the yes button of the latest dialog confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        PartyStart.settle();
        assertFalse(gone.exists());
        assertEquals(Arrays.asList("kept.jpg"), titles(downloaded(dashboard).statuses));
    }

    @Test
    public void multiSelectCopiesTheRecentSelectionAndBackLeavesItFirst() throws Exception {
        // b.png is newer, so the order is b.png then a.jpg.
        media(statuses, "a.jpg", 2);
        media(statuses, "b.png", 1);
        PartyDashboardSDActivity dashboard = dashboard();
        // A long press enters selection mode with that row, so the count reads 1.
        row(recent(dashboard).getView(), 0).performLongClick();
        assertEquals("1", ((TextView) dashboard.findViewById(R.id.tv_selected_count)).getText().toString());
        // The select-all button toggles: all 2 selected, then 0, then all again before the save.
        dashboard.findViewById(R.id.ib_select_all).performClick();
        assertEquals("2", ((TextView) dashboard.findViewById(R.id.tv_selected_count)).getText().toString());
        dashboard.findViewById(R.id.ib_select_all).performClick();
        assertEquals("0", ((TextView) dashboard.findViewById(R.id.tv_selected_count)).getText().toString());
        dashboard.findViewById(R.id.ib_select_all).performClick();
        dashboard.findViewById(R.id.ib_save).performClick();
        PartyStart.settle();
        assertEquals(Arrays.asList("b.png", "a.jpg"), titles(downloaded(dashboard).statuses));
        // The copy ended selection mode; this long press starts a new one.
        row(recent(dashboard).getView(), 0).performLongClick();
        // The copy ended the select-all too: the next one selects everything again.
        dashboard.findViewById(R.id.ib_select_all).performClick();
        assertEquals("2", ((TextView) dashboard.findViewById(R.id.tv_selected_count)).getText().toString());
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.menu_layout_select).getVisibility());
        // The first back only closes the selection bar; the second finishes the dashboard.
        dashboard.onBackPressed();
        assertEquals(View.GONE, dashboard.findViewById(R.id.menu_layout_select).getVisibility());
        assertFalse(dashboard.isFinishing());
        dashboard.onBackPressed();
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void multiSelectSharesSeveralThroughTheFileProvider() throws Exception {
        // b.mp4 is newer and sits at row 0, with a.jpg at row 1.
        media(statuses, "a.jpg", 2);
        media(statuses, "b.mp4", 1);
        PartyDashboardSDActivity dashboard = dashboard();
        // The long press selects row 0 and lays out the selection state; the tap on row 1 adds it.
        row(recent(dashboard).getView(), 0).performLongClick();
        PartyStart.settle();
        row(recent(dashboard).getView(), 1).performClick();
        dashboard.findViewById(R.id.ib_share).performClick();
        Intent share = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        // The expected content URIs are under the app's file provider, in list order, b.mp4 then
        // a.jpg.
        String root = "content://party.lyrical.ly.video.status.maker.provider/external_files/WhatsApp/Media/.Statuses/";
        assertEquals(Arrays.asList(Uri.parse(root + "b.mp4"), Uri.parse(root + "a.jpg")),
                share.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void multiSelectDeletesTheDownloadedSelectionAfterConfirmation() throws Exception {
        // b.jpg is newer and sits at row 0, so only it is selected and deleted.
        File a = media(saved, "a.jpg", 2);
        File b = media(saved, "b.jpg", 1);
        PartyDashboardSDActivity dashboard = dashboard();
        dashboard.findViewById(R.id.llSaved).performClick();
        PartyStart.settle();
        row(downloaded(dashboard).getView(), 0).performLongClick();
        dashboard.findViewById(R.id.ib_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        PartyStart.settle();
        assertFalse(b.exists());
        assertTrue(a.exists());
        assertEquals(Arrays.asList("a.jpg"), titles(downloaded(dashboard).statuses));
    }

    /** An image (a small PNG) or a one-second clip made with ffmpeg, ageHours old. */
    private static File media(File folder, String name, int ageHours) throws Exception {
        // The folder is created on demand, so tests need not create it first.
        folder.mkdirs();
        File file = new File(folder, name);
        if (name.endsWith(".mp4")) {
            // ffmpeg must be on the PATH; it renders a 1 s, 64×112 solid clip, and a non-zero exit
            // fails the test.
            assertEquals(0, new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "color=c=red:s=64x112:d=1",
                    "-pix_fmt", "yuv420p", file.getPath()).start().waitFor());
        } else {
            try (FileOutputStream out = new FileOutputStream(file)) {
                // A blank 90×160 bitmap written as PNG.
                Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        // The long constant keeps the product in long arithmetic; for example, 3 hours sets the
        // time 10,800,000 ms back.
        file.setLastModified(System.currentTimeMillis() - ageHours * 3600_000L);
        return file;
    }

    private PartyDashboardSDActivity dashboard() throws Exception {
        // The home screen is built directly; the dashboard is reached through its button, as a
        // user would.
        PartyMainActivity home = Robolectric.buildActivity(PartyMainActivity.class).setup().get();
        View button = home.findViewById(R.id.ltStatusSaver);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        PartyStart.settle();
        // The dashboard is opened from the intent home started, through PartyStart.open(), so it
        // gets its own copy of that intent.
        PartyDashboardSDActivity dashboard = (PartyDashboardSDActivity) PartyStart.open(shadowOf(home).getNextStartedActivity());
        // Videos are probed by a process; on a busy machine the lists may take a few seconds.
        for (int i = 0; i < 10 && (dashboard.findViewById(R.id.progress_new_story).getVisibility() == View.VISIBLE
                || dashboard.findViewById(R.id.pb_loading).getVisibility() == View.VISIBLE); i++) {
            // Up to ten more settle rounds, about 10 s of real time, while either tab's progress
            // bar is still showing.
            PartyStart.settle();
        }
        return dashboard;
    }

    private static NewStatusFragment recent(PartyDashboardSDActivity dashboard) {
        // Fragment 0 of the dashboard's pager adapter is the Recent tab.
        return (NewStatusFragment) dashboard.adapterDashFragments.getFragment(0);
    }

    private static DownloadedFragment downloaded(PartyDashboardSDActivity dashboard) {
        // Fragment 1 is the Downloaded tab.
        return (DownloadedFragment) dashboard.adapterDashFragments.getFragment(1);
    }

    private static View row(View tab, int position) {
        // One helper serves both tabs: the Recent list's id is tried first, then the Downloaded
        // list's.
        RecyclerView list = tab.findViewById(tab.findViewById(R.id.rv_new_images_videos) != null ? R.id.rv_new_images_videos : R.id.rv_downloaded_images_videos);
        // Only a laid-out row has a view holder; a position that is not laid out gives null here.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the tab's row and opens the slider the dashboard starts. */
    private static PartyVideoSliderActivity open(PartyDashboardSDActivity dashboard, View tab, int position) throws Exception {
        row(tab, position).performClick();
        return (PartyVideoSliderActivity) PartyStart.open(shadowOf(dashboard).getNextStartedActivity());
    }

    private static View page(PartyVideoSliderActivity slider) {
        // The current page's view comes from the adapter's cache of fragments, so it must already
        // have been created.
        androidx.viewpager.widget.ViewPager pager = slider.findViewById(R.id.vp_video_slider);
        return ((VideoPagerAdapter) pager.getAdapter()).getCachedFragment(pager.getCurrentItem()).getView();
    }

    private static Set<Thread> adTimers() {
        // Timer threads are recognised by their exact name, "SDActivity".
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().equals("SDActivity")).collect(Collectors.toSet());
    }

    private static List<String> titles(ArrayList<PartyStickerInfo> items) {
        // Titles, in the list's own order, so order is checked as well as content.
        List<String> titles = new ArrayList<>();
        for (PartyStickerInfo item : items) {
            titles.add(item.getTitle());
        }
        return titles;
    }
}
