/*
 * A holder of one unit's id, full name and short name. The no-argument constructor leaves all
 * three null, and the three-argument constructor sets all three at once.
 */
package com.callatix.zhaopin.model;

/**
 * One unit of the unit picker; unit_short is the short name it is listed under.
 */
public class SetUnitBean {
	private String unit_id;
	private String unit_name;
	private String unit_short;

	public SetUnitBean() {
	}

	public SetUnitBean(String unit_id, String unit_name, String unit_short) {
		this.unit_id = unit_id;
		this.unit_name = unit_name;
		this.unit_short = unit_short;
	}

	public String getUnit_id() {
		return unit_id;
	}

	public void setUnit_id(String unit_id) {
		this.unit_id = unit_id;
	}

	public String getUnit_name() {
		return unit_name;
	}

	public void setUnit_name(String unit_name) {
		this.unit_name = unit_name;
	}
}
