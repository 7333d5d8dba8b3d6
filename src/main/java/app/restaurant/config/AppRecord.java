/*
 * Static wrappers over the easyprefs Prefs store, plus the key names under which app settings
 * persist. Each getter and setter goes straight to the shared Prefs backing. Any caller that uses
 * the same key constant therefore reads what another caller wrote, whichever class did the
 * writing.
 */
package app.restaurant.config;

import com.pixplicity.easyprefs.library.Prefs;

import javax.inject.Singleton;

@Singleton
public class AppRecord {

    /**
     * These key strings are what is actually stored on the device, so editing one leaves values
     * saved under the old text unreachable.
     */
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
     * Doubles and ints go through Prefs' own typed calls, so a key should always be read back with
     * the matching typed getter.
     */
    public static void putDouble(String key, double value) {
        Prefs.putDouble(key, value);
    }

    /**
     * Returns defaultValue when nothing is stored under key.
     */
    public static double getDouble(String key, double defaultValue) {
        return Prefs.getDouble(key,defaultValue);
    }

    public static void putInt(String key, int value) {
        Prefs.putInt(key, value);
    }

    /**
     * Returns defaultValue when nothing is stored under key.
     */
    public static int getInt(String key, int defaultValue) {
        return Prefs.getInt(key,defaultValue);
    }

    /**
     * DataStorage.deleteAccount passes null here to clear the saved account JSON.
     */
    public static void put(String key, String value) {
        Prefs.putString(key, value);
    }

    /**
     * Returns defaultValue when the key is absent.
     */
    public static String get(String key, String defaultValue) {
        return Prefs.getString(key, defaultValue);
    }
}
