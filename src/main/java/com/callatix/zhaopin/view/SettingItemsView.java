/*
 * Inflates setting_items_view and fills its icon and title from the items_image and items_name
 * attributes. setText and getTexts replace and read the title, setBackDrawable swaps the icon, and
 * setDisable greys the title and turns off clicks.
 */
package com.callatix.zhaopin.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callatix.zhaopin.R;

/**
 * 设置Items
 *
 */
public class SettingItemsView extends RelativeLayout {
	private ImageView item_image;
	private TextView item_title;
	public SettingItemsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs);
	}
	public void initView(Context context, AttributeSet attrs) {
		View.inflate(context, R.layout.setting_items_view, this);
		item_title = (TextView) findViewById(R.id.id_content);
		item_image = (ImageView) findViewById(R.id.id_image);
		// A missing entry clears that view.
		TypedArray ta = context.obtainStyledAttributes(attrs,
				R.styleable.SettingItemsView);
		Drawable drawable = ta
				.getDrawable(R.styleable.SettingItemsView_items_image);
		item_image.setImageDrawable(drawable);
		String title_name = ta.getString(R.styleable.SettingItemsView_items_name);
		item_title.setText(title_name);
		ta.recycle();
	}
	
	/**
	 * Only the title colour and clickability change; the icon stays as it was.
	 */
	public void setDisable() {
		setClickable(false);
		item_title.setTextColor(getResources().getColor(R.color.disable_color));
	}
	public void setBackDrawable(Drawable drawable) {
		item_image.setImageDrawable(drawable);
	}
	
	/**
	 * Replaces the title text without changing its colour, unlike SettingItemView.setText.
	 */
	@SuppressLint("ResourceAsColor")
	public void setText(String tv) {
		item_title.setText(tv);
	}
	/**
	 * Reads the title label that setText writes.
	 */
	public String getTexts(){
		return item_title.getText().toString();
	}

}
