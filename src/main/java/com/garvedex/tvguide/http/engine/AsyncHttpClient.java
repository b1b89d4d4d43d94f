/*
 * Gives each request of the library client a child HttpContext of its own, whose parent is the
 * shared context. Lookups the request makes fall through to the parent, while attributes it sets
 * stay in the child and are dropped with it.
 */
package com.garvedex.tvguide.http.engine;

// The app's subclass of android-async-http 1.4.4's AsyncHttpClient (com.loopj.android.http): it gives each request its own HttpContext.
public class AsyncHttpClient extends com.loopj.android.http.AsyncHttpClient {
	// 1.4.4 runs every request in one shared HttpContext, where HttpClient keeps the request's own
	// connection: concurrent requests overwrite it and one can fail ("Connection has been shut
	// down"), its answer lost. Each request gets its own context; cookies still come from the parent.
	@Override
	protected com.loopj.android.http.RequestHandle sendRequest(org.apache.http.impl.client.DefaultHttpClient client,
			org.apache.http.protocol.HttpContext httpContext, org.apache.http.client.methods.HttpUriRequest uriRequest,
			String contentType, com.loopj.android.http.ResponseHandlerInterface responseHandler, android.content.Context context) {
		// Only the context is swapped; client, request, content type, handler and Android context
		// go through unchanged.
		return super.sendRequest(client, new org.apache.http.protocol.BasicHttpContext(httpContext), uriRequest, contentType,
				responseHandler, context);
	}
}
