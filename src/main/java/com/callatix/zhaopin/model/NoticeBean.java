/*
 * A plain holder of one notice: its id, title, start time and new-notice flag, all strings.
 * Because the flag is a string, a test for "1" compares text, not numbers.
 */
package com.callatix.zhaopin.model;

/**
 * One notice of the notice list. isNewNews is "1" for a new notice.
 */
public class NoticeBean {
	private String id;
	private String title;
	private String startTime;
	private String isNewNews;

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

	public String getIsNewNews() {
		return isNewNews;
	}

	public void setIsNewNews(String isNewNews) {
		this.isNewNews = isNewNews;
	}
}
