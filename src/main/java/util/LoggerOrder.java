/*
 * Passes tag and message straight to android.util.Log.d as debug output.
 */
package util;

import android.util.Log;

/**
 * 日志工具类：统一打印调试日志
 */
public class LoggerOrder {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
