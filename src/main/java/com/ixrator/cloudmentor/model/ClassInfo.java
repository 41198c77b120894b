/*
 * Plain holder for one class record whose six fields are all strings, each with a getter and
 * setter and no parsing or checks.
 */
package com.ixrator.cloudmentor.model;

/**
 * 课程
 */
public class ClassInfo {
	private String classId;
	private String className;
	private String classType;
	private String classImg;
	/**
	 * classTime is stored as text and never converted to a date here.
	 */
	private String classTime;
	/**
	 * classUrl is kept as given; nothing here checks its format.
	 */
	private String classUrl;

	public String getClassId() {
		return classId;
	}

	public void setClassId(String classId) {
		this.classId = classId;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getClassType() {
		return classType;
	}

	public void setClassType(String classType) {
		this.classType = classType;
	}

	public String getClassImg() {
		return classImg;
	}

	public void setClassImg(String classImg) {
		this.classImg = classImg;
	}

	public String getClassTime() {
		return classTime;
	}

	public void setClassTime(String classTime) {
		this.classTime = classTime;
	}

	public String getClassUrl() {
		return classUrl;
	}

	public void setClassUrl(String classUrl) {
		this.classUrl = classUrl;
	}
}
