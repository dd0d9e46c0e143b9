/*
 * Integer codes 1 to 4 for GET, POST, PUT and DELETE. values() hands out a clone, so callers
 * cannot alter the shared array.
 */
package app.ui;

// Enum-like set of int constants.
public final class HttpMethod {
    public static final int GET;
    public static final int POST;
    public static final int PUT;
    public static final int DELETE;
    private static final int[] ALL_VALUES;

    static {
        GET = 1;
        POST = 2;
        PUT = 3;
        DELETE = 4;
        ALL_VALUES = new int[]{GET, POST, PUT, DELETE};
    }

    public static int[] values() {
        return ALL_VALUES.clone();
    }

    protected HttpMethod() {
    }
}
