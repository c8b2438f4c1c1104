/*
 * Shows an ordered list of recruitment steps, each with an image resource, a title, content text
 * and a 2-pixel connector line. The line's height is chosen by the row's position, for positions 0
 * to 7. The last of these, position 7, also gets a background behind its text.
 */
package com.callatix.zhaopin.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callatix.zhaopin.R;
import com.callatix.zhaopin.model.RecruitProcessBean;

import java.util.List;

public class RecruitProcessAdapter extends BaseAdapter{
	 private List<RecruitProcessBean> list;
	 private Context mContext;
	 private int height ;
	public RecruitProcessAdapter(List<RecruitProcessBean> list, Context mContext, int height) {
	    this.list=list;
		this.mContext=mContext;
		this.height = height;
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

	@SuppressLint("ResourceAsColor") @Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh=null;
		if(convertView==null){
			vh=new ViewHolder();
			convertView=LayoutInflater.from(mContext).inflate(R.layout.recruitment_process_item, null);
			vh.image=(ImageView)convertView.findViewById(R.id.recruitment_image);
			vh.name=(TextView)convertView.findViewById(R.id.recruitment_title);
			vh.content=(TextView)convertView.findViewById(R.id.recruitment_content);
			vh.line=convertView.findViewById(R.id.recruitment_line);
			vh.text_rela=(RelativeLayout)convertView.findViewById(R.id.text_rela);
			vh.right_re=(RelativeLayout)convertView.findViewById(R.id.right_re);
			convertView.setTag(vh);
		}else{
			vh=(ViewHolder)convertView.getTag();
		}
		RecruitProcessBean re=list.get(position); 
		// getImage supplies a drawable resource id, not a bitmap.
		vh.image.setImageResource(re.getImage());
		vh.name.setText(re.getTitle());
		vh.content.setText(re.getContent());
		
		
		// The line colour is reapplied on every bind, so recycled views always show it.
		vh.line.setBackgroundColor(mContext.getResources().getColor(R.color.line_bg));
		// Only the last step has a background; a recycled view loses the one it had.
		vh.text_rela.setBackgroundResource(0);
		// Line height depends on the step position
		LinearLayout.LayoutParams lp=null;
		if(position==0){
			// The cast needs the line's parent to be a LinearLayout; any other parent makes it
			// throw ClassCastException.
			lp = (LinearLayout.LayoutParams) vh.line.getLayoutParams();
			lp.height = 160;
			lp.width =2;
			vh.line.setLayoutParams(lp);
		}else if (position ==1){
			lp = (LinearLayout.LayoutParams) vh.line.getLayoutParams();
			lp.height = 190;
			lp.width =2;
			vh.line.setLayoutParams(lp);
		}else if(position == 2){
			lp = (LinearLayout.LayoutParams) vh.line.getLayoutParams();
			lp.height = 190;
			lp.width =2;
			vh.line.setLayoutParams(lp);
		}else if(position == 3){
			lp = (LinearLayout.LayoutParams) vh.line.getLayoutParams();
			lp.height = 230;
			lp.width =2;
			vh.line.setLayoutParams(lp);
		}else if (position == 4){
			lp = (LinearLayout.LayoutParams) vh.line.getLayoutParams();
			lp.height = 180;
			lp.width =2;
			vh.line.setLayoutParams(lp);
		}else if(position == 5){
			lp = (LinearLayout.LayoutParams) vh.line.getLayoutParams();
			lp.height = 190;
			lp.width =2;
			vh.line.setLayoutParams(lp);
		}else if(position ==6){
			lp = (LinearLayout.LayoutParams) vh.line.getLayoutParams();
			lp.height = 180;
			lp.width =2;
			vh.line.setLayoutParams(lp);
		}else if(position ==7){
			lp = (LinearLayout.LayoutParams) vh.line.getLayoutParams();
			lp.height = 250;
			lp.width =2;
			// Only position 7 sets this background, matching the reset done before the height
			// chain.
			vh.text_rela.setBackgroundResource(R.drawable.process_bg);
			vh.line.setLayoutParams(lp);
		}
		

		return convertView;
	}
	
	 /**
	  * Caches the row's views so recycled rows skip the lookups.
	  */
	 class ViewHolder{ 
		 public ImageView  image;
		 public TextView name;
		 public TextView content;
		 public View line;
		 public RelativeLayout right_re;
		 public RelativeLayout text_rela;
	 }
}
