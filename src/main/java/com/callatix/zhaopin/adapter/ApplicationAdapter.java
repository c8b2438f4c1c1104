/*
 * Binds ApplicationBean records into rows of the application_record_item layout, each with a main
 * area that opens or closes a hidden action area. Whether a row is expanded comes from the bean's
 * isShow flag. Tapping the main area flips the hidden area's visibility, reports the new state
 * through ReCallBack.show, and writes the tapped record's status, id, detail id and position into
 * the "config" preferences. The company and revoke buttons pass the row position to showCompany
 * and revoke, and revoke is wired only for status "0" or "9".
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
import com.callatix.zhaopin.model.ApplicationBean;

import java.util.List;

public class ApplicationAdapter extends BaseAdapter {

	private List<ApplicationBean> list;
	private Context mContext;
	/**
	 * Receives every row action. Each listener calls it with the row position, so it must be
	 * non-null before any row is tapped.
	 */
	private ReCallBack isCallback;
	private int pos;
	/**
	 * Reassigned on every getView call. The click listeners read it at tap time, so it holds the
	 * "config" preferences from the latest bind.
	 */
	private SharedPreferences sp;
	/** 列表项操作回调 */
	public interface ReCallBack{
		/**
		 * isShow is 1 after a tap opens the hidden area and 0 after a tap closes it.
		 */
		void show(int pos, int isShow);
        void showCompany(int pos);
        void revoke(int pos);
	}
	
	
	/**
	 * The list is kept by reference, and its size is read at once by the logging loop, so a null
	 * list throws here.
	 */
	public ApplicationAdapter(List<ApplicationBean> list, Context mContext, ReCallBack iCallback, int pos) {
		super();
		this.list = list;
		this.mContext = mContext;
		this.isCallback = iCallback;
		this.pos = pos;
		
		System.out.println("=================== start =====================");
		for(int i =0; i < list.size(); i ++){
			ApplicationBean bean = list.get(i);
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
	/**
	 * Stays -1 until a tap passes a row position to setSelectItem.
	 */
	private int selectItem = -1;
	private TextView tv;
	@SuppressLint("ResourceAsColor") 
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		sp = mContext.getSharedPreferences("config", mContext.MODE_PRIVATE);
		ViewHolder hl;
		// A new row is inflated once and its child views are cached in a ViewHolder tag. A
		// recycled convertView reuses that holder and skips the lookups.
		if (convertView == null) {
			hl = new ViewHolder();
			convertView = View.inflate(mContext, R.layout.application_record_item, null);
			hl.name = (TextView) convertView.findViewById(R.id.tv_name);
			hl.content = (TextView) convertView.findViewById(R.id.tv_content);
			hl.count = (TextView) convertView.findViewById(R.id.count);
			hl.status = (TextView) convertView.findViewById(R.id.status);
			hl.time = (TextView) convertView.findViewById(R.id.time);
			hl.btn_toggle = (ImageButton) convertView.findViewById(R.id.btn_toggle);
			hl.item_main = (RelativeLayout) convertView.findViewById(R.id.item_main);
			hl.item_hidden = (RelativeLayout) convertView.findViewById(R.id.items_hidden);
			hl.btn_company = (TextView) convertView.findViewById(R.id.application_btn_company);
			hl.btn_revoke = (TextView) convertView.findViewById(R.id.application_btn_revoke);
			hl.bottomLineIv = convertView.findViewById(R.id.application_item_bottom_line);
			// Overwritten on each new inflation, so it refers to the layout of the most recently
			// inflated row.
			application_layout = (LinearLayout)convertView.findViewById(R.id.application_layout);
			convertView.setTag(hl);
		} else {
			hl = (ViewHolder) convertView.getTag();
		}
		// Final copies let the click listeners below capture this row's holder and bean.
		final ViewHolder holder = hl;
		final ApplicationBean re = list.get(position);
		hl.name.setText(re.getSpecialtyName());
		hl.content.setText(re.getCompanyName());
		// Keeps the first ten characters of the status time. A string shorter than ten characters
		// makes substring throw StringIndexOutOfBoundsException.
		hl.time.setText(re.getStatusTime().substring(0, 10));
		hl.status.setText(re.getStatusName());
		hl.count.setText(re.getDeliverSum());
		System.out.println(">>>>i:" + position + ",isShow:" + re.getIsShow());
		// A recycled view may still show another row's state. So the hidden area, bottom line,
		// toggle icon and bottom padding are all reset from this bean's isShow on every bind.
		hl.item_hidden.setVisibility(re.getIsShow() == true ? View.VISIBLE:View.GONE);
		hl.bottomLineIv.setVisibility(re.getIsShow() == true ? View.GONE : View.VISIBLE);
		hl.btn_toggle.setBackgroundDrawable(mContext.getResources().getDrawable(re.getIsShow() ? R.drawable.ypjl_btn_icon_up : R.drawable.ypjl_btn_icon_down));
		// When the row is expanded the bottom padding becomes 0. When it is collapsed, the view
		// keeps whatever bottom padding it already has.
		hl.item_main.setPadding(hl.item_main.getPaddingLeft(), hl.item_main.getPaddingTop(), hl.item_main.getPaddingRight(), re.getIsShow() ? 0 : hl.item_main.getPaddingBottom());
		hl.item_main.setOnClickListener(new View.OnClickListener() {
			
			@SuppressLint("ResourceAsColor")
			@Override
			public void onClick(View arg0) {
				ImageButton ib = holder.btn_toggle;
				// The toggle reads the hidden area's current visibility, not the bean. GONE makes
				// it show the area and report 1, and any other value makes it hide the area and
				// report 0.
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
                // notifyDataSetInvalidated makes getView rebind rows from their beans. A toggle
                // therefore lasts only if the show callback stores the new flag back into the
                // bean.
                isCallback.show(position, showFlag);
                setSelectItem(position);
                notifyDataSetInvalidated();
				// commit writes the five keys synchronously, before the listener returns.
				SharedPreferences.Editor editor=sp.edit();
				editor.putString("message", "application");
				editor.putString("restatus", re.getStatus());
				editor.putString("applicationId", re.getId());
				editor.putString("recruitmentDetialId", re.getRecruitmentDetial());
				editor.putInt("applicationPosition", position);
				editor.commit();
				
			}
		});
		hl.btn_company.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				System.out.println("============= company:" + position + " ==============");
				isCallback.showCompany(position);
			}
		});
		// Revoke is wired only for status "0" or "9", with the button as the layout draws it. Any
		// other status greys out the button and makes it non-clickable.
		if("0".equals(re.getStatus())||"9".equals(re.getStatus())){
			// A revocable record gets a cleared background, red text and a listener that forwards
			// the position to revoke.
			hl.btn_revoke.setBackgroundDrawable(null);
			hl.btn_revoke.setTextColor(mContext.getResources().getColor(R.color.red));
			hl.btn_revoke.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					System.out.println("============= revoke:" + position + " ==============");
					isCallback.revoke(position);
				}
			});
		}
		else{
			// Non-revocable rows get the arrow colour for both background and text.
			hl.btn_revoke.setBackgroundColor(mContext.getResources().getColor(R.color.arrow));
			hl.btn_revoke.setTextColor(mContext.getResources().getColor(R.color.arrow));
			hl.btn_revoke.setClickable(false);
		}
		return convertView;
	}

	/**
	 * Holds per-row view references, stored as the row view's tag.
	 */
	class ViewHolder {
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
	 * Records the tapped position. It is called from the row click listener before the list is
	 * invalidated.
	 */
	public void setSelectItem(int selectItem) {
		this.selectItem = selectItem;
	}
	private LinearLayout application_layout;

}
