package com.alrirel.face.mask.wallpaper.neon.background;

import android.net.Uri;

/**
 * Tells apart the links that a page routes, and words them for messages.
 */
public final class UriUtils {

    static final String ASSET_URL_PREFIX = "file:///android_asset/";

    private UriUtils() {
    }

    /**
     * Links to the app's own screens, e.g. "andromo://Photogallery_1614882187_ef3c71c2b9".
     */
    public static boolean isAndromoUri(Uri uri) {
        return "andromo".equals(uri.getScheme());
    }

    /**
     * Pages bundled with the app, which stay in the view.
     */
    public static boolean isInternalUrl(Uri uri) {
        return uri.toString().startsWith(ASSET_URL_PREFIX);
    }

    public static String toDisplayString(Uri uri) {
        return Uri.decode(uri.toString());
    }

    /**
     * Names a bundled page by its place in the assets, e.g. "Custompage_1614882402_094ad8687e/index.html".
     */
    public static String formatDisplayString(String url) {
        return url.startsWith(ASSET_URL_PREFIX) ? url.substring(ASSET_URL_PREFIX.length()) : url;
    }

    /**
     * "tel://555" and "tel:555" both give "tel:555".
     */
    public static Uri toDialUri(Uri uri) {
        return Uri.parse("tel:" + uri.getSchemeSpecificPart().replace("/", ""));
    }

}
