/*
 * Moves every added request through two stages. The cache thread answers a request from a fresh
 * cache entry, or passes it to the network queue when the entry is missing or expired. Four
 * network threads perform the request, parse it and cache the result. Results and errors from both
 * stages go to ResponseDispatcher, which runs on the main looper. currentRequests is shared with
 * cancelAll and finish under its own lock.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs requests on one cache thread and four network threads and delivers their results on the
 * main thread.
 */
public final class RequestQueue {

    private final AtomicInteger sequenceGenerator = new AtomicInteger();

    /**
     * Requests that have been added and not yet finished. It is guarded by its own monitor because
     * add, cancelAll and finish run on different threads.
     */
    private final HashSet<BaseRequest<?>> currentRequests = new HashSet<>();

    private final PriorityBlockingQueue<BaseRequest<?>> cacheQueue = new PriorityBlockingQueue<>();

    private final PriorityBlockingQueue<BaseRequest<?>> networkQueue = new PriorityBlockingQueue<>();

    private final Cache cache;

    private final HttpNetwork network;

    private final ResponseDispatcher delivery;

    /**
     * The byte argument is unused. Delivery goes to the main looper whichever thread builds the
     * queue.
     */
    public RequestQueue(Cache cache, HttpNetwork network, byte unused) {
        this.cache = cache;
        this.network = network;
        this.delivery = new ResponseDispatcher(new Handler(Looper.getMainLooper()));
    }

    /**
     * Each call starts five new threads that loop until interrupted, so calling start twice
     * doubles the dispatchers.
     */
    public void start() {
        new Thread("cache-dispatcher") {
            @Override
            public void run() {
                runCache();
            }
        }.start();
        for (int i = 0; i < 4; i++) {
            new Thread("network-dispatcher-" + i) {
                @Override
                public void run() {
                    runNetwork();
                }
            }.start();
        }
    }

    /**
     * Every request enters at the cache queue, even if it will end up on the network.
     */
    public <T> BaseRequest<T> add(BaseRequest<T> request) {
        request.queue = this;
        synchronized (this.currentRequests) {
            this.currentRequests.add(request);
        }
        // The sequence is stamped before the request is queued, so each added request gets a
        // higher number than the one before.
        request.sequence = this.sequenceGenerator.incrementAndGet();
        this.cacheQueue.add(request);
        return request;
    }

    /**
     * Marks every current request that the filter accepts as canceled, so it is not delivered.
     */
    public void cancelAll(TagFilter filter) {
        synchronized (this.currentRequests) {
            for (BaseRequest<?> request : this.currentRequests) {
                if (filter.apply(request)) {
                    // Cancellation only sets a flag; the dispatcher threads and ResponseDispatcher
                    // check it and finish the request instead of delivering it.
                    request.canceled = true;
                }
            }
        }
    }

    void finish(BaseRequest<?> request) {
        synchronized (this.currentRequests) {
            this.currentRequests.remove(request);
        }
    }

    // A fresh cache entry is delivered from the cache; a missing or expired one goes to the network.
    private void runCache() {
        // The cache is initialized on this background thread before the first request is taken.
        this.cache.initialize();
        while (true) {
            BaseRequest<?> request;
            try {
                request = this.cacheQueue.take();
            } catch (InterruptedException e) {
                return;
            }
            if (request.canceled) {
                request.finish();
                continue;
            }
            Cache.Entry entry = this.cache.get(request.url);
            if (entry == null || entry.isExpired()) {
                // An expired entry is kept on the request as cacheEntry rather than dropped; a
                // missing one sets it to null.
                request.cacheEntry = entry;
                this.networkQueue.add(request);
                continue;
            }
            // A fresh hit is parsed as if it were a 200 response with the cached body and headers
            // and notModified set to false.
            this.delivery.postResponse(request, request.parseNetworkResponse(new NetworkResponse(200, entry.data, entry.responseHeaders, false)));
        }
    }

    private void runNetwork() {
        while (true) {
            BaseRequest<?> request;
            try {
                request = this.networkQueue.take();
            } catch (InterruptedException e) {
                return;
            }
            if (request.canceled) {
                request.finish();
                continue;
            }
            try {
                NetworkResponse response = this.network.performRequest(request);
                ParsedResponse<?> result = request.parseNetworkResponse(response);
                // Only results whose parse produced a cache entry are stored; a failed parse has
                // none and is still delivered as an error below.
                if (result.cacheEntry != null) {
                    this.cache.put(request.url, result.cacheEntry);
                }
                this.delivery.postResponse(request, result);
            } catch (RequestError e) {
                // A RequestError first goes through the request's preprocessResponse; any other
                // exception is wrapped in a plain RequestError.
                this.delivery.postError(request, request.preprocessResponse(e));
            } catch (Exception e) {
                this.delivery.postError(request, new RequestError(e));
            }
        }
    }
}
