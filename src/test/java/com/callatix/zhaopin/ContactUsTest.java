/*
 * Checks the contact form. Each invalid field is refused with its own toast and nothing reaches
 * the server. A valid form sent after picking a question type is stored with that type's code.
 * fill and submit let each step change one field and read only the toast that step produced.
 */
package com.callatix.zhaopin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.callatix.zhaopin.controller.dict.DictQuestionType;
import com.callatix.zhaopin.controller.question.ContactUsActivity;
import com.callatix.zhaopin.view.ContactItemsView;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ContactUsTest extends AppTest {

	/**
	 * Sets a fixed name and question text plus the three fields under test, so each call can make
	 * exactly one of them invalid.
	 */
	private static void fill(ContactUsActivity form, String idCard, String email, String phone) {
		((EditText) form.findViewById(R.id.docnum_edit)).setText("张三");
		((EditText) form.findViewById(R.id.docnum_number_edit)).setText(idCard);
		((EditText) form.findViewById(R.id.contact_email_edit)).setText(email);
		((EditText) form.findViewById(R.id.contact_phone_edit)).setText(phone);
		((EditText) form.findViewById(R.id.direct_edit)).setText("如何投递简历？");
	}

	private static String submit(ContactUsActivity form) {
		// Resetting first makes the result null when the click shows no toast, instead of
		// returning a toast left from an earlier step.
		ShadowToast.reset();
		form.findViewById(R.id.id_btn_commit).performClick();
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void badFieldsStopTheFormAndAGoodOneIsStoredWithItsQuestionType() {
		ContactUsActivity form = start(ContactUsActivity.class, new Intent());
		fill(form, "110105199003071230", "zs@example.com", "13800138000");
		// Fields are checked in the order ID number, email, phone; each fill keeps the other
		// fields valid, so only one message can appear.
		assertEquals("证件号码不合法！", submit(form));
		fill(form, ID_CARD, "zs@example", "13800138000");
		assertEquals("邮箱不合法！", submit(form));
		fill(form, ID_CARD, "zs@example.com", "12345");
		assertEquals("联系电话不合法！", submit(form));
		assertTrue(server.contacts.isEmpty());

		form.findViewById(R.id.id_rules).performClick();
		DictQuestionType types = next(form, DictQuestionType.class);
		types.findViewById(R.id.id_tv_passpart).performClick();
		// Tapping a question type returns a new form that still carries the typed fields,
		// including the rejected phone.
		ContactUsActivity back = next(types, ContactUsActivity.class);
		assertEquals("招聘制度政策咨询", ((ContactItemsView) back.findViewById(R.id.id_rules)).getTexts());
		assertEquals("12345", ((EditText) back.findViewById(R.id.contact_phone_edit)).getText().toString());
		((EditText) back.findViewById(R.id.contact_phone_edit)).setText("010-62345678");
		submit(back);
		// The success toast comes after the server reply, so it is waited for rather than read
		// from submit.
		waitFor("stored", () -> "提交成功！".equals(ShadowToast.getTextOfLatestToast()));
		Map<String, String> stored = server.contacts.get(0);
		assertEquals("2", stored.get("questionType"));
		assertEquals("张三|" + ID_CARD + "|010-62345678|如何投递简历？", stored.get("username") + "|" + stored.get("accountNumber")
				+ "|" + stored.get("telphoneNumber") + "|" + stored.get("describle"));
	}
}
