package com.callatix.zhaopin.controller.recruitment;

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
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.callatix.zhaopin.R;
import com.callatix.zhaopin.adapter.RecruitListAdapter;
import com.callatix.zhaopin.config.AppConfig;
import com.callatix.zhaopin.config.HttpCofig;
import com.callatix.zhaopin.controller.common.BaseFragment;
import com.callatix.zhaopin.factory.DataFactory;
import com.callatix.zhaopin.model.RecruiListBean;
import com.callatix.zhaopin.util.NetUtil;
import com.callatix.zhaopin.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:招聘列表页面
 */
public class RecruitListFragment extends BaseFragment implements View.OnClickListener {

	private View view;
	private PullToRefreshListView listview;
	private RecruitListAdapter mdapter;
	private Context mContext;
	private List<RecruiListBean> list;
	// 空页面提示信息
	private TextView recruit_message_tip;

	@Override
	@SuppressLint("NewApi")
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.recruit_list, container, false);
		initcompment();
		// 是否刷新标志位 默认为0；刷新为1
		isReload = 0;
		list = new ArrayList<RecruiListBean>();
		new GetDataAsyncTask().execute(HttpCofig.RECRUITLIST);
		return view;
	}

	/**
	 * @Method:initcompment
	 * @Return:void
	 */
	@SuppressLint("NewApi")
	@Override
	protected void initcompment() {
		super.initcompment();
		mContext = getActivity();
		recruit_message_tip = (TextView) view.findViewById(R.id.empty_fragment_message_tip);
		listview = (PullToRefreshListView) view.findViewById(R.id.recruit_lv);// 招聘信息列表集合
		listview.setMode(PullToRefreshBase.Mode.BOTH);
		listview.getRefreshableView().setDividerHeight(1);
		listview.getRefreshableView().setDivider(null);
		listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			/* 下拉刷新 */
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				isReload = 1;
				// GetDataAsyncTask drops the old rows once the new ones arrive, and builds a new
				// adapter over them. It sets toPage back to 1 only then, so a failed refresh keeps
				// the page of the rows it leaves shown.
				new GetDataAsyncTask().execute(HttpCofig.RECRUITLIST);
			}

			/* 上拉加载 */
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// The page number is advanced before the request. It is rolled back by one when
				// that page returns fewer than 10 rows.
				toPage += 1;
				new GetMoreDataAsynctask()
						.execute(HttpCofig.RECRUITLIST + "?pageNo=" + toPage);
			}
		});
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		}
	}

	// 异步刷新招聘列表
	class GetDataAsyncTask extends AsyncTask<String, Void, List<RecruiListBean>> {
		@Override
		protected List<RecruiListBean> doInBackground(String... params) {
			try {
				if (1 == isReload) {
					Thread.sleep(1000);
				}
				return DataFactory.getRecruitList(getJsonForGet(params[0]));
			} catch (Exception e) {
				Log.i("LoadZhaopinTask", "刷新招聘列表异常");
			}
			// null: the request or its parsing failed.
			return null;
		}

		@SuppressLint("NewApi")
		@Override
		protected void onPostExecute(List<RecruiListBean> currData) {
			// A fragment that has left its activity (the screen was recreated) shows nothing.
			if (getActivity() == null) {
				return;
			}
			if (!NetUtil.isNetworkConnected(getActivity())) {
				ToastUtils.showLong(getActivity(), "没有网络，请检查网络设置!");
				listview.onRefreshComplete();
			}
			// A failed request leaves the rows shown as they were, and with none shown offers
			// pull-down only.
			if (currData == null) {
				if (list.isEmpty()) {
					listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				}
				ToastUtils.showShort(getActivity(), "加载失败！");
				listview.onRefreshComplete();
				return;
			}
			// The new rows replace the old ones here, on the UI thread.
			// 刷新后page设为1
			toPage = 1;
			list = new ArrayList<RecruiListBean>();
			// 10 is treated as a full page. Fewer rows marks the last page, so isMore becomes
			// false and later pull-ups skip the request.
			if (!currData.isEmpty()) {
				list.addAll(currData);
				// 加载页面
				if (currData.size() < AppConfig.DEFAULT_PAGE_SIZE) {
					toPage -= 1;// 如果小于10条数据，本地加载时页数不变
					isMore = false;
				} else {
					isMore = true;
				}
			} else {
				mHandler.sendEmptyMessage(0);
				isMore = false;
			}
			// 加载到条数小于10条，即为最后一页，则只允许下拉刷新
			if (list.size() < AppConfig.DEFAULT_PAGE_SIZE) {
				listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			} else {
				listview.setMode(PullToRefreshBase.Mode.BOTH);
			}
			// A new adapter is needed because a refresh replaces the list object that the old
			// adapter held.
			mdapter = new RecruitListAdapter(list, mContext);

			listview.setAdapter(mdapter);
			mdapter.notifyDataSetChanged();
			Log.i("page", "page：" + toPage);
			listview.onRefreshComplete();
			super.onPostExecute(currData);
		}
	}

	// 加载更多
	class GetMoreDataAsynctask extends AsyncTask<String, Void, List<RecruiListBean>> {

		@Override
		protected List<RecruiListBean> doInBackground(String... params) {
			try {
				Thread.sleep(1000);
				// When isMore is false no request is made and no rows come back. onPostExecute
				// still runs and ends the refresh animation.
				if (isMore) {
					// 如果可以加载，加载获取到的招聘信息
					return DataFactory.getRecruitList(getJsonForGet(params[0]));
				}
				return new ArrayList<RecruiListBean>();
			} catch (Exception e) {
				Log.i("LoadZhaopinTask", "加载招聘列表异常");
			}
			// null: the request or its parsing failed.
			return null;
		}

		@SuppressLint("NewApi")
		@Override
		protected void onPostExecute(List<RecruiListBean> currData) {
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
				toPage -= 1;
				ToastUtils.showShort(getActivity(), "加载失败！");
				listview.onRefreshComplete();
				return;
			}
			if (!currData.isEmpty()) {
				// 加载页面
				list.addAll(currData);
				if (currData.size() < AppConfig.DEFAULT_PAGE_SIZE) {
					toPage -= 1;// 如果小于10条数据，本地加载时页数不变
					isMore = false;
				} else {
					isMore = true;
				}
			} else {
				// An empty page ends the paging; rows already loaded stay shown.
				if (list.isEmpty()) {
					mHandler.sendEmptyMessage(0);
				}
				isMore = false;
			}
			// The adapter is null only if no GetDataAsyncTask has finished yet.
			if (mdapter == null) {
				mdapter = new RecruitListAdapter(list, mContext);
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
	 * Paging state is shared by both tasks. It is changed on the UI thread when a task is done.
	 */
	private int toPage = 1;
	private boolean isMore = true;
	private int isReload = 0;

	// 创建空值界面，展示信息
	private Handler mHandler = new Handler() {
		// 处理子线程给我们发送的消息
		@SuppressLint("NewApi")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Hides the list and shows the empty tip. Case 0 falls through to default, which only
			// breaks.
			case 0:
				recruit_message_tip.setVisibility(View.VISIBLE);
				listview.setVisibility(View.GONE);
			default:
				break;
			}
		}
	};

}
