/*
 * Builds a full-screen, focusable popup with three text buttons that all report to the one click
 * listener passed to the constructor. The constructor runs init itself, so the context and
 * listener must already be stored when it does. Before inflating, init reads "message" and
 * "restatus" from the "config" SharedPreferences; these decide the button labels and whether the
 * revoke button shows. The revoke TextView is a public field, so callers can reach it after
 * construction. A touch released above the top of id_ll_get_photo closes the popup.
 */
package com.callatix.zhaopin.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.callatix.zhaopin.R;
import com.callatix.zhaopin.config.ZhaoPinApplication;

@SuppressLint("InlinedApi")
public class ApplicationPopupWindow extends PopupWindow {
	private Context mcontext;
	private View.OnClickListener onclick;
	public TextView tv_revoke;
	private SharedPreferences ap;

	public ApplicationPopupWindow(Context mcontext, MyOnClickListener onclick) {
		// Both fields are assigned before init() runs, because init attaches onclick to the
		// buttons; assigning them afterwards would leave the buttons with a null listener.
		this.mcontext = mcontext;
		this.onclick = onclick;
		init();
	}

	public void init() {
		
		ap=ZhaoPinApplication.getAppContext().getSharedPreferences("config", Context.MODE_PRIVATE);
		// The empty-string default keeps status non-null for status.equals("0") below. message
		// defaults to null, which is why the comparisons below call equals on the literal.
		String status=ap.getString("restatus","");
		String message=ap.getString("message",null);
		LayoutInflater inflater = (LayoutInflater) mcontext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View menuview = inflater.inflate(
				R.layout.application_popup_window, null);
		tv_revoke =  (TextView) menuview
				.findViewById(R.id.id_system_revoke);
		TextView tv_detail=(TextView)menuview
				.findViewById(R.id.id_system_detail);
		TextView tp_cancel = (TextView) menuview
				.findViewById(R.id.id_application_cancel);
		
		// For "message", both buttons are relabelled and revoke is shown. For "application", the
		// layout's labels stay and revoke shows only when status is "0"; a status of "1" hides it.
		// Any other message, including null, leaves the layout's own visibility.
		if ("message".equals(message)) {
			tv_revoke.setText("加入职位收藏夹");
			tv_detail.setText("投递简历");
			tv_revoke.setVisibility(View.VISIBLE);
		} else if("application".equals(message)){
			if (status.equals("0")) {
				tv_revoke.setVisibility(View.VISIBLE);
			}else {
				tv_revoke.setVisibility(View.GONE);
			}
		}
		
		Log.i("status", status);
		
		
		// 设置按钮监听
		
		tv_revoke.setOnClickListener(onclick);
		tv_detail.setOnClickListener(onclick);
		tp_cancel.setOnClickListener(onclick);

		// 设置PopupWindow的View
		this.setContentView(menuview);
		// 设置PopupWindow的宽
		this.setWidth(LayoutParams.MATCH_PARENT);
		// 设置PopupWindow的高
		this.setHeight(LayoutParams.MATCH_PARENT);
		// 设置PopupWindow可获得焦点
		this.setFocusable(true);

		// 点击窗体框以外，关闭Menu
		menuview.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {

				// h is the top edge of id_ll_get_photo, measured from its parent. getY is measured
				// within menuview. A release at y=100 against h=300 counts as a tap above the
				// panel and dismisses the popup.
				int h = menuview.findViewById(R.id.id_ll_get_photo).getTop();

				if (event.getAction() == MotionEvent.ACTION_UP) {

					if (event.getY() < h) {
						dismiss();
					}
				}

				// Returning true claims the gesture from ACTION_DOWN onward, which is what lets
				// the later ACTION_UP reach this listener; no touch passes on to views beneath.
				return true;
			}

		});

	}
}
