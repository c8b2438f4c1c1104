/*
 * Holds a company number, a display number and a short name, each as a String with a getter and
 * setter, and can be written with Java serialization.
 */
package com.callatix.zhaopin.model;

import java.io.Serializable;

public class CompanyChildBean implements Serializable{
	private String companyNo;
	
	private String displayNo;
	
	private String shortName;

	public String getCompanyNo() {
		return companyNo;
	}

	public void setCompanyNo(String companyNo) {
		this.companyNo = companyNo;
	}

	public String getDisplayNo() {
		return displayNo;
	}

	public void setDisplayNo(String displayNo) {
		this.displayNo = displayNo;
	}

	public String getShortName() {
		return shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}
	
	
	
    
}
