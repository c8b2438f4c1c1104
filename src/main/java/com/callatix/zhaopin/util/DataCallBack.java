/*
 * Delivers each HttpClientServer answer; it is called from the request task's onPostExecute.
 */
package com.callatix.zhaopin.util;

import org.json.JSONObject;

/**
 * Receives a server answer on the main thread; jsonObject is null when the request failed.
 */
public interface DataCallBack {
	void callback(JSONObject jsonObject);
}
