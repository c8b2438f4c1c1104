/*
 * Stand-in for the share SDK's ShareSDK entry point, which can't be had here. No share service
 * is rebuilt: there is nothing to start or stop, and OnekeyShare hands sharing to Android's own
 * share sheet.
 */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

	/**
	 * Empty; the real call initializes ShareSDK.
	 */
	public static void initSDK(Context context) {
	}

	public static void stopSDK(Context context) {
	}
}
