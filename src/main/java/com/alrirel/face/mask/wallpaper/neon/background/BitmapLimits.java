package com.alrirel.face.mask.wallpaper.neon.background;

/**
 * The largest bitmap that the device draws. The defaults hold until MaxTextureSizeLinearLayout
 * reads the real limits from a hardware-accelerated canvas.
 */
public final class BitmapLimits {

    public static int maxWidth = 2048;
    public static int maxHeight = 2048;

    private BitmapLimits() {
    }

}
