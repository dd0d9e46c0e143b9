/*
 * Builds the path for one page of a user collection's files, with page size fixed at 30, and
 * passes it to BaseApiClient.sendRequest together with the forceRefresh flag, the unfilled route
 * template and 0L.
 */
package app.ui;

public final class CollectionFilesRequest extends BaseApiClient {
    public CollectionFilesRequest(MessengerActivity activity, CollectionFragment targetFragment) {
        super(activity, targetFragment);
    }

    public final void requestCollectionFiles(String profileId, String collectionId, int pageNumber, boolean forceRefresh) {
        String endpoint = "/users/:id/collections/:collectionId/files".replace("", profileId)
                .replace(":collectionId", collectionId) + "?pageNumber=" + pageNumber + "&pageSize=30";
        super.sendRequest(endpoint, forceRefresh, "/users/:id/collections/:collectionId/files", 0L);
    }
}
