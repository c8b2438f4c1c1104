/*
 * Binds a list of CompanyChildBean rows to a ListView, one short name per row, and turns a tap on
 * a row into a start of CompanyDetailActivity carrying that row's company number. getView reuses
 * recycled rows through the TextView it keeps as each row's tag.
 */
package com.callatix.zhaopin.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.callatix.zhaopin.R;
import com.callatix.zhaopin.controller.company.CompanyDetailActivity;
import com.callatix.zhaopin.model.CompanyChildBean;

import java.util.List;

/**
 * Lists the companies of one type. Tapping a row opens CompanyDetailActivity for that company's
 * "companyNo".
 */
public class CompanyChildListAdapter extends BaseAdapter {
	private List<CompanyChildBean> list;
	/**
	 * Used both to inflate rows and to start the detail activity, so it should be an Activity:
	 * starting an activity from another kind of context needs FLAG_ACTIVITY_NEW_TASK.
	 */
	private Context mContext;

	public CompanyChildListAdapter(List<CompanyChildBean> list, Context mContext) {
		this.list = list;
		this.mContext = mContext;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView name;
		if (convertView == null) {
			// Inflated with no parent, so a fresh row takes no layout params from the list; the
			// TextView itself becomes the tag because it is the only view a row updates.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.companylistitem, null);
			name = (TextView) convertView.findViewById(R.id.company_name_item);
			convertView.setTag(name);
		} else {
			name = (TextView) convertView.getTag();
		}
		final CompanyChildBean re = list.get(position);
		name.setText(re.getShortName());
		// Set again on every bind: a recycled row would otherwise keep the listener of the company
		// it showed before and open the wrong detail.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent it = new Intent(mContext, CompanyDetailActivity.class);
				it.putExtra("companyNo", re.getCompanyNo());
				mContext.startActivity(it);
			}
		});
		return convertView;
	}
}
