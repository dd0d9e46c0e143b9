/*
 * Builds request paths for the content endpoints and hands them to the BaseApiClient send methods.
 * Those endpoints are recommended collections, a user's collections, a single collection and file
 * search. The constructors only forward the activity and the fragment or listener that receives
 * results. Most calls pass the unfilled route template as an extra argument next to the concrete
 * path.
 */
package app.ui;

import core.lite.Model.FilterModel;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class ContentApi extends BaseApiClient {
    public ContentApi(MessengerActivity activity, CollectionFragment fragment) {
        super(activity, fragment);
    }

    public ContentApi(MessengerActivity activity, OwnerProfileFragment fragment) {
        super(activity, fragment);
    }

    public ContentApi(MessengerActivity activity, SearchFragment fragment) {
        super(activity, fragment);
    }

    public ContentApi(MessengerActivity activity, ApiListener listener) {
        super(activity, listener);
    }

    public final void fetchDefaultRecommended() {
        // Asks for a fixed first page of 50 items. The trailing 1200L is passed unchanged to
        // sendRequest.
        super.sendRequest("/collections/recommended?pageSize=50&pageNumber=1", false, "/collections/recommended", 1200L);
    }

    public final void fetchRecommendedCollections(int pageNumber, boolean fromUser) {
        // Pages hold 30 items, and pageNumber is appended as given.
        super.requestWithParams("/collections/recommended?pageSize=30&pageNumber=" + pageNumber, fromUser, "/collections/recommended");
    }

    public final void fetchUserCollections(String userId, int pageNumber, boolean fromUser) {
        String endpoint = "/users/:id/collections".replace("", userId);
        super.requestWithParams(endpoint + "?pageNumber=" + pageNumber + "&pageSize=30", fromUser, "/users/:id/collections");
    }

    public final void fetchUserCollection(String userId, String collectionId) {
        String endpoint = "/users/:id/collections/:collectionId".replace("", userId).replace(":collectionId", collectionId);
        // fromUser is always passed as true here.
        super.requestWithParams(endpoint, true, "/users/:id/collections/:collectionId");
    }

    /**
     * The query is URL-encoded as UTF-8 and a negative minimum size becomes 0. Type, maximum size
     * and extension are added only when set. For example, query "a b" with the Music type,
     * minSizeMb -5, maxSizeMb 0 and no extension gives
     * "/search/files?query=a+b&pageNumber=1&sizeMinInMB=0&pageSize=30&type=Music".
     */
    public final void searchFiles(String query, FilterModel filter, int pageNumber, boolean fromUser) {
        String str;
        try {
            str = URLEncoder.encode(query, "utf-8");
        } catch (UnsupportedEncodingException e) {
            str = "";
        }
        int minSizeMb = filter.minSizeMb;
        if (minSizeMb < 0) {
            minSizeMb = 0;
        }
        String fileType = "Undefined";
        // Types not listed here, such as extension or in-progress, keep "Undefined", so no type
        // parameter is added for them.
        switch (filter.fileType) {
            case TYPE_ALL:
                fileType = "Undefined";
                break;
            case TYPE_PICTURES:
                fileType = "Image";
                break;
            case TYPE_VIDEOS:
                fileType = "Video";
                break;
            case TYPE_MUSIC:
                fileType = "Music";
                break;
            case TYPE_DOCUMENTS:
                fileType = "Document";
                break;
        }
        String endpoint = "/search/files?query=" + str + "&pageNumber=" + pageNumber + "&sizeMinInMB=" + minSizeMb + "&pageSize=30";
        if (fileType != "Undefined") {
            endpoint = endpoint + "&type=" + fileType;
        }
        // A maximum of 0 or less means no upper bound and is left out of the path.
        if (filter.maxSizeMb > 0) {
            endpoint = endpoint + "&sizeMaxInMB=" + filter.maxSizeMb;
        }
        if (filter.extension != null && filter.extension.length() > 0) {
            endpoint = endpoint + "&extension=" + filter.extension;
        }
        // requestPath gets only the concrete path, with no route template.
        super.requestPath(endpoint, fromUser);
    }
}
