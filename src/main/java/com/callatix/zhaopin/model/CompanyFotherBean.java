/*
 * Wraps a list of RecruiListBean entries; the getter hands back the stored list itself, which is
 * null until set.
 */
package com.callatix.zhaopin.model;

import java.util.List;

public class CompanyFotherBean {

	private List<RecruiListBean> recruitmentList;

	public List<RecruiListBean> getRecruitmentList() {
		return recruitmentList;
	}

	public void setRecruitmentList(List<RecruiListBean> recruitmentList) {
		this.recruitmentList = recruitmentList;
	}

}
