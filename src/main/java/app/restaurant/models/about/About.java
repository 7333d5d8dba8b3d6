package app.restaurant.models.about;

/**
 * Gson fills it from the server's reply; a job builds one with only the HTTP code when the
 * reply is not 200, or -1 when the job gives up.
 */
public class About {
    private int code;
    private AboutResponse response;

    public About() {
    }

    public About(int code) {
        this.code = code;
    }

    public AboutResponse getResponse() {
        return response;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
