/*
 * Tests the home screen's search. The area, education and unit pickers fill the home form, and the
 * search button opens the results list. Going back records the search in the history row, which
 * can repeat it. pick and tap choose a picker entry by the text its row starts with, and results
 * collects every result row once any has arrived. A missing area or education is refused before
 * any results screen opens.
 */
package com.callatix.zhaopin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.callatix.zhaopin.controller.common.MainActivity;
import com.callatix.zhaopin.controller.dict.DictAreaActivity;
import com.callatix.zhaopin.controller.dict.DictEducationActivity;
import com.callatix.zhaopin.controller.dict.SetUnitsActivity;
import com.callatix.zhaopin.controller.recruitment.RecruitSearchList;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class HomeSearchTest extends AppTest {

	/** Opens a picker from the home row and taps the row that shows the name. */
	private static void pick(MainActivity main, int homeRow, Class<? extends android.app.Activity> picker, int listId, String name) {
		// Waits until the picker's list has more than one row, then taps the named row, which must
		// finish the picker; idling lets the home screen take the result.
		main.findViewById(homeRow).performClick();
		android.app.Activity screen = next(main, picker);
		waitFor("picker list", () -> count(screen.findViewById(listId)) > 1);
		tap(screen.findViewById(listId), name);
		assertTrue(screen.isFinishing());
		idle();
	}

	private static void tap(View list, String name) {
		for (int i = 0; i < count(list); i++) {
			View row = row(list, i);
			// Matching the name followed by a line break picks the row whose first line is exactly
			// that name, not one whose first line only begins with it.
			if (texts(row).startsWith(name + "\n")) {
				row.performClick();
				return;
			}
		}
		// Fails the test when no row's first line is the name.
		throw new AssertionError(name + " not listed");
	}

	private static String results(RecruitSearchList list) {
		// Waits for at least one result row, then joins the text of every row in list order.
		waitFor("search results", () -> count(list.findViewById(R.id.listView)) > 0);
		StringBuilder shown = new StringBuilder();
		for (int i = 0; i < count(list.findViewById(R.id.listView)); i++) {
			shown.append(texts(row(list.findViewById(R.id.listView), i)));
		}
		return shown.toString();
	}

	@Test
	public void searchFindsThePostingsOfTheChosenAreaEducationAndUnitAndTheHistoryRepeatsIt() {
		MainActivity main = start(MainActivity.class, new Intent());
		pick(main, R.id.id_city, DictAreaActivity.class, R.id.id_unit_lv, "北京");
		pick(main, R.id.id_school, DictEducationActivity.class, R.id.id_school_lv, "本科");

		main.findViewById(R.id.id_unit).performClick();
		SetUnitsActivity units = next(main, SetUnitsActivity.class);
		// The unit picker lists four entries; its search button leads to a popup window, read
		// after the main looper has run for one second.
		waitFor("units", () -> count(units.findViewById(R.id.id_city_lv)) == 4);
		units.findViewById(R.id.tv_search).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		View search = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		// The clear icon stays hidden while the search field is empty, and typing narrows the
		// popup list to the one matching unit.
		assertEquals(View.GONE, search.findViewById(R.id.ivdelete).getVisibility());
		((EditText) search.findViewById(R.id.editsearch)).setText("华东");
		View filtered = search.findViewById(R.id.popup_window_lv);
		waitFor("filter", () -> count(filtered) == 1);
		tap(filtered, "华东石化有限公司");
		idle();

		String home = texts(main.findViewById(R.id.content_fram));
		// The home form now shows all three choices, and the search returns one posting: its
		// title, its major, then its date range.
		assertTrue(home, home.contains("北京") && home.contains("本科") && home.contains("华东石化有限公司"));
		main.findViewById(R.id.id_btn_search).performClick();
		RecruitSearchList list = next(main, RecruitSearchList.class);
		assertEquals("华东石化2027年招聘4\n化学工程与工艺\n2026-11-04至2027-01-04\n", results(list));

		// Going back from the results stores the search as the history text, with the three
		// choices joined by '+'; tapping the history row runs it again with the same result.
		list.findViewById(R.id.leftiv).performClick();
		idle();
		assertEquals("北京+本科+华东石化有限公司", ((TextView) main.findViewById(R.id.id_history_tv)).getText().toString());
		main.findViewById(R.id.history_rela).performClick();
		assertEquals("华东石化2027年招聘4\n化学工程与工艺\n2026-11-04至2027-01-04\n", results(next(main, RecruitSearchList.class)));
	}

	@Test
	public void searchResultsRefreshAndPage() throws Exception {
		MainActivity main = start(MainActivity.class, new Intent());
		pick(main, R.id.id_city, DictAreaActivity.class, R.id.id_unit_lv, "北京");
		pick(main, R.id.id_school, DictEducationActivity.class, R.id.id_school_lv, "本科");
		main.findViewById(R.id.id_btn_search).performClick();
		RecruitSearchList search = next(main, RecruitSearchList.class);
		PullToRefreshListView list = (PullToRefreshListView) search.findViewById(R.id.listView);
		// A pull down refreshes page one to ten rows again, and a pull up adds an eleventh row
		// whose title is the posting the filtered search found.
		waitFor("page 1", () -> count(list) == 10);
		pull(list, false);
		Thread.sleep(1500);
		waitFor("refreshed", () -> count(list) == 10);
		pull(list, true);
		waitFor("page 2", () -> count(list) == 11);
		assertTrue(texts(row(list, 10)).startsWith("华东石化2027年招聘4\n"));
	}

	@Test
	public void searchResultsKeepTheirRowsAndPage() throws Exception {
		// The factory builds the results list with the same picks as the other tests; the server
		// rows passed with it are the postings of the first recruitment, and eleven rows are
		// expected.
		pagingKeepsTheRows(() -> {
			MainActivity main = start(MainActivity.class, new Intent());
			pick(main, R.id.id_city, DictAreaActivity.class, R.id.id_unit_lv, "北京");
			pick(main, R.id.id_school, DictEducationActivity.class, R.id.id_school_lv, "本科");
			main.findViewById(R.id.id_btn_search).performClick();
			return (PullToRefreshListView) next(main, RecruitSearchList.class).findViewById(R.id.listView);
		}, () -> server.array("recruitments").get(0).getAsJsonObject().getAsJsonArray("posts"), 11);
	}

	@Test
	public void searchWithoutAreaOrEducationIsRefused() {
		MainActivity main = start(MainActivity.class, new Intent());
		// With nothing picked, the search is refused for the area first; with only an area picked,
		// it is refused for the education.
		main.findViewById(R.id.id_btn_search).performClick();
		assertEquals("请选择工作地点！", ShadowToast.getTextOfLatestToast());
		pick(main, R.id.id_city, DictAreaActivity.class, R.id.id_unit_lv, "上海");
		main.findViewById(R.id.id_btn_search).performClick();
		assertEquals("请选择学历！", ShadowToast.getTextOfLatestToast());
	}
}
