/*
 * Same pattern as the area list, for education entries: each row shows an education name and
 * carries a marker when that name equals the "educationName" stored in "config" preferences.
 * Tapping a row commits the name, numeric id and row position, broadcasts name and id under the
 * action below, and finishes the hosting Activity. Drawing and tapping share that preference key,
 * so after a tap the marker moves to the chosen row the next time the list is drawn.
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
import com.callatix.zhaopin.model.DictEducationBean;

import java.util.List;

public class DictEducationAdapter extends BaseAdapter {
	/**
	 * Receivers must register for this exact action to get the chosen education.
	 */
	public static final String action = "jason.broadcastschool.action";
	private List<DictEducationBean> list;
	private Context mContext;
	private SharedPreferences sp;
	/**
	 * Holds the constructor's position; inside getView the parameter of the same name shadows it,
	 * so the click listener saves the tapped row's index.
	 */
	int position;

	public DictEducationAdapter(List<DictEducationBean> list,
			Context mContext, int position) {
		this.list = list;
		this.mContext = mContext;
		this.position = position;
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
		// Read again on each getView; the listener below writes to this same preferences file.
		sp = mContext
				.getSharedPreferences("config", Context.MODE_PRIVATE);
		final ViewHolder vh;
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.setschoolitem, null);
			vh.name = (TextView) convertView.findViewById(R.id.id_school_item);
			vh.imageitem = (ImageView) convertView
					.findViewById(R.id.id_images_item);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		final DictEducationBean re = list.get(position);
		// A null name, or one that is the same reference as "", leaves the row's earlier text in
		// place.
		if (re.getEducationName() != null
				&& re.getEducationName() != "") {
			vh.name.setText(re.getEducationName());
		}

		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SharedPreferences.Editor editor = sp.edit();
				editor.putString("educationName", re.getEducationName());
				// getEducationId must parse as an int; a non-numeric id throws
				// NumberFormatException on tap.
				editor.putInt("educationId", Integer.parseInt(re.getEducationId()));
				// 保存点击的选项条目
				editor.putInt("educationPosition", position);
				// commit finishes writing before the broadcast goes out.
				editor.commit();
				Intent intent = new Intent(action);
				intent.putExtra("educationName", re.getEducationName());
				intent.putExtra("educationId", Integer.parseInt(re.getEducationId()));
				// After the broadcast the context is cast to Activity and finished, so it must be
				// an Activity.
				mContext.sendBroadcast(intent);
				((Activity) mContext).finish();
			}

		});
		// For example, if "Bachelor" was saved earlier, only rows named "Bachelor" show the
		// marker; every other row hides it.
		String educationName = sp.getString("educationName", "");
		if (educationName.equals(re.getEducationName())) {
			vh.imageitem.setImageResource(R.drawable.cityitem);
			vh.imageitem.setVisibility(View.VISIBLE);
		} else {
			vh.imageitem.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * Caches the row's text and marker views in the row's tag.
	 */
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
