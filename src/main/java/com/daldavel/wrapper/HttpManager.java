package com.daldavel.wrapper;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Runs every request of the wrapper through one shared HTTP client.
 */
public class HttpManager {

	private static final DefaultHttpClient client = new DefaultHttpClient();

	/**
	 * Synchronized, so requests through the shared client run one at a time.
	 */
	public static synchronized HttpResponse execute(HttpUriRequest request) throws IOException {
		return client.execute(request);
	}
}
