/*
 * Sends one BaseRequest over HttpURLConnection and wraps the reply in an Apache HttpResponse
 * carrying status line, body stream and headers. The request supplies the URL, method index,
 * timeout, headers and body. The caller's extra headers are applied on top of these. A changed
 * final URL is recorded on the request as redirectPath. The body stream is left open inside the
 * entity, so whoever reads the response owns it.
 */
package app.ui;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

/**
 * HTTP stack on HttpURLConnection. An IOException is rethrown wrapped in a RuntimeException.
 */
public class BaseHttpClient {

    /**
     * Indexed by BaseRequest.method, so 0 to 3 map to GET, POST, PUT and DELETE.
     */
    private static final String[] METHODS = {"GET", "POST", "PUT", "DELETE"};

    public BaseHttpClient() {
    }

    public HttpResponse sendRequest(BaseRequest<?> request, Map<String, String> additionalHeaders) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
            // The same timeout bounds both connecting and reading.
            int timeoutMs = request.retryPolicy.getCurrentTimeout();
            connection.setConnectTimeout(timeoutMs);
            connection.setReadTimeout(timeoutMs);
            connection.setUseCaches(false);
            connection.setRequestMethod(METHODS[request.method]);
            for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            // Set after the request's own headers, so an extra header with the same name replaces
            // the request's value.
            for (Map.Entry<String, String> header : additionalHeaders.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            // POST and PUT carry the body
            if (request.method == 1 || request.method == 2) {
                byte[] body = request.getBody();
                if (body != null) {
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", request.getBodyContentType());
                    OutputStream out = connection.getOutputStream();
                    out.write(body);
                    out.close();
                }
            }

            int code = connection.getResponseCode();
            // HttpURLConnection gives -1 when the reply is not valid HTTP.
            if (code == -1) {
                throw new IOException("No response code from " + request.url);
            }
            // The connection's URL differs from the requested one only after a followed redirect.
            if (!connection.getURL().toString().equals(request.url)) {
                request.redirectPath = connection.getURL().toString();
            }
            BasicHttpResponse response = new BasicHttpResponse(new BasicStatusLine(new ProtocolVersion("HTTP", 1, 1), code, connection.getResponseMessage()));
            InputStream in;
            // getInputStream throws for error statuses such as 404, so the error stream is used to
            // keep the server's error body.
            try {
                in = connection.getInputStream();
            } catch (IOException e) {
                in = connection.getErrorStream();
            }
            if (in != null) {
                BasicHttpEntity entity = new BasicHttpEntity();
                entity.setContent(in);
                // getContentLength is -1 when the server sent no length.
                entity.setContentLength(connection.getContentLength());
                response.setEntity(entity);
            }
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                // The status line appears under a null key and is skipped.
                if (header.getKey() != null) {
                    // Only the first value of a repeated header is kept.
                    response.addHeader(header.getKey(), header.getValue().get(0));
                }
            }
            return response;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
