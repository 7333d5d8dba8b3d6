package app.restaurant.models.basics;

/**
 * Gson fills it from the server's reply; a job builds one with only the HTTP code when the
 * reply is not 200, or -1 when the job gives up.
 */
public class BasicsResponse {
    private int code;
    private String currency;
    private BasicsResponseAbout_app about_app;

    public BasicsResponse() {
    }

    public BasicsResponse(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getCurrency() {
        return currency;
    }

    public BasicsResponseAbout_app getAbout_app() {
        return about_app;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
