/*
 * Stand-in for the ad service, which is not rebuilt here: it serves no ads and reaches no server.
 * It reports ready on the main thread once started and hands out a plain placeholder banner.
 */
package adservice;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class AdService {

    public interface ReadyListener {
        void onReady();
    }

    private static boolean ready;

    private AdService() {
    }

    public static void start(final ReadyListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                listener.onReady();
            }
        });
    }

    public static boolean isReady() {
        return ready;
    }

    /**
     * A solid bar with the word "Ad", 50dp high.
     */
    public static View createBanner(Context context) {
        TextView banner = new TextView(context);
        banner.setText("Ad");
        banner.setGravity(Gravity.CENTER);
        banner.setTextColor(Color.WHITE);
        banner.setBackgroundColor(0xFF455A64);
        banner.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.round(50 * context.getResources().getDisplayMetrics().density)));
        return banner;
    }

}
