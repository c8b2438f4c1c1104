/*
 * Static validators for ID numbers, e-mail addresses and phone numbers. Each returns false for
 * null and trims its input before checking, and the ID check also runs the birth date through a
 * strict Calendar.
 */
package com.callatix.zhaopin.util;

import java.util.Calendar;
import java.util.regex.Pattern;

/**
 * Checks of the contact form's fields.
 */
public class EditUtil {

	private static final int[] WEIGHTS = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
	private static final String CHECK_CODES = "10X98765432";
	private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
	/** A mobile number, or a fixed-line number with an optional area code. */
	private static final Pattern PHONE = Pattern.compile("^(1[3-9]\\d{9}|(0\\d{2,3}-?)?[2-9]\\d{6,7})$");

	/**
	 * A resident ID number: 18 characters whose last is the ISO 7064 check character, or the old
	 * 15-digit form; the birth date inside must be a real, past date.
	 */
	public static boolean IDCardValidate(String idCard) {
		if (idCard == null) {
			return false;
		}
		String id = idCard.trim().toUpperCase();
		// The 15-digit form carries a two-digit year at positions 6 to 11, read as 19yy, and has
		// no check character.
		if (id.matches("\\d{15}")) {
			return isRealDate("19" + id.substring(6, 12));
		}
		if (!id.matches("\\d{17}[\\dX]") || !isRealDate(id.substring(6, 14))) {
			return false;
		}
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			// Worked example: AppTest's ID_CARD gives a weighted sum of 190; 190 % 11 = 3, and
			// CHECK_CODES.charAt(3) is '9', which is its last character.
			sum += (id.charAt(i) - '0') * WEIGHTS[i];
		}
		return CHECK_CODES.charAt(sum % 11) == id.charAt(17);
	}

	public static boolean isEmail(String email) {
		return email != null && EMAIL.matcher(email.trim()).matches();
	}

	public static boolean checkPhone(String phone) {
		return phone != null && PHONE.matcher(phone.trim()).matches();
	}

	/** yyyyMMdd names a day that exists and is not in the future. */
	private static boolean isRealDate(String yyyyMMdd) {
		Calendar date = Calendar.getInstance();
		// Non-lenient, so a day such as 19900230 is rejected instead of rolling over into March;
		// the error only surfaces in getTimeInMillis, which is why the try wraps that call. The
		// month is reduced by one because Calendar months start at 0.
		date.setLenient(false);
		date.clear();
		date.set(Integer.parseInt(yyyyMMdd.substring(0, 4)),
				Integer.parseInt(yyyyMMdd.substring(4, 6)) - 1,
				Integer.parseInt(yyyyMMdd.substring(6, 8)));
		try {
			return date.getTimeInMillis() <= System.currentTimeMillis();
		} catch (IllegalArgumentException e) {
			return false;
		}
	}
}
