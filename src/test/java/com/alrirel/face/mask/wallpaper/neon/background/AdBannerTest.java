/*
 * Checks three screens: the photo grid, the content screen reached by tapping its first cell, and
 * the custom page. Each must hold exactly one banner, a TextView reading "Ad", and a later
 * onDelayedAdLoad must not add a second one.
 */
package com.alrirel.face.mask.wallpaper.neon.background;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdBannerTest {

    @Test
    public void everyScreenHoldsOnePlaceholderBannerOnceTheServiceIsReady() {
        // Tapping the grid's first cell makes the grid start the content screen that follow then
        // builds.
        Photogallery_1614882187_ef3c71c2b9 grid = AppStart.open(0, Photogallery_1614882187_ef3c71c2b9.class);
        ((RecyclerView) grid.findViewById(R.id.recycler)).getChildAt(0).performClick();
        Activity[] screens = {grid, AppStart.follow(grid, Photogallery_1614882187_ef3c71c2b9_Content.class),
                AppStart.open(1, Custompage_1614882402_094ad8687e.class)};
        for (Activity screen : screens) {
            LinearLayout adLayout = screen.findViewById(R.id.contentAdLayout);
            assertEquals(1, adLayout.getChildCount());
            assertEquals("Ad", ((TextView) adLayout.getChildAt(0)).getText().toString());
            ((AndromoActivity) screen).onDelayedAdLoad();
            assertEquals(1, adLayout.getChildCount());
        }
    }
}
