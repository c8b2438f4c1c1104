/*
 * Shows a list of recruitment process steps, each row with an icon, title and body text taken from
 * its bean. Layout depends on the step's id: the step with id 1 gets extra top margin and the step
 * with id 8 uses a different arrow background. Every branch sets both cases explicitly because
 * rows are recycled and would otherwise keep the last step's margin or arrow. Rows have no click
 * handling here.
 */
package com.callatix.zhaopin.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callatix.zhaopin.R;
import com.callatix.zhaopin.model.RecruitProcessBean;

import java.util.List;

public class GuideInfoAdapter extends BaseAdapter {
	
	private List<RecruitProcessBean> list;
	private Context mContext;

	  public GuideInfoAdapter(List<RecruitProcessBean> list, Context mContext) {
	   this.list = list;
	   this.mContext = mContext;
	 }
	 
	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses a recycled row when possible; the holder caches the looked-up child views.
		final ViewHolder vh;
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.guide_info_item, null);
			vh.icon = (ImageView) convertView.findViewById(R.id.guide_icon);
			vh.title = (TextView) convertView.findViewById(R.id.guide_title);
			vh.content = (TextView) convertView.findViewById(R.id.guide_content_center);
			vh.line = convertView.findViewById(R.id.guide_line);
			vh.guide_top_layout = (LinearLayout) convertView.findViewById(R.id.guide_top_layout);
			vh.arrow = (TextView) convertView.findViewById(R.id.guide_content_bottom_arrow);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		final RecruitProcessBean re = list.get(position);
		// getImage is used directly as a drawable resource id.
		vh.icon.setImageResource(re.getImage());
		vh.title.setText(re.getTitle());
		vh.content.setText(re.getContent());
		// 第一项顶部留出间距
		if(1 == re.getId()){
			// The top layout must sit in a LinearLayout parent, or this cast throws
			// ClassCastException.
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) vh.guide_top_layout.getLayoutParams();
			// Layout margins are in pixels, so this gap is 30 px whatever the screen density.
			lp.topMargin = 30;
			vh.guide_top_layout.setLayoutParams(lp);
		} else{
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) vh.guide_top_layout.getLayoutParams();
			// Reset to zero so a recycled view that showed step 1 loses the extra gap.
			lp.topMargin = 0;
			vh.guide_top_layout.setLayoutParams(lp);
		}
		// 设置箭头的颜色
		if (8 == re.getId()) {
			Drawable btnDrawable = mContext.getResources().getDrawable(R.drawable.process_bg_arrow_2);
			// Both branches set the background so a recycled view never keeps the other arrow.
			vh.arrow.setBackground(btnDrawable);
		} else {
			Drawable btnDrawable = mContext.getResources().getDrawable(R.drawable.process_bg_arrow_1);
			vh.arrow.setBackground(btnDrawable);
		}

		return convertView;
	}

	@Override
	public int getCount() {
		// One row per step in the list.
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

	class ViewHolder {
		public ImageView icon;
		public TextView title;
		public TextView content;
		public LinearLayout guide_top_layout;
		public LinearLayout guide_bottom_layout;
		public View line;
		public TextView arrow;
	}
}
