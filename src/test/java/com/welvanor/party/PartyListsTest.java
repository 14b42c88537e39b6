/*
 * Exercises the category, search-result and favourites list screens by starting them the way home
 * does. Each test taps a view on home, captures the intent home starts and opens that intent.
 * Before each test a PartyServer is started and the policy is pre-accepted, so no dialog covers
 * home. Rows are read back through titles(), which binds every adapter position into a fresh
 * holder, so checks do not depend on what is laid out on screen. The paging, retry and ad-timer
 * tests drive the lifecycle by hand through ActivityController, which controls when a list first
 * becomes visible.
 */
package com.welvanor.party;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.welvanor.party.adapter.SearchSuggestionAdapter;
import com.welvanor.party.party_activity.PartyMainActivity;
import com.welvanor.party.party_activity.PartyPlayVideoActivityss;
import com.welvanor.party.party_activity.PartySearchActivity;
import com.welvanor.party.party_model.PartyModelVideoList;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import party.lyrical.ly.video.status.maker.R;

/** The category, search and favourites lists, each opened from home as its callers open it. */
@RunWith(RobolectricTestRunner.class)
public class PartyListsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs before each test. Without the server the lists load nothing, and without the accepted
     * policy the privacy dialog would show on home.
     */
    @Before
    public void startServer() {
        PartyServer.start();
        PartyAppPreferences.setPolicyAccepted(app, true);
    }

    @Test
    public void categoryChipListsItsTemplatesSortsAndOpensATile() throws Exception {
        Activity category = category(home());
        RecyclerView list = category.findViewById(R.id.rv_video_list);
        // The expected default order. Choosing Oldest must reverse it exactly for these four
        // titles.
        assertEquals(Arrays.asList("Surprise Party", "Happy Birthday Wishes", "Cake and Candles", "Birthday Balloons"), titles(list));
        category.findViewById(R.id.fab_sort).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cvOldest).performClick();
        PartyStart.settle();
        assertEquals(Arrays.asList("Birthday Balloons", "Cake and Candles", "Happy Birthday Wishes", "Surprise Party"), titles(list));
        // After the re-sort, position 1 is Cake and Candles. This shows the tapped tile follows
        // the sorted data, not the first order.
        assertEquals("Cake and Candles", opened(category, list, 1));
    }

    @Test
    public void categorySearchIconsTrendingCategoryOpensThatCategory() throws Exception {
        Activity category = category(home());
        // The search icon opens a dialog whose trending list fills on the looper, so the looper is
        // idled before the list is read.
        category.findViewById(R.id.search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView trending = ShadowDialog.getLatestDialog().findViewById(R.id.rv_trending_templates);
        // Tapping trending item 2 must finish this category screen and start a new one for that
        // category, rather than reuse this one.
        trending.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertTrue(category.isFinishing());
        Activity love = PartyStart.open(shadowOf(category).getNextStartedActivity());
        assertEquals("Love", ((TextView) love.findViewById(R.id.toolbar_title)).getText().toString());
        // The titles are compared as sets because only membership is fixed here, not order.
        assertEquals(new HashSet<>(Arrays.asList("Love Letters", "Heart Frames", "Sweet Memories")), new HashSet<>(titles(love.findViewById(R.id.rv_video_list))));
    }

    @Test
    public void searchSubmitPagesWithNoAdGapsAndASuggestionReplacesTheResults() throws Exception {
        // The query e matches many titles. Scrolling to the last row pulls in the next page.
        Activity search = search(home(), "e");
        RecyclerView list = search.findViewById(R.id.rv_video_list);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        PartyStart.settle();
        // The count of titled rows equals the adapter's item count, so no untitled rows were
        // inserted between the pages.
        assertEquals(11, titles(list).size());
        assertEquals(11, list.getAdapter().getItemCount());
        ((TextView) search.findViewById(R.id.search_src_text)).setText("disco");
        // Typing disco fills the suggestion list on the looper. Row 0 is the suggestion tapped
        // next.
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) search.findViewById(R.id.rv_search_list)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // The suggestion must replace the earlier results, not add to them.
        PartyStart.settle();
        assertEquals(Arrays.asList("Disco Lights"), titles(list));
        assertEquals("Disco Lights", opened(search, list, 0));
    }

    /** A row that showed a match, bound again for a suggestion without the query, shows that suggestion. */
    @Test
    @SuppressWarnings("unchecked")
    public void aRecycledSuggestionRowShowsItsOwnTextWithoutTheQuery() throws Exception {
        // Any search screen will do here: it supplies a real suggestion adapter and a parent view.
        RecyclerView suggestions = search(home(), "e").findViewById(R.id.rv_search_list);
        ((SearchSuggestionAdapter) suggestions.getAdapter()).updateSearch(new ArrayList<>(Arrays.asList("Disco Lights", "Party Night")), "disco");
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) suggestions.getAdapter();
        // Binding one holder twice mimics RecyclerView recycling a row. It is bound first to Disco
        // Lights, which matches disco, then to Party Night, which does not.
        RecyclerView.ViewHolder row = adapter.createViewHolder(suggestions, 0);
        adapter.bindViewHolder(row, 0);
        adapter.bindViewHolder(row, 1);
        assertEquals("Party Night", ((TextView) row.itemView.findViewById(R.id.tv_search)).getText().toString());
    }

    @Test
    public void searchPagesNotifyTheRowsTheyAddWithAndWithoutAds() throws Exception {
        // Runs the same flow with ads on and with ads off, each time on a fresh home and a fresh
        // search screen.
        for (boolean ads : new boolean[]{true, false}) {
            PartyMainActivity home = home();
            PartyAppPreferences.setAdShow(app, ads);
            // Only create runs here, so the observer is registered before the first layout and
            // sees the page 2 insertion.
            ActivityController<PartySearchActivity> search = Robolectric.buildActivity(PartySearchActivity.class, submit(home, "e")).create();
            List<String> inserted = new ArrayList<>();
            ((RecyclerView) search.get().findViewById(R.id.rv_video_list)).getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onItemRangeInserted(int start, int count) {
                    // Each insertion is recorded as start+count. For example, 7+5 means five rows
                    // inserted from position 7.
                    inserted.add(start + "+" + count);
                }
            });
            search.start().resume().visible();
            PartyStart.settle();
            // Page 2 comes as the first page's end shows; with ads, its four results take an ad slot at 9.
            assertEquals(ads ? "7+5" : "7+4", inserted.get(inserted.size() - 1));
        }
    }

    @Test
    public void searchPageLostToTheNetworkOffersTheFooterRetryWhichPagesOn() throws Exception {
        // The screen is created but not shown, so its first page loads without asking for page 2.
        ActivityController<PartySearchActivity> search = Robolectric.buildActivity(PartySearchActivity.class, submit(home(), "e")).create();
        RecyclerView list = search.get().findViewById(R.id.rv_video_list);
        // Waits up to 100 × 50 ms = 5 s for the first page, idling the looper so the page's
        // callback runs.
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() == 0; i++) {
            // The first page arrives while the list is not shown yet; showing it asks for page 2.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Stopping the server before the list is shown makes the page 2 request fail. Restarting
        // it afterwards lets the retry succeed.
        PartyServer.stop();
        search.start().resume().visible();
        PartyStart.settle();
        PartyServer.start();
        assertEquals(View.VISIBLE, search.get().findViewById(R.id.layout_try_more).getVisibility());
        search.get().findViewById(R.id.tv_retry_more).performClick();
        PartyStart.settle();
        // Eleven titled rows: the first page plus the retried page 2, the same count as a load
        // that was never interrupted.
        assertEquals(11, titles(list).size());
    }

    @Test
    public void aSubmittedQueryThatNoSuggestionMatchesShowsItsResults() throws Exception {
        // A query that no suggestion matches is submitted with the keyboard's search action. Its
        // results must still replace the list, and the no-result view must be hidden.
        Activity search = search(home(), "e");
        TextView field = search.findViewById(R.id.search_src_text);
        field.setText("party birthday");
        shadowOf(Looper.getMainLooper()).idle();
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        PartyStart.settle();
        assertEquals(View.GONE, search.findViewById(R.id.llNoSearch).getVisibility());
        assertEquals(View.VISIBLE, search.findViewById(R.id.rv_video_list).getVisibility());
        assertEquals(Arrays.asList("Surprise Party"), titles(search.findViewById(R.id.rv_video_list)));
    }

    @Test
    public void searchWithNoMatchShowsTheNoResultMessage() throws Exception {
        // zzz matches nothing, so the adapter stays empty and the message names the term.
        Activity search = search(home(), "zzz");
        assertEquals(0, ((RecyclerView) search.findViewById(R.id.rv_video_list)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, search.findViewById(R.id.llNoSearch).getVisibility());
        assertTrue(((TextView) search.findViewById(R.id.tvNoResultDescription)).getText().toString().contains("No result found for term zzz"));
    }

    @Test
    public void favouritesListExactlyTheLikedTemplatesLastLikedFirst() throws Exception {
        // Templates are liked in the order 3, 12, 7. The expected list runs 7, 12, 3, which is
        // last-liked first.
        for (int id : new int[]{3, 12, 7}) {
            PartyAppPreferences.addLikedVideo(app, id);
        }
        Activity favourites = favourites(home());
        RecyclerView list = favourites.findViewById(R.id.rv_video_list);
        assertEquals(Arrays.asList("Disco Lights", "New Year Countdown", "Happy Birthday Wishes"), titles(list));
        // Tapping row 1 must open template 12, which shows the tap follows the list's order.
        assertEquals("New Year Countdown", opened(favourites, list, 1));
    }

    @Test
    public void favouritesWithNothingLikedShowsTheEmptyStateWhoseButtonGoesBack() throws Exception {
        // No likes are added, so the empty state must show, and its button must finish the screen.
        Activity favourites = favourites(home());
        assertEquals(View.VISIBLE, favourites.findViewById(R.id.ll_no_favourites_item).getVisibility());
        favourites.findViewById(R.id.cv_back_to_home).performClick();
        assertTrue(favourites.isFinishing());
    }

    @Test
    public void offlineEachListShowsItsRetryHintAndRetryReloads() throws Exception {
        // The current network info is saved so it can be restored before the retry.
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        for (Intent intent : listScreens()) {
            // Clearing the active network before each screen opens makes that screen start
            // offline.
            shadowOf(connectivity).setActiveNetworkInfo(null);
            Activity screen = PartyStart.open(intent);
            // shown() finds the hint only if the hint and all its ancestors are visible, so a
            // hidden hint fails this check.
            View hint = shown(screen.getWindow().getDecorView(), R.id.tv_connection_prob);
            assertEquals("No internet connection. Please check your network.", ((TextView) hint).getText().toString());
            shadowOf(connectivity).setActiveNetworkInfo(network);
            ((ViewGroup) hint.getParent()).findViewById(R.id.cv_try_again).performClick();
            PartyStart.settle();
            assertTrue(titles(screen.findViewById(R.id.rv_video_list)).size() > 0);
            // After a successful retry the hint must no longer be shown anywhere.
            assertEquals(null, shown(screen.getWindow().getDecorView(), R.id.tv_connection_prob));
        }
    }

    @Test
    public void eachListsAdTimerEndsWhenTheScreenIsDestroyed() throws Exception {
        for (Intent intent : listScreens()) {
            // Threads alive before the screen opens are excluded, so a timer left over from an
            // earlier screen is never picked.
            Set<Thread> before = Thread.getAllStackTraces().keySet();
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
            PartyStart.settle();
            // The three screens name their timer thread alike.
            Thread timer = Thread.getAllStackTraces().keySet().stream()
                    .filter(t -> !before.contains(t) && t.getName().equals("VideoByCatActivity")).findFirst().get();
            // A full teardown. The timer thread must then end within 2 s.
            screen.pause().stop().destroy();
            timer.join(2000);
            // The failure message names the screen whose timer stayed alive.
            assertFalse(intent.getComponent().getShortClassName(), timer.isAlive());
        }
    }

    /** The intents home starts for a category, a search and the favourites (one liked template). */
    private Intent[] listScreens() throws Exception {
        // Liking one template gives favourites something to load, so it does not open on its empty
        // state.
        PartyAppPreferences.addLikedVideo(app, 5);
        PartyMainActivity home = home();
        // Each tap's intent is popped before the next click, so the three intents come out in
        // order.
        home.findViewById(R.id.ll_cat).performClick();
        Intent category = shadowOf(home).getNextStartedActivity();
        Intent search = submit(home, "party");
        home.findViewById(R.id.ll_favourites_nav).performClick();
        return new Intent[]{category, search, shadowOf(home).getNextStartedActivity()};
    }

    /**
     * After setup, PartyStart.settle runs so that work home starts on launch is done before any
     * tap.
     */
    private PartyMainActivity home() throws Exception {
        PartyMainActivity home = Robolectric.buildActivity(PartyMainActivity.class).setup().get();
        PartyStart.settle();
        return home;
    }

    /** Taps the home strip's first chip (Birthday) and opens the screen it starts. */
    private static Activity category(PartyMainActivity home) throws Exception {
        home.findViewById(R.id.ll_cat).performClick();
        return PartyStart.open(shadowOf(home).getNextStartedActivity());
    }

    private static Activity search(PartyMainActivity home, String text) throws Exception {
        return PartyStart.open(submit(home, text));
    }

    /** Submits the text in the home search dialog and returns the intent it starts. */
    private static Intent submit(PartyMainActivity home, String text) {
        // The dialog's views are set up on the looper, so the looper is idled before the field is
        // read.
        home.findViewById(R.id.llSearch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EditText field = ShadowDialog.getLatestDialog().findViewById(R.id.et_search);
        field.setText(text);
        // The search action must start the search screen. If it started nothing,
        // getNextStartedActivity returns null.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return shadowOf(home).getNextStartedActivity();
    }

    private static Activity favourites(PartyMainActivity home) throws Exception {
        home.findViewById(R.id.ll_favourites_nav).performClick();
        return PartyStart.open(shadowOf(home).getNextStartedActivity());
    }

    /** Taps the tile at a position and returns the title of the template the detail screen gets. */
    private static String opened(Activity screen, RecyclerView list, int position) {
        // The click goes to the thumbnail, not to the whole row.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.video_list_thumb).performClick();
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(PartyPlayVideoActivityss.class.getName(), play.getComponent().getClassName());
        // The template is passed as JSON in the video_object extra. Parsing it back gives the
        // title that was handed on.
        return new Gson().fromJson(play.getStringExtra("video_object"), PartyModelVideoList.class).getTitle();
    }

    /** The shown view with this id, or null. */
    private static View shown(View view, int id) {
        // A view that is not shown hides its whole subtree, so the search stops there.
        if (!view.isShown()) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The titles of the list's rows in order, as the app's adapter binds them. */
    @SuppressWarnings("unchecked")
    private static List<String> titles(RecyclerView list) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A fresh holder of the position's own view type is used each time, so an earlier bind
            // cannot show through.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            TextView title = holder.itemView.findViewById(R.id.tv_video_name);
            // Rows whose layout has no tv_video_name are skipped, so the result can be shorter
            // than getItemCount.
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }
}
