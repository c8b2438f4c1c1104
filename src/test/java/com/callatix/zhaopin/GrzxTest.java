/*
 * Covers the Grzx screen in both login states and the resume screen it opens. The first test
 * starts logged out, goes through the login screen, and leaves again by the exit button. Along the
 * way it checks which header block shows and where each menu item leads. The resume tests log in
 * first and read the single resume row from the server, either whole or after the server's members
 * lose their resume ids.
 */
package com.callatix.zhaopin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.callatix.zhaopin.controller.applicant.ApplicationRecordActivity;
import com.callatix.zhaopin.controller.collect.PositionCollectionActivity;
import com.callatix.zhaopin.controller.user.GrzxActivity;
import com.callatix.zhaopin.controller.user.LoginActivity;
import com.callatix.zhaopin.controller.user.MyResumeActivity;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class GrzxTest extends AppTest {

	@Test
	public void personalCentreAsksForLoginThenGreetsTheMemberUntilLogout() {
		GrzxActivity grzx = start(GrzxActivity.class, new Intent());
		assertEquals(View.VISIBLE, grzx.findViewById(R.id.grzx_rela).getVisibility());
		assertEquals(View.GONE, grzx.findViewById(R.id.login_rela).getVisibility());
		// Each menu item must refuse with the login toast while logged out; resetting before every
		// click keeps one item's toast from passing for the next.
		for (int item : new int[] { R.id.siv_my_show_name, R.id.siv_my_ji_lu, R.id.siv_job_favorite }) {
			ShadowToast.reset();
			grzx.findViewById(item).performClick();
			assertEquals("请先登录！", ShadowToast.getTextOfLatestToast());
		}

		grzx.findViewById(R.id.id_login_btn).performClick();
		LoginActivity login = next(grzx, LoginActivity.class);
		((EditText) login.findViewById(R.id.docnum_edit)).setText(ID_CARD);
		((EditText) login.findViewById(R.id.pass_edit)).setText(PASSWORD);
		login.findViewById(R.id.id_btn_login).performClick();
		// A successful login on the login screen reaches the open Grzx screen, which swaps the
		// logged-out block for the greeting block.
		waitFor("greeting", () -> grzx.findViewById(R.id.login_rela).getVisibility() == View.VISIBLE);
		assertEquals("张三 您好，欢迎登录！", ((TextView) grzx.findViewById(R.id.id_username_tv)).getText().toString());
		assertEquals(View.GONE, grzx.findViewById(R.id.grzx_rela).getVisibility());
		// Once logged in, the three items open the resume, application records and kept positions
		// screens.
		grzx.findViewById(R.id.siv_my_show_name).performClick();
		next(grzx, MyResumeActivity.class);
		grzx.findViewById(R.id.siv_my_ji_lu).performClick();
		next(grzx, ApplicationRecordActivity.class);
		grzx.findViewById(R.id.siv_job_favorite).performClick();
		next(grzx, PositionCollectionActivity.class);

		// Exiting returns to the logged-out block, and the items refuse again.
		grzx.findViewById(R.id.id_exit_tv).performClick();
		assertEquals(View.VISIBLE, grzx.findViewById(R.id.grzx_rela).getVisibility());
		ShadowToast.reset();
		grzx.findViewById(R.id.siv_my_show_name).performClick();
		assertTrue("请先登录！".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void myResumeShowsTheMembersResume() throws Exception {
		login();
		MyResumeActivity resume = start(MyResumeActivity.class, new Intent());
		View list = resume.findViewById(R.id.resume_lv);
		waitFor("resume", () -> count(list) == 1);
		String shown = texts(row(list, 0));
		// The row text begins with the name, a pinyin line, then gender and birth date separated
		// by " | ", and every section heading and sample value must appear somewhere in it.
		assertTrue(shown, shown.startsWith("张三\n姓名拼音  ZS\n女 | 1990-03-07 | "));
		for (String section : new String[] { "通讯地址", "手机：13800138000", "教育背景", "毕业院校：示例大学", "外语水平", "工作经验",
				"获奖信息", "家庭成员", "其他信息", "标题：自我评价" }) {
			assertTrue(section, shown.contains(section));
		}

		// A row bound again, recycled or not, shows its own sections once.
		ListView rows = list(list);
		// Two references to the same row view; binding position 0 into one of them as the reused
		// view must leave both with the same text as before.
		View recycled = row(list, 0);
		View last = row(list, 0);
		rows.getAdapter().getView(0, recycled, rows);
		assertEquals(shown, texts(recycled));
		assertEquals(shown, texts(last));

		// Writing the item throws if it cannot be serialised, which fails the test.
		new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(rows.getAdapter().getItem(0));
	}

	@Test
	public void myResumeSaysWhenTheServerFails() {
		login();
		// Removing resumeId from every member on the server makes the resume load fail, so the
		// screen shows the failure toast and no rows.
		server.array("members").forEach(member -> member.getAsJsonObject().remove("resumeId"));
		MyResumeActivity resume = start(MyResumeActivity.class, new Intent());
		waitFor("failure", () -> "加载失败！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, count(resume.findViewById(R.id.resume_lv)));
	}
}
