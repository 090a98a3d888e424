/*
 * Screen size helpers that convert pixels to dp, because ad slots are requested in dp.
 */
package he.chu.yang.ad;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸，广告位按 dp 申请
 */
public class ScreenUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float getExpressWidth(Context context) {
        return px2dp(context, getScreenWidth(context));
    }

    public static float getExpressHeight(Context context, int heightPx) {
        return px2dp(context, heightPx);
    }

    private static float px2dp(Context context, int px) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Example: 1080 px at density 3.0 gives 360 dp.
        return px / dm.density;
    }
}
