/*
 * Shows a paged list of recruitment search results filtered by the education, area and optional
 * company ids stored in the "config" preferences, and saves the filter names passed in the intent
 * as a "historyname" string. onCreate and every pull-down run GetDataAsyncTask, which loads the
 * first page and replaces the shared list. Each pull-up raises toPage and runs
 * GetMoreDataAsyncTask, which appends to that same list. The two tasks and the refresh listener
 * share toPage and isMore: a short or empty page clears isMore, so later pull-ups return nothing
 * without a request. An empty first result replaces the list with a message tip through mHandler.
 */
package com.callatix.zhaopin.controller.recruitment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.callatix.zhaopin.R;
import com.callatix.zhaopin.adapter.RecruitSearchListAdapter;
import com.callatix.zhaopin.config.AppConfig;
import com.callatix.zhaopin.config.HttpCofig;
import com.callatix.zhaopin.controller.common.BaseActivity;
import com.callatix.zhaopin.controller.common.MainActivity;
import com.callatix.zhaopin.factory.DataFactory;
import com.callatix.zhaopin.model.RecruiSearchBean;
import com.callatix.zhaopin.util.NetUtil;
import com.callatix.zhaopin.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class RecruitSearchList extends BaseActivity implements View.OnClickListener {
	private ImageView left;
	private PullToRefreshListView listview;
	private List<RecruiSearchBean> list = new ArrayList<RecruiSearchBean>();
	private Context mContext;
	private RecruitSearchListAdapter mdapter;
	private SharedPreferences sp;
	/**
	 * These ids are read from preferences, with 0 when a key is missing.
	 */
	private int educationId, companyId, areaId;
	private String workAreaName, educationName, companyName, resumeid;
	private TextView message_tip;
	/**
	 * Number of the last page requested by a pull-up. The first load sends no pageNo and counts as
	 * page 1.
	 */
	private int toPage = 1;
	/**
	 * Cleared once a page comes back shorter than AppConfig.DEFAULT_PAGE_SIZE or empty. While
	 * false, GetMoreDataAsyncTask returns an empty list without fetching.
	 */
	private boolean isMore = true;
	/**
	 * Set to 1 by a pull-down so that GetDataAsyncTask waits one second before it fetches. Nothing
	 * resets it to 0 afterwards.
	 */
	private int isReload = 0;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		sp = getSharedPreferences("config", Context.MODE_PRIVATE);
		educationId = sp.getInt("educationId", 0);
		areaId = sp.getInt("areaId", 0);
		companyId = sp.getInt("companyId", 0);
		SharedPreferences.Editor editor = sp.edit();
		Intent it = getIntent();
		workAreaName = it.getStringExtra("areaName");
		educationName = it.getStringExtra("educationName");
		companyName = it.getStringExtra("companyName");
		// The names are joined with "+". Area "A", education "B" and company "C" give "A+B+C", and
		// without a company they give "A+B". If the area or education name is empty, the stored
		// value is left unchanged.
		if ((!TextUtils.isEmpty(workAreaName))
				&& (!TextUtils.isEmpty(educationName))
				&& (!TextUtils.isEmpty(companyName))) {
			editor.putString("historyname", workAreaName + "+" + educationName
					+ "+" + companyName);
		} else if ((!TextUtils.isEmpty(workAreaName))
				&& (!TextUtils.isEmpty(educationName))) {
			editor.putString("historyname", workAreaName + "+" + educationName);
		}
		editor.commit();
		setContentView(R.layout.recruit_searchlist);
		initcopmment();
		list = new ArrayList<RecruiSearchBean>();
		String geturl = HttpCofig.SET_SEARCH_URL + "?selectEducation="
				+ educationId +"&selectArea="+areaId ;
		// The company filter is added only for ids other than 0 and -1. For example, id 5 appends
		// "&selectRecruitmentCompany=5".
		if (companyId != 0&&companyId!=-1) {
			geturl += "&selectRecruitmentCompany=" + companyId;
		}
		new GetDataAsyncTask().execute(new String[] { geturl });
	}

	@Override
	protected void initcopmment() {
		super.initcopmment();
		left = (ImageView) findViewById(R.id.leftiv);
		TextView title = (TextView) findViewById(R.id.centertv);
		title.setText("招聘信息");
		message_tip = (TextView) findViewById(R.id.empty_fragment_message_tip);
		listview = (PullToRefreshListView) findViewById(R.id.listView);
		// This only picks a starting mode. GetDataAsyncTask sets the mode again from the number of
		// results.
		listview.setMode(listview.getMode() == PullToRefreshBase.Mode.BOTH ? PullToRefreshBase.Mode.PULL_FROM_START
				: PullToRefreshBase.Mode.BOTH);
		listview.getRefreshableView().setDividerHeight(1);
		listview.getRefreshableView().setDivider(null);
		listview.setVerticalScrollBarEnabled(false);
		listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// A pull-down sends the same page-1 URL as onCreate. toPage is reset only when
				// that result arrives.
				isReload = 1;
				String geturl = HttpCofig.SET_SEARCH_URL + "?selectEducation="
						+ educationId +"&selectArea="+areaId;

				if (companyId != 0&&companyId!=-1) {
					geturl += "&selectRecruitmentCompany=" + companyId;
				}
				new GetDataAsyncTask().execute(new String[] { geturl });

			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// toPage is raised before the request. From 1, this pull-up asks for pageNo=2.
				toPage += 1;
				String geturl = HttpCofig.SET_SEARCH_URL + "?selectEducation="
						+ educationId +"&selectArea="+areaId+ "&pageNo=" + toPage;
				if (companyId != 0&&companyId!=-1) {
					geturl += "&selectRecruitmentCompany=" + companyId;
				}
				new GetMoreDataAsyncTask().execute(new String[] { geturl });
			}

		});
		left.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftiv:
			// Broadcasts the current filter names inside this package on
			// "jason.broadcastcity.action", then closes the screen.
			Intent it = new Intent("jason.broadcastcity.action");
			it.setPackage(getPackageName());
			it.putExtra("workAreaName", workAreaName);
			it.putExtra("educationName", educationName);
			it.putExtra("companyName", companyName);
			it.putExtra("resumeid", resumeid);
			this.sendBroadcast(it);
			this.finish();
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first, non-repeated back press opens MainActivity with a slide animation instead of
		// returning to the previous screen.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);
			this.finish();
			this.overridePendingTransition(R.anim.ebpay_slide_from_left,
					R.anim.zoomout);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Message 0 hides the list and shows the empty-result tip. Nothing in this class shows the
	 * list again.
	 */
	private Handler mHandler = new Handler() {
		@SuppressLint("NewApi")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				message_tip.setVisibility(View.VISIBLE);
				listview.setVisibility(View.GONE);
				break;
			default:
				break;
			}

		};
	};

	class GetDataAsyncTask extends AsyncTask<String, Void, List<RecruiSearchBean>> {
		@Override
		protected List<RecruiSearchBean> doInBackground(String... params) {
			try {

				if (1 == isReload) {
					Thread.sleep(1000);
				}
				return DataFactory.getRecruitSearchList(getJsonForGet(params[0]));
			} catch (Exception e) {
				Log.i("LoadZhaopinTask", "刷新招聘信息搜索列表异常");
			}
			// null: the request or its parsing failed.
			return null;
		}

		@Override
		protected void onPostExecute(List<RecruiSearchBean> currData) {

			// Being offline only adds a toast and ends the refresh spinner. The result is still
			// processed below.
			if (NetUtil.isNetworkConnected(getApplicationContext()) == false) {
				ToastUtils.showLong(getApplicationContext(), "没有网络，请检查网络设置!");
				listview.onRefreshComplete();
			}
			// A failed request leaves the results shown as they were, with their page, and with
			// none shown offers pull-down only.
			if (currData == null) {
				if (list.isEmpty()) {
					listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				}
				ToastUtils.showShort(getApplicationContext(), "加载失败！");
				listview.onRefreshComplete();
				return;
			}
			// The new results replace the old ones here, on the UI thread, from page 1.
			toPage = 1;
			list = new ArrayList<RecruiSearchBean>();
			if (currData.isEmpty() == false) {
				list.addAll(currData);
				// A short first page ends paging. With a page size of 10 and 7 results, toPage
				// drops from 1 to 0 and isMore becomes false.
				if (currData.size() < AppConfig.DEFAULT_PAGE_SIZE) {
					toPage -= 1;
					isMore = false;
				} else {
					isMore = true;
				}
			} else {
				mHandler.sendEmptyMessage(0);
				isMore = false;
			}
			// Pull-up is offered only when the list holds a full page.
			if (list.size() < AppConfig.DEFAULT_PAGE_SIZE) {
				listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			} else {
				listview.setMode(PullToRefreshBase.Mode.BOTH);
			}
			// A new adapter is needed because list was just replaced by a new object.
			mdapter = new RecruitSearchListAdapter(list, mContext);
			listview.setAdapter(mdapter);

			Log.i("page", "page：" + toPage);
			listview.onRefreshComplete();
			super.onPostExecute(currData);
		}
	}

	class GetMoreDataAsyncTask extends AsyncTask<String, Void, List<RecruiSearchBean>> {
		@Override
		protected List<RecruiSearchBean> doInBackground(String... params) {
			try {
				// Every pull-up waits one second, even when isMore is false.
				Thread.sleep(1000);
				if (isMore) {
					return DataFactory.getRecruitSearchList(getJsonForGet(params[0]));
				}
				return new ArrayList<RecruiSearchBean>();
			} catch (InterruptedException e) {
				Log.i("LoadZhaopinTask", "加载招聘信息搜索列表异常");
			} catch (Exception e) {
				Log.i("LoadZhaopinTask", "加载招聘信息搜索列表异常");
			}
			// null: the request or its parsing failed.
			return null;
		}

		@Override
		protected void onPostExecute(List<RecruiSearchBean> currData) {

			if (NetUtil.isNetworkConnected(getApplicationContext()) == false) {
				ToastUtils.showLong(getApplicationContext(), "没有网络，请检查网络设置!");
				listview.onRefreshComplete();
			}
			// A failed request steps the page back, so the next pull-up asks for it again.
			if (currData == null) {
				toPage -= 1;
				ToastUtils.showShort(getApplicationContext(), "加载失败！");
				listview.onRefreshComplete();
				return;
			}
			if (currData.isEmpty() == false) {
				list.addAll(currData);
				// A short page ends paging. If page 3 returns 4 items, toPage goes back to 2 and
				// isMore becomes false.
				if (currData.size() < AppConfig.DEFAULT_PAGE_SIZE) {
					toPage -= 1;
					isMore = false;
				} else {
					isMore = true;
				}
			} else {
				// An empty page ends the paging; results already loaded stay shown.
				if (list.isEmpty()) {
					mHandler.sendEmptyMessage(0);
				}
				isMore = false;
			}
			// Only a successful GetDataAsyncTask or an earlier pass here creates mdapter.
			// Otherwise the existing adapter is notified of the items appended in place.
			if (null == mdapter) {
				mdapter = new RecruitSearchListAdapter(list, mContext);
				listview.setAdapter(mdapter);
			} else {
				mdapter.notifyDataSetChanged();
			}

			Log.i("page", "page：" + toPage);
			listview.onRefreshComplete();
			super.onPostExecute(currData);
		}
	}
}
