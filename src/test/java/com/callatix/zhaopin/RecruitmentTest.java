/*
 * Covers the recruitment tab and the company screens. It opens a posting's detail, then applies
 * and collects through the row's popup, checking the one-application-per-company and
 * duplicate-collection answers. It checks that recycled detail rows keep their own data, and it
 * walks from a company type to its companies to one company's description. The choose helper ties
 * each popup action to the toast it must produce. Applications and the request log are read back
 * from the server to check what reached it.
 */
package com.callatix.zhaopin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.callatix.zhaopin.adapter.RecruitDetailAdapter;
import com.callatix.zhaopin.controller.common.MainActivity;
import com.callatix.zhaopin.controller.company.CompanyDetailActivity;
import com.callatix.zhaopin.controller.company.CompanyListActivity;
import com.callatix.zhaopin.controller.recruitment.RecruitDetail;
import com.callatix.zhaopin.model.RecruitDetailBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class RecruitmentTest extends AppTest {

	private static String page(CompanyDetailActivity detail) {
		return loaded((WebView) detail.findViewById(R.id.webView));
	}

	/**
	 * Opens the post row's popup through add_linear, clicks the given action in it, and waits
	 * until the latest toast reads the expected text.
	 */
	private static void choose(View post, int action, String toast) {
		post.findViewById(R.id.add_linear).performClick();
		popup().findViewById(action).performClick();
		waitFor(toast, () -> toast.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void aPostingsDetailTakesTheResumeAndKeepsThePosition() {
		login();
		MainActivity main = start(MainActivity.class, new Intent());
		main.findViewById(R.id.recruit_layout).performClick();
		idle();
		View list = main.findViewById(R.id.recruit_lv);
		waitFor("recruitment list", () -> count(list) == 10);
		assertEquals("华东石化2027年招聘3\n2026-11-03至2027-01-03\n", texts(row(list, 2)));
		row(list, 2).performClick();
		RecruitDetail detail = next(main, RecruitDetail.class);
		View details = detail.findViewById(R.id.recruit_detail_lv);
		waitFor("detail", () -> count(details) == 1);
		View post = shown(details, 0);
		String shown = texts(post);
		assertTrue(shown, shown.contains("公司名称：华东石化有限公司") && shown.contains("专业名称：市场营销")
				&& shown.contains("全日制毕业生\n身体健康"));

		// The first apply is recorded, so member m1 then has three applications with status 0. The
		// second apply is refused because the server allows only one active application per
		// company and answers 11.
		choose(post, R.id.id_system_detail, "投递成功！");
		assertEquals(3, server.applications("m1").stream().filter(a -> "0".equals(a.get("status").getAsString())).count());
		choose(post, R.id.id_system_detail, "您已经申请了该企业相关职位，请撤消后再投递！");
		// Collecting twice gives a success and then the already-collected answer, because the
		// server refuses a post the member has already collected.
		choose(post, R.id.id_system_revoke, "收藏成功");
		choose(post, R.id.id_system_revoke, "已收藏过该职位");

		post.findViewById(R.id.company_name_tv).performClick();
		assertTrue(page(next(detail, CompanyDetailActivity.class)).contains("华东石化有限公司是一家示例企业"));
	}

	@Test
	public void recruitmentListKeepsItsRowsAndPage() throws Exception {
		pagingKeepsTheRows(tabList(R.id.recruit_layout, R.id.recruit_lv), () -> server.array("recruitments"), 12);
	}

	/** Two postings of two companies in one detail list, laid out twice so rows are recycled. */
	@Test
	public void detailRowsKeepTheirOwnEntriesAndTakeTheResumeToTheirCompany() {
		login();
		List<RecruitDetailBean.RecruitmentInfoList> both = new ArrayList<>();
		RecruitDetail detail = null;
		for (String id : new String[] { "1", "3" }) {
			detail = start(RecruitDetail.class, new Intent().putExtra("recruitId", id));
			ListView one = list(detail.findViewById(R.id.recruit_detail_lv));
			waitFor("detail " + id, () -> count(one) == 1);
			both.add((RecruitDetailBean.RecruitmentInfoList) one.getAdapter().getItem(0));
		}
		ListView rows = list(detail.findViewById(R.id.recruit_detail_lv));
		RecruitDetailAdapter adapter = new RecruitDetailAdapter(both, detail);
		rows.setAdapter(adapter);
		shown(rows, 0);
		// Calling notifyDataSetChanged after the first layout makes the list lay out its rows
		// again with reused views. Text left over from the other posting would then show.
		adapter.notifyDataSetChanged();
		for (int row = 0; row < 2; row++) {
			String shown = texts(shown(rows, row));
			// indexOf equals lastIndexOf only when the heading appears at most once, which catches
			// a reused row that gained a second block.
			assertEquals(shown, shown.indexOf("招聘标准"), shown.lastIndexOf("招聘标准"));
			// Row 0 holds recruitment 1's post and row 1 holds recruitment 3's, so only row 0 may
			// show this specialty without the other one.
			assertEquals(shown, row == 0, shown.contains("专业名称：化学工程与工艺") && !shown.contains("专业名称：市场营销"));
		}
		choose(shown(rows, 0), R.id.id_system_detail, "您已经申请了该企业相关职位，请撤消后再投递！");
		// The apply sent from row 0 must carry companyNo C101 in the query recorded by the server.
		assertTrue(server.requests.toString(), server.requests.stream().anyMatch(r -> r.contains("&companyNo=C101&")));
	}

	@Test
	public void aCompanyTypeListsItsCompaniesAndACompanyItsDescription() {
		MainActivity main = start(MainActivity.class, new Intent());
		main.findViewById(R.id.company_layout).performClick();
		idle();
		View types = main.findViewById(R.id.company_lv);
		// There are two company types. Opening row 0 lists the companies of that type.
		waitFor("company types", () -> count(types) == 2);
		assertEquals("炼化企业\n", texts(row(types, 0)));
		row(types, 0).performClick();
		CompanyListActivity companies = next(main, CompanyListActivity.class);
		View list = companies.findViewById(R.id.company_child_lv);
		waitFor("companies", () -> count(list) == 2);
		assertEquals("北方炼化\n华东石化\n", texts(row(list, 0)) + texts(row(list, 1)));
		row(list, 1).performClick();
		assertEquals("<p>华东石化有限公司是一家示例企业，欢迎应届毕业生加入。</p>", page(next(companies, CompanyDetailActivity.class)));
	}
}
