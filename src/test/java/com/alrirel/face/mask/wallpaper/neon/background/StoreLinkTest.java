/*
 * Robolectric tests for the launcher's store links, made through AppStart.choose. Choice 2 opens
 * the app's own store page by package name, and choice 3 opens a store search. On a device with
 * only a browser, both links fall back to web URLs. With the manufacturer set to the value these
 * tests use, choice 2 uses a different store scheme, and choice 3 starts nothing and shows a
 * toast.
 */
package com.alrirel.face.mask.wallpaper.neon.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StoreLinkTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** A device with a browser and no store app. */
    private Activity launcherWithoutStore() {
        // The launcher is started before activity checking is turned on.
        Activity launcher = AppStart.launcher();
        // From here startActivity only succeeds for intents that a registered activity resolves,
        // so store-scheme intents fail and the launcher falls back to web URLs.
        shadowOf(app).checkActivities(true);
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Browse");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        // The filter matches http only, which covers every fallback URL these tests expect.
        web.addDataScheme("http");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);
        return launcher;
    }

    @Test
    public void withNoStoreAppTheStorePageOpensInTheBrowser() throws Exception {
        Activity launcher = launcherWithoutStore();
        AppStart.choose(launcher, 2);
        // Choice 2 opens the app's details page, keyed by its package name.
        assertEquals("http://play.google.com/store/apps/details?id=com.alrirel.face.mask.wallpaper.neon.background",
                shadowOf(launcher).getNextStartedActivity().getDataString());
        AppStart.choose(launcher, 3);
        // Choice 3 opens a store search for "neon wallpaper", limited to apps.
        assertEquals("http://play.google.com/store/search?q=neon+wallpaper&c=apps",
                shadowOf(launcher).getNextStartedActivity().getDataString());
    }

    @Test
    public void onAnAmazonDeviceTheAmazonStoreOpensOrAToastSaysNoAppIsNamed() throws Exception {
        // This manufacturer value selects the other store's links for the rest of the test.
        ShadowBuild.setManufacturer("Amazon");
        Activity launcher = AppStart.launcher();
        AppStart.choose(launcher, 2);
        // Without activity checking, the store-scheme intent starts even though no app handles it.
        assertEquals("amzn://apps/android?p=com.alrirel.face.mask.wallpaper.neon.background",
                shadowOf(launcher).getNextStartedActivity().getDataString());
        AppStart.choose(launcher, 3);
        // On this device the search choice starts nothing and shows the toast instead.
        assertNull(shadowOf(launcher).getNextStartedActivity());
        assertEquals("Unable to open the store link", ShadowToast.getTextOfLatestToast());

        // A second launcher on the same device, now with checking on and only a browser, gets the
        // web form of the same store page.
        launcher = launcherWithoutStore();
        AppStart.choose(launcher, 2);
        assertEquals("http://www.amazon.com/gp/mas/dl/android?p=com.alrirel.face.mask.wallpaper.neon.background",
                shadowOf(launcher).getNextStartedActivity().getDataString());
    }
}
