/*
 * Robolectric tests for the photo pager activity, which every test reaches the way a user does: by
 * tapping a grid cell, then building the pager from the intent that the tap starts. page() asks
 * the pager's adapter for the fragment at the current position, and assertShows waits for that
 * page's photo to load before checking its pixel colour and title. The tests cover swiping, the
 * share and set-as-wallpaper menu items, the long-press menu on the photo, and whether the caption
 * area's hidden state survives recreation. Wallpaper copies land in the same Pictures folder, with
 * the same names, as copies made from the grid.
 */
package com.alrirel.face.mask.wallpaper.neon.background;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoPagerTest {

    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private final Application app = RuntimeEnvironment.getApplication();

    /** The pager as the grid's cell at that position opens it. */
    private static ActivityController<Photogallery_1614882187_ef3c71c2b9_Content> openPager(int position) {
        // The grid is opened only to produce a real launch intent for the chosen position.
        Activity grid = AppStart.open(0, Photogallery_1614882187_ef3c71c2b9.class);
        RecyclerView recycler = grid.findViewById(R.id.recycler);
        recycler.getChildAt(position).performClick();
        Intent intent = shadowOf(grid).getNextStartedActivity();
        ActivityController<Photogallery_1614882187_ef3c71c2b9_Content> pager =
                Robolectric.buildActivity(Photogallery_1614882187_ef3c71c2b9_Content.class, intent).setup();
        AppStart.idle();
        return pager;
    }

    private static View page(Photogallery_1614882187_ef3c71c2b9_Content pager) {
        // Takes the fragment the adapter gives for the current position and returns its view, so
        // callers inspect the page on screen; viewPager and pagerAdapter are read straight from
        // the activity's fields.
        return ((Fragment) pager.pagerAdapter.instantiateItem(pager.viewPager, pager.viewPager.getCurrentItem())).getView();
    }

    private static void assertShows(Photogallery_1614882187_ef3c71c2b9_Content pager, int colour, String title) throws Exception {
        ImageView photo = page(pager).findViewById(R.id.photo);
        AppStart.await(() -> photo.getDrawable() != null);
        // The photo is compared within the same 0x040404 delta as in the grid tests, then the
        // page's title text is checked.
        assertEquals(colour, ((BitmapDrawable) photo.getDrawable()).getBitmap().getPixel(60, 80), 0x040404);
        assertEquals(title, ((TextView) page(pager).findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void pagerOpensAtTheTappedPhotoAndSwipesToTheNext() throws Exception {
        Photogallery_1614882187_ef3c71c2b9_Content pager = openPager(1).get();
        // The index_position extra set by the grid selects the starting page.
        assertEquals(1, pager.viewPager.getCurrentItem());
        assertShows(pager, 0xFF43A047, "Green mask");
        // A smooth scroll to the next page; the idle call lets it settle before the new page is
        // checked.
        pager.viewPager.setCurrentItem(2, true);
        AppStart.idle();
        assertShows(pager, 0xFF1E88E5, "Blue mask");
    }

    @Test
    public void menuSharesACopyOfTheCurrentPhotoThroughTheFileProvider() throws Exception {
        Photogallery_1614882187_ef3c71c2b9_Content pager = openPager(2).get();
        RoboMenu menu = new RoboMenu(pager);
        pager.onCreateOptionsMenu(menu);
        // The captions item is absent from this menu while set-as-wallpaper is present.
        assertNull(menu.findItem(R.id.captions));
        assertNotNull(menu.findItem(R.id.set_as_wallpaper));
        // onOptionsItemSelected returns true when it handles share.
        assertTrue(pager.onOptionsItemSelected(menu.findItem(R.id.share)));

        Intent send = shadowOf(pager).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The read-URI grant flag is what lets the receiving app open the stream.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // Unlike the grid's share, the stream comes from the plain provider authority, and its
        // content is the third photo byte for byte.
        assertEquals("com.alrirel.face.mask.wallpaper.neon.background.provider", stream.getAuthority());
        try (InputStream in = app.getContentResolver().openInputStream(stream)) {
            assertArrayEquals(AppStart.photo(3), in.readAllBytes());
        }
    }

    @Test
    public void setAsWallpaperTakesTheCurrentPageFromTheMenuAndTheLongPressMenu() throws Exception {
        Photogallery_1614882187_ef3c71c2b9_Content pager = openPager(0).get();
        RoboMenu menu = new RoboMenu(pager);
        pager.onCreateOptionsMenu(menu);
        // Permission is not yet granted, so the menu item first requests it with code 2.
        pager.onOptionsItemSelected(menu.findItem(R.id.set_as_wallpaper));
        assertEquals(2, shadowOf(pager).getLastRequestedPermission().requestCode);
        // Discards the recorded permission-request activity so that the next read returns the
        // set-as chooser.
        shadowOf(pager).getNextStartedActivity();

        shadowOf(app).grantPermissions(STORAGE);
        // Moves to page 1 before the permission result arrives; the copy then takes the second
        // photo, so the page is read when the result comes in, not when the item was chosen.
        pager.viewPager.setCurrentItem(1, false);
        AppStart.idle();
        // Here 0 is PERMISSION_GRANTED, and this call performs the pending copy.
        pager.onRequestPermissionsResult(2, new String[]{STORAGE}, new int[]{0});
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Face Mask Girls");
        assertArrayEquals(AppStart.photo(2), Files.readAllBytes(new File(dir, "wallpaper.jpg").toPath()));
        assertEquals(new File(dir, "wallpaper.jpg").getAbsolutePath(),
                shadowOf(pager.getContentResolver()).getInsertStatements().get(0).getContentValues().getAsString("_data"));
        Intent attach = shadowOf(pager).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        // The first insert gets row 1 from the fake resolver.
        assertEquals("content://media/external/images/media/1", attach.getDataString());

        pager.viewPager.setCurrentItem(2, false);
        AppStart.idle();
        // Long-press menu on the current page's photo; permission is already granted, so it copies
        // at once.
        AppStart.chooseFromContextMenu(page(pager).findViewById(R.id.photo), "Set as wallpaper");
        // The second copy takes the next free name, wallpaper1.jpg, and the second insert becomes
        // row 2.
        assertArrayEquals(AppStart.photo(3), Files.readAllBytes(new File(dir, "wallpaper1.jpg").toPath()));
        assertEquals(new File(dir, "wallpaper1.jpg").getAbsolutePath(),
                shadowOf(pager.getContentResolver()).getInsertStatements().get(1).getContentValues().getAsString("_data"));
        assertEquals("content://media/external/images/media/2",
                shadowOf(pager).getNextStartedActivity().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getDataString());
    }

    @Test
    public void captionStateSurvivesARestart() {
        ActivityController<Photogallery_1614882187_ef3c71c2b9_Content> controller = openPager(0);
        // On the first page the caption area starts hidden.
        assertEquals(View.GONE, page(controller.get()).findViewById(R.id.caption_area).getVisibility());
        // recreate destroys and rebuilds the activity, carrying its saved instance state across.
        controller.recreate();
        AppStart.idle();
        Photogallery_1614882187_ef3c71c2b9_Content pager = controller.get();
        // A page made after the restart takes the restored state, which would default to shown.
        pager.viewPager.setCurrentItem(2, false);
        AppStart.idle();
        assertEquals(View.GONE, page(pager).findViewById(R.id.caption_area).getVisibility());
    }
}
