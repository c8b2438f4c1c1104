/*
 * Fragment listing company types. onCreateView inflates the layout, binds the list and creates the
 * adapter over the list field, and then loadData starts CartonAsyncTask, which fetches
 * COMPANY_LIST_URL off the main thread. parseCartonToJson reads the companyTypeList array into
 * beans and also stores the raw array in ACache under CompanyArray. onPostExecute then appends the
 * beans and attaches the adapter, showing a failure toast when the result is null.
 */
package com.callatix.zhaopin.controller.company;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.callatix.zhaopin.R;
import com.callatix.zhaopin.adapter.CompanyListAdapter;
import com.callatix.zhaopin.config.HttpCofig;
import com.callatix.zhaopin.controller.common.BaseFragment;
import com.callatix.zhaopin.model.Companylistbean;
import com.callatix.zhaopin.util.ACache;
import com.callatix.zhaopin.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/****
 * 单位列表
 */
public class CompanyTypeListFragment extends BaseFragment implements View.OnClickListener {
	private View view;
	private List<Companylistbean> list = new ArrayList<Companylistbean>();
	private CompanyListAdapter ad;
	private ListView company_lv;
	private Context mContext;
	
	@SuppressLint("NewApi")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.companylist, container, false);
		mContext = getActivity();
		// The views and the adapter are set up before the fetch starts, so onPostExecute always
		// finds company_lv and ad assigned.
		initcompment();
		loadData();
		return view;
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	protected void initcompment() {
		super.initcompment();
		company_lv = (ListView) view.findViewById(R.id.company_lv);
		company_lv.setScrollbarFadingEnabled(true);
		ad = new CompanyListAdapter(list, mContext);
		company_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long arg3) {
				 // Tapping an item only marks it as checked in the list; no other screen is
				 // opened.
				 company_lv.setItemChecked(position, true);
			}
		});
	}
	
	@Override
	protected void loadData() {
		super.loadData();
		String companyurl = HttpCofig.COMPANY_LIST_URL;
		new CartonAsyncTask().execute(companyurl);
	}
	
	@SuppressLint("NewApi")
	private List<Companylistbean> parseCartonToJson(String json) {
		List<Companylistbean> list = null;
		if (json != null) {
			list = new ArrayList<Companylistbean>();
			try {
				JSONObject jsonObject = new JSONObject(json);
				JSONArray jsonArray = jsonObject.getJSONArray("companyTypeList");
				// The raw array is cached before any entry is read, so it is stored even when a
				// later entry fails and the method returns null.
				ACache.get(getActivity()).put("CompanyArray", jsonArray);
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject2 = jsonArray.getJSONObject(i);
					Companylistbean info = new Companylistbean();
					info.setId(jsonObject2.getString("id"));
					info.setDisplayNo(jsonObject2.getString("displayNo"));
					info.setName(jsonObject2.getString("name"));
					list.add(info);
					Log.i("ss", "info...."+info);
				}
				return list;
			} catch (Exception e) {
				// An entry that can't be read fails the whole load, with no partial list.
				e.printStackTrace();
				return null;
			}
		}
		return list;
	}

	/**
	 * Wraps the fetch and the parse on the background thread. Any exception during the request
	 * becomes null, which makes onPostExecute show the failure toast.
	 */
	private List<Companylistbean> getJsonData(String url) {
		List<Companylistbean> list;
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
	
	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}
	
	class CartonAsyncTask extends AsyncTask<String, Void, List<Companylistbean>> {
		@Override
		protected List<Companylistbean> doInBackground(String... params) {
			return getJsonData(params[0]);
		}
		@Override
		protected void onPostExecute(List<Companylistbean> result) {
			super.onPostExecute(result);
			// Results are appended to the list the adapter already holds, and the adapter is
			// attached whether or not anything arrived. A failed fetch or parse says so.
			if (result != null && result.size() != 0) {
				list.addAll(result);// 添加到容器
				company_lv.setAdapter(ad);
			} else {
				// Only a null result shows the toast; an array that parses but has no entries
				// attaches the empty adapter silently.
				if (result == null) {
					ToastUtils.showShort(mContext, "加载失败！");
				}
				company_lv.setAdapter(ad);
			}
		}
	}
}
