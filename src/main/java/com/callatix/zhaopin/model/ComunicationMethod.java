/*
 * Public-field contact and address record tied to a resume by resumeId; unlike
 * MyResumeBean.ComunicationMethod it has comunicationMethodId and reviseDate instead of id.
 */
package com.callatix.zhaopin.model;

public class ComunicationMethod {
    public String city;
    public String comunicationMethodId;
    public String distrctName;
    public String phoneNumber;
    public String postCode;
    public String principal;
    public String province;
    public String provinceName;
    public String regions;
    public String regionsName;
    public String resumeId;
    public String reviseDate;
    public String specificAddress;
}
