package android.app.wallpaper;

/**
 * Test-only placeholder: Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class
 * in its methods, and the SDK 35 android-all jar lacks it, so WallpaperManager could not load.
 */
public final class WallpaperDescription {
}
