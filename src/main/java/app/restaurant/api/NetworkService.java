package app.restaurant.api;

import app.restaurant.config.AppConfig;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit client the jobs call the server through. Its base URL is the "server.url"
 * system property when one is set, else AppConfig.SERVER_URL.
 */
public class NetworkService {

    private static NetworkService ourInstance;

    private final ApiService api;

    public static synchronized NetworkService getInstance() {
        if (ourInstance == null) {
            ourInstance = new NetworkService();
        }
        return ourInstance;
    }

    private NetworkService() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("server.url", AppConfig.SERVER_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        api = retrofit.create(ApiService.class);
    }

    public ApiService getAPI() {
        return api;
    }
}
