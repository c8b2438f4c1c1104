/*
 * Inflates firstpage_item_view into this RelativeLayout and sets its icon and title from the
 * firstpage_image and firstpage_title attributes. Afterwards, callers recolour the title, swap the
 * icon by resource id, or replace and read the title text.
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

public class FirstPageItemView extends RelativeLayout {
	private TextView item_title;
	private ImageView item_image;

	public FirstPageItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs);
	}

	public void initView(Context context, AttributeSet attrs) {
		View.inflate(context, R.layout.firstpage_item_view, this);
		item_title = (TextView) findViewById(R.id.id_firstpage_content);
		item_image = (ImageView) findViewById(R.id.id_firstpage_image);
		// A missing icon gives null and clears the image.
		TypedArray ta = context.obtainStyledAttributes(attrs,
				R.styleable.FirstPageItemView);
		Drawable drawable = ta.getDrawable(R.styleable.FirstPageItemView_firstpage_image);
		item_image.setImageDrawable(drawable);
		String title_name = ta.getString(R.styleable.FirstPageItemView_firstpage_title);
		item_title.setText(title_name);
		ta.recycle();
	}

	/**
	 * Turns off clicks and greys the title. setColor and setColornorl only change the colour, so
	 * once disabled the row stays unclickable.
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

	/**
	 * Takes a drawable resource id, not a Drawable, and resolves it through
	 * ImageView.setImageResource.
	 */
	public void setBackDrawable(int image) {
		item_image.setImageResource(image);
	}

	@SuppressLint("ResourceAsColor")
	public void setText(CharSequence tv) {
		item_title.setText(tv);
	}

	/**
	 * Returns the title label's text as a String; setText writes the same label.
	 */
	public String getText() {
		return item_title.getText().toString();
	}
}
