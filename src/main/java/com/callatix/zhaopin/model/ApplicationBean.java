/*
 * Carries one job-application entry as plain String fields with a getter and setter each, plus a
 * boolean isShow flag. Setters store whatever they receive, null included, with no checks or
 * conversions, so values such as deliverSum and statusTime stay text that callers must parse
 * themselves. Because every field is a String or a boolean, the whole object can be written by
 * Java serialization.
 */
package com.callatix.zhaopin.model;

import java.io.Serializable;

public class ApplicationBean implements Serializable{
	/**
	 * The setter assigns VALMESSAGE without this. because its parameter vALMESSAGE differs only in
	 * case, so nothing is shadowed.
	 */
	private String VALMESSAGE;
	private String companyNO;
	private String companyName;
	private String deliverSum;
	private String id;
	private String memberaccout;
	private String recruitmentDetial;
	private String specialtyName;
	private String status;
	private String statusName;
	private String statusTime;
	
	/**
	 * Primitive, so it is false until setIsShow is called; no other field or setter changes it.
	 */
	private boolean isShow;
	
	
	public String getVALMESSAGE() {
		return VALMESSAGE;
	}
	public void setVALMESSAGE(String vALMESSAGE) {
		VALMESSAGE = vALMESSAGE;
	}
	public String getCompanyNO() {
		return companyNO;
	}
	public void setCompanyNO(String companyNO) {
		this.companyNO = companyNO;
	}
	public String getCompanyName() {
		return companyName;
	}
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
	public String getDeliverSum() {
		return deliverSum;
	}
	public void setDeliverSum(String deliverSum) {
		this.deliverSum = deliverSum;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getMemberaccout() {
		return memberaccout;
	}
	public void setMemberaccout(String memberaccout) {
		this.memberaccout = memberaccout;
	}
	public String getRecruitmentDetial() {
		return recruitmentDetial;
	}
	public void setRecruitmentDetial(String recruitmentDetial) {
		this.recruitmentDetial = recruitmentDetial;
	}
	public String getSpecialtyName() {
		return specialtyName;
	}
	public void setSpecialtyName(String specialtyName) {
		this.specialtyName = specialtyName;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getStatusName() {
		return statusName;
	}
	public void setStatusName(String statusName) {
		this.statusName = statusName;
	}
	public String getStatusTime() {
		return statusTime;
	}
	public void setStatusTime(String statusTime) {
		this.statusTime = statusTime;
	}
	public boolean getIsShow() {
		return isShow;
	}
	public void setIsShow(boolean isShow) {
		this.isShow = isShow;
	}
	
	
}
