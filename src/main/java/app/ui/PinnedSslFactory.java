/*
 * Creates HttpRequest objects for GET, POST, PUT or DELETE and, for https URLs when a pinning
 * provider is set, installs an SSL socket factory whose only trust manager is a
 * PinningTrustManager over the provider's key store. The factory is built lazily on the first such
 * request and the build is attempted once; a failed build is remembered as null until resetSsl
 * clears both fields, after which the next https request tries again.
 */
package app.ui;

import com.crashlytics.android.core.CrashlyticsPinningInfoProvider;

import java.util.Locale;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

public final class PinnedSslFactory {
   private SSLSocketFactory socketFactory;
   private boolean sslInitAttempted;
   private TrustConfig config;
   public CrashlyticsPinningInfoProvider pinningProvider;

   public final HttpRequest createRequest(int method, String url, Map<String, String> headers) {
      HttpRequest request;
      // The method number is shifted down by one to index ordinalMap, whose value picks the
      // request kind; any other value throws.
      switch(OrdinalMapping.ordinalMap[method - 1]) {
      case 1:
         request = HttpRequest.get(url, headers);
         break;
      case 2:
         request = HttpRequest.post(url, headers);
         break;
      case 3:
         request = HttpRequest.put(url);
         break;
      case 4:
         request = HttpRequest.delete(url);
         break;
      default:
         throw new IllegalArgumentException("Unsupported HTTP method!");
      }

      boolean isHttps;
      // Lowercased with a fixed locale so the prefix test does not depend on the device's language
      // rules.
      if(url != null && url.toLowerCase(Locale.US).startsWith("https")) {
         isHttps = true;
      } else {
         isHttps = false;
      }

      // Plain http URLs, or no provider, leave the connection as HttpRequest set it up.
      if(isHttps && this.pinningProvider != null) {
         SSLSocketFactory sslSocketFactory = this.getSocketFactory();
         if(sslSocketFactory != null) {
            // The connection is opened here if needed so the factory is set on it before it
            // connects.
            if(request.connection == null) {
               request.connection = request.openConnection();
            }

            HttpsURLConnection httpsConnection = (HttpsURLConnection)request.connection;
            httpsConnection.setSSLSocketFactory(sslSocketFactory);
         }
      }

      return request;
   }

   public PinnedSslFactory() {
      this(new TrustConfig());
   }

   public PinnedSslFactory(TrustConfig config) {
      this.config = config;
   }

   public final synchronized void resetSsl() {
      this.sslInitAttempted = false;
      this.socketFactory = null;
   }

   private synchronized SSLSocketFactory getSocketFactory() {
      // The flag stops a failed build from being retried on every request.
      if(this.socketFactory == null && !this.sslInitAttempted) {
         this.socketFactory = this.createSocketFactory();
      }

      return this.socketFactory;
   }

   private synchronized SSLSocketFactory createSocketFactory() {
      this.sslInitAttempted = true;

      SSLSocketFactory factory;
      try {
         CrashlyticsPinningInfoProvider pinningInfo = this.pinningProvider;
         SSLContext sslContext = SSLContext.getInstance("TLS");
         TrustedCertStore trustStore;
         trustStore = new TrustedCertStore(pinningInfo.getKeyStoreStream(), pinningInfo.getKeyStorePassword());
         PinningTrustManager pinningTrustManager = new PinningTrustManager(trustStore, pinningInfo);
         TrustManager[] trustManagers = new TrustManager[]{pinningTrustManager};
         // No key managers and default randomness; certificate checks go only through the pinning
         // manager.
         sslContext.init(null, trustManagers, null);
         factory = sslContext.getSocketFactory();

      } catch (Exception e) {
         // Any failure yields null, which getSocketFactory keeps returning until resetSsl.
         factory = null;
      }

      return factory;
   }
}
