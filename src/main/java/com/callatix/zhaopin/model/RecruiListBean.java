/*
 * A plain holder of one recruitment notice: its id, title, and start and end times. The times are
 * strings, so any ordering or formatting of them is left to the code that shows them.
 */
package com.callatix.zhaopin.model;

/**
 * One recruitment notice of the recruitment list.
 */
public class RecruiListBean {
	private String id;
	private String title;
	private String startTime;
	private String endTime;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
}
