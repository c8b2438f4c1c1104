/*
 * An immutable holder of one process step, set once in the constructor and never changed
 * afterwards. image holds a drawable resource id, which is why it is an int and not a bitmap.
 */
package com.callatix.zhaopin.model;

/**
 * One step of the recruitment process: its number, drawable, title and description.
 */
public class RecruitProcessBean {
	private int id;
	private int image;
	private String title;
	private String content;

	public RecruitProcessBean(int id, int image, String title, String content) {
		this.id = id;
		this.image = image;
		this.title = title;
		this.content = content;
	}

	public int getId() {
		return id;
	}

	public int getImage() {
		return image;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}
}
