/*
 * A RecyclerView that removes its adapter when it is taken off the window, so a detached view
 * keeps no adapter attached.
 */
package com.alrirel.face.mask.wallpaper.neon.background;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class DetachingRecyclerView extends RecyclerView {

    public DetachingRecyclerView(Context context) {
        super(context);
    }

    public DetachingRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetachingRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Passing true removes and recycles the current child views instead of keeping them for a
        // replacement adapter. Nothing here sets the adapter again on reattach.
        swapAdapter(null, true);
    }

}
