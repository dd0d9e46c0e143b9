package app.ui;

/**
 * Timeout and retry count of a request; each retry grows the timeout by timeout x multiplier.
 */
public final class RetryPolicy {

    private int currentTimeoutMs;

    private int currentRetryCount;

    private final int maxRetries;

    private final float backoffMultiplier;

    public RetryPolicy(int initialTimeoutMs, int maxRetries, float backoffMultiplier) {
        this.currentTimeoutMs = initialTimeoutMs;
        this.maxRetries = maxRetries;
        this.backoffMultiplier = backoffMultiplier;
    }

    public int getCurrentTimeout() {
        return this.currentTimeoutMs;
    }

    /**
     * Counts a retry; once past maxRetries the error is thrown.
     */
    public void retry(RequestError error) throws RequestError {
        this.currentRetryCount++;
        this.currentTimeoutMs += (int) (this.currentTimeoutMs * this.backoffMultiplier);
        if (this.currentRetryCount > this.maxRetries) {
            throw error;
        }
    }
}
