/*
 * Opens the URL with the platform's default handler and casts to HttpURLConnection, so a non-HTTP
 * URL fails with ClassCastException.
 */
package app.ui;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

final class UrlConnectionOpener implements HttpRequest.ConnectionOpener {
   @Override
   public final HttpURLConnection open(URL url) throws IOException {
      return (HttpURLConnection)url.openConnection();
   }
}
