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
		// Indexes are positions in R.styleable.ContactItemsView: 0 is the name, 1 the content. A
		// missing attribute gives null, which shows empty text.
		TypedArray ta = context.obtainStyledAttributes(attrs,R.styleable.ContactItemsView);
		String title_name = ta.getString(0);
		item_name.setText(title_name);
		String title_content = ta.getString(1);
		item_content.setText(title_content);
		// Must come after the last read, since the array is handed back for reuse.
		ta.recycle();
	}
	@SuppressLint("ResourceAsColor")
	public void setText(String tv) {
		item_content.setText(tv);
	}
    
	/**
	 * Returns only the content line, never the name.
	 */
	public String getTexts(){
		return item_content.getText().toString();
	}
}
