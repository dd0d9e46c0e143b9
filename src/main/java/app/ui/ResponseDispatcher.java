/*
 * Runs delivery on the given handler's thread through MainThreadExecutor. Both success and error
 * take the postResponse path, and every request is finished after delivery or after it is found
 * canceled.
 */
package app.ui;

import android.os.Handler;

import java.util.concurrent.Executor;

/**
 * Delivers results and errors to their requests on the handler's thread. A canceled request is
 * finished without delivery.
 */
public final class ResponseDispatcher {

    private final Executor executor;

    public ResponseDispatcher(Handler handler) {
        this.executor = new MainThreadExecutor(this, handler);
    }

    public void postResponse(final BaseRequest request, final ParsedResponse result) {
        this.executor.execute(new Runnable() {
            @Override
            public void run() {
                // The cancel flag is checked on the delivery thread, so a request canceled after
                // its network call still gets no callback.
                if (request.canceled) {
                    request.finish();
                    return;
                }
                if (result.isSuccess()) {
                    request.deliverResponse(result.result);
                } else {
                    request.deliverError(result.error);
                }
                // finish runs after either callback, which lets RequestQueue drop the request from
                // its current set.
                request.finish();
            }
        });
    }

    public void postError(BaseRequest request, RequestError error) {
        // An error is wrapped in a ParsedResponse with no result, so isSuccess is false and
        // deliverError is chosen.
        postResponse(request, new ParsedResponse(error));
    }
}
