/*
 * Public-field work-history entry tied to a resume by resumeId, dates kept only as strings;
 * MyResumeBean.JobHistory adds countryName and Birthday-typed startDate and endDate.
 */
package com.callatix.zhaopin.model;

public class JobHistory {
    public String city;
    public String citystr;
    public String country;
    public String countrystr;
    public String departmentName;

    public String endDateStr;
    public String id;
    public String industry;
    public String industrystr;
    public String jobDesc;
    public String jobName;
    public String province;
    public String provincestr;
    public String resumeId;

    public String startDateStr;


}
