package com.alrirel.face.mask.wallpaper.neon.background;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * The photo pager.
 */
public class PhotoViewPager extends ViewPager {

    /**
     * The page view being handled; cleared when another page is selected.
     */
    View activeView;

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
