/*
 * Shows one organisation's detail page as HTML fetched from the server. onCreate reads the id,
 * companyNo and from extras, then initcopmment binds the views, sets up the WebView and starts
 * loadsData. The callback from loadsData either renders the returned content field in the WebView
 * or, when that field is empty, posts message 0 to mHandler so the tip text replaces the WebView.
 * The enlarge button switches the WebView text zoom between 100 and 120 percent, and isOnclick
 * records which size is active.
 */
package com.callatix.zhaopin.controller.company;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callatix.zhaopin.R;
import com.callatix.zhaopin.config.HttpCofig;
import com.callatix.zhaopin.controller.common.BaseActivity;
import com.callatix.zhaopin.util.DataCallBack;
import com.callatix.zhaopin.util.HttpClientServer;

import org.json.JSONException;
import org.json.JSONObject;

/****
 * 单位详情
 */
@SuppressLint("SetJavaScriptEnabled")
public class CompanyDetailActivity extends BaseActivity implements View.OnClickListener {
	/** 返回 */
	private ImageView goback;
	private TextView company_detail_tip;
	private String sresult;
	/** 放大 */
	private ImageView size_image;
    /** 显示界面的WebView */
    private WebView mWebView;
	private LinearLayout mloading;
    private String from;
	
	private String id;
	private String companyNo;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.companydetail);
		id = getIntent().getStringExtra("id");
		companyNo = getIntent().getStringExtra("companyNo");
		from = getIntent().getStringExtra("from");
		System.out.println("============= from:"+from+"==============");
		initcopmment();
	}
	
	@SuppressLint("NewApi")
	@Override
	protected void initcopmment() {
		super.initcopmment();
		goback = (ImageView) findViewById(R.id.goback_id);
		company_detail_tip = (TextView) findViewById(R.id.company_detail_tip);
		size_image = (ImageView) findViewById(R.id.size_image);
		mloading = (LinearLayout) findViewById(R.id.ll_status);
		mWebView = (WebView)findViewById(R.id.webView);
	      /* 设置支持javaScript脚本 */
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Text zoom starts at 100 percent so the page begins at its normal size, and the enlarge
        // button switches it to 120.
        mWebView.getSettings().setTextZoom(100);
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);//水平方向滚动条
		
		loadsData();
		goback.setOnClickListener(this);
		size_image.setOnClickListener(this);
	}
	
	private void showLoading() {
		mloading.setVisibility(View.VISIBLE);
	}
	
	  private void hideLoading() {
		  	mloading.setVisibility(View.GONE);
		  	mWebView.setVisibility(View.VISIBLE);
	    }

	/**
	 * The id extra takes precedence: with id "12" the request goes to COMPANY_DETAIL_URL plus
	 * "?id=12", and companyNo is used only when id is null. If both extras are null, string
	 * concatenation appends the text null as the companyNo value.
	 */
	protected void loadsData() {
		String url = HttpCofig.COMPANY_DETAIL_URL;
		if(id != null) {
			url += "?id="+id;
		} else {
			url += "?companyNo="+companyNo;
		}
		Log.i("http", "url...."+url);
		new HttpClientServer(url, this, null).getDatas(new DataCallBack() {
			@SuppressLint("ShowToast")
			@Override
			public void  callback(JSONObject jsonObject) {
				if (jsonObject != null) {
					Log.d("TAG", jsonObject.toString());
					try {
						sresult = jsonObject.getString("content");
						// An empty or null content string is treated as no detail available and
						// handed to mHandler, which shows the tip text instead of the page.
						if(TextUtils.isEmpty(sresult)){
							mHandler.sendEmptyMessage(0);
						}else{
							// The HTML string is rendered directly with no base URL, so relative
							// links inside it have no server address to resolve against.
							mWebView.loadDataWithBaseURL(null, sresult, "text/html", "UTF-8", "");
							Log.i("ss", "result....."+sresult);
							mWebView.setVisibility(View.VISIBLE);
						}
					} catch (JSONException e) {
						// A response without a content key lands here, and only the stack trace is
						// printed; the screen keeps whatever it showed before.
						e.printStackTrace();
					}
				}
			}
		});
	}
	
	@Override
	protected void onDestroy() {
		if (mWebView != null)
        {
			// Clears the displayed page before the activity is torn down by super.onDestroy.
			mWebView.clearView();
        }
        super.onDestroy();
	}
	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.goback_id:
			finish();
			break;
		case R.id.size_image:
			// isOnclick starts false, so the first tap sets 120 percent, the second returns to
			// 100, and further taps keep alternating.
			if(!isOnclick){
				isOnclick = true;
				mWebView.getSettings().setTextZoom(120);
			}else{
				isOnclick = false;
				mWebView.getSettings().setTextZoom(100);
			}
			break;
		default:
			break;
		}
	}

	private boolean isOnclick;
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler(){
		@SuppressLint("NewApi")
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				company_detail_tip.setVisibility(View.VISIBLE);
				mWebView.setVisibility(View.GONE);
				break;
				
			default:
				break;
			}
		}
	};
}
