/*
 * Plain holder for one record with a string id, label, code, image URL and remark, plus an int
 * rank and level, each with a getter and setter.
 */
package com.ixrator.cloudmentor.model;

/**
 * 对话记录
 */
public class Item {
	private String id;
	private String label;
	/**
	 * rank and level stay 0 until set and have no range check.
	 */
	private int rank;
	private String code;
	private int level;
	/**
	 * imageUrl is stored as given; no image loading happens here.
	 */
	private String imageUrl;
	private String remark;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
