package com.alrirel.face.mask.wallpaper.neon.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/**
 * Starts the app as a phone does, and follows it from screen to screen.
 */
final class AppStart {

    private AppStart() {
    }

    /** The manifest's MAIN/LAUNCHER activity, started from its launch intent. */
    static Activity launcher() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull(launch);
        return start(launch);
    }

    /** Chooses a launcher entry, as a tap on it does. */
    static void choose(Activity launcher, int position) {
        ListView list = launcher.findViewById(R.id.list);
        list.performItemClick(list.getChildAt(position), position, position);
    }

    /** The screen that the launcher's entry opens. */
    static <T extends Activity> T open(int position, Class<T> screen) {
        Activity launcher = launcher();
        choose(launcher, position);
        return screen.cast(follow(launcher, screen));
    }

    /** Starts the activity that the given one asked for last, which must be of that class. */
    static Activity follow(Activity from, Class<? extends Activity> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return start(next);
    }

    static Activity start(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main thread until the condition holds, as work from other threads comes in. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals(true, condition.getAsBoolean());
    }
}
