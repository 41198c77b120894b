package com.ixrator.cloudmentor.model;

/**
 * 社区动态
 */
public class Article {
	private String title;
	private int count;
	private int rank;
	private String publisher;
	private String isbn;
	private String language;
	private String cover;
	private String summary;
	private String author;
	private String category;
	private String tags;
	private int height;
	private int level;
	private int width;
	private String url;
	private String date;
	private String source;
	private String note;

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

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public String getPublisher() {
		return publisher;
	}

	public void setPublisher(String publisher) {
		this.publisher = publisher;
	}

	public String getIsbn() {
		return isbn;
	}

	public void setIsbn(String isbn) {
		this.isbn = isbn;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getTags() {
		return tags;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}
	// openItem reads the fields under these names.
	public int getStatus() {
		return count;
	}

	public String getCreateTime() {
		return isbn;
	}

	public String getName() {
		return publisher;
	}

	public String getHeadImg() {
		return author;
	}

	public String getContent() {
		return language;
	}

	public String getPid() {
		return title;
	}

	public int getIsVoice() {
		return rank;
	}

	public String getDetail() {
		return language;
	}

	public int getNoSend() {
		return width;
	}

	public int getChatType() {
		return width;
	}
}
