/*
 * Wraps one URL, optional headers and optional form params; each public method builds a GET or
 * POST and hands it to a new RequestTask. The task adds the headers, runs the request on a
 * background thread, parses a 200 answer as JSON and shuts its client down. For getDatas it then
 * saves a successful answer in ACache under the URL or, on any failure, falls back to the saved
 * copy. onPostExecute passes the result to the callback on the main thread.
 */
package com.callatix.zhaopin.util;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * Runs one request off the main thread and hands the answer, parsed as a JSONObject, to a
 * DataCallBack on the main thread (null when the request or the parsing failed).
 */
public class HttpClientServer {

	/** How long a content page stays in the cache: one day. */
	private static final int CACHE_SECONDS = 24 * 60 * 60;

	private final String url;
	private final Context mContext;
	private final Map<String, String> headers;
	private final List<NameValuePair> params;

	public HttpClientServer(String url, Context mContext, Map<String, String> headers) {
		// Leaves params null; only postRequest reads them, so a POST needs the four-argument
		// constructor.
		this(url, mContext, headers, null);
	}

	public HttpClientServer(String url, Context mContext, Map<String, String> headers,
			List<NameValuePair> params) {
		this.url = url;
		this.mContext = mContext;
		this.headers = headers;
		this.params = params;
	}

	/**
	 * A GET whose answer is the result of an action (login, applying, revoking): never cached.
	 */
	public void getData(DataCallBack callBack) {
		new RequestTask(callBack, false).execute(new HttpGet(url));
	}

	/**
	 * A GET of a page's content: the last answer is kept, and shown when the server cannot be
	 * reached.
	 */
	public void getDatas(DataCallBack callBack) {
		new RequestTask(callBack, true).execute(new HttpGet(url));
	}

	/**
	 * A POST of the params as a UTF-8 form.
	 */
	public void postRequest(DataCallBack callBack) {
		HttpPost post = new HttpPost(url);
		try {
			// If the entity cannot be built, the exception is only printed and the POST is still
			// sent, without a body.
			post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		new RequestTask(callBack, false).execute(post);
	}

	private class RequestTask extends AsyncTask<HttpUriRequest, Void, JSONObject> {
		private final DataCallBack callBack;
		private final boolean cached;

		RequestTask(DataCallBack callBack, boolean cached) {
			this.callBack = callBack;
			this.cached = cached;
		}

		@Override
		protected JSONObject doInBackground(HttpUriRequest... requests) {
			JSONObject result = null;
			HttpClient client = HttpClientHelper.getHttpClient();
			try {
				if (headers != null) {
					for (Map.Entry<String, String> header : headers.entrySet()) {
						requests[0].addHeader(header.getKey(), header.getValue());
					}
				}
				HttpResponse resp = client.execute(requests[0]);
				// Any other status leaves result null, the same as a network error, so for
				// getDatas it also falls back to the cache.
				if (resp.getStatusLine().getStatusCode() == 200) {
					result = new JSONObject(EntityUtils.toString(resp.getEntity(), "UTF-8"));
				}
			} catch (Exception e) {
				Log.e("HttpClientServer", url, e);
			} finally {
				// Runs whether or not execute threw, closing the connections of the single-use
				// client.
				client.getConnectionManager().shutdown();
			}
			if (cached) {
				ACache cache = ACache.get(mContext);
				if (result != null) {
					// Keyed by the full URL, so each page and each set of query parameters gets
					// its own entry, kept for 86400 seconds.
					cache.put(url, result, CACHE_SECONDS);
				} else {
					// Still null when nothing unexpired is cached, and the callback then receives
					// null.
					result = cache.getAsJSONObject(url);
				}
			}
			return result;
		}

		@Override
		protected void onPostExecute(JSONObject result) {
			callBack.callback(result);
		}
	}
}
