package com.alrirel.face.mask.wallpaper.neon.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.manager.RequestManagerRetriever;

import adservice.AdService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import java.util.function.BooleanSupplier;

/**
 * Starts the app as a phone does, and follows it from screen to screen.
 */
final class AppStart {

    private AppStart() {
    }

    /** The manifest's MAIN/LAUNCHER activity, started from its launch intent. */
    static Activity launcher() {
        forgetSingletons();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull(launch);
        return start(launch);
    }

    /**
     * Each test starts the app afresh, but Glide's singletons, the photo cache and the ad service's
     * state outlive a test in this JVM, with loads whose main-thread messages the end of that test
     * dropped: forget them.
     */
    private static void forgetSingletons() {
        try {
            Method tearDown = Glide.class.getDeclaredMethod("tearDown");
            tearDown.setAccessible(true);
            tearDown.invoke(null);
            set(RequestManagerRetriever.get(), RequestManagerRetriever.class, "applicationManager", null);
            set(null, BitmapCache.class, "instance", null);
            set(null, AdService.class, "ready", false);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void set(Object owner, Class<?> type, String name, Object value) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, value);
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

    /** Long-presses the view and picks the item of that title from the context menu that opens. */
    static void chooseFromContextMenu(View view, String title) {
        assertEquals(true, view.performLongClick());
        ListAdapter items = ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter();
        for (int i = 0; i < items.getCount(); i++) {
            if (items.getItem(i).toString().equals(title)) {
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(i);
                idle();
                return;
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    static byte[] photo(int number) throws IOException {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets()
                .open("Photogallery_1614882187_ef3c71c2b9/gallery_0/photo_" + number + ".jpg")) {
            return in.readAllBytes();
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
