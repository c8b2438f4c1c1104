/*
 * Carries one job returned by a recruitment search: ids, title, specialty, status and the start
 * and end times, all as strings. The bean can be filled through the setters after the no-argument
 * constructor, or all at once through the seven-argument constructor. toString prints every field
 * for logging.
 */
package com.callatix.zhaopin.model;

import java.io.Serializable;

/*
功能：招聘搜索返回的职位对象

*/
public class RecruiSearchBean implements Serializable
{
	/**
	 * A fixed version id lets saved or passed forms of this bean keep matching this class as long
	 * as its fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String id;
	private String recruitDetailId;
	private String recruitEndTime;
	/**
	 * The accessors are named after this field as spelled, so renaming it means renaming
	 * getRecruitStratTime and setRecruitStratTime too.
	 */
	private String recruitStratTime;
	private String recruitTitle;
	private String specialtyName;
	private String status;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getRecruitDetailId() {
		return recruitDetailId;
	}
	public void setRecruitDetailId(String recruitDetailId) {
		this.recruitDetailId = recruitDetailId;
	}
	public String getRecruitEndTime() {
		return recruitEndTime;
	}
	public void setRecruitEndTime(String recruitEndTime) {
		this.recruitEndTime = recruitEndTime;
	}
	public String getRecruitStratTime() {
		return recruitStratTime;
	}
	public void setRecruitStratTime(String recruitStratTime) {
		this.recruitStratTime = recruitStratTime;
	}
	public String getRecruitTitle() {
		return recruitTitle;
	}
	public void setRecruitTitle(String recruitTitle) {
		this.recruitTitle = recruitTitle;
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
	/**
	 * Leaves every field null until the setters run.
	 */
	public RecruiSearchBean() {
		super();
	}
	/**
	 * All seven parameters are Strings, so callers must keep this exact order; swapping two of
	 * them still compiles but fills the wrong fields.
	 */
	public RecruiSearchBean(String id, String recruitDetailId,
			String recruitEndTime, String recruitStratTime,
			String recruitTitle, String specialtyName, String status) {
		super();
		this.id = id;
		this.recruitDetailId = recruitDetailId;
		this.recruitEndTime = recruitEndTime;
		this.recruitStratTime = recruitStratTime;
		this.recruitTitle = recruitTitle;
		this.specialtyName = specialtyName;
		this.status = status;
	}
	@Override
	public String toString() {
		// Includes all seven fields in declaration order; any unset field prints as "null" rather
		// than failing.
		return "RecruiSearchBean [id=" + id + ", recruitDetailId="
				+ recruitDetailId + ", recruitEndTime=" + recruitEndTime
				+ ", recruitStratTime=" + recruitStratTime + ", recruitTitle="
				+ recruitTitle + ", specialtyName=" + specialtyName
				+ ", status=" + status + "]";
	}
	
	
}
