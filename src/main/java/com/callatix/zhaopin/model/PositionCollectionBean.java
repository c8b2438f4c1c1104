/*
 * Holds one saved job posting: when it was saved, the company id, the discipline type name, an id
 * and the posting title, all kept as strings. Setters store values as given, without checks.
 */
package com.callatix.zhaopin.model;

import java.io.Serializable;

/*

功能：职位收藏的职位信息跟收藏本身的信息

*/
public class PositionCollectionBean implements Serializable
{
	  //收藏时间
    private String collectDate;
    // 公司Id
    private String companyInfoId;
    //职位类型名
    private String disciplinetypeName;
    /**
     * Meaning assigned by whoever fills the bean; no other field here refers to it.
     */
    private String id;
    private String recruitTitle;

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
    
}
