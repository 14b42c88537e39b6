/*
 * Drives the app under Robolectric as a scripted user session. start() first prepares the host:
 * the server, media durations, storage, installed packages and permissions. follow() then opens
 * the launch screen and every screen it starts, pushing each onto a stack whose top is the current
 * screen. Each step in party.steps acts on that top screen or its showing dialog. After a step,
 * settle() runs the main looper on while background threads work, finished screens are popped,
 * newly started intents are followed, and print() shows the result. The static shownToast is
 * shared by every print() call so that each toast is printed once.
 */
package com.welvanor.party;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.welvanor.party.server.PartyServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * The app's start under Robolectric, as its host would: the server stand-in is started,
 * PartyMyApplication is created, the LAUNCHER activity of the manifest is launched, each screen it
 * opens is followed, and the screen showing is printed. Run it with: mvn -q test -Dtest=PartyStart
 * Then the steps of -Dparty.steps (comma-separated) are taken as a user would, each followed by the
 * screen it leads to: tap:ID[@N] taps the N-th shown view with that id (0 first), in the screen's
 * dialog on top if one shows, the tap going to it or, as a touch does, its nearest clickable
 * parent; press:ID[@N] long-presses it; type:ID=TEXT types into a text field; scroll:ID scrolls
 * a list to its end; swipe:ID swipes a pager to its next page; enter:ID presses the keyboard's
 * action key in a text field; refresh:ID pulls a list down to refresh it; back;
 * push:KEY=VALUE;KEY=VALUE delivers a push, an intent with those extras, to the app's messaging
 * service as FCM does; tap-notification opens the content intent of the notification showing (the
 * notifications showing are printed after the screen); allow answers the screen's permission
 * request as a user allowing it. After each step the intents started for other apps and a new
 * toast are printed too. Host settings, applied before the launch: -Dparty.storage=DIR is the
 * external storage (put media there first; MediaStore indexes its images), -Dparty.installed=
 * PACKAGE,... are installed through the package manager, each with a launcher activity, and
 * -Dparty.granted=PERMISSION,... are granted.
 */
@RunWith(RobolectricTestRunner.class)
public class PartyStart {
    /**
     * The last toast print() reported; a toast is printed only when the latest differs from this
     * one by identity, so a step that shows no new toast prints none.
     */
    private static Toast shownToast;

    @Test
    public void start() throws Exception {
        // Started before any screen is opened, so requests made while screens open find the server
        // already running.
        PartyServer.start();
        // Every MediaPlayer data source gets its length from duration(), which probes the real
        // file, and gets no preparation delay (the second argument, 0).
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(duration(source), 0));
        Application app = RuntimeEnvironment.getApplication();
        if (System.getProperty("party.storage") != null) {
            // Made absolute, so a relative DIR resolves against the working directory.
            ShadowEnvironment.setExternalStorageDirectory(Paths.get(System.getProperty("party.storage")).toAbsolutePath());
        }
        // Registers PartyMedia.Images under MediaStore's authority, so the app's MediaStore
        // queries are answered by it.
        Robolectric.setupContentProvider(PartyMedia.Images.class, MediaStore.AUTHORITY);
        // One filter, shared by the launcher activity of every installed package below.
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // An unset property splits to a single empty name, and ",," leaves empty names too; the
        // isEmpty check skips both.
        for (String name : System.getProperty("party.installed", "").split(",")) {
            if (!name.isEmpty()) {
                PackageInfo info = new PackageInfo();
                info.packageName = name;
                shadowOf(app.getPackageManager()).installPackage(info);
                // As an installed app has, a launcher activity.
                ComponentName main = new ComponentName(name, name + ".Main");
                shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
                shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
            }
        }
        // With the property unset, the array passed is one empty string.
        shadowOf(app).grantPermissions(System.getProperty("party.granted", "").split(","));
        // The stack of open screens: follow() pushes onto the top, peek() is the screen the user
        // sees, and finishing screens are popped after each step.
        Deque<Activity> screens = new ArrayDeque<>();
        // The launch intent resolves the app's own LAUNCHER activity from the manifest; follow()
        // then also opens whatever that activity starts during setup.
        follow(screens, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        print(screens.peek());
        for (String step : System.getProperty("party.steps", "").split(",")) {
            if (step.isEmpty()) {
                continue;
            }
            System.out.println("> " + step);
            Activity screen = screens.peek();
            // The step splits on ':', '=' and '@'. For example, "tap:row@2" gives [tap, row, 2],
            // "type:name=Bob" gives [type, name, Bob], and "back" gives [back]. Typed text
            // therefore ends at the next ':', '=' or '@', and no step value can hold a comma,
            // because steps are split on commas first.
            String[] parts = step.split("[:=@]");
            if (parts[0].equals("back")) {
                screen.onBackPressed();
            } else if (parts[0].equals("push")) {
                // The intent is scoped to the app's package, so resolveService finds the app's own
                // service for the messaging action rather than any other.
                Intent push = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
                // substring(5) drops "push:". Each pair splits at its first '=', so
                // "push:title=Hi;body=a=b" gives title "Hi" and body "a=b".
                for (String pair : step.substring(5).split(";")) {
                    push.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
                }
                // Builds the resolved service class with the push as its intent, then runs create
                // and startCommand (flags 0, start id 1) in the order the system delivers them.
                Robolectric.buildService(Class.forName(app.getPackageManager().resolveService(push, 0).serviceInfo.name).asSubclass(Service.class), push).create().startCommand(0, 1);
            } else if (parts[0].equals("allow")) {
                // The user allows what the screen asked for, as the system's permission dialog reports it.
                ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
                // Permissions are granted before the callback, so checks made inside
                // onRequestPermissionsResult already see them; the grant results array is all
                // zeros, which is PERMISSION_GRANTED for each entry.
                shadowOf(app).grantPermissions(request.requestedPermissions);
                screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
            } else if (parts[0].equals("tap-notification")) {
                // Takes the first notification shown and follows the intent saved in its content
                // PendingIntent, as a tap would; this throws if no notification is showing.
                follow(screens, shadowOf(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0).contentIntent).getSavedIntent());
            } else {
                // A dialog showing over the screen takes the step, as it would take a real touch.
                View root = showingDialog(screen) != null ? showingDialog(screen).getWindow().getDecorView() : screen.getWindow().getDecorView();
                // Resolves the id by its resource name in the app's package; an unknown name gives
                // 0, which no view matches.
                int id = app.getResources().getIdentifier(parts[1], "id", app.getPackageName());
                // For type, parts[2] is the text, so the index stays 0. The one-element array is
                // the countdown that find() decrements as it meets matching views. A view that is
                // not found is null and fails the cast or call below.
                View view = find(root, id, new int[]{parts.length > 2 && !parts[0].equals("type") ? Integer.parseInt(parts[2]) : 0});
                if (parts[0].equals("type")) {
                    ((TextView) view).setText(parts[2]);
                } else if (parts[0].equals("scroll")) {
                    ((RecyclerView) view).scrollToPosition(((RecyclerView) view).getAdapter().getItemCount() - 1);
                } else if (parts[0].equals("press")) {
                    // Long-press: runs the view's long-click listener, as pressing and holding it
                    // does.
                    view.performLongClick();
                } else if (parts[0].equals("swipe")) {
                    ((ViewPager) view).setCurrentItem(((ViewPager) view).getCurrentItem() + 1);
                } else if (parts[0].equals("enter")) {
                    ((TextView) view).onEditorAction(((TextView) view).getImeOptions() & EditorInfo.IME_MASK_ACTION);
                } else if (parts[0].equals("refresh")) {
                    // pull() drags down on the view itself, so ID must name the refresh layout,
                    // not the list inside it.
                    pull(view);
                } else {
                    // A touch is handled by the nearest clickable ancestor. The walk stops at the
                    // decor view, whose parent is not a View.
                    while (!view.isClickable() && view.getParent() instanceof View) {
                        view = (View) view.getParent();
                    }
                    view.performClick();
                }
            }
            // Settled before checking isFinishing, so finish() calls posted by the step have run.
            settle();
            // Pops every finishing screen from the top; for example, back on the only screen
            // empties the stack.
            while (!screens.isEmpty() && screens.peek().isFinishing()) {
                screens.pop();
            }
            // Intents started by the step, and by any screen it resumed, are opened or printed.
            follow(screens, shadowOf(app).getNextStartedActivity());
            // An empty stack means no screen is left, and the remaining steps are skipped.
            if (screens.isEmpty()) {
                System.out.println("The app has closed.");
                return;
            }
            print(screens.peek());
        }
    }

    /**
     * Opens the screen an intent names, and each screen started after it in turn; an intent for
     * another app is printed instead.
     */
    private static void follow(Deque<Activity> screens, Intent intent) throws Exception {
        // The loop drains the started-activity queue: each opened screen may start another during
        // setup, and getNextStartedActivity() returns null once none are left.
        Application app = RuntimeEnvironment.getApplication();
        for (; intent != null; intent = shadowOf(app).getNextStartedActivity()) {
            // Only an explicit component in the app's own package is opened; implicit intents and
            // other packages' intents are described instead.
            if (intent.getComponent() != null && intent.getComponent().getPackageName().equals(app.getPackageName())) {
                Activity screen = open(intent);
                System.out.println("opened " + screen.getClass().getSimpleName());
                screens.push(screen);
            } else {
                System.out.println("started for another app: " + describe(intent));
            }
        }
    }

    /** Action; target package or chooser title; type; data; text; stream URIs; a chooser's inner intent. */
    private static String describe(Intent intent) {
        // String.valueOf prints "null" for an intent with no action.
        StringBuilder text = new StringBuilder(String.valueOf(intent.getAction()));
        // An explicit component's package takes precedence over the package set with setPackage.
        String target = intent.getComponent() != null ? intent.getComponent().getPackageName() : intent.getPackage();
        if (target != null) {
            text.append(" to ").append(target);
        }
        // A chooser carries its title in EXTRA_TITLE.
        if (intent.hasExtra(Intent.EXTRA_TITLE)) {
            text.append(" \"").append(intent.getCharSequenceExtra(Intent.EXTRA_TITLE)).append('"');
        }
        if (intent.getType() != null) {
            text.append(" type ").append(intent.getType());
        }
        if (intent.getData() != null) {
            text.append(" data ").append(intent.getData());
        }
        if (intent.hasExtra(Intent.EXTRA_TEXT)) {
            text.append(" text \"").append(intent.getCharSequenceExtra(Intent.EXTRA_TEXT)).append('"');
        }
        if (intent.hasExtra(Intent.EXTRA_STREAM)) {
            // Read through the extras bundle, so a single Uri and a list of Uris both print.
            text.append(" stream ").append(intent.getExtras().get(Intent.EXTRA_STREAM));
        }
        if (intent.hasExtra(Intent.EXTRA_INTENT)) {
            text.append(" with [").append(describe(intent.getParcelableExtra(Intent.EXTRA_INTENT))).append(']');
        }
        return text.toString();
    }

    /**
     * A pull down on a list's refresh layout, from its top, as a finger does. The host runs the
     * spinner's animation but, drawing no frames, doesn't tell the view it has ended: that is done
     * here, as a frame's draw does, and it tells the layout's listener.
     */
    private static void pull(View view) throws Exception {
        // Starts at the horizontal centre, a quarter of the way down, so the drag begins near the
        // top as the refresh gesture expects.
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 4f;
        // All events share this down time, as one gesture's events do.
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves 16 ms apart, 60 px each: the last is at y + 600 at time + 160, and the release
        // follows at time + 176 with no further movement, 600 px in all.
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 16, MotionEvent.ACTION_MOVE, x, y + i * 60, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 176, MotionEvent.ACTION_UP, x, y + 600, 0));
        // Children with an animation attached right after the release are collected before
        // settle() runs that animation.
        List<View> animated = new ArrayList<>();
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            if (((ViewGroup) view).getChildAt(i).getAnimation() != null) {
                animated.add(((ViewGroup) view).getChildAt(i));
            }
        }
        settle();
        // View.onAnimationEnd is protected, so it is reached by reflection; calling it on each
        // collected child stands in for the draw frame that would end the animation.
        Method ended = View.class.getDeclaredMethod("onAnimationEnd");
        ended.setAccessible(true);
        for (View child : animated) {
            ended.invoke(child);
        }
    }

    /** A media file's length in ms as ffprobe reads it (PartyMedia); the host's MediaPlayer knows it this way. */
    private static int duration(DataSource source) {
        try {
            Field field = DataSource.class.getDeclaredField("dataSource");
            field.setAccessible(true);
            String path = ((String) field.get(source)).replaceFirst("^file://", "");
            // ffprobe reports seconds as text, e.g. "2.5", which becomes 2500 ms; a missing
            // duration becomes 0.
            return (int) (Double.parseDouble(PartyMedia.probe(path).getOrDefault("duration", "0")) * 1000);
        } catch (ReflectiveOperationException e) {
            // A reflection failure gives a length of 0.
            return 0;
        }
    }

    /** The shown view with this id that comes index-th in the tree (a list's rows in order). */
    private static View find(View view, int id, int[] index) {
        // A hidden view and its whole subtree are skipped, so hidden matches never count toward
        // the index.
        if (!view.isShown()) {
            return null;
        }
        // The search is pre-order, and the shared countdown decrements at each match. For @1, the
        // first match sees 1 and passes, and the second sees 0 and is returned.
        if (view.getId() == id && index[0]-- == 0) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // The first non-null result from a child ends the search; the shared countdown
                // carries over between siblings.
                View found = find(((ViewGroup) view).getChildAt(i), id, index);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The dialog showing last over this screen: one whose context is the screen. */
    private static Dialog showingDialog(Activity screen) {
        // Every matching dialog overwrites found, so the last one shown wins.
        Dialog found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context context = dialog.getContext();
            // A dialog's context may be wrappers, such as a themed wrapper, around the activity;
            // it is unwrapped until an Activity or a non-wrapper is reached.
            while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            // The context is compared by identity, so a dialog belonging to another screen, or one
            // already dismissed, is ignored.
            if (dialog.isShowing() && context == screen) {
                found = dialog;
            }
        }
        return found;
    }

    /** Starts the activity an intent names and lets it settle. */
    static Activity open(Intent intent) throws Exception {
        // The class named by the component must be on the test classpath and be an Activity, or
        // asSubclass throws.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // As the system does, the started screen gets its own copy of the intent and its extras.
        Parcel parcel = Parcel.obtain();
        // The intent is written into the parcel, and the position is rewound to 0 before it is
        // read back as a new intent.
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // setup() takes the activity through create, start, post-create, resume and becoming
        // visible.
        Activity activity = Robolectric.buildActivity(type, Intent.CREATOR.createFromParcel(parcel)).setup().get();
        settle();
        return activity;
    }

    /** Runs the main looper's clock on while background threads (loads, requests) finish in real time. */
    static void settle() throws InterruptedException {
        // Twenty rounds advance the looper clock by 10 s in all (20 × 500 ms) and let at least 1 s
        // of real time pass for worker threads.
        for (int i = 0; i < 20; i++) {
            // Advances the main looper's clock 500 ms, running tasks that come due, including
            // those posted by threads since the last round.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(50);
            // Every window root, including dialogs and popups, gets the scroll step, so sliding
            // views move on as frames would move them.
            for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
                scroll(WindowManagerGlobal.getInstance().getRootView(name));
            }
        }
    }

    /** How many live threads carry that name (a screen's ad timer, a player's playback thread). */
    static long threads(String name) {
        // Counts threads whose name matches exactly; a thread ends when it stops being listed.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().equals(name)).count();
    }

    /** The scroll step of a draw frame, which Robolectric does not run (a drawer slides on it). */
    private static void scroll(View view) {
        // Pre-order, parent before children, as a draw does.
        view.computeScroll();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                scroll(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** Prints the screen's name, its visible texts and list sizes, and a dialog showing over it. */
    static void print(Activity screen) {
        // Only the simple class name is printed, not the package.
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView(), "  ");
        // The dialog is looked up again for printing; showingDialog() returns null when none is
        // showing.
        if (showingDialog(screen) != null) {
            System.out.println("Dialog:");
            print(showingDialog(screen).getWindow().getDecorView(), "  ");
        }
        // The comparison is by identity, so an identical new toast still prints, but the same one
        // is printed once.
        if (ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast() != shownToast) {
            shownToast = ShadowToast.getLatestToast();
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        }
        // Every notification is printed with its title and text; a missing extra prints "null".
        for (Notification shown : shadowOf((NotificationManager) screen.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            System.out.println("Notification: " + shown.extras.get(Notification.EXTRA_TITLE) + " / " + shown.extras.get(Notification.EXTRA_TEXT));
        }
    }

    /**
     * Prints a flat listing, at one indent, of what is shown on screen.
     */
    private static void print(View view, String indent) {
        // A hidden view and its subtree print nothing.
        if (!view.isShown()) {
            return;
        }
        // A text view is printed only when it holds text; empty labels and fields are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + "text: " + ((TextView) view).getText());
        } else if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            // A list prints its adapter's item count, which may exceed the rows laid out; its rows
            // are still walked below, so their texts print too.
            System.out.println(indent + "list: " + ((RecyclerView) view).getAdapter().getItemCount() + " items");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
