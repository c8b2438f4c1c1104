/*
 * Shows the signed-in user's resume as a one-item list. It takes memberId and resumeid from the
 * "config" preferences that a successful login fills, builds a GET URL from them, and runs
 * MyResumeAsyncTask. The task fetches and parses the reply off the main thread, then on the main
 * thread hides the loading view and hands the result to the adapter. The adapter is bound to the
 * field list, so new rows appear by adding to that list and notifying.
 */
package com.callatix.zhaopin.controller.user;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.callatix.zhaopin.R;
import com.callatix.zhaopin.adapter.MyResumeAdapter;
import com.callatix.zhaopin.config.HttpCofig;
import com.callatix.zhaopin.controller.common.BaseActivity;
import com.callatix.zhaopin.model.MyResumeBean;
import com.callatix.zhaopin.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MyResumeActivity extends BaseActivity implements View.OnClickListener {

	private ListView resume_lv;

	private List<MyResumeBean> list = new ArrayList<MyResumeBean>();
	private MyResumeAdapter adapter;

	private LinearLayout mloading;
	private String memberId;
	private String resumeId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myresume);

		SharedPreferences sp = getSharedPreferences("config", MODE_PRIVATE);
		// Both values default to an empty string when no login has been saved, and the request is
		// still sent with those empty values.
		memberId = sp.getString("memberId", "");
		resumeId = sp.getString("resumeid", "");
		// mContext must be set before initcopmment, because the adapter is built with it and the
		// failure toast uses it later.
		mContext = this;
		initcopmment();
		loadData();
	}

	@Override
	protected void initcopmment() {
		super.initcopmment();
		mloading = (LinearLayout) findViewById(R.id.ll_resume_status);
		// 初始化头部
		ImageView leftiv = (ImageView) findViewById(R.id.leftiv);
		TextView centertv = (TextView) findViewById(R.id.centertv);
		centertv.setText("我的简历");
		leftiv.setOnClickListener(this);

		resume_lv = (ListView) findViewById(R.id.resume_lv);
		resume_lv.setVerticalScrollBarEnabled(false);

		adapter = new MyResumeAdapter(list, mContext);
	}

	private void hideLoading() {
		mloading.setVisibility(View.GONE);
		resume_lv.setVisibility(View.VISIBLE);
	}

	@Override
	protected void loadData() {
		super.loadData();
		String url = HttpCofig.MY_RESUME_URL + "?resumeId=" + resumeId
				+ "&memberId=" + memberId;
		Log.i("http","resumeurl......"+url);
		new MyResumeAsyncTask().execute(url);
	}

	/**
	 * Any failure in fetching or parsing is logged and turned into null, which the task reports as
	 * a failed load.
	 */
	private List<MyResumeBean> getJsonData(String url) {
		List<MyResumeBean> list;
		try {
			// 通过get方法获取http
			String json = getJsonForGet(url);
			list = parseStringToJson(json);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return list;
	}

	/**
	 * The reply is a single resume object, so the returned list holds at most one element.
	 */
	private List<MyResumeBean> parseStringToJson(String json) {
		List<MyResumeBean> list = new ArrayList<MyResumeBean>();
		// 开始解析数据
		
		Gson gson = new Gson();
		MyResumeBean myResumeBean = gson.fromJson(json, MyResumeBean.class);
		// No reply (the server answered other than 200) is a failed load, as a thrown error is.
		if (myResumeBean == null) {
			return null;
		}
		list.add(myResumeBean);

		return list;

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftiv:
			finish();
			break;
		default:
			break;
		}

	}

	/**
	 * doInBackground runs off the main thread and onPostExecute runs on it, so only onPostExecute
	 * touches views.
	 */
	class MyResumeAsyncTask extends AsyncTask<String, Void, List<MyResumeBean>> {

		@Override
		protected List<MyResumeBean> doInBackground(String... params) {
			return getJsonData(params[0]);
		}

		@Override
		protected void onPostExecute(List<MyResumeBean> result) {
			super.onPostExecute(result);
			hideLoading();
			// A null result shows a failure toast and an empty one shows nothing. Both still
			// attach the adapter, so the list appears, empty, in place of the loading view.
			if (result == null || result.size() == 0) {
				if (result == null) {
					ToastUtils.showShort(mContext, "加载失败！");
				}
				adapter.notifyDataSetChanged();
				resume_lv.setAdapter(adapter);
				return;
			}
			list.addAll(result);
			adapter.notifyDataSetChanged();
			resume_lv.setAdapter(adapter);
		}

	}

}
