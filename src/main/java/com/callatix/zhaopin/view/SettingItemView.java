/*
 * Inflates setting_item_view and sets its icon and title from the title_image and title_name
 * attributes. setText also greys the title, so any text set in code shows in the disabled colour,
 * while XML-set text keeps the layout's colour.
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

public class SettingItemView extends RelativeLayout {
	private TextView item_title;
	private ImageView item_image;

	public SettingItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs);
	}

	public void initView(Context context, AttributeSet attrs) {
		View.inflate(context, R.layout.setting_item_view, this);
		item_title = (TextView) findViewById(R.id.id_info_content);
		item_image = (ImageView) findViewById(R.id.id_info_image);
		// A missing entry gives null and clears that view.
		TypedArray ta = context.obtainStyledAttributes(attrs,R.styleable.SettingItemView);
		Drawable drawable = ta.getDrawable(R.styleable.SettingItemView_title_image);
		item_image.setImageDrawable(drawable);
		String title_name = ta.getString(R.styleable.SettingItemView_title_name);
		item_title.setText(title_name);
		ta.recycle();
	}

	/**
	 * Greys the title and turns off clicks; nothing in this class restores either.
	 */
	public void setDisable() {
		setClickable(false);
		item_title.setTextColor(getResources().getColor(R.color.disable_color));
	}

	public void setBackDrawable(Drawable drawable) {
		item_image.setImageDrawable(drawable);
	}

	/**
	 * Uses the same colour as setDisable but leaves the row clickable.
	 */
	@SuppressLint("ResourceAsColor")
	public void setText(CharSequence tv) {
		item_title.setText(tv);
		item_title.setTextColor(getResources().getColor(R.color.disable_color));
	}

	/**
	 * Returns the title text set by XML or by setText.
	 */
	public String getText() {
		return item_title.getText().toString();
	}

}
