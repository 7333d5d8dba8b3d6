/*
 * Looks up user-facing strings in the language chosen in preferences. Each method reads the
 * LANGUAGE value, defaulting to "ar" when unset. It then returns the ar_, en_ or ku_ resource that
 * shares the same number suffix. Any other language code falls through every branch and yields an
 * empty string. An Activity is passed in only to resolve resource ids.
 */
package app.restaurant.config;

import android.app.Activity;

import app.restaurant.R;

import com.pixplicity.easyprefs.library.Prefs;

public class LanguageDictionary {

    private static LanguageDictionary ourInstance = new LanguageDictionary();

    public static LanguageDictionary getInstance() {
        return ourInstance;
    }

    private LanguageDictionary() {
    }


    /**
     * Uses resources numbered 23.
     */
    public String yesDelete(Activity activity){
        // Starts empty so an unknown language code returns "" rather than null.
        String message="";
        // Prefs is read again for each branch. For example, a stored "en" fails the first test,
        // matches the second and returns en_23.
        if (Prefs.getString(AppRecord.LANGUAGE,"ar").equals("ar"))
            message= activity.getString(R.string.ar_23);
        else if (Prefs.getString(AppRecord.LANGUAGE,"ar").equals("en"))
            message= activity.getString(R.string.en_23);
        else if (Prefs.getString(AppRecord.LANGUAGE,"ar").equals("ku"))
            message= activity.getString(R.string.ku_23);

        return message;
    }

    /**
     * Uses resources numbered 22, with the same ar, en, ku order of checks as the other methods.
     */
    public String recovryMessage(Activity activity){
        String message="";
        if (Prefs.getString(AppRecord.LANGUAGE,"ar").equals("ar"))
            message= activity.getString(R.string.ar_22);
        else if (Prefs.getString(AppRecord.LANGUAGE,"ar").equals("en"))
            message= activity.getString(R.string.en_22);
        else if (Prefs.getString(AppRecord.LANGUAGE,"ar").equals("ku"))
            message= activity.getString(R.string.ku_22);

        return message;
    }



    /**
     * Uses resources numbered 21.
     */
    public String sure(Activity activity){
        String message="";
        if (Prefs.getString(AppRecord.LANGUAGE,"ar").equals("ar"))
            message= activity.getString(R.string.ar_21);
        else if (Prefs.getString(AppRecord.LANGUAGE,"ar").equals("en"))
            message= activity.getString(R.string.en_21);
        else if (Prefs.getString(AppRecord.LANGUAGE,"ar").equals("ku"))
            message= activity.getString(R.string.ku_21);

        return message;
    }


    /**
     * Uses resources numbered 24.
     */
    public String deleted(Activity activity){
        String message="";
        if (Prefs.getString(AppRecord.LANGUAGE,"ar").equals("ar"))
            message= activity.getString(R.string.ar_24);
        else if (Prefs.getString(AppRecord.LANGUAGE,"ar").equals("en"))
            message= activity.getString(R.string.en_24);
        else if (Prefs.getString(AppRecord.LANGUAGE,"ar").equals("ku"))
            message= activity.getString(R.string.ku_24);

        return message;
    }


    /**
     * Uses resources numbered 25.
     */
    public String deletedMessage(Activity activity){
        String message="";
        if (Prefs.getString(AppRecord.LANGUAGE,"ar").equals("ar"))
            message= activity.getString(R.string.ar_25);
        else if (Prefs.getString(AppRecord.LANGUAGE,"ar").equals("en"))
            message= activity.getString(R.string.en_25);
        else if (Prefs.getString(AppRecord.LANGUAGE,"ar").equals("ku"))
            message= activity.getString(R.string.ku_25);

        return message;
    }

    /**
     * Uses resources numbered 1. Adding a language means adding a branch and a matching resource
     * to every method here.
     */
    public String getDone(Activity activity) {
        String message="";
        if (Prefs.getString(AppRecord.LANGUAGE,"ar").equals("ar"))
            message= activity.getString(R.string.ar_1);
        else if (Prefs.getString(AppRecord.LANGUAGE,"ar").equals("en"))
            message= activity.getString(R.string.en_1);
        else if (Prefs.getString(AppRecord.LANGUAGE,"ar").equals("ku"))
            message= activity.getString(R.string.ku_1);

        return message;
    }


}
