/*
 * Drives the launcher splash and the home screen through clicks on their views, with no server
 * started. Each test builds a fresh home through home(), which sets the activity up and then idles
 * the main looper, so work posted on start has run before any assertion. Taps are checked by
 * reading preferences back through PartyAppPreferences. The drawer and interstitial tests move
 * time forward by hand, because nothing advances the looper on its own.
 */
package com.welvanor.party;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.welvanor.party.party_activity.PartyMainActivity;
import com.welvanor.party.party_utils.PartyAppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

import party.lyrical.ly.video.status.maker.R;

/** The start and the home screen's own jobs, with no server reachable. */
@RunWith(RobolectricTestRunner.class)
public class PartyHomeTest {
    /**
     * The context used for the launch-intent lookup and for every preference read in these tests.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void launcherSplashEndsOnHome() throws Exception {
        // The launch intent comes from the package manager, so the test follows the manifest's
        // launcher entry rather than naming a class.
        Activity splash = PartyStart.open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // getNextStartedActivity returns the first intent the splash started. That intent must be
        // home, and the splash must also be finishing.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(PartyMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void acceptingThePrivacyDialogStoresItAndClosesIt() {
        home();
        // home() has already idled the looper, so the dialog shown on start is the latest dialog
        // here.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_agree).performClick();
        assertTrue(PartyAppPreferences.isPolicyAccepted(app));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void drawerOpensItsSoundSwitchStoresTheSettingAndBackClosesIt() throws Exception {
        PartyMainActivity home = home();
        // The drawer is the first child of the content frame, which makes it the layout's root
        // view.
        DrawerLayout drawer = (DrawerLayout) ((ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0);
        home.findViewById(R.id.iv_nav_button).performClick();
        // Thirty frames of 50 ms each give 1.5 s of simulated time for the slide to finish.
        for (int frame = 0; frame < 30; frame++) {
            // The drawer slides on draw frames, which Robolectric does not run by itself.
            drawer.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        CompoundButton sound = home.findViewById(R.id.switch_sounds);
        // Flipping the current state lets the test work whatever default the preference starts
        // with.
        sound.setChecked(!sound.isChecked());
        assertEquals(sound.isChecked(), PartyAppPreferences.isSoundOn(app));
        // Back must close the open drawer rather than leave home.
        home.onBackPressed();
        PartyStart.settle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void aFailedInterstitialLoadIsFollowedByAnother() throws Exception {
        PartyMainActivity home = home();
        // The ad field is private, so it is read by reflection. Only object identity is compared,
        // not contents.
        Field ad = PartyMainActivity.class.getDeclaredField("mainGmsInterstitial");
        ad.setAccessible(true);
        // With no ad server reachable the first load fails. After a further settle the field must
        // hold a different object, which shows that another load replaced it.
        PartyStart.settle();
        Object failed = ad.get(home);
        PartyStart.settle();
        assertNotNull(failed);
        assertNotSame(failed, ad.get(home));
    }

    @Test
    public void sortDialogKeepsTheChosenOrder() {
        PartyMainActivity home = home();
        // Choosing Popular in one sort dialog and then opening a new dialog checks that the choice
        // survives the dialog being rebuilt: the chosen card must be tinted colorPrimary.
        home.findViewById(R.id.fab_sort).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cvPopular).performClick();
        home.findViewById(R.id.fab_sort).performClick();
        CardView popular = ShadowDialog.getLatestDialog().findViewById(R.id.cvPopular);
        assertEquals(ContextCompat.getColor(app, R.color.colorPrimary), popular.getCardBackgroundColor().getDefaultColor());
    }

    /**
     * Runs create, start, resume and visible through setup(), then idles the main looper once so
     * posted work has run.
     */
    private PartyMainActivity home() {
        PartyMainActivity home = Robolectric.buildActivity(PartyMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }
}
