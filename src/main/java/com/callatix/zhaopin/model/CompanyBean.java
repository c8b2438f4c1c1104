/*
 * Holds a company's details as private String fields with paired accessors: identifiers, names,
 * province, url, phone numbers, an address, an email address with its password and a description.
 * Setters store values as given, null included, and no field is derived from another, so province
 * and provinceName, or recruitmentCompanyId and recruitmentCompanyName, must each be set
 * separately.
 */
package com.callatix.zhaopin.model;

import java.io.Serializable;

public class CompanyBean implements Serializable {
	/**
	 * Fixed so Java serialization accepts data written by earlier compiles of this class as long
	 * as field changes stay compatible; changing the number makes previously serialized instances
	 * fail with InvalidClassException.
	 */
	private static final long serialVersionUID = -4788768970523217137L;
	private String name;
	private String companyno;
	private String note;
	private String id;
	private String recruitmentCompanyId;
	private String province;
	private String url;

	private String hirePhone;
	private String supervisionPhone;
	private String supervisionAddress;
	private String eMail;
	private String eMailPassword;
	private String recruitmentCompanyName;
	private String provinceName;
	private String descriptions;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCompanyno() {
		return companyno;
	}

	public void setCompanyno(String companyno) {
		this.companyno = companyno;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getRecruitmentCompanyId() {
		return recruitmentCompanyId;
	}

	public void setRecruitmentCompanyId(String recruitmentCompanyId) {
		this.recruitmentCompanyId = recruitmentCompanyId;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getHirePhone() {
		return hirePhone;
	}

	public void setHirePhone(String hirePhone) {
		this.hirePhone = hirePhone;
	}

	public String getSupervisionPhone() {
		return supervisionPhone;
	}

	public void setSupervisionPhone(String supervisionPhone) {
		this.supervisionPhone = supervisionPhone;
	}

	public String getSupervisionAddress() {
		return supervisionAddress;
	}

	public void setSupervisionAddress(String supervisionAddress) {
		this.supervisionAddress = supervisionAddress;
	}

	/**
	 * Accessor names keep the lower-case e of eMail, so JavaBeans introspection reports a property
	 * named eMail; renaming to getEMail would change that property name to EMail.
	 */
	public String geteMail() {
		return eMail;
	}

	public void seteMail(String eMail) {
		this.eMail = eMail;
	}

	public String geteMailPassword() {
		return eMailPassword;
	}

	public void seteMailPassword(String eMailPassword) {
		this.eMailPassword = eMailPassword;
	}

	public String getDescriptions() {
		return descriptions;
	}

	public void setDescriptions(String descriptions) {
		this.descriptions = descriptions;
	}

	public String getRecruitmentCompanyName() {
		return recruitmentCompanyName;
	}

	public void setRecruitmentCompanyName(String recruitmentCompanyName) {
		this.recruitmentCompanyName = recruitmentCompanyName;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

}
