/*
 * A two-label row: search_name fills the title and search_content fills the content. setText
 * writes the content label but getText reads the title, so they do not round-trip. setDisable,
 * setColor and setColornorl all recolour the title only.
 */
package com.callatix.zhaopin.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callatix.zhaopin.R;

/**
 * 搜索item
 * 
 */
public class SearchItemView extends RelativeLayout {
	private TextView item_content;
	private TextView item_title;

	public SearchItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs);
	}

	public void initView(Context context, AttributeSet attrs) {
		View.inflate(context, R.layout.searchitemview, this);
		item_title = (TextView) findViewById(R.id.id_search_tv);
		item_content = (TextView) findViewById(R.id.id_search_content);
		TypedArray ta = context.obtainStyledAttributes(attrs,
				R.styleable.SearchItemView);
		String title_content = ta.getString(R.styleable.SearchItemView_search_content);
		item_content.setText(title_content);
		String title_name = ta.getString(R.styleable.SearchItemView_search_name);
		item_title.setText(title_name);
		ta.recycle();
	}

	/**
	 * Disabling turns off clicks; the colour setters below do not turn them back on.
	 */
	public void setDisable() {
		setClickable(false);
		item_title.setTextColor(getResources().getColor(R.color.disable_color));
	}

	public void setColor() {
		item_title.setTextColor(getResources().getColor(R.color.red));
	}

	public void setColornorl() {
		item_title.setTextColor(getResources().getColor(R.color.verygraw));
	}

	@SuppressLint("ResourceAsColor")
	public void setText(CharSequence tv) {
		item_content.setText(tv);
	}

	/**
	 * Returns the title label, not the content label that setText changes.
	 */
	public String getText() {
		return item_title.getText().toString();
	}
}
