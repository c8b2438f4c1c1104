/*
 * A plain holder of one publicity entry: the graduate's name, sex, school, education and language
 * level, the signing company, and a start and end time. Every field, the times and sex included,
 * is kept as a String exactly as set, with no parsing or checking, and stays null until its setter
 * runs.
 */
package com.callatix.zhaopin.model;

/**
 * One signed graduate of the publicity list.
 */
public class PublicityBean {
	private String companyName;
	private String educationName;
	private String endTime;
	private String languageLevel;
	private String memberName;
	private String schoolName;
	private String sex;
	private String startTime;

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getEducationName() {
		return educationName;
	}

	public void setEducationName(String educationName) {
		this.educationName = educationName;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getLanguageLevel() {
		return languageLevel;
	}

	public void setLanguageLevel(String languageLevel) {
		this.languageLevel = languageLevel;
	}

	public String getMemberName() {
		return memberName;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public String getSchoolName() {
		return schoolName;
	}

	public void setSchoolName(String schoolName) {
		this.schoolName = schoolName;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
}
