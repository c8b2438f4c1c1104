/*
 * Builds a full-screen, focusable popup with three text buttons, and every one of them sends
 * clicks to the single listener given to the constructor, which tells them apart by view id. The
 * constructor runs init, so the fields are set before the listener is attached. A touch released
 * above the top of id_ll_get_photo dismisses the popup, and every touch on the content is
 * consumed.
 */
package com.callatix.zhaopin.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.callatix.zhaopin.R;

@SuppressLint("InlinedApi")
public class SettingPopupWindow extends PopupWindow {
	private Context mcontext;
	private View.OnClickListener onclick;

	public SettingPopupWindow(Context mcontext, View.OnClickListener onclick) {
		// Assigned before init() so the buttons receive this listener rather than null.
		this.mcontext = mcontext;
		this.onclick = onclick;
		init();
	}

	public void init() {
		LayoutInflater inflater = (LayoutInflater) mcontext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View menuview = inflater.inflate(
				R.layout.setting_popup_window, null);
		
		TextView tv_photo =  (TextView) menuview
				.findViewById(R.id.id_system_resume);
		TextView tv_del =  (TextView) menuview
				.findViewById(R.id.id_system_del);
		TextView tp_cancel = (TextView) menuview
				.findViewById(R.id.id_take_cancel);
		
		

		// 设置按钮监听
		
		tv_photo.setOnClickListener(onclick);
		tv_del.setOnClickListener(onclick);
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

				// h is the top of id_ll_get_photo, measured from its parent. With h=400, a release
				// at y=150 dismisses the popup; a release at y=450 keeps it open.
				int h = menuview.findViewById(R.id.id_ll_get_photo).getTop();

				if (event.getAction() == MotionEvent.ACTION_UP) {

					if (event.getY() < h) {
						dismiss();
					}
				}

				// true claims the gesture from ACTION_DOWN, so the ACTION_UP reaches this
				// listener, and taps on the dim area never fall through.
				return true;
			}

		});

	}
}
