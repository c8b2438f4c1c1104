/*
 * A compound row that inflates contact_items_view into itself and fills its name and content
 * labels from the contact_name and contact_content XML attributes. After construction, setText and
 * getTexts both act on the content label only; the name keeps whatever the XML gave it.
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
 * 联系人Items
 *
 */
public class ContactItemsView extends RelativeLayout {
	private TextView item_content;
	private TextView item_name;

	public ContactItemsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs);
	}

	public void initView(Context context, AttributeSet attrs) {
		View.inflate(context, R.layout.contact_items_view, this);
		item_content = (TextView) findViewById(R.id.id_contact_content);
		item_name = (TextView) findViewById(R.id.id_contact_name);
		// A missing attribute gives null, which shows empty text.
		TypedArray ta = context.obtainStyledAttributes(attrs,R.styleable.ContactItemsView);
		String title_name = ta.getString(R.styleable.ContactItemsView_contact_name);
		item_name.setText(title_name);
		String title_content = ta.getString(R.styleable.ContactItemsView_contact_content);
		item_content.setText(title_content);
		// Recycling returns the TypedArray to the system, so both strings are read before this
		// call and the array must not be touched after it.
		ta.recycle();
	}
	@SuppressLint("ResourceAsColor")
	public void setText(String tv) {
		item_content.setText(tv);
	}
    
	/**
	 * Reads the content label rather than the name, matching setText, so a value written there
	 * reads back here.
	 */
	public String getTexts(){
		return item_content.getText().toString();
	}
}
