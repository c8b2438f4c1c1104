/*
 * Shows the member's saved job postings in a pull-to-refresh list with paging, and lets a row be
 * expanded, applied to or deleted. The first load and every pull-down run GetDataAsyncTask, which
 * replaces the rows with page 1; pull-up runs GetMoreDataAsynctask, which appends the next page.
 * Both tasks, the adapter callbacks and the paging fields share list, toPage and isMore, and the
 * adapter wraps that same list object, so in-place changes appear after notifyDataSetChanged.
 * memberId, read from preferences in onCreate, goes into every list and apply request.
 */
package com.callatix.zhaopin.controller.collect;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.callatix.zhaopin.R;
import com.callatix.zhaopin.adapter.CollectionAdapter;
import com.callatix.zhaopin.config.AppConfig;
import com.callatix.zhaopin.config.HttpCofig;
import com.callatix.zhaopin.controller.common.BaseActivity;
import com.callatix.zhaopin.factory.DataFactory;
import com.callatix.zhaopin.model.CollectionBean;
import com.callatix.zhaopin.util.DataCallBack;
import com.callatix.zhaopin.util.HttpClientServer;
import com.callatix.zhaopin.util.NetUtil;
import com.callatix.zhaopin.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CollectionActivity extends BaseActivity implements
		View.OnClickListener {
	private Context mContext;
	private PullToRefreshListView listView;
	private CollectionAdapter ad;
	/**
	 * Rows shown by the adapter; after onCreate it is cleared and refilled in place rather than
	 * replaced, because the adapter keeps a reference to this object.
	 */
	private List<CollectionBean> list = new ArrayList<CollectionBean>();
	private TextView publicity_message_tip;

	private String resumeId;
	private String memberId;
	private String infoId;

	/**
	 * Last page number asked for by paging; pull-up raises it before the request, and a short or
	 * failed page lowers it again.
	 */
	private int toPage = 1;
	/**
	 * Becomes false once a page comes back shorter than DEFAULT_PAGE_SIZE or empty;
	 * GetMoreDataAsynctask then skips the network.
	 */
	private boolean isMore = true;
	/**
	 * Set to 1 by pull-down, after which each full reload waits one second before its request.
	 */
	private int isReload = 0;
	private int po;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.application_record_list);
		// Missing keys give empty strings, which then go into the request URLs as they are.
		SharedPreferences sp = getSharedPreferences("config", MODE_PRIVATE);
		this.resumeId = sp.getString("resumeid", "");
		this.memberId = sp.getString("memberId", "");
		this.infoId = sp.getString("infoId", "");
		this.mContext = this;
		// Views must be found before the first task starts, since its onPostExecute uses listView
		// and publicity_message_tip.
		initcopmment();
		isReload = 0;
		this.list = new ArrayList<CollectionBean>();
		new GetDataAsyncTask()
				.execute(HttpCofig.POSITION_COLLECT_LIST_URL + "?memberId="
						+ memberId);
	}

	@SuppressLint("InlinedApi")
	@Override
	protected void initcopmment() {
		super.initcopmment();
		ImageView leftiv = (ImageView) findViewById(R.id.leftiv);
		TextView centtv = (TextView) findViewById(R.id.centertv);
		centtv.setText("职位收藏");

		publicity_message_tip = (TextView) this
				.findViewById(R.id.empty_common_message_tip);
		this.listView = (PullToRefreshListView) this
				.findViewById(R.id.application_pullrefresh);
		// 下拉加载的方向
		this.listView.setEnabled(false);
		this.listView.setMode(PullToRefreshBase.Mode.BOTH);
		this.listView.getRefreshableView().setChoiceMode(
				ListView.CHOICE_MODE_SINGLE);
		this.listView.getRefreshableView().setDivider(null);
		this.listView.getRefreshableView().setDividerHeight(0);
		// 下拉加载回调接口
		this.listView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						isReload = 1;
						// The task sets toPage back to 1 once the items arrive.
						new GetDataAsyncTask()
								.execute(HttpCofig.POSITION_COLLECT_LIST_URL
										+ "?memberId=" + memberId);
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {

						// Example: after a full first page toPage is 1, so this asks for pageNo=2;
						// the full reload URL carries no pageNo at all.
						toPage++;
						new GetMoreDataAsynctask()
								.execute(HttpCofig.POSITION_COLLECT_LIST_URL
										+ "?memberId=" + memberId + "&pageNo="
										+ toPage);
					}
				});

		leftiv.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftiv:
			this.finish();
			break;

		default:
			break;
		}
	}

	class GetDataAsyncTask extends AsyncTask<String, Void, List<CollectionBean>> {

		@Override
		protected List<CollectionBean> doInBackground(String... params) {

			try {
				if (1 == isReload) {
					// Only reloads started after a pull-down wait here; the load from onCreate
					// runs at once.
					Thread.sleep(1000);
				}
				return DataFactory.getCollectionList(getJsonForGet(params[0]));
			} catch (Exception e) {
				Log.i("LoadZhaopinTask", "刷新应聘记录列表异常");
			}

			// null: the request or its parsing failed.
			return null;
		}

		@Override
		protected void onPostExecute(List<CollectionBean> currData) {

			// This branch does not return, so a missing network is reported and the result checks
			// below still run.
			if (!NetUtil.isNetworkConnected(getApplicationContext())) {
				ToastUtils.showLong(getApplicationContext(), "没有网络，请检查网络设置!");
				listView.onRefreshComplete();
			}
			// On a failure the list keeps its previous content and page, and with none shown
			// offers pull-down only.
			if (currData == null) {
				if (list.isEmpty()) {
					listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				}
				ToastUtils.showShort(getApplicationContext(), "加载失败！");
				listView.onRefreshComplete();
				return;
			}

			// The list the adapter shows changes here, on the UI thread, from page 1.
			toPage = 1;
			if (!currData.isEmpty()) {
				// Remembers the first expanded row's id so the same row can be expanded again in
				// the new data, e.g. if the row with id 42 was open it stays open after the
				// refresh.
				String id = "0";
				boolean b = false;
				for (int i = 0; i < list.size(); i++) {

					b = list.get(i).getIsShow();
					if (b) {
						id = list.get(i).getId();
						
						break;
					}
				}

				list.clear();
				list.addAll(currData);

				for (int i = 0; i < list.size(); i++) {
					String ids = list.get(i).getId();
					if (ids.equals(id)) {
						list.get(i).setIsShow(true);
					}

				}
				// A short page means nothing follows: toPage drops from 1 to 0, so the next
				// pull-up computes page 1, but isMore is false and no request is sent.
				if (currData.size() < AppConfig.DEFAULT_PAGE_SIZE) {
					toPage--;
					isMore = false;
				} else {
					isMore = true;
				}
			} else {
				// An empty result shows the empty-state tip through mHandler and stops paging;
				// list is left as it was.
				mHandler.sendEmptyMessage(0);
				isMore = false;
			}

			// Fewer than 10 items disables pull-up loading, and a full page enables it again.
			if (list.size() < AppConfig.DEFAULT_PAGE_SIZE) {
				listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			} else {
				listView.setMode(PullToRefreshBase.Mode.BOTH);
			}

			// Each full load builds a new adapter over the same list, passing callBack so row
			// actions come back to this activity.
			ad = new CollectionAdapter(list, mContext, callBack, po);
			listView.setAdapter(ad);
			listView.onRefreshComplete();
			super.onPostExecute(currData);
		}
	}

	class GetMoreDataAsynctask extends AsyncTask<String, Void, List<CollectionBean>> {
		@Override
		protected List<CollectionBean> doInBackground(String... params) {
			try {
				Thread.sleep(1000);
				// Once isMore is false no request is made and no items come back, but
				// onPostExecute still runs and ends the refresh spinner.
				if (isMore) {
					return DataFactory.getCollectionList(getJsonForGet(params[0]));
				}
				return new ArrayList<CollectionBean>();
			} catch (Exception e) {
				Log.i("LoadZhaopinTask", "加载应聘记录列表异常");
			}
			// null: the request or its parsing failed.
			return null;
		}

		@Override
		protected void onPostExecute(List<CollectionBean> currData) {

			if (!NetUtil.isNetworkConnected(getApplicationContext())) {
				ToastUtils.showLong(getApplicationContext(), "没有网络，请检查网络设置!");
				listView.onRefreshComplete();
			}
			// A failed request steps the page back, so the next pull-up asks for it again.
			if (currData == null) {
				// Example: a pull-up raised toPage from 2 to 3; the failure sets it back to 2, so
				// the next pull-up asks for page 3 again.
				toPage--;
				ToastUtils.showShort(getApplicationContext(), "加载失败！");
				listView.onRefreshComplete();
				return;
			}
			if (!currData.isEmpty()) {
				// Appending keeps the adapter's list object, so only a notify is needed below when
				// ad already exists.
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

			// ad is still null here only if no full load has succeeded yet, so the adapter is
			// created on first use.
			if (ad == null) {
				 ad = new CollectionAdapter(list, mContext, callBack, po);
				listView.setAdapter(ad);
			} else {
				ad.notifyDataSetChanged();

			}
			listView.onRefreshComplete();
			super.onPostExecute(currData);
		}
	}

	/**
	 * Created with the activity on the main thread, so handleMessage runs there and may touch
	 * views; message 0 swaps the list for the empty tip.
	 */
	private Handler mHandler = new Handler() {

		@SuppressLint("NewApi")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				publicity_message_tip.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
				break;
			}

		}
	};

	CollectionAdapter.ReCallBack callBack = new CollectionAdapter.ReCallBack() {

		@Override
		public void show(int i, int flag) {
			// Flag 1 expands row i and any other flag collapses it; every other row is collapsed,
			// so at most one row is open at a time.
			list.get(i).setIsShow(flag == 1 ? true : false);
			for (int j = 0; j < list.size(); j++) {
				if (j != i) {
					list.get(j).setIsShow(false);
				}
			}
			// Relies on ad having been set by a finished load, which holds whenever the adapter is
			// showing rows to call back from.
			ad.notifyDataSetChanged();
		}

		@Override
		public void apply(int i) {

			final CollectionBean re = list.get(i);

			// Applies to the posting in row i, sending its id, its company id and the member id as
			// query parameters.
			String url = HttpCofig.SEND_RESUME_URL
					+ "?id="
					+ re.getId()
					+ "&companyNo="
					+ re.getCompanyInfoId()
					+ "&memberId="
					+ memberId;

			new HttpClientServer(url, mContext, null)
					.getData(new DataCallBack() {

						@Override
						public void callback(JSONObject jsonObject) {
							try {
								if (jsonObject != null) {
									Log.d("TAG", jsonObject.toString());
									String result = jsonObject
											.getString("result");
									// Each listed result code maps to its own toast; any other
									// code, or a null response, shows nothing, and a response
									// without result is only printed as a JSONException.
									if (result.equals("11")) {
										Toast.makeText(
												mContext,
												"您已经申请了该企业相关职位，请撤消后再投递！",
												Toast.LENGTH_SHORT).show();
									} else if (result.equals("12")) {
										Toast.makeText(mContext,
												"您申请的职位已达5次，无法再次投递简历！",
												Toast.LENGTH_SHORT).show();
									} else if (result.equals("13")) {
										Toast.makeText(mContext, "投递成功！",
												Toast.LENGTH_SHORT).show();
									} else if (result.equals("201")) {
										Toast.makeText(mContext,
												"您还没有设置最高学历，暂不能投递简历！",
												Toast.LENGTH_SHORT).show();
									} else if (result.equals("202")) {
										Toast.makeText(mContext,
												"您还没有设置第一学历，暂不能投递简历！",
												Toast.LENGTH_SHORT).show();
									} else if (result.equals("408")) {
										Toast.makeText(mContext,
												"您还没有设置第一外语，暂不能投递简历！",
												Toast.LENGTH_SHORT).show();
									} else if (result.equals("403")) {
										Toast.makeText(mContext,
												"请先登录！", Toast.LENGTH_SHORT)
												.show();
									} else if (result.equals("404")) {
										Toast.makeText(mContext,
												"请先创建一份简历，再申请相应的职位！",
												Toast.LENGTH_SHORT).show();
									} else if (result.equals("666")) {
										Toast.makeText(mContext,
												"您已意向签约不可再次投递简历！",
												Toast.LENGTH_SHORT).show();
									}
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					});

		}

		@Override
		public void delete(int i) {
			final CollectionBean re = list.get(i);

			// Overwrites the infoId read from preferences with the id of the row being deleted.
			infoId = re.getId();
			String url = HttpCofig.POSITION_COLLECT_DEL_URL + "?infoId="
					+ infoId;
			new HttpClientServer(url, mContext, null)
					.getData(new DataCallBack() {

						@Override
						public void callback(JSONObject jsonObject) {
							try {
								if (jsonObject != null) {
									Log.d("TAG", jsonObject.toString());
									String sresult = jsonObject
											.getString("result");
									if (sresult.equals("1")) {
										// On success the rows are cleared and a full page-1 reload
										// runs, which also resets toPage and isMore.
										list.clear();
										ad.notifyDataSetChanged();
										new GetDataAsyncTask()
												.execute(HttpCofig.POSITION_COLLECT_LIST_URL
														+ "?memberId="
														+ memberId);
										Toast.makeText(CollectionActivity.this,
												"删除成功！", Toast.LENGTH_SHORT)
												.show();
									} else {
										// Any other result is shown to the user as the raw result
										// string.
										Toast.makeText(CollectionActivity.this,
												sresult, Toast.LENGTH_SHORT)
												.show();
									}
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					});
		}
	};
}
