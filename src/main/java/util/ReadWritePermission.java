/*
 * Requests fine and coarse location together, but only when fine location is not yet granted. The
 * outcome arrives in the activity's permission callback, tagged with REQUEST_GPS, which is 1.
 */
package util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * 运行时权限申请
 */
public class ReadWritePermission {

    /**
     * Match this code in onRequestPermissionsResult to recognise the reply.
     */
    public static final int REQUEST_GPS = 1;

    /**
     * 申请定位权限（已有权限时不再申请）
     */
    public static void applyForGPS(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_GPS);
        }
    }
}
