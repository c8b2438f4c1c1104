/*
 * Displays a notice detail page loaded by the "noticeid" intent extra and lets the user enlarge
 * the text or share a link to the notice. onCreate sets the layout and mContext, then initcopmment
 * binds the views, starts loadsData and registers the three header images. The response callback
 * fills noticeTitle and noticeContent and chooses between the WebView and the fallback text view.
 * showShare builds its sheet from noticeTitle and noticeid, and onDestroy stops the ShareSDK that
 * showShare initialises.
 */
package com.callatix.zhaopin.controller.notice;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.PlatformListFakeActivity;

import com.callatix.zhaopin.R;
import com.callatix.zhaopin.config.HttpCofig;
import com.callatix.zhaopin.controller.common.BaseActivity;
import com.callatix.zhaopin.util.DataCallBack;
import com.callatix.zhaopin.util.HttpClientServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("SetJavaScriptEnabled")
public class NoticeDetailActivity extends BaseActivity implements
		View.OnClickListener {
	private String noticeid;
	private String noticeTitle;
	private TextView title;
	private ImageView goback, share_image, size_image;
	private TextView date_tv;
	private WebView mWebView;
	private LinearLayout mloading;
	private static final String FILE_NAME = "share_pic.png";

	/**
	 * Whether the text is enlarged; it starts false, matching the 100 percent zoom set in
	 * initcopmment.
	 */
	private boolean isSize;

	/**
	 * Static, so one value is shared by every instance; initImagePath sets it to the fixed picture
	 * path, or to null when writing fails.
	 */
	public static String TEST_IMAGE;
	private String noticeContent;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.noticedetail);
		// mContext must be set before initcopmment, because the response callback uses it for its
		// toast.
		mContext = this;
		initcopmment();
	}

	@SuppressLint("NewApi")
	@Override
	protected void initcopmment() {
		super.initcopmment();
		// Read before loadsData, which builds the request URL from it.
		noticeid = getIntent().getStringExtra("noticeid");
		goback = (ImageView) findViewById(R.id.goback_id);
		size_image = (ImageView) findViewById(R.id.size_image);
		share_image = (ImageView) findViewById(R.id.share_image);

		title = (TextView) findViewById(R.id.company_title);
		title.setText("通知公告");
		date_tv = (TextView) findViewById(R.id.notice_tv);
		mloading = (LinearLayout) findViewById(R.id.nc_ll_status);
		mWebView = (WebView) findViewById(R.id.noctice_webView);

		mWebView.getSettings();
		mWebView.setVerticalScrollBarEnabled(false);
		mWebView.setHorizontalScrollBarEnabled(false);
		mWebView.getSettings().setTextZoom(100);

		// The request starts before the click listeners are set, and sharing does not wait for it:
		// a share tap before the response arrives passes a null noticeTitle.
		loadsData();
		goback.setOnClickListener(this);
		size_image.setOnClickListener(this);
		share_image.setOnClickListener(this);
	}

	protected void loadsData() {
		String url = HttpCofig.NOTICE_DETAIL_URL + "?id=" + noticeid;
		Log.i("http", "url...." + url);
		HttpClientServer client = new HttpClientServer(url, this, null);
		client.getDatas(new DataCallBack() {

			@SuppressLint("ShowToast")
			@Override
			public void callback(JSONObject jsonObject) {
				if (jsonObject != null) {
					Log.d("TAG", jsonObject.toString());
					try {
						String sresult = jsonObject.getString("content");
						// Stored before the title is read, so a response that has content but no
						// "title" key still keeps noticeContent, even though the catch then skips
						// the view update.
						noticeContent = sresult;
						noticeTitle = jsonObject.getString("title");
						System.out
								.println("======================== notice title:"
										+ noticeTitle + " ======================");
						// Empty content shows a toast and date_tv in place of the WebView;
						// otherwise the HTML is loaded as UTF-8 with no base URL and the WebView
						// is made visible.
						if (TextUtils.isEmpty(sresult)) {
							Toast.makeText(mContext, "没有此单位的详细介绍", Toast.LENGTH_SHORT).show();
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

	private void showLoading() {
		mloading.setVisibility(View.VISIBLE);
	}

	private void hideLoading() {
		mloading.setVisibility(View.GONE);
		mWebView.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mWebView != null) {
			mWebView.clearView();
		}
		// Pairs with ShareSDK.initSDK in showShare; it runs on destroy whether or not sharing was
		// ever opened.
		ShareSDK.stopSDK(this);
	}

	/**
	 * Builds a one-key share sheet whose title link, URL and site URL all point at
	 * NOTICE_SHARE_URL plus the notice id, with noticeTitle as both title and text. Each tap
	 * re-initialises ShareSDK and creates a new OnekeyShare.
	 */
	private void showShare() {
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();

		String url = HttpCofig.NOTICE_SHARE_URL + "?id=" + noticeid;
		System.out.println("======================== notice title2:"
				+ noticeTitle + " ======================");
		oks.setTitle(noticeTitle);
		// titleUrl是标题的网络链接
		oks.setTitleUrl(url);
		// text是分享文本
		oks.setText(noticeTitle);
		// imageUrl是图片的网络路径
		oks.setImageUrl("http://recruit.example/web/images/icon_1.png");

		oks.setUrl(url);
		// site是分享此内容的网站名称
		oks.setSite(getString(R.string.app_name));
		// siteUrl是分享此内容的网站地址
		oks.setSiteUrl(url);

		// 启动分享GUI
		oks.show(this);
		oks.setOnShareButtonClickListener(new PlatformListFakeActivity.OnShareButtonClickListener() {

			@Override
			public void onClick(View v, List<Object> checkPlatforms) {

			}
		});
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.goback_id:
			if (mWebView != null) {
				mWebView.clearView();
			}

			finish();

			break;
		case R.id.share_image:
			showShare();
			break;

		case R.id.size_image:
			// Flips between 120 and 100 percent: starting from false, the first tap gives 120, the
			// second 100 and the third 120 again.
			if (!isSize) {
				isSize = true;
				mWebView.getSettings().setTextZoom(120);
			} else {
				isSize = false;
				mWebView.getSettings().setTextZoom(100);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Works out a path for the share picture; if no file exists there, it decodes
	 * R.drawable.share_pic and writes it as a PNG at quality 100.
	 */
	private void initImagePath() {
		try {
			if (Environment.MEDIA_MOUNTED.equals(Environment
					.getExternalStorageState())
					&& Environment.getExternalStorageDirectory().exists()) {
				TEST_IMAGE = Environment.getExternalStorageDirectory()
						.getAbsolutePath()
						+ FILE_NAME;
			} else {
				TEST_IMAGE = getApplication().getFilesDir().getAbsolutePath()
						+ FILE_NAME;
			}
			// Replaces whichever path the branch above chose, so the file is always looked up at
			// this fixed location.
			TEST_IMAGE = "/sdcard/cnpczhaopin/share_pic.png";
			Log.i("path", "======================= path:" + TEST_IMAGE
					+ " ==================");
			File file = new File(TEST_IMAGE);
			// An existing file is kept as it is and not rewritten.
			if (!file.exists()) {
				file.createNewFile();
				Bitmap pic = BitmapFactory.decodeResource(getResources(),
						R.drawable.share_pic);
				FileOutputStream fos = new FileOutputStream(file);
				pic.compress(Bitmap.CompressFormat.PNG, 100, fos);
				fos.flush();
				fos.close();
			}
		} catch (Throwable t) {
			t.printStackTrace();
			TEST_IMAGE = null;
		}
	}

}
