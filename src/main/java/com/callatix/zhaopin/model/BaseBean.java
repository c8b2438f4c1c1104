/*
 * Pairs a String key with an untyped Object value and reads the value back as text or as an int.
 */
package com.callatix.zhaopin.model;

public class BaseBean {
	protected String key;
	protected Object value;

	public BaseBean(String mkey, Object mvalue) {
		this.key = mkey;
		this.value = mvalue;
	}

	public BaseBean() {
		super();
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public Object getValue() {
		return this.value;
	}

	/**
	 * Strings come back unchanged; every other type, null included, goes through concatenation, so
	 * 7 gives "7" and null gives "null".
	 */
	public String getStringValue() {
		String str = "";
		if (value instanceof String) {
			str = (String) value;
		} else if (value instanceof Integer) {
			str = value + "";
		} else {
			str = value + "";
		}
		return str;
	}

	/**
	 * Only an Integer converts; a String "5", a Long or null all give 0.
	 */
	public int getIntValue() {
		int num = 0;
		if (value instanceof Integer) {
			num = (Integer) value;
		}
		return num;
	}

	public void setValue(Object value) {
		this.value = value;
	}
}
