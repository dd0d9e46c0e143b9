/*
 * Turns a network response into a Cache.Entry. The soft and hard expiry come from Cache-Control
 * when that header is present, and otherwise from the span between Expires and Date. The entry
 * also keeps the body, the ETag, Last-Modified and all headers, which later conditional requests
 * need. HttpNetwork uses the shared date format to write If-Modified-Since.
 */
package app.ui;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Builds cache entries from HTTP response headers.
 */
public final class HttpHeaderParser {

    /**
     * Reads Date, Cache-Control (max-age, stale-while-revalidate, must-revalidate), Expires, ETag
     * and Last-Modified. Returns null when the response must not be cached (no-cache, no-store).
     */
    public static Cache.Entry parseCacheHeaders(NetworkResponse response) {
        // Both expiry branches count from the local clock, so a skewed server clock does not shift
        // the freshness window.
        long now = System.currentTimeMillis();
        Map<String, String> headers = response.headers;
        long serverDate = parseDate(headers.get("Date"));
        long serverExpires = parseDate(headers.get("Expires"));
        long softExpire = 0;
        long finalExpire = 0;

        String cacheControl = headers.get("Cache-Control");
        if (cacheControl != null) {
            long maxAge = 0;
            long staleWhileRevalidate = 0;
            boolean mustRevalidate = false;
            // Each token is matched case-sensitively after it is trimmed, and unknown tokens are
            // ignored.
            for (String token : cacheControl.split(",")) {
                token = token.trim();
                if (token.equals("no-cache") || token.equals("no-store")) {
                    return null;
                } else if (token.startsWith("max-age=")) {
                    // A value that is not a number throws NumberFormatException out of this
                    // method.
                    maxAge = Long.parseLong(token.substring(8));
                } else if (token.startsWith("stale-while-revalidate=")) {
                    staleWhileRevalidate = Long.parseLong(token.substring(23));
                } else if (token.equals("must-revalidate") || token.equals("proxy-revalidate")) {
                    mustRevalidate = true;
                }
            }
            // For example, max-age=60 and stale-while-revalidate=30 give softTtl now+60000 and ttl
            // now+90000. With must-revalidate both are now+60000. If max-age is absent, the entry
            // is stale at once.
            softExpire = now + maxAge * 1000;
            finalExpire = mustRevalidate ? softExpire : softExpire + staleWhileRevalidate * 1000;
        } else if (serverDate > 0 && serverExpires >= serverDate) {
            softExpire = now + (serverExpires - serverDate);
            finalExpire = softExpire;
        }

        Cache.Entry entry = new Cache.Entry();
        entry.data = response.data;
        entry.etag = headers.get("ETag");
        entry.softTtl = softExpire;
        entry.ttl = finalExpire;
        entry.serverDate = serverDate;
        entry.lastModified = parseDate(headers.get("Last-Modified"));
        entry.responseHeaders = headers;
        return entry;
    }

    /**
     * The HTTP date format (RFC 1123, GMT).
     */
    static SimpleDateFormat dateFormat() {
        // A new instance is built on each call because SimpleDateFormat is not thread-safe.
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format;
    }

    // 0 when the header is missing or not a date.
    private static long parseDate(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return dateFormat().parse(value).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
