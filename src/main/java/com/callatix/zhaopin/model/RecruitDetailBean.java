/*
 * Mirrors a nested job-detail response through public fields with no accessors: a list of
 * postings, each with a list of requirement entries, each with a creation time split into parts.
 * The nested classes are not static, so creating one directly needs an enclosing RecruitDetailBean
 * instance, as in outer.new RiList().
 */
package com.callatix.zhaopin.model;

import java.util.List;

/*

功能：职位详细信息对象集

*/
public class RecruitDetailBean {

	public List<RecruitmentInfoList> recruitmentInfoList;
	
	

	/**
	 * One posting; its riList holds the per-requirement rows.
	 */
	public class RecruitmentInfoList{
		public String companyName;
		public String recruitQualification;
		public String id;
		public String recruitmentCriteria;//录用标准
		public String companyNo;
		public String noteTheInput;//请注明
		public String recruitTitle;
		public String recruitEndTime;
		public String recruitStratTime;
		public String recruitmentProcedure;//招聘程序
		public String recruitPlace;//工作地点
		public String salaryandwelfare;


		public List<RiList> riList;


	}


	/**
	 * One requirement row of a posting, pairing each id field with its display name.
	 */
	public class RiList
	{
		public String recruitmentinfo;
		public String scale;
		public String educationName;
		public String specialtyName;


		public String disciplineTypeId;
		public String makeupText;
		
		public String note;
		public String specialtyTypeId;
		public String recruitmentNum;
		public String disciplineTypeName;//专业类型
		public String educationId;
		public String makeupPerNum;
		public String companyNo;
		public String specialtyTypeName;
		public String id;
		public String mark;
		public String hrRecruitmentInfoid;
		public String specialtyNameId;//专业
		public String deliverSum;
		public CreateTime createTime;
	}
	/**
	 * Every date and time part, the offset included, is kept as a string, so any arithmetic needs
	 * parsing first.
	 */
	public class CreateTime {
		public String date;
		public String day;
		public String hours;
		public String minutes;
		public String month;
		public String seconds;
		public String time;
		public String timezoneOffset;
		public String year;
	}
}
