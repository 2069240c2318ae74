/*
 * Keeps a static list of live activities so that quit can finish them all and then empty the list.
 */
package application;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局Application：记录尚未销毁的Activity，退出登录时一起关闭
 */
public class BaseApplication extends Application {

    //尚未销毁的activity（BaseActivity在onCreate里加入，onDestroy里移除）
    public static List<Activity> unDestroyActivityList = new ArrayList<>();

    /**
     * 关闭所有尚未销毁的activity
     */
    public static void quit() {
        // Loops over a copy, so the shared list can change during finishing without breaking the
        // loop.
        for (Activity activity : new ArrayList<>(unDestroyActivityList)) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        unDestroyActivityList.clear();
    }
}
