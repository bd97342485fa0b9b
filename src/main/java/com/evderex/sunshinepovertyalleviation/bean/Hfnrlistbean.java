/*
 * Holds three mutable strings, id, hfnr and hfrxm, with no validation. The constructor takes them
 * in that order, and toString prints all three.
 */
package com.evderex.sunshinepovertyalleviation.bean;

public class Hfnrlistbean {
	private String id;
	private String hfnr;
	private String hfrxm;

	public Hfnrlistbean() {
		super();
	}

	public Hfnrlistbean(String id, String hfnr, String hfrxm) {
		super();
		this.id = id;
		this.hfnr = hfnr;
		this.hfrxm = hfrxm;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getHfnr() {
		return hfnr;
	}

	public void setHfnr(String hfnr) {
		this.hfnr = hfnr;
	}

	public String getHfrxm() {
		return hfrxm;
	}

	public void setHfrxm(String hfrxm) {
		this.hfrxm = hfrxm;
	}

	@Override
	public String toString() {
		return "Hfnrlistbean [id=" + id + ", hfnr=" + hfnr + ", hfrxm=" + hfrxm
				+ "]";
	}

}
