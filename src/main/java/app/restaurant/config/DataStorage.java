/*
 * Keeps the signed-in account as one JSON string in AppRecord under APP_ACCOUNT. Moshi turns the
 * object into that string on save and parses it back on read, through a single eagerly created
 * instance.
 */
package app.restaurant.config;

import app.restaurant.models.account.AppAccountResponseResponse;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

public class DataStorage {

    private static DataStorage ourInstance = new DataStorage();

    public static DataStorage getInstance() {
        return ourInstance;
    }

    private DataStorage() {
    }

    public void deleteAccount(){
        // Overwrites the stored account JSON with null instead of a serialized object.
        AppRecord.put(AppRecord.APP_ACCOUNT, null);
    }

    public AppAccountResponseResponse getAppAccount() {
        AppAccountResponseResponse loginResponse = null;

        Moshi moshi =  new Moshi.Builder().build();
        JsonAdapter<AppAccountResponseResponse> jsonAdapter = moshi.adapter(AppAccountResponseResponse.class);
        try {
            // An IOException from parsing is swallowed, so the method returns null; callers must
            // check for null before use.
            loginResponse = jsonAdapter.fromJson(AppRecord.get(AppRecord.APP_ACCOUNT, ""));
        } catch (IOException e) {

        }

        return loginResponse;
    }

    public void saveAppAccount(AppAccountResponseResponse loginResponse) {
        // A new Moshi and adapter are built on every call; nothing is cached between save and
        // read.
        Moshi moshi =  new Moshi.Builder().build();


        AppRecord.put(AppRecord.APP_ACCOUNT, moshi.adapter
                (AppAccountResponseResponse.class).toJson(loginResponse));
    }


}
