package app.ui;

/**
 * A BaseRequest2 fixed to HttpMethod.PUT. All other arguments pass through unchanged.
 */
public final class RecommendedRequest extends BaseRequest2 {

    public RecommendedRequest (BaseContext context,
                               String method, String content, PinnedSslFactory sslFactory) {
        super(context, method, content, sslFactory, HttpMethod.PUT);
    }
}
