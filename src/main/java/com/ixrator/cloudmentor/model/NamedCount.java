/*
 * Holds a name, a description and an int count, each with a getter and setter. count starts at 0,
 * and nothing checks any value.
 */
package com.ixrator.cloudmentor.model;

/**
 * 测评
 */
public class NamedCount {
	private String description;
	private String name;
	private int count;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
