/*
 * Starts an intent from the given activity, with no instances of this holder.
 */
package com.alrirel.face.mask.wallpaper.neon.background;

import android.app.Activity;
import android.content.Intent;

public final class ActivityLauncher {

    private ActivityLauncher() {
    }

    public static void start(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }

}
