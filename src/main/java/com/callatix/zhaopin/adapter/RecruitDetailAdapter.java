/*
 * Binds each recruitment notice to a list row showing its title, company name, application period
 * and place, and qualification text. Below these it adds one tappable entry per riList item, then
 * four labelled sections: salary and benefits, procedure, criteria and remarks. Tapping an entry
 * writes a flag to the "config" preferences and opens an ApplicationPopupWindow whose buttons send
 * a resume or add a favourite through HttpClientServer, showing a toast for known "result" codes.
 * popwindowRecruit reads memberId, companyNo and recruit_linearlayout from fields set by getView
 * or the tap, so a row must have been bound before an entry can open the popup.
 */
package com.callatix.zhaopin.adapter;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.callatix.zhaopin.R;
import com.callatix.zhaopin.config.HttpCofig;
import com.callatix.zhaopin.controller.company.CompanyDetailActivity;
import com.callatix.zhaopin.model.RecruitDetailBean;
import com.callatix.zhaopin.util.DataCallBack;
import com.callatix.zhaopin.util.HttpClientServer;
import com.callatix.zhaopin.view.ApplicationPopupWindow;
import com.callatix.zhaopin.view.MyOnClickListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RecruitDetailAdapter extends BaseAdapter{
	 private List<RecruitDetailBean.RecruitmentInfoList> list;
	 private Context mContext;
	 /**
	  * memberId and resumeId are reread from preferences on every getView call, so the popup's
	  * requests use the memberId current at the last bind.
	  */
	 private String memberId,resumeId,companyNo;
	 /**
	  * Holds the section container of the row bound most recently; popwindowRecruit uses it only
	  * as the anchor view for showing the popup.
	  */
	 private LinearLayout recruit_linearlayout;
	 private RelativeLayout recruit_re;
	 public TextView tv;
	 /**
	  * Replaced by each popwindowRecruit call; the popup's listener dismisses whatever popup this
	  * field holds when a button is pressed.
	  */
	 private ApplicationPopupWindow p;
	public RecruitDetailAdapter(List<RecruitDetailBean.RecruitmentInfoList> list, Context mContext) {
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
		 return position;
	}

	@SuppressLint("NewApi") @Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh=null;
		// Preferences are read on every bind rather than once in the constructor, so a member id
		// saved after the adapter was built reaches the next request.
		SharedPreferences get_resume = mContext.getSharedPreferences("config",  
				Context.MODE_PRIVATE);  
		resumeId=get_resume.getString("resumeid", "");
		memberId = get_resume.getString("memberId", "");
		if(convertView==null){
			vh=new ViewHolder();
			convertView=LayoutInflater.from(mContext).inflate(R.layout.recruite_detail_item, null);
			vh.name=(TextView)convertView.findViewById(R.id.recruit_title);
		    vh.content=(TextView)convertView.findViewById(R.id.title_content);
		    vh.reqruit=(TextView)convertView.findViewById(R.id.recruit_reqruit);
		    vh.company_name_tv=(TextView)convertView.findViewById(R.id.company_name_tv);
		   
			// The tag keeps the holder so a recycled view skips the four text-field lookups; the
			// section container is still looked up on every bind.
			convertView.setTag(vh);
		}else{
			vh=(ViewHolder)convertView.getTag();
		}
		// The entries and sections of the row bound now replace whatever it held before.
		recruit_linearlayout=(LinearLayout)convertView.findViewById(R.id.recruit_linearlayout);
		recruit_linearlayout.removeAllViews();
		final RecruitDetailBean.RecruitmentInfoList re=list.get(position); 
		vh.name.setText(re.recruitTitle);
		vh.company_name_tv.setText("公司名称："+re.companyName+" ");
		vh.content.setText("简历投递时间："+re.recruitStratTime+"至"+re.recruitEndTime+"\n拟工作地点："+re.recruitPlace);
		// The pattern escapes only the opening bracket, which is enough to match the literal
		// "[br]" marker, so each marker in the server text becomes a line break.
		vh.reqruit.setText(re.recruitQualification.replaceAll("\\[br]", "\n"));
		// companyNo is one field shared by all rows. A tap on an entry sets it to that row's company
		// before popwindowRecruit reads it to build its URL.
		companyNo = re.companyNo;
		
	// One editor is shared by the click handlers of all entries in this row.
	final	SharedPreferences.Editor editor = get_resume.edit();
		
		// One entry per riList item; an empty riList leaves only the four fixed sections below.
		for(int i=0;i<re.riList.size();i++){
			
		 final	String id = re.riList.get(i).id;
		View first_view=LayoutInflater.from(mContext).inflate(R.layout.recruit_detail_add_item, null);
		TextView add_content =(TextView)first_view.findViewById(R.id.add_content);
		ImageView add_point = (ImageView)first_view.findViewById(R.id.add_point);
		TextView tag_name =(TextView)first_view.findViewById(R.id.tag_name);
		// Entries hide the tag label and show the point image, which sets them apart from the
		// sections that reuse this layout.
		tag_name.setVisibility(View.GONE);
		add_point.setVisibility(View.VISIBLE);
		// Builds three lines: discipline and specialty type, specialty name, then the education
		// name followed by the planned number and the current applicant count.
		add_content.setText("学科门类："+re.riList.get(i).disciplineTypeName+" 专业类别："+re.riList.get(i).specialtyTypeName+"\n"+"专业名称："+re.riList.get(i).specialtyName+"\n"+re.riList.get(i).educationName+"："+re.riList.get(i).recruitmentNum+" 目前应聘人数："+re.riList.get(i).deliverSum);
		RelativeLayout add_linear = (RelativeLayout)first_view.findViewById(R.id.add_linear);
		final String idF = id;		
		add_linear.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The flag is committed synchronously, so it is stored before the popup opens.
				editor.putString("message", "message");  
		        editor.commit(); 
				companyNo = re.companyNo;
				popwindowRecruit(idF);
				
				
			}});
		ActionBar.LayoutParams lp=new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);		
		recruit_linearlayout.addView(first_view,lp);
		}
	
		// The sections reuse the entry layout but set only the tag text and content, leaving the
		// point image and label visibility as the layout declares them.
		View fare_view=LayoutInflater.from(mContext).inflate(R.layout.recruit_detail_add_item, null);
		TextView fare_name =(TextView)fare_view.findViewById(R.id.add_content);
		TextView tag__fare_name=(TextView)fare_view.findViewById(R.id.tag_name);
		tag__fare_name.setText("薪酬福利");
		String pattern = "\\[br]";
		fare_name.setText(re.salaryandwelfare.replaceAll(pattern, "\n"));
		// This layout-params object is shared by the three sections added after it.
		ActionBar.LayoutParams lp=new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);		
		recruit_linearlayout.addView(fare_view,lp);
		//招聘程序
		
		
		View process_view=LayoutInflater.from(mContext).inflate(R.layout.recruit_detail_add_item, null);
		TextView process_name =(TextView)process_view.findViewById(R.id.add_content);
		TextView tag_process_name=(TextView)process_view.findViewById(R.id.tag_name);
		process_name.setText(re.recruitmentProcedure.replaceAll("\\[br]", "\n"));
		tag_process_name.setText("招聘程序");
		recruit_linearlayout.addView(process_view,lp);
		
		View standard_view=LayoutInflater.from(mContext).inflate(R.layout.recruit_detail_add_item, null);
		TextView standard_name =(TextView)standard_view.findViewById(R.id.add_content);
		TextView tag_standard_name=(TextView)standard_view.findViewById(R.id.tag_name);
		standard_name.setText(re.recruitmentCriteria.replaceAll("\\[br]", "\n"));
		tag_standard_name.setText("招聘标准");
		recruit_linearlayout.addView(standard_view,lp);
		
		View remarks_view=LayoutInflater.from(mContext).inflate(R.layout.recruit_detail_add_item, null);
		TextView remarks_name =(TextView)remarks_view.findViewById(R.id.add_content);
		TextView tag_remarks_name=(TextView)remarks_view.findViewById(R.id.tag_name);
		// The remark text is set as-is, without the "[br]" replacement.
		remarks_name.setText(re.noteTheInput);
		tag_remarks_name.setText("备注");
		recruit_linearlayout.addView(remarks_view,lp);
		
		// Captures this row's company number now, so the click below keeps using it after the
		// shared field is changed by other rows or taps.
		final String companyNoF=companyNo;
		
		// The listener is replaced on every bind, so a recycled row never opens the company of the
		// row it showed before.
		vh.company_name_tv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent =new Intent(mContext,CompanyDetailActivity.class);
				intent.putExtra("companyNo", companyNoF);
				mContext.startActivity(intent);
			}
		});
	
		
		return convertView;
	}
	
	
	/**
	 * Builds a new popup on each call and shows it at the bottom of the window that holds the
	 * anchor container. The cancel button only dismisses it, and the other two buttons each start
	 * one GET request and then dismiss it.
	 */
	public void  popwindowRecruit(final String id){
		p = new ApplicationPopupWindow(mContext, new MyOnClickListener(tv) {
			@Override
			public void onClick(View v) { 
				switch (v.getId()) {
				case R.id.id_application_cancel:
					p.dismiss();				
					break;
				case R.id.id_system_detail:
					//投递简历
					String send_url=HttpCofig.SEND_RESUME_URL+"?id="+id+"&companyNo="+companyNo+"&memberId="+memberId;
					HttpClientServer send = new HttpClientServer(send_url,mContext, null);
					// Runs when the response arrives; a null response is ignored, and a missing
					// "result" key raises JSONException, which is only printed.
					send.getData(new DataCallBack() {		
						@Override	
						public void callback(JSONObject t) { 
							if(t!=null){ 
								Log.d("TAG",t.toString());
								try {
									String result = t.getString("result");
									// Codes are compared as strings; any code not listed here
									// shows no message.
									if(result.equals("11")){
										Toast.makeText(mContext, "您已经申请了该企业相关职位，请撤消后再投递！", Toast.LENGTH_SHORT).show();
									}else if(result.equals("12")){
										Toast.makeText(mContext, "你已经申请了申请的职位已达5次，无法再次投递简历！", Toast.LENGTH_SHORT).show();
									}else if(result.equals("13")){
										Toast.makeText(mContext, "投递成功！", Toast.LENGTH_SHORT).show();
									}else if(result.equals("201")){
										Toast.makeText(mContext, "您还没有设置最高学历，暂不能投递简历！", Toast.LENGTH_SHORT).show();
									}else if(result.equals("202")){
										Toast.makeText(mContext, "您还没有设置第一学历，暂不能投递简历！", Toast.LENGTH_SHORT).show();
									}else if(result.equals("408")){
										Toast.makeText(mContext, "您还没有设置第一外语，暂不能投递简历！", Toast.LENGTH_SHORT).show();
									}else if(result.equals("403")){
										Toast.makeText(mContext, "请先登录！", Toast.LENGTH_SHORT).show();
									}else if (result.equals("404")){
										Toast.makeText(mContext, "请先创建一份简历，再申请相应的职位！", Toast.LENGTH_SHORT).show();
									}else if(result.equals("666")){
										Toast.makeText(mContext, "您已意向签约不可再次投递简历！", Toast.LENGTH_SHORT).show();
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}
					});
					// The popup closes as soon as the request starts, without waiting for the
					// callback's toast.
					p.dismiss();
					break;
				case R.id.id_system_revoke:
					//添加收藏
					String url = HttpCofig.POSITION_COLLECT_ADD_URL+"?memberId="+memberId+"&id="+id;
					HttpClientServer   collect = new  HttpClientServer(url,mContext,null);
					collect.getData(new DataCallBack() {
						@Override
						public void callback(JSONObject t) {
							if(t!=null){
									try {
										String result = t.getString("result");
										// Only "1" and "0" produce a toast; any other result is
										// silent.
										if(result.equals("1")){
											Toast.makeText(mContext, "收藏成功", Toast.LENGTH_SHORT).show();
										}else if(result.equals("0")){
											Toast.makeText(mContext, "已收藏过该职位", Toast.LENGTH_SHORT).show();
										}
									} catch (JSONException e) {
										e.printStackTrace();
									}	
								}
							}

						});
					p.dismiss();
					break;
				default:
					break;
				}
				
			}

		});

		p.showAtLocation(recruit_linearlayout,
				Gravity.BOTTOM, 0, 0);
		// Applies the popup's current size and position right after it is shown.
		p.update();
	}

	 /**
	  * Caches the four text fields of a row, so recycled views reuse them.
	  */
	 class ViewHolder{ 
		 public TextView name;
		 public TextView content;
		 public TextView reqruit;
		 public TextView company_name_tv;
	 }
}
