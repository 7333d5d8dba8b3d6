package app.restaurant.models.account;

/**
 * response holds the account object on success, or the server's text on failure.
 */
public class AppAccountResponse {
    private int code;
    private Object response;

    public AppAccountResponse() {
    }

    public AppAccountResponse(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public Object getResponse() {
        return response;
    }
}
