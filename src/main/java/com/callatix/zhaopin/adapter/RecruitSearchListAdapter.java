/*
 * Binds search results to a ListView: each row shows the title, the specialty and the start and
 * end times, and a tap starts RecruitDetail with the posting's id. Rows are recycled through a
 * ViewHolder stored as the row's tag, so findViewById runs only when a row is first inflated.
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
import com.callatix.zhaopin.controller.recruitment.RecruitDetail;
import com.callatix.zhaopin.model.RecruiSearchBean;

import java.util.List;

/**
 * Lists the postings a search found. Tapping a row opens RecruitDetail with the posting's
 * recruitment id under "recruitId".
 */
public class RecruitSearchListAdapter extends BaseAdapter {
	private List<RecruiSearchBean> list;
	private Context mContext;

	public RecruitSearchListAdapter(List<RecruiSearchBean> list, Context mContext) {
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
		ViewHolder vh;
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.recruitsearchitem, null);
			vh.name = (TextView) convertView.findViewById(R.id.name_tv);
			vh.content = (TextView) convertView.findViewById(R.id.content_tv);
			vh.date = (TextView) convertView.findViewById(R.id.date_tv);
			// The holder must be stored here, because the else branch casts the tag of every
			// recycled row back to ViewHolder.
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		final RecruiSearchBean re = list.get(position);
		vh.name.setText(re.getRecruitTitle());
		vh.content.setText(re.getSpecialtyName());
		// The two times are joined by 至 through plain string concatenation, so a null time shows
		// as the text null.
		vh.date.setText(re.getRecruitStratTime() + "至" + re.getRecruitEndTime());
		// Replaced on each bind so that a recycled row opens the posting it now shows, not the one
		// it showed before.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent it = new Intent(mContext, RecruitDetail.class);
				it.putExtra("recruitId", re.getId());
				mContext.startActivity(it);
			}
		});
		return convertView;
	}

	/**
	 * Caches a row's three TextViews so that rebinding a recycled row skips the lookups.
	 */
	class ViewHolder {
		public TextView name;
		public TextView content;
		public TextView date;
	}
}
