/*
 * Checks the publicity list. Rows are numbered from 1 in the member-name line and the numbering
 * carries on across pages. The list adapter also numbers from 1 when it is handed page 0.
 */
package com.callatix.zhaopin;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.callatix.zhaopin.adapter.PublicityListAdapter;
import com.callatix.zhaopin.controller.common.MainActivity;
import com.callatix.zhaopin.model.PublicityBean;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class PublicityTest extends AppTest {

	private static String member(android.view.View row) {
		return ((TextView) row.findViewById(R.id.member_name)).getText().toString();
	}

	@Test
	public void publicityIsNumberedFromOneAndPagesOnPullUp() throws Exception {
		MainActivity main = start(MainActivity.class, new Intent());
		main.findViewById(R.id.publicity_layout).performClick();
		idle();
		PullToRefreshListView list = (PullToRefreshListView) main.findViewById(R.id.pub_pullfresh);
		waitFor("page 1", () -> count(list) == 10);
		assertEquals("1、李明", member(row(list, 0)));
		// The detail line joins four of the fields the server sends, separated by " | ".
		assertEquals("男 | 本科 | 英语六级 | 示例大学", ((TextView) row(list, 0).findViewById(R.id.pub_detail_tv)).getText().toString());
		pull(list, true);
		waitFor("page 2", () -> count(list) == 12);
		// Row 11 is numbered 12, so page 2 carries on the count from page 1 instead of restarting
		// at 1.
		assertEquals("12、朱婷", member(row(list, 11)));
	}

	@Test
	public void publicityKeepsItsRowsAndPage() throws Exception {
		pagingKeepsTheRows(tabList(R.id.publicity_layout, R.id.pub_pullfresh), () -> server.array("publicity"), 12);
	}

	/** A short first page leaves the fragment's page at 0: the rows still count from 1. */
	@Test
	public void rowsCountFromOneWhateverPageTheFragmentHandsOn() {
		List<PublicityBean> rows = new ArrayList<PublicityBean>();
		PublicityBean bean = new PublicityBean();
		bean.setMemberName("李明");
		rows.add(bean);
		PublicityListAdapter adapter = new PublicityListAdapter(rows, RuntimeEnvironment.getApplication(), 0);
		assertEquals("1、李明", member(adapter.getView(0, null, null)));
	}
}
