/*
 * Drives the notice screens through MainActivity and the detail activities against the shared
 * server. It checks paging of the notice list, the detail page's HTML, its text-size toggle and
 * share intent, and what a notice without content shows. Each test starts its activities fresh and
 * reads the outcome from their views.
 */
package com.callatix.zhaopin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.callatix.zhaopin.config.HttpCofig;
import com.callatix.zhaopin.controller.common.MainActivity;
import com.callatix.zhaopin.controller.main.RecruitNoticeActivity;
import com.callatix.zhaopin.controller.notice.NoticeDetailActivity;
import com.callatix.zhaopin.controller.notice.NoticeDetailActivityOld;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.Arrays;

import org.junit.Test;

public class NoticeTest extends AppTest {

	@Test
	public void noticesPageOnPullUpAndOpenWithTextSizeAndShare() throws Exception {
		MainActivity main = start(MainActivity.class, new Intent());
		main.findViewById(R.id.notice_layout).performClick();
		idle();
		PullToRefreshListView list = (PullToRefreshListView) main.findViewById(R.id.pub_pullfresh);
		// The server pages by 10 and holds 12 notices, so page 1 fills 10 rows and page 2 adds the
		// last 2.
		waitFor("page 1", () -> count(list) == 10);
		pull(list, true);
		waitFor("page 2", () -> count(list) == 12);
		assertTrue(texts(row(list, 11)).startsWith("常见问题解答\n"));
		// page 2 was short, so a further pull-up asks for nothing and the list stays
		pull(list, true);
		// Gives any request from the second pull time to finish before checking that no row was
		// added. Page 3 would start at index 20, past the 12 rows, so the server returns an empty
		// page.
		Thread.sleep(1500);
		idle();
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals(12, count(list));

		// Row 1 is the notice whose id is 2, as the ?id=2 in the share text shows.
		row(list, 1).performClick();
		NoticeDetailActivity detail = next(main, NoticeDetailActivity.class);
		WebView web = (WebView) detail.findViewById(R.id.noctice_webView);
		assertEquals("<h3>招聘须知</h3><p>招聘须知的正文内容。</p>", loaded(web));
		// The size button toggles the text zoom: the first click sets 120 and the second restores
		// 100.
		detail.findViewById(R.id.size_image).performClick();
		assertEquals(120, web.getSettings().getTextZoom());
		detail.findViewById(R.id.size_image).performClick();
		assertEquals(100, web.getSettings().getTextZoom());

		detail.findViewById(R.id.share_image).performClick();
		// Sharing starts a chooser that wraps the send intent, so the subject and text are read
		// from its EXTRA_INTENT.
		Intent chooser = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("招聘须知", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("招聘须知\n" + HttpCofig.NOTICE_SHARE_URL + "?id=2", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void noticesKeepTheirRowsAndPage() throws Exception {
		pagingKeepsTheRows(tabList(R.id.notice_layout, R.id.pub_pullfresh), () -> server.array("notices"), 12);
	}

	@Test
	public void homeRowShowsTheRecruitmentNotice() {
		MainActivity main = start(MainActivity.class, new Intent());
		main.findViewById(R.id.id_main_recruit_notice).performClick();
		RecruitNoticeActivity notice = next(main, RecruitNoticeActivity.class);
		assertEquals("<h3>招聘须知</h3><p>招聘须知的正文内容。</p>", loaded((WebView) notice.findViewById(R.id.noctice_webView1)));
	}

	@Test
	public void aNoticeWithoutContentShowsItsEmptyLine() {
		// Both detail activities must follow the same rule for notice 11: the empty line shows and
		// the web view is gone.
		for (Class<? extends Activity> screen : Arrays.asList(NoticeDetailActivity.class, NoticeDetailActivityOld.class)) {
			Activity detail = start(screen, new Intent().putExtra("noticeid", "11"));
			View empty = detail.findViewById(R.id.notice_tv);
			waitFor("empty line", () -> empty.getVisibility() == View.VISIBLE);
			assertEquals(View.GONE, detail.findViewById(R.id.noctice_webView).getVisibility());
		}
	}
}
