/*
 * Holds app-wide constants: server host, API base path, storage folder name, currency and default
 * language.
 */
package app.restaurant.config;

public interface AppConfig {
   String SERVER_HOST = "https://restaurant-server.example/";

    String SERVER_URL = SERVER_HOST + "api/";
    String APP_FOLDER_NAME = ".todays";
    String CURRENCY = "SYP";
    String DEFAULT_LANGUAGE = "ar";

}
