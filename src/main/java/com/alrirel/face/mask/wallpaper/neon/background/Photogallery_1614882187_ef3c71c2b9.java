/*
 * Shows the gallery's photos as a grid or list of square thumbnails from the app's assets, and
 * lets the user open a photo, share it or set it as wallpaper. The adapter reads thumbnail names
 * from one string array, and its view holders send taps back to the activity through
 * PhotoClickListener. Long-press menu items carry the adapter position as item id and the action
 * as group id. A wallpaper request may first wait for the storage permission, with the position
 * kept in pendingItemId. It then copies the asset to public Pictures, resolves a MediaStore URI
 * and opens a "set as" chooser, or writes the stream straight to WallpaperManager.
 * wallpaperSetPending links those direct writes to the WALLPAPER_CHANGED receiver, which is
 * registered in onCreate and unregistered in onDestroy.
 */
package com.alrirel.face.mask.wallpaper.neon.background;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The activity is its own PhotoClickListener, so thumbnail taps reported by the adapter's holders
 * come back to onItemClick here.
 */
public class Photogallery_1614882187_ef3c71c2b9 extends AndromoActivity implements PhotoClickListener{

    PhotoIndexAdapter adapter;
    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    /**
     * Request code passed by the rationale dialog's permission request; it is set to 2 before any
     * request so it matches the case in onRequestPermissionsResult.
     */
    int permissionRequestCode;
    /**
     * Adapter position waiting on the storage permission; onRequestPermissionsResult reads it back
     * because the permission callback carries no position.
     */
    private int pendingItemId;

    /**
     * Evaluated once when the class loads; when false, no wallpaper menu item is added and both
     * wallpaper methods return without doing anything.
     */
    private static boolean wallpaperFeatureEnabled = !DeviceCapabilities.isWallpaperUnsupported();
    /**
     * Always true here, so the share item is always offered and holders always get a context menu
     * listener.
     */
    private static boolean shareFeatureEnabled = true;

    /**
     * One checker shared by all instances; isParentReachable passes it this activity and the key
     * "material".
     */
    private static AndromoActivity.ReachabilityChecker navHelper = new AndromoActivity.ReachabilityChecker();
    

	/**
	 * Resolved from the theme only while it still holds -1, so a later onCreate on the same
	 * instance keeps the first value.
	 */
	int themeIndex = -1;
	private int lastIndex = -1;
	
	/**
	 * Set just before a direct WallpaperManager write and cleared on failure or by the receiver,
	 * so the success toast shows only for changes this activity made.
	 */
	private boolean wallpaperSetPending = false;
	/**
	 * A single instance is registered in onCreate and unregistered in onDestroy, so the pair must
	 * stay balanced.
	 */
	private final BroadcastReceiver wallpaperChangedReceiver = new WallpaperSetReceiver();

	/**
	 * Copies a gallery asset into the public Pictures folder under "Face Mask Girls" and returns
	 * the URI of the copy. It returns null when the photo has no path, and when the copy fails,
	 * after a toast.
	 */
	private Uri copyAssetToPictures(final int photo_id, final boolean for_wallpaper) {
        Uri imageUri = null;
        File outFile = null;
        final String filePath = getPhotoPath(photo_id);
        final String imageFilePathAsString;
        if (filePath != "") {
            imageUri = Uri.parse(filePath);
            if (imageUri != null) {
                final String lastSegment = imageUri.getLastPathSegment();
                // The extension keeps its dot, so "shot.png" gives ".png"; a segment with no dot
                // falls back to ".jpg".
                String extension = lastSegment.contains(".") ? lastSegment.substring(lastSegment.lastIndexOf(".")) : ".jpg";
                String imageFileName;
                // For wallpaper the base name is always "wallpaper", so repeated copies become
                // wallpaper.png, wallpaper1.png and so on through uniqueFilePath.
                if (for_wallpaper) {
                    if ((lastSegment != null) && (!"".equals(lastSegment))) {
                        imageFileName = "wallpaper";
                        extension = lastSegment.contains(".") ? lastSegment.substring(lastSegment.lastIndexOf(".")) : ".jpg";
                    } else {
                        imageFileName = "wallpaper";
                        extension = ".jpg";
                    }
                } else {
                    if ((lastSegment != null) && (!"".equals(lastSegment))) {
                        imageFileName = lastSegment;
                    } else {
                        imageFileName = "image";
                        extension = ".jpg";
                    }
                }
                final File pictureDir;
                // The public Pictures directory API exists from Froyo on; older systems build the
                // same path by hand from the storage root.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    pictureDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Face Mask Girls");
                } else {
                    pictureDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Face Mask Girls");
                }
                // Creates the app folder and any missing parents before the first copy is written.
                if (!pictureDir.exists()) {
                    pictureDir.mkdirs();
                }
                final String picturePath = pictureDir.getAbsolutePath();
                if (picturePath != null) {
                    imageFilePathAsString = uniqueFilePath(picturePath, imageFileName, extension);
                } else {
                    imageFilePathAsString = null;
                }
                if (imageFilePathAsString != null) {
                    imageUri = Uri.parse(imageFilePathAsString);
                    if (imageUri != null) {
                        outFile = new File(imageUri.getPath());
                    }
                } else {
                    imageUri = null;
                }
                if (outFile != null) {
                    try {
                        final AssetFileDescriptor assetFd = getResources().getAssets().openFd(filePath);
                        copyAssetToFile(assetFd, outFile);
                        // Asks the media scanner to index the new file so gallery apps can see the
                        // copy.
                        sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", imageUri));
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                        return null;
                    }
                }
                return imageUri;
            }
        }
        return null;
    }
	
	/**
	 * Turns a file into a MediaStore images content URI by looking up the row whose _data column
	 * equals the file's absolute path. When no row matches and the file exists, it inserts one. It
	 * returns null when the query finds nothing and the file is missing.
	 */
	private static Uri findOrInsertMediaUri(final Context context, final File picture) {
        Uri mediaUri = null;
        final String fileAbsolutePath = picture.getAbsolutePath();
        final ContentResolver resolver = context.getContentResolver();
        final Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { "_id" }, "_data=? ", new String[] { fileAbsolutePath }, null);
        if ((cursor != null) && (cursor.moveToFirst())) {
            // For a row with _id 42 the result is EXTERNAL_CONTENT_URI with "/42" appended.
            final int id = cursor.getInt(cursor.getColumnIndex("_id"));
            mediaUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
        } else if (picture.exists()) {
            final ContentValues pictureMediaValues = new ContentValues();
            pictureMediaValues.put("_data", fileAbsolutePath);
            mediaUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pictureMediaValues);
        }
        // The cursor is closed on both the lookup and the insert path, since the insert runs only
        // after the query.
        if (cursor != null) {
            cursor.close();
        }
        return mediaUri;
    }
    
    private static String uniqueFilePath(final String path, final String fileName, final String extension) {
        String candidate = fileName + extension;
        File file = new File(path, candidate);
        int counter = 0;
        while (file.exists()) {
            ++counter;
            candidate = fileName + counter + extension;
            file = new File(path, candidate);
        }
        return "file://" + path + File.separator + candidate;
    }
    
    private static void copyAssetToFile(final AssetFileDescriptor assetFd, final File outFile) throws IOException {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            // Copies in 8 KB chunks; read returns -1 at end of stream, and only the bytes read on
            // each pass are written.
            final byte[] buffer = new byte[8192];
            inputStream = new BufferedInputStream(assetFd.createInputStream());
            outputStream = new BufferedOutputStream(new FileOutputStream(outFile));
            int dataread;
            while ((dataread = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, dataread);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
            throw ex;
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException ex2) {
                ex2.printStackTrace();
                throw ex2;
            }
        }
    }
    
	/**
	 * Maps an adapter position to a full-size asset path under the gallery folder. An empty array
	 * entry yields "", which every caller checks before use. The position must be inside the
	 * array. This array is matched to the adapter's thumbnail array by position only.
	 */
	private String getPhotoPath(final int photo_id) {
        final String[] photoPath = getResources().getStringArray(R.array.Photogallery_1614882187_ef3c71c2b9_photo_files);
        if (!"".equals(photoPath[photo_id])) {
            return "Photogallery_1614882187_ef3c71c2b9/gallery_0/" + photoPath[photo_id];
        }
        return "";
    }

    /**
     * Sets the picture at position photo_id as wallpaper, directly on old platforms
     * and through a "set as" chooser otherwise.
     */
    private void setAsWallpaper(final int photo_id) {
        if (wallpaperFeatureEnabled) {
        // The direct write runs only below Gingerbread and only when
        // FallbackHelper.forcesChooser() is false; every other case goes through the chooser.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !FallbackHelper.forcesChooser()) {
            final String photoPath = getPhotoPath(photo_id);
            if (photoPath != "") {
                // try-with-resources closes the asset stream whether or not setStream succeeds.
                try (InputStream istr = getResources().getAssets().open(photoPath)) {
                    // The flag must be true before setStream, because the WALLPAPER_CHANGED
                    // broadcast it triggers is what shows the success toast.
                    wallpaperSetPending = true;
                    WallpaperManager.getInstance(this).setStream(istr);
                    getActivityTitleForAnalytics();
                } catch (IOException ex) {
                    wallpaperSetPending = false;
                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                }
            }
        } else {
        	launchSetAsIntent(photo_id);
        }
        }
    }

    /**
     * Copies the picture to the public pictures folder and offers it to "set as" handlers,
     * falling back to setting the wallpaper directly when no handler exists.
     */
    private void launchSetAsIntent(final int photo_id) {
        if (wallpaperFeatureEnabled) {
        final String filePath = getPhotoPath(photo_id);
        if (filePath != "") {
            // wallpaperFeatureEnabled is already known to be true here, so the copy is always
            // named as a wallpaper file.
            Uri uri = copyAssetToPictures(photo_id, wallpaperFeatureEnabled);
            uri = uri != null ? findOrInsertMediaUri(this, new File(uri.getPath())) : null;
            if (uri != null) {
                final Intent intent = new Intent("android.intent.action.ATTACH_DATA");
                intent.setDataAndType(uri, "image/*");
                intent.putExtra("mimeType", "image/*");
                // The receiving app gets read and write access to the URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                final Intent wrapper = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                // NEW_TASK lets the chooser start outside this activity's task.
                wrapper.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivityTitleForAnalytics();
                try {
                    startActivity(wrapper);
                    return;
                } catch (ActivityNotFoundException ex) {
                    if (FallbackHelper.canHandle()) {
                        FallbackHelper.handle(this);
                        return;
                    }
                    try {
                        if (filePath != "") {
                            try (InputStream istr = getResources().getAssets().open(filePath)) {
                                wallpaperSetPending = true;
                                WallpaperManager.getInstance(this).setStream(istr);
                                getActivityTitleForAnalytics();
                                return;
                            } catch (IOException ioe) {
                                wallpaperSetPending = false;
                                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                return;
                            }
                        }
                        return;
                    } catch (NullPointerException npe) {
                        return;
                    }
                }
            }
        }
        }
    }
  
    @Override
    protected boolean isParentReachable() {
        return navHelper.isReachable(this, "material");
    }
    @Override
    public boolean onContextItemSelected(final MenuItem item) {
        // The item id carries the adapter position and the group id carries the action. Both are
        // set by menu.add in ThumbnailViewHolder: group 1 is wallpaper and group 3 is share.
        final int photo_id = item.getItemId();
        // getAdapterPosition returns NO_POSITION (-1) once a holder has lost its adapter position;
        // such items go to the superclass without any action.
        if (photo_id != RecyclerView.NO_POSITION) {
            switch (item.getGroupId()) {
                case 1: {
                    if (wallpaperFeatureEnabled) {
                        // Stored before the permission check so both the rationale dialog and
                        // onRequestPermissionsResult use code 2 and the same position.
                        this.permissionRequestCode = 2;
                        this.pendingItemId = photo_id;
                        // With the permission already granted the wallpaper is set at once and no
                        // callback follows.
                        if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                            setAsWallpaper(this.pendingItemId);
                        } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                            final String message = getString(R.string.file_save_permission_request);
                            final DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
                                @Override
                                public final void onClick(final DialogInterface dialog, final int which) {
                                    switch (which) {
                                        // The same listener is attached to both buttons, so only
                                        // the positive button requests the permission.
                                        case DialogInterface.BUTTON_POSITIVE: {
                                        	ActivityCompat.requestPermissions(Photogallery_1614882187_ef3c71c2b9.this, new String[] { "android.permission.WRITE_EXTERNAL_STORAGE" }, permissionRequestCode);
                                            break;
                                        }
                                    }
                                }
                            };
                            new android.support.v7.app.AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, okListener).setNegativeButton(android.R.string.cancel, okListener).create().show();
                        } else {
                        	// No explanation needed: the request goes out directly with code 2,
                        	// the same value stored above.
                        	ActivityCompat.requestPermissions(this, new String[] { "android.permission.WRITE_EXTERNAL_STORAGE" }, 2);
                        }
                    }
                    break;
                }
                // Group 2 is never added by the context menu code, so this case does nothing but
                // still reports the item as handled.
                case 2: {
                    break;
                }
                case 3: {
                    if (shareFeatureEnabled) {
                        Intent chooser = null;
                        if (shareFeatureEnabled) {
                            final Intent intent = new Intent("android.intent.action.SEND");
                            intent.setType("image/jpeg");
                            final String filePath = getPhotoPath(photo_id);
                            if (filePath != "") {
                                // The shared stream is a content URI on the app's
                                // FileAssetProvider authority with the asset path appended, so no
                                // file copy is made for sharing.
                                intent.putExtra("android.intent.extra.STREAM", Uri.parse("content://com.alrirel.face.mask.wallpaper.neon.background.provider.FileAssetProvider/" + filePath));
                                chooser = Intent.createChooser(intent, getString(R.string.share_using));
                            }
                        }
                        // The chooser stays null when the photo path is empty, and then nothing is
                        // started.
                        if (chooser != null) {
                            startActivity(chooser);
                        }
                    }
                    break;
                }
                default: {
                    return super.onContextItemSelected(item);
                }
            }
            // Returning true marks wallpaper, share and group 2 items as consumed here.
            return true;
        }
        return super.onContextItemSelected(item);
    }
    
    /**
     * Loads the detail activity by its class name and passes the tapped position as
     * "index_position". If the class cannot be found, the tap does nothing.
     */
    @Override
    public final void onItemClick(final int position) {
    	try {
	        final Intent detailIntent = new Intent(this, Class.forName("com.alrirel.face.mask.wallpaper.neon.background.Photogallery_1614882187_ef3c71c2b9_Content"));
            // An existing detail activity on the stack is reused rather than stacked again.
            detailIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            detailIntent.putExtra("index_position", position);
            ActivityLauncher.start(this, detailIntent);
    	} catch (ClassNotFoundException ex) {}
    }

    /**
     * Receives every WALLPAPER_CHANGED broadcast while registered. It toasts only when this
     * activity raised the flag, then clears it so later changes made elsewhere stay silent.
     */
    final class WallpaperSetReceiver extends BroadcastReceiver {
        private WallpaperSetReceiver() {
        }

        @Override
        public final void onReceive(final Context context, final Intent intent) {
            if (wallpaperSetPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperSetPending = false;
            }
        }
    }
    
	@Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final IntentFilter filter = new IntentFilter("android.intent.action.WALLPAPER_CHANGED");
        // Registered before any wallpaper action can run, so a direct write from this activity is
        // always observed.
        registerReceiver(wallpaperChangedReceiver, filter);
        
        if (themeIndex == -1) {
            themeIndex = ThemeResolver.resolveColorTheme(this);
        }
        
        setToolbarTitle(R.string.Photogallery_1614882187_ef3c71c2b9_activity_title);

        recyclerView = findViewById(R.id.recycler);
        if (recyclerView != null) {
            Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

            // Each column starts at a third of the shorter screen side. On a 1000 x 1920 display:
            // min(333, 640) = 333, 1000 / 333 = 3, and 3 < 3.003 raises spanCount to 4.
            columnWidth = Math.min(display.getWidth() / 3, display.getHeight() / 3);

            spanCount = display.getWidth() / columnWidth;
            if(spanCount < ((double)display.getWidth() / (double)columnWidth)){
                spanCount = spanCount + 1;
            }

            // The width is then spread over the rounded-up span count, so in the example
            // columnWidth becomes 1000 / 4 = 250 and the columns fill the width.
            columnWidth = (display.getWidth() / spanCount);

            // Use this setting to improve performance if you know that changes in content do not change the layout size
            // of the RecyclerView
            recyclerView.setHasFixedSize(true);

            // 1 shows a grid, anything else a list
            switch (layoutType) {
                case 0:
                    layoutManager = new LinearLayoutManager(this);
                    break;
                case 1:
                    layoutManager = new GridLayoutManager(this, spanCount);
                    break;
                default:
                    layoutManager = new LinearLayoutManager(this);
                    break;
            }
            recyclerView.setLayoutManager(layoutManager);

            // The adapter gets columnWidth as the side of each square thumbnail and the activity
            // as its click listener.
            adapter = new PhotoIndexAdapter(this, columnWidth, this);

            if(layoutType == 1){
                // Spacing is only added for the grid layout; the list gets no decoration.
                recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0F));
            }
            recyclerView.setAdapter(adapter);
        }



        // The content banner is loaded at creation and again from onDelayedAdLoad.
        final LinearLayout contentAdLayout = findViewById(R.id.contentAdLayout);
        AdBannerLoader.loadBanner(this, contentAdLayout, AdSettings.Placement.CONTENT);
    }
    
    @Override
    protected void setContentView() {
        setContentView(R.layout.photo_index_main);
    }
    
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }
    
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    
    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        switch (requestCode) {
            case 2: {
                // An empty grantResults array means the request was interrupted. Only a grant
                // resumes the stored position, and a denial does nothing.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setAsWallpaper(this.pendingItemId);
                }
                break;
            }
            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Matches the registration in onCreate; the receiver is registered exactly once per
        // instance.
        unregisterReceiver(wallpaperChangedReceiver);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public String[] getParentClassNamesArray() {
        // Names of the parent activity classes come from a resource array rather than from code.
        return getResources().getStringArray(R.array.activity_000_classes);
    }
    @Override
    protected String getActivityTypeForAnalytics() {
        // Fixed type label reported to analytics for this screen.
        return "Photo Index";
    }
    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Photogallery_1614882187_ef3c71c2b9_activity_title);
    }
    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }
    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }
    @Override
    protected boolean isDetailActivity() {
        return false;
    }
    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        final LinearLayout contentAdLayout = findViewById(R.id.contentAdLayout);
        AdBannerLoader.loadBanner(this, contentAdLayout, AdSettings.Placement.CONTENT);
    }
    
    @Override
    public void onPause() {
        super.onPause();
    }
    
    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Set in onCreate before the adapter is built, and used there as the side of every thumbnail.
     */
    private int columnWidth = 0;
    private int spanCount = 0;
    private int layoutType = 1; // 1 shows a grid, anything else a list

    /**
     * Supplies one square thumbnail cell per entry of the index array. Images come through the
     * shared BitmapCache, and the view holders forward taps and context menu requests.
     */
    public static final class PhotoIndexAdapter extends RecyclerView.Adapter {

        private BitmapCache imageCache = null;
        int arrayResId = R.array.Photogallery_1614882187_ef3c71c2b9_photo_index_files;
        Resources resources;
        private final LayoutInflater inflater;
        String[] photoFiles;
        private int itemWidth;
        private PhotoClickListener clickListener;

        public PhotoIndexAdapter(final Context context, final int itemWidth, final PhotoClickListener clickListener) {
            inflater = LayoutInflater.from(context);
            imageCache = BitmapCache.getInstance(context);
            resources = context.getResources();
            // The file list is read once here, so the item count is fixed for the adapter's
            // lifetime.
            photoFiles = resources.getStringArray(arrayResId);
            this.itemWidth = itemWidth;
            this.clickListener = clickListener;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            final View viewItem = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.index_grid_entry, viewGroup, false);
            // Every holder gets the same side length and the same listener.
            return new ThumbnailViewHolder(viewItem, itemWidth, clickListener);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

            final ThumbnailViewHolder thumbnailViewHolder = (ThumbnailViewHolder) holder;
            if ((thumbnailViewHolder != null) && (thumbnailViewHolder.thumbnail != null)) {
                // The path is built like getPhotoPath, but from the index array and with no
                // empty-entry check.
                final String imagePath = "Photogallery_1614882187_ef3c71c2b9/gallery_0/" + photoFiles[position];
                final ThumbnailLoadRequest request = new ThumbnailLoadRequest(thumbnailViewHolder.thumbnail, imagePath);
                // The tag records which image this view expects while the cache handles the
                // request.
                thumbnailViewHolder.thumbnail.setTag(imagePath);
                final BitmapDrawable cachedImage = imageCache.load(imagePath, request);
                // On a cache hit the drawable is shown at once and the tag cleared; on a miss the
                // view keeps the tag and the request.
                if (cachedImage != null) {
                    thumbnailViewHolder.thumbnail.setImageDrawable(cachedImage);
                    thumbnailViewHolder.thumbnail.setTag(null);
                }
            }
        }

        @Override
        public int getItemCount() {
            return photoFiles.length;
        }

        /**
         * Holds one thumbnail cell; it handles the tap and builds the long-press menu for its own
         * position.
         */
        public static final class ThumbnailViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
            ImageView thumbnail = null;
            private PhotoClickListener listener;

            public ThumbnailViewHolder(final View view, final int itemWidth, final PhotoClickListener listener) {
                super(view);

                this.listener = listener;
                view.setOnClickListener(this);
                // With both features off, no context menu listener is registered, so a long press
                // shows nothing.
                if (wallpaperFeatureEnabled || shareFeatureEnabled) {
                    view.setOnCreateContextMenuListener(this);
                }

                // find the thumbnail
                thumbnail = view.findViewById(R.id.thumbnail);
                if (thumbnail != null) {
                    // Apply the new row height (which is set to equal cell width) to the thumbnail
                    final LinearLayout.LayoutParams thumbnailLayoutParams = new LinearLayout.LayoutParams(itemWidth, itemWidth);
                    thumbnail.setLayoutParams(thumbnailLayoutParams);
                }
            }

            @Override
            public final void onClick(View v) {
                if (listener != null) {
                    // The position is passed on as is, including NO_POSITION if the holder has
                    // lost its place.
                    final int position = getAdapterPosition();
                    listener.onItemClick(position);
                }
            }

            @Override
            public final void onCreateContextMenu(final ContextMenu menu, final View view,
                                                  final ContextMenu.ContextMenuInfo menuInfo) {
                // Each enabled action becomes one item with order 0 under its group id, with the
                // position as item id for onContextItemSelected to read back.
                final int photo_id = getAdapterPosition();
                menu.setHeaderTitle(R.string.photo_context_menu_title);
                if (wallpaperFeatureEnabled) {
                    menu.add(1, photo_id, 0, R.string.photo_context_menu_wallpaper);
                }
                if (shareFeatureEnabled) {
                    menu.add(3, photo_id, 0, R.string.photo_context_menu_share);
                }
            }
        }
    }
}
