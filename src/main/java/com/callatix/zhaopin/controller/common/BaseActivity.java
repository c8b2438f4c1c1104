/*
 * Base class for the app's screens, holding shared helpers: a blocking HTTP GET that returns the
 * response body, a network check through mContext, and navigation that starts another activity
 * with string extras. The initcopmment, loadData and readererView hooks are empty here. Subclasses
 * such as PositionCollectionActivity override initcopmment and call it from their own onCreate.
 */
package com.callatix.zhaopin.controller.common;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.callatix.zhaopin.model.BaseBean;
import com.callatix.zhaopin.model.UsererBean;
import com.callatix.zhaopin.util.HttpClientHelper;
import com.callatix.zhaopin.util.NetUtil;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

public class BaseActivity extends Activity {

	// 所有继承本activity的都带有一个上下文变量
	protected Context mContext;
	protected Class backTarget = null;
	public static final byte JUMP_SCALE = 1;
	public static final byte JUMP_TRANSLATEE_TOLEFT = 2;
	public static final byte JUMP_TRANSLATEE_TORIGHT = 3;
	private SharedPreferences sp; // 通用sp

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	private void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		// Sets or clears only the translucent-status bit and leaves every other window flag as it
		// was.
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}

	protected void initcopmment() {

	}

	protected void loadData() {

	}

	/**
	 * Blocks until the server answers, so callers run it off the UI thread, as the collection
	 * tasks do. Returns the body only for status 200 with an entity, otherwise null. Exceptions
	 * from execute reach the caller after the finally block has run.
	 */
	public String getJsonForGet(String url)
			throws ClientProtocolException, IOException {
		Log.e("发起请求====>", url);
		// 创建httpClient
		HttpClient httpClient = HttpClientHelper.getHttpClient();
		HttpGet httpGet = new HttpGet(url);
		String result = null;
		try {
			HttpResponse resp = httpClient.execute(httpGet);
			int code = resp.getStatusLine().getStatusCode();
			if (code == 200) {
				HttpEntity entity = resp.getEntity();
				if (entity != null) {
					result = EntityUtils.toString(entity);
					Log.e("请求结果====>", result);
				}

			}
		} finally {
			// The connection manager is shut down after every request, whatever the status or
			// error.
			httpClient.getConnectionManager().shutdown();
		}
		return result;
	}

	/**
	 * Returns false whenever mContext is null, so a subclass must assign this class's mContext for
	 * the check to reach NetUtil.
	 */
	protected boolean isNetworkConnected() {
		boolean b = false;
		if (mContext != null) {
			b = NetUtil.checkNet(mContext);
		}
		return b;
	}

	/**
	 * activity的跳转，params中的键值对作为extra传入目标activity
	 * 
	 * @param target
	 *            目标activity
	 * @param type
	 *            跳转类型（当前未使用）
	 * @param params
	 *            参数集合
	 */
	public void jump(Class<?> target, byte type, ArrayList<BaseBean> params) {
		Intent intent = new Intent(this, target);
		// A null params list adds no extras; each bean becomes one string extra, and a repeated
		// key keeps only the last value.
		for (int i = 0; params != null && i < params.size(); i++) {
			BaseBean data = params.get(i);
			intent.putExtra(data.getKey(), data.getStringValue());
		}
		startActivity(intent);
	}

	public void jump(Class<?> target, byte type) {

		Intent intent = new Intent(this, target);
		startActivity(intent);
	}

	/**
	 * finish is called after startActivity, so this screen closes and Back from the target does
	 * not return to it.
	 */
	public void jumpAndFinish(Class<?> target, byte type) {
		Intent intent = new Intent(this, target);
		startActivity(intent);
		finish();
	}

	public void readererView(UsererBean mUser) {

	}
}
