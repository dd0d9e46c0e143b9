/*
 * Sends every request through BaseHttpClient after adding the User-Agent header from HttpHeaders.
 */
package app.ui;

import java.util.Map;

import org.apache.http.HttpResponse;

public final class HeaderedHttpClient extends BaseHttpClient {

	private ImageCacheManager cacheManager;

	HeaderedHttpClient(ImageCacheManager cacheManager) {
		this.cacheManager = cacheManager;
	}

	@Override
	public final HttpResponse sendRequest(BaseRequest<?> request, Map<String, String> additionalHeaders) {
		// This writes into the caller's map, so it must accept put, and it replaces any User-Agent
		// already there.
		additionalHeaders.put("User-Agent", HttpHeaders.getUserAgent());
		return super.sendRequest(request, additionalHeaders);
	}

}
