/*
 * Covers the main screen's tabs. Each tab loads its list from the server and sets its title, while
 * the home tab hides the title and shows the search form. Recreation, no network, a stopped
 * server, an edit broadcast without extras and the back key are each checked. tab and assertShows
 * open a tab and compare its title and first row against a prefix.
 */
package com.callatix.zhaopin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.callatix.zhaopin.controller.common.MainActivity;
import com.callatix.zhaopin.controller.user.GrzxActivity;
import com.callatix.zhaopin.model.Companylistbean;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import recruitserver.RecruitServer;

public class MainScreenTest extends AppTest {

	/**
	 * Waits until the tab's list exists and has a row, then returns the title and the first row's
	 * text joined by '|'.
	 */
	private static String tab(MainActivity main, int tab, int list) {
		main.findViewById(tab).performClick();
		waitFor("tab list", () -> main.findViewById(list) != null && count(main.findViewById(list)) > 0);
		return ((TextView) main.findViewById(R.id.titlebar_center_tv)).getText() + "|" + texts(row(main.findViewById(list), 0));
	}

	private static void assertShows(MainActivity main, int tab, int list, String expected) {
		String shown = tab(main, tab, list);
		// Compares by prefix so the row's later lines need not be listed; the full text is the
		// failure message.
		assertTrue(shown, shown.startsWith(expected));
	}

	@Test
	public void eachTabShowsItsTitleAndTheServersList() throws Exception {
		// A company kept in the cache takes no row's place.
		Companylistbean kept = new Companylistbean();
		kept.setName("缓存单位");
		// Writes a cache file under the app cache's ACache folder, named by the hash of "company",
		// holding a long followed by the serialised bean.
		File cache = new File(RuntimeEnvironment.getApplication().getCacheDir(), "ACache");
		cache.mkdirs();
		try (DataOutputStream out = new DataOutputStream(new FileOutputStream(new File(cache, String.valueOf("company".hashCode()))))) {
			out.writeLong(Long.MAX_VALUE);
			new ObjectOutputStream(out).writeObject(kept);
		}
		MainActivity main = start(MainActivity.class, new Intent());
		assertTrue(texts(main.findViewById(R.id.content_fram)).contains("工作地点"));
		assertShows(main, R.id.notice_layout, R.id.pub_pullfresh, "通知公告|2027届校园招聘启动公告");
		assertShows(main, R.id.recruit_layout, R.id.recruit_lv, "招聘信息|北方炼化2027年招聘1");
		// The company tab's first row must still come from the server.
		assertShows(main, R.id.company_layout, R.id.company_lv, "单位介绍|炼化企业");
		assertShows(main, R.id.publicity_layout, R.id.pub_pullfresh, "公示|北方炼化有限公司");
		// Going back to the first tab hides the title and shows the search form again.
		main.findViewById(R.id.firstpage_layout).performClick();
		idle();
		assertEquals(View.GONE, main.findViewById(R.id.titlebar_center_tv).getVisibility());
		assertTrue(texts(main.findViewById(R.id.content_fram)).contains("工作地点"));
	}

	@Test
	public void anEditBroadcastWithoutExtrasChangesNothing() {
		MainActivity main = start(MainActivity.class, new Intent());
		GrzxActivity grzx = start(GrzxActivity.class, new Intent());
		// An edit broadcast with no extras leaves the Grzx screen logged out.
		main.sendBroadcast(new Intent(Intent.ACTION_EDIT));
		idle();
		assertEquals(View.VISIBLE, grzx.findViewById(R.id.grzx_rela).getVisibility());
	}

	/** The list's first load comes back after the screen was recreated, to the old tab. */
	@Test
	public void aRecreatedScreenShowsItsTabAgain() {
		// recreate replaces the activity held by the controller, so screen.get() is read again
		// after each one.
		ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
		screen.get().findViewById(R.id.notice_layout).performClick();
		idle();
		screen.recreate();
		idle();
		MainActivity main = screen.get();
		waitFor("notices", () -> count(main.findViewById(R.id.pub_pullfresh)) == 10);
		assertEquals("通知公告", ((TextView) main.findViewById(R.id.titlebar_center_tv)).getText().toString());

		// Offline too: the tab, its title and the saved position agree.
		ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, two recreations in a row must still bring back the notice list
		// and its title.
		shadowOf(cm).setActiveNetworkInfo(null);
		screen.recreate();
		screen.recreate();
		idle();
		assertTrue(screen.get().findViewById(R.id.pub_pullfresh) != null);
		assertEquals("通知公告", texts(screen.get().findViewById(R.id.titlebar_center_tv)).trim());
	}

	@Test
	public void theCompanyListSaysWhenItCannotLoad() throws Exception {
		MainActivity main = start(MainActivity.class, new Intent());
		// Stopping the server before the tab is clicked makes the company list fail with the
		// failure toast; a new server is then started and stored in the shared field.
		server.stop();
		main.findViewById(R.id.company_layout).performClick();
		waitFor("failure", () -> "加载失败！".equals(ShadowToast.getTextOfLatestToast()));
		server = RecruitServer.start();
	}

	@Test
	public void withoutNetworkATabStaysPut() {
		MainActivity main = start(MainActivity.class, new Intent());
		ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Without a network the tab click only shows the no-network toast, leaving the title
		// hidden and the home form in place.
		shadowOf(cm).setActiveNetworkInfo(null);
		main.findViewById(R.id.notice_layout).performClick();
		assertEquals("网络未连接!", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, main.findViewById(R.id.titlebar_center_tv).getVisibility());
		assertTrue(texts(main.findViewById(R.id.content_fram)).contains("工作地点"));
	}

	@Test
	public void backAsksBeforeLeaving() {
		MainActivity main = start(MainActivity.class, new Intent());
		// The back key is consumed and opens a confirm dialog, and the screen finishes only after
		// the dialog's positive button is clicked.
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("确认退出吗？", shadowOf(dialog).getMessage().toString());
		assertFalse(main.isFinishing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(main.isFinishing());
	}
}
