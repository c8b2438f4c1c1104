/*
 * Drives the applications and application-records screens against the in-process recruit server
 * for member m1, checking listing, paging, revoking and opening the company. Each test logs in,
 * starts a screen and waits for its pull-to-refresh list to fill. It then acts on rows and
 * compares the UI with the server's stored applications. status reads the server's side of a
 * revoke and statusShown reads the row label, so a test can check both after the same tap.
 */
package com.callatix.zhaopin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.callatix.zhaopin.controller.applicant.ApplicationActivity;
import com.callatix.zhaopin.controller.applicant.ApplicationRecordActivity;
import com.callatix.zhaopin.controller.company.CompanyDetailActivity;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import recruitserver.RecruitServer;

public class ApplicationsTest extends AppTest {

	/**
	 * Scans member m1's applications on the server for the given id and returns its status string,
	 * or null when no application has that id.
	 */
	private String status(String id) {
		for (JsonObject app : server.applications("m1")) {
			if (app.get("id").getAsString().equals(id)) {
				return app.get("status").getAsString();
			}
		}
		return null;
	}

	/**
	 * Reads the status label of the row at the given position, so the same check works on both
	 * screens' lists.
	 */
	private static String statusShown(View list, int position) {
		return ((TextView) row(list, position).findViewById(R.id.status)).getText().toString();
	}

	@Test
	public void applicationsListRevokeAndOpenTheCompany() throws Exception {
		login();
		ApplicationActivity apps = start(ApplicationActivity.class, new Intent());
		PullToRefreshListView list = (PullToRefreshListView) apps.findViewById(R.id.application_pullrefresh);
		waitFor("applications", () -> count(list) == 10);
		ListView rows = list(list);
		View revoked = row(list, 2);
		// Binds the adapter's first item, the position just after any header views, into the view
		// taken from row 2, so the revoke button's red colour is checked on a reused view.
		rows.getAdapter().getView(rows.getHeaderViewsCount(), revoked, rows);
		assertEquals(apps.getResources().getColor(R.color.red), ((TextView) revoked.findViewById(R.id.application_btn_revoke)).getCurrentTextColor());
		View first = shown(list, 0);
		// The item area starts with equal top and bottom padding, and clicking it must then reveal
		// the hidden items.
		assertEquals(((View) first.findViewById(R.id.item_main)).getPaddingTop(), first.findViewById(R.id.item_main).getPaddingBottom());
		first.findViewById(R.id.item_main).performClick();
		assertEquals(View.VISIBLE, first.findViewById(R.id.items_hidden).getVisibility());
		pull(list, true);
		// Pulling up loads the second page, which adds one row to the first ten.
		waitFor("page 2", () -> count(list) == 11);

		shown(list, 0).findViewById(R.id.application_btn_company).performClick();
		Intent company = org.robolectric.Shadows.shadowOf(apps).getNextStartedActivity();
		assertEquals(CompanyDetailActivity.class.getName(), company.getComponent().getClassName());
		// The company button starts the company screen with the first row's company number as its
		// extra.
		assertEquals("C101", company.getStringExtra("companyNo"));

		shown(list, 0).findViewById(R.id.application_btn_revoke).performClick();
		waitFor("revoked", () -> "撤销成功！".equals(ShadowToast.getTextOfLatestToast()));
		// The server now marks a1 with status "1", and the reload brings the list back to one page
		// of ten rows with the first row showing the revoked label.
		assertEquals("1", status("a1"));
		waitFor("reloaded", () -> count(list) == 10 && "已撤销".equals(statusShown(list, 0)));
	}

	@Test
	public void applicationsKeepTheirRowsAndPage() throws Exception {
		login();
		pagingKeepsTheRows(() -> (PullToRefreshListView) start(ApplicationActivity.class, new Intent()).findViewById(R.id.application_pullrefresh),
				() -> server.array("applications"), 11);
	}

	@Test
	public void recordsSayWhenTheyCannotLoad() throws Exception {
		login();
		server.stop();
		start(ApplicationRecordActivity.class, new Intent());
		waitFor("failure", () -> "加载失败！".equals(ShadowToast.getTextOfLatestToast()));
		// Starts a fresh server and puts it back in the shared field, since this test stopped the
		// one it was given.
		server = RecruitServer.start();
	}

	@Test
	public void recordsRevokeTheTappedApplicationAndShowItAfterAPull() throws Exception {
		login();
		ApplicationRecordActivity records = start(ApplicationRecordActivity.class, new Intent());
		PullToRefreshListView list = (PullToRefreshListView) records.findViewById(R.id.application_pullrefresh);
		waitFor("records", () -> count(list) == 10);
		// Row 1 starts out with the submitted label; tapping it opens a popup whose revoke entry
		// acts on that row's application.
		assertEquals("已投递", statusShown(list, 1));
		shown(list, 1).performClick();
		popup().findViewById(R.id.id_system_revoke).performClick();
		waitFor("revoked", () -> "撤销成功！".equals(ShadowToast.getTextOfLatestToast()));
		// Only a2, the tapped row's application, changed to "1", while a1 stays "0".
		assertEquals("0", status("a1"));
		assertEquals("1", status("a2"));

		// Pulling down reloads page one, which now shows row 1 as revoked; tapping row 0 and then
		// its popup's detail entry must open the company screen.
		pull(list, false);
		waitFor("reloaded", () -> "已撤销".equals(statusShown(list, 1)));
		shown(list, 0).performClick();
		popup().findViewById(R.id.id_system_detail).performClick();
		assertTrue(next(records, CompanyDetailActivity.class) != null);
	}
}
