/*
 * Pairs two Strings, rq and remake, with accessors and a toString.
 */
package com.evderex.sunshinepovertyalleviation.bean;

public class yjBean {
	private String rq;
	private String remake;
	public yjBean() {
	}
	public yjBean(String rq, String remake) {
		super();
		this.rq = rq;
		this.remake = remake;
	}
	public String getRq() {
		return rq;
	}
	public void setRq(String rq) {
		this.rq = rq;
	}
	public String getRemake() {
		return remake;
	}
	public void setRemake(String remake) {
		this.remake = remake;
	}
	@Override
	public String toString() {
		// A null field prints as the text null, for example "yjBean [rq=null, remake=x]".
		return "yjBean [rq=" + rq + ", remake=" + remake + "]";
	}
}
