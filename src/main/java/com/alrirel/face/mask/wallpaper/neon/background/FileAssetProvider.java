/*
 * Serves files from the app's assets through a content URI whose path, minus the leading slash, is
 * the asset name. Both open methods return an asset file descriptor for that name, and query opens
 * the same asset only to learn its length before building a one-row cursor of name, size, type and
 * data. The assetManager set in onCreate is the state every lookup shares. Every URI is typed as
 * JPEG, and the write methods change nothing.
 */
package com.alrirel.face.mask.wallpaper.neon.background;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.FileNotFoundException;
import java.io.IOException;

public class FileAssetProvider extends ContentProvider {

    /**
     * Assigned once in onCreate, so the open and query methods depend on the provider having been
     * created first.
     */
    private AssetManager assetManager;

    /**
     * Formats the unable_to_open_file string with the URI, so both open methods report a failure
     * with the same text.
     */
    private static String buildOpenFailureMessage(Uri uri) {
        return AndromoApplication.getInstance().getString(R.string.unable_to_open_file, uri);
    }

    @Override
    public boolean onCreate() {
        assetManager = getContext().getAssets();
        return true;
    }

    @Override
    public String getType(Uri uri) {
        // The type is fixed and does not depend on the asset's contents. query reports the same
        // value in its MIME column.
        return "image/jpeg";
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) {
        return null;
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        String path = uri.getPath().substring(1);
        if (path != null) {
            try {
                return assetManager.openFd(path);
            } catch (IOException e) {
                // A missing asset, or one that openFd cannot map (such as an asset stored
                // compressed), surfaces to the caller as FileNotFoundException.
                throw new FileNotFoundException(buildOpenFailureMessage(uri));
            }
        } else {
            throw new FileNotFoundException(buildOpenFailureMessage(uri));
        }
    }

    @Override
    public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts) throws FileNotFoundException {
        // Uses the same lookup as openAssetFile. The MIME filter and options are not consulted.
        String path = uri.getPath().substring(1);
        if (path != null) {
            try {
                return assetManager.openFd(path);
            } catch (IOException e) {
                throw new FileNotFoundException(buildOpenFailureMessage(uri));
            }
        } else {
            throw new FileNotFoundException(buildOpenFailureMessage(uri));
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The provider is read-only: insert returns no URI, and delete and update report zero
        // affected rows.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Size stays 0 if the asset cannot be opened, so a missing asset still yields a row.
        long size = 0;
        String path = uri.getPath().substring(1);
        if (path != null) {
            try {
                AssetFileDescriptor fd = assetManager.openFd(path);
                if (fd != null) {
                    size = fd.getLength();
                    try {
                        // The descriptor is needed only for its length and is closed at once. A
                        // failed close is ignored because the size has already been read.
                        fd.close();
                    } catch (IOException e) {
                    }
                }
            } catch (IOException e) {
            }
        }
        String cols[];
        // A zero size, whether from a failed open or an empty asset, drops the SIZE column instead
        // of reporting 0. A 2048-byte asset gives four columns with 2048 as its size.
        if (size == 0) {
            cols = new String[]{MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE,
                    MediaStore.MediaColumns.DATA};
        } else {
            cols = new String[]{MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.SIZE,
                    MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA};
        }
        MatrixCursor matrixCursor = new MatrixCursor(cols);
        Object[] values;
        if (size == 0) {
            // DISPLAY_NAME and DATA both hold the last path segment, for example a.jpg for
            // images/a.jpg, rather than a filesystem path.
            values = new Object[]{uri.getLastPathSegment(),
                    "image/jpeg",
                    uri.getLastPathSegment()};
        } else {
            values = new Object[]{uri.getLastPathSegment(),
                    size,
                    "image/jpeg",
                    uri.getLastPathSegment()};
        }
        // The cursor always has exactly one row, matching the column set chosen above.
        matrixCursor.addRow(values);
        return matrixCursor;
    }

}
