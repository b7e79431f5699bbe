/*
 * Robolectric tests for the photo grid activity and for the content provider that serves its
 * bundled photos. They run with native graphics so that decoded bitmaps carry real pixels. Each
 * test opens the grid through openGrid, then drives a cell directly or through its long-press
 * menu. It then checks the intent the activity starts, the files it writes under the public
 * Pictures folder, the media rows it inserts or finds, and any toast. Storage permission is
 * granted through the shadow application, either before the grid opens or after the first request,
 * and the result is fed back by calling onRequestPermissionsResult by hand.
 */
package com.alrirel.face.mask.wallpaper.neon.background;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoGridTest {

    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private final Application app = RuntimeEnvironment.getApplication();

    private Photogallery_1614882187_ef3c71c2b9 grid;
    private RecyclerView recycler;

    /**
     * Opens the grid through AppStart with argument 0 and keeps its recycler, whose children the
     * tests address as cells 0 to 2.
     */
    private void openGrid() {
        grid = AppStart.open(0, Photogallery_1614882187_ef3c71c2b9.class);
        recycler = grid.findViewById(R.id.recycler);
    }

    @Test
    public void gridShowsEachPhotoDecodedAsArgb8888AndATapOpensThePagerThere() throws Exception {
        openGrid();
        // The grid lays out one cell per photo, three here.
        assertEquals(3, recycler.getChildCount());
        // Expected pixel colour of each cell, in cell order.
        int[] colours = {0xFFE53935, 0xFF43A047, 0xFF1E88E5};
        for (int i = 0; i < colours.length; i++) {
            ImageView thumbnail = recycler.getChildAt(i).findViewById(R.id.thumbnail);
            // Thumbnails load asynchronously, so the test polls until a drawable is attached
            // before reading it.
            AppStart.await(() -> thumbnail.getDrawable() != null);
            Bitmap bitmap = ((BitmapDrawable) thumbnail.getDrawable()).getBitmap();
            // GlideConfiguration: JPEGs would otherwise decode as RGB_565.
            assertEquals(Bitmap.Config.ARGB_8888, bitmap.getConfig());
            // Three numeric arguments select JUnit's double overload, so the packed colour ints
            // are compared within a delta of 0x040404 rather than exactly, at the sampled pixel
            // (60, 80).
            assertEquals(colours[i], bitmap.getPixel(60, 80), 0x040404);
        }

        // Tapping the second cell starts the pager; the started intent is read back from the
        // shadow instead of being run.
        recycler.getChildAt(1).performClick();
        Intent pager = shadowOf(grid).getNextStartedActivity();
        assertEquals(Photogallery_1614882187_ef3c71c2b9_Content.class.getName(), pager.getComponent().getClassName());
        // The pager takes its starting page from the index_position extra; the default of -1 here
        // makes a missing extra fail the assertion.
        assertEquals(1, pager.getIntExtra("index_position", -1));
    }

    @Test
    public void setAsWallpaperAsksForStorageThenCopiesThePhotoAndOffersItToSetAsApps() throws Exception {
        openGrid();
        AppStart.chooseFromContextMenu(recycler.getChildAt(0), "Set as wallpaper");
        // Without storage permission, choosing the menu item requests it with code 2 before any
        // copy is made.
        assertEquals(2, shadowOf(grid).getLastRequestedPermission().requestCode);
        // Robolectric records the permission request as a started activity; reading it here also
        // takes it off the queue, so the next getNextStartedActivity returns the set-as chooser.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(grid).getNextStartedActivity().getAction());

        shadowOf(app).grantPermissions(STORAGE);
        // The result is delivered by hand, with 0 being PERMISSION_GRANTED, and this call performs
        // the pending copy for cell 0.
        grid.onRequestPermissionsResult(2, new String[]{STORAGE}, new int[]{0});
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Face Mask Girls");
        // The first copy is named wallpaper.jpg inside a Face Mask Girls folder under Pictures and
        // matches the first photo byte for byte.
        assertArrayEquals(AppStart.photo(1), Files.readAllBytes(new File(dir, "wallpaper.jpg").toPath()));
        List<ShadowContentResolver.InsertStatement> inserted = shadowOf(grid.getContentResolver()).getInsertStatements();
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, inserted.get(0).getUri());
        // The new row records the copy's absolute path in the _data column.
        assertEquals(new File(dir, "wallpaper.jpg").getAbsolutePath(), inserted.get(0).getContentValues().getAsString("_data"));
        Intent attach = setAsRequest(shadowOf(grid).getNextStartedActivity());
        // The fake resolver numbers inserted rows from 1, so the set-as intent carries row 1 of
        // the external images table.
        assertEquals("content://media/external/images/media/1", attach.getDataString());

        // The next copy takes the next free name; a row already there for it is found, not added.
        RoboCursor found = new RoboCursor();
        found.setColumnNames(Arrays.asList("_id"));
        found.setResults(new Object[][]{{7}});
        // From here any query on the images table returns the single row with _id 7.
        shadowOf(grid.getContentResolver()).setCursor(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, found);
        // Permission is already granted, so this choice copies at once with no new request.
        AppStart.chooseFromContextMenu(recycler.getChildAt(2), "Set as wallpaper");
        assertArrayEquals(AppStart.photo(3), Files.readAllBytes(new File(dir, "wallpaper1.jpg").toPath()));
        // The lookup for an existing row passes the copy's path as its first selection argument.
        assertEquals(new File(dir, "wallpaper1.jpg").getAbsolutePath(), found.selectionArgs[0]);
        assertEquals("content://media/external/images/media/7", setAsRequest(shadowOf(grid).getNextStartedActivity()).getDataString());
        // Because row 7 was found and used for the set-as intent, no second insert is made and the
        // count stays at one.
        assertEquals(1, inserted.size());
    }

    @Test
    public void theRationaleAsksForStorageOnlyFromItsPositiveButton() {
        openGrid();
        // With the rationale flag set, choosing the item shows an AlertDialog first instead of
        // requesting at once.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
        AppStart.chooseFromContextMenu(recycler.getChildAt(0), "Set as wallpaper");
        android.support.v7.app.AlertDialog rationale = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button leaves no permission request behind, which is checked after the main
        // looper idles.
        rationale.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppStart.idle();
        assertNull(shadowOf(grid).getLastRequestedPermission());
        // Only the positive button issues the request, with the same code 2 as the direct path.
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.idle();
        assertEquals(2, shadowOf(grid).getLastRequestedPermission().requestCode);
    }

    private static Intent setAsRequest(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals("image/*", attach.getType());
        return attach;
    }

    @Test
    public void withNoSetAsAppThePickerOrElseWallpaperManagerTakesOverAndTheChangeIsToastedOnce() throws Exception {
        // Granting before the grid opens means choosing the item copies straight away with no
        // request.
        shadowOf(app).grantPermissions(STORAGE);
        openGrid();
        // With activity checking on, starting an intent that no registered activity resolves
        // throws, which builds the case of a device with no set-as app.
        shadowOf(app).checkActivities(true);
        ComponentName picker = new ComponentName("com.example.picker", "com.example.picker.Pick");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(picker);
        IntentFilter pick = new IntentFilter(Intent.ACTION_SET_WALLPAPER);
        // Implicit activity intents are resolved with CATEGORY_DEFAULT, so the picker's filter
        // needs it to match.
        pick.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(picker, pick);
        AppStart.chooseFromContextMenu(recycler.getChildAt(0), "Set as wallpaper");
        // With a wallpaper picker present, the app starts ACTION_SET_WALLPAPER instead of the
        // set-as chooser.
        assertEquals(Intent.ACTION_SET_WALLPAPER, shadowOf(grid).getNextStartedActivity().getAction());

        // With the picker removed as well, the app sets the wallpaper itself through
        // WallpaperManager.
        shadowOf(app.getPackageManager()).removeActivity(picker);
        AppStart.chooseFromContextMenu(recycler.getChildAt(1), "Set as wallpaper");
        // The system wallpaper now holds the second photo, sampled at the same pixel with the same
        // delta.
        assertEquals(0xFF43A047, shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(60, 80), 0x040404);
        // Setting the wallpaper shows no toast by itself; the toast waits for the change
        // broadcast.
        assertEquals(0, ShadowToast.shownToastCount());
        grid.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        // Two change broadcasts are sent to check that the toast appears once, not once per
        // broadcast.
        grid.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        AppStart.idle();
        // The idle call above delivers the queued broadcasts before the toasts are counted.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Wallpaper set successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsTheBundledPhotoThroughFileAssetProvider() throws Exception {
        openGrid();
        AppStart.chooseFromContextMenu(recycler.getChildAt(2), "Share");
        Intent chooser = shadowOf(grid).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The third cell maps to gallery_0/photo_3.jpg, prefixed by the activity's class name,
        // under the FileAssetProvider authority.
        assertEquals("content://com.alrirel.face.mask.wallpaper.neon.background.provider.FileAssetProvider/"
                + "Photogallery_1614882187_ef3c71c2b9/gallery_0/photo_3.jpg", stream.toString());

        ContentResolver resolver = app.getContentResolver();
        // Reading the stream through the resolver returns exactly the bundled photo's bytes.
        try (AssetFileDescriptor fd = resolver.openAssetFileDescriptor(stream, "r");
             InputStream in = fd.createInputStream()) {
            assertArrayEquals(AppStart.photo(3), in.readAllBytes());
        }
        // A query with no projection still returns one row with display name, size and MIME type,
        // so receiving apps can name and size the stream.
        try (Cursor row = resolver.query(stream, null, null, null, null)) {
            assertTrue(row.moveToFirst());
            assertEquals("photo_3.jpg", row.getString(row.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)));
            assertEquals(AppStart.photo(3).length, row.getLong(row.getColumnIndex(MediaStore.MediaColumns.SIZE)));
            assertEquals("image/jpeg", row.getString(row.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE)));
        }
    }

    @Test
    public void fileAssetProviderReportsAMissingAssetAndLeavesItsSizeOut() throws Exception {
        // A URI whose path names no bundled asset.
        Uri missing = Uri.parse("content://com.alrirel.face.mask.wallpaper.neon.background.provider.FileAssetProvider/none.jpg");
        ContentResolver resolver = app.getContentResolver();
        try {
            resolver.openAssetFileDescriptor(missing, "r");
            // Reaching this line means the open succeeded, which the test treats as a failure.
            throw new AssertionError("opened a missing asset");
        } catch (FileNotFoundException e) {
            // The exception message is the fixed prefix followed by the full URI.
            assertEquals("Unable to open " + missing, e.getMessage());
        }
        // The query still answers with one row for a missing asset, with the display name taken
        // from the URI's last path segment.
        try (Cursor row = resolver.query(missing, null, null, null, null)) {
            assertTrue(row.moveToFirst());
            // The SIZE column is left out entirely, so getColumnIndex returns -1.
            assertEquals(-1, row.getColumnIndex(MediaStore.MediaColumns.SIZE));
            assertEquals("none.jpg", row.getString(row.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)));
        }
    }
}
