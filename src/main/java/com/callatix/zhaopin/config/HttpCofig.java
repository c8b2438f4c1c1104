/*
 * Holds the request addresses the app calls, each built once at class load by appending a fixed
 * path to the server address read from the "server_url" property. Paths under
 * /CNCPRecruitmentWeb/mobile/ serve notices, recruitment, companies, login, resumes, applications
 * and saved jobs, and those under /dict/ return area, education and company lists. Callers append
 * their own query strings, as ApplicationActivity does with memberId and pageNo. URL_ABOUT alone
 * is an absolute address that does not follow the server setting.
 */
package com.callatix.zhaopin.config;

import com.callatix.zhaopin.util.PropUtil;

public class HttpCofig {
	
	//服务器地址
	public static final String HTTP_BASE_URL = PropUtil.getProp("server_url");
	/**
	 * Read from the same "server_url" key as HTTP_BASE_URL; none of the other constants here are
	 * built from it.
	 */
	public static final String HTTP_Root_URL = PropUtil.getProp("server_url");
	/**
	 * Ends with a slash so a relative path can be appended directly; the endpoint constants below
	 * spell out the same prefix themselves rather than building on this one.
	 */
	public static final String HTTP_CONNECT_URL = HTTP_BASE_URL+"/CNCPRecruitmentWeb/";
	
	//获取公告列表
	public static final String NOTICE_LIST_URL = HTTP_BASE_URL+"/CNCPRecruitmentWeb/mobile/queryNoticeList.htm";
	//获取公告详情
	public static final String NOTICE_DETAIL_URL = HTTP_BASE_URL+"/CNCPRecruitmentWeb/mobile/queryNoticeDetail.htm";
	//获取招聘公告详情
	public static final String RECRUIT_NOTICE_DETAIL_URL = HTTP_BASE_URL+"/CNCPRecruitmentWeb/mobile/queryRecruitNoticeDetail.htm";
	//分享公告
	public static final String NOTICE_SHARE_URL = HTTP_BASE_URL+"/CNCPRecruitmentWeb/mobile3g/noticeDetail.htm";
	//获取招聘筛选列表
	public static final String SET_SEARCH_URL = HTTP_BASE_URL+"/CNCPRecruitmentWeb/mobile/queryCondition.htm";
	//获取招聘信息列表
	public static final String RECRUITLIST = HTTP_BASE_URL+"/CNCPRecruitmentWeb/mobile/queryRecruitmentList.htm";
	//查询招聘详情
	public static final String RECTUIT_DETAIL_URL = HTTP_BASE_URL+"/CNCPRecruitmentWeb/mobile/queryRecruitmentDetail.htm";
	//查询企业类型根节点列表
	public static final String COMPANY_LIST_URL = HTTP_BASE_URL+"/CNCPRecruitmentWeb/mobile/queryCompanyTypeList.htm";
	//查询企业类型子节点列表
	public static final String COMPANY_CHILD_URL = HTTP_BASE_URL+"/CNCPRecruitmentWeb/mobile/queryCompanyInfoList.htm";
	//查询企业介绍详情页面
	public static final String COMPANY_DETAIL_URL = HTTP_BASE_URL+"/CNCPRecruitmentWeb/mobile/queryCompanyInfoDetail.htm";
	//查询宣讲会列表
	public static final String PUBLICITY_LIST_URL = HTTP_BASE_URL+"/CNCPRecruitmentWeb/mobile/queryPublicityInfoList.htm";
	//登陆
	public static final String USER_LOGIN_URL = HTTP_BASE_URL+"/CNCPRecruitmentWeb/mobile/login.htm";
	//我的简历 -我的简历详情
	public static final String MY_RESUME_URL= HTTP_BASE_URL+"/CNCPRecruitmentWeb/mobile/showResume.htm";
	//查询已投递简历列表
	public static final String APPLY_LIST_URL= HTTP_BASE_URL+"/CNCPRecruitmentWeb/mobile/queryApplyForHistoryList.htm";
	//投递简历
	public static final String SEND_RESUME_URL= HTTP_BASE_URL+"/CNCPRecruitmentWeb/mobile/addApplyForHistory.htm";
	//编辑投递简历状态
	public static final String APPLICATION_REVOKE_URL= HTTP_BASE_URL+"/CNCPRecruitmentWeb/mobile/editApplyForHistoryStatus.htm";
	//删除收藏
	public static final String POSITION_COLLECT_DEL_URL= HTTP_BASE_URL+"/CNCPRecruitmentWeb/mobile/deleteJobCollection.htm";
	//添加收藏
	public static final String POSITION_COLLECT_ADD_URL= HTTP_BASE_URL+"/CNCPRecruitmentWeb/mobile/addCollectJobInfo.htm";
	//查询收藏岗位列表
	public static final String POSITION_COLLECT_LIST_URL = HTTP_BASE_URL+"/CNCPRecruitmentWeb/mobile/queryJobCollectionList.htm";
	//联系我们
	public static final String CONTACT_US_URL = HTTP_BASE_URL+"/CNCPRecruitmentWeb/mobile/contactUs.htm";
	//获取地区列表
	public static final String SEt_CITY_URL = HTTP_BASE_URL+"/CNCPRecruitmentWeb/dict/areaList.htm";
	//获取学历列表
	public static final String SEt_SCHOOL_URL = HTTP_BASE_URL+"/CNCPRecruitmentWeb/dict/eduList.htm";
	//获取单位列表
	public static final String SET_UNIT_URL = HTTP_BASE_URL+"/CNCPRecruitmentWeb/dict/companyList.htm";
	
	//关于我们
	public static final String URL_ABOUT = "http://m.recruit.example/hdmobile/gywm/gywm.shtml";
}
