/*
 * The base for Robolectric tests of the app. @Before starts a RecruitServer and @After stops it,
 * so each test gets its own server. The helpers start activities, read what they show, and wait
 * for the app's background requests by repeatedly idling the main looper, where the answers are
 * delivered. pagingKeepsTheRows is a shared scenario that a subclass runs for any pull-to-refresh
 * list by passing how to open the list and how to reach the server's rows.
 */
package com.callatix.zhaopin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.callatix.zhaopin.controller.common.MainActivity;
import com.callatix.zhaopin.controller.user.LoginActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import recruitserver.RecruitServer;

/**
 * Runs each test against a fresh server stand-in, waiting for the app's background requests.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	/**
	 * Has a valid check character, so EditUtil.IDCardValidate accepts it.
	 */
	protected static final String ID_CARD = "110105199003071239";
	protected static final String PASSWORD = "zp2026";
	protected RecruitServer server;

	@Before
	public void startServer() throws Exception {
		server = RecruitServer.start();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Runs the main looper until the condition holds, as the app's requests come back. */
	protected static void waitFor(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			// Idling runs every task queued on the main thread, including the onPostExecute of
			// requests that have finished, before the condition is checked.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what);
			}
			try {
				// The request itself runs on a real background thread, so the loop sleeps briefly
				// and tries again, for up to 15 seconds.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** The page the app loaded into a WebView, once its request has come back. */
	protected static String loaded(WebView web) {
		waitFor("page", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
		return shadowOf(web).getLastLoadDataWithBaseURL().data;
	}

	/** All the text a view tree shows (lists aside), one TextView a line. */
	protected static String texts(View view) {
		StringBuilder out = new StringBuilder();
		// An invisible or gone view contributes nothing, and neither do its children.
		if (view.getVisibility() != View.VISIBLE) {
			return "";
		}
		if (view instanceof TextView) {
			out.append(((TextView) view).getText()).append('\n');
		}
		// List rows are left out, so a screen's text does not depend on what its lists hold.
		if (view instanceof ViewGroup && !(view instanceof ListView)) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				out.append(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return out.toString();
	}

	/** The list a view shows: the view itself, or the list inside a pull-to-refresh view. */
	protected static ListView list(View view) {
		return view instanceof PullToRefreshListView ? ((PullToRefreshListView) view).getRefreshableView() : (ListView) view;
	}

	/** The number of rows a list view shows, its pull-to-refresh header and footer aside. */
	protected static int count(View view) {
		ListView list = list(view);
		// A list with no adapter yet counts as having no rows.
		return list.getAdapter() == null ? 0 : list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The row views a list shows, built by its adapter. */
	protected static View row(View view, int position) {
		ListView list = list(view);
		// A null convertView makes the adapter build a new, unattached row; the header count is
		// added because the list's adapter positions include its headers.
		return list.getAdapter().getView(position + list.getHeaderViewsCount(), null, list);
	}

	/** A row as the list lays it out on screen, attached to the window. */
	protected static View shown(View view, int position) {
		ListView list = list(view);
		// A fixed 480 by 8000 layout makes the list create views for all the rows that fit, so the
		// child for the position exists; the first visible position is subtracted because children
		// are numbered from the first one shown.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 8000);
		return list.getChildAt(position + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
	}

	/** The popup window the app opened last. */
	protected static View popup() {
		// Idles first so that a popup posted to the main thread has already been shown.
		idle();
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
	}

	protected static <T extends Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Starts the activity that a previous one asked for. */
	protected static <T extends Activity> T next(Activity from, Class<T> type) {
		// Takes the intent off the queue, so each started activity is checked only once.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertTrue("expected " + type.getSimpleName() + " but got " + intent,
				intent != null && type.getName().equals(intent.getComponent().getClassName()));
		return start(type, intent);
	}

	/** A pull on the list in one direction, which its mode must allow, as the user's drag ends. */
	@SuppressWarnings("unchecked")
	protected static void pull(PullToRefreshListView view, boolean up) throws Exception {
		PullToRefreshBase.Mode mode = view.getMode();
		// A pull-up needs a mode that shows the footer loading layout, and a pull-down needs one
		// that shows the header loading layout.
		assertTrue("pull not allowed in " + mode, up ? mode.showFooterLoadingLayout() : mode.showHeaderLoadingLayout());
		// Calls the list's refresh listener directly through its private field, skipping the touch
		// handling.
		Field field = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
		field.setAccessible(true);
		PullToRefreshBase.OnRefreshListener2<ListView> listener = (PullToRefreshBase.OnRefreshListener2<ListView>) field.get(view);
		if (up) {
			listener.onPullUpToRefresh(view);
		} else {
			listener.onPullDownToRefresh(view);
		}
	}

	/** Opens a tab of the main screen and hands on its list. */
	protected static Supplier<PullToRefreshListView> tabList(int tab, int list) {
		// Each call starts a new MainActivity, so every get() gives a fresh screen.
		return () -> {
			MainActivity main = start(MainActivity.class, new Intent());
			main.findViewById(tab).performClick();
			idle();
			return (PullToRefreshListView) main.findViewById(list);
		};
	}

	/** Waits, without running the main looper, until the server has been asked for part. */
	protected void served(String part) throws InterruptedException {
		long end = System.currentTimeMillis() + 15000;
		// Does not idle the main looper, so the answer has not yet reached the app when this
		// returns; the 300 ms sleep gives the background request time to finish first.
		while (server.requests.stream().noneMatch(r -> r.contains(part))) {
			assertTrue("not asked for " + part, System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
		Thread.sleep(300);
	}

	/**
	 * The paging rules of a list of the server's rows (total of them, 11 or 12): a failed first
	 * load leaves pull-down only; a short page turns pull-up off and a full one back on; a failed
	 * pull keeps the rows and their page and says so; rows change only on the main thread; an
	 * empty page keeps the rows shown.
	 */
	protected void pagingKeepsTheRows(Supplier<PullToRefreshListView> open, Supplier<JsonArray> rows, int total) throws Exception {
		JsonPrimitive broken = new JsonPrimitive("broken");
		// Puts a bare string among the rows; the first load is expected to fail on it.
		rows.get().add(broken);
		ShadowToast.reset();
		PullToRefreshListView list = open.get();
		waitFor("failed first load", () -> "加载失败！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, list.getMode());
		rows.get().remove(broken);
		List<JsonElement> cut = new ArrayList<>();
		// Keeps 9 rows: a total of 11 cuts 2 and a total of 12 cuts 3, which gives a short first
		// page.
		while (total - cut.size() > 9) {
			cut.add(rows.get().remove(rows.get().size() - 1));
		}
		pull(list, false);
		waitFor("short page", () -> count(list) == 9);
		assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, list.getMode());
		// Restoring the cut rows makes the first page a full 10.
		cut.forEach(rows.get()::add);
		pull(list, false);
		waitFor("full page", () -> count(list) == 10);
		assertEquals(PullToRefreshBase.Mode.BOTH, list.getMode());

		server.stop();
		ShadowToast.reset();
		pull(list, true);
		waitFor("failed pull-up", () -> "加载失败！".equals(ShadowToast.getTextOfLatestToast()));
		server = RecruitServer.start();
		// Two full pages: a failed pull-down after them must not ask for page 2 again.
		for (int extra = total; extra < 20; extra++) {
			// rows.get() is called at each step rather than kept, so these copies of row 0 go to
			// the server just started and bring it from total to 20 rows.
			rows.get().add(rows.get().get(0));
		}
		pull(list, true);
		served("pageNo=2");
		ListView rowsShown = list(list);
		// Checked before any idling: the answer has arrived but must not show until the main
		// thread runs.
		assertEquals("rows change on the main thread", 10,
				rowsShown.getAdapter().getCount() - rowsShown.getHeaderViewsCount() - rowsShown.getFooterViewsCount());
		waitFor("page 2", () -> count(list) == 20);

		server.stop();
		ShadowToast.reset();
		pull(list, false);
		waitFor("failed pull-down", () -> "加载失败！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(20, count(list));
		server = RecruitServer.start();
		pull(list, true);
		// Asking for page 3 after the failed pull-down shows the page count kept its place; that
		// page is empty, so the 20 rows stay.
		served("pageNo=3");
		idle();
		assertEquals(20, count(list));
		// Trims the new server's rows to 10, one full page, so the next request for page 2 comes
		// back empty.
		for (int extra = 10; extra < total; extra++) {
			rows.get().remove(rows.get().size() - 1);
		}
		pull(list, false);
		waitFor("ten rows", () -> count(list) == 10);
		pull(list, true);
		served("pageNo=2");
		idle();
		// An empty page must leave the list shown with its 10 rows.
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals(10, count(list));
	}

	/** Logs in through LoginActivity, as the user does. */
	protected static void login() {
		LoginActivity login = start(LoginActivity.class, new Intent());
		((EditText) login.findViewById(R.id.docnum_edit)).setText(ID_CARD);
		((EditText) login.findViewById(R.id.pass_edit)).setText(PASSWORD);
		login.findViewById(R.id.id_btn_login).performClick();
		// LoginActivity finishes itself after a successful login, and that is the signal this
		// waits for.
		waitFor("login", login::isFinishing);
	}
}
