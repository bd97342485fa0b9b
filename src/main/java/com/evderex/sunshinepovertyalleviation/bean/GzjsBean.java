/*
 * Holds four mutable strings for one zfr record: id, zfr, zfTime and dh. They are set through the
 * constructor or the setters, with no validation.
 */
package com.evderex.sunshinepovertyalleviation.bean;

public class GzjsBean {
	private String id;// 走访ID
	private String zfr;// 走访人
	private String zfTime;// 走访时间
	private String dh;//电话


	public GzjsBean() {
		super();
	}
	/**
	 * The parameter order is id, dh, zfr, zfTime, which differs from the field order, where dh
	 * comes last. A call written in field order would put the dh value into zfr.
	 */
	public GzjsBean(String id,String dh, String zfr, String zfTime) {
		super();
		this.id = id;
		this.zfr = zfr;
		this.zfTime = zfTime;
		this.dh=dh;
	}


	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getZfr() {
		return zfr;
	}

	public void setZfr(String zfr) {
		this.zfr = zfr;
	}

	public String getZfTime() {
		return zfTime;
	}

	public void setZfTime(String zfTime) {
		this.zfTime = zfTime;
	}
	public String getDh() {
		return dh;
	}
	public void setDh(String dh) {
		this.dh = dh;
	}
	@Override
	public String toString() {
		// dh is left out, so a logged instance never shows it.
		return "GzjsBean [id=" + id + ", zfr=" + zfr + ", zfTime=" + zfTime
				+ "]";
	}

	
}
