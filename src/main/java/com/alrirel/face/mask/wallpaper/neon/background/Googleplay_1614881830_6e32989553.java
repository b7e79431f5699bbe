package com.alrirel.face.mask.wallpaper.neon.background;

import android.content.Context;
import android.content.res.Resources;
import android.widget.Toast;

public class Googleplay_1614881830_6e32989553 {

    public void runIntent(Context context) {
        Resources res = context.getApplicationContext().getResources();
        String sublink = res.getString(R.string.Googleplay_1614881830_6e32989553_sublink);
        if (DeviceCapabilities.isAmazonDevice()) {
            String app = DeviceCapabilities.getAmazonAppId(sublink);
            // With no Amazon app id for the sublink, the user sees a short toast and no link is
            // opened.
            if (app.length() > 0) {
                String uriApp = "amzn://apps/";
                String uriWeb = "http://www.amazon.com/gp/mas/dl/";
                DeviceCapabilities.openLinkWithFallback(context, uriApp + app, uriWeb + app);
            } else {
                Toast.makeText(context, R.string.unable_to_open_market_link, Toast.LENGTH_SHORT).show();
            }
        } else if (DeviceCapabilities.hasAlternateMarket()) {
            String uri = DeviceCapabilities.resolveMarketLink(context, sublink);
            // If the alternate market yields no link, the method returns quietly.
            if (uri != null && !uri.equals("")) {
                // The resolved link serves as both the app URI and the fallback.
                DeviceCapabilities.openLinkWithFallback(context, uri, uri);
            }
        } else {
            String uriApp = "market://";
            String uriWeb;
            if (sublink.startsWith("details?") || sublink.startsWith("developer?")) {
                uriWeb = "http://play.google.com/store/apps/";
            } else if (sublink.startsWith("dev?")) {
                uriWeb = "https://play.google.com/store/apps/";
            } else {
                uriWeb = "http://play.google.com/store/";
            }
            DeviceCapabilities.openLinkWithFallback(context, uriApp + sublink, uriWeb + sublink);
        }
    }
}
