/*
 * Wraps one named private SharedPreferences file, with getters and setters bound to fixed string
 * keys. All writes go through one Editor made in the constructor, and every setter or removal
 * calls commit at once, which writes synchronously. String getters return null for a key that was
 * never written. getIsMentor, getTag, isTagged and isWelcomeTag each supply their own default.
 */
package com.ixrator.cloudmentor.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 用户偏好设置
 * 
 */
public final class UserPrefs {
	private SharedPreferences prefs;
	private SharedPreferences.Editor editor;

	/**
	 * 构造
	 */
	public UserPrefs(Context context, String prefName) {
		this.prefs = context.getSharedPreferences(prefName,
				Context.MODE_PRIVATE);
		// This one Editor is shared by every write method. Its changes take effect only when a
		// method calls commit.
		this.editor = this.prefs.edit();
	}

	/**
	 * 清空用户个人信息
	 */
	public void clearUserInfo() {
		// Clears 13 profile keys, from username to accountName, committing after each one that is
		// present. uid, city, star, isall, is_mentor, pay, the read marks and the flags are left
		// as they are; clearUid removes uid.
		if (this.getUsername() != null) {
			this.editor.remove("username");
			this.editor.commit();
		}
		if (this.getIntegral() != null) {
			this.editor.remove("integral");
			this.editor.commit();
		}
		if (this.getNickname() != null) {
			this.editor.remove("nickname");
			this.editor.commit();
		}
		if (this.getTelephone() != null) {
			this.editor.remove("telephone");
			this.editor.commit();
		}
		if (this.getDistrictCn() != null) {
			this.editor.remove("district_cn");
			this.editor.commit();
		}
		if (this.getBirth() != null) {
			this.editor.remove("birth");
			this.editor.commit();
		}
		if (this.getSchool() != null) {
			this.editor.remove("school");
			this.editor.commit();
		}
		if (this.getSpecialtyCn() != null) {
			this.editor.remove("specialty_cn");
			this.editor.commit();
		}
		if (this.getEducation() != null) {
			this.editor.remove("education");
			this.editor.commit();
		}
		if (this.getGrade() != null) {
			this.editor.remove("grade");
			this.editor.commit();
		}
		if (this.getTrain() != null) {
			this.editor.remove("train");
			this.editor.commit();
		}
		if (this.getLikeTrade() != null) {
			this.editor.remove("like_trade");
			this.editor.commit();
		}
		if (this.getAccountName() != null) {
			this.editor.remove("accountName");
			this.editor.commit();
		}
	}

	/**
	 * 获得是否实名认证
	 * 
	 * @return 是否实名认证
	 */
	public String getIsAll() {
		// Reads the "isall" key written by setIsAll.
		return this.prefs.getString("isall", null);
	}

	/**
	 * 获得用户id
	 * 
	 * @return 用户id
	 */
	public String getUid() {
		return this.prefs.getString("uid", null);
	}

	/**
	 * 设置是否为导师
	 * 
	 * @param mentor
	 *            是否为导师
	 */
	public void setIsMentor(int mentor) {
		// Stored as an int, unlike most fields here. getIsMentor reads it back with a default of
		// 0.
		this.editor.putInt("is_mentor", mentor);
		this.editor.commit();
	}

	/**
	 * 设置tag值
	 * 
	 * @param tag
	 *            标记
	 */
	public void setTag(Boolean tag) {
		// Key "Tag" with a capital letter is a separate entry from the "tag" key used by
		// markTagged and isTagged, because keys are case-sensitive.
		this.editor.putBoolean("Tag", tag);
		this.editor.commit();
	}

	/**
	 * 设置用户id
	 * 
	 * @param uid
	 *            用户id
	 */
	public void setUid(String uid) {
		this.editor.putString("uid", uid);
		this.editor.commit();
	}

	/**
	 * 清空用户id
	 */
	public void clearUid() {
		// The uid is removed only when present, so an absent uid causes no commit.
		if (this.getUid() != null) {
			this.editor.remove("uid");
			this.editor.commit();
		}
	}

	/**
	 * 设置账户名
	 * 
	 * @param accountName
	 *            账户名
	 */
	public void setAccountName(String accountName) {
		this.editor.putString("accountName", accountName);
		this.editor.commit();
	}

	/**
	 * 获得账户名
	 * 
	 * @return 账户名
	 */
	public String getAccountName() {
		return this.prefs.getString("accountName", null);
	}

	/**
	 * Paired with getLoginSign, which reads the same "LoginSign" key and returns null until this
	 * is called.
	 */
	public void setLoginSign(String marker) {
		this.editor.putString("LoginSign", marker);
		this.editor.commit();
	}

	/**
	 * 获得文本消息
	 * 
	 * @return 文本消息
	 */
	public String getContent() {
		return this.prefs.getString("content", null);
	}

	/**
	 * 设置文本消息
	 * 
	 * @param content
	 *            文本消息
	 */
	public void setContent(String content) {
		// Only the latest content is kept; each call overwrites the previous text under "content".
		this.editor.putString("content", content);
		this.editor.commit();
	}

	/**
	 * 获得我对他不可见
	 * 
	 * @return 我对他不可见
	 */
	public String getUnsee() {
		return this.prefs.getString("unsee", null);
	}

	/**
	 * 设置我对他不可见
	 * 
	 * @param unsee
	 *            我对他不可见
	 */
	public void setUnsee(String unsee) {
		// Read back by getUnsee under the same "unsee" key.
		this.editor.putString("unsee", unsee);
		this.editor.commit();
	}

	/* 获得类型 */
	public String getTypeInt() {
		return this.prefs.getString("typeint", null);
	}

	/*
	 * 设置类型
	 */
	public void setTypeInt(String typeint) {
		// typeint and jobtypeint are separate keys, each with its own getter and setter.
		this.editor.putString("typeint", typeint);
		this.editor.commit();
	}

	/* 获得类型 */
	public String getJobTypeInt() {
		return this.prefs.getString("jobtypeint", null);
	}

	/*
	 * 设置类型
	 */
	public void setJobTypeInt(String jobtypeint) {
		this.editor.putString("jobtypeint", jobtypeint);
		this.editor.commit();
	}

	public String getLoginSign() {
		return this.prefs.getString("LoginSign", null);
	}

	/**
	 * 设置积分
	 * 
	 * @param integral
	 *            积分
	 */
	public void setIntegral(String integral) {
		this.editor.putString("integral", integral);
		this.editor.commit();
	}

	/**
	 * 获得tag值
	 * 
	 * @return 标记
	 */
	public Boolean getTag() {
		// Defaults to false when "Tag" was never written. The primitive is boxed into the Boolean
		// return.
		return this.prefs.getBoolean("Tag", false);
	}

	/**
	 * 设置星级
	 * 
	 * @param star
	 *            星级
	 */
	public void setStar(String star) {
		// The star rating is not among the keys that clearUserInfo removes.
		this.editor.putString("star", star);
		this.editor.commit();
	}

	/**
	 * 获取用户积分
	 * 
	 * @return 用户积分
	 */
	public String getIntegral() {
		return this.prefs.getString("integral", null);
	}

	/**
	 * 设置提问阅读标记
	 * 
	 * @param ask_read
	 *            提问阅读标记
	 */
	public void setAskRead(String ask_read) {
		// ask_read and answer_read are independent String marks, read back by getAskRead and
		// getAnswerRead.
		this.editor.putString("ask_read", ask_read);
		this.editor.commit();
	}

	/**
	 * 获取星级
	 * 
	 * @return 用户星级
	 */
	public String getStar() {
		return this.prefs.getString("star", null);
	}

	/**
	 * 设置回答阅读标记
	 * 
	 * @param answer
	 *            回答阅读标记
	 */
	public void setAnswerRead(String answer) {
		this.editor.putString("answer_read", answer);
		this.editor.commit();
	}

	/**
	 * 获取提问阅读标记
	 * 
	 * @return 提问阅读标记
	 */
	public String getAskRead() {
		return this.prefs.getString("ask_read", null);
	}

	/**
	 * 设置是否悬赏
	 * 
	 * @param pay
	 *            是否悬赏
	 */
	public void setPay(String pay) {
		// Stored as text, not a boolean, and read back by getPay.
		this.editor.putString("pay", pay);
		this.editor.commit();
	}

	/**
	 * 获取回答阅读标记
	 * 
	 * @return 回答阅读标记
	 */
	public String getAnswerRead() {
		return this.prefs.getString("answer_read", null);
	}

	/**
	 * 设置用户名
	 */
	public void setUsername(String username) {
		this.editor.putString("username", username);
		this.editor.commit();
	}

	/**
	 * 获取是否悬赏
	 * 
	 * @return 是否悬赏
	 */
	public String getPay() {
		return this.prefs.getString("pay", null);
	}

	/**
	 * 设置昵称
	 * 
	 * @param nickname
	 *            昵称
	 */
	public void setNickname(String nickname) {
		this.editor.putString("nickname", nickname);
		this.editor.commit();
	}

	/**
	 * 获取是否为导师
	 * 
	 * @return 是否为导师，默认0
	 */
	public int getIsMentor() {
		// Returns 0 when setIsMentor was never called.
		return this.prefs.getInt("is_mentor", 0);
	}

	/**
	 * 设置电话号
	 * 
	 * @param telephone
	 *            电话号
	 */
	public void setTelephone(String telephone) {
		this.editor.putString("telephone", telephone);
		this.editor.commit();
	}

	/**
	 * 设置tag标记
	 */
	public void markTagged() {
		// Only ever sets "tag" to true; no method here writes false to it.
		this.editor.putBoolean("tag", true);
		this.editor.commit();
	}

	/**
	 * 设置地区名
	 * 
	 * @param districtName
	 *            地区名
	 */
	public void setDistrictCn(String districtName) {
		this.editor.putString("district_cn", districtName);
		this.editor.commit();
	}

	/**
	 * 设置城市
	 * 
	 * @param city
	 *            城市
	 */
	public void setCity(String city) {
		// City is kept by clearUserInfo, unlike district_cn.
		this.editor.putString("city", city);
		this.editor.commit();
	}

	public boolean isTagged() {
		// Reads lower-case "tag" with a default of false, so it is true only after markTagged.
		return this.prefs.getBoolean("tag", false);
	}

	/**
	 * 重置欢迎提示标志
	 */
	public void resetWelcomeTag() {
		// Because isWelcomeTag defaults to true, the flag reads true until this runs and false
		// afterwards.
		this.editor.putBoolean("welcomeTag", false);
		this.editor.commit();
	}

	/**
	 * 设置生日
	 * 
	 * @param birth
	 *            生日
	 */
	public void setBirth(String birth) {
		this.editor.putString("birth", birth);
		this.editor.commit();
	}

	/**
	 * 设置年级
	 * 
	 * @param grade
	 *            年级
	 */
	public void setGrade(String grade) {
		this.editor.putString("grade", grade);
		this.editor.commit();
	}

	/**
	 * 获得欢迎提示标志
	 * 
	 * @return boolean 欢迎提示标志，默认true
	 */
	public boolean isWelcomeTag() {
		// Returns true when "welcomeTag" was never written.
		return this.prefs.getBoolean("welcomeTag", true);
	}

	/**
	 * 获得用户名
	 * 
	 * @return 用户名
	 */
	public String getUsername() {
		// Also used by clearUserInfo to decide whether "username" needs removing.
		return this.prefs.getString("username", null);
	}

	/**
	 * 设置学校
	 * 
	 * @param school
	 *            学校
	 */
	public void setSchool(String school) {
		this.editor.putString("school", school);
		this.editor.commit();
	}

	/**
	 * 获得用户昵称
	 * 
	 * @return 用户昵称
	 */
	public String getNickname() {
		return this.prefs.getString("nickname", null);
	}

	/**
	 * 设置专业
	 * 
	 * @param specialtyCn
	 *            专业
	 */
	public void setSpecialtyCn(String specialtyCn) {
		this.editor.putString("specialty_cn", specialtyCn);
		this.editor.commit();
	}

	/**
	 * 获得用户电话号码
	 * 
	 * @return 用户电话号
	 */
	public String getTelephone() {
		return this.prefs.getString("telephone", null);
	}

	/**
	 * 设置学历
	 * 
	 * @param education
	 *            学历
	 */
	public void setEducation(String education) {
		this.editor.putString("education", education);
		this.editor.commit();
	}

	/**
	 * 获得地区
	 * 
	 * @return 地区
	 */
	public String getDistrictCn() {
		// Reads "district_cn", the key written by setDistrictCn.
		return this.prefs.getString("district_cn", null);
	}

	/**
	 * 设置培养方式
	 * 
	 * @param train
	 *            培养方式
	 */
	public void setTrain(String train) {
		this.editor.putString("train", train);
		this.editor.commit();
	}

	/**
	 * 获得城市
	 * 
	 * @return 城市
	 */
	public String getCity() {
		// Returns null until setCity is called. clearUserInfo does not clear it.
		return this.prefs.getString("city", null);
	}

	/**
	 * 设置喜好行业
	 * 
	 * @param likeTrade
	 *            喜好行业
	 */
	public void setLikeTrade(String likeTrade) {
		this.editor.putString("like_trade", likeTrade);
		this.editor.commit();
	}

	/**
	 * 获得用户生日
	 * 
	 * @return 生日
	 */
	public String getBirth() {
		return this.prefs.getString("birth", null);
	}

	/**
	 * 设置是否实名标识
	 * 
	 * @param isAll
	 *            实名标识
	 */
	public void setIsAll(String isAll) {
		// Key "isall" is all lower case, matching getIsAll.
		this.editor.putString("isall", isAll);
		this.editor.commit();
	}

	/**
	 * 获取学校
	 * 
	 * @return 获取学校
	 */
	public String getSchool() {
		return this.prefs.getString("school", null);
	}

	/**
	 * 获取专业
	 * 
	 * @return 专业
	 */
	public String getSpecialtyCn() {
		return this.prefs.getString("specialty_cn", null);
	}

	/**
	 * 获取学历
	 * 
	 * @return 学历
	 */
	public String getEducation() {
		return this.prefs.getString("education", null);
	}

	/**
	 * 获取年级
	 * 
	 * @return 年级
	 */
	public String getGrade() {
		return this.prefs.getString("grade", null);
	}

	/**
	 * 获取培养方式
	 * 
	 * @return 培养方式
	 */
	public String getTrain() {
		return this.prefs.getString("train", null);
	}

	/**
	 * 获取喜好行业
	 * 
	 * @return 喜好行业
	 */
	public String getLikeTrade() {
		// Reads "like_trade", which clearUserInfo removes.
		return this.prefs.getString("like_trade", null);
	}
}
