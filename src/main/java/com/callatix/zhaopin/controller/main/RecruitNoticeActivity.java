/*
 * Shows one recruiting notice that is fetched from the server using the "id" extra of the
 * launching intent. onCreate sets the header text, the back button and the WebView, then calls
 * loadsData. In its callback, loadsData either puts the notice's HTML content into the WebView or
 * shows the fallback text view when that content is empty. The header's left image is the only
 * click this activity handles, and it closes the screen.
 */
package com.callatix.zhaopin.controller.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.callatix.zhaopin.R;
import com.callatix.zhaopin.config.HttpCofig;
import com.callatix.zhaopin.util.DataCallBack;
import com.callatix.zhaopin.util.HttpClientServer;

import org.json.JSONException;
import org.json.JSONObject;

public class RecruitNoticeActivity extends Activity implements View.OnClickListener {
	private String id;
	private TextView date_tv;
	private WebView mWebView;
	private ImageView left_iv;
	/**
	 * Filled from the response's "title" field; nothing else in this class reads it.
	 */
	private String noticeTitle;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read before loadsData runs, because the request URL is built from it; if the extra is
		// absent, string concatenation makes the URL end in "?id=null".
		id = getIntent().getStringExtra("id");
		Log.i("招聘须知ID", "========================== 招聘须知ID:" + id
				+ "==========================");
		setContentView(R.layout.main_recruit_notice);
		TextView tv = (TextView) findViewById(R.id.centertv);
		tv.setText("招聘须知");
		left_iv = (ImageView) findViewById(R.id.leftiv);
		left_iv.setOnClickListener(this);
		date_tv = (TextView) findViewById(R.id.notice_tv1);
		mWebView = (WebView) findViewById(R.id.noctice_webView1);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.setVerticalScrollBarEnabled(false);
		mWebView.setHorizontalScrollBarEnabled(false);
		mWebView.getSettings().setTextZoom(100);
		loadsData();
	}

	protected void loadsData() {
		String url = HttpCofig.NOTICE_DETAIL_URL + "?id=" + id;
		Log.i("http", "url...." + url);
		HttpClientServer client = new HttpClientServer(url, this, null);
		client.getDatas(new DataCallBack() {

			@SuppressLint("ShowToast")
			@Override
			public void callback(JSONObject jsonObject) {
				if (jsonObject != null) {
					Log.d("TAG", jsonObject.toString());
					try {
						// getString throws JSONException when a key is absent, so a response
						// missing "content" or "title" goes straight to the catch and leaves both
						// views as the layout defined them.
						String sresult = jsonObject.getString("content");
						noticeTitle = jsonObject.getString("title");
						System.out
								.println("======================== notice title:"
										+ noticeTitle + " ======================");
						// An empty content string hides the WebView and shows date_tv instead;
						// otherwise the HTML is loaded as UTF-8 with a null base URL and the
						// WebView is shown.
						if (TextUtils.isEmpty(sresult)) {
							date_tv.setVisibility(View.VISIBLE);
							mWebView.setVisibility(View.GONE);
						} else {
							mWebView.loadDataWithBaseURL(null, sresult,
									"text/html", "UTF-8", "");
							date_tv.setVisibility(View.GONE);
							mWebView.setVisibility(View.VISIBLE);
						}
						Log.i("ss", "result....." + sresult);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}


	@Override
	public void onClick(View v) {
		// Only the left header image is registered with this listener in onCreate.
		switch (v.getId()) {

		case R.id.leftiv:
			finish();
			break;
		default:
			break;
		}

	}
}
