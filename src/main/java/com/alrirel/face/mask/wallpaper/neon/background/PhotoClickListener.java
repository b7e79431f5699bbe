/*
 * A callback that receives the position of a tapped photo.
 */
package com.alrirel.face.mask.wallpaper.neon.background;

public interface PhotoClickListener {

    void onItemClick(int position);

}
