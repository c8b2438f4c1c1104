/*
 * Shows a list of education levels to pick from. onCreate binds the title, the back button and the
 * list view, then a background task fetches JSON from the configured URL and parses its eduList
 * array into DictEducationBean items. The UI step appends them to the list given to the adapter
 * and attaches the adapter to the view. Unlike the area screen, nothing is cached. The back icon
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
import com.callatix.zhaopin.adapter.DictEducationAdapter;
import com.callatix.zhaopin.config.HttpCofig;
import com.callatix.zhaopin.controller.common.BaseActivity;
import com.callatix.zhaopin.model.DictEducationBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 查询学历接口
 *
 */
public class DictEducationActivity extends BaseActivity implements View.OnClickListener {



	private ListView school_lv;
	private List<DictEducationBean> list = new ArrayList<DictEducationBean>();
	private DictEducationAdapter ad;
	private Context mContext;
	private ImageView left_iv;
	private SharedPreferences sp;
	private View formalProgramItem = null;
	private int temp;
	private boolean init = false;
	/**
	 * This field is never assigned in this class, so it stays 0 when it is passed to the adapter.
	 */
	private int position;
	private String educationName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		sp = getSharedPreferences("config", Context.MODE_PRIVATE);
		setContentView(R.layout.setschool);
		initcopmment();
		loadData();
	}

	@Override
	protected void initcopmment() {
		super.initcopmment();
		left_iv = (ImageView) findViewById(R.id.leftiv);
		TextView tv_title = (TextView) findViewById(R.id.centertv);
		tv_title.setText("选择学历");
		school_lv = (ListView) findViewById(R.id.id_school_lv);
		school_lv.setVerticalScrollBarEnabled(false);
		left_iv.setOnClickListener(this);
		// The adapter gets the list field, which is empty at this point, and position, which is 0.
		ad = new DictEducationAdapter(list, mContext, position);

	}

	@Override
	protected void loadData() {
		super.loadData();

		String schoolurl = HttpCofig.SEt_SCHOOL_URL;
		new ListAsyncTask().execute(schoolurl);
	}



	/**
	 * The id and name of each eduList entry fill one bean. Exceptions are swallowed, so a bad
	 * response yields only the entries read before the failure, possibly none. A null string gives
	 * null.
	 */
	private List<DictEducationBean> parseCartonToJson(String jsonStr) {
		List<DictEducationBean> educationlist = null;
		if (jsonStr != null) {
			educationlist = new ArrayList<DictEducationBean>();
			try {
				JSONObject js = new JSONObject(jsonStr);
				JSONArray arr = js.getJSONArray("eduList");

				for (int i = 0; i < arr.length(); i++) {
					JSONObject obj = arr.getJSONObject(i);
					DictEducationBean info = new DictEducationBean();
					info.setEducationId(obj.getString("id"));
					info.setEducationName(obj.getString("name"));
					educationlist.add(info);


				}
			}
			catch (Exception e) {
			}

		} else {

			educationlist = null;

		}
		return educationlist;

	}

	/**
	 * Helper for the worker thread: any exception from fetching or parsing ends in null.
	 */
	private List<DictEducationBean> getJsonData(String url) {
		try {
			String getJsonForGet = getJsonForGet(url);
			Log.e("得到---", getJsonForGet);
			return parseCartonToJson(getJsonForGet);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	class ListAsyncTask extends
			AsyncTask<String, Void, List<DictEducationBean>> {

		@Override
		protected List<DictEducationBean> doInBackground(String... params) {
			return DictEducationActivity.this.getJsonData(params[0]);
		}

		@Override
		protected void onPostExecute(List<DictEducationBean> result) {
			super.onPostExecute(result);
			// Only a non-empty result adds rows. Either way the adapter is attached, so the view
			// shows the current list, which is empty on failure.
			if (result != null && result.size() != 0) {
				list.addAll(result);
				ad.notifyDataSetChanged();
				school_lv.setAdapter(ad);

			} else {
				ad.notifyDataSetChanged();
				school_lv.setAdapter(ad);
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
