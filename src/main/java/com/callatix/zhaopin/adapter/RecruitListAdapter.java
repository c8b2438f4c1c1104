/*
 * Shows recruitment notices as rows with a title and a start-to-end date range, reusing recycled
 * views through a ViewHolder. Tapping a row opens RecruitDetail with that notice's id passed as
 * "recruitId".
 */
package com.callatix.zhaopin.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.callatix.zhaopin.R;
import com.callatix.zhaopin.controller.recruitment.RecruitDetail;
import com.callatix.zhaopin.model.RecruiListBean;
import com.callatix.zhaopin.util.UtilStyle;

import java.util.List;

public class RecruitListAdapter extends BaseAdapter{
	 private List<RecruiListBean> list;
	 private Context mContext;
	 /**
	  * Shared field overwritten on every getView call; it is valid only inside the call that set
	  * it.
	  */
	 private ViewHolder vh;
	public RecruitListAdapter(List<RecruiListBean> list, Context mContext) {
	    this.list=list;
		this.mContext=mContext;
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
		// Every row reports id 0, so row ids cannot tell items apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {	
		if(convertView==null){
			vh=new ViewHolder();
			convertView=LayoutInflater.from(mContext).inflate(R.layout.recruitlistitem, null);
			vh.name=(TextView)convertView.findViewById(R.id.recruit_name_tv);
			vh.date=(TextView)convertView.findViewById(R.id.recruit_date_tv);
			convertView.setTag(vh);
		}else{
			vh=(ViewHolder)convertView.getTag();
		}
		final RecruiListBean re=list.get(position); 
		// An empty title clears the name a recycled view showed before.
		if(!TextUtils.isEmpty(re.getTitle())){
		// The title is passed through UtilStyle.getText before display.
		vh.name.setText(UtilStyle.getText(re.getTitle()));
		}else{
		vh.name.setText("");
		}
		// Joins the two times with the character 至; start "A" and end "B" give "A至B".
		vh.date.setText(re.getStartTime()+"至"+re.getEndTime());
		// Replaced on every bind; the listener holds this position's bean, so a recycled row opens
		// the notice it now shows.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent it=new Intent(mContext,RecruitDetail.class);
				it.putExtra("recruitId", re.getId());
				mContext.startActivity(it);
			}
		});
		
		return convertView;
	}
	
	 class ViewHolder{ 
		 public TextView name;
		 public TextView date;
	 }
}
