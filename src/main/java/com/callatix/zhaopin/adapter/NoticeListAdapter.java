/*
 * Lists notices with a title, start time and a marker for notices flagged as new. Tapping a row
 * opens the notice detail screen with the notice's id as an extra. Empty title or start time
 * clears the text, and a notice not flagged new hides the marker, so recycled rows do not keep
 * stale content.
 */
package com.callatix.zhaopin.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.callatix.zhaopin.R;
import com.callatix.zhaopin.controller.notice.NoticeDetailActivity;
import com.callatix.zhaopin.model.NoticeBean;
import com.callatix.zhaopin.util.UtilStyle;

import java.util.List;

public class NoticeListAdapter extends BaseAdapter {

	private List<NoticeBean> list;
	private Context mContext;

	public NoticeListAdapter(List<NoticeBean> list, Context mContext) {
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
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.publicity_item, null);
			vh.name = (TextView) convertView.findViewById(R.id.pub_name_tv);
			vh.detail = (TextView) convertView.findViewById(R.id.pub_detail_tv);
			vh.date = (TextView) convertView.findViewById(R.id.pub_date_tv);
			vh.is_new = (ImageView) convertView.findViewById(R.id.is_new);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}

		final NoticeBean re = list.get(position);
		// Empty or null titles clear the text instead of leaving a recycled row's title.
		if (!TextUtils.isEmpty(re.getTitle())) {
			vh.name.setText(UtilStyle.getString(re.getTitle()));
		} else {
			vh.name.setText("");
		}
		// The start time is shown as given, with no formatting.
		if (!TextUtils.isEmpty(re.getStartTime())) {
			vh.date.setText(re.getStartTime());
		} else {
			vh.date.setText("");
		}
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent it = new Intent(mContext, NoticeDetailActivity.class);
				// The detail screen reads the notice id from the "noticeid" extra.
				it.putExtra("noticeid", re.getId());
				mContext.startActivity(it);
			}
		});

		// 判断是否为最新消息。
		if (re.getIsNewNews().toString().equals("1")) {
			// getIsNewNews must be non-null because toString is called on it; only a value whose
			// string is "1" shows the marker.
			vh.is_new.setImageResource(R.drawable.index_11);
			vh.is_new.setVisibility(View.VISIBLE);
		} else {
			// Hidden in every other case so a recycled row drops an earlier marker.
			vh.is_new.setVisibility(View.GONE);
		}
		return convertView;
	}

	class ViewHolder {
		public TextView name;
		public TextView date;
		public TextView detail;
		public ImageView is_new;
	}
}
