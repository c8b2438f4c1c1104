/*
 * Shows each job history entry as one multi-line text block built from the entry's fields. Rows
 * are recycled through a view holder that caches the single text view, and the rows have no click
 * handling.
 */
package com.callatix.zhaopin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.callatix.zhaopin.R;
import com.callatix.zhaopin.model.JobHistory;

import java.util.List;

public class JobhistoryAdapter extends BaseAdapter {

	private List<JobHistory> list;
	private Context mContext;

	public JobhistoryAdapter(List<JobHistory> list, Context mContext) {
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		if (convertView == null) {
			vh = new ViewHolder();
			// Inflated only when no recycled view is available.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.my_resume_jobhistory, null);
			vh.name = (TextView) convertView.findViewById(R.id.id_jobhistory);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		final JobHistory re = list.get(position);
		// Built by string concatenation, so any null field appears as the text "null"; the block
		// has four lines, from the unit name down to the job name, and a fifth that starts with
		// the description label.
		vh.name.setText("工作单位：" + re.departmentName +  "\n"
				+ re.startDateStr + "--" + re.endDateStr + "\n"
				+ "国家|地区：" + re.countrystr + " | " +
				"省(地区)：" + re.provincestr + " | " +
				"城市：" + re.city + "\n" +
				"行业：" + re.industrystr + " | " +
				"职位名称：" + re.jobName + "\n" +
				"其他描述" + re.jobDesc);
		return convertView;
	}

	/**
	 * Caches the only text view so reused rows skip findViewById.
	 */
	class ViewHolder {
		public TextView name;
	}
}
