package app.restaurant.models.orders;

import java.util.List;

/**
 * Gson fills it from the server's reply; a job builds one with only the HTTP code when the
 * reply is not 200, or -1 when the job gives up.
 */
public class OrdersResponse {
    private int code;
    private List<OrdersResponseResponse> response;

    public OrdersResponse() {
    }

    public OrdersResponse(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public List<OrdersResponseResponse> getResponse() {
        return response;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
