/*
 * Abstract content provider base that holds only a per-thread transaction flag.
 */
package com.alrirel.face.mask.wallpaper.neon.background;

import android.content.ContentProvider;

public abstract class SQLiteContentProvider extends ContentProvider
{
	private final ThreadLocal<Boolean> inTransaction = new ThreadLocal<Boolean>();
}
