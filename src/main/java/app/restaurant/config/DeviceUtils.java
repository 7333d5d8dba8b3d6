/*
 * Returns true when the given runtime permission is granted to the context, by comparing
 * ContextCompat.checkSelfPermission against PERMISSION_GRANTED.
 */
package app.restaurant.config;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public class DeviceUtils {

    public static boolean isPermissionGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
