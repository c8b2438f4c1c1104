/*
 * A Serializable data holder for one company type, filled through its setters; because it is
 * Serializable it can be passed as an Intent extra.
 */
package com.callatix.zhaopin.model;

import java.io.Serializable;

/**
 * One company type of the company tab.
 */
public class Companylistbean implements Serializable {
	private String id;
	private String displayNo;
	private String name;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setDisplayNo(String displayNo) {
		this.displayNo = displayNo;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
