/*
 * A plain holder that pairs an education level's id with its display name; both are strings and
 * stay null until their setters run.
 */
package com.callatix.zhaopin.model;

/**
 * One education level of the education picker.
 */
public class DictEducationBean {
	private String educationId;
	private String educationName;

	public String getEducationId() {
		return educationId;
	}

	public void setEducationId(String educationId) {
		this.educationId = educationId;
	}

	public String getEducationName() {
		return educationName;
	}

	public void setEducationName(String educationName) {
		this.educationName = educationName;
	}
}
