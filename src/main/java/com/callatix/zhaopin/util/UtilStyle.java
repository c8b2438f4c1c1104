/*
 * Parses HTML from the server with Html.fromHtml, once into plain text and once into a styled
 * CharSequence.
 */
package com.callatix.zhaopin.util;

import android.text.Html;

/**
 * Titles come from the server as HTML fragments.
 */
public class UtilStyle {

	/**
	 * The title as plain text, markup removed and entities decoded.
	 */
	public static String getString(String html) {
		// Trimmed because block tags such as p leave line breaks at the ends.
		return Html.fromHtml(html).toString().trim();
	}

	/**
	 * The title as styled text, keeping its markup (colour, bold) for display.
	 */
	public static CharSequence getText(String html) {
		return Html.fromHtml(html);
	}
}
