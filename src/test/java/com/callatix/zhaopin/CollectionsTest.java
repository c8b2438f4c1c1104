/*
 * Exercises the kept-positions screens. One list sends a resume to a kept position or deletes it.
 * The other is a swipe list whose rows are deleted by a swipe button or through a popup. Both read
 * the logged-in member's collections from the server and reload after a pull, so each check
 * compares what the list shows with what the server kept.
 */
package com.callatix.zhaopin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.callatix.zhaopin.controller.collect.CollectionActivity;
import com.callatix.zhaopin.controller.collect.PositionCollectionActivity;
import com.callatix.zhaopin.other.swipefresh.SwipeLayout;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CollectionsTest extends AppTest {

	/**
	 * Joins every row's collection text, each followed by ';', so that one title can be cut out of
	 * the string by replacing it together with its ';'.
	 */
	private static String titles(View list) {
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < count(list); i++) {
			out.append(((TextView) row(list, i).findViewById(R.id.collection_content)).getText()).append(';');
		}
		return out.toString();
	}

	/**
	 * Sends one down event, then a move every 20 pixels leftward from "from" to "to", then one up
	 * event at "to", all with the same time stamp and at y 10. From 400 to 100 the moves fall at
	 * 400, 380 and on down to 100, which is sixteen moves. If "from" is less than "to", only the
	 * down and up events are sent.
	 */
	private static void drag(View view, float from, float to) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, 10, 0));
		for (float x = from; x >= to; x -= 20) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, 10, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, to, 10, 0));
	}

	@Test
	public void keptPositionsTakeTheResumeAndAreDeleted() throws Exception {
		login();
		CollectionActivity kept = start(CollectionActivity.class, new Intent());
		PullToRefreshListView list = (PullToRefreshListView) kept.findViewById(R.id.application_pullrefresh);
		waitFor("kept positions", () -> count(list) == 10);
		View row = shown(list, 2);
		assertEquals("华东石化2027年招聘4", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
		// Clicking the item area expands the row before paging; pulling up then adds the eleventh
		// row.
		row.findViewById(R.id.item_main).performClick();
		pull(list, true);
		waitFor("page 2", () -> count(list) == 11);

		// On this list the company button sends the resume to row 2's position and the revoke
		// button deletes the kept position; the server must then hold an application for p4.
		shown(list, 2).findViewById(R.id.application_btn_company).performClick();
		waitFor("sent", () -> "投递成功！".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(server.applications("m1").stream().anyMatch(a -> a.get("postId").getAsString().equals("p4")));

		shown(list, 2).findViewById(R.id.application_btn_revoke).performClick();
		waitFor("deleted", () -> "删除成功！".equals(ShadowToast.getTextOfLatestToast()));
		// After the delete the list reloads to one page of ten rows, and row 2 no longer ends in
		// the deleted title.
		waitFor("reloaded", () -> count(list) == 10 && !((TextView) shown(list, 2).findViewById(R.id.tv_content)).getText().toString().endsWith("招聘4"));
	}

	@Test
	public void keptPositionsKeepTheirRowsAndPage() throws Exception {
		login();
		pagingKeepsTheRows(() -> (PullToRefreshListView) start(CollectionActivity.class, new Intent()).findViewById(R.id.application_pullrefresh),
				() -> server.array("collections"), 11);
	}

	@Test
	public void theSwipedRowAndThePopupsRowAreDeleted() throws Exception {
		login();
		PositionCollectionActivity kept = start(PositionCollectionActivity.class, new Intent());
		PullToRefreshListView list = (PullToRefreshListView) kept.findViewById(R.id.collection_pullrefresh);
		waitFor("kept positions", () -> count(list) == 10);
		// Dates are shown as year-month-day.
		assertEquals("2026-11-02", ((TextView) row(list, 1).findViewById(R.id.collection_date)).getText().toString());
		String before = titles(list);

		SwipeLayout swiped = (SwipeLayout) shown(list, 1);
		// A 300-pixel leftward drag opens the swipe row, and its delete button then removes the
		// row from the list at once.
		drag(swiped, 400, 100);
		idle();
		assertEquals(SwipeLayout.Status.Open, swiped.getCurrentStatus());
		swiped.findViewById(R.id.btn_delete).performClick();
		waitFor("swiped row deleted", () -> count(list) == 9);
		assertEquals(before.replace("北方炼化2027年招聘2;", ""), titles(list));

		((SwipeLayout) shown(list, 0)).getFrontView().performClick();
		popup().findViewById(R.id.id_system_del).performClick();
		waitFor("popup row deleted", () -> "删除成功！".equals(ShadowToast.getTextOfLatestToast()));
		// The popup delete also drops its row without a reload, leaving eight.
		assertEquals(8, count(list));

		pull(list, false);
		// After a pull the list holds the nine rows the server still has, and neither deleted
		// title appears, so both deletes were stored there.
		waitFor("reloaded", () -> count(list) == 9);
		assertFalse(titles(list).contains("北方炼化2027年招聘1;") || titles(list).contains("北方炼化2027年招聘2;"));
	}
}
