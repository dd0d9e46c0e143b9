package app.ui;

/**
 * The outcome of parsing a network response: a result with its cache entry, or an error.
 */
public final class ParsedResponse<T> {

    /**
     * The error callback of a request.
     */
    public interface RequestListener {
        void onErrorResponse(RequestError error);
    }

    public final T result;

    public final Cache.Entry cacheEntry;

    public final RequestError error;

    public ParsedResponse(T result, Cache.Entry cacheEntry) {
        this.result = result;
        this.cacheEntry = cacheEntry;
        this.error = null;
    }

    public ParsedResponse(RequestError error) {
        this.result = null;
        this.cacheEntry = null;
        this.error = error;
    }

    public boolean isSuccess() {
        return this.error == null;
    }
}
