package app.restaurant.jobs.base;

/**
 * A failed call with the HTTP code the server gave. A client error (4xx) is not retried, since
 * sending the same request again gets the same answer.
 */
public class NetworkException extends Exception {

    private final int errorCode;

    public NetworkException(int errorCode) {
        this.errorCode = errorCode;
    }

    public boolean shouldRetry() {
        return errorCode < 400 || errorCode > 499;
    }
}
