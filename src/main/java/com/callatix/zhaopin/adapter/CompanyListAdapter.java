/*
 * Shows Companylistbean entries as single company names in companylistitem rows. Tapping a row
 * starts CompanyListActivity with that entry's id under "companyListId". A null list entry is
 * replaced by a "company" object read from ACache when one is cached.
 */
package com.callatix.zhaopin.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.callatix.zhaopin.R;
import com.callatix.zhaopin.controller.company.CompanyListActivity;
import com.callatix.zhaopin.model.Companylistbean;
import com.callatix.zhaopin.util.ACache;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompanyListAdapter extends BaseAdapter {

	private List<Companylistbean> list;
	private Context mContext;
	private int isSelected = 0;
	private SharedPreferences sp;
	/**
	 * The map is static, so every adapter instance shares it. init replaces it with a fresh map
	 * that holds false for each index from 0 to size-1.
	 */
	public static Map<Integer, Boolean> isChecked;
	/**
	 * 初始化isChecked的数据
	 */
	private void init() {
		isChecked = new HashMap<Integer, Boolean>();
		for (int i = 0; i < list.size(); i++) {
			isChecked.put(i, false);
		}
	}
	
	public CompanyListAdapter(List<Companylistbean> list, Context mContext) {
		super();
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
		sp=mContext.getSharedPreferences("config", mContext.MODE_PRIVATE);
		ViewHolder hl;
		if (convertView == null) {
			hl = new ViewHolder();
			// A new row view is inflated once and its name view is cached in the tag. A recycled
			// view reuses that holder.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.companylistitem,null);
			hl.name = (TextView) convertView.findViewById(R.id.company_name_item);
            convertView.setTag(hl);
		} else {
			hl = (ViewHolder) convertView.getTag();
		}
		
		// Final so the click listener can capture whichever bean this row ends up showing.
		final Companylistbean re ;
		// Each row binds its own list item. A cached "company" object stands in only for a row
		// that has none.
		if(list.get(position) == null && ACache.get(mContext).getAsObject("company") != null){
			 re = (Companylistbean) ACache.get(mContext).getAsObject("company");
			Log.i("ss", "cache...."+re.toString());
		}
		else{
		 re = list.get(position);
		 Log.i("ss", "list...."+re.toString());
		}
		// When the name check fails, the TextView is left as it was, so a recycled row keeps its
		// earlier text.
		if(re.getName() != null && re.getName() != ""){
			hl.name.setText(re.getName());
		}
		
		// Replaced on each bind so a recycled view opens the company it currently shows. The id
		// travels as the "companyListId" extra.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) { 
					Intent it = new Intent(mContext,CompanyListActivity.class);
					it.putExtra("companyListId", re.getId());
					mContext.startActivity(it);
				}
			});
		return convertView;
	}

	class ViewHolder {
		public TextView name;
	}

}
