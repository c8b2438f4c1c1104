/*
 * Holds one saved recruitment entry: its id, the collect date, the company info id, the discipline
 * type name and the recruitment title, all as Strings, plus an isShow flag. Serializable, with no
 * checks in any setter.
 */
package com.callatix.zhaopin.model;

import java.io.Serializable;

public class CollectionBean implements Serializable{
	private String collectDate;
	private String companyInfoId;
	private String disciplinetypeName;
	private String id;
	private String recruitTitle;
	/**
	 * Primitive, so false until setIsShow is called; the String fields do not affect it.
	 */
	private boolean isShow;
	
	
	public String getCollectDate() {
		return collectDate;
	}
	public void setCollectDate(String collectDate) {
		this.collectDate = collectDate;
	}
	public String getCompanyInfoId() {
		return companyInfoId;
	}
	public void setCompanyInfoId(String companyInfoId) {
		this.companyInfoId = companyInfoId;
	}
	public String getDisciplinetypeName() {
		return disciplinetypeName;
	}
	public void setDisciplinetypeName(String disciplinetypeName) {
		this.disciplinetypeName = disciplinetypeName;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getRecruitTitle() {
		return recruitTitle;
	}
	public void setRecruitTitle(String recruitTitle) {
		this.recruitTitle = recruitTitle;
	}
	public boolean getIsShow() {
		return isShow;
	}
	public void setIsShow(boolean isShow) {
		this.isShow = isShow;
	}
	
	
}
