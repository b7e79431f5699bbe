package com.alrirel.face.mask.wallpaper.neon.background;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

/**
 * What the device offers: wallpapers, its app store, and the apps that open links.
 */
public final class DeviceCapabilities {

    private DeviceCapabilities() {
    }

    public static boolean isWallpaperUnsupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && !WallpaperManager.getInstance(AndromoApplication.getInstance()).isWallpaperSupported();
    }

    public static boolean isAmazonDevice() {
        return "Amazon".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * The Amazon store's reference to the app that a store sublink names, e.g. "details?id=P"
     * gives "android?p=P"; "" when the sublink names no app.
     */
    public static String getAmazonAppId(String sublink) {
        String id = sublink.startsWith("details?") ? Uri.parse("market://" + sublink).getQueryParameter("id") : null;
        return id != null ? "android?p=" + id : "";
    }

    /**
     * Opens the app link, or the web link when no app answers the first.
     */
    public static void openLinkWithFallback(Context context, String appUri, String webUri) {
        try {
            openUrl(context, appUri);
        } catch (ActivityNotFoundException e) {
            openUrl(context, webUri);
        }
    }

    /**
     * The store sublinks of this app are Google Play's, so no other market is linked.
     */
    public static boolean hasAlternateMarket() {
        return false;
    }

    public static String resolveMarketLink(Context context, String sublink) {
        return "market://" + sublink;
    }

    /**
     * Opens the app's own screen that an andromo URI names by its class, with the bundled page
     * that its path names, e.g. "andromo://Custompage_1614882402_094ad8687e/more.html"; false when
     * the app has no such screen.
     */
    public static boolean openAndromoUri(Activity activity, Uri uri) {
        Intent intent = new Intent().setClassName(activity, activity.getPackageName() + "." + uri.getHost())
                .putExtra(activity.getPackageName() + ".NAVIGATION_PAGE", uri.getPath());
        if (activity.getPackageManager().resolveActivity(intent, 0) == null) {
            return false;
        }
        activity.startActivity(intent);
        return true;
    }

    /**
     * Throws ActivityNotFoundException when no app opens the URL.
     */
    public static void openUrl(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static Intent createSmsIntent(Uri uri, String scheme) {
        return new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + uri.getSchemeSpecificPart()));
    }

}
