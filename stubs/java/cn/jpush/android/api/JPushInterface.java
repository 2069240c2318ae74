// Stand-in for the JPush SDK's JPushInterface (not served by any registry): no push service here;
// init makes a registration id once and keeps it, setAlias keeps the alias (SharedPreferences "jpush").
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public class JPushInterface {
    private static final String TAG = "JPushInterface";
    private static boolean debugMode;

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("jpush", Context.MODE_PRIVATE);
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        if (prefs(context).getString("registration_id", "").equals("")) {
            String id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            prefs(context).edit().putString("registration_id", id).apply();
        }
        if (debugMode) {
            Log.d(TAG, "registration_id=" + getRegistrationID(context));
        }
    }

    /**
     * init之前为""
     */
    public static String getRegistrationID(Context context) {
        return prefs(context).getString("registration_id", "");
    }

    public static void setAlias(Context context, int sequence, String alias) {
        prefs(context).edit().putString("alias", alias).apply();
        if (debugMode) {
            Log.d(TAG, "setAlias sequence=" + sequence + " alias=" + alias);
        }
    }
}
