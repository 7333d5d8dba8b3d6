package app.restaurant.models.categories;

/**
 * Gson fills it from the server's reply; a job builds one with only the HTTP code when the
 * reply is not 200, or -1 when the job gives up.
 */
public class SubCategoriesResponse {
    private int code;
    private CategoriesResponseResponse response;

    public SubCategoriesResponse() {
    }

    public SubCategoriesResponse(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public CategoriesResponseResponse getResponse() {
        return response;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
