/*
 * Binds CollectionBean saved items into the application_record_item layout. The layout is reused
 * with its status, time and count fields hidden, a save-time line shown, and the two action
 * buttons relabelled. Expansion works as in the application list: isShow drives the hidden area,
 * and tapping the main area toggles it from the view's current visibility, reports 1 or 0 through
 * show, and stores the position under "applicationPosition" in the "config" preferences. The first
 * button passes the position to apply and the second passes it to delete, with no status check.
 */
package com.callatix.zhaopin.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callatix.zhaopin.R;
import com.callatix.zhaopin.model.CollectionBean;

import java.util.List;

public class CollectionAdapter extends BaseAdapter {

	private List<CollectionBean> list;
	private Context mContext;
	private ReCallBack isCallback;
	private int pos;
	private SharedPreferences sp;
	/** 列表项操作回调 */
	public interface ReCallBack{
		void show(int pos, int isShow);
		void delete(int pos);
        void apply(int pos);
	}
	
	
	/**
	 * The list is kept by reference, and its size is read at once by the logging loop, so a null
	 * list throws here.
	 */
	public CollectionAdapter(List<CollectionBean> list, Context mContext, ReCallBack iCallback, int pos) {
		super();
		this.list = list;
		this.mContext = mContext;
		this.isCallback = iCallback;
		this.pos = pos;
		
		System.out.println("=================== start =====================");
		for(int i =0; i < list.size(); i ++){
			CollectionBean bean = list.get(i);
			System.out.println("i:" + i + ",isShow:" + bean.getIsShow());
		}
		System.out.println("==================== end ====================");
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
	private int selectItem = -1;
	private TextView tv;
	@SuppressLint("ResourceAsColor") 
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Fetched on every bind. The main-area listener reads it at tap time.
		sp = mContext.getSharedPreferences("config", mContext.MODE_PRIVATE);
		ViewHolder hl;
		if (convertView == null) {
			hl = new ViewHolder();
			convertView = View.inflate(mContext, R.layout.application_record_item, null);
			hl.name = (TextView) convertView.findViewById(R.id.tv_name);
			hl.content = (TextView) convertView.findViewById(R.id.tv_content);
			// Besides the fields the application list uses, this adapter also looks up tv_count,
			// tv_status and tv_time to reuse or hide them.
			hl.tv_count = (TextView) convertView.findViewById(R.id.tv_count);
			hl.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
			hl.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			hl.count = (TextView) convertView.findViewById(R.id.count);
			hl.status = (TextView) convertView.findViewById(R.id.status);
			hl.time = (TextView) convertView.findViewById(R.id.time);
			hl.btn_toggle = (ImageButton) convertView.findViewById(R.id.btn_toggle);
			hl.item_main = (RelativeLayout) convertView.findViewById(R.id.item_main);
			hl.item_hidden = (RelativeLayout) convertView.findViewById(R.id.items_hidden);
			hl.btn_company = (TextView) convertView.findViewById(R.id.application_btn_company);
			hl.btn_revoke = (TextView) convertView.findViewById(R.id.application_btn_revoke);
			hl.bottomLineIv = convertView.findViewById(R.id.application_item_bottom_line);
			application_layout = (LinearLayout)convertView.findViewById(R.id.application_layout);
			convertView.setTag(hl);
		} else {
			hl = (ViewHolder) convertView.getTag();
		}
		final ViewHolder holder = hl;
		final CollectionBean re = list.get(position);
		hl.name.setText(re.getDisciplinetypeName());
		hl.content.setText(re.getRecruitTitle());
		// Shows the prefix label and the first ten characters of the collect date. A shorter date
		// string throws StringIndexOutOfBoundsException.
		hl.tv_count.setText("收藏时间："+re.getCollectDate().substring(0, 10));
		// These five views are hidden on every bind and never shown again here, so recycled rows
		// stay consistent.
		hl.tv_status.setVisibility(View.GONE);
		hl.tv_time.setVisibility(View.GONE);
		hl.status.setVisibility(View.GONE);
		hl.count.setVisibility(View.GONE);
		hl.time.setVisibility(View.GONE);
		// The two buttons are relabelled on every bind for the apply and delete actions their
		// listeners perform.
		hl.btn_company.setText("投简历");
		hl.btn_revoke.setText("删除");
		System.out.println(">>>>i:" + position + ",isShow:" + re.getIsShow());
		// The expansion state of a recycled view is reset from this bean's isShow, not kept from
		// the row it showed before.
		hl.item_hidden.setVisibility(re.getIsShow() == true ? View.VISIBLE:View.GONE);
		hl.bottomLineIv.setVisibility(re.getIsShow() == true ? View.GONE : View.VISIBLE);
		hl.btn_toggle.setBackgroundDrawable(mContext.getResources().getDrawable(re.getIsShow() ? R.drawable.ypjl_btn_icon_up : R.drawable.ypjl_btn_icon_down));
		hl.item_main.setPadding(hl.item_main.getPaddingLeft(), hl.item_main.getPaddingTop(), hl.item_main.getPaddingRight(), re.getIsShow() ? 0 : hl.item_main.getPaddingBottom());
		hl.item_main.setOnClickListener(new View.OnClickListener() {
			
			@SuppressLint("ResourceAsColor")
			@Override
			public void onClick(View arg0) {
				ImageButton ib = holder.btn_toggle;
				// The toggle reads the hidden area's visibility. GONE opens it and reports 1, and
				// anything else closes it and reports 0.
				int vib = holder.item_hidden.getVisibility();
                if(ib.getBackground() == mContext.getResources().getDrawable(R.drawable.ypjl_btn_icon_down)){
                	
                };
                int showFlag = 0;
                if (vib == View.GONE) {
                    holder.item_hidden.setVisibility(View.VISIBLE);
                    ib.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.ypjl_btn_icon_up));
                    showFlag = 1;
                } else {
                    holder.item_hidden.setVisibility(View.GONE);
                    ib.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.ypjl_btn_icon_down));
                    showFlag = 0;
                }
                // After the list is invalidated, every row rebinds from its bean. A toggle lasts
                // only if the show callback updates isShow.
                isCallback.show(position, showFlag);
                setSelectItem(position);
                notifyDataSetInvalidated();
				// Only the message and position keys are written. No record status or id is stored
				// for collections.
				SharedPreferences.Editor editor=sp.edit();
				editor.putString("message", "application");
				editor.putInt("applicationPosition", position);
				editor.commit();
				
			}
		});
		hl.btn_company.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				System.out.println("============= company:" + position + " ==============");
				isCallback.apply(position);
			}
		});
		// Delete is wired for every row, whatever the item's state.
		hl.btn_revoke.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					System.out.println("============= revoke:" + position + " ==============");
					isCallback.delete(position);
				}
			});
		
		return convertView;
	}

	/**
	 * Holds per-row view references, stored as the row view's tag, including the three extra
	 * fields this adapter hides or reuses.
	 */
	class ViewHolder {
		public TextView tv_count;
		public TextView tv_status;
		public TextView tv_time;
		
		public View bottomLineIv;
		public TextView btn_company;
		public TextView btn_revoke;
		public TextView time;
		public TextView status;
		public TextView name;
		public TextView content;
		public TextView count;
		public ImageButton btn_toggle;
		public RelativeLayout items_left;
		public RelativeLayout item_hidden;
		public RelativeLayout item_main;
	}

	/**
	 * Records the tapped position just before the list is invalidated.
	 */
	public void setSelectItem(int selectItem) {
		this.selectItem = selectItem;
	}
	private LinearLayout application_layout;

}
