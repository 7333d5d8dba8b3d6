/*
 * One order in the list that OrdersJob posts inside OrdersResponse, filled by Gson from keys named
 * like its fields. The order's status arrives both as text and as status_id, city is a nested
 * CitiesResponseResponse object rather than an id, and create_date stays the server's text. Absent
 * numbers read as 0 and absent objects or lists as null.
 */
package app.restaurant.models.orders;

import app.restaurant.models.cities.CitiesResponseResponse;

import java.util.List;

public class OrdersResponseResponse {
    private int id;
    private String status;
    private int status_id;
    private CitiesResponseResponse city;
    private String delivery_address;
    private String notes;
    private String phone;
    private String create_date;
    private List<OrdersResponseResponseProducts> products;

    public int getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public int getStatus_id() {
        return status_id;
    }

    public CitiesResponseResponse getCity() {
        return city;
    }

    public String getDelivery_address() {
        return delivery_address;
    }

    public String getNotes() {
        return notes;
    }

    public String getPhone() {
        return phone;
    }

    public String getCreate_date() {
        return create_date;
    }

    public List<OrdersResponseResponseProducts> getProducts() {
        return products;
    }
}
