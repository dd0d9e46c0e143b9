package app.ui;

/**
 * Error carrying a NetworkResponse; getMessage returns RequestError's message unchanged.
 */
public final class ServerError extends RequestError {

    public ServerError(NetworkResponse response) {
        super(response);
    }

    public ServerError() {
    }

    @Override
    public final String getMessage() {
        return super.getMessage();
    }
}
