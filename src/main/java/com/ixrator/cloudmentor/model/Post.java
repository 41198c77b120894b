/*
 * Plain holder for one record made of string fields, an int count and an in-memory photo Bitmap,
 * with getters and setters and no checks.
 */
package com.ixrator.cloudmentor.model;

import android.graphics.Bitmap;

/**
 * 导师信息
 */
public class Post {
	private String id;
	private String name;
	private String content;
	/**
	 * count stays 0 until set.
	 */
	private int count;
	private String code;
	/**
	 * createTime is kept as text; nothing here parses or formats it.
	 */
	private String createTime;
	private String title;
	private String url;
	/**
	 * avatar is a string while photo is a Bitmap. They are set separately, so one can be present
	 * without the other.
	 */
	private String avatar;
	private String phone;
	private String summary;
	/**
	 * photo is held in memory with the record, so keeping many Posts that have photos keeps all
	 * those bitmaps alive.
	 */
	private Bitmap photo;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public Bitmap getPhoto() {
		return photo;
	}

	public void setPhoto(Bitmap photo) {
		this.photo = photo;
	}
}
