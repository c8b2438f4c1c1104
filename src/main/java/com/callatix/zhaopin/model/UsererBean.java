/*
 * Stores a user's resume id, user name and avatar address. It can be built in one call or left
 * empty and filled through the setters.
 */
package com.callatix.zhaopin.model;

import java.io.Serializable;

/*

功能：个人信息

*/
public class UsererBean implements Serializable {

	/**
	 * A fixed version id keeps serialized instances matching this class while its fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;    
    /**
	 *简历id 
	 */
	private int resumeid;
	/**
	 *用户名 
	 */
	private String username;
    /**
	 * 用户头像地址
	 */
	private String logourl;
	
	/**
	 *定义构造方法
	 */
	public UsererBean( int resumeid ,String username,String logourl) {
		this.resumeid=resumeid;
		this.username=username;
		this.logourl=logourl;
		
	}
	
	/**
	 * Leaves resumeid at 0 and both strings null until set.
	 */
	public UsererBean() {
	}

	public int getResumeid() {
		return resumeid;
	}
	public void setResumeid(int resumeid) {
		this.resumeid = resumeid;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getLogourl() {
		return logourl;
	}
	public void setLogourl(String logourl) {
		this.logourl = logourl;
	}
	@Override
	public String toString() {
		// Prints all three fields; unset strings show as "null".
		return "UsererBean [resumeid=" + resumeid + ", username=" + username
				+ ", logourl=" + logourl + "]";
	}
	
}
