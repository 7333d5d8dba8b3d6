/*
 * Static Android helpers: one builds a best-effort device identifier, one builds and shows a
 * two-button confirm dialog that forwards clicks to a listener, and one builds an unshown progress
 * dialog from a layout.
 */
package app.restaurant.tools;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;

import app.restaurant.R;
import app.restaurant.interfaces.ConfirmListener;

public class Device {


    /**
     * Tries three sources in turn, each only while the id is still null or empty: the telephony
     * device id, then the secure Android id, then the Wi-Fi MAC address. Any exception a source
     * throws, such as a SecurityException when the phone permission is not granted, is swallowed
     * so the next source is tried.
     */
    public static  String getDeviceId(Context context) {

        String deviceId = null;

        try {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null)
        deviceId = tm.getDeviceId();
        } catch (Exception e) {
        }

        try {
        if (deviceId == null || deviceId.length() == 0)
        deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
        }

        try {
        if (deviceId == null || deviceId.length() == 0) {
        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

        // A null WifiManager or connection info throws here and is caught like the other sources.
        deviceId = wm.getConnectionInfo().getMacAddress();
        }
        } catch (Exception e) {
        }

        // Only null becomes "non"; an empty string from the last source is returned unchanged.
        if (deviceId == null) deviceId = "non";
        return deviceId;

    }




    /**
     * Builds and shows the dialog itself and returns nothing; the message is used as the title.
     * With a null listener both buttons simply close the dialog.
     */
    public static void getConfirmDialog(
            Context ctx, String message, String BTN_POSITIVE_STR,
            String BTN_NEGATIVE_STR, final ConfirmListener confirmListener) {

        AlertDialog.Builder builder = new AlertDialog.Builder(ctx, R.style.MyDialogTheme);
                builder.setTitle(message);
                builder.setPositiveButton(BTN_POSITIVE_STR,  new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if(confirmListener != null) confirmListener.onPositive();
                    }
                });
                builder.setNegativeButton(BTN_NEGATIVE_STR, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if(confirmListener != null) confirmListener.onNegative();
                    }
                });

                AlertDialog dialog = builder.create();
                dialog.show();

    }

    /**
     * Returns the dialog without showing it; the back key cancels it but outside touches do not.
     */
    public static Dialog getProgressDialog(Context ctx) {
        Dialog pDialog  = new Dialog(ctx, R.style.NewDialog);
        pDialog.setCancelable(true);
        pDialog.setCanceledOnTouchOutside(false);
        // ctx must be an Activity, since it is cast to get the layout inflater.
        LayoutInflater li = ((Activity) ctx).getLayoutInflater();
        View view =  li.inflate(R.layout.view_progressbar, null);
        pDialog.setContentView(view);
        return pDialog;
    }
}
