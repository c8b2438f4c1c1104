/*
 * A factory for the Apache HttpClient that each HttpClientServer request uses once and then
 * discards.
 */
package com.callatix.zhaopin.util;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;

public class HttpClientHelper {

	/**
	 * A new client on every call: callers shut its connection manager down after their request.
	 */
	public static HttpClient getHttpClient() {
		return new DefaultHttpClient();
	}
}
