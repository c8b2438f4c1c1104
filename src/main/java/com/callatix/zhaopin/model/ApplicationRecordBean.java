/*
 * Holds the same String fields as ApplicationBean, without the isShow flag, and adds a constructor
 * that fills all of them in one call. The explicit no-argument constructor is needed because
 * declaring any constructor removes Java's implicit default one, so without it new
 * ApplicationRecordBean() would not compile. Serializable, with every field a String.
 */
package com.callatix.zhaopin.model;

import java.io.Serializable;

public class ApplicationRecordBean implements Serializable{
	/**
	 * Named in upper case and assigned without this. in both the setter and the constructor, which
	 * works because each parameter is spelled vALMESSAGE.
	 */
	private String VALMESSAGE;
	private String companyNO;
	private String companyName;
	private String deliverSum;
	private String id;
	private String memberaccout;//用户账号
	private String recruitmentDetial;//招聘信息
	private String specialtyName;
	private String status;
	private String statusName;
	private String statusTime;//时间
	
	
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
	/**
	 * All eleven parameters are Strings, so swapping two arguments compiles silently; callers must
	 * pass them in the declared field order, starting with VALMESSAGE and ending with statusTime.
	 */
	public ApplicationRecordBean(String vALMESSAGE, String companyNO,
			String companyName, String deliverSum, String id,
			String memberaccout, String recruitmentDetial,
			String specialtyName, String status, String statusName,
			String statusTime) {
		super();
		VALMESSAGE = vALMESSAGE;
		this.companyNO = companyNO;
		this.companyName = companyName;
		this.deliverSum = deliverSum;
		this.id = id;
		this.memberaccout = memberaccout;
		this.recruitmentDetial = recruitmentDetial;
		this.specialtyName = specialtyName;
		this.status = status;
		this.statusName = statusName;
		this.statusTime = statusTime;
	}
	/**
	 * Leaves every field null; fill them through the setters.
	 */
	public ApplicationRecordBean() {
		super();
	}
	
	
}
