package com.alrirel.face.mask.wallpaper.neon.background;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/**
 * Hands a decoded photo to its view, unless the view has since been bound to another photo: the
 * view's tag names the path that it waits for.
 */
public final class ThumbnailLoadRequest {

    private final ImageView view;
    private final String path;

    public ThumbnailLoadRequest(ImageView view, String path) {
        this.view = view;
        this.path = path;
    }

    void onLoaded(BitmapDrawable drawable) {
        if (path.equals(view.getTag())) {
            view.setImageDrawable(drawable);
        }
    }

}
