/*
 * Shows the given text as a short Android toast.
 */
package util;

import android.content.Context;
import android.widget.Toast;

/**
 * 统一的Toast提示
 */
public class CustomToast {

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
