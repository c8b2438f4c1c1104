/*
 * A file-backed key-value cache under the app's cache directory. write stores an 8-byte expiry
 * time in milliseconds followed by the value's UTF-8 bytes, in a file named after the key's hash.
 * read checks that time first, deletes an expired file and otherwise returns the remaining bytes,
 * which the getters turn back into objects. Every failure reads as null.
 */
package com.callatix.zhaopin.util;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A small file cache in the app's cache dir. Each entry is one file: the time it expires, then
 * its bytes. An entry past its time reads as absent.
 */
public class ACache {

	/**
	 * Used as the expiry of JSONArray entries; no clock reading is greater than it, so those
	 * entries never expire.
	 */
	private static final long NEVER = Long.MAX_VALUE;
	private final File dir;

	private ACache(File dir) {
		this.dir = dir;
	}

	public static ACache get(Context ctx) {
		return new ACache(new File(ctx.getCacheDir(), "ACache"));
	}

	public void put(String key, JSONArray value) {
		write(key, value.toString(), NEVER);
	}

	public void put(String key, JSONObject value, int saveTimeSeconds) {
		// The long literal makes the product a long: one day of 86400 seconds becomes 86,400,000
		// ms added to the current time.
		write(key, value.toString(), System.currentTimeMillis() + saveTimeSeconds * 1000L);
	}

	public JSONObject getAsJSONObject(String key) {
		byte[] data = read(key);
		try {
			return data == null ? null : new JSONObject(new String(data, "UTF-8"));
		} catch (JSONException | IOException e) {
			return null;
		}
	}

	/**
	 * The Serializable stored under key, or null when there is none.
	 */
	public Object getAsObject(String key) {
		byte[] data = read(key);
		if (data == null) {
			return null;
		}
		try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data))) {
			return in.readObject();
		} catch (IOException | ClassNotFoundException e) {
			return null;
		}
	}

	private File file(String key) {
		// The file name is the decimal hash of the key, so the key itself need not be a legal file
		// name.
		return new File(dir, String.valueOf(key.hashCode()));
	}

	private void write(String key, String value, long deadline) {
		// Creates the ACache directory on the first write; get() itself touches no files.
		dir.mkdirs();
		try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file(key)))) {
			out.writeLong(deadline);
			out.write(value.getBytes("UTF-8"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private byte[] read(String key) {
		File file = file(key);
		if (!file.exists()) {
			return null;
		}
		try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
			// A file shorter than the 8-byte time makes readLong fail, and the catch then returns
			// null.
			if (in.readLong() < System.currentTimeMillis()) {
				file.delete();
				return null;
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		} catch (IOException e) {
			return null;
		}
	}
}
