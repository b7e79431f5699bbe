/*
 * Subclasses the support FileProvider and adds no behavior of its own.
 */
package com.alrirel.face.mask.wallpaper.neon.background;

import android.support.v4.content.FileProvider;

public class FileProviderWrapper extends FileProvider {
}
