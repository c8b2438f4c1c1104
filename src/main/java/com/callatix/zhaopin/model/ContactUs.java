/*
 * A plain Serializable holder of the contact form's six text fields. Each field stays null until
 * its setter runs. The class does no checking of its own, so the values are kept exactly as the
 * setters receive them.
 */
package com.callatix.zhaopin.model;

import java.io.Serializable;

/**
 * The contact form, carried between ContactUsActivity and DictQuestionType.
 */
public class ContactUs implements Serializable {
	private String username;
	private String accountNumber;
	private String email;
	private String telphoneNumber;
	private String questionType;
	private String describle;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getTelphoneNumber() {
		return telphoneNumber;
	}

	public void setTelphoneNumber(String telphoneNumber) {
		this.telphoneNumber = telphoneNumber;
	}

	public String getQuestionType() {
		return questionType;
	}

	public void setQuestionType(String questionType) {
		this.questionType = questionType;
	}

	public String getDescrible() {
		return describle;
	}

	public void setDescrible(String describle) {
		this.describle = describle;
	}
}
