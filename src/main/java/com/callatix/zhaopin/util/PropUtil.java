/*
 * getProp loads the whole properties file afresh on every call and returns the value for the key,
 * or null when the key is absent or loading failed with an IOException.
 */
package com.callatix.zhaopin.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads config.properties from the class path, so it works before any Context exists.
 */
public class PropUtil {

	private static final String FILE_NAME = "/config.properties";

	public static String getProp(String key) {
		Properties props = new Properties();
		try (InputStream in = PropUtil.class.getResourceAsStream(FILE_NAME)) {
			props.load(in);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return props.getProperty(key);
	}
}
