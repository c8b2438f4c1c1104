/*
 * Shows the member's job application records in a pull-to-refresh list, with paging, a per-row
 * expand, revoke and company links. onCreate reads the member and resume ids from the "config"
 * preferences, builds the views, then starts a full load; pull-down repeats that load and pull-up
 * fetches the next page. GetDataAsyncTask replaces the shared list and builds a new adapter,
 * GetMoreDataAsynctask appends to it and notifies the existing adapter, and both keep toPage,
 * isMore and the refresh mode in step. The adapter calls back through callBack to expand a row,
 * revoke an application or open a company page.
 */
package com.callatix.zhaopin.controller.applicant;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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
import com.callatix.zhaopin.adapter.ApplicationAdapter;
import com.callatix.zhaopin.config.AppConfig;
import com.callatix.zhaopin.config.HttpCofig;
import com.callatix.zhaopin.controller.common.BaseActivity;
import com.callatix.zhaopin.controller.company.CompanyDetailActivity;
import com.callatix.zhaopin.factory.DataFactory;
import com.callatix.zhaopin.model.ApplicationBean;
import com.callatix.zhaopin.util.DataCallBack;
import com.callatix.zhaopin.util.HttpClientServer;
import com.callatix.zhaopin.util.NetUtil;
import com.callatix.zhaopin.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

//查看应聘情况
public class ApplicationActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * Backing list for every adapter built here; the load tasks change it in onPostExecute on the
	 * UI thread, and the row callbacks index into it by adapter position.
	 */
	private List<ApplicationBean> list = new ArrayList<ApplicationBean>();
	private PullToRefreshListView listView;
	private ApplicationAdapter ad;
	/**
	 * toPage is the last page number requested for paging; isReload is 0 until the first pull-down
	 * and then stays 1, so every later full load, including the one after a revoke, waits one
	 * second first.
	 */
	private int toPage = 1 ,isReload = 0;
	/**
	 * Goes false once a page comes back short or empty; GetMoreDataAsynctask then skips the
	 * request, and a full load that returns a full page sets it true again.
	 */
	private boolean isMore = true;
	private TextView publicity_message_tip;
	private Context mContext;
	private String resumeId;
	private String memberId;
	private String applicationId;
	private String recruitmentDetialId;
	/**
	 * Read from the "applicationPosition" preference, default -1, and handed unchanged to each
	 * ApplicationAdapter.
	 */
	private int po;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.application_record_list);
		// Missing ids default to an empty string, and the requests below are still sent with that
		// empty value.
		SharedPreferences sp = getSharedPreferences("config", Context.MODE_PRIVATE);
		resumeId = sp.getString("resumeid", "");
		memberId = sp.getString("memberId", "");
		po = sp.getInt("applicationPosition", -1);
		mContext = this;
		initcopmment();
		// Reset before the first request so a new screen starts with no rows and no reload delay.
		isReload = 0;
		list = new ArrayList<ApplicationBean>();
		// The first load sends no pageNo; its result handling sets toPage to 1, so the first
		// pull-up asks for page 2.
		new GetDataAsyncTask().execute(HttpCofig.APPLY_LIST_URL+"?memberId="+memberId);
	}
	@Override
	@SuppressLint("InlinedApi")
	protected void initcopmment() {
		super.initcopmment();
		ImageView leftiv = (ImageView)findViewById(R.id.leftiv);
		TextView center_tv = (TextView)findViewById(R.id.centertv);
		center_tv.setText("应聘记录");
		publicity_message_tip = (TextView)findViewById(R.id.empty_common_message_tip);
		listView = (PullToRefreshListView)findViewById(R.id.application_pullrefresh);
		//配置下拉刷新
		listView.setEnabled(false);
		// BOTH is only the starting mode; each load result switches to PULL_FROM_START when fewer
		// than DEFAULT_PAGE_SIZE rows are shown, which turns pull-up off.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.getRefreshableView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		listView.getRefreshableView().setDivider(null);
		listView.getRefreshableView().setDividerHeight(0);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Makes GetDataAsyncTask wait one second before this and every later full load;
				// nothing in this class clears it.
				isReload = 1;
				// The task sets toPage back to 1 once the records arrive, so the next pull-up
				// requests page 2.
				new GetDataAsyncTask().execute(HttpCofig.APPLY_LIST_URL+"?memberId="+memberId);
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Incremented before the request: after a full first page toPage goes from 1 to 2
				// and pageNo=2 is requested; GetMoreDataAsynctask steps it back when that page
				// fails or comes back short.
				toPage++;
				new GetMoreDataAsynctask().execute(HttpCofig.APPLY_LIST_URL+"?memberId="+memberId+"&pageNo="+toPage);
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
	
	/**
	 * 更新数据
	 */
	class GetDataAsyncTask extends AsyncTask<String, Void, List<ApplicationBean>>{
		
		@Override
		protected List<ApplicationBean> doInBackground(String... params) {
			try {
				// Runs off the UI thread, so the one-second reload wait does not block the screen.
				if(1 == isReload){
					Thread.sleep(1000);
				}
				// Any exception from fetching or parsing lands in the catch below, so
				// onPostExecute sees null rather than an exception.
				return DataFactory.getApplicationList(getJsonForGet(params[0]));
			} catch (Exception e) {
				Log.i("LoadZhaopinTask", "刷新应聘记录列表异常");
			}
			// null: the request or its parsing failed.
			return null;
		}
		
		@Override
		protected void onPostExecute(List<ApplicationBean> currData) {
			//如果无网络
			if (!NetUtil.isNetworkConnected(getApplicationContext())) {
				ToastUtils.showLong(getApplicationContext(), "没有网络，请检查网络设置!");
				listView.onRefreshComplete();
			}
			// A failed request leaves the records shown as they were, with their page, and with
			// none shown offers pull-down only.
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
			if(!currData.isEmpty()){
				//记住当前展开项，刷新后恢复
				String id = "0";
				for(int i=0;i<list.size();i++){
					boolean b = list.get(i).getIsShow();
					if(b){
						id = list.get(i).getId();
						break;
					}
				}
				list.clear();
				list.addAll(currData);
				for(int j=0;j<list.size();j++){
					String ids = list.get(j).getId();
					if(ids.equals(id))
						list.get(j).setIsShow(true);
				}
				//本次数据不足一页时视为已到底部
				if(currData.size()<AppConfig.DEFAULT_PAGE_SIZE){
					// Example: a reload returning 6 rows leaves toPage at 1 - 1 = 0 and isMore
					// false, and the mode test below also turns pull-up off because 6 < 10.
					toPage--;
					isMore = false;
				}else{
					isMore = true;
				}
			}else{
				// An empty reply shows the empty-message text and hides the list through mHandler.
				mHandler.sendEmptyMessage(0);
				isMore = false;
			}
			//如果返回数据不足10条 够十条则允许有上拉刷新的可能，否则只有下拉刷新了
			if(list.size()<AppConfig.DEFAULT_PAGE_SIZE){ 
				// After the non-empty branch list.size() equals currData.size(), so this repeats
				// the short-page test to pick the refresh mode.
				listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			}else{
				listView.setMode(PullToRefreshBase.Mode.BOTH);
			}
			// Each full load builds a new adapter over the same list, while GetMoreDataAsynctask
			// reuses whichever adapter is current.
			ad = new ApplicationAdapter(list, mContext, callBack,po);
			listView.setAdapter(ad);
			listView.onRefreshComplete();
			super.onPostExecute(currData);
		}
		
	}
	
	/**
	 * 加载数据
	 */
	class GetMoreDataAsynctask extends AsyncTask<String, Void, List<ApplicationBean>> {

		@Override
		protected List<ApplicationBean> doInBackground(String... params) {
			try {
				// Every pull-up waits one second, even when isMore is false and no request is
				// sent.
				Thread.sleep(1000);
				if (isMore) {
					return DataFactory.getApplicationList(getJsonForGet(params[0]));
				}
				// With no further pages an empty list comes back, which onPostExecute handles as
				// an empty page rather than as a failure.
				return new ArrayList<ApplicationBean>();
			} catch (Exception e) {
				Log.i("LoadZhaopinTask", "加载应聘记录列表异常");
			}
			// null: the request or its parsing failed.
			return null;
		}

		@Override
		protected void onPostExecute(List<ApplicationBean> currData) {
			//如果无网络
			if (!NetUtil.isNetworkConnected(getApplicationContext())) {
				ToastUtils.showLong(getApplicationContext(), "没有网络，请检查网络设置!");
				listView.onRefreshComplete();
			}
			// A failed request steps the page back, so the next pull-up asks for it again.
			if (currData == null) {
				toPage--;
				ToastUtils.showShort(getApplicationContext(), "加载失败！");
				listView.onRefreshComplete();
				return;
			}
			if(!currData.isEmpty()){
				list.addAll(currData);
				if (currData.size() < AppConfig.DEFAULT_PAGE_SIZE) {
					// Example: requesting page 2 and getting 4 rows appends them, sets toPage back
					// to 1 and isMore to false, so a later pull-up sends no request.
					toPage--;
					isMore = false;
				} else {
					isMore = true;
				}
			}else{
				// An empty page ends the paging; records already loaded stay shown.
				if (list.isEmpty()) {
					mHandler.sendEmptyMessage(0);
				}
				isMore = false;
			}
			// ad is still null when no full load has succeeded yet, for instance after a failed
			// first load, so the adapter is created here.
			if (null == ad) {
				ad = new ApplicationAdapter(list, mContext, callBack,po);
				listView.setAdapter(ad);
			} else {
				ad.notifyDataSetChanged();
			}
			listView.onRefreshComplete();
			super.onPostExecute(currData);
		}
	}
	
	/**
	 * Message 0 is the only case: it swaps the list for the empty-message text; both load tasks
	 * send it only when no records are on hand.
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
	
	
	/**
	 * Row actions raised by ApplicationAdapter; each receives the adapter position, which indexes
	 * list directly.
	 */
	ApplicationAdapter.ReCallBack callBack = new ApplicationAdapter.ReCallBack() {
		@Override
		public void show(int position,int i) {
			boolean n = list.get(position).getIsShow();
			// i == 1 expands the tapped row and any other value collapses it; every other row is
			// collapsed, so at most one row is open after each call.
			list.get(position).setIsShow(i == 1 ? true : false);
			for(int j=0;j<list.size();j++){
				if(j!=position)
					list.get(j).setIsShow(false);
			}
			ad.notifyDataSetChanged();
		}

		@Override
		public void revoke(int position) {
			ApplicationBean applicationBean = list.get(position);
			applicationId = applicationBean.getId();
			recruitmentDetialId = applicationBean.getRecruitmentDetial();
			// The ids are concatenated into the query string without encoding; resumeId and
			// memberId are the values read from the preferences in onCreate.
			String url = HttpCofig.APPLICATION_REVOKE_URL+"?resumeId="+resumeId+"&memberId="+memberId+"&status=1"+"&id="+applicationId+"&recruitmentDetial="+ recruitmentDetialId;
			new HttpClientServer(url, mContext, null).getData(new DataCallBack() {
				
				@Override
				public void callback(JSONObject jsonObject) {
					// A null reply, or a result other than "1" or "0", leaves the list unchanged
					// and shows no message; a missing "result" key is only printed.
					if (jsonObject != null) {
						Log.d("TAG", jsonObject.toString());
						try {
							String sresult = jsonObject.getString("result");
							if (sresult.equals("1")) {
								Toast.makeText(ApplicationActivity.this, "撤销成功！", Toast.LENGTH_SHORT).show();
								//重新请求数据刷新本地展示数据
								list.clear();
								ad.notifyDataSetChanged();
								new GetDataAsyncTask().execute(HttpCofig.APPLY_LIST_URL+"?memberId="+memberId);
							}else if (sresult.equals("0")) {
								Toast.makeText(ApplicationActivity.this, "撤销失败！", Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			});
		}

		//公司详情页
		@Override
		public void showCompany(int position) {
			ApplicationBean applicationBean = list.get(position);
			String companyNo = applicationBean.getCompanyNO();
			// CompanyDetailActivity receives the company number under the "companyNo" extra, read
			// from the row at the tapped position.
			Intent it = new Intent(getApplicationContext(), CompanyDetailActivity.class);
			it.putExtra("companyNo", companyNo);
			startActivity(it);
		}
		
	};

}
