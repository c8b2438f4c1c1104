/*
 * Lists work units with a marker on the row whose name matches the "companyName" stored in
 * "config" preferences, and lets the user narrow the list by typing. Filtering swaps the list
 * field for a matching subset, while the filter keeps its own reference to the full list, so
 * clearing the text restores every entry. A tap commits the unit's name, id and the tapped row's
 * position, broadcasts name and id under the action below, and finishes the hosting Activity.
 */
package com.callatix.zhaopin.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.callatix.zhaopin.R;
import com.callatix.zhaopin.model.SetUnitBean;

import java.util.ArrayList;
import java.util.List;

public class DictUnitAdapter extends BaseAdapter implements Filterable{
	public static final String action = "jason.broadcastunits.action";
	/**
	 * Replaced by publishResults with the filtered subset; getCount, getItem and getView always
	 * read the current value.
	 */
	private List<SetUnitBean> list;
	private Context mContext;
	private SharedPreferences sp;
	/**
	 * Created lazily once, holding the list as it was at that moment as the full set to filter
	 * from.
	 */
	private Filters mFilter;
	
	public DictUnitAdapter(List<SetUnitBean> list, Context mContext) {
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
		sp = mContext.getSharedPreferences("config", Context.MODE_PRIVATE);
		final ViewHolder vh;
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.setunitsitem, null);
			vh.name = (TextView) convertView.findViewById(R.id.id_city_item);
			vh.imageitem = (ImageView) convertView.findViewById(R.id.id_image_item);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		final SetUnitBean re = list.get(position);
		// The else branch clears the text so a recycled row never shows a stale unit name.
		if (re.getUnit_name() != null && re.getUnit_name() != "") {
			vh.name.setText(re.getUnit_name());
		} else {
			vh.name.setText("");
		}
		
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SharedPreferences.Editor editor = sp.edit();
				editor.putString("companyName", re.getUnit_name());
				// getUnit_id must parse as an int, or the tap throws NumberFormatException.
				editor.putInt("companyId", Integer.parseInt(re.getUnit_id()));
				// The position indexes the list shown at that moment, which may be a filtered
				// subset rather than the full list.
				editor.putInt("position", position);
				editor.commit();
				Intent intent = new Intent(action);
				intent.putExtra("companyName", re.getUnit_name());
				intent.putExtra("companyId", Integer.parseInt(re.getUnit_id()));
				// After broadcasting, the context is cast to Activity and finished, so it must be
				// an Activity.
				mContext.sendBroadcast(intent);
				((Activity) mContext).finish();
			}
		});
		String companyName = sp.getString("companyName", "");
		// Matching is by name, so rows sharing the saved name are all marked.
		if (companyName.equals(re.getUnit_name())) {
	        vh.imageitem.setImageResource(R.drawable.cityitem);
	        vh.imageitem.setVisibility(View.VISIBLE);
		} else {
			vh.imageitem.setVisibility(View.GONE);
		}
		return convertView;
	}
	
	@Override
	public Filter getFilter() {
		// Built only on first request so every later call gets the same filter and its full-list
		// reference.
		if(mFilter ==null){
			mFilter = new Filters(list);
		}
		return mFilter;
	}

	class ViewHolder {
		public TextView name;
		public ImageView imageitem;
	}
	
	/**
	 * 
	 * 过滤器用于搜索
	 *
	 */
	class Filters extends Filter{
		/**
		 * Set once in the constructor and never reassigned, so each query searches the complete
		 * list rather than the previous result.
		 */
		private List<SetUnitBean> original;
		
		
		public Filters(List<SetUnitBean> list){
			original = list;
		}
		
		//过滤结果和类型
		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			// The constraint must be non-null, since toString is called on it directly.
			FilterResults results = new FilterResults();
			//过滤字符串转成小写，方便过滤匹配
			String filterString = constraint.toString().trim().toLowerCase();
			
			// Example: constraint " Al " becomes "al", and original ["Alpha Co", "Beta"] yields
			// ["Alpha Co"] as a case-insensitive substring match.
			if(!TextUtils.isEmpty(filterString)){
				List<SetUnitBean> mList = new ArrayList<SetUnitBean>();
				for(SetUnitBean p:original){
					Log.i("list", ".....sucessscity");
					//按单位名称匹配
					if(-1!=p.getUnit_name().toLowerCase().indexOf(filterString)){
						mList.add(p);
					}
				}
				//返回匹配过的结果，由于每个字符串的匹配项是不定的，所以不能直接返回原有的list
				results.values = mList;
				results.count = mList.size();
			}else{
				//搜索删除为空，显示原来的数据
				results.values = original;
				// A blank constraint returns the original list object itself, not a copy.
				results.count = original.size();
			}
			return results;
		}

		//刷新匹配好的数据项
		@Override
		protected void publishResults(CharSequence constraint,FilterResults results) {
			// Runs on the UI thread and swaps in the result list before the views are notified.
			list = (List<SetUnitBean>)results.values;
			if(results.count > 0){
				notifyDataSetChanged();
			}else{
				// With zero matches the data set is invalidated instead of just changed.
				notifyDataSetInvalidated();
			}
		}
		
	}

}
