/*
 * Declares the restaurant backend's HTTP endpoints as a Retrofit interface. Each method returns a
 * Call that sends nothing until it is executed or enqueued, and the response body is converted
 * into the named model type. Paths are relative, so they resolve against the base URL the Retrofit
 * instance is built with; some carry a v1/ prefix and others do not. Endpoints that act for a
 * signed-in user take auth_key as a URL query parameter, and this holds for the form-encoded POSTs
 * as well.
 */
package app.restaurant.api;

import app.restaurant.models.BaseResponse;
import app.restaurant.models.about.About;
import app.restaurant.models.account.AppAccountResponse;
import app.restaurant.models.basics.BasicsResponse;
import app.restaurant.models.categories.CategoriesResponse;
import app.restaurant.models.categories.SubCategoriesResponse;
import app.restaurant.models.cities.CitiesResponse;
import app.restaurant.models.foods.Food;
import app.restaurant.models.notifications.NotificationsResponse;
import app.restaurant.models.offers.Offers;
import app.restaurant.models.orders.OrdersResponse;
import app.restaurant.models.products.ProductDetailsResponse;
import app.restaurant.models.products.ProductsResponse;
import app.restaurant.models.search.SearchResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ApiService {
    /**
     * Takes no parameters, and the response is parsed directly into About.
     */
    @GET("about-us")
    Call<About> about();

    /**
     * Each map entry becomes one query parameter, so callers choose any set of filters. The
     * overload below sends only featured to the same products path.
     */
    @GET("products")
    Call<ProductsResponse> productsLsit(@QueryMap Map<String, String> options);

    //products
    @GET("products")
    Call<ProductsResponse> productsLsit(@Query("featured") String featured);

    //Gifts
    @FormUrlEncoded
    @POST("v1/gifts")
    Call<BaseResponse> gifts(
            @Field("name") String name,
            @Field("mobile") String mobile,
            @Field("serial_number") String serial_number,
            @Field("instance_uuid") String instance_uuid
    );

    //UpdateLanguage
    @FormUrlEncoded
    @POST("v1/registrations/language/update")
    Call<BaseResponse> updateLanguage(
            @Field("instance_uuid") String instance_uuid,
            @Field("lang" ) String lang
    );

    //Offers
    @GET("v1/offers")
    Call<Offers> offers();

    //Orders
    @FormUrlEncoded
    @POST("order-create")
    Call<BaseResponse> orders(
            @Query("auth_key") String auth_key,
            @FieldMap Map<String, String> body
    );

    //delete orders
    @FormUrlEncoded
    @POST("order-delete")
    Call<BaseResponse> ordersDelete(
            @Query("auth_key") String auth_key,
            @FieldMap Map<String, String> body
    );

    //OrdersLsit
    @GET("orders")
    Call<OrdersResponse> orders(@Query("auth_key") String auth_key);

    //Foods
    @GET("v1/food-items")
    Call<Food> foods(@Query("category_id") String category_id);

    //basic
    @GET("v1/basics")
    Call<BasicsResponse> basic();

    //cities
    @GET("cities")
    Call<CitiesResponse> cites();

    //categories
    @GET("categories")
    Call<CategoriesResponse> categories();

    //sub categories
    @GET("view-category")
    Call<SubCategoriesResponse> categories(@Query("id") String category_id);

    //search
    @GET("advanced-search-parameters")
    Call<SearchResponse> advancedSearchParameters(@QueryMap Map<String, String> options);

    //product
    @GET("product-view")
    Call<ProductDetailsResponse> products(@Query("id") String product_id);

    //notifications
    @GET("notifications")
    Call<NotificationsResponse> notifications(
            @Query("auth_key") String authKey,
            @QueryMap Map<String, String> options);

    //login
    @FormUrlEncoded
    @POST("login")
    Call<AppAccountResponse> login(
            @Field("phone_email") String phone_email,
            @Field("password") String password);

    //newAccount
    @FormUrlEncoded
    @POST("new-account")
    Call<AppAccountResponse> registrations(
            @Field("username") String username,
            @Field("email") String email,
            @Field("password") String password,
            @Field("phone") String phone,
            @Field("fname") String fname,
            @Field("lname") String lname,
            @Field("city") String city);

    //updateAccount
    @FormUrlEncoded
    @POST("profile-update")
    Call<AppAccountResponse> updateAccount(
            @Query("auth_key") String auth_key,
            @Field("email") String email,
            @Field("phone") String phone,
            @Field("fname") String fname,
            @Field("lname") String lname,
            @Field("city") String city,
            @Field("address") String address,
            @Field("gender") String gender,
            @Field("birth_date") String birth_date);
}
