/*
 * Robolectric tests for the app's background pieces: the notification a push posts, the "Video"
 * channel's sound, the service that clears notifications, the app-open ad manager's static flags
 * and the app-status redirect driven by remote config. A push is delivered by handing the
 * messaging service an intent of extras built by push(), and the resulting notification is read
 * back from the shadow NotificationManager. ProcessLifecycleOwner and PartyAppOpenManager's static
 * flags live for the whole JVM, so tests that observe the process lifecycle leave it stopped or
 * remove their observer when done. Private fields are reached by reflection through set() and
 * defaults().
 */
package com.welvanor.party;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.welvanor.party.party_activity.PartyAppStatusActivity;
import com.welvanor.party.party_activity.PartyMainActivity;
import com.welvanor.party.party_activity.PartyPlayVideoActivityss;
import com.welvanor.party.party_fcm.PartyMyFirebaseMessagingService;
import com.welvanor.party.party_model.PartyModelVideoList;
import com.welvanor.party.party_utils.PartyAppOpenManager;
import com.welvanor.party.party_utils.PartyNotificationClearService;
import com.welvanor.party.server.PartyServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import party.lyrical.ly.video.status.maker.R;

/** The parts beside the screens: the push, the notification channel and its clearing, app-open ads, the app-status screen. */
@RunWith(RobolectricTestRunner.class)
public class PartyBackgroundTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every test reads this one manager's shadow, which records each notification posted in the
     * application.
     */
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    @Before
    public void startServer() {
        // Runs before every test, so each test starts with the server up.
        PartyServer.start();
    }

    @Test
    public void pushShowsTheVideoNotificationWhoseTapOpensTheTemplateAndBackGoesHome() throws Exception {
        // With no changes, every default extra is sent: both the notification keys and the
        // template's data keys.
        push();
        // The notification is looked up by tag "Video" and id 123; if it was posted under another
        // tag or id this returns null and the next line throws.
        Notification shown = shadowOf(notifications).getNotification("Video", 123);
        assertEquals("Video", shown.getChannelId());
        assertEquals("Birthday Balloons", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("A new template is here", shown.extras.getString(Notification.EXTRA_TEXT));
        // Opens the intent saved inside the content PendingIntent, as a tap on the notification
        // would.
        Activity detail = PartyStart.open(shadowOf(shown.contentIntent).getSavedIntent());
        assertTrue(detail instanceof PartyPlayVideoActivityss);
        // The detail screen receives the template as JSON; id and zip coming back as 1 and the zip
        // name shows the push's data keys reached the model.
        PartyModelVideoList template = new Gson().fromJson(detail.getIntent().getStringExtra("video_object"), PartyModelVideoList.class);
        assertEquals(1, template.getId());
        assertEquals("birthday_balloons.zip", template.getZip());
        // Back on the detail screen must both finish it and start the home activity, which is read
        // from the next started activity.
        detail.onBackPressed();
        PartyStart.settle();
        assertTrue(detail.isFinishing());
        assertEquals(PartyMainActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void dataOnlyPushShowsTheTemplateWithEachOfItsVideoUrls() {
        String base = System.getenv("PARTY_API_URL");
        // Removing the title and body keys leaves only the data keys, so the title must come from
        // "title". The webm key is changed to a .webm URL because both URL keys default to the
        // same mp4 URL, which would hide a mix-up between them.
        push("gcm.notification.title", null, "gcm.notification.body", null, "video_url_webm", base + "/media/video_1.webm");
        Notification shown = shadowOf(notifications).getNotification("Video", 123);
        assertEquals("Birthday Balloons", shown.extras.getString(Notification.EXTRA_TITLE));
        PartyModelVideoList template = new Gson().fromJson(shadowOf(shown.contentIntent).getSavedIntent().getStringExtra("video_object"), PartyModelVideoList.class);
        assertEquals(base + "/media/video_1.mp4", template.getVideoUrl());
        assertEquals(base + "/media/video_1.webm", template.getVideoUrlWebm());
    }

    @Test
    public void videoChannelIsCreatedAtStartWithTheWaterSound() {
        // No push is sent here, so the channel must already exist from the application's own
        // setup; its sound is compared as an android.resource URI built from the package name and
        // the raw id.
        assertEquals(Uri.parse("android.resource://" + app.getPackageName() + "/" + R.raw.water),
                notifications.getNotificationChannel("Video").getSound());
    }

    @Test
    public void serviceStartedByHomeClearsTheNotificationsWhenTheTaskIsSwipedAway() {
        home().setup();
        // Runs the work posted to the main looper, after which the service start made by the home
        // screen is recorded.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(PartyNotificationClearService.class.getName(), started.getComponent().getClassName());
        // The service is built from the very intent the home screen started, then created and
        // started.
        ServiceController<PartyNotificationClearService> service = Robolectric.buildService(PartyNotificationClearService.class, started).create().startCommand(0, 1);
        push();
        // The push posts exactly one notification, so the drop to zero below comes from the task
        // removal.
        assertEquals(1, shadowOf(notifications).size());
        // Calling onTaskRemoved directly stands in for swiping the task away; afterwards every
        // notification must be gone and the service must have stopped itself.
        service.get().onTaskRemoved(new Intent(app, PartyMainActivity.class));
        assertEquals(0, shadowOf(notifications).size());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void appOpenManagerShowsNoAdAndKeepsItsFlagsAcrossBackgroundAndBack() {
        // Android creates the manifest's providers when the process starts; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        ActivityController<PartyMainActivity> home = home().setup();
        shadowOf(Looper.getMainLooper()).idle();
        // With its initializer run, the process lifecycle follows the single activity to RESUMED.
        assertEquals(Lifecycle.State.RESUMED, ProcessLifecycleOwner.get().getLifecycle().getCurrentState());
        // Snapshot of the three static ad flags, compared after going to the background and again
        // after coming back.
        String flags = flags();
        assertFalse(PartyAppOpenManager.isAdShowing);
        home.pause().stop();
        // ProcessLifecycleOwner only dispatches its stop after a short delay once the last
        // activity stops, so the looper is advanced a full second before CREATED is expected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Lifecycle.State.CREATED, ProcessLifecycleOwner.get().getLifecycle().getCurrentState());
        assertEquals(flags, flags());
        home.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Lifecycle.State.RESUMED, ProcessLifecycleOwner.get().getLifecycle().getCurrentState());
        assertEquals(flags, flags());
        // No activity started and the home not finishing shows that no ad screen replaced the home
        // on return.
        assertNull(shadowOf(home.get()).getNextStartedActivity());
        assertFalse(home.get().isFinishing());
        // The process lifecycle is shared by the tests in this JVM: leave it stopped, as at a start.
        home.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void appOpenAdThatFailsToShowIsDroppedAndNoLongerCountsAsShowing() throws Exception {
        // This static flag is set before the manager is built and stays set for tests that run
        // later in the same JVM.
        PartyAppOpenManager.isAdEnabled = true;
        // The manager is built on the application and is removed as a process lifecycle observer
        // at the end of the test.
        PartyAppOpenManager manager = new PartyAppOpenManager((PartyMyApplication) app);
        // As an ad that loaded (the stand-in never fills one) and that then fails to show.
        set(manager, "appOpenAd", new AppOpenAd() {
            @Override
            public void show(Activity activity, FullScreenContentCallback callback) {
                // The failure callback runs synchronously from inside show, so the manager's
                // failure handling has completed by the time showAdIfAvailable returns.
                callback.onAdFailedToShowFullScreenContent(new AdError());
            }
        });
        set(manager, "loadTime", System.currentTimeMillis());
        manager.showAdIfAvailable();
        // After the failed show, the manager must not report an ad as showing and must have
        // dropped the cached ad.
        assertFalse(PartyAppOpenManager.isAdShowing);
        assertFalse(manager.isAdAvailable());
        // The process lifecycle is shared by the tests in this JVM.
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(manager);
    }

    @Test
    public void appStatusOtherThanTrueOpensTheStatusScreenWhoseButtonOpensTheAppLink() throws Exception {
        home().setup();
        shadowOf(Looper.getMainLooper()).idle();
        // With the default remote-config value, the first home screen starts nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
        // The second home screen is only created; its remote-config default is changed before it
        // starts, so the value read after the fetch is "false".
        ActivityController<PartyMainActivity> home = home().create();
        // The stand-in serves res/xml/remote_config.xml, read again by the home's onCreate; the value
        // is changed there before the fetch completes, as a remote value would be.
        ((Map<String, String>) defaults().get(FirebaseRemoteConfig.getInstance())).put("app_status_party", "false");
        home.start().resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        Intent status = shadowOf(app).getNextStartedActivity();
        assertEquals(PartyAppStatusActivity.class.getName(), status.getComponent().getClassName());
        Activity screen = PartyStart.open(status);
        // The status screen's install button must start an ACTION_VIEW intent carrying the app
        // link.
        screen.findViewById(R.id.cv_install).performClick();
        Intent link = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.com/app", link.getDataString());
    }

    /** Delivers a push for the first template as FCM does: an intent whose extras carry the data and notification keys, each pair of changes giving a key its value or, with null, leaving it out. */
    private void push(String... changes) {
        String base = System.getenv("PARTY_API_URL");
        // Default extras as key/value pairs, so the array always has even length; both video URL
        // keys default to the same mp4 URL.
        String[] extras = {"gcm.notification.title", "Birthday Balloons", "gcm.notification.body", "A new template is here",
                "title", "Birthday Balloons", "video", "birthday_balloons.mp4", "height", "640", "width", "360",
                "thumb_url", base + "/media/thumb_1.png", "zip", "birthday_balloons.zip", "watermark_position", "bottom_right",
                "id", "1", "video_url_webm", base + "/media/video_1.mp4", "video_url", base + "/media/video_1.mp4",
                "notification_thumb_url", base + "/media/thumb_1.png", "zip_url", base + "/zips/birthday_balloons.zip", "is_premium", "0"};
        // FCM delivers messages to the service with this action.
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT").setClass(app, PartyMyFirebaseMessagingService.class);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        // Changes are read in pairs, so an odd number of arguments throws on changes[i + 1]. For
        // example ("video_url_webm", url) replaces a value and ("gcm.notification.title", null)
        // removes the key.
        for (int i = 0; i < changes.length; i += 2) {
            if (changes[i + 1] == null) {
                intent.removeExtra(changes[i]);
            } else {
                intent.putExtra(changes[i], changes[i + 1]);
            }
        }
        // Creating the service and sending it one start command delivers the message, as the
        // platform would.
        Robolectric.buildService(PartyMyFirebaseMessagingService.class, intent).create().startCommand(0, 1);
    }

    /**
     * Returns the controller before any lifecycle call, so each caller decides how far to drive
     * the home screen.
     */
    private ActivityController<PartyMainActivity> home() {
        return Robolectric.buildActivity(PartyMainActivity.class);
    }

    /**
     * Joins the three static flags, for example "true false false", so a single string comparison
     * catches a change in any of them.
     */
    private static String flags() {
        return PartyAppOpenManager.isAdEnabled + " " + PartyAppOpenManager.isAdSuppressed + " " + PartyAppOpenManager.isAdShowing;
    }

    /**
     * getDeclaredField looks only at the target's own class, so a field declared in a superclass
     * throws NoSuchFieldException.
     */
    private static void set(Object target, String name, Object value) throws ReflectiveOperationException {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    /**
     * Returns the Field rather than its value; the caller reads it from the FirebaseRemoteConfig
     * instance it needs.
     */
    private static Field defaults() throws NoSuchFieldException {
        Field field = FirebaseRemoteConfig.class.getDeclaredField("defaults");
        field.setAccessible(true);
        return field;
    }
}
