/*
 * Shows the member's application records in a pull-to-refresh list and lets the user revoke an
 * application from a row. onCreate reads the resume, member and application ids from the "config"
 * preferences, binds the views, then starts GetDataAsyncTask, which appends the fetched records to
 * list and builds the adapter once. A pull in either direction runs ApplicationAsyncTask instead,
 * which waits a second, fetches the same list again and replaces both list and the adapter. Both
 * tasks share getJsonData and parseCartonToJson, and both clear isMore when a fetch returns no
 * records.
 */
package com.callatix.zhaopin.controller.applicant;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.callatix.zhaopin.R;
import com.callatix.zhaopin.adapter.ApplicationRecordAdapter;
import com.callatix.zhaopin.config.AppConfig;
import com.callatix.zhaopin.config.HttpCofig;
import com.callatix.zhaopin.controller.common.BaseActivity;
import com.callatix.zhaopin.model.ApplicationRecordBean;
import com.callatix.zhaopin.util.DataCallBack;
import com.callatix.zhaopin.util.HttpClientServer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应聘记录
 */
public class ApplicationRecordActivity extends BaseActivity  implements View.OnClickListener {

	/**
	 * Starts in BOTH mode and drops to pull-from-start only once the first load leaves fewer than
	 * AppConfig.DEFAULT_PAGE_SIZE records.
	 */
	private PullToRefreshListView listView;
	private ApplicationRecordAdapter adapter;

	/** 请求获取的简历Id */
	private String resumeId;
	/**获取的会员Id*/
	private String memberId;
	/** 申请Id号 */
	private String applicationId;
	/** 招聘详细信息Id */
	private String recruitmentDetialId;
	/** 当前postion */
	private int position;

	/**
	 * Backs the adapter: GetDataAsyncTask appends to this same object, while each pull swaps in a
	 * new list.
	 */
	private List<ApplicationRecordBean> list = new ArrayList<ApplicationRecordBean>();

	/**
	 * Selects the pull-up labels: true shows loading text, false shows the "no more" text. Each
	 * fetch that yields an empty list sets it to false.
	 */
	private  boolean isMore = true;
	private Context mContext;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.application_record_list);

		SharedPreferences sp = getSharedPreferences("config",MODE_PRIVATE);
		resumeId = sp.getString("resumeid", "");
		memberId = sp.getString("memberId", "");
		applicationId = sp.getString("applicationId", "");
		recruitmentDetialId = sp.getString("recruitmentDetialId", "");
		// -1 when nothing was saved; passed unchanged to every adapter built here.
		position = sp.getInt("applicationPosition", -1);

		mContext = this;

		// The views must be bound before loading starts, because the task's onPostExecute uses
		// listView.
		initcopmment();
		loadGetData();
	}

	@SuppressLint("InlinedApi")
	@Override
	protected void initcopmment() {
		super.initcopmment();

		ImageView leftiv = (ImageView) this.findViewById(R.id.leftiv);
		TextView centertv = (TextView) findViewById(R.id.centertv);
		centertv.setText("应聘记录");

		listView = (PullToRefreshListView) this
				.findViewById(R.id.application_pullrefresh);
		// Pull-down and pull-up are both enabled, and both end in loadMoreData.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.getRefreshableView().setChoiceMode(
				ListView.CHOICE_MODE_SINGLE);
		listView.getRefreshableView().setDivider(null);
		listView.getRefreshableView().setDividerHeight(0);

		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				String label = DateUtils.formatDateTime(
						getApplicationContext(),
						System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME
								| DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL);
				refreshView.getLoadingLayoutProxy()
						.setLastUpdatedLabel(label);
				listView.getLoadingLayoutProxy().setRefreshingLabel(
						"请稍等...");
				listView.getLoadingLayoutProxy().setPullLabel(
						"下拉刷新...");
				listView.getLoadingLayoutProxy().setReleaseLabel(
						"松开自动刷新");

				// The task replaces the list with the records it loads.
			    loadMoreData();
				// Set only after the task is started. An empty result from that task sets it back
				// to false when the task is done.
				isMore = true;
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				String label = DateUtils.formatDateTime(
						getApplicationContext(),
						System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME
								| DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL);
				refreshView.getLoadingLayoutProxy()
						.setLastUpdatedLabel(label);

				if (isMore) {
					listView.getLoadingLayoutProxy().setPullLabel(
							"上拉加载...");
					listView.getLoadingLayoutProxy()
							.setRefreshingLabel("正在为你加载更多内容...");
					listView.getLoadingLayoutProxy().setReleaseLabel(
							"松开自动加载...");
				} else {
					listView.getLoadingLayoutProxy().setPullLabel(
							"没有更多了...");
					listView.getLoadingLayoutProxy().setRefreshingLabel(
							"没有更多了...");
					listView.getLoadingLayoutProxy().setReleaseLabel(
							"没有更多了...");
				}
				// Runs even when isMore is false; only the labels differ, so the same request is
				// sent again.
				loadMoreData();
			}
		});

		leftiv.setOnClickListener(this);
	}

	/** 请求应聘记录数据 */
	protected void loadGetData() {
		// Same URL as loadMoreData with only memberId, so every request asks for the whole record
		// list rather than a page.
		StringBuilder builder = new StringBuilder(HttpCofig.APPLY_LIST_URL);
		builder.append("?memberId=").append(memberId);
		String companyurl = builder.toString();

		new GetDataAsyncTask().execute(companyurl);
	}

	/** 更多数据 */
	protected void loadMoreData() {
		StringBuilder builder = new StringBuilder(HttpCofig.APPLY_LIST_URL);
		builder.append("?memberId=").append(memberId);
		String companyurl = builder.toString();

		new ApplicationAsyncTask().execute(companyurl);
	}

	/** 取消投递 */
	ApplicationRecordAdapter.ReCallBack callBack = new ApplicationRecordAdapter.ReCallBack() {
		@Override
		public void refresh(int postion) {
			// The adapter saves the tapped row's ids before calling this.
			SharedPreferences sp = getSharedPreferences("config", MODE_PRIVATE);
			applicationId = sp.getString("applicationId", "");
			recruitmentDetialId = sp.getString("recruitmentDetialId", "");
			// The record's id and recruitmentDetial, with status=1, pick the application to
			// revoke; resumeId and memberId are the values read in onCreate.
			StringBuilder build = new StringBuilder(HttpCofig.APPLICATION_REVOKE_URL);
			build.append("?resumeId=").append(resumeId)
			.append("&memberId=").append(memberId)
			.append("&status=1")
			.append("&id=").append(applicationId)
			.append("&recruitmentDetial=").append(recruitmentDetialId);
			String url = build.toString();

			HttpClientServer http = new HttpClientServer(url,mContext,null);
			http.getData(new DataCallBack() {
				@Override
				public void callback(JSONObject jsonStrData) {
					// A null response is dropped without any message to the user.
					if (jsonStrData != null) {
						Log.d("TAG", jsonStrData.toString());
						// 解析
						try {
							String sresult = jsonStrData.getString("result");
							// "1" counts as revoked and "0" as failed; any other value shows
							// nothing. On success the adapter is only told to redraw, and no row
							// is removed from list here.
							if(sresult.equals("1")){
								adapter.notifyDataSetChanged();
								Toast.makeText(ApplicationRecordActivity.this, "撤销成功！", Toast.LENGTH_SHORT).show();
							}else if(sresult.equals("0")){
								Toast.makeText(ApplicationRecordActivity.this, "撤销失败！", Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			});

		}
	};

	class GetDataAsyncTask extends AsyncTask<String, Void, List<ApplicationRecordBean>> {

		@Override
		protected List<ApplicationRecordBean> doInBackground(String... params) {
			// Yields null on any fetch or parse error, and an empty list when the response holds
			// no records.
			return getJsonData(params[0]);
		}

		@Override
		protected void onPostExecute(List<ApplicationRecordBean> currData) {
			// null: the request or its parsing failed, and the user is told.
			if (currData == null) {
				Toast.makeText(getApplicationContext(), "加载失败！", Toast.LENGTH_SHORT).show();
			} else if (!currData.isEmpty()) {
				list.addAll(currData);
			} else {
				isMore = false;
				mHandler.sendEmptyMessage(0x001);
			}
			// Compares the running total after appending. For example, with a page size of 10, a
			// first load of 7 records turns off pull-up, but 10 or more keeps it.
			if (list.size()<AppConfig.DEFAULT_PAGE_SIZE) {
				listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			}

			 // The adapter is built on the first finished load with the list held at that moment.
			 // Pulls replace list and build their own adapter for it.
			 if (adapter == null) {
				 adapter = new ApplicationRecordAdapter(list,mContext,callBack,position);
				 listView.setAdapter(adapter);
		  } else {
			  adapter.notifyDataSetChanged();
		    }
			 // Ends the refresh indicator whether the load succeeded, failed or came back empty.
			 listView.onRefreshComplete();
			 super.onPostExecute(currData);
			}

	 }

	class ApplicationAsyncTask extends AsyncTask<String, Void, List<ApplicationRecordBean>> {

		@Override
		protected List<ApplicationRecordBean> doInBackground(String... params) {
			try {
				// Delays the fetch by one second. An interrupt skips the fetch and returns null,
				// which onPostExecute reports as a load failure.
				Thread.sleep(1000);
				return getJsonData(params[0]);
			} catch (InterruptedException e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(List<ApplicationRecordBean> currData) {
			// A failed pull leaves the records shown as they were, and the user is told.
			if (currData == null) {
				Toast.makeText(getApplicationContext(), "加载失败！", Toast.LENGTH_SHORT).show();
				listView.onRefreshComplete();
				return;
			}
			// A new list, so an empty result leaves the screen with no rows.
			list = new ArrayList<ApplicationRecordBean>();
			if (!currData.isEmpty()) {
				list.addAll(currData);
			} else {
				isMore = false;
				mHandler.sendEmptyMessage(0x001);
			}
			 // The pull replaced list, so a new adapter shows it.
			 adapter = new ApplicationRecordAdapter(list,mContext,callBack,position);
			 listView.setAdapter(adapter);
			 listView.onRefreshComplete();
			 super.onPostExecute(currData);
			}

	 }

	/**
	 * Posted from both tasks' onPostExecute. 0x001 announces that nothing more is available, and
	 * 0x000 hides the list.
	 */
	private Handler mHandler = new Handler() {
		@SuppressLint("NewApi")
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0x001:
				Toast.makeText(ApplicationRecordActivity.this.getApplicationContext(),"没有更多了", Toast.LENGTH_SHORT).show();
				break;
			case 0x000:
				listView.setVisibility(View.GONE);
				break;
			}
		};
	};

	/**
	 * The local list shadows the field. Any exception from the GET or the parsing makes the result
	 * null, which both tasks report as a failure.
	 */
	private List<ApplicationRecordBean> getJsonData(String url) {
		List<ApplicationRecordBean> list = new ArrayList<ApplicationRecordBean>();
		try {
			String jsString = getJsonForGet(url);
			Log.e("得到---", jsString);
			list = parseCartonToJson(jsString);
		} catch (Exception e) {
			e.printStackTrace();
			list = null;
		}
		return list;
	}

	/**
	 * Each element of applyForHistoryList fills one ApplicationRecordBean from eleven string keys.
	 * getString throws on a missing key, which ends the loop. A missing array gives an empty list,
	 * which the tasks treat as "no more", and a null input string returns null.
	 */
	private List<ApplicationRecordBean> parseCartonToJson(String s) {
		if (s != null) {
			List<ApplicationRecordBean> li = new ArrayList<ApplicationRecordBean>();
			try {
				JSONObject job = new JSONObject(s);
				JSONArray arr = job.getJSONArray("applyForHistoryList");

				for (int i = 0; i < arr.length(); i++) {
					JSONObject objinfo = arr.getJSONObject(i);
					ApplicationRecordBean info = new ApplicationRecordBean();
					info.setVALMESSAGE(objinfo.getString("VALMESSAGE"));
					info.setCompanyNO(objinfo.getString("companyNO"));
					info.setCompanyName(objinfo.getString("companyName"));
					info.setDeliverSum(objinfo.getString("deliverSum"));
					info.setId(objinfo.getString("id"));
					info.setMemberaccout(objinfo.getString("memberaccout"));
					info.setRecruitmentDetial(objinfo.getString("recruitmentDetial"));
					info.setSpecialtyName(objinfo.getString("specialtyName"));
					info.setStatus(objinfo.getString("status"));
					info.setStatusName(objinfo.getString("statusName"));
					info.setStatusTime(objinfo.getString("statusTime"));

					li.add(info);
				}
			} catch (Exception e) {
				// 解析出错时返回已解析出的部分
			}
			return li;
		} else {
			return null;
		}
	}

	@Override
	public void onClick(View v) {
		// Only the back icon in the title bar is handled; it closes the screen.
		switch (v.getId()) {
		case R.id.leftiv:
			this.finish();
			break;
		default:
			break;
		}
	}

}
