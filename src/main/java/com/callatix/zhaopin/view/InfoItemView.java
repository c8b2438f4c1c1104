/*
 * A row with an icon and a label, both filled from the info_image and info_name attributes during
 * construction. getContent and setContent read and replace the label. setDisable greys the label
 * and turns off clicks, and setBackDisable swaps the icon.
 */
package com.callatix.zhaopin.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callatix.zhaopin.R;

public class InfoItemView extends RelativeLayout {
	private ImageView info_image;
	private TextView info_content;

	public InfoItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs);
	}

	/**
	 * info_content is assigned in initView, which the constructor runs, so these accessors work on
	 * any fully built instance.
	 */
	public String getContent(){
		return info_content.getText().toString();
	}
	public void setContent(String content) {
		info_content.setText(content);
	}
	public void initView(Context context, AttributeSet attrs) {
		View.inflate(context, R.layout.infoitemview, this);
		info_image = (ImageView) findViewById(R.id.info_view_image);
		info_content = (TextView) findViewById(R.id.info_view_title);
		// Missing values clear the text or the image.
		TypedArray ta = context.obtainStyledAttributes(attrs,
				R.styleable.InfoItemView);
		Drawable drawable = ta.getDrawable(R.styleable.InfoItemView_info_image);
		String content = ta.getString(R.styleable.InfoItemView_info_name);
		info_image.setImageDrawable(drawable);
		info_content.setText(content);
		ta.recycle();
	}

	public void setDisable() {
		setClickable(false);
		info_content.setTextColor(getResources().getColor(R.color.disable_color));
	}
	/**
	 * Replaces the icon with any Drawable; it does not change clickability or the label colour.
	 */
	public void setBackDisable(Drawable drawable) {
		info_image.setImageDrawable(drawable);
	}

}
