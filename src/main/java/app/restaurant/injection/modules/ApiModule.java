/*
 * Dagger module that provides the shared ApiService, a Retrofit client with a fixed base URL whose
 * JSON bodies Gson converts, built once per singleton component.
 */
package app.restaurant.injection.modules;

import app.restaurant.api.ApiService;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class ApiModule {

    @Provides @Singleton
    public ApiService apiService(){
        Retrofit retrofit =  new Retrofit.Builder()
                .baseUrl("https://backend.example/api/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // Retrofit turns the ApiService interface into a working implementation.
        return retrofit.create(ApiService.class);
    }

}
