/*
 * Lists area entries in rows, shows a marker on the row whose name matches the "areaName" stored
 * in the "config" preferences, and makes each row clickable. A tap saves the row's name, id and
 * position to those preferences, broadcasts the name and id under the action below, and then
 * finishes the hosting Activity. The same preference key is both read when drawing and written on
 * tap, so the marker follows the last choice.
 */
package com.callatix.zhaopin.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.callatix.zhaopin.R;
import com.callatix.zhaopin.model.DictAreaBean;

import java.util.List;

public class DictAreaAdapter extends BaseAdapter {
	/**
	 * Action string of the Intent sent on tap; a receiver must register for this exact value to
	 * get the chosen area.
	 */
	public static final String action = "jason.broadcastcity.action";
	private List<DictAreaBean> list;
	private Context mContext;
	/**
	 * Assigned on every getView call; the click listeners read this field when the tap happens.
	 */
	private SharedPreferences sp;

	public DictAreaAdapter(List<DictAreaBean> list, Context mContext) {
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
		// The row id is simply the row's position.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		sp = mContext.getSharedPreferences("config", Context.MODE_PRIVATE);
		final ViewHolder vh;
		// A fresh row is inflated only when there is no recycled view; its child views are cached
		// in the tag so reuse skips the lookups.
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.setschoolitem, null);
			vh.name = (TextView) convertView.findViewById(R.id.id_school_item);
			vh.imageitem = (ImageView) convertView.findViewById(R.id.id_images_item);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		final DictAreaBean re = list.get(position);
		// When the name is null or is the same reference as "", the text is left untouched, so a
		// recycled row keeps its earlier text.
		if (re.getName() != null && re.getName() != "") {
			vh.name.setText(re.getName());
		}
		
		
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// commit writes synchronously before the broadcast, so a receiver that reads the
				// preferences sees the new choice.
				SharedPreferences.Editor editor = sp.edit();
				editor.putString("areaName", re.getName());
				// The bean id must be a decimal integer string; Integer.parseInt throws
				// NumberFormatException otherwise, and the click then fails before anything is
				// committed.
				editor.putInt("areaId", Integer.parseInt(re.getId()));
				// 保存点击的选项条目
				editor.putInt("areaPosition", position);
				editor.commit();
				Intent intent = new Intent(action);
				intent.putExtra("areaName", re.getName());
				intent.putExtra("areaId", Integer.parseInt(re.getId()));
				// The context is then cast to Activity and finished, so this adapter must be built
				// with an Activity.
				mContext.sendBroadcast(intent);
				((Activity) mContext).finish();
			}

		});
		// The marker is chosen by name, not id: if two rows share the saved name, both show it.
		String areaName = sp.getString("areaName", "");
		if (areaName.equals(re.getName())) {
	        vh.imageitem.setImageResource(R.drawable.cityitem);
	        vh.imageitem.setVisibility(View.VISIBLE);
		} else {
			// Hidden explicitly so a recycled row that showed the marker does not keep it.
			vh.imageitem.setVisibility(View.GONE);
		}
		return convertView;
	}

	class ViewHolder {
		public TextView name;
		public ImageView imageitem;
	}

	/* 重置ViewHolder的值 */
	private void resetViewHolder(ViewHolder holder) {
		holder.name.setText(null);
		holder.imageitem.setImageResource(0);
	}
}
