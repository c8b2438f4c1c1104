/*
 * A search box: an EditText above a ListView, plus a confirm button, a clear icon and a title.
 * Each text change runs the adapter's Filter on the current text. Tapping a list row writes that
 * row's string form back into the box, which triggers the filter again. setAdapter has to be
 * called before rows can be tapped, because the row handler reads mAdapter and mFilter. Confirm
 * passes the current text to the value-selected listener if one is set. Clear empties the box, and
 * that change filters again with empty text.
 */
package com.callatix.zhaopin.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.callatix.zhaopin.R;

public class CustomAutoCompleteView extends LinearLayout {
	private EditText autoCompleteTextView;
	private ListView listView;
	private ListAdapter mAdapter;
	private Filter mFilter;
	private TextView title;
	private onValueSelectedListener valueSelectedListener;

	public CustomAutoCompleteView(Context context, AttributeSet attrs) {
		super(context, attrs);

		initView(context);

	}

	public CustomAutoCompleteView(Context context) {
		super(context);

		initView(context);

	}

	private void initView(Context context) {
		// The layout is inflated without a parent, so its root's layout_ attributes are dropped.
		// The addView call at the end attaches it with this LinearLayout's default parameters.
		View view = LayoutInflater.from(context).inflate(
				R.layout.search_auto_complete_view, null);
		autoCompleteTextView = (EditText) view
				.findViewById(R.id.custom_auto_complete_tv);
		listView = (ListView) view
				.findViewById(R.id.custom_auto_complete_listview);
		autoCompleteTextView.addTextChangedListener(new MyWatcher());
		Button confirmBtn = (Button) view
				.findViewById(R.id.custom_auto_complete_confirm_btn);
		ImageView clearText = (ImageView) view
				.findViewById(R.id.custom_auto_complete_clear_text);
		title = (TextView) view.findViewById(R.id.custom_auto_complete_title);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position indexes the adapter's current filtered rows. convertResultToString
				// gives the text shown in the box, and setText then fires MyWatcher, so the list
				// narrows to that text.
				Object selectedItem = mAdapter.getItem(position);
				CharSequence charSequence = mFilter
						.convertResultToString(selectedItem);
				autoCompleteTextView.setText(charSequence);

			}
		});

		MyClickListener l = new MyClickListener();
		confirmBtn.setOnClickListener(l);
		clearText.setOnClickListener(l);
		addView(view);
	}

	private class MyWatcher implements TextWatcher {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// mFilter stays null until setAdapter is called, so typing before then changes only
			// the text. Filtering runs on the whole current text, not just the changed span.
			if (mFilter != null) {
				mFilter.filter(autoCompleteTextView.getText());
			}
		}
	}

	private class MyClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// The clear icon and the confirm button share one listener instance and are told apart
			// by view id.
			switch (v.getId()) {
			case R.id.custom_auto_complete_clear_text:
				autoCompleteTextView.setText("");
				break;
			case R.id.custom_auto_complete_confirm_btn:
				if (valueSelectedListener != null)
					valueSelectedListener.onValueSelected(autoCompleteTextView
							.getText().toString());
				break;

			default:
				break;
			}

		}
	}

	/**
	 * Always true; filtering in this class runs after every change whatever the text length.
	 */
	public boolean enoughToFilter() {
		return true;
	}

	/**
	 * The type bound requires one object to be both the list's data and the source of the filter.
	 * The filter is fetched once here, so switching adapters means calling this again.
	 */
	public <T extends ListAdapter & Filterable> void setAdapter(T adapter) {
		this.mAdapter = adapter;
		listView.setAdapter(adapter);
		mFilter = adapter.getFilter();
	}

	/**
	 * Setting the text fires MyWatcher, so if an adapter is already set, the list filters to this
	 * value straight away.
	 */
	public void setInitValue(CharSequence initValue) {
		autoCompleteTextView.setText(initValue);
	}

	public void setTitle(String title) {
		this.title.setText(title);
	}

	public void setOnValueSelectedListener(onValueSelectedListener l) {
		this.valueSelectedListener = l;
	}

	public interface onValueSelectedListener {

		public void onValueSelected(String value);
	}
}
