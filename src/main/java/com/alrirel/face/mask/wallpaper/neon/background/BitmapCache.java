package com.alrirel.face.mask.wallpaper.neon.background;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.LruCache;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * The app's decoded photos by asset path. A photo not yet decoded is decoded through Glide off the
 * main thread, within BitmapLimits, and then handed to its request on the main thread.
 */
public final class BitmapCache {

    private static BitmapCache instance;

    private final Context context;
    private final LruCache<String, BitmapDrawable> drawables =
            new LruCache<String, BitmapDrawable>((int) (Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String path, BitmapDrawable drawable) {
                    return drawable.getBitmap().getByteCount();
                }
            };

    private BitmapCache(Context context) {
        this.context = context;
    }

    public static synchronized BitmapCache getInstance(Context context) {
        if (instance == null) {
            instance = new BitmapCache(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Returns the cached photo, or null after starting its decode for the request.
     */
    public BitmapDrawable load(final String path, final ThumbnailLoadRequest request) {
        BitmapDrawable cached = drawables.get(path);
        if (cached == null) {
            Glide.with(context).load(Uri.parse(UriUtils.ASSET_URL_PREFIX + path)).asBitmap().atMost()
                    .into(new SimpleTarget<Bitmap>(BitmapLimits.maxWidth, BitmapLimits.maxHeight) {
                        @Override
                        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
                            BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                            drawables.put(path, drawable);
                            request.onLoaded(drawable);
                        }
                    });
        }
        return cached;
    }

}
