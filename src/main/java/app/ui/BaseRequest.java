/*
 * A queued network request whose subclasses parse and deliver the reply. Headers, body and
 * priority have defaults that subclasses may override. compareTo orders the queue by priority
 * first and uses sequence to break ties.
 */
package app.ui;

import java.util.Collections;
import java.util.Map;

/**
 * A request of the queue: method 0 GET, 1 POST, 2 PUT, 3 DELETE. Ordered by priority, then in the
 * order added.
 */
public abstract class BaseRequest<T> implements Prioritized<BaseRequest<T>> {

    final int method;

    public final String url;

    public final String originUrl;

    /**
     * The final URL when a redirect happened, else null.
     */
    public String redirectPath;

    public Object tag;

    public volatile boolean canceled;

    protected RetryPolicy retryPolicy;

    private final ParsedResponse.RequestListener errorListener;

    /**
     * Tie-breaker in compareTo; a lower sequence sorts first among equal priorities.
     */
    int sequence;

    Cache.Entry cacheEntry;

    RequestQueue queue;

    public BaseRequest(int method, String url, ParsedResponse.RequestListener errorListener) {
        this.method = method;
        this.url = url;
        this.originUrl = url;
        this.errorListener = errorListener;
        // Every request starts with the same RetryPolicy, and BaseHttpClient reads its current
        // timeout for connecting and reading.
        this.retryPolicy = new RetryPolicy(2500, 1, 1.0f);
    }

    public Map<String, String> getHeaders() {
        return Collections.emptyMap();
    }

    public byte[] getBody() {
        return null;
    }

    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    @Override
    public int getPriority() {
        return Priority.NORMAL;
    }

    protected abstract ParsedResponse<T> parseNetworkResponse(NetworkResponse response);

    protected RequestError preprocessResponse(RequestError error) {
        return error;
    }

    protected abstract void deliverResponse(T response);

    /**
     * With no error listener the error is dropped.
     */
    void deliverError(RequestError error) {
        if (this.errorListener != null) {
            this.errorListener.onErrorResponse(error);
        }
    }

    /**
     * Does nothing until the request has been given a queue.
     */
    void finish() {
        if (this.queue != null) {
            this.queue.finish(this);
        }
    }

    @Override
    public int compareTo(BaseRequest<T> other) {
        int byPriority = Priority.comparePriority(this, other);
        // With equal priority, sequences 3 and 5 give -2, so the earlier request sorts first.
        return byPriority != 0 ? byPriority : this.sequence - other.sequence;
    }
}
