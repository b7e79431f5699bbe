/*
 * Runs on a 360dp by 640dp xhdpi screen with native graphics, so views are laid out at a fixed
 * size and the screenshot holds drawn pixels.
 */
package com.alrirel.face.mask.wallpaper.neon.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start: the launcher lists the four entries, each reaches its screen, and Up comes back.
 * Also the README's start command: it writes a picture of the launcher to target/launcher.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest {

    @Test
    public void launcherListsTheEntriesAndEachScreenLeadsBack() throws Exception {
        Activity launcher = AppStart.launcher();
        ListView list = launcher.findViewById(R.id.list);
        String[] titles = {"Photo Gallery", "About", "Rate this app", "More wallpapers"};
        // getChildCount counts only the rows laid out, so all four rows must fit on the configured
        // screen.
        assertEquals(titles.length, list.getChildCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) list.getChildAt(i)).getText().toString());
        }
        // FileOutputStream throws FileNotFoundException unless the target directory already
        // exists.
        screenshot(launcher, new File("target/launcher.png"));

        // These are the two entries that open screens of this app. Entries 2 and 3 start market
        // links, which are checked below.
        Class<?>[] screens = {Photogallery_1614882187_ef3c71c2b9.class, Custompage_1614882402_094ad8687e.class};
        for (int i = 0; i < screens.length; i++) {
            AppStart.choose(launcher, i);
            Activity screen = AppStart.follow(launcher, screens[i].asSubclass(Activity.class));
            // The home item must start MainActivity and finish the screen it leaves.
            screen.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
            Intent up = shadowOf(screen).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), up.getComponent().getClassName());
            assertTrue(screen.isFinishing());
        }
        AppStart.choose(launcher, 2);
        assertEquals("market://details?id=com.alrirel.face.mask.wallpaper.neon.background",
                shadowOf(launcher).getNextStartedActivity().getDataString());
        AppStart.choose(launcher, 3);
        assertEquals("market://search?q=neon+wallpaper&c=apps", shadowOf(launcher).getNextStartedActivity().getDataString());
    }

    private static void screenshot(Activity activity, File file) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // createBitmap throws on a zero width or height, so this relies on setup() having laid out
        // the decor view.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
