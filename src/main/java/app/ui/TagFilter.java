package app.ui;

/**
 * Accepts the requests of one tag, for RequestQueue.cancelAll.
 */
public final class TagFilter {

    private final Object tag;

    public TagFilter(RequestQueue queue, Object tag) {
        this.tag = tag;
    }

    public boolean apply(BaseRequest<?> request) {
        return request.tag == this.tag;
    }
}
