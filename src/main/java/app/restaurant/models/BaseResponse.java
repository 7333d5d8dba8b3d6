package app.restaurant.models;

/**
 * Gson fills it from the server's reply; a job builds one with only the HTTP code when the
 * reply is not 200, or -1 when the job gives up.
 */
public class BaseResponse {
    private int code;

    public BaseResponse() {
    }

    public BaseResponse(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
