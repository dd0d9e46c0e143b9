/*
 * Holds shared HTTP values: the authorization header name, a fixed user-agent string, and two
 * enums that each pair a status code with a message resource id. HttpErrorCode.fromStatusCode
 * turns a numeric status into its enum constant, so callers can go from a server response to the
 * message to show.
 */
package app.ui;

import java.net.HttpURLConnection;

public final class HttpHeaders {

    public static String AUTHORIZATION_HEADER = "Authorization";

    public static String getUserAgent() {
        return "android/1.0";
    }

    /**
     * Only statusCode can be read from outside, because messageResId is private and has no getter
     * here.
     */
    public enum ResponseCode {

        RESPONSE_OK(HttpURLConnection.HTTP_OK, 2131230782),
        RESPONSE_UNKNOWN(HttpURLConnection.HTTP_INTERNAL_ERROR, 2131230806),
        RESPONSE_NO_NETWORK_ERROR(666, 2131230802);

        public final int statusCode;
        private final int messageResId;

        private ResponseCode(int statusCode, int messageResId) {
            this.statusCode = statusCode;
            this.messageResId = messageResId;
        }

    }

    public enum HttpErrorCode {

        HTTP_NO_NETWORK(-101, 2131230802),
        HTTP_BAD_PARAMS(HttpURLConnection.HTTP_BAD_REQUEST, 2131230799),
        HTTP_FORBIDDEN(HttpURLConnection.HTTP_FORBIDDEN, 2131230798),
        HTTP_CLIENT_NOT_SUPPORTED(HttpURLConnection.HTTP_NOT_ACCEPTABLE, 2131230855),
        HTTP_ERROR_UNKNOWN(HttpURLConnection.HTTP_INTERNAL_ERROR, 2131230799),
        HTTP_ERROR_UNAVAILABLE(HttpURLConnection.HTTP_UNAVAILABLE, 2131230806);


        public final int statusCode;
        public final int messageResId;

        private HttpErrorCode(int statusCode, int messageResId) {
            this.statusCode = statusCode;
            this.messageResId = messageResId;
        }

        /**
         * Scans the constants in declaration order and returns the first one whose statusCode
         * matches; the codes are unique, so at most one can match. Any other code, such as 404,
         * falls back to HTTP_ERROR_UNKNOWN, the same constant that 500 maps to.
         */
        public static HttpErrorCode fromStatusCode(int statusCode) {
            for (HttpErrorCode item : values()) {
                if (item.statusCode == statusCode) {
                    return item;
                }
            }
            return HTTP_ERROR_UNKNOWN;
        }
    }

}
