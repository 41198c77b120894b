/*
 * Holds one community post and its optional answer as plain fields with getters and setters;
 * nothing here parses or validates them. Three extra getters expose content and isAnswer under
 * other names.
 */
package com.ixrator.cloudmentor.model;

/**
 * 社区动态
 */
public class Article {
	private String pid;
	private int status;
	/**
	 * isVoice, isTop, isFav and isAnswer are int flags that stay 0 until set.
	 */
	private int isVoice;
	private String name;
	private String createTime;
	private String content;
	private String city;
	/**
	 * disNum, top and fav are kept as strings, so no numeric conversion happens here.
	 */
	private String disNum;
	private String headImg;
	private String top;
	private String fav;
	private int isTop;
	private int isFav;
	private int isAnswer;
	/**
	 * The answer fields are set independently of isAnswer; nothing here keeps them in step.
	 */
	private String answerImg;
	private String answerTime;
	private String answerName;
	private String answer;

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	/**
	 * status is a plain int with no range check.
	 */
	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getIsVoice() {
		return isVoice;
	}

	public void setIsVoice(int isVoice) {
		this.isVoice = isVoice;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getDisNum() {
		return disNum;
	}

	public void setDisNum(String disNum) {
		this.disNum = disNum;
	}

	public String getHeadImg() {
		return headImg;
	}

	public void setHeadImg(String headImg) {
		this.headImg = headImg;
	}

	public String getTop() {
		return top;
	}

	public void setTop(String top) {
		this.top = top;
	}

	public String getFav() {
		return fav;
	}

	public void setFav(String fav) {
		this.fav = fav;
	}

	public int getIsTop() {
		return isTop;
	}

	public void setIsTop(int isTop) {
		this.isTop = isTop;
	}

	public int getIsFav() {
		return isFav;
	}

	public void setIsFav(int isFav) {
		this.isFav = isFav;
	}

	public int getIsAnswer() {
		return isAnswer;
	}

	public void setIsAnswer(int isAnswer) {
		this.isAnswer = isAnswer;
	}

	public String getAnswerImg() {
		return answerImg;
	}

	public void setAnswerImg(String answerImg) {
		this.answerImg = answerImg;
	}

	public String getAnswerTime() {
		return answerTime;
	}

	public void setAnswerTime(String answerTime) {
		this.answerTime = answerTime;
	}

	public String getAnswerName() {
		return answerName;
	}

	public void setAnswerName(String answerName) {
		this.answerName = answerName;
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}
	// openItem reads the fields under these names.
	public String getDetail() {
		// getDetail has no field of its own, so setContent changes what it returns.
		return content;
	}

	/**
	 * getNoSend and getChatType both return isAnswer, so setIsAnswer changes both.
	 */
	public int getNoSend() {
		return isAnswer;
	}

	public int getChatType() {
		return isAnswer;
	}
}
