/*
 * Holds one job entry as seven string fields, each with a getter and setter and no parsing or
 * checks.
 */
package com.ixrator.cloudmentor.model;

/**
 * 推荐职位
 */
public class RecommendedJob {
	private String jobName;
	private String jobNature;
	private String company;
	/**
	 * address is a single string and is not split into parts.
	 */
	private String address;
	/**
	 * contact is free text; no phone or address format is enforced.
	 */
	private String contact;
	/**
	 * jobId is a string, so ids must be compared with equals.
	 */
	private String jobId;
	private String think;

	public String getJobName() {
		return jobName;
	}

	public void setJobName(String jobName) {
		this.jobName = jobName;
	}

	public String getJobNature() {
		return jobNature;
	}

	public void setJobNature(String jobNature) {
		this.jobNature = jobNature;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public String getJobId() {
		return jobId;
	}

	public void setJobId(String jobId) {
		this.jobId = jobId;
	}

	public String getThink() {
		return think;
	}

	public void setThink(String think) {
		this.think = think;
	}
}
