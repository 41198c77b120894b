package com.ixrator.cloudmentor.model;

/**
 * 键值
 */
public class KeyValue {
	private String key;
	private String value;


	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
