/*
 * A LinearLayout that draws its own content once, mainly to read the canvas's maximum bitmap size.
 * On a hardware-accelerated canvas it stores the limits in BitmapLimits, then switches its own
 * drawing off.
 */
package com.alrirel.face.mask.wallpaper.neon.background;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MaxTextureSizeLinearLayout extends LinearLayout {

    public MaxTextureSizeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ViewGroups skip onDraw by default. Clearing this flag makes the first draw pass run
        // onDraw.
        setWillNotDraw(false);
    }

    public MaxTextureSizeLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Only a hardware-accelerated canvas on API 14 or later updates the limits. Otherwise
        // BitmapLimits keeps its previous values.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && canvas.isHardwareAccelerated()) {
            BitmapLimits.maxWidth = canvas.getMaximumBitmapWidth();
            BitmapLimits.maxHeight = canvas.getMaximumBitmapHeight();
        }
        // Drawing is switched off after the first pass whether or not limits were recorded, so
        // later frames skip onDraw.
        setWillNotDraw(true);
    }

}
