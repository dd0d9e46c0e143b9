package app.ui;

/**
 * The error of a failed request; networkResponse is the HTTP response when there was one.
 */
public class ApiResponse extends Exception {

    public final NetworkResponse networkResponse;

    public ApiResponse() {
        this.networkResponse = null;
    }

    public ApiResponse(NetworkResponse response) {
        this.networkResponse = response;
    }

    public ApiResponse(Throwable cause) {
        super(cause);
        this.networkResponse = null;
    }
}
