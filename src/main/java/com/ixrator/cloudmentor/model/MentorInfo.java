/*
 * Plain holder for one person record, with fourteen string fields and three int fields, getters
 * and setters, and no checks.
 */
package com.ixrator.cloudmentor.model;

/**
 * 问题记录
 */
public class MentorInfo {
	private String name;
	private String major;
	private String phone;
	/**
	 * avatar holds text only; this class has no Bitmap field.
	 */
	private String avatar;
	private String address;
	private String nickname;
	/**
	 * email and phone are stored without any format check.
	 */
	private String email;
	private String city;
	/**
	 * birthday is stored as text and never parsed into a date here.
	 */
	private String birthday;
	/**
	 * gender is a free string, not an enum, so any value is accepted.
	 */
	private String gender;
	private String remark;
	private String note;
	private String comment;
	private String school;
	/**
	 * age, level and score stay 0 until set. No range is enforced, so negative values are kept as
	 * given.
	 */
	private int age;
	private int level;
	/**
	 * score has only a setter; its value is stored, but nothing here reads it.
	 */
	private int score;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMajor() {
		return major;
	}

	public void setMajor(String major) {
		this.major = major;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getSchool() {
		return school;
	}

	public void setSchool(String school) {
		this.school = school;
	}

	public int getAge() {
		return age;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}


	public void setScore(int score) {
		this.score = score;
	}
}
