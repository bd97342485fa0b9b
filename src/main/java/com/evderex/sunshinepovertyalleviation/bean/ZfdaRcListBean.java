/*
 * Holds four string fields, cbh, pkcbh, jd and createDate, set through the constructor in that
 * order or through setters. Values are stored unchecked, and the class has no toString override.
 */
package com.evderex.sunshinepovertyalleviation.bean;

public class ZfdaRcListBean {
	private String cbh;
	private String pkcbh, jd, createDate;

	public ZfdaRcListBean() {
		super();
	}

	/**
	 * All four parameters are Strings, so a swapped argument still compiles.
	 */
	public ZfdaRcListBean(String cbh, String pkcbh, String jd, String createDate) {
		super();
		this.cbh = cbh;
		this.pkcbh = pkcbh;
		this.jd = jd;
		this.createDate = createDate;
	}

	public String getCbh() {
		return cbh;
	}

	public void setCbh(String cbh) {
		this.cbh = cbh;
	}

	public String getPkcbh() {
		return pkcbh;
	}

	public void setPkcbh(String pkcbh) {
		this.pkcbh = pkcbh;
	}

	public String getJd() {
		return jd;
	}

	public void setJd(String jd) {
		this.jd = jd;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

}
