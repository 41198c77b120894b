/*
 * Holds a title, a count, an icon bitmap, a URL and a float duration.
 */
package com.ixrator.cloudmentor.model;

import android.graphics.Bitmap;

/**
 * 面试机器人对话
 */
public class Course {
	private String title;
	/**
	 * count stays 0 until set.
	 */
	private int count;
	private Bitmap icon;
	private String url;
	/**
	 * duration is written by setDuration and read back only through getRating; there is no
	 * getDuration.
	 */
	private float duration;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public Bitmap getIcon() {
		return icon;
	}

	public void setIcon(Bitmap icon) {
		this.icon = icon;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public float getRating() {
		return duration;
	}

	public void setDuration(float duration) {
		this.duration = duration;
	}
}
