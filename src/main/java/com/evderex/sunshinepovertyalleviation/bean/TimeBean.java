/*
 * Holds four strings, time, pkhbh, id and bfrxm, with plain accessors.
 */
package com.evderex.sunshinepovertyalleviation.bean;

public class TimeBean {
	private String time;
	private String id;
	private String bfrxm;
	private String pkhbh;

	public TimeBean() {

	}

	/**
	 * pkhbh is the second parameter even though it is the last field assigned, so argument order
	 * must follow this signature.
	 */
	public TimeBean(String time, String pkhbh, String id, String bfrxm) {
		this.time = time;
		this.id = id;
		this.bfrxm = bfrxm;
		this.pkhbh = pkhbh;
	}

	public String getPkhbh() {
		return pkhbh;
	}

	public void setPkhbh(String pkhbh) {
		this.pkhbh = pkhbh;
	}

	public String getBfrxm() {
		return bfrxm;
	}

	public void setBfrxm(String bfrxm) {
		this.bfrxm = bfrxm;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Prints only time and id; bfrxm and pkhbh do not appear in the output.
	 */
	@Override
	public String toString() {
		return "TimeBean [time=" + time + ", id=" + id + "]";
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

}
