/*
 * Holds nine strings, xmmc, xmbh, id and six more, with only getters, setters and toString.
 * Nothing is validated, so any field may be null or empty.
 */
package com.evderex.sunshinepovertyalleviation.bean;

public class ToTheHomeBean {
		private String id;
		private String xmmc;
		private String xmlb;
		private String xmdd;
		private String qdsj;
		private String xmjz;
		private String xmjdxsy;
		private String cznd;
		private String xmbh;
	public ToTheHomeBean(){
		
	}
	
	/**
	 * The parameter order is xmmc, xmbh, id and then the remaining six, unlike the field order,
	 * which starts with id. Swapping the first three strings compiles without error because all
	 * are String, so a mistake shows up only in the data.
	 */
	public ToTheHomeBean(String xmmc,String xmbh, String id, String xmlb, String xmdd,String qdsj,  String xmjz,String xmjdxsy,String cznd) {
		this.id = id;
		this.xmmc = xmmc;
		this.xmlb = xmlb;
		this.xmdd = xmdd;
		this.qdsj = qdsj;
		this.xmjz = xmjz;
		this.xmjdxsy = xmjdxsy;
		this.cznd = cznd;
		this.xmbh = xmbh;
	}

	public String getXmbh() {
		return xmbh;
	}

	public void setXmbh(String xmbh) {
		this.xmbh = xmbh;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getXmmc() {
		return xmmc;
	}

	public void setXmmc(String xmmc) {
		this.xmmc = xmmc;
	}

	public String getXmlb() {
		return xmlb;
	}

	public void setXmlb(String xmlb) {
		this.xmlb = xmlb;
	}

	public String getXmdd() {
		return xmdd;
	}

	public void setXmdd(String xmdd) {
		this.xmdd = xmdd;
	}

	public String getQdsj() {
		return qdsj;
	}

	public void setQdsj(String qdsj) {
		this.qdsj = qdsj;
	}

	public String getXmjz() {
		return xmjz;
	}

	public void setXmjz(String xmjz) {
		this.xmjz = xmjz;
	}

	public String getXmjdxsy() {
		return xmjdxsy;
	}

	public void setXmjdxsy(String xmjdxsy) {
		this.xmjdxsy = xmjdxsy;
	}

	public String getCznd() {
		return cznd;
	}

	public void setCznd(String cznd) {
		this.cznd = cznd;
	}

	/**
	 * Prints xmbh second, right after id, which matches neither the field order nor the
	 * constructor order.
	 */
	@Override
	public String toString() {
		return "ToTheHomeBean [id=" + id + ", xmbh=" + xmbh + ", xmmc=" + xmmc
				+ ", xmlb=" + xmlb + ", xmdd=" + xmdd + ", qdsj=" + qdsj
				+ ", xmjz=" + xmjz + ", xmjdxsy=" + xmjdxsy + ", cznd=" + cznd
				+ "]";
	}
	
	

}
