/*
 * Drives the app under Robolectric the way a phone and its user would. start(boolean) prepares the
 * servers, the lifecycle provider, the device id, the grants and the fake-call media, and it must
 * run before any screen is built. start(Intent) builds each screen through its whole lifecycle and
 * keeps the controller in screens, so pause and destroy can be driven later. next, await and click
 * step the main looper so that posted work runs, and find and texts walk the view tree depth
 * first.
 */
package com.dallano.videocall;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import standin.StandInServers;

/** The host's part, as a phone and its user give it, for the tests and the start runner. */
public class AppHost {
    /**
     * Maps each activity built by start(Intent) to its controller; only destroy removes entries.
     */
    public static final Map<Activity, ActivityController<? extends Activity>> screens = new HashMap<>();

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Stand-in servers, the lifecycle provider, a device id, the fake-call video and, if asked, the user's grants. */
    public static void start(boolean grant) throws Exception {
        StandInServers.start();
        // The lifecycle-process provider is attached under the app's authority before any activity
        // is built.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, "com.dallano.videocall.lifecycle-process");
        // A new ANDROID_ID from nanoTime on every start keeps devices from matching across runs;
        // CallTest replaces it for each user.
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "device-" + System.nanoTime());
        if (grant) {
            shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        }
        // Registers the video at StandInServers.videoUrl with a duration of 3000 ms and no
        // preparation delay, so the fake call's player prepares and reaches its end on emulated
        // time.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app(), Uri.parse(StandInServers.videoUrl)),
                new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    /** Starts the app through its MAIN/LAUNCHER intent. */
    public static Activity launch() throws Exception {
        return start(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
    }

    /** Starts the app and waits until its main screen has the ads configuration from the API. */
    public static Activity launchLoaded() throws Exception {
        // Clearing adsModel first makes the wait below see only the configuration that this launch
        // fetched, not one left over from an earlier launch.
        Utils.adsModel = null;
        Activity main = launch();
        await(() -> Utils.adsModel != null);
        return main;
    }

    public static Activity start(Intent intent) throws Exception {
        // The class is taken from the intent's component, so the intent must be explicit; without
        // a component, getComponent gives null and this line throws.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // Robolectric's setup runs create, start, postCreate, resume and visible, so the returned
        // screen is fully shown.
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent).setup();
        screens.put(screen.get(), screen);
        return screen.get();
    }

    /** What the system does with a finished screen. */
    public static void destroy(Activity activity) {
        // Must be called once for each activity built by start(Intent): a second call gets null
        // from remove and throws.
        screens.remove(activity).pause().stop().destroy();
    }

    /** Starts the screen that an activity opened. */
    public static Activity next(Activity from) throws Exception {
        // getNextStartedActivity takes the intent off the queue, so each screen that was opened
        // can be followed only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was opened", intent);
        return start(intent);
    }

    /** Runs the main thread until the condition holds, while the servers and sockets answer. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Waits at most 15 s of wall time, idling the main looper and sleeping 20 ms on each pass
        // so that server and socket threads can deliver their replies.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling after the click runs whatever the click handler posted to the main looper before
        // the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view of a type on a screen. */
    public static <T extends View> T find(View view, Class<T> type) {
        // The view itself counts, so a root of the requested type is returned before any of its
        // children.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The texts on a screen, in order. */
    public static String texts(View view) {
        // A view that is not VISIBLE hides its whole subtree, even the children that are visible
        // themselves.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Empty texts are skipped and each shown text ends in a newline, so a layout holding
            // "Start" and "" gives "Start\n".
            return text.length() > 0 ? text + "\n" : "";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
