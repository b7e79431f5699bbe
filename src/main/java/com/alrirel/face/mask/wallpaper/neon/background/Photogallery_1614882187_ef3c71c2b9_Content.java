/*
 * Shows a swipeable gallery of photos that are bundled as assets and listed in a string array
 * resource, with one PhotoViewerFragment per entry supplied by the nested state-saving pager
 * adapter. The options and context menus lead to three actions: toggling captions, sharing and
 * setting a wallpaper. Sharing copies the asset into app-private storage and passes on a
 * FileProvider Uri. Setting a wallpaper first checks the write-storage permission, then either
 * streams the asset straight to WallpaperManager or copies it into the public Pictures folder,
 * resolves a MediaStore Uri and offers an attach-data chooser. wallpaperSetPending is set before
 * each direct write and cleared by the registered receiver, which then shows a success toast.
 * Caption visibility is saved under "CaptionState" and pushed to live fragments through weak
 * references kept by the adapter.
 */
package com.alrirel.face.mask.wallpaper.neon.background;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Photogallery_1614882187_ef3c71c2b9_Content extends AndromoActivity implements ViewPager.OnPageChangeListener {
    /**
     * Static, so one checker is shared by every instance of this activity; isParentReachable
     * delegates to it.
     */
    private static AndromoActivity.ReachabilityChecker parentChecker = new AndromoActivity.ReachabilityChecker();
    PhotoPagerAdapter pagerAdapter;
    int pendingIndex = -1;
    /**
     * checkStoragePermission sets this to 2 and uses it on the rationale path;
     * onRequestPermissionsResult matches on the same value 2.
     */
    private int permissionRequestCode;
    PhotoViewPager viewPager;

    /**
     * These feature flags gate both which menu items appear and whether the matching actions run;
     * wallpaperEnabled is false when DeviceCapabilities reports wallpapers as unsupported.
     */
    private boolean useIntentIndex = true;
    private boolean wallpaperEnabled = !DeviceCapabilities.isWallpaperUnsupported();
    private boolean shareEnabled = true;
    private boolean captionsEnabled = false;

    private final BroadcastReceiver wallpaperChangeReceiver = new WallpaperSetReceiver();
    /**
     * True from just before a direct WallpaperManager.setStream call until the next
     * wallpaper-changed broadcast, so the success toast appears only for writes started here.
     */
    private boolean wallpaperSetPending = false;
    private boolean captionsVisible;
    private BitmapCache imageCache = null;

    {
        // The instance initializer runs before onCreate, so captionsVisible starts equal to
        // captionsEnabled, which is false.
        captionsVisible = captionsEnabled;
    }

    private Uri copyAssetToPictures(int position, boolean wallpaper) {
        File dest = null;
        String asset = getPhotoPath(position);
        Uri src = asset != "" ? Uri.parse(asset) : null;
        if (src != null) {
            String segment = src.getLastPathSegment();
            // The extension keeps its leading dot and is taken from the last dot; a name without a
            // dot falls back to ".jpg".
            String ext = segment.contains(".") ? segment.substring(segment.lastIndexOf(".")) : ".jpg";
            String prefix = segment;
            if (wallpaper) {
                if (segment != null && !"".equals(segment)) {
                    ext = segment.contains(".") ? segment.substring(segment.lastIndexOf(".")) : ".jpg";
                    prefix = "wallpaper";
                } else {
                    ext = ".jpg";
                    prefix = "wallpaper";
                }
            } else {
                if (segment == null || "".equals(segment)) {
                    ext = ".jpg";
                    prefix = "image";
                }
            }
            final File destinationDir;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                destinationDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Face Mask Girls");
            } else {
                destinationDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Face Mask Girls");
            }
            if (!destinationDir.exists()) {
                destinationDir.mkdirs();
            }
            final String dir = destinationDir.getAbsolutePath();
            String destStr = dir != null ? uniqueFileUri(dir, prefix, ext) : null;
            Uri fileuri = destStr != null ? Uri.parse(destStr) : null;
            if (fileuri != null) {
                dest = new File(fileuri.getPath());
            }
            if (dest != null) {
                try {
                    // AssetManager.openFd works only for assets stored uncompressed; otherwise it
                    // throws an IOException, which lands in the catch below.
                    AssetFileDescriptor fd = getResources().getAssets().openFd(asset);
                    copyDescriptorToFile(fd, dest);
                    // The scan request lets the media store pick up the new file, so
                    // findOrInsertMediaUri can later find it by path.
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, /* must be a file:// URI */ fileuri));
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    return null;
                }
            }
            return fileuri;
        }
        return null;
    }

    /**
     * Maps a file to a MediaStore images Uri. If a row whose DATA column equals the absolute path
     * exists, it builds ".../images/media/<id>". Otherwise, when the file exists, it inserts a row
     * with only DATA set and returns the insert result; if the file does not exist it returns
     * null. The cursor is closed on both branches.
     */
    private static Uri findOrInsertMediaUri(Context context, File file) {
        final String filePath = file.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);

        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            if (file.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    private static String uniqueFileUri(String dir, String fileprefix, String ext) {
        String file = fileprefix + ext;
        File f = new File(dir, file);

        int count = 0;
        while (f.exists()) {
            file = fileprefix + ++count + ext;
            f = new File(dir, file);
        }
        return "file://" + dir + File.separator + file;
    }

    /**
     * Entry point for the wallpaper actions. If write access to external storage is already
     * granted, it sets the wallpaper for the current page at once. Otherwise it requests the
     * permission, after a rationale dialog when the system asks for one, and
     * onRequestPermissionsResult with code 2 finishes the job.
     */
    private void checkStoragePermission() {
        int checkStatus;
        this.permissionRequestCode = 2;
        checkStatus = android.support.v4.content.ContextCompat.checkSelfPermission(Photogallery_1614882187_ef3c71c2b9_Content.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (checkStatus != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(Photogallery_1614882187_ef3c71c2b9_Content.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                showPermissionRationale(getString(R.string.file_save_permission_request), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Both dialog buttons share this listener, so only the positive button
                        // triggers the request; cancel does nothing.
                        if (i == DialogInterface.BUTTON_POSITIVE) {
                            ActivityCompat.requestPermissions(Photogallery_1614882187_ef3c71c2b9_Content.this,
                                    new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    Photogallery_1614882187_ef3c71c2b9_Content.this.permissionRequestCode);
                        }
                    }
                });
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
            }
        } else {
            setWallpaperFromAsset(viewPager.getCurrentItem());
        }
    }

    private void refreshFragmentAt(int pos, boolean val, boolean shouldAnimate) {
        // The bounds check matters because onPageScrolled also passes position + 1, which is past
        // the end on the last page. instantiateItem returns the adapter's existing fragment when
        // there is one.
        if (pos >= 0 && pos < pagerAdapter.getCount()) {
            PhotoViewerFragment fragment = (PhotoViewerFragment) pagerAdapter.instantiateItem(viewPager, pos);
            if (fragment != null) {
                fragment.setCaptionVisible(val, shouldAnimate);
            }
        }
    }

    /**
     * Copies in 8 KB chunks. Any failure during the copy or while closing is logged and rethrown
     * so the caller can show its toast. Closing the buffered output flushes the last bytes, so the
     * file is complete only once close succeeds.
     */
    private static void copyDescriptorToFile(AssetFileDescriptor fd, File dest) throws IOException {
        InputStream in = null;
        OutputStream out = null;

        try {
            in = new BufferedInputStream(fd.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(dest));

            // Transfer bytes from in to out
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }

                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    private void showPermissionRationale(String message,
                                         DialogInterface.OnClickListener okListener) {
        // The same listener is given to both buttons and must tell them apart by the button
        // argument.
        new android.support.v7.app.AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, okListener)
                .setNegativeButton(android.R.string.cancel, okListener).create().show();
    }

    /**
     * Builds a share intent for the photo at the given position of this activity's {@link ViewPager}.
     */
    private Intent buildShareIntent(int pos) {
        // Sharing copies the asset into the app's files directory and exposes it through
        // FileProvider. Any exception returns null, so callers start no activity.
        if (shareEnabled) {
            final Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");

            String path = getPhotoPath(pos);
            if (path != "") {
                int index = path.lastIndexOf(".");
                String extension = index >= 0 ? path.substring(index) : ".jpg";
                try {
                    // The name is a millisecond timestamp plus the asset's extension, so each
                    // share writes a new file instead of overwriting an earlier one.
                    File shareFile = new File(this.getFilesDir(), System.currentTimeMillis() + extension);
                    InputStream input = this.getAssets().open(path);
                    byte[] buffer = new byte[1024];
                    FileOutputStream output = new FileOutputStream(shareFile);
                    while (true) {
                        int count = input.read(buffer, 0, 1024);
                        if (count <= 0) {
                            break;
                        }
                        output.write(buffer, 0, count);
                    }
                    output.close();
                    input.close();
                    // The authority is the package name plus ".provider" and has to match the
                    // provider declared for the app.
                    final Uri uri = FileProviderWrapper.getUriForFile(getApplicationContext(), this.getPackageName() + ".provider", shareFile);
                    // Without this read grant the receiving app could not open the content Uri.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                } catch (Exception e) {
                    return null;
                }
                return intent;
            }
        }
        return null;
    }

    private Intent createShareChooser(int pageNum) {
        if (shareEnabled) {
            Intent shareIntent = buildShareIntent(pageNum);
            if (shareIntent != null) {
                return Intent.createChooser(shareIntent, getString(R.string.share_using));
            }
        }
        return null;
    }

    /**
     * Returns "Photogallery_1614882187_ef3c71c2b9/gallery_0/<entry>" for an in-range index with a
     * non-empty entry, and "" otherwise; callers treat "" as nothing to do. For example, entry
     * "a.jpg" at index 0 yields ".../gallery_0/a.jpg".
     */
    private String getPhotoPath(int position) {
        String retval = "";
        final String[] paths = getResources().getStringArray(R.array.Photogallery_1614882187_ef3c71c2b9_photo_files);
        if (position >= 0 && position < paths.length) {
            if (!"".equals(paths[position])) {
                retval = "Photogallery_1614882187_ef3c71c2b9" + "/" + "gallery_0" + "/" + paths[position];
            }
        }
        return retval;
    }

    private void setWallpaperFromAsset(int position) {
        if (wallpaperEnabled) {
            // Below Gingerbread, unless FallbackHelper forces the chooser, the asset is written
            // straight to WallpaperManager; every other case goes through the attachAsWallpaper
            // chooser.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !FallbackHelper.forcesChooser()) {
                final String path = getPhotoPath(position);
                if (path != "") {
                    try (InputStream stream = getResources().getAssets().open(path)) {
                        // The flag is set before setStream so that the broadcast that follows
                        // finds it set; it is reset on failure so that a later unrelated change
                        // does not trigger the toast.
                        wallpaperSetPending = true;
                        WallpaperManager.getInstance(this).setStream(stream);
                        // The returned title is discarded here.
                        getActivityTitleForAnalytics();

                    } catch (IOException e) {
                        wallpaperSetPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                attachAsWallpaper(position);
            }
        }
    }

    /**
     * Copies the asset to Pictures, resolves a MediaStore content Uri and launches an
     * ACTION_ATTACH_DATA chooser. If no activity can handle it, FallbackHelper takes over when it
     * can; otherwise the asset is streamed directly to WallpaperManager, as in
     * setWallpaperFromAsset.
     */
    private void attachAsWallpaper(int position) {
        if (wallpaperEnabled) {
            final String path = getPhotoPath(position);
            if (path != "") {
                // wallpaperEnabled is necessarily true inside this branch, so the copy is always
                // named "wallpaper..." here.
                final Uri contentUri = copyAssetToPictures(position, wallpaperEnabled);
                final Uri uri = contentUri != null ? findOrInsertMediaUri(this, new File(contentUri.getPath())) : null;
                if (uri != null) {
                    final Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);

                    intent.setDataAndType(uri, "image/*");
                    // The MIME type is also put in a "mimeType" extra, alongside the type set on
                    // the intent.
                    intent.putExtra("mimeType", "image/*");

                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                    Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                    // NEW_TASK is added to the chooser intent, not to the inner attach intent.
                    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    getActivityTitleForAnalytics();

                    try {
                        startActivity(chooser);
                    } catch (ActivityNotFoundException e) {
                        if (FallbackHelper.canHandle()) {
                            FallbackHelper.handle(this);
                        } else {
                            try {
                                if (path != "") {

                                    try (InputStream stream = getResources().getAssets().open(path)) {
                                        wallpaperSetPending = true;
                                        WallpaperManager.getInstance(this).setStream(stream);
                                        getActivityTitleForAnalytics();

                                    } catch (IOException ex) {
                                        wallpaperSetPending = false;
                                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                    }
                                }
                            } catch (NullPointerException exc) {
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
        // During a swipe, both the page being left and the one coming in (position + 1) can be
        // visible, so both get the current caption state without animation.
        refreshFragmentAt(position, captionsVisible, false);
        refreshFragmentAt(position + 1, captionsVisible, false);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Not used.
    }

    @Override
    public void onPageSelected(int position) {
        viewPager.activeView = null;

        refreshFragmentAt(position, captionsVisible, false);
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Photogallery_1614882187_ef3c71c2b9_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo";
    }

    @Override
    protected int getDetailOverridesResId() {
        // Maps the two unpinned detail styles to their pinned counterparts; any other style is
        // returned unchanged.
        int style = super.getDetailOverridesResId();
        switch (style) {
            case R.style.DetailOverrides_UnpinnedWithBackgroundImage:
                style = R.style.DetailOverrides_PinnedWithBackgroundImage;
                break;
            case R.style.DetailOverrides_UnpinnedNoImage:
                style = R.style.DetailOverrides_PinnedNoImage;
                break;
        }
        return style;
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isDetailActivity() {
        return true;
    }

    @Override
    protected boolean isParentReachable() {
        return parentChecker.isReachable(this, "material");
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {

        int pos = viewPager.getCurrentItem();
        if (pos != -1) {

            // The group ids match those added in onCreateContextMenu: 1 for wallpaper and 3 for
            // share. Group 2 is consumed with no action, and any other group falls through to
            // super.
            switch (item.getGroupId()) {
                case 1: // Set as wallpaper
                    if (wallpaperEnabled) {
                        checkStoragePermission();
                    }
                    break;
                case 2:
                    break;
                case 3: // Share
                    if (shareEnabled) {
                        Intent sendIntent = createShareChooser(pos);
                        if (sendIntent != null) {
                            startActivity(sendIntent);
                        }
                    }
                    break;
                default:
                    return super.onContextItemSelected(item);
            }
            return true;
        } else {
            return super.onContextItemSelected(item);
        }
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        setToolbarTitle(R.string.Photogallery_1614882187_ef3c71c2b9_activity_title);

        // After recreation the saved flag wins, defaulting to true if the key is missing; a fresh
        // start uses captionsEnabled.
        captionsVisible = icicle != null ? icicle.getBoolean("CaptionState", true) : captionsEnabled;
        imageCache = BitmapCache.getInstance(this);

        final IntentFilter wallpaperSetFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity.
        registerReceiver(wallpaperChangeReceiver, wallpaperSetFilter);

        pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
        viewPager = findViewById(R.id.pager);

        // A 16 dp page gap converted to pixels; at a density of 2.0 this gives 32 px.
        viewPager.setPageMargin(
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0f, getResources().getDisplayMetrics()));
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);

        if (useIntentIndex) {
            // Set the current item
            final Bundle extras = getIntent().getExtras();
            // The "index_position" extra picks the starting page; when it is missing or -1 the
            // pager stays on page 0, and the jump is made without a smooth scroll.
            int currentIndex = extras != null ? extras.getInt("index_position", -1) : -1;
            if (currentIndex != -1) {
                viewPager.setCurrentItem(currentIndex, false);
            }
        }


        LinearLayout adLayout = findViewById(R.id.contentAdLayout);
        AdBannerLoader.loadBanner(this, adLayout, AdSettings.Placement.CONTENT);

    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View view,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, view, menuInfo);
        menu.setHeaderTitle(R.string.photo_context_menu_title);
        if (wallpaperEnabled) {
            // These group ids are what onContextItemSelected switches on.
            menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
        }
        if (shareEnabled) {
            menu.add(3, 0, 0, R.string.photo_context_menu_share);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);


        if (menu != null) {
            // Items for disabled features are removed from the inflated menu before the share item
            // is added in code.
            if (!captionsEnabled) {
                menu.removeItem(R.id.captions);
            }
            if (!wallpaperEnabled) {
                menu.removeItem(R.id.set_as_wallpaper);
            }
        }

        if (shareEnabled) {
            // Share is added in code and always shown as an action; its id R.id.share is handled
            // in onOptionsItemSelected.
            MenuItem shareItem = menu.add(0, R.id.share, 0, R.string.options_menu_share);
            if (shareItem != null) {
                shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                shareItem.setIcon(R.drawable.ic_share_black_24dp);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        LinearLayout adLayout = findViewById(R.id.contentAdLayout);
        AdBannerLoader.loadBanner(this, adLayout, AdSettings.Placement.CONTENT);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(wallpaperChangeReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.captions:
                // The current page changes with animation and other live fragments change
                // instantly. Pages not alive yet pick up the new flag when getItem creates them.
                captionsVisible = !captionsVisible;
                final int pos = viewPager.getCurrentItem();
                refreshFragmentAt(pos, captionsVisible, true);
                for (int i = 0; i < pagerAdapter.getCount(); i++) {
                    Fragment fragment = null;
                    // fragmentRefs is keyed by position; a missing or cleared reference gives
                    // null, and that page is skipped.
                    WeakReference<Fragment> fragmentRef = pagerAdapter.fragmentRefs.get(i);
                    if (fragmentRef != null) {
                        fragment = fragmentRef.get();
                    }
                    PhotoViewerFragment f = (PhotoViewerFragment) fragment;
                    if (i != pos && f != null) {
                        f.setCaptionVisible(captionsVisible, false);
                    }
                }
                return true;
            case R.id.share:
                final Intent shareIntent = createShareChooser(viewPager.getCurrentItem());
                if (shareIntent != null) {
                    startActivity(shareIntent);
                }
                return true;
            case R.id.set_as_wallpaper:
                // This path is not checked against wallpaperEnabled, but the menu item is removed
                // when the feature is off.
                checkStoragePermission();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            // Code 2 is the wallpaper storage request; on denial or cancellation nothing happens.
            case 2: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setWallpaperFromAsset(viewPager.getCurrentItem());
                }
                return;
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Restore UI state from the savedInstanceState.
        // This bundle has also been passed to onCreate.
        if (savedInstanceState != null) {
            // This overrides the value set in onCreate, with the same default of true.
            captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // This key is read back in both onCreate and onRestoreInstanceState.
            outState.putBoolean("CaptionState", captionsVisible);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.photo_main);
    }

    /**
     * Shows the success toast only while a direct write from this activity is pending; wallpaper
     * changes at other times are ignored.
     */
    final class WallpaperSetReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            if (wallpaperSetPending) {
                Toast.makeText(ctx, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperSetPending = false;
            }
        }
    }

    /**
     * Creates fragments on demand and records weak references to the live ones by position, so the
     * activity can reach them without keeping them from being collected.
     */
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
        Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<Integer, WeakReference<Fragment>>();

        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            WeakReference<Fragment> fragmentRef = fragmentRefs.get(position);
            if (fragmentRef != null) {
                fragmentRef.clear();
            }
        }

        @Override
        public int getCount() {
            // The page count is the length of the files array; getItem indexes the titles and
            // captions arrays by the same position, so they need at least as many entries.
            return getResources().getStringArray(R.array.Photogallery_1614882187_ef3c71c2b9_photo_files).length;
        }

        @Override
        public Fragment getItem(int i) {
            final Resources res = getResources();
            if (res != null) {
                final String[] files = res.getStringArray(R.array.Photogallery_1614882187_ef3c71c2b9_photo_files);
                final String[] titles = res.getStringArray(R.array.Photogallery_1614882187_ef3c71c2b9_photo_titles);
                final String[] captions = res.getStringArray(R.array.Photogallery_1614882187_ef3c71c2b9_photo_captions);
                if (files != null && titles != null && captions != null) {
                    final String path = "Photogallery_1614882187_ef3c71c2b9" + "/" + "gallery_0" + "/" + files[i];
                    // Each new fragment takes the caption state current at the moment it is
                    // created.
                    return PhotoViewerFragment.newInstance(path, titles[i], captions[i], captionsVisible, imageCache);
                }
            }
            return null;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super returns either the fragment restored for this position or a new one from
            // getItem; any older reference for the position is cleared and replaced.
            Object item = super.instantiateItem(container, position);
            if (item != null) {
                PhotoViewerFragment fragment = (PhotoViewerFragment) item;
                WeakReference<Fragment> oldFragmentRef = fragmentRefs.get(position);
                if (oldFragmentRef != null) {
                    oldFragmentRef.clear();
                }
                fragmentRefs.put(position, new WeakReference<Fragment>(fragment));
            }
            return item;
        }
    }
}
