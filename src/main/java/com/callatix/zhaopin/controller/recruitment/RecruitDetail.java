/*
 * Shows the details of one recruitment posting whose id arrives as the recruitId intent extra.
 * onCreate sets the context, builds the list adapter over the list field, then calls loadData.
 * loadData starts a RecruitAsyncTask with the detail URL. Off the UI thread, getJsonData downloads
 * the JSON and parses it with Gson. On the UI thread, onPostExecute appends the rows to that same
 * list and refreshes the adapter.
 */
package com.callatix.zhaopin.controller.recruitment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.callatix.zhaopin.R;
import com.callatix.zhaopin.adapter.RecruitDetailAdapter;
import com.callatix.zhaopin.config.HttpCofig;
import com.callatix.zhaopin.controller.common.BaseActivity;
import com.callatix.zhaopin.model.RecruitDetailBean;
import com.callatix.zhaopin.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 招聘信息详情
 */

public class RecruitDetail extends BaseActivity implements View.OnClickListener {

	/**
	 * The same list object is kept and filled in place, so the adapter built in initcopmment sees
	 * the rows added later.
	 */
	private List<RecruitDetailBean.RecruitmentInfoList> list = new ArrayList<RecruitDetailBean.RecruitmentInfoList>();
	private ListView listView;
	private RecruitDetailAdapter ad;

	private SharedPreferences sharedPreferences;
	private String recruitId;
	private Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sharedPreferences = getSharedPreferences("config", MODE_PRIVATE);
		recruitId = getIntent().getStringExtra("recruitId");
		// mContext must be set before initcopmment, which hands it to the adapter; set after, the
		// adapter would receive null.
		mContext = this;
		setContentView(R.layout.recruit_detail_list);
		initcopmment();
		// Runs after initcopmment so the adapter exists by the time the task's onPostExecute
		// notifies it.
		loadData();
	}

	@Override
	protected void initcopmment() {
		super.initcopmment();
		ImageView image_size = (ImageView) findViewById(R.id.size_image);
		image_size.setVisibility(View.GONE);
		ImageView image_share = (ImageView) findViewById(R.id.share_image);
		image_share.setVisibility(View.GONE);
		ImageView goback = (ImageView) findViewById(R.id.goback_id);
		TextView company_title = (TextView) findViewById(R.id.company_title);
		listView = (ListView) findViewById(R.id.recruit_detail_lv);
		// 隐藏滑动条
		listView.setVerticalScrollBarEnabled(false);
		ad = new RecruitDetailAdapter(list, mContext);
		listView.setAdapter(ad);
		company_title.setText("招聘信息-详情");
		goback.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.goback_id:
			finish();
			break;
		default:
			break;
		}
	}

	/******************** 异步获取招聘信息详情 **********************/

	@Override
	protected void loadData() {
		super.loadData();
		// A missing recruitId extra is null and is joined as the text null, giving a URL ending in
		// ?id=null.
		String url = HttpCofig.RECTUIT_DETAIL_URL + "?id=" + recruitId;
		new RecruitAsyncTask().execute(url);

	}

	private List<RecruitDetailBean.RecruitmentInfoList> parseToJson(String json) {
		Gson gson = new Gson();
		RecruitDetailBean recruitDetailBean = gson.fromJson(json, RecruitDetailBean.class);
		List<RecruitDetailBean.RecruitmentInfoList> list = recruitDetailBean.recruitmentInfoList;
		return list;

	}

	private List<RecruitDetailBean.RecruitmentInfoList> getJsonData(String url) {
		List<RecruitDetailBean.RecruitmentInfoList> list = null;
		// Any exception while fetching, logging or parsing lands in the catch and leaves list
		// null, which onPostExecute reports as a load failure.
		try {
			String json = getJsonForGet(url);
			Log.e("得到---", json);
			list = parseToJson(json);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;

	}

	class RecruitAsyncTask extends AsyncTask<String, Void, List<RecruitDetailBean.RecruitmentInfoList>> {

		@Override
		protected List<RecruitDetailBean.RecruitmentInfoList> doInBackground(String... params) {

			// Runs on a worker thread; only the first URL passed to execute is used.
			return getJsonData(params[0]);
		}

		@Override
		protected void onPostExecute(List<RecruitDetailBean.RecruitmentInfoList> result) {
			super.onPostExecute(result);
			// A null or empty result leaves the list unchanged, and a null one (a failed request)
			// is told. The adapter is still notified.
			if (result == null || result.size() == 0) {
				if (result == null) {
					ToastUtils.showShort(mContext, "加载失败！");
				}
			} else {
				list.addAll(result);

			}
			ad.notifyDataSetChanged();
		}

	}

}
