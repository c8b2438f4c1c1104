/*
 * Shows the member's saved job postings in a pull-to-refresh list and lets the user delete each
 * one. onCreate reads the member id from the "config" preferences, builds the views, then starts
 * GetDataAsyncTask, whose rows are appended to list and bound to an adapter once. Later pulls in
 * either direction start CollectAsyncTask on the same URL, which replaces list and binds a new
 * adapter. Both tasks fetch on a background thread through getJsonData, which chains the inherited
 * getJsonForGet and parseCartonToJson. The adapter's callback deletes one entry with a second
 * request, then removes it from list before notifying the adapter.
 */
package com.callatix.zhaopin.controller.collect;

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
import com.callatix.zhaopin.adapter.PositionCollectionAdapter;
import com.callatix.zhaopin.config.AppConfig;
import com.callatix.zhaopin.config.HttpCofig;
import com.callatix.zhaopin.controller.common.BaseActivity;
import com.callatix.zhaopin.model.PositionCollectionBean;
import com.callatix.zhaopin.util.DataCallBack;
import com.callatix.zhaopin.util.HttpClientServer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PositionCollectionActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Registered as the list's empty view; loadGetData hides it before the first fetch starts.
	 */
	private TextView collection_message_tip;
	private PullToRefreshListView listView;
	/**
	 * Starts as the "infoId" preference, or "" if unset, and is overwritten with the id of each
	 * entry the user deletes.
	 */
	private String infoId;
	private String resumeId;
	private String memberId;
	/**
	 * Backing list handed to the adapter. The first load appends the fetched rows to it, and each
	 * pull replaces it, on the UI thread when the task is done.
	 */
	private List<PositionCollectionBean> list = new ArrayList<PositionCollectionBean>();
	private PositionCollectionAdapter ad;
	private Context mContext;
	/**
	 * True until a fetch returns an empty list. It only chooses the pull-up labels, and each
	 * pull-down sets it back to true.
	 */
	private boolean isMore = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.position_list);
		// Missing keys give "", so without a stored memberId the request URL ends in "?memberId=".
		SharedPreferences sharedPreferences = getSharedPreferences("config",
				Context.MODE_PRIVATE);
		// Set before initcopmment and the first fetch because the adapters built later receive
		// mContext.
		mContext = this;
		infoId = sharedPreferences.getString("infoId", "");
		resumeId = sharedPreferences.getString("resumeid", "");
		memberId = sharedPreferences.getString("memberId", "");
		// Views must exist before loadGetData, which touches collection_message_tip at once and
		// listView when its task finishes.
		initcopmment();
		loadGetData();
	}

	@SuppressLint("InlinedApi")
	@Override
	protected void initcopmment() {
		super.initcopmment();
		ImageView leftiv = (ImageView) findViewById(R.id.leftiv);
		TextView tv = (TextView) findViewById(R.id.centertv);
		tv.setText("职位收藏");

		collection_message_tip = (TextView) findViewById(R.id.collection_message_tip);
		listView = (PullToRefreshListView) findViewById(R.id.collection_pullrefresh);
		listView.setEmptyView(collection_message_tip);

		// BOTH allows pull-down and pull-up; GetDataAsyncTask narrows this to pull-down only when
		// the first load leaves fewer rows than AppConfig.DEFAULT_PAGE_SIZE.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.getRefreshableView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);// 单选
		listView.getRefreshableView().setDivider(null);
		listView.getRefreshableView().setDividerHeight(0);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// 下拉刷新
				String label = DateUtils.formatDateTime(
						getApplicationContext(), System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME
								| DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL);

				// 更新标签
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				listView.getLoadingLayoutProxy().setRefreshingLabel("请稍等...");
				listView.getLoadingLayoutProxy().setPullLabel("下拉刷新...");
				listView.getLoadingLayoutProxy().setReleaseLabel("松开自动刷新");

				// The reload replaces the list, so fetched rows are not appended after the old ones.
				loadMoreData();
				// Resetting after the task starts is still in time: onPostExecute runs later on
				// this same UI thread, so it cannot set isMore to false before this line.
				isMore = true;
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// 上拉刷新
				String label = DateUtils.formatDateTime(
						getApplicationContext(), System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME
								| DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL);
				// 更新标签
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				// The labels only tell the user whether more is expected; the same full reload
				// runs either way, so a pull-up also replaces list instead of adding a page.
				if (isMore) {
					listView.getLoadingLayoutProxy().setPullLabel("上拉加载...");
					listView.getLoadingLayoutProxy().setRefreshingLabel(
							"正在为你加载更多内容...");
					listView.getLoadingLayoutProxy().setReleaseLabel(
							"松开自动加载...");
				} else {
					listView.getLoadingLayoutProxy().setPullLabel("没有更多了...");
					listView.getLoadingLayoutProxy().setRefreshingLabel(
							"没有更多了...");
					listView.getLoadingLayoutProxy()
							.setReleaseLabel("没有更多了...");
				}
				loadMoreData();
			}
		});
		leftiv.setOnClickListener(this);
	}

	protected void loadMoreData() {
		// Builds the same URL as loadGetData; only the task differs, and CollectAsyncTask replaces
		// list instead of appending to it.
		String companyurl = HttpCofig.POSITION_COLLECT_LIST_URL + "?memberId=" + memberId;
		new CollectAsyncTask().execute(companyurl);
	}
	
	protected void loadGetData() {
		String companyurl = HttpCofig.POSITION_COLLECT_LIST_URL + "?memberId=" + memberId;
		// Hidden before the first fetch so the empty-view text does not show while loading.
		collection_message_tip.setVisibility(View.GONE);
		new GetDataAsyncTask().execute(companyurl);
	}

	/**
	 * json转为收藏列表，解析出错时返回已解析的部分
	 */
	private List<PositionCollectionBean> parseCartonToJson(String json) {
		// Example of a partial result: if the array has three entries and the second lacks "id",
		// getString throws and only the first is returned. If the body is not a JSON object or
		// lacks "jobColllectionList", the result is an empty list, which callers treat as no more
		// rows.
		List<PositionCollectionBean> list = null;
		if (json != null) {
			try {
				list = new ArrayList<PositionCollectionBean>();
				JSONObject jsonObject = new JSONObject(json);
				JSONArray ary = jsonObject.getJSONArray("jobColllectionList");
				// Each entry must carry all five fields; the first missing one ends the loop
				// through the catch below.
				for (int i = 0; i < ary.length(); i++) {
					JSONObject obj = ary.getJSONObject(i);
					PositionCollectionBean pb = new PositionCollectionBean();
					pb.setDisciplinetypeName(obj
							.getString("disciplinetypeName"));
					pb.setRecruitTitle(obj.getString("recruitTitle"));
					pb.setCollectDate(obj.getString("collectDate"));
					pb.setId(obj.getString("id"));
					pb.setCompanyInfoId(obj.getString("companyInfoId"));
					list.add(pb);
				}
			} catch (Exception e) {
			}
		}
		return list;
	}

	private List<PositionCollectionBean> getJsonData(String url) {
		String json = null;
		List<PositionCollectionBean> list = null;
		// Runs on the background thread of either task. A non-200 status or missing body gives
		// null json and so a null result, and a network exception caught here also leaves null.
		// Callers therefore see null for failure and an empty list for no rows or unparseable
		// content.
		try {
			json = this.getJsonForGet(url);
			Log.e("得到---", json);
			list = parseCartonToJson(json);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list == null ? null : list;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The left header image acts as back and just closes the screen.
		case R.id.leftiv:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Message 0 hides the whole list. The tasks send 1 when a fetch returns no rows; it reaches
	 * the default branch and changes nothing.
	 */
	private Handler mHandler = new Handler() {
		@Override
		@SuppressLint("NewApi")
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				listView.setVisibility(View.GONE);
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * Called by the adapter with a row index into list. The item is captured before the request,
	 * so the later removal looks up the object instead of reusing the index.
	 */
	PositionCollectionAdapter.Callback callback = new PositionCollectionAdapter.Callback() {  
        @Override
        public void refreshUI(final int position) {  
        	//删除 
        	final PositionCollectionBean item = list.get(position);
        	// Overwrites the infoId read from preferences; the delete request sends the entry's id
        	// under this name.
        	infoId = item.getId();
        	String url = HttpCofig.POSITION_COLLECT_DEL_URL + "?infoId=" + infoId;
    		new HttpClientServer(url,mContext,null).getData(new DataCallBack() {

    			@Override
    			public void callback(JSONObject result) {
    				// A null result, or a missing "result" key caught below, leaves list unchanged
    				// and shows no message.
    				if(result != null){
    					Log.d("TAG", result.toString());
    					try {
							String sresult = result.getString("result");
							// Only "1" counts as success; any other value is shown as the server
							// sent it. The toast numbers rows from one, so position 0 reads as row
							// 1.
							if(sresult.equals("1")){
								list.remove(item);
								ad.notifyDataSetChanged();
								Toast.makeText(PositionCollectionActivity.this, "删除第  " + (position+1) + " 对话记录", Toast.LENGTH_SHORT).show();
                			}else{
                				Toast.makeText(PositionCollectionActivity.this, sresult, Toast.LENGTH_SHORT).show();
                			}
						} catch (JSONException e) {
							e.printStackTrace();
						}
    				}
    			}
    		});
        }  
    };

	/**
	 * Load-more task. It sleeps one second, then fetches the rows, which replace list on the UI
	 * thread.
	 */
	class CollectAsyncTask extends AsyncTask<String, Void, List<PositionCollectionBean>> {

		@Override
		protected List<PositionCollectionBean> doInBackground(String... params) {
			try {
				// Delays the fetch by one second. An interrupt skips the fetch and returns null,
				// which onPostExecute reports as a failure.
				Thread.sleep(1000);
				return getJsonData(params[0]);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(List<PositionCollectionBean> currData) {
			super.onPostExecute(currData);
			// A null result leaves the rows shown as they were, and the user is told.
			if (currData == null) {
				Toast.makeText(getApplicationContext(), "加载失败！", Toast.LENGTH_SHORT).show();
				// Ends the pull animation on this early path too; otherwise the header would stay
				// in its refreshing state.
				listView.onRefreshComplete();
				return;
			}
			list = new ArrayList<PositionCollectionBean>();
			if (!currData.isEmpty()) {
				list.addAll(currData);
			} else {
				// No rows: the new list stays empty, the new adapter shows nothing, and isMore
				// switches the pull-up labels to the no-more text.
				isMore = false;
				mHandler.sendEmptyMessage(1);
			}
			// Each pull replaced list, so a new adapter shows it.
			ad = new PositionCollectionAdapter(list, mContext, callback);
			listView.setAdapter(ad);
			listView.onRefreshComplete();
			super.onPostExecute(currData);
		}
	}
	
	/**
	 * First-load task, with no delay; its rows are appended to list, which on a fresh screen is
	 * still the initial empty list.
	 */
	class GetDataAsyncTask extends AsyncTask<String, Void, List<PositionCollectionBean>> {
		@Override
		protected List<PositionCollectionBean> doInBackground(String... params) {
			return getJsonData(params[0]);
		}

		@Override
		protected void onPostExecute(List<PositionCollectionBean> currData) {
			// null: the request failed or gave no body, and the user is told.
			if (currData == null) {
				Toast.makeText(getApplicationContext(), "加载失败！", Toast.LENGTH_SHORT).show();
			} else if (!currData.isEmpty()) {
				list.addAll(currData);
			} else {
				isMore = false;
				mHandler.sendEmptyMessage(1);
			}
			// Checked after every outcome. A failed or short first load (null, or fewer rows than
			// AppConfig.DEFAULT_PAGE_SIZE) turns off pull-up and leaves only pull-down for
			// reloading.
			if(list.size() < AppConfig.DEFAULT_PAGE_SIZE) {
				listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			}
			// ad is null on a normal first load, so the adapter is built here around list; if a
			// finished pull already set one, that adapter is only told to refresh.
			if (ad == null) {
				ad = new PositionCollectionAdapter(list, mContext, callback);
				listView.setAdapter(ad);
			} else {
				ad.notifyDataSetChanged();
			}
			listView.onRefreshComplete();
			super.onPostExecute(currData);
		}
	}
}
