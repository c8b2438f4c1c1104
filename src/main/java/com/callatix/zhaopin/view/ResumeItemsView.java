/*
 * Inflates resume_items_view and fills its name and image from the resume_name and resume_image
 * attributes. setText and getTexts act on the name, and setBackDrawable replaces the image.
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
 * 简历Items
 *
 */
public class ResumeItemsView extends RelativeLayout {
	private ImageView item_image;
	private TextView item_name;
	public ResumeItemsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs);
	}
	@SuppressLint("NewApi")
	public void initView(Context context, AttributeSet attrs) {
		View.inflate(context, R.layout.resume_items_view, this);
		item_image = (ImageView) findViewById(R.id.resume_image);
		item_name=(TextView) findViewById(R.id.resume_name);
		
		TypedArray ta = context.obtainStyledAttributes(attrs,R.styleable.ResumeItemsView);
		
		String title_name = ta.getString(R.styleable.ResumeItemsView_resume_name);
		
		
		item_name.setText(title_name);
		Drawable drawable = ta
				.getDrawable(R.styleable.ResumeItemsView_resume_image);
		item_image.setImageDrawable(drawable);
		// getBackground returns this layout's own background, already set from XML by the super
		// constructor, and that drawable is applied to the image too. setBackground needs API 16,
		// which explains the NewApi suppression.
		item_image.setBackground(getBackground());
		ta.recycle();
	}
	
	@SuppressLint("ResourceAsColor")
	public void setText(String tv) {
		item_name.setText(tv);
	}
	/**
	 * Reads the same name label that setText writes.
	 */
	public String getTexts(){
		return item_name.getText().toString();
	}
	
	
	public void setBackDrawable(Drawable drawable) {
		item_image.setImageDrawable(drawable);
	}

}
