package com.alrirel.face.mask.wallpaper.neon.background;

import android.net.Uri;

/**
 * Rewrites the links that a page hands to other apps.
 */
public final class UriRewriter {

    private UriRewriter() {
    }

    /**
     * A bundled page becomes a content URI of FileAssetProvider, which other apps can open; other
     * URIs pass unchanged.
     */
    public static Uri toExternalUri(Uri uri) {
        if (UriUtils.isInternalUrl(uri)) {
            return Uri.parse("content://com.alrirel.face.mask.wallpaper.neon.background.provider.FileAssetProvider/"
                    + uri.toString().substring(UriUtils.ASSET_URL_PREFIX.length()));
        }
        return uri;
    }

    /**
     * Returns the URI that the intent of the given routing code carries.
     */
    public static Uri rewrite(Uri uri, int code) {
        return uri;
    }

}
