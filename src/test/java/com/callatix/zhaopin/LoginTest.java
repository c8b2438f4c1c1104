/*
 * Checks the login screen from empty fields to a stored member. Field checks run before any
 * request, and a wrong password keeps the screen open. A correct login finishes the screen, stores
 * the member and resume ids in the config preferences, sends an edit broadcast to the app's
 * package and replaces the home avatar. type fills both fields and presses login, and config reads
 * the same preferences the screen writes.
 */
package com.callatix.zhaopin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.widget.EditText;
import android.widget.ImageView;

import com.callatix.zhaopin.controller.common.MainActivity;
import com.callatix.zhaopin.controller.user.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTest {

	private static void type(LoginActivity login, String idCard, String password) {
		((EditText) login.findViewById(R.id.docnum_edit)).setText(idCard);
		((EditText) login.findViewById(R.id.pass_edit)).setText(password);
		login.findViewById(R.id.id_btn_login).performClick();
	}

	private static SharedPreferences config() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE);
	}

	@Test
	public void loginChecksItsFieldsStoresTheMemberAndRemembersThem() {
		MainActivity main = start(MainActivity.class, new Intent());
		ImageView avatar = (ImageView) main.findViewById(R.id.title_photo_right);
		// Kept to show later that login replaced the avatar's drawable rather than leaving it
		// unset.
		Drawable placeholder = avatar.getDrawable();

		LoginActivity login = start(LoginActivity.class, new Intent());
		type(login, "", "");
		assertEquals("证件号不能为空", ShadowToast.getTextOfLatestToast());
		type(login, ID_CARD, "");
		assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
		type(login, ID_CARD, "wrong");
		// The refusal comes from the server, so it is waited for, and the screen must stay open.
		waitFor("refusal", () -> "证件号码或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(login.isFinishing());

		type(login, ID_CARD, PASSWORD);
		waitFor("login", login::isFinishing);
		// The server's request log must not contain the ID number as typed.
		assertFalse(server.requests.toString(), server.requests.toString().contains(ID_CARD));
		// Takes the last edit broadcast sent, which must be limited to this app's package.
		Intent told = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
				.filter(sent -> Intent.ACTION_EDIT.equals(sent.getAction())).reduce((first, second) -> second).get();
		assertEquals(RuntimeEnvironment.getApplication().getPackageName(), told.getPackage());
		assertEquals("m1", config().getString("memberId", ""));
		assertEquals("r1", config().getString("resumeid", ""));
		waitFor("avatar", () -> avatar.getDrawable() != placeholder && avatar.getDrawable() != null);

		// A second login screen shows the remembered ID number and password.
		LoginActivity again = start(LoginActivity.class, new Intent());
		assertEquals(ID_CARD, ((EditText) again.findViewById(R.id.docnum_edit)).getText().toString());
		assertEquals(PASSWORD, ((EditText) again.findViewById(R.id.pass_edit)).getText().toString());
	}
}
