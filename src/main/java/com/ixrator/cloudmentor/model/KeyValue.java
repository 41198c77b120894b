/*
 * Holds a single string value with one getter and one setter.
 */
package com.ixrator.cloudmentor.model;

/**
 * 键值
 */
public class KeyValue {
	private String value;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
