package app.restaurant.config;

import com.pixplicity.easyprefs.library.Prefs;

import javax.inject.Singleton;

/**
 * Static wrapper over Prefs. The constant values are the keys written to storage, so changing one
 * leaves data saved under the old key unreadable.
 */
@Singleton
public class AppRecord {

    public static final String TOKEN = "token";
    public static final String APP_ACCOUNT = "app.account";
    public static final String LAST_NOTIFICATION_ID = "last.noti";
    public static final String FCM_TOKEN = "gcm.id";
    public static final String DEVICE_ID = "device.id";
    public static final String INSTANCE_UUID = "instance.uuid";
    public static final String LANGUAGE  = "language";
    public static final String CURRENCY  = "currency";
    public static final String LAT  = "latitude";
    public static final String LONG  = "longitude";
    public static final String NOTIFICATIONS_NUM  = "notification.num";
    public static final String FACEBOOK  = "facebook";
    public static final String INSTAGRAM  = "instagram";
    public static final String YOUTUBE  = "youtupe";
    public static final String GIFTS_HELP  = "gifts.help";
    public static final String PRIORITY  = "priority";
    public static final String BADGECOUNT  = "app.badgeCount";
    public static final String NOTIFICATION_ID  = "notification.id";

    /**
     * defValue is the value written, not a fallback.
     */
    public static void putDouble(String key, double defValue) {
        Prefs.putDouble(key, defValue);
    }

    /**
     * Returns defvalue when nothing is stored under key.
     */
    public static double getDouble(String key, double defvalue) {
        return Prefs.getDouble(key,defvalue);
    }

    public static void putInt(String key, int defValue) {
        Prefs.putInt(key, defValue);
    }

    public static int getInt(String key, int defvalue) {
        return Prefs.getInt(key,defvalue);
    }

    /**
     * defValue is stored as the value.
     */
    public static void put(String key, String defValue) {
        Prefs.putString(key, defValue);
    }

    /**
     * Returns defvalue when the key is absent.
     */
    public static String get(String key, String defvalue) {
        return Prefs.getString(key, defvalue);
    }
}
