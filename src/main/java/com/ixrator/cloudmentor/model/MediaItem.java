/*
 * A serializable record of texts, a URL, counts and a flag. thumbnail and image are transient, so
 * after a serialize and deserialize round trip both come back null and must be set again.
 */
package com.ixrator.cloudmentor.model;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * 聊天消息，随推送广播传递，图片不序列化
 */
public class MediaItem implements Serializable {
	/**
	 * No serialVersionUID is declared, so Java derives one from the class shape; adding or
	 * removing a field can make earlier serialized copies fail to load.
	 */
	private String title;
	private String subtitle;
	private String content;
	private String extra;
	private String url;
	private int count;
	private int duration;
	private int index;
	/**
	 * size and state have setters only; their values are kept and serialized but never read back
	 * here.
	 */
	private int size;
	private int state;
	/**
	 * enabled is false until set and is read through isEnabled.
	 */
	private boolean enabled;
	private transient Bitmap thumbnail;
	private transient Bitmap image;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public void setState(int state) {
		this.state = state;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public Bitmap getThumbnail() {
		return thumbnail;
	}

	public void setThumbnail(Bitmap thumbnail) {
		this.thumbnail = thumbnail;
	}

	public Bitmap getImage() {
		return image;
	}

	public void setImage(Bitmap image) {
		this.image = image;
	}
}
