/*
 * Calls one AppLanguage callback based on the stored language code. A missing value counts as
 * Arabic, and any other code calls none.
 */
package app.restaurant.config;

import com.pixplicity.easyprefs.library.Prefs;

public class AppFactory {

    public static void determineAppLanguage(AppLanguage f) {
        if (Prefs.getString(AppRecord.LANGUAGE, "ar").equals("ar")) {
            f.onArabic();
        } else if (Prefs.getString(AppRecord.LANGUAGE, "ar").equals("en")) {
            f.onEnglish();
        } else if (Prefs.getString(AppRecord.LANGUAGE, "ar").equals("ku")) {
            f.onKurdish();
        }
    }
}
