/*
 * Turns JSON reply bodies from the server into lists of model beans, with one static parser per
 * reply type. Every parser follows the same steps. A null body gives null; otherwise the body is
 * parsed as an object, one named array is taken from it, and each element's string fields are
 * copied into a new bean in array order. Errors are not caught here: a malformed body, a missing
 * array or a missing field in any element throws, the whole list is lost, and callers must handle
 * the exception.
 */
package com.callatix.zhaopin.factory;

import com.callatix.zhaopin.model.ApplicationBean;
import com.callatix.zhaopin.model.CollectionBean;
import com.callatix.zhaopin.model.NoticeBean;
import com.callatix.zhaopin.model.PublicityBean;
import com.callatix.zhaopin.model.RecruiListBean;
import com.callatix.zhaopin.model.RecruiSearchBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DataFactory {
	
	/**
	 * An empty noticeList array gives an empty list, not null, so callers can tell "no notices"
	 * apart from "no body".
	 */
	public static List<NoticeBean> getNoticeList(String json) throws Exception {
		List<NoticeBean> noticeList = null;
		if (json != null) {
			noticeList = new ArrayList<NoticeBean>();
			JSONArray noticeListArray = new JSONObject(json)
					.getJSONArray("noticeList");
			for (int i = 0; i < noticeListArray.length(); i++) {
				JSONObject obj = noticeListArray.getJSONObject(i);
				NoticeBean info = new NoticeBean();
				info.setId(obj.getString("id"));
				info.setTitle(obj.getString("title"));
				info.setStartTime(obj.getString("startTime"));
				info.setIsNewNews(obj.getString("isNewNews"));
				noticeList.add(info);
			}
		}
		return noticeList;
	}
	
	/**
	 * This reads the same recruitmentList key as getRecruitSearchList but expects different fields
	 * in each element. Each parser must therefore be used only with the reply whose fields it
	 * reads.
	 */
	public static List<RecruiListBean> getRecruitList(String json) throws Exception {
		List<RecruiListBean> recruiList = null;
		if (json != null) {
			recruiList = new ArrayList<RecruiListBean>();
			JSONArray recruitList = new JSONObject(json)
					.getJSONArray("recruitmentList");
			for (int i = 0; i < recruitList.length(); i++) {
				JSONObject obj = recruitList.getJSONObject(i);
				RecruiListBean info = new RecruiListBean();
				info.setId(obj.getString("id"));
				info.setEndTime(obj.getString("endTime"));
				info.setStartTime(obj.getString("startTime"));
				info.setTitle(obj.getString("title"));
				recruiList.add(info);
			}
		}
		return recruiList;
	}
	

	/**
	 * Key names such as recruitStratTime are matched exactly as written, and getString throws when
	 * the element lacks the key.
	 */
	public static List<RecruiSearchBean> getRecruitSearchList(String json) throws Exception {
		List<RecruiSearchBean> recruitSearchList = null;
		if (json != null) {
			recruitSearchList = new ArrayList<RecruiSearchBean>();
			JSONArray recruitmentList = new JSONObject(json)
					.getJSONArray("recruitmentList");
			for (int i = 0; i < recruitmentList.length(); i++) {
				JSONObject obj = recruitmentList.getJSONObject(i);
				RecruiSearchBean info = new RecruiSearchBean();
				info.setId(obj.getString("id"));
				info.setRecruitDetailId(obj.getString("recruitDetailId"));
				info.setRecruitEndTime(obj.getString("recruitEndTime"));
				info.setRecruitStratTime(obj.getString("recruitStratTime"));
				info.setRecruitTitle(obj.getString("recruitTitle"));
				info.setSpecialtyName(obj.getString("specialtyName"));
				recruitSearchList.add(info);
			}
		}
		return recruitSearchList;
	}

	//宣讲会
	public static List<PublicityBean> getPublicityList(String json) throws Exception{
		// Each element must carry all eight fields, including sex and languageLevel, or the whole
		// call throws.
		List<PublicityBean> publicityList = null;
		if (json != null) {
			publicityList = new ArrayList<PublicityBean>();
			JSONArray publicityInfoList = new JSONObject(json)
					.getJSONArray("publicityInfoList");
			for(int i=0;i<publicityInfoList.length();i++){
				JSONObject obj = publicityInfoList.getJSONObject(i);
				PublicityBean info = new PublicityBean();
				info.setCompanyName(obj.getString("companyName"));
				info.setEducationName(obj.getString("educationName"));
				info.setEndTime(obj.getString("endTime"));
				info.setLanguageLevel(obj.getString("languageLevel"));
				info.setMemberName(obj.getString("memberName"));
				info.setSchoolName(obj.getString("schoolName"));
				info.setSex(obj.getString("sex"));
				info.setStartTime(obj.getString("startTime"));
				publicityList.add(info);
			}
		}
		return publicityList;
	}
	
	//申请历史记录
	public static List<ApplicationBean> getApplicationList(String json)
			throws Exception {
		// The array key applyForHistoryList and field keys such as VALMESSAGE and
		// recruitmentDetial are looked up exactly as written. Values like deliverSum and status
		// are kept as strings.
		List<ApplicationBean> applicationList = null;
		if (json != null) {
			applicationList = new ArrayList<ApplicationBean>();
			JSONArray applyHistory = new JSONObject(json)
					.getJSONArray("applyForHistoryList");
			for (int i = 0; i < applyHistory.length(); i++) {
				JSONObject obj = applyHistory.getJSONObject(i);
				ApplicationBean info = new ApplicationBean();
				info.setVALMESSAGE(obj.getString("VALMESSAGE"));
				info.setCompanyNO(obj.getString("companyNO"));
				info.setCompanyName(obj.getString("companyName"));
				info.setDeliverSum(obj.getString("deliverSum"));
				info.setId(obj.getString("id"));
				info.setMemberaccout(obj.getString("memberaccout"));
				info.setRecruitmentDetial(obj
						.getString("recruitmentDetial"));
				info.setSpecialtyName(obj.getString("specialtyName"));
				info.setStatus(obj.getString("status"));
				info.setStatusName(obj.getString("statusName"));
				info.setStatusTime(obj.getString("statusTime"));
				applicationList.add(info);
			}
		}
		return applicationList;
	}
	
	
	//收藏列表
	public static List<CollectionBean> getCollectionList(String json) throws Exception{
		// The array key is looked up as jobColllectionList, with three l's, so a reply that uses
		// any other spelling throws.
		List<CollectionBean> collectionList = null;
		if (json != null) {
			collectionList = new ArrayList<CollectionBean>();
			JSONArray jobColllectionList = new JSONObject(json)
					.getJSONArray("jobColllectionList");
			for (int i = 0; i < jobColllectionList.length(); i++) {
				JSONObject obj = jobColllectionList.getJSONObject(i);
				CollectionBean info = new CollectionBean();
				info.setDisciplinetypeName(obj.getString("disciplinetypeName"));
				info.setRecruitTitle(obj.getString("recruitTitle"));
				info.setCollectDate(obj.getString("collectDate"));
				info.setId(obj.getString("id"));
				info.setCompanyInfoId(obj.getString("companyInfoId"));
				collectionList.add(info);
			}
		}
		return collectionList;
	}


	
}
