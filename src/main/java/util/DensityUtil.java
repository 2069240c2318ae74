/*
 * Screen measurement helpers: an instance keeps the DisplayMetrics for reading the screen height,
 * and static methods convert dp to px and look up the navigation bar height.
 */
package util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸工具类
 */
public class DensityUtil {

    private DisplayMetrics dm;

    public DensityUtil(Context context) {
        dm = context.getResources().getDisplayMetrics();
    }

    /**
     * 屏幕高度(px)
     */
    public int getScreenHeight() {
        return dm.heightPixels;
    }

    /**
     * dp转px
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds positive values to the nearest pixel: 3dp at density
        // 1.5 is 4.5, which gives 5.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 底部虚拟导航栏高度，没有时为0
     */
    public static int getNavigationBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the system has no such dimension, so the result stays 0.
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
