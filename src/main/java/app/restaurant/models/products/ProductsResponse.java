package app.restaurant.models.products;

import java.util.List;

/**
 * Gson fills it from the server's reply; a job builds one with only the HTTP code when the
 * reply is not 200, or -1 when the job gives up.
 */
public class ProductsResponse {
    private int code;
    private List<ProductsResponseResponse> response;

    public ProductsResponse() {
    }

    public ProductsResponse(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public List<ProductsResponseResponse> getResponse() {
        return response;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
