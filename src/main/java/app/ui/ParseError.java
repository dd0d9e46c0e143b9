package app.ui;

/**
 * The error for a response body that could not be decoded.
 */
public final class ParseError extends RequestError {

    public ParseError(Throwable cause) {
        super(cause);
    }

    public ParseError(NetworkResponse response) {
        super(response);
    }
}
