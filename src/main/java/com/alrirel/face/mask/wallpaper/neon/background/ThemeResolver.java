package com.alrirel.face.mask.wallpaper.neon.background;

import android.content.Context;

/**
 * Resolves the colour theme that the app's screens are drawn with.
 */
public final class ThemeResolver {

    private ThemeResolver() {
    }

    public static int resolveColorTheme(Context context) {
        return context.getApplicationInfo().theme;
    }

}
