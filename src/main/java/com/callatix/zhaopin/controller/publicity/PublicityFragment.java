package com.callatix.zhaopin.controller.publicity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.callatix.zhaopin.R;
import com.callatix.zhaopin.adapter.PublicityListAdapter;
import com.callatix.zhaopin.config.AppConfig;
import com.callatix.zhaopin.config.HttpCofig;
import com.callatix.zhaopin.controller.common.BaseFragment;
import com.callatix.zhaopin.factory.DataFactory;
import com.callatix.zhaopin.model.PublicityBean;
import com.callatix.zhaopin.util.NetUtil;
import com.callatix.zhaopin.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/*** 公示列表*
 */
public class PublicityFragment extends BaseFragment{
	private Context mContext;
	private PublicityListAdapter mdapter;
	/**
	 * Last page requested. The first load sends no pageNo and counts as page 1, so the first
	 * pull-up asks for pageNo=2.
	 */
	private int toPage = 1;
	/**
	 * Cleared when a page returns fewer than 10 items or none. From then on, pull-up skips the
	 * request.
	 */
	private boolean isMore = true;
	private List<PublicityBean> list;
	private View view;
	private PullToRefreshListView listview;
	private TextView publicity_message_tip;
	//isReload=0表示非下拉刷新如第一次加载，isReload=1表示下拉刷新;
	private int isReload = 0;
	@Override
	@SuppressLint("NewApi")
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.publicity_list, container, false);
		initcompment();
		isReload = 0;
		list = new ArrayList<PublicityBean>();
		new GetDataAsynctask().execute(HttpCofig.PUBLICITY_LIST_URL);
		return view;
	}

	@SuppressLint("NewApi")
	@Override
	protected void initcompment() {
		super.initcompment();
		mContext = getActivity();
		publicity_message_tip = (TextView) view
				.findViewById(R.id.empty_fragment_message_tip);
		listview = (PullToRefreshListView) view.findViewById(R.id.pub_pullfresh);
		listview.setMode(Mode.BOTH);
		listview.setVerticalScrollBarEnabled(false);
		listview.getRefreshableView().setDividerHeight(1);
		listview.getRefreshableView().setDivider(null);
		/**
		 * 下拉刷新和上拉加载*
		 */
		listview.setOnRefreshListener(
				new OnRefreshListener2<ListView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						isReload = 1;
						// The refresh task replaces the items once they arrive, and wraps them in
						// a new adapter. It sets toPage back to 1 only then, so a failed refresh
						// keeps the page of the items it leaves shown.
						new GetDataAsynctask().execute(HttpCofig.PUBLICITY_LIST_URL);
					}
					@Override//上拉加载
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Raised first so the URL asks for the following page.
						toPage++;
						new GetMoreDataAsynctask().execute(HttpCofig.PUBLICITY_LIST_URL
								+ "?pageNo=" + toPage);
					}
				});
	}

	// 异步get请求下拉数据
	class GetDataAsynctask extends AsyncTask<String, Void, List<PublicityBean>> {
		@Override
		protected List<PublicityBean> doInBackground(String... params) {
			try {
				// Only pull-down waits 1s. The first load from onCreateView fetches immediately.
				if (1 == isReload) {
					Thread.sleep(1000);
				}
				String dataJson = getJsonForGet(params[0]);
				return DataFactory.getPublicityList(dataJson);
			} catch (Exception e) {
				Log.i("LoadZhaopinTask", "刷新公示列表异常");
			}
			// null: the request or its parsing failed.
			return null;
		}

		@SuppressLint("NewApi")
		@Override
		protected void onPostExecute(List<PublicityBean> currData) {
			// A fragment that has left its activity (the screen was recreated) shows nothing.
			if (getActivity() == null) {
				return;
			}
			if (!NetUtil.isNetworkConnected(getActivity())) {
				ToastUtils.showLong(getActivity(), "没有网络，请检查网络设置!");
				listview.onRefreshComplete();
			}
			// A failed request leaves the items shown as they were, and with none shown offers
			// pull-down only.
			if (currData == null) {
				if (list.isEmpty()) {
					listview.setMode(Mode.PULL_FROM_START);
				}
				ToastUtils.showShort(getActivity(), "加载失败！");
				listview.onRefreshComplete();
				return;
			}
			// The list and the paging state change here, on the UI thread. A refresh replaces the
			// items rather than adding to them, and pages again from page 1.
			toPage = 1;
			list = new ArrayList<PublicityBean>();
			if (!currData.isEmpty()) {
				list.addAll(currData);
				// Under 10 items marks the last page. toPage is stepped back: pageNo=4
				// returning 7 items leaves toPage at 3. isMore=false blocks later pull-up
				// requests.
				if (currData.size() < AppConfig.DEFAULT_PAGE_SIZE) {
					toPage--;
					isMore = false;
				} else {
					isMore = true;
				}
			} else {
				mHandler.sendEmptyMessage(0);
				isMore = false;
			}
			// Fewer than 10 items overall means one short page, so pull-up is disabled; a full
			// page enables it again.
			if (list.size() < AppConfig.DEFAULT_PAGE_SIZE) {
				listview.setMode(Mode.PULL_FROM_START);
			} else {
				listview.setMode(Mode.BOTH);
			}
			// Pull-down replaced the list object, so a new adapter is built for it.
			mdapter = new PublicityListAdapter(list, mContext,toPage);
			listview.setAdapter(mdapter);
			mdapter.notifyDataSetChanged();
			Log.i("page", "page：" + toPage);
			listview.onRefreshComplete();
			super.onPostExecute(currData);
		}
	}

	// 异步get加载更多数据
	class GetMoreDataAsynctask extends AsyncTask<String, Void, List<PublicityBean>> {

		@Override
		protected List<PublicityBean> doInBackground(String... params) {
			try {
				Thread.sleep(1000);
				// No request is made while isMore is false, and no items come back. The 1s pause
				// still lets the indicator show before it closes.
				if (isMore) {
					String dataJson = getJsonForGet(params[0]);
					return DataFactory.getPublicityList(dataJson);
				}
				return new ArrayList<PublicityBean>();
			}catch (Exception e) {
				Log.i("LoadZhaopinTask", "加载公示列表异常");
			}
			// null: the request or its parsing failed.
			return null;
		}

		@SuppressLint("NewApi")
		@Override
		protected void onPostExecute(List<PublicityBean> currData) {
			// A fragment that has left its activity (the screen was recreated) shows nothing.
			if (getActivity() == null) {
				return;
			}
			if (!NetUtil.isNetworkConnected(getActivity())) {
				ToastUtils.showLong(getActivity(), "没有网络，请检查网络设置!");
				listview.onRefreshComplete();
			}
			// A failed request steps the page back, so the next pull-up asks for it again.
			if (currData == null) {
				toPage--;
				ToastUtils.showShort(getActivity(), "加载失败！");
				listview.onRefreshComplete();
				return;
			}
			if (!currData.isEmpty()) {
				list.addAll(currData);
				if (currData.size() < AppConfig.DEFAULT_PAGE_SIZE) {
					toPage--;
					isMore = false;
				} else {
					isMore = true;
				}
			} else {
				// An empty page ends the paging; items already loaded stay shown.
				if (list.isEmpty()) {
					mHandler.sendEmptyMessage(0);
				}
				isMore = false;
			}
			// Pull-up appends to the same list, so an existing adapter only needs notifying.
			if (null == mdapter) {
				mdapter = new PublicityListAdapter(list, mContext,toPage);
				listview.setAdapter(mdapter);
			} else {
				mdapter.notifyDataSetChanged();
			}
			Log.i("page", "page：" + toPage);
			listview.onRefreshComplete();
			super.onPostExecute(currData);
		}

	}
	/**
	 * 刷新暂无数据
	 */
	@SuppressLint("NewApi")
	private Handler mHandler = new Handler() {
		// what 0 marks an empty fetch: the empty tip is shown and the list is hidden.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				publicity_message_tip.setVisibility(View.VISIBLE);
				listview.setVisibility(View.GONE);
				break;
			default:
				break;
			}
		};
	};
}
