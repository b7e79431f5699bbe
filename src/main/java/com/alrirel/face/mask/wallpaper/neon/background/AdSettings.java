package com.alrirel.face.mask.wallpaper.neon.background;

public final class AdSettings {

    /**
     * Where a banner stands in a screen.
     */
    public enum Placement {
        CONTENT
    }

    private AdSettings() {
    }

}
