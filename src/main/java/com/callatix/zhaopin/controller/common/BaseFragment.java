/*
 * Fragment counterpart of BaseActivity, with the same blocking GET helper, network check and
 * navigation methods. The host activity supplies the context for each Intent. The loadData and
 * initcompment hooks are empty for subclasses to fill.
 */
package com.callatix.zhaopin.controller.common;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.callatix.zhaopin.model.BaseBean;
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

@SuppressLint("NewApi") public class BaseFragment extends Fragment {
	// 所有继承本fragment的都带有一个上下文变量
	protected Context mContext;
	protected Class backTarget = null;
	public static final byte JUMP_SCALE = 1;
	public static final byte JUMP_TRANSLATEE_TOLEFT = 2;
	public static final byte JUMP_TRANSLATEE_TORIGHT = 3;
	
	@SuppressLint("NewApi") @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	protected void loadData() {

	}
	protected void initcompment() {

	}
	
	/**
	 * Same contract as the activity version: blocking, body only for status 200 with an entity,
	 * null otherwise; this version does not log the request URL.
	 */
	public String getJsonForGet(String url) throws ClientProtocolException, IOException {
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
	 * Reads mContext, which subclasses must set; until they do, the answer is false.
	 */
	protected boolean isNetworkConnected() {
		boolean b = false;
		if (mContext != null) {
			b = NetUtil.checkNet(mContext);
		}
		return b;
	}
	
	
	public void jump(Class<?> target, byte type, ArrayList<BaseBean> params) {
		// Needs getActivity() to be non-null, so navigation only works while the fragment is
		// attached.
		Intent intent = new Intent(getActivity(), target);
		for (int i = 0; params != null && i < params.size(); i++) {
			BaseBean data = params.get(i);
			// With duplicate keys, the later bean's value wins.
			intent.putExtra(data.getKey(), data.getStringValue());
		}
		startActivity(intent);
	}
	
	public void jump(Class<?> target, byte type) {
		Intent intent = new Intent(getActivity(), target);
		startActivity(intent);
	}
	
	public void jumpAndFinish(Class<?> target, byte type) {
		Intent intent = new Intent(getActivity(), target);
		startActivity(intent);
		// Finishes the host activity, not just this fragment, so every fragment in it goes away
		// too.
		getActivity().finish();
	}
}
