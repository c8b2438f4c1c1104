/*
 * Binds each resume in the list to one list row: a fixed header shows the candidate's name, photo
 * and basic details, and a vertical container below it is refilled on every bind with a heading
 * and one entry view per item for addresses, education, languages, job history, awards, relatives
 * and other notes. getView reuses the header views through a ViewHolder kept as the row's tag. It
 * clears and re-inflates every section view each time, so the work grows with the number of
 * entries. Each section uses the same two-loop pattern: all entries but the last get an entry view
 * with its divider line, and the last gets one with the divider hidden. A few string fields are
 * shared scratch space, overwritten just before each use within a single bind.
 */
package com.callatix.zhaopin.adapter;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.callatix.zhaopin.R;
import com.callatix.zhaopin.config.HttpCofig;
import com.callatix.zhaopin.model.MyResumeBean;
import com.callatix.zhaopin.view.ResumeItemsView;

import java.util.List;

public class MyResumeAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * The caller's list is held by reference, not copied, so getCount, getItem and getView always
	 * read its current contents.
	 */
	private List<MyResumeBean> list;
	/**
	 * Display text for the foreign-student flag, recomputed on every bind: 是 when the flag equals
	 * "1", 否 otherwise.
	 */
	private String foreignStudent;
	/**
	 * Scratch values for the three education flags, rewritten for each education entry right
	 * before its text is built, so no value carries over between entries or rows.
	 */
	private String maxDegree;
	private String maxEducation;
	private String firstEducation;
	/**
	 * Container that receives the section headings and entry rows. It is taken from the row bound
	 * in getView and emptied first, so a recycled row shows only its own sections.
	 */
	private LinearLayout linearLayout;
	
	public MyResumeAdapter(List<MyResumeBean> list, Context mContext) {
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
		// Row ids are simply positions, so an id does not stay with a resume if the list is
		// reordered.
		return position;
	}
	
	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh = null;
		// A fresh row is inflated and its header views are looked up once; later binds of a
		// recycled row read them back from the tag set below.
		if (null == convertView) {
			vh = new ViewHolder();
			// Inflating with a null parent means the root element's layout attributes are not
			// applied at this point; the list view supplies the row's params when it adds it.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.my_resume_item, null);
			//用户名
			vh.username = (TextView) convertView.findViewById(R.id.user_name);
			// 姓名 拼音 性别 出生年月 民族 婚姻状况 户口  身份证号
			vh.basic_situation = (TextView) convertView.findViewById(R.id.id_basicone);
			vh.basictwo = (TextView) convertView.findViewById(R.id.id_basictwo);
			//用户头像
			vh.user_photo = (ImageView) convertView.findViewById(R.id.user_photo);
			//电子邮件
			vh.email = (TextView) convertView.findViewById(R.id.id_email);
			
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		//底下线性布局
		linearLayout = (LinearLayout) convertView.findViewById(R.id.linearlayout0);
		linearLayout.removeAllViews();
		//用户信息
		MyResumeBean re = list.get(position);
		// Every section below reads from re.resume, so a null resume, basicInfo, member or section
		// list would throw before the row is returned.
		MyResumeBean.BasicInfo basicInfo = re.resume.basicInfo;
		List<MyResumeBean.ComunicationMethod> comunicationMethods = re.resume.comunicationMethod;
		List<MyResumeBean.Education> education = re.resume.education;
		List<MyResumeBean.JobHistory> jobHistories = re.resume.jobHistory;
		List<MyResumeBean.Language> languages = re.resume.language;
		List<MyResumeBean.Rewardhistory_list> rewardhistory_lists = re.resume.rewardhistory_list;
		List<MyResumeBean.Relativesinfo_list> relativesinfo_lists = re.resume.relativesinfo_list;
		List<MyResumeBean.Resumeotherinfo> resumeotherinfos = re.resume.resumeotherinfo;
		MyResumeBean.Member member = re.resume.member;
		
		// The flag is compared as text: only exactly "1" counts as yes, so "0", "" or any other
		// value shows 否. Because equals is called on the flag itself, the flag must not be null.
		if (basicInfo.foreignStudent.equals("1")) {
			foreignStudent = "是"; 
		}else {
			foreignStudent = "否";
		}
		
		//填充数据
		vh.username.setText(re.resume.basicInfo.name);
		// Fields are concatenated as they are, so any null field appears as the text "null" in the
		// row.
		vh.basic_situation.setText("姓名拼音  " 
					+ basicInfo.nameSpellAbb + "\n" 
					+ basicInfo.gender + " | " + basicInfo.birthdayStr + " | " + basicInfo.nation
					+ " | " + basicInfo.maritalStatus + "\n" 
					+ "户口：" + basicInfo.nativePlaceName + " | " + "证件类型：" + member.account_paper_Type);
		vh.basictwo.setText("证件号码：" + member.account_card_number + "\n"
					+ "家庭所在地：" + basicInfo.students + " | " + "应聘者类型：" +  basicInfo.type + "\n" 
					+ "户口性质：" + basicInfo.category  + " | " + "生源地：" +  basicInfo.domicilePlaceName + "\n"  
					+ "政治面貌：" + basicInfo.politiceStatus + " | " + "健康状况：" +  basicInfo.healthCondition + "\n"
					+ "身高：" + basicInfo.stature + "cm" + " | " + "体重：" +basicInfo.weight + "kg" + " | " + "是否留学生：" + foreignStudent + "\n"
					+ "爱好：" + basicInfo.hobby + " | " + "特长：" + basicInfo.speciality);
		
		// The photo URL is the base address followed directly by imageUrl, with no separator
		// inserted between them.
		String urlphoto = HttpCofig.HTTP_CONNECT_URL + basicInfo.imageUrl ;
		// Universal Image Loader loads the image asynchronously and must be initialised with a
		// configuration before this call, or it throws.
		ImageLoader.getInstance().displayImage(urlphoto, vh.user_photo);
		
		/**添加动态布局*/
		//联系地址标签
		ActionBar.LayoutParams lp = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
		// One wrap-content params object is shared by every view added below. addView is given it
		// explicitly because these views are inflated with a null parent and carry no params of
		// their own.
		View tagaddress = LayoutInflater.from(mContext).inflate(R.layout.resume_tag, null);
		ResumeItemsView tag_address_item = (ResumeItemsView) tagaddress.findViewById(R.id.tag_tv);
		linearLayout.addView(tagaddress, lp);
		// All but the last address get a normal entry view. With 0 or 1 addresses the bound size()
		// - 1 is at most 0, so this loop does nothing.
		for (int i = 0; i < comunicationMethods.size() - 1; i++) {
			tag_address_item.setText("通讯地址");
			//添加数据
			
			View v = LayoutInflater.from(mContext).inflate(R.layout.resume_other, null);
			TextView other_tv = (TextView) v.findViewById(R.id.resumeotherinfo_one);
			linearLayout.addView(v, lp);
			// The email comes from basicInfo rather than the address entry, so every address entry
			// repeats the same email; only phone, city, district, street address and postcode vary
			// per entry.
			other_tv.setText(
					"电子邮件：" + basicInfo.email + "\n" 
					+ "手机：" + comunicationMethods.get(i).phoneNumber + "\n" 
					+ "所在城市：" +comunicationMethods.get(i).city + comunicationMethods.get(i).distrctName 
								+ comunicationMethods.get(i).specificAddress + "\n" 
					+ "邮政编码：" + comunicationMethods.get(i).postCode);
		}
		// 最后一个添加数据的时候
		for (int i = Math.max(0, comunicationMethods.size() - 1); i < comunicationMethods.size(); i++) {
			// This loop runs once, for the last index only. Math.max keeps its start at 0 for an
			// empty list, where it then runs zero times. Example: 3 addresses give indices 0 and 1
			// in the loop above and index 2 here.
			tag_address_item.setText("通讯地址");
			//添加数据
			
			View v = LayoutInflater.from(mContext).inflate(R.layout.resume_other, null);
			TextView other_tv = (TextView) v.findViewById(R.id.resumeotherinfo_one);
			linearLayout.addView(v, lp);
			View line = v.findViewById(R.id.view_line);
			// Only the final entry of a section loses its divider, so dividers separate entries
			// within a section but none follows the last one.
			line.setVisibility(View.GONE);
			other_tv.setText(
					"电子邮件：" + basicInfo.email + "\n" 
					+ "手机：" + comunicationMethods.get(i).phoneNumber + "\n" 
					+ "所在城市：" +comunicationMethods.get(i).city + comunicationMethods.get(i).distrctName 
								+ comunicationMethods.get(i).specificAddress + "\n" 
					+ "邮政编码：" + comunicationMethods.get(i).postCode);
		}
		
		//教育背景标签
		View tagleducation = LayoutInflater.from(mContext).inflate(R.layout.resume_tag, null);
		ResumeItemsView tag_education_item = (ResumeItemsView) tagleducation.findViewById(R.id.tag_tv);
		tag_education_item.setText("教育背景");
		linearLayout.addView(tagleducation, lp);
		for (int i = 0; i < education.size() - 1; i++) {
			//添加数据
			View v = LayoutInflater.from(mContext).inflate(R.layout.resume_other, null);
			TextView other_tv = (TextView) v.findViewById(R.id.resumeotherinfo_one);
			linearLayout.addView(v, lp);
			// Each of the three flags uses the same "1" → 是 rule and overwrites its shared field
			// here, so the text built below always reflects this entry's own values.
			if (education.get(i).maxDegree.equals("1")) {
				maxDegree  = "是";
			}else {
				maxDegree = "否";
			}
			
			if (education.get(i).maxEducation.equals("1")) {
				maxEducation = "是";
			}else {
				maxEducation = "否";
			}
			
			if (education.get(i).firstEducation.equals("1")) {
				firstEducation = "是";
			}else {
				firstEducation = "否";
			}
			other_tv.setText(
					"毕业院校：" + education.get(i).schoolName + "\n"	
					+ "在校时间：" + education.get(i).startDateStr + "--"
								  + education.get(i).endDateStr + "\n"
					+ "所在省份：" + education.get(i).countrystr + " "
								  + education.get(i).provincestr + "\n"
					+ "教育类型：" + education.get(i).educationTypeName + "\n"
					+ "专业：" + education.get(i).majortypestr + " "
							   + education.get(i).majorstr + "\n"
					+ "学历：" + education.get(i).educationName + " | " 
							   + "学历证书编号：" + education.get(i).educationNumber + "\n"
					+ "学位：" + education.get(i).degreeName + " | "
							   + "学位证书编号：" + education.get(i).degreeNumber + "\n"
					+ "是否最高学位：" + maxDegree + " | " + "："
									  + "是否第一学历：" + firstEducation + "\n"
					+ "是否最高学历：" + maxEducation );
		}
		// 最后一个添加数据的时候
		for (int i = Math.max(0, education.size() - 1); i < education.size(); i++) {
			// The same text as in the loop above is built for the last education entry, but this
			// entry view has its divider hidden.
			View v = LayoutInflater.from(mContext).inflate(R.layout.resume_other, null);
			TextView other_tv = (TextView) v.findViewById(R.id.resumeotherinfo_one);
			linearLayout.addView(v, lp);
			View line = v.findViewById(R.id.view_line);
			line.setVisibility(View.GONE);
			if (education.get(i).maxDegree.equals("1")) {
				maxDegree  = "是";
			}else {
				maxDegree = "否";
			}
			
			if (education.get(i).maxEducation.equals("1")) {
				maxEducation = "是";
			}else {
				maxEducation = "否";
			}
			
			if (education.get(i).firstEducation.equals("1")) {
				firstEducation = "是";
			}else {
				firstEducation = "否";
			}
			other_tv.setText(
					"毕业院校：" + education.get(i).schoolName + "\n"	
					+ "在校时间：" + education.get(i).startDateStr + "--"
								  + education.get(i).endDateStr + "\n"
					+ "所在省份：" + education.get(i).countrystr + " "
								  + education.get(i).provincestr + "\n"
					+ "教育类型：" + education.get(i).educationTypeName + "\n"
					+ "专业：" + education.get(i).majortypestr + " "
							   + education.get(i).majorstr + 	 "\n"
					+ "学历：" + education.get(i).educationName + " | " 
							   + "学历证书编号：" + education.get(i).educationNumber + "\n"
					+ "学位：" + education.get(i).degreeName + " | "
							   + "学位证书编号：" + education.get(i).degreeNumber + "\n"
					+ "是否最高学位：" + maxDegree + " | " + "："
									  + "是否第一学历：" + firstEducation + "\n"
					+ "是否最高学历：" + maxEducation );
		}

		//外语标签
		View taglanguage = LayoutInflater.from(mContext).inflate(R.layout.resume_tag, null);
		ResumeItemsView tag_language_item = (ResumeItemsView) taglanguage.findViewById(R.id.tag_tv);
		tag_language_item.setText("外语水平");
		linearLayout.addView(taglanguage, lp);
		
		for (int i = 0; i < languages.size() - 1; i++) {
			
			View v = LayoutInflater.from(mContext).inflate(R.layout.resume_other, null);
			TextView other_tv = (TextView) v.findViewById(R.id.resumeotherinfo_one);
			linearLayout.addView(v, lp);
			// The two branches differ only in the yes/no text at the end; "1" marks the first
			// foreign language.
			if (languages.get(i).firstLanguage.equals("1")) {
				other_tv.setText(
						"外语语种：" + languages.get(i).languageName + " | " 
								  + "外语语种水平：" + languages.get(i).languageLevelName + "\n"	
						+ "成绩：" + languages.get(i).englishGrade + " | "
								  + "是否第一外语：" + "是" );
			}else {
				other_tv.setText(
						"外语语种：" + languages.get(i).languageName + " | " 
								  + "外语语种水平：" + languages.get(i).languageLevelName + "\n"	
						+ "成绩：" + languages.get(i).englishGrade + " | "
								  + "是否第一外语：" + "否" );
			}
		}
		// 最后一个添加数据的时候
		for (int i = Math.max(0, languages.size() - 1); i < languages.size(); i++) {
			
			View v = LayoutInflater.from(mContext).inflate(R.layout.resume_other, null);
			TextView other_tv = (TextView) v.findViewById(R.id.resumeotherinfo_one);
			linearLayout.addView(v, lp);
			View line = v.findViewById(R.id.view_line);
			line.setVisibility(View.GONE);
			// The same first-language rule applies to the last language entry, whose divider has
			// been hidden above.
			if (languages.get(i).firstLanguage.equals("1")) {
				other_tv.setText(
						"外国语种：" + languages.get(i).languageName + " | " 
								  + "外语语种水平：" + languages.get(i).languageLevelName + "\n"	
						+ "成绩：" + languages.get(i).englishGrade + " | "
								  + "是否第一外语：" + "是" );
			}else {
				other_tv.setText(
						"外国语种：" + languages.get(i).languageName + " | " 
								  + "外语语种水平：" + languages.get(i).languageLevelName + "\n"	
						+ "成绩：" + languages.get(i).englishGrade + " | "
								  + "是否第一外语：" + "否" );
			}
		}
		
		//工作经验标签
		View tagJobHistory = LayoutInflater.from(mContext).inflate(R.layout.resume_tag, null);
		ResumeItemsView tag_jobHistory_item = (ResumeItemsView) tagJobHistory.findViewById(R.id.tag_tv);
		tag_jobHistory_item.setText("工作经验");
		linearLayout.addView(tagJobHistory, lp);

		// Example: with two jobs, this loop handles index 0 and the next loop handles index 1
		// without a divider; with one job only the next loop runs.
		for (int i = 0; i < jobHistories.size() - 1; i++) {
			
			View v = LayoutInflater.from(mContext).inflate(R.layout.resume_other, null);
			TextView other_tv = (TextView) v.findViewById(R.id.resumeotherinfo_one);
			linearLayout.addView(v, lp);
			other_tv.setText(
					"工作单位：" + jobHistories.get(i).departmentName + "\n"	
					+ "入职时间：" + jobHistories.get(i).startDateStr + "--" 
								  + jobHistories.get(i).endDateStr + "\n"
					+ "工作地点：" + jobHistories.get(i).countrystr + " " 
								  + jobHistories.get(i).provincestr + " "
								  + jobHistories.get(i).city + "\n"
					+ "行业：" + jobHistories.get(i).industrystr + " | " 
							   + "职位名称：" + jobHistories.get(i).jobName + "\n"
					+ "其他描述：" + jobHistories.get(i).jobDesc);
				
		}
		// 给最后一个，不加下划线
		for (int i = Math.max(0, jobHistories.size() - 1); i < jobHistories.size(); i++) {
			View v = LayoutInflater.from(mContext).inflate(R.layout.resume_other, null);
			TextView other_tv = (TextView) v.findViewById(R.id.resumeotherinfo_one);
			View line = v.findViewById(R.id.view_line);
			// Here the divider is hidden before the view is added. The order does not matter,
			// since both calls act on the same view object.
			line.setVisibility(View.GONE);
			linearLayout.addView(v, lp);
			other_tv.setText(
					"工作单位：" + jobHistories.get(i).departmentName + "\n"	
					+ "入职时间：" + jobHistories.get(i).startDateStr + "--" 
								  + jobHistories.get(i).endDateStr + "\n"
					+ "工作地点：" + jobHistories.get(i).countrystr + " " 
								  + jobHistories.get(i).provincestr + " "
								  + jobHistories.get(i).city + "\n"
					+ "行业：" + jobHistories.get(i).industrystr + " | " 
							   + "职位名称：" + jobHistories.get(i).jobName + "\n"
					+ "其他描述：" + jobHistories.get(i).jobDesc);
		}
		
		//获奖信息标签
		View tagWins = LayoutInflater.from(mContext).inflate(R.layout.resume_tag, null);
		ResumeItemsView tag_wins_item = (ResumeItemsView) tagWins.findViewById(R.id.tag_tv);
		tag_wins_item.setText("获奖信息");
		linearLayout.addView(tagWins, lp);
		
		// Awards follow the same split: every entry except the last keeps its divider line.
		for (int i = 0; i < rewardhistory_lists.size() - 1; i++) {
			
			View v = LayoutInflater.from(mContext).inflate(R.layout.resume_other, null);
			TextView other_tv = (TextView) v.findViewById(R.id.resumeotherinfo_one);
			linearLayout.addView(v, lp);
			// Each award entry shows time, approving body, level, name and description, one field
			// group per line.
			other_tv.setText(
					"获奖时间：" + rewardhistory_lists.get(i).timeStr + "\n" 	
					+ "获奖批准单位：" + rewardhistory_lists.get(i).company + "\n" 
					+ "获奖级别：" + rewardhistory_lists.get(i).awardsLevelName + " | " 
								+ "奖项：" + rewardhistory_lists.get(i).awardsName + "\n"
					+ "获奖情况描述：" + rewardhistory_lists.get(i).awardsDesc);
		}
		// 最后一个设置无下划线
		for (int i = Math.max(0, rewardhistory_lists.size() - 1); i < rewardhistory_lists.size(); i++) {
			View v = LayoutInflater.from(mContext).inflate(R.layout.resume_other, null);
			TextView other_tv = (TextView) v.findViewById(R.id.resumeotherinfo_one);
			View line = v.findViewById(R.id.view_line);
			line.setVisibility(View.GONE);
			linearLayout.addView(v, lp);
			other_tv.setText(
					"获奖时间：" + rewardhistory_lists.get(i).timeStr + "\n" 	
					+ "获奖批准单位：" + rewardhistory_lists.get(i).company + "\n" 
					+ "获奖级别：" + rewardhistory_lists.get(i).awardsLevelName + " | " 
								+ "奖项：" + rewardhistory_lists.get(i).awardsName + "\n"
					+ "获奖情况描述：" + rewardhistory_lists.get(i).awardsDesc);
		}
		
		//家庭成员标签
		View tagmember = LayoutInflater.from(mContext).inflate(R.layout.resume_tag, null);
		ResumeItemsView tag_member_item = (ResumeItemsView) tagmember.findViewById(R.id.tag_tv);
		tag_member_item.setText("家庭成员");
		linearLayout.addView(tagmember, lp);
		
		// Relatives use the same two-loop split; index i reads one relative's fields for each
		// entry view.
		for (int i = 0; i < relativesinfo_lists.size() - 1; i++) {
			
			View v = LayoutInflater.from(mContext).inflate(R.layout.resume_other, null);
			TextView other_tv = (TextView) v.findViewById(R.id.resumeotherinfo_one);
			linearLayout.addView(v, lp);
			other_tv.setText(
					"与本人关系：" + relativesinfo_lists.get(i).relationName + " | " 
								+ "姓名：" + relativesinfo_lists.get(i).name + "\n"
					+ "性别：" + relativesinfo_lists.get(i).genterStr + " | " 
								+ "出生日期：" + relativesinfo_lists.get(i).birthdayStr + "\n"
					+ "所属单位：" +relativesinfo_lists.get(i).department + " | " 
								+ "职位：" + relativesinfo_lists.get(i).post + "\n"
					+ "电话：" + relativesinfo_lists.get(i).phoneNumber + "\n"
					+ "地址：" + relativesinfo_lists.get(i).address);
		}
		// 最后一个添加数据的时候
		for (int i = Math.max(0, relativesinfo_lists.size() - 1); i < relativesinfo_lists.size(); i++) {
			
			View v = LayoutInflater.from(mContext).inflate(R.layout.resume_other, null);
			TextView other_tv = (TextView) v.findViewById(R.id.resumeotherinfo_one);
			View line = v.findViewById(R.id.view_line);
			linearLayout.addView(v, lp);
			other_tv.setText(
					"与本人关系：" + relativesinfo_lists.get(i).relationName + " | " 
								+ "姓名：" + relativesinfo_lists.get(i).name + "\n"
					+ "性别：" + relativesinfo_lists.get(i).genterStr + " | " 
								+ "出生日期：" + relativesinfo_lists.get(i).birthdayStr + "\n"
					+ "所属单位：" +relativesinfo_lists.get(i).department + " | " 
								+ "职位：" + relativesinfo_lists.get(i).post + "\n"
					+ "电话：" + relativesinfo_lists.get(i).phoneNumber + "\n"
					+ "地址：" + relativesinfo_lists.get(i).address);
			// Hiding the divider after setting the text gives the same result as in the other
			// sections, because only the view's final state is drawn.
			line.setVisibility(View.GONE);
		}
		
		//其他信息标签
		View tagother = LayoutInflater.from(mContext).inflate(R.layout.resume_tag, null);
		ResumeItemsView tag_item = (ResumeItemsView) tagother.findViewById(R.id.tag_tv);
		tag_item.setText("其他信息");
		linearLayout.addView(tagother, lp);
		// Other notes are the last section, and each entry shows just a title and its content on
		// one line.
		for (int i = 0; i < resumeotherinfos.size() - 1; i++) {
			
			View v = LayoutInflater.from(mContext).inflate(R.layout.resume_other, null);
			View line = v.findViewById(R.id.view_line);
			
			TextView other_tv = (TextView) v.findViewById(R.id.resumeotherinfo_one);
			linearLayout.addView(v, lp);
			other_tv.setText(
					"标题：" + resumeotherinfos.get(i).title + " | " 
									+ "其他描述：" + resumeotherinfos.get(i).content);
		}
		// 最后一个添加数据的时候
		for (int i = Math.max(0, resumeotherinfos.size() - 1); i < resumeotherinfos.size(); i++) {
			
			View v = LayoutInflater.from(mContext).inflate(R.layout.resume_other, null);
			View line = v.findViewById(R.id.view_line);
			TextView other_tv = (TextView) v.findViewById(R.id.resumeotherinfo_one);
			linearLayout.addView(v, lp);
			// The last note is built the same way, and its divider is hidden right after its text
			// is set.
			other_tv.setText(
					"标题：" + resumeotherinfos.get(i).title + " | " 
									+ "其他描述：" + resumeotherinfos.get(i).content);
			line.setVisibility(View.GONE);
		}
		
		// The same row view is returned whether it was freshly inflated or recycled; its section
		// container now holds exactly this resume's headings and entries.
		return convertView;
	}
	
	//显示到界面的条目
	class ViewHolder {
		/**
		 * Header views are looked up once per inflated row and reused on every later bind of that
		 * row. Section views are not cached here because their number varies from resume to
		 * resume.
		 */
		public TextView username;
		public TextView basic_situation;
		public TextView basictwo;
		public ImageView user_photo;
		public TextView email;
		
	}
}
