/*
 * Runs the main screen: a custom title bar over a five-tab bottom bar that puts one tab fragment
 * at a time into the content frame. onCreate inflates the title and content layouts into their
 * base containers, shows the stored avatar, wires the tab views and selects the home tab.
 * setTabSelection resets every tab to its unselected look, highlights one, creates that tab's
 * fragment on first use and commits a replace. Every tab except home, and the avatar, needs a
 * network connection before it reacts to a tap. A receiver that lives between onCreate and
 * onDestroy redraws the avatar from broadcast extras, and the selected tab index is saved and
 * restored across recreation.
 */
package com.callatix.zhaopin.controller.common;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.callatix.zhaopin.R;
import com.callatix.zhaopin.config.HttpCofig;
import com.callatix.zhaopin.config.ZhaoPinApplication;
import com.callatix.zhaopin.controller.company.CompanyTypeListFragment;
import com.callatix.zhaopin.controller.main.IndexFragment;
import com.callatix.zhaopin.controller.notice.NoticeListFragment;
import com.callatix.zhaopin.controller.publicity.PublicityFragment;
import com.callatix.zhaopin.controller.recruitment.RecruitListFragment;
import com.callatix.zhaopin.controller.user.GrzxActivity;
import com.callatix.zhaopin.util.NetUtil;
import com.callatix.zhaopin.util.ToastUtils;
import com.callatix.zhaopin.view.CircleImageView;

public class MainActivity extends Activity implements View.OnClickListener {

	// --------------------fragment------------------//

	private IndexFragment selectFragment;

	/**
	 * Like selectFragment above, each tab fragment field stays null until its tab is first
	 * selected, and then holds that instance for later selections.
	 */
	private NoticeListFragment noticeFragment;

	private RecruitListFragment recruitListFragment;

	private CompanyTypeListFragment companyListFragment;
	private PublicityFragment publicityFragment;
	private FragmentManager fragmentManager;
	// -----------------------标题--------------------
	private ImageView image_left;
	private CircleImageView image_photo;
	
	private TextView title_left, title_center_tv;
	/**
	 * Avatar path relative to HttpCofig.HTTP_BASE_URL, read once in onCreate from the "config"
	 * preferences; an empty value means the default drawable is shown instead.
	 */
	private String headurl;
	// ---------------------bottom titlebar----------------------
	private RelativeLayout firstpage_layout, notice_layout, recruit_layout,
			company_layout, publicity_layout;

	private TextView firstpage_text, notice_text, recruit_text, company_text,
			publicity_text;
	private ImageView firstpage_image, notice_image, recruit_image,
			company_image, publicity_image;

	/**
	 * Index of the selected tab in bottom-bar order, home 0 to publicity 4, set only by
	 * setTabSelection; onCreate selects 0, so saved state holds a value from 0 to 4.
	 */
	private int position = -1;
	private ViewGroup titlebarView, contentView;

	/**
	 * transaction is begun anew on each setTabSelection call and committed at its end.
	 */
	private FragmentTransaction ft, transaction;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		ZhaoPinApplication.getApplication().addActivity(this);

		// The default of "" makes a missing preference behave like an empty path.
		headurl= getSharedPreferences("config", MODE_PRIVATE).getString("headurl", "");
		
		/** 自定义标题栏样式 */
		titlebarView = (ViewGroup) findViewById(R.id.base_titlebar);
		contentView = (ViewGroup) findViewById(R.id.base_content);

		// Both layouts must be inflated into their containers before the findViewById calls below,
		// because the title bar and tab views live inside them; otherwise those lookups return
		// null.
		setTitlebar(R.layout.titlebarbase);
		setContent(R.layout.content);

		image_left = (ImageView) findViewById(R.id.titlebar_iv);
		title_left = (TextView) findViewById(R.id.titlebar_tv);
		title_center_tv = (TextView) findViewById(R.id.titlebar_center_tv);
		image_photo = (CircleImageView) findViewById(R.id.title_photo_right);
		image_photo.setOnClickListener(this);

		// A stored path loads the remote avatar; without one the title bar shows the bundled
		// image.
		if (!TextUtils.isEmpty(headurl)) {
			initUserInfo();
		} else {
			image_photo.setImageResource(R.drawable.titleright);
		}
		initview();
		tabFragment();

		// Listens for the EDIT action; the maximum priority only puts it first among receivers of
		// an ordered broadcast.
		IntentFilter filter = new IntentFilter("android.intent.action.EDIT");
		// 注册广播接收器
		filter.setPriority(Integer.MAX_VALUE);
		registerReceiver(broadcastReceivers, filter);
	}

	/**
	 * Shows the avatar from the base URL plus the stored path in the round title-bar image;
	 * onCreate calls it only when headurl is not empty.
	 */
	public void initUserInfo(){
		ImageLoader.getInstance().displayImage(HttpCofig.HTTP_BASE_URL + headurl, image_photo);
		Log.i("dd", "headurl....mainactivity..."
				+ HttpCofig.HTTP_Root_URL + headurl);
	}
	
	/**
	 * Appends the inflated layout to the container rather than replacing its children, so a second
	 * call would stack two copies.
	 */
	public void setTitlebar(int resouse) {

		titlebarView.addView(View.inflate(this, resouse, null));
	}

	/**
	 * Same as setTitlebar but for the content container, which holds the fragment frame and bottom
	 * bar.
	 */
	public void setContent(int resouse) {

		contentView.addView(View.inflate(this, resouse, null));
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * 设置状态栏透明(4.4及以上支持)
	 * 
	 * @param on
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	private void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}

	/**
	 * 初始化
	 */
	private void initview() {
		// All five tab layouts share this activity as click listener; onClick tells them apart by
		// view id.
		firstpage_layout = (RelativeLayout) findViewById(R.id.firstpage_layout);
		notice_layout = (RelativeLayout) findViewById(R.id.notice_layout);
		recruit_layout = (RelativeLayout) findViewById(R.id.recruit_layout);
		company_layout = (RelativeLayout) findViewById(R.id.company_layout);
		publicity_layout = (RelativeLayout) findViewById(R.id.publicity_layout);

		firstpage_text = (TextView) findViewById(R.id.firstpage_text);
		notice_text = (TextView) findViewById(R.id.notice_text);
		recruit_text = (TextView) findViewById(R.id.recruit_text);
		company_text = (TextView) findViewById(R.id.company_text);
		publicity_text = (TextView) findViewById(R.id.publicity_text);

		firstpage_image = (ImageView) findViewById(R.id.firstpage_image);
		notice_image = (ImageView) findViewById(R.id.notice_image);
		recruit_image = (ImageView) findViewById(R.id.recruit_image);
		company_image = (ImageView) findViewById(R.id.company_image);
		publicity_image = (ImageView) findViewById(R.id.publicity_image);

		firstpage_layout.setOnClickListener(this);
		notice_layout.setOnClickListener(this);
		recruit_layout.setOnClickListener(this);
		company_layout.setOnClickListener(this);
		publicity_layout.setOnClickListener(this);
	}

	/**
	 * tab
	 */
	@SuppressLint("NewApi")
	private void tabFragment() {

		// The home tab is selected here, so position becomes 0 before the activity can save state.
		fragmentManager = getFragmentManager();

		ft = fragmentManager.beginTransaction();

		setTabSelection(0);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.main, menu);

		return true;
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		// Each tab case sets the title bar before switching: home shows the left icon and title
		// and hides the centred title; the other four do the reverse and write the tab's name in
		// the centre.
		switch (v.getId()) {
		// 首页
		case R.id.firstpage_layout:
			image_left.setVisibility(View.VISIBLE);
			title_left.setVisibility(View.VISIBLE);
			title_center_tv.setVisibility(View.GONE);

			setTabSelection(0);
			break;
		// 通知公告
		case R.id.notice_layout:

			// Offline, the tap only shows a toast; tab, title bar and position stay as they were.
			// The same check guards the other non-home tabs and the avatar, but not home.
			if (!NetUtil.isNetworkConnected(getApplicationContext())) {
				ToastUtils.showShort(this, "网络未连接!");
				break;
			}
			title_center_tv.setVisibility(View.VISIBLE);
			image_left.setVisibility(View.GONE);
			title_left.setVisibility(View.GONE);
			title_center_tv.setText("通知公告");
			setTabSelection(1);

			break;
		// 招聘信息
		case R.id.recruit_layout:
			if (!NetUtil.isNetworkConnected(getApplicationContext())) {
				ToastUtils.showShort(this, "网络未连接!");
				break;
			}
			title_center_tv.setVisibility(View.VISIBLE);
			image_left.setVisibility(View.GONE);
			title_left.setVisibility(View.GONE);
			title_center_tv.setText("招聘信息");
			setTabSelection(2);

			break;
		// 单位介绍
		case R.id.company_layout:
			if (!NetUtil.isNetworkConnected(getApplicationContext())) {
				ToastUtils.showShort(this, "网络未连接!");
				break;
			}

			title_center_tv.setVisibility(View.VISIBLE);
			image_left.setVisibility(View.GONE);
			title_left.setVisibility(View.GONE);
			title_center_tv.setText("单位介绍");
			setTabSelection(3);

			break;

		// 公示
		case R.id.publicity_layout:
			if (!NetUtil.isNetworkConnected(getApplicationContext())) {
				ToastUtils.showShort(this, "网络未连接!");
				break;
			}

			title_center_tv.setVisibility(View.VISIBLE);
			image_left.setVisibility(View.GONE);
			title_left.setVisibility(View.GONE);
			title_center_tv.setText("公示");
			setTabSelection(4);

			break;

		case R.id.title_photo_right:
			if (!NetUtil.isNetworkConnected(getApplicationContext())) {
				ToastUtils.showShort(this, "网络未连接!");
				break;
			}
			// overridePendingTransition must follow startActivity directly so the slide-in and
			// zoom-out animation applies to this launch.
			Intent it = new Intent(MainActivity.this, GrzxActivity.class);
			startActivity(it);
			overridePendingTransition(R.anim.ebpay_slide_from_right,
					R.anim.zoomout);
			break;

		default:
			break;
		}
	}

	/**
	 * 显示
	 * 
	 * @param index
	 */
	@SuppressLint({ "NewApi", "ResourceAsColor" })
	private void setTabSelection(int index) {
		// Greying every tab first leaves only the chosen one highlighted; for example selecting 2
		// after 4 resets all five, then paints only the recruit icon and text, so publicity loses
		// its highlight.
		clearSelection();
		transaction = fragmentManager.beginTransaction();
		switch (index) {
		case 0:

			firstpage_image.setImageResource(R.drawable.d1);
			firstpage_text.setTextColor(Color.parseColor("#d01412"));
			// A first visit creates the fragment and keeps it in the field; later visits reuse
			// that same instance.
			if (selectFragment == null) {

				selectFragment = new IndexFragment();
				System.out.println("============ selectFragment is null ============");
			} else {

				transaction.show(selectFragment);
				System.out
						.println("============ selectFragment is not null ============");
			}

			// replace removes whatever fragments content_fram holds and adds this one, so one tab
			// fragment is in the frame at a time.
			transaction.replace(R.id.content_fram, selectFragment);
			position = 0;
			break;
		case 1:
			notice_image.setImageResource(R.drawable.d2r);
			notice_text.setTextColor(Color.parseColor("#d01412"));
			if (noticeFragment == null) {

				noticeFragment = new NoticeListFragment();
				System.out
						.println("============ noticeFragment is null ============");
			} else {

				transaction.show(noticeFragment);
				System.out
						.println("============ noticeFragment is not null ============");
			}
			transaction.replace(R.id.content_fram, noticeFragment);
			position = 1;
			break;
		case 2:
			recruit_image.setImageResource(R.drawable.d3r);
			recruit_text.setTextColor(Color.parseColor("#d01412"));
			if (recruitListFragment == null) {

				recruitListFragment = new RecruitListFragment();
				System.out
						.println("============ recruitListFragment is null ============");
			} else {

				transaction.show(recruitListFragment);
				System.out
						.println("============ recruitListFragment is not null ============");
			}

			transaction.replace(R.id.content_fram, recruitListFragment);
			position = 2;
			break;
		case 3:

			company_image.setImageResource(R.drawable.d4r);
			company_text.setTextColor(Color.parseColor("#d01412"));
			if (companyListFragment == null) {

				companyListFragment = new CompanyTypeListFragment();
				System.out
						.println("============ companyListFragment is null ============");
			} else {

				transaction.show(companyListFragment);

			}
			transaction.replace(R.id.content_fram, companyListFragment);
			System.out
					.println("============ companyListFragment is not null ============");
			position = 3;
			break;
		case 4:

			publicity_image.setImageResource(R.drawable.d5r);
			publicity_text.setTextColor(Color.parseColor("#d01412"));
			if (publicityFragment == null) {

				publicityFragment = new PublicityFragment();
				System.out
						.println("============ publicityFragment is null ============");
			} else {

				transaction.show(publicityFragment);
				System.out
						.println("============ publicityFragment is not null ============");
			}

			transaction.replace(R.id.content_fram, publicityFragment);
			position = 4;
			break;

		// An index outside 0 to 4 leaves every tab grey, commits an empty transaction and keeps
		// position unchanged.
		default:
			break;
		}

		transaction.commit();
	}

	/**
	 * 未选中
	 */
	@SuppressLint("ResourceAsColor")
	private void clearSelection() {
		// Unselected look for every tab: home uses d1b and the others dN, all with the grey text
		// colour; setTabSelection then switches one tab to d1 or its dNr icon and the highlight
		// colour.
		firstpage_image.setImageResource(R.drawable.d1b);
		firstpage_text.setTextColor(Color.parseColor("#767676"));
		notice_image.setImageResource(R.drawable.d2);
		notice_text.setTextColor(Color.parseColor("#767676"));
		recruit_image.setImageResource(R.drawable.d3);
		recruit_text.setTextColor(Color.parseColor("#767676"));
		company_image.setImageResource(R.drawable.d4);
		company_text.setTextColor(Color.parseColor("#767676"));
		publicity_image.setImageResource(R.drawable.d5);
		publicity_text.setTextColor(Color.parseColor("#767676"));
	}

	/**
	 * 全部隐藏
	 * 
	 * @param transaction
	 */
	@SuppressLint("NewApi")
	private void hideFragments(FragmentTransaction transaction) {
		if (selectFragment != null) {
			transaction.hide(selectFragment);
		}
		if (publicityFragment != null) {
			transaction.hide(publicityFragment);
		}
		if (recruitListFragment != null) {
			transaction.hide(recruitListFragment);
		}
		if (companyListFragment != null) {
			transaction.hide(companyListFragment);
		}

		if (noticeFragment != null) {
			transaction.hide(noticeFragment);
		}
	}

	/* 返回键弹出退出确认框 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A first back press (repeat count 0) opens the confirm dialog and returns true so default
		// handling does not finish the activity; OK calls the application's exit, Cancel only
		// dismisses. Key repeats and other keys go to default handling.
		boolean flag = false;
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			flag = true;
			new AlertDialog.Builder(this)
					.setTitle("温馨提示")
					.setMessage("确认退出吗？")
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(
										DialogInterface arg0,
										int arg1) {
									ZhaoPinApplication.getApplication()
											.exit();
								}
							}).setNegativeButton("取消", null).create().show();

		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	/**
	 * Registered in onCreate and removed in onDestroy, so it only updates image_photo while this
	 * activity exists.
	 */
	@SuppressLint("ResourceAsColor")
	BroadcastReceiver broadcastReceivers = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Senders attach extras holding "head_url", a path relative to HTTP_BASE_URL; an intent
			// without extras is ignored. The new path only redraws the avatar; the headurl field
			// keeps its old value.
			if (intent.getExtras() == null) {
				return;
			}
			// A missing "head_url" key yields null, which the concatenation below turns into the
			// text "null" after the base URL.
			String head = intent.getExtras().getString("head_url");
			String url_head=HttpCofig.HTTP_BASE_URL+head;
			ImageLoader.getInstance().displayImage(url_head, image_photo);
			Log.i("head_url", ",,,,,,,,,,,,," +headurl);
		}
	};


	@Override
	protected void onDestroy() {
		super.onDestroy();
		try{
			// Unregistering a receiver that is not registered throws IllegalArgumentException;
			// that case is matched by its message and ignored, and any other
			// IllegalArgumentException is rethrown.
			unregisterReceiver(broadcastReceivers);
		} catch(IllegalArgumentException  e){
			if(e.getMessage().contains("Receiver not registered")){}
			else{
				throw e; 
			}
		}
	}


	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// This runs after onCreate has already selected tab 0 with the home title bar, so the
		// saved tab replaces it, offline too, and a tab other than home takes its centred title,
		// as a tap on it does. The fragment fields are fresh after recreation, so the tab gets a
		// new fragment. A missing key reads as 0, the home tab.
		position = savedInstanceState.getInt("position");
		setTabSelection(position);
		if (position != 0) {
			title_center_tv.setVisibility(View.VISIBLE);
			image_left.setVisibility(View.GONE);
			title_left.setVisibility(View.GONE);
			// Tab labels double as titles: position indexes the five label views in tab order, so
			// 3 reads company_text. Saved positions are 0 to 4, which keeps the index in range.
			title_center_tv.setText(new TextView[] { firstpage_text, notice_text, recruit_text, company_text, publicity_text }[position].getText());
		}
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Only the tab index is stored, under the same "position" key that onRestoreInstanceState
		// reads.
		outState.putInt("position", position);
	}
}
