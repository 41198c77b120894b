/*
 * Plain holder for six string fields, each with a getter and setter; nothing here validates or
 * converts them.
 */
package com.ixrator.cloudmentor.model;

/**
 * 购买记录
 */
public class Setting {
	private String name;
	private String code;
	private String remark;
	/**
	 * type is a free string rather than an enum, so any value is accepted.
	 */
	private String type;
	private String label;
	/**
	 * value is not parsed; callers must convert it as needed.
	 */
	private String value;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
