/*
 * Lists the member units of one company type. onCreate parses the companyListId extra into an int,
 * starts loadData, and then initcopmment binds the title bar and list and creates the adapter over
 * the shared list field. CartonAsyncTask fetches COMPANY_CHILD_URL with that int as companyType on
 * a background thread. parseCartonToJson turns the companyInfoList array into beans, and
 * onPostExecute appends them to the list and attaches the adapter.
 */
package com.callatix.zhaopin.controller.company;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.callatix.zhaopin.R;
import com.callatix.zhaopin.adapter.CompanyChildListAdapter;
import com.callatix.zhaopin.config.HttpCofig;
import com.callatix.zhaopin.controller.common.BaseActivity;
import com.callatix.zhaopin.model.CompanyChildBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CompanyListActivity extends BaseActivity implements View.OnClickListener {
	
	private String companyListId;
	private int company_id;
	private CompanyChildListAdapter ad;
	private List<CompanyChildBean> list = new ArrayList<CompanyChildBean>();
	private ListView company_child_lv;
	private Context mContext;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.companychildlist);
		mContext = this;
		companyListId = getIntent().getStringExtra("companyListId");
		// A null or non-numeric extra makes parseInt throw here, so no request is ever started.
		company_id = Integer.parseInt(companyListId);
		// loadData runs before initcopmment creates ad. This works because onPostExecute runs on
		// the main thread, which cannot happen until onCreate has returned and ad exists.
		loadData();
		initcopmment();
	}
	
	@Override
	protected void initcopmment() {
		super.initcopmment();
		ImageView leftiv = (ImageView) findViewById(R.id.leftiv);
		TextView centertv = (TextView) findViewById(R.id.centertv);
			centertv.setText("单位介绍");
		 leftiv.setOnClickListener(this);
		company_child_lv = (ListView) findViewById(R.id.company_child_lv);
		company_child_lv.setVerticalScrollBarEnabled(false);//取消滚动栏
		ad = new CompanyChildListAdapter(list, mContext);
	}
	
	@Override
	protected void loadData() {
		super.loadData();
		String companyurl = HttpCofig.COMPANY_CHILD_URL+"?companyType="+company_id;
		new CartonAsyncTask().execute(companyurl);
		
	}
	
	/**
	 * Returns null only when json is null. If an entry lacks displayNo, companyNo or shortName,
	 * the exception is swallowed and the entries parsed before it are returned, so a failure on
	 * the third entry yields a list of two.
	 */
	private List<CompanyChildBean> parseCartonToJson(String json) {
		List<CompanyChildBean> list = null;
		if (json != null) {
			list = new ArrayList<CompanyChildBean>();
			try {
				JSONObject jsonObject = new JSONObject(json);
				JSONArray jsonArray = jsonObject .getJSONArray("companyInfoList");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject2 = jsonArray.getJSONObject(i);
					CompanyChildBean info = new CompanyChildBean();
					info.setDisplayNo(jsonObject2.getString("displayNo"));
					info.setCompanyNo(jsonObject2.getString("companyNo"));
					info.setShortName(jsonObject2.getString("shortName"));
					list.add(info);
				}
				return list;
			} catch (Exception e) {
			}
		}
		return list;
	}

	/**
	 * Runs on the background thread. Any exception from the fetch or the parse becomes null, which
	 * onPostExecute handles the same way as an empty result.
	 */
	private List<CompanyChildBean> getJsonData(String url) {
		List<CompanyChildBean> list;
		try {
			String string = getJsonForGet(url);
			Log.e("得到---", string);
			list = parseCartonToJson(string); // 解析
		} catch (Exception e) {
			list = null;
			e.printStackTrace();
		}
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
	
	class CartonAsyncTask extends AsyncTask<String, Void, List<CompanyChildBean>> {
		@Override
		protected List<CompanyChildBean> doInBackground(String... params) {
			return getJsonData(params[0]);
		}
		@Override
		protected void onPostExecute(List<CompanyChildBean> result) {
			super.onPostExecute(result);
			// Both branches attach the adapter, so an empty or failed load shows an empty list
			// with no message.
			if (result != null && result.size() != 0) {
				list.addAll(result);// 添加到容器
				company_child_lv.setAdapter(ad);
			} else {
				company_child_lv.setAdapter(ad);
			}
		}
	}
	

}
