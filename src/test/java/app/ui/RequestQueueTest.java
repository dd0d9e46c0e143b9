/*
 * Runs requests against a JDK HttpServer on an ephemeral loopback port, started before and stopped
 * after each test. The server's single handler answers /json with a small JSON body and counts
 * those hits, /image.png with a freshly encoded PNG, and every other path with 403 and an empty
 * JSON object. Each test adds a request to ImageCacheManager's shared queue, or lets
 * MediaImageView issue one, and waits with AppHost.waitFor until a callback fills an
 * AtomicReference. The references and the counter are atomic because the server's threads, the
 * queue's callbacks and the test thread all touch them.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/** Requests through the app's own queue, as ImageCacheManager joins it, to a real server on loopback. */
@RunWith(RobolectricTestRunner.class)
public class RequestQueueTest {
    private HttpServer server;
    private String base;
    /**
     * Counts /json hits within one test, which lets the cache test see that its second request
     * never reached the server.
     */
    private final AtomicInteger jsonHits = new AtomicInteger();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and a backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] body;
            int status = 200;
            if (path.equals("/json")) {
                jsonHits.incrementAndGet();
                // UTF-8 under a Content-Type that names no charset.
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                // The ó is two bytes in UTF-8, so the name reads back intact only if the client
                // decodes this body as UTF-8.
                body = "{\"name\":\"canci\u00f3n\"}".getBytes("UTF-8");
            } else if (path.equals("/image.png")) {
                Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                // A 4 by 4 ARGB bitmap compressed as PNG; the quality of 100 has no effect on the
                // lossless PNG format.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
                body = png.toByteArray();
            } else {
                status = 403;
                body = "{}".getBytes("UTF-8");
            }
            // The exact body length goes out as Content-Length, and closing the body stream in the
            // try ends the exchange.
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // The port the system chose is read back after binding to build every request URL.
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        // A delay of 0 stops the server without waiting for open exchanges.
        server.stop(0);
    }

    @Test
    public void jsonRequestReachesItsCallback() {
        AtomicReference<JSONObject> result = new AtomicReference<>();
        // The error callback does nothing, so any failure leaves result null instead of failing at
        // once.
        ImageCacheManager.getInstance().requestQueue.add(new JsonRequest(0, base + "/json",
                (url, json, response) -> result.set(json), error -> { }));
        AppHost.waitFor(() -> result.get() != null);
        assertEquals("canci\u00f3n", result.get().optString("name"));
    }

    @Test
    public void cacheDurationServesTheRepeatFromTheCache() {
        AtomicReference<JSONObject> result = new AtomicReference<>();
        for (int i = 0; i < 2; i++) {
            // Each round starts from null so the wait sees this round's delivery and not the
            // previous one.
            result.set(null);
            JsonRequest request = new JsonRequest(0, base + "/json", (url, json, response) -> result.set(json), error -> { });
            // Setting cacheDuration lets the second, identical request be answered without going
            // to the server.
            request.cacheDuration = 1200L;
            ImageCacheManager.getInstance().requestQueue.add(request);
            AppHost.waitFor(() -> result.get() != null);
        }
        assertNotNull(result.get());
        // Both rounds delivered a result while the server counted a single hit.
        assertEquals(1, jsonHits.get());
    }

    @Test
    public void imageRequestPutsTheBitmapInTheView() {
        MediaImageView view = new MediaImageView(RuntimeEnvironment.getApplication());
        // The params and the 40 by 40 layout give the view a size before and after the URL is set.
        view.setLayoutParams(new ViewGroup.LayoutParams(40, 40));
        view.setImageUrl(base + "/image.png");
        view.layout(0, 0, 40, 40);
        AppHost.waitFor(() -> view.getDrawable() instanceof BitmapDrawable);
        assertTrue(view.getDrawable() instanceof BitmapDrawable);
        assertNotNull(((BitmapDrawable) view.getDrawable()).getBitmap());
    }

    @Test
    public void errorStatusReachesTheErrorCallback() {
        AtomicReference<RequestError> error = new AtomicReference<>();
        ImageCacheManager.getInstance().requestQueue.add(new JsonRequest(0, base + "/forbidden",
                (url, json, response) -> { }, error::set));
        AppHost.waitFor(() -> error.get() != null);
        // The error carries the network response, whose status is the 403 the server sends for
        // unknown paths.
        assertEquals(403, error.get().networkResponse.statusCode);
    }

    @Test
    public void cancelledRequestIsNotDelivered() throws Exception {
        AtomicReference<Object> delivered = new AtomicReference<>();
        RequestQueue queue = ImageCacheManager.getInstance().requestQueue;
        JsonRequest request = new JsonRequest(0, base + "/json", (url, json, response) -> delivered.set(json), delivered::set);
        // The tag is set before add so the TagFilter built from the same tag matches this request.
        request.tag = "cancelled";
        queue.add(request);
        // cancelAll follows add at once, while the request may still be in flight.
        queue.cancelAll(new TagFilter(queue, "cancelled"));
        // 1.5 s of real time lets the queue's threads finish, then idling runs any delivery posted
        // to the main looper; since both callbacks write delivered, it stays null only if neither
        // ran.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(delivered.get() != null);
    }
}
