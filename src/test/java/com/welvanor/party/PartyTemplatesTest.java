/*
 * Drives the home activity's template list under Robolectric and checks what it shows. It covers
 * paging by scrolling to the last position, re-sorting through the sort dialog, and a heart like
 * that is still shown in a second activity. Each test first starts PartyServer and marks the
 * policy accepted. It then builds the activity through home() and calls PartyStart.settle() after
 * every action, before asserting. The helpers read rows by having the adapter create and bind a
 * holder for each position directly, so the assertions don't depend on which rows the layout has
 * actually attached.
 */
package com.welvanor.party;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.welvanor.party.party_activity.PartyMainActivity;
import com.welvanor.party.party_utils.PartyAppPreferences;
import com.welvanor.party.server.PartyServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import party.lyrical.ly.video.status.maker.R;

/** The home screen's template list against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PartyTemplatesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() {
        PartyServer.start();
        // Set before any test builds PartyMainActivity, because every home() call runs the full
        // create-to-resume setup.
        PartyAppPreferences.setPolicyAccepted(app, true);
    }

    @Test
    public void homeListsTemplatesPageByPageUntilTheLastAndScrollsBackToTop() throws Exception {
        PartyMainActivity home = home();
        RecyclerView list = home.findViewById(R.id.rv_video_list);
        // rows() counts only positions with a title, so the one item without tv_video_name is left
        // out; after paging there are 15 items and 14 titled rows.
        assertTrue(rows(list).size() >= 6);
        RecyclerView strip = holder(list, 0).itemView.findViewById(R.id.rv_cat);
        assertEquals(4, strip.getAdapter().getItemCount());
        // Each pass scrolls to whatever is last at that moment, then settles; the test expects
        // four passes to reach the last page.
        for (int page = 0; page < 4; page++) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            PartyStart.settle();
        }
        // 14 distinct titles over 14 titled rows means no template came twice across pages.
        assertEquals(14, new HashSet<>(titles(list)).size());
        assertEquals(14, rows(list).size());
        assertEquals(15, list.getAdapter().getItemCount());
        int premium = 0;
        for (int i : rows(list)) {
            premium += holder(list, i).itemView.findViewById(R.id.ivpremium).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        assertEquals(3, premium);
        // findFirstVisibleItemPositions(null) gives one entry per span; span 0 showing position 0
        // means the list is back at the top.
        home.findViewById(R.id.fab).performClick();
        PartyStart.settle();
        assertEquals(0, ((StaggeredGridLayoutManager) list.getLayoutManager()).findFirstVisibleItemPositions(null)[0]);
    }

    @Test
    public void sortReloadsTheListInTheChosenOrder() throws Exception {
        PartyMainActivity home = home();
        home.findViewById(R.id.fab_sort).performClick();
        // getLatestDialog() is the dialog fab_sort just opened, so the second sort below must open
        // a fresh one the same way.
        ShadowDialog.getLatestDialog().findViewById(R.id.cvOldest).performClick();
        PartyStart.settle();
        RecyclerView list = home.findViewById(R.id.rv_video_list);
        assertEquals(Arrays.asList("New Year Countdown", "Birthday Balloons", "Party Night", "Love Letters",
                "Cake and Candles", "Dance Floor"), titles(list).subList(0, 6));
        home.findViewById(R.id.fab_sort).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cvPopular).performClick();
        PartyStart.settle();
        assertEquals(Arrays.asList("Party Night", "New Year Countdown", "Happy Birthday Wishes", "Love Letters",
                "Disco Lights", "Heart Frames"), titles(list).subList(0, 6));
    }

    @Test
    public void heartLikesATemplateAndStaysAfterARestart() throws Exception {
        RecyclerView list = home().findViewById(R.id.rv_video_list);
        View tile = holder(list, rows(list).get(0)).itemView;
        // Likes the first titled row; the liked set in preferences must then hold exactly one
        // entry.
        tile.findViewById(R.id.ivFavourite).performClick();
        assertEquals(1, PartyAppPreferences.getAllLikedVideos(app).size());

        // A second activity has only the stored likes to go on, so its heart must come from
        // preferences.
        RecyclerView again = home().findViewById(R.id.rv_video_list);
        for (int page = 0; page < 4; page++) {
            // The order is random: the liked template may come on any page.
            again.scrollToPosition(again.getAdapter().getItemCount() - 1);
            PartyStart.settle();
        }
        List<String> titles = titles(again);
        // The title's index among titled rows maps back to an adapter position through rows(); a
        // missing title gives indexOf -1, and get(-1) throws, which fails the test.
        int position = rows(again).get(titles.indexOf(((TextView) tile.findViewById(R.id.tv_video_name)).getText().toString()));
        ImageView heart = holder(again, position).itemView.findViewById(R.id.ivFavourite);
        // getCreatedFromResId names the drawable resource the heart was loaded from, so this
        // checks that the red heart is the one bound.
        assertEquals(R.drawable.ic_favorite_red, shadowOf(heart.getDrawable()).getCreatedFromResId());
        heart.performClick();
        assertTrue(PartyAppPreferences.getAllLikedVideos(app).isEmpty());
    }

    private PartyMainActivity home() throws Exception {
        // setup() takes the activity through create, start and resume before settling.
        PartyMainActivity home = Robolectric.buildActivity(PartyMainActivity.class).setup().get();
        PartyStart.settle();
        return home;
    }

    /** Positions of the list that hold a template (a row with a title), in order. */
    private static List<Integer> rows(RecyclerView list) {
        List<Integer> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // A view type without a title gives null here, so that position is skipped.
            if (holder(list, i).itemView.findViewById(R.id.tv_video_name) != null) {
                rows.add(i);
            }
        }
        return rows;
    }

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // Titles follow rows() order, so titles.get(k) belongs to position rows(list).get(k); the
        // restart test relies on this pairing.
        for (int i : rows(list)) {
            titles.add(((TextView) holder(list, i).itemView.findViewById(R.id.tv_video_name)).getText().toString());
        }
        return titles;
    }

    /** The row the app's adapter creates and binds for a position, as the list would show it. */
    @SuppressWarnings("unchecked")
    private static RecyclerView.ViewHolder holder(RecyclerView list, int position) {
        // getAdapter() returns a wildcard adapter, and the cast lets bindViewHolder accept the
        // holder just created.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        // The holder is never attached to the list, so each call creates and binds a new one and
        // reflects the adapter's data at that moment.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }
}
