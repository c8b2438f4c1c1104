/*
 * A symmetric encrypt and decrypt pair for strings. Both directions build a triple-DES CBC cipher
 * with PKCS5 padding from the same fixed key and IV, so decode reverses encode. The ciphertext is
 * carried as one-line Base64 (NO_WRAP), and every failure reaches the caller as an exception.
 */
package com.callatix.zhaopin.util;

import android.util.Base64;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * Triple DES of the login protocol: the password travels and is stored as Base64 of its
 * encryption.
 */
public class DES3 {

	private static final String SECRET_KEY = "callatix-zhaopin-login3des";
	private static final String IV = "01234567";
	private static final String ENCODING = "UTF-8";

	public static String encode(String plainText) throws Exception {
		byte[] data = cipher(Cipher.ENCRYPT_MODE).doFinal(plainText.getBytes(ENCODING));
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}

	public static String decode(String encryptText) throws Exception {
		byte[] data = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(encryptText, Base64.NO_WRAP));
		return new String(data, ENCODING);
	}

	private static Cipher cipher(int mode) throws Exception {
		// DESedeKeySpec takes the first 24 bytes of the key bytes and throws if there are fewer.
		Key key = SecretKeyFactory.getInstance("desede")
				.generateSecret(new DESedeKeySpec(SECRET_KEY.getBytes(ENCODING)));
		Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
		cipher.init(mode, key, new IvParameterSpec(IV.getBytes(ENCODING)));
		return cipher;
	}
}
