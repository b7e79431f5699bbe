package com.alrirel.face.mask.wallpaper.neon.background;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * The fallback screen for setting a wallpaper when no "set as" app answers: the system's
 * wallpaper picker.
 */
public final class FallbackHelper {

    private FallbackHelper() {
    }

    /**
     * With a fallback screen at hand, even old platforms go through the chooser.
     */
    public static boolean forcesChooser() {
        return canHandle();
    }

    public static boolean canHandle() {
        return AndromoApplication.getInstance().getPackageManager()
                .resolveActivity(new Intent(Intent.ACTION_SET_WALLPAPER), PackageManager.MATCH_DEFAULT_ONLY) != null;
    }

    public static void handle(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
    }

}
