/*
 * Static checks of the device's active network through ConnectivityManager. isNetworkConnected
 * also accepts a network that is still connecting, while isOnline requires it to be available and
 * fully connected.
 */
package app.restaurant.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil{

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        // A null active network, as in airplane mode, counts as not connected.
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }


    static NetworkInfo wifiInfo, mobileInfo;
    /**
     * Latest result of isOnline, shared by all callers and returned again when a lookup throws.
     */
    static boolean connected = false;

    public static boolean isOnline(Context con) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) con.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            connected = networkInfo != null && networkInfo.isAvailable() &&
                    networkInfo.isConnected();
            return connected;
        } catch (Exception e) {
            System.out
                    .println("CheckConnectivity Exception: " + e.getMessage());
        }
        return connected;
    }

}
