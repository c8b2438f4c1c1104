/*
 * A plain holder of one area's id and display name, both strings and null until set.
 */
package com.callatix.zhaopin.model;

/**
 * One work area of the area picker.
 */
public class DictAreaBean {
	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
