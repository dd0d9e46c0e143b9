package app.ui;

/**
 * Error carrying a NetworkResponse; getMessage returns ApiResponse's message unchanged.
 */
public final class RequestErrorWrapper extends ApiResponse {

    public RequestErrorWrapper(NetworkResponse response) {
        super(response);
    }

    public RequestErrorWrapper() {
    }

    @Override
    public final String getMessage() {
        return super.getMessage();
    }
}
