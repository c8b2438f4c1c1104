/*
 * Opens several screens that show content without any user input and checks that content. It
 * covers the eight steps of the guide and process screens, the colour of a step's line, an
 * organisation description shown once, the result extra of the document-type picker, and an old
 * notice detail page.
 */
package com.callatix.zhaopin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.callatix.zhaopin.controller.company.OrgInfoDetailActivity;
import com.callatix.zhaopin.controller.dict.SetDocumentType;
import com.callatix.zhaopin.controller.main.GuideInfoActivity;
import com.callatix.zhaopin.controller.main.ProcessActivity;
import com.callatix.zhaopin.controller.notice.NoticeDetailActivityOld;

import org.junit.Test;

public class ScreensTest extends AppTest {

	@Test
	public void guideShowsItsEightSteps() {
		GuideInfoActivity guide = start(GuideInfoActivity.class, new Intent());
		View steps = guide.findViewById(R.id.process_lv);
		assertEquals(8, count(steps));
		// Each step's text starts with its number, from 1 to 8.
		assertTrue(texts(row(steps, 0)).startsWith("1.查询职位\n"));
		assertTrue(texts(row(steps, 7)).startsWith("8.报到\n"));
	}

	@Test
	public void screensNothingStartsOpenWithTheirContent() {
		ProcessActivity process = start(ProcessActivity.class, new Intent());
		View steps = process.findViewById(R.id.process_lv);
		assertEquals(8, count(steps));
		View line = row(steps, 0).findViewById(R.id.recruitment_line);
		// The row's divider background must be the line_bg colour resource.
		assertEquals(process.getResources().getColor(R.color.line_bg), ((ColorDrawable) line.getBackground()).getColor());

		OrgInfoDetailActivity org = start(OrgInfoDetailActivity.class, new Intent());
		String description = ((TextView) org.findViewById(R.id.webView)).getText().toString();
		assertTrue(description.contains("示例实业位于草原明珠"));
		// indexOf equals lastIndexOf only when the description appears once.
		assertEquals(description.indexOf("示例实业位于"), description.lastIndexOf("示例实业位于"));

		SetDocumentType doc = start(SetDocumentType.class, new Intent());
		assertEquals("证件类型", ((TextView) doc.findViewById(R.id.centertv)).getText().toString());
		doc.findViewById(R.id.id_tv_bodyaccount).performClick();
		// Choosing the body account passes its type name in the accounttype extra of the next
		// started activity.
		assertEquals("居民身份证", shadowOf(doc).getNextStartedActivity().getStringExtra("accounttype"));

		NoticeDetailActivityOld old = start(NoticeDetailActivityOld.class, new Intent().putExtra("noticeid", "3"));
		assertTrue(loaded((WebView) old.findViewById(R.id.noctice_webView)).contains("关于网上投递简历的说明"));
	}
}
