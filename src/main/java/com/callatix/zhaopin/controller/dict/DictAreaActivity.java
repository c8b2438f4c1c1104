/*
 * Shows a list of areas to pick from. onCreate binds the title, the back button and the list view,
 * then starts a background task that fetches the area JSON from the configured URL. The worker
 * step parses the response into DictAreaBean items and also stores the parsed object in ACache.
 * The UI step appends the items to the list field and attaches the adapter. Tapping the back icon
 * closes the screen.
 */
package com.callatix.zhaopin.controller.dict;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.callatix.zhaopin.R;
import com.callatix.zhaopin.adapter.DictAreaAdapter;
import com.callatix.zhaopin.config.HttpCofig;
import com.callatix.zhaopin.controller.common.BaseActivity;
import com.callatix.zhaopin.model.DictAreaBean;
import com.callatix.zhaopin.util.ACache;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 查询地区接口
 * 
 */
public class DictAreaActivity extends BaseActivity implements View.OnClickListener {
	private ListView city_lv;
	private List<DictAreaBean> list = new ArrayList<DictAreaBean>();
	private DictAreaAdapter ad;
	private DictAreaBean info;
	private Context mContext;
	private ImageView left_iv;
	private SharedPreferences sp;
	private ACache mACache;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		sp = getSharedPreferences("config", Context.MODE_PRIVATE);
		setContentView(R.layout.setcitys);
		//初始化缓存
		mACache = ACache.get(mContext);
		initcopmment();
		loadData();
	}

	@Override
	protected void initcopmment() {
		super.initcopmment();
		left_iv = (ImageView) findViewById(R.id.leftiv);
		TextView tv_title = (TextView) findViewById(R.id.centertv);
		tv_title.setText("选择地点");
		city_lv = (ListView) findViewById(R.id.id_unit_lv);
		city_lv.setVerticalScrollBarEnabled(false);
		left_iv.setOnClickListener(this);
		city_lv.setTextFilterEnabled(true);
		// The adapter is given the list field, which is still empty here and is filled later by
		// onPostExecute; the adapter is attached to the ListView only after loading.
		ad = new DictAreaAdapter(list, mContext);
	}

	@Override
	protected void loadData() {
		super.loadData();
		String url = HttpCofig.SEt_CITY_URL;
		new UnitAsyncTask().execute(url);
	}

	/**
	 * Returns null for a null string. Otherwise it returns a list holding every item parsed before
	 * any exception, because errors are swallowed, so malformed JSON gives an empty or partial
	 * list.
	 */
	private List<DictAreaBean> parseCartonToJson(String jsonStr) {
		List<DictAreaBean> blist = null;
		if (jsonStr != null) {
			blist = new ArrayList<DictAreaBean>();
			try {
				JSONObject citysobj = new JSONObject(jsonStr);
				// cached for two days (in seconds)
				mACache.put("citysobj", citysobj, 172800);
				// The items are read back from the cached copy rather than from citysobj, so the
				// list follows whatever ACache returns for the key just written.
				JSONObject mCacheObj = mACache.getAsJSONObject("citysobj");
				JSONArray arr = mCacheObj.getJSONArray("areaList");
				Log.i("jsonCache", mCacheObj.toString());
				for (int i = 0; i < arr.length(); i++) {
					JSONObject obj = arr.getJSONObject(i);
					// info is a field reused for each entry; each pass assigns a new bean, so
					// entries already in the list are not changed.
					info = new DictAreaBean();
					info.setId(obj.getString("id"));
					info.setName(obj.getString("name"));
					blist.add(info);
				}
			} catch (Exception e) {
			}

		} else {
			blist = null;
		}
		return blist;
	}

	/**
	 * Runs on the worker thread. Any exception from the fetch or the logging gives null, which
	 * onPostExecute handles the same way as an empty result.
	 */
	private List<DictAreaBean> getJsonData(String url) {
		try {
			String getJsonForGet = getJsonForGet(url);
			Log.e("得到---", getJsonForGet);
			return parseCartonToJson(getJsonForGet);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	class UnitAsyncTask extends AsyncTask<String, Void, List<DictAreaBean>> {
		@Override
		protected List<DictAreaBean> doInBackground(String... params) {
			return DictAreaActivity.this.getJsonData(params[0]);
		}

		@Override
		protected void onPostExecute(List<DictAreaBean> result) {
			super.onPostExecute(result);
			// Both branches attach the adapter, so the list view is set up even when loading fails
			// or returns nothing; only a non-empty result adds rows.
			if (result != null && result.size() != 0) {
				list.addAll(result);
				city_lv.setAdapter(ad);
				ad.notifyDataSetChanged();
			} else {
				city_lv.setAdapter(ad);
				ad.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftiv:
			finish();
			break;
		}
	}
}
