package app.ui;

/**
 * Maps the HttpMethod method codes 1..4 to the request kinds GET, POST, PUT, DELETE.
 */
final class OrdinalMapping {
    static final int[] ordinalMap = {1, 2, 3, 4};
}
