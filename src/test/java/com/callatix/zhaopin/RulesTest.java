/*
 * Checks the app's rule helpers: ID-number, email and phone validation, DES3 encoding of
 * passwords, and ACache expiry. The last test checks that a notice detail still shows after the
 * server has stopped. Most tests need no screen, but the last one starts NoticeDetailActivity
 * twice.
 */
package com.callatix.zhaopin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.webkit.WebView;

import com.callatix.zhaopin.controller.notice.NoticeDetailActivity;
import com.callatix.zhaopin.util.ACache;
import com.callatix.zhaopin.util.DES3;
import com.callatix.zhaopin.util.EditUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class RulesTest extends AppTest {

	@Test
	public void idNumbersNeedTheirCheckCharacterAndARealDate() {
		assertTrue(EditUtil.IDCardValidate(ID_CARD));
		// A lowercase x is accepted as the check character.
		assertTrue(EditUtil.IDCardValidate("15010219950612007x"));
		// The date in this number is valid, so its rejection rests on the final character.
		assertFalse(EditUtil.IDCardValidate("110105199003071230"));
		// February 30 is refused, and the next line refuses a birth year in the future.
		assertFalse(EditUtil.IDCardValidate("110105199002301231"));
		assertFalse(EditUtil.IDCardValidate("110105209903071230"));
		// The 15-character form has a two-digit year. Month 13 on the next line is refused.
		assertTrue(EditUtil.IDCardValidate("110105900307123"));
		assertFalse(EditUtil.IDCardValidate("110105901307123"));
		// A length of 17 fits neither form.
		assertFalse(EditUtil.IDCardValidate("11010519900307123"));
	}

	@Test
	public void emailsAndPhonesMustBeWellFormed() {
		assertTrue(EditUtil.isEmail("zs@mail.example.com"));
		assertFalse(EditUtil.isEmail("zs@example"));
		assertFalse(EditUtil.isEmail("zs example.com"));
		assertTrue(EditUtil.checkPhone("13800138000"));
		// Landlines are accepted either with a hyphenated area code or as 8 bare digits. A mobile
		// number needs 11 digits, and the prefix 128 is refused.
		assertTrue(EditUtil.checkPhone("0471-6543210"));
		assertTrue(EditUtil.checkPhone("62345678"));
		assertFalse(EditUtil.checkPhone("12800138000"));
		assertFalse(EditUtil.checkPhone("1380013800"));
	}

	@Test
	public void passwordsTravelEncryptedAndComeBack() throws Exception {
		String sent = DES3.encode(PASSWORD);
		assertNotEquals(PASSWORD, sent);
		// The encoded form uses the Base64 alphabet. The server's GET parsing keeps its '+' by
		// turning it into %2B before decoding.
		assertTrue(sent.matches("[A-Za-z0-9+/]+=*"));
		assertEquals(PASSWORD, DES3.decode(sent));
		// Non-ASCII text and the Base64 symbols themselves survive a round trip.
		assertEquals("口令+/=", DES3.decode(DES3.encode("口令+/=")));
	}

	@Test
	public void cachedEntriesExpire() throws Exception {
		ACache cache = ACache.get(RuntimeEnvironment.getApplication());
		// The last argument is the lifetime in seconds. The "short" entry lapses before the 1.1 s
		// sleep ends, and the "long" entry outlives it.
		cache.put("short", new JSONObject().put("a", 1), 1);
		cache.put("long", new JSONObject().put("b", 2), 60);
		assertEquals(1, cache.getAsJSONObject("short").getInt("a"));
		Thread.sleep(1100);
		assertNull(cache.getAsJSONObject("short"));
		assertEquals(2, cache.getAsJSONObject("long").getInt("b"));
		// A key that was never stored reads as null.
		assertNull(cache.getAsObject("company"));
	}

	/** Content pages (getDatas) keep their last answer for when the server can't be reached. */
	@Test
	public void aNoticeReadBeforeStillShowsWhenTheServerIsGone() {
		String[] pages = new String[2];
		for (int i = 0; i < 2; i++) {
			// The server is stopped before the second start, so the second page can only come from
			// what the first visit left behind.
			if (i == 1) {
				server.stop();
			}
			NoticeDetailActivity detail = start(NoticeDetailActivity.class, new Intent().putExtra("noticeid", "4"));
			pages[i] = loaded((WebView) detail.findViewById(R.id.noctice_webView));
		}
		assertEquals("<h3>宣讲会日程安排</h3><p>宣讲会日程安排的正文内容。</p>", pages[1]);
		assertEquals(pages[0], pages[1]);
	}
}
