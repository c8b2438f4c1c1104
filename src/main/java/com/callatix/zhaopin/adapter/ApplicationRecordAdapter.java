/*
 * Binds ApplicationRecordBean records into application_record_item rows and paints the last tapped
 * row light grey. A tap marks the row as selected, redraws the list, writes the record's status,
 * id, detail id and position into the "config" preferences, then opens an ApplicationPopupWindow
 * at the bottom of the layout. In the popup, revoke calls ReCallBack.refresh with the position,
 * detail opens CompanyDetailActivity for the record's company number, and cancel only dismisses
 * it.
 */
package com.callatix.zhaopin.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callatix.zhaopin.R;
import com.callatix.zhaopin.controller.company.CompanyDetailActivity;
import com.callatix.zhaopin.model.ApplicationRecordBean;
import com.callatix.zhaopin.view.ApplicationPopupWindow;
import com.callatix.zhaopin.view.MyOnClickListener;

import java.util.List;

public class ApplicationRecordAdapter extends BaseAdapter {

	private List<ApplicationRecordBean> list;
	private Context mContext;
	private ReCallBack isCallback;
	private int pos;
	private SharedPreferences sp;
	
	/** 撤销申请后的刷新回调 */
	public interface ReCallBack{
		/**
		 * Receives the tapped row position when revoke is chosen in the popup.
		 */
		void refresh(int pos);
	}
	
	
	public ApplicationRecordAdapter(List<ApplicationRecordBean> list, Context mContext, ReCallBack iCallback, int pos) {
		super();
		this.list = list;
		this.mContext = mContext;
		this.isCallback = iCallback;
		this.pos = pos;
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
	/**
	 * Compared with each position in getView to choose the highlight. The value -1 matches no row.
	 */
	private int selectItem = -1;
	private TextView tv;
	@SuppressLint("ResourceAsColor") 
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		sp = mContext.getSharedPreferences("config", mContext.MODE_PRIVATE);
		ViewHolder hl;
		if (convertView == null) {
			hl = new ViewHolder();
			convertView = View.inflate(mContext, R.layout.application_record_item, null);
			hl.name = (TextView) convertView.findViewById(R.id.tv_name);
			hl.content = (TextView) convertView.findViewById(R.id.tv_content);
			hl.count = (TextView) convertView.findViewById(R.id.count);
			hl.status = (TextView) convertView.findViewById(R.id.status);
			hl.time = (TextView) convertView.findViewById(R.id.time);
			// Each new row's child views are cached in its tag. A recycled row skips these
			// lookups.
			hl.items_left = (RelativeLayout) convertView.findViewById(R.id.items_left);
			application_layout = (LinearLayout)convertView.findViewById(R.id.application_layout);
			convertView.setTag(hl);
		} else {
			hl = (ViewHolder) convertView.getTag();
		}
		final ApplicationRecordBean re = list.get(position);
		hl.name.setText(re.getSpecialtyName());
		hl.content.setText(re.getCompanyName());
		// Only the first ten characters of the status time are shown. A shorter string throws
		// StringIndexOutOfBoundsException.
		hl.time.setText(re.getStatusTime().substring(0, 10));
		hl.status.setText(re.getStatusName());
		hl.count.setText(re.getDeliverSum());
		// Both branches set the background, so a recycled view drops the highlight of the row it
		// showed before.
		if (position == selectItem) {
			convertView.setBackgroundColor(Color.LTGRAY);
		} else {
			convertView.setBackgroundColor(Color.TRANSPARENT);
		}
		// Replaced on every bind, so the listener always captures the position and bean this view
		// currently shows.
		convertView.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("ResourceAsColor")
			@Override
			public void onClick(View arg0) {
					setSelectItem(position);
	                notifyDataSetInvalidated();
					SharedPreferences.Editor editor=sp.edit();
					editor.putString("message", "application");
					editor.putString("restatus", re.getStatus());
					editor.putString("applicationId", re.getId());
					editor.putString("recruitmentDetialId", re.getRecruitmentDetial());
					editor.putInt("applicationPosition", position);
					editor.commit();
					
					// Each tap creates a new popup and stores it in the field, so the inner
					// listener dismisses the popup it belongs to.
					popupWindow = new ApplicationPopupWindow(mContext, new MyOnClickListener(tv) {

						@Override
						public void onClick(View v) {
							switch(v.getId()){
								// Each choice dismisses the popup after its action. Revoke leaves
								// the follow-up work to the refresh callback.
								case R.id.id_system_revoke:
									isCallback.refresh(position);
									popupWindow.dismiss();
									break;
								case R.id.id_system_detail:
									Intent it =new Intent(mContext,CompanyDetailActivity.class);
									// The detail screen receives the company number under the
									// "companyNo" extra.
									it.putExtra("companyNo", re.getCompanyNO());
									mContext.startActivity(it);
									popupWindow.dismiss();
									break;
								case R.id.id_application_cancel:
									popupWindow.dismiss();
									break;
							}
						}
					});
					// The popup is anchored to application_layout, taken from the most recently
					// inflated row, and shown at the bottom with no offset.
					popupWindow.showAtLocation(application_layout, Gravity.BOTTOM , 0, 0);
					popupWindow.update();  
				}
			});
		return convertView;
	}

	/**
	 * Holds per-row view references, stored as the row view's tag.
	 */
	class ViewHolder {
		public TextView time;
		public TextView status;
		public TextView name;
		public TextView content;
		public TextView count;
		public RelativeLayout items_left;
	}

	public void setSelectItem(int selectItem) {
		this.selectItem = selectItem;
	}
	private LinearLayout application_layout;
	private ApplicationPopupWindow popupWindow;

}
