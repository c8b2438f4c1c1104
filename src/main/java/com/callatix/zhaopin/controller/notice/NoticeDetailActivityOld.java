/*
 * Displays a notice detail page loaded by the "noticeid" extra, with text enlarging and sharing.
 * onCreate sets the layout and mContext and calls initcopmment, which binds the views, starts the
 * request and registers clicks. onCreate then starts a background thread that runs initImagePath
 * to write the share picture to a fixed path. The response callback fills noticeTitle and chooses
 * between the WebView and the fallback text view. showShare uses noticeTitle, noticeid and that
 * fixed picture path, and onDestroy stops the ShareSDK that showShare initialises.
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
public class NoticeDetailActivityOld extends BaseActivity implements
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
	 * Written from the background thread started in onCreate; it ends as the fixed picture path,
	 * or as null when writing failed.
	 */
	public static String TEST_IMAGE;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.noticedetail);
		// mContext must be set before initcopmment, because the response callback uses it for its
		// toast.
		mContext = this;
		initcopmment();
		// 初始化保存图标到本地
		new Thread() {
			@Override
			public void run() {
				initImagePath();
			}
		}.start();

	}

	@SuppressLint("NewApi")
	@Override
	protected void initcopmment() {
		super.initcopmment();
		// Read before loadsData, which builds the request URL from it; a missing extra gives
		// "?id=null".
		noticeid = getIntent().getStringExtra("noticeid");
		goback = (ImageView) findViewById(R.id.goback_id);
		size_image = (ImageView) findViewById(R.id.size_image);
		share_image = (ImageView) findViewById(R.id.share_image);

		title = (TextView) findViewById(R.id.company_title);
		title.setText("通知公告");
		date_tv = (TextView) findViewById(R.id.notice_tv);
		mloading = (LinearLayout) findViewById(R.id.nc_ll_status);
		mWebView = (WebView) findViewById(R.id.noctice_webView);

		// Lets any script inside the loaded notice HTML run.
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.setVerticalScrollBarEnabled(false);
		mWebView.setHorizontalScrollBarEnabled(false);
		mWebView.getSettings().setTextZoom(100);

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
						// Read after content; a missing "title" key throws before any view
						// changes, so both views keep the visibility the layout gave them.
						noticeTitle = jsonObject.getString("title");
						System.out
								.println("======================== notice title:"
										+ noticeTitle + " ======================");
						// Empty content shows a toast and date_tv in place of the WebView;
						// otherwise the HTML is loaded as UTF-8 with no base URL and the WebView
						// becomes visible.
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
		// Pairs with ShareSDK.initSDK in showShare; it runs on destroy even if sharing was never
		// opened.
		ShareSDK.stopSDK(this);
	}

	/**
	 * Builds a one-key share sheet whose title link, URL and site URL all point at
	 * NOTICE_SHARE_URL plus the notice id, with noticeTitle as the text. The image is the local
	 * file at the same literal path that initImagePath writes, not the value read from TEST_IMAGE.
	 */
	private void showShare() {
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();

		String url = HttpCofig.NOTICE_SHARE_URL + "?id=" + noticeid;
		System.out.println("======================== notice title2:"
				+ noticeTitle + " ======================");
		// titleUrl是标题的网络链接
		oks.setTitleUrl(url);
		// text是分享文本
		oks.setText(noticeTitle);
		// imagePath是图片的本地路径
		oks.setImagePath("/sdcard/cnpczhaopin/share_pic.png");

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
			// Replaces whichever path the branch above chose, so the file always goes to this
			// fixed location, which showShare also uses.
			TEST_IMAGE = "/sdcard/cnpczhaopin/share_pic.png";
			Log.i("path", "======================= path:" + TEST_IMAGE
					+ " ==================");
			File file = new File(TEST_IMAGE);
			if (!file.exists()) {
				// Creates the parent directories first so that createNewFile has a folder to
				// create the file in.
				file.getParentFile().mkdirs();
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
