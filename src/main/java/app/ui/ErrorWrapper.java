package app.ui;

/**
 * The error for a response body that could not be decoded.
 */
public final class ErrorWrapper extends ApiResponse {

    public ErrorWrapper(Throwable cause) {
        super(cause);
    }

    public ErrorWrapper(NetworkResponse response) {
        super(response);
    }
}
