package com.alrirel.face.mask.wallpaper.neon.background;

import android.app.Activity;
import android.widget.LinearLayout;

import adservice.AdService;

/**
 * Puts the ad service's banner into a screen's ad layout, once, when the service is ready.
 */
public final class AdBannerLoader {

    private AdBannerLoader() {
    }

    public static void loadBanner(Activity activity, LinearLayout adLayout, AdSettings.Placement placement) {
        if (adLayout != null && adLayout.getChildCount() == 0 && AdService.isReady()) {
            adLayout.addView(AdService.createBanner(activity));
        }
    }

}
