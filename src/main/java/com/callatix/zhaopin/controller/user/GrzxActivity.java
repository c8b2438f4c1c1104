/*
 * Personal-centre screen that shows either a login prompt or the logged-in user's name and avatar.
 * A non-empty resumeid marks the user as logged in. onCreate reads that state from the "config"
 * preferences, and broadcastReceiver later replaces it from "android.intent.action.EDIT"
 * broadcasts. The receiver is registered in onCreate and unregistered in onDestroy. Logout clears
 * the stored values and the image caches. The resume, application-record and favourites items open
 * only while logged in, and leaving via the left icon broadcasts the current state on that same
 * action.
 */
package com.callatix.zhaopin.controller.user;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.callatix.zhaopin.R;
import com.callatix.zhaopin.config.HttpCofig;
import com.callatix.zhaopin.controller.applicant.ApplicationRecordActivity;
import com.callatix.zhaopin.controller.collect.PositionCollectionActivity;
import com.callatix.zhaopin.controller.common.BaseActivity;
import com.callatix.zhaopin.controller.common.MainActivity;
import com.callatix.zhaopin.view.CircleImageView;
import com.callatix.zhaopin.view.SettingItemView;

@SuppressLint("ResourceAsColor")
public class GrzxActivity extends BaseActivity implements View.OnClickListener {

	private ImageView leftiv, id_left_iv;
	public static final String action = "jason.broadcast.action";
	private Context mContext;
	private TextView exit_tv, id_title_iv, id_username_tv, id_exit_tv,
			titletv;
	private SharedPreferences sp;
	/**
	 * Logout sets these fields to the empty string. Both null and "" count as logged out.
	 */
	private String resumeid, username, headurl, memberId;
	private CircleImageView photo_iv;
	private SettingItemView siv_my_show_name, siv_my_ji_lu, siv_job_favorite;
	private RelativeLayout grzxra;
	private LinearLayout loginrela;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.grzx);
		mContext = this;
		sp = getSharedPreferences("config", Context.MODE_PRIVATE);
		// This must run after setContentView so that findViewById finds the views, and before the
		// visibility checks that use grzxra and loginrela.
		initcopmment();

			resumeid = sp.getString("resumeid", null);
			username = sp.getString("username", null);
			headurl = sp.getString("headurl", null);
		// The receiver is registered with the highest priority before the login check, so
		// broadcasts can update the state from here on.
		IntentFilter filter = new IntentFilter("android.intent.action.EDIT");
		filter.setPriority(Integer.MAX_VALUE);
		registerReceiver(broadcastReceiver, filter);

		// A null or empty resumeid shows the login panel grzxra and hides the user panel.
		if (!TextUtils.isEmpty(resumeid)) {
			initUserInfo();
			grzxra.setVisibility(View.GONE);
			loginrela.setVisibility(View.VISIBLE);
		} else {
			grzxra.setVisibility(View.VISIBLE);
			loginrela.setVisibility(View.GONE);
		}
	}

	/**
	 * Hides the login panel and fills the user panel. The avatar URL is HTTP_Root_URL with headurl
	 * appended directly, with no separator added.
	 */
	public void initUserInfo() {
		grzxra.setVisibility(View.GONE);
		loginrela.setVisibility(View.VISIBLE);
		id_username_tv.setText(username + " 您好，欢迎登录！");

		ImageLoader.getInstance().displayImage(HttpCofig.HTTP_Root_URL + headurl,
				photo_iv);
		Log.i("dd", "headurl...." + HttpCofig.HTTP_Root_URL + headurl);
	}

	@Override
	protected void initcopmment() {
		super.initcopmment();

		id_left_iv = (ImageView) findViewById(R.id.id_left_iv);
		id_title_iv = (TextView) findViewById(R.id.id_title_tv);
		TextView id_login_btn = (TextView) findViewById(R.id.id_login_btn);
		id_login_btn.setOnClickListener(this);
		id_left_iv.setOnClickListener(this);
		id_title_iv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		id_title_iv.getPaint().setFakeBoldText(true);

		grzxra = (RelativeLayout) findViewById(R.id.grzx_rela);
		loginrela = (LinearLayout) findViewById(R.id.login_rela);
		id_username_tv = (TextView) findViewById(R.id.id_username_tv);
		id_exit_tv = (TextView) findViewById(R.id.id_exit_tv);
		// Both fields point to the same exit view. Its click listener is set through exit_tv.
		exit_tv = (TextView) findViewById(R.id.id_exit_tv);
		photo_iv = (CircleImageView) findViewById(R.id.id_photo_iv);
		siv_my_show_name = (SettingItemView) findViewById(R.id.siv_my_show_name);
		siv_my_ji_lu = (SettingItemView) findViewById(R.id.siv_my_ji_lu);
		siv_job_favorite = (SettingItemView) findViewById(R.id.siv_job_favorite);

		photo_iv.setOnClickListener(this);
		exit_tv.setOnClickListener(this);
		siv_my_show_name.setOnClickListener(this);
		siv_my_ji_lu.setOnClickListener(this);
		siv_job_favorite.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_login_btn:
			Intent it = new Intent(getApplicationContext(), LoginActivity.class);
			startActivity(it);
			break;
		case R.id.id_exit_tv:
			// Logout writes empty strings instead of removing the keys. A later onCreate reads ""
			// and shows the login panel.
			SharedPreferences.Editor editor = sp.edit();
			editor.putString("resumeid", "");
			editor.putString("headurl", "");
			editor.putString("username", "");
			editor.commit();
			headurl = "";
			resumeid = "";
			username = "";
			grzxra.setVisibility(View.VISIBLE);
			loginrela.setVisibility(View.GONE);
			// Both image caches are cleared and the default drawable is set, so the previous
			// user's avatar is no longer displayed.
			ImageLoader.getInstance().clearDiscCache();
			ImageLoader.getInstance().clearMemoryCache();
			photo_iv.setImageResource(R.drawable.grzx_tx);
			break;
		case R.id.siv_my_show_name:
			if (!TextUtils.isEmpty(resumeid)) {
				Intent it1 = new Intent(this, MyResumeActivity.class);
				startActivity(it1);
			} else {
				Toast.makeText(getApplicationContext(), "请先登录！",
						Toast.LENGTH_SHORT).show();
			}

			break;
		case R.id.siv_my_ji_lu:
			if (!TextUtils.isEmpty(resumeid)) {
				Intent it1 = new Intent(this, ApplicationRecordActivity.class);
				startActivity(it1);
			} else {
				Toast.makeText(getApplicationContext(), "请先登录！",
						Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.siv_job_favorite:
			if (!TextUtils.isEmpty(resumeid)) {
				Intent it2 = new Intent(this, PositionCollectionActivity.class);
				startActivity(it2);
			} else {
				Toast.makeText(getApplicationContext(), "请先登录！",
						Toast.LENGTH_SHORT).show();
			}

			break;
		case R.id.id_left_iv:
			// The extras use the same keys the receiver reads, including "head_url" rather than
			// "headurl".
			Intent itn = new Intent("android.intent.action.EDIT");
			itn.setPackage(getPackageName());
			itn.putExtra("head_url", headurl);
			itn.putExtra("resumeid", resumeid);
			itn.putExtra("username", username);
			this.sendBroadcast(itn);
			this.finish();
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first back press opens MainActivity and finishes this screen, with no custom
		// animation.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);
			this.finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// A broadcast without extras is ignored. Otherwise all four fields are overwritten,
			// and any missing key becomes null.
			if (intent.getExtras() == null) {
				return;
			}
			resumeid = intent.getExtras().getString("resumeid");
			username = intent.getExtras().getString("username");
			headurl = intent.getExtras().getString("head_url");
			memberId = intent.getExtras().getString("memberId");

			if (!TextUtils.isEmpty(resumeid)) {
				initUserInfo();
				grzxra.setVisibility(View.GONE);
				loginrela.setVisibility(View.VISIBLE);
			} else {
				grzxra.setVisibility(View.VISIBLE);
				loginrela.setVisibility(View.GONE);
			}

		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering is wrapped so that an IllegalArgumentException whose message says
		// "Receiver not registered" is swallowed. Any other such exception is rethrown.
		try {
			unregisterReceiver(broadcastReceiver);
		} catch (IllegalArgumentException e) {
			if (!e.getMessage().contains("Receiver not registered")) {
				throw e;
			}
		}
	}

}
