/*
 * Plain holder for one comment record with getters and setters and no checks.
 */
package com.ixrator.cloudmentor.model;

import android.graphics.Bitmap;

/**
 * 评论
 */
public class Comment {
	private String headImg;
	private String userName;
	private String time;
	private String content;
	/**
	 * uid is kept as a string, so ids must be compared with equals, not ==.
	 */
	private String uid;
	/**
	 * isDel is an int flag that stays 0 until set.
	 */
	private int isDel;
	private String pid;
	/**
	 * icon holds a Bitmap separately from the headImg string. Nothing here loads one from the
	 * other, so either can be null while the other is set.
	 */
	private Bitmap icon;

	public String getHeadImg() {
		return headImg;
	}

	public void setHeadImg(String headImg) {
		this.headImg = headImg;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public int getIsDel() {
		return isDel;
	}

	public void setIsDel(int isDel) {
		this.isDel = isDel;
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public Bitmap getIcon() {
		return icon;
	}

	public void setIcon(Bitmap icon) {
		this.icon = icon;
	}
}
