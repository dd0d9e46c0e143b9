/*
 * Issues an authorized GET for one id's download path, returning the status.
 */
package app.ui;

public final class DownloadApi extends AuthorizedApiClient {
   public final int download(String id) {
      String path = "/download/:id".replace(":id", id);
      return super.executeGet(path);
   }
}
