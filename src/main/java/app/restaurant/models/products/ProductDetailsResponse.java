package app.restaurant.models.products;

/**
 * Gson fills it from the server's reply; a job builds one with only the HTTP code when the
 * reply is not 200, or -1 when the job gives up.
 */
public class ProductDetailsResponse {
    private int code;
    private ProductsResponseResponse response;

    public ProductDetailsResponse() {
    }

    public ProductDetailsResponse(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public ProductsResponseResponse getResponse() {
        return response;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
