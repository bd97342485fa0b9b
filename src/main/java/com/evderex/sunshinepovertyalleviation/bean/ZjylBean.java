/*
 * Holds one row of thirteen String values, with a no-argument constructor, a constructor that
 * takes every value at once, paired getters and setters, and a toString that prints each field by
 * name. No value is parsed, checked or derived from another; for example, hj is stored exactly as
 * given and is never computed from the other fields.
 */
package com.evderex.sunshinepovertyalleviation.bean;

public class ZjylBean {
	private String zjmc;
	private String hj;
	
	private String shengjje;
	private String shijje;
	private String xqyptje;
	private String xqsjptje;
	private String qt;
	private String snjyjz;
	private String dnsr;
	private String zgbmsbqrje;
	private String czdzfje;
	private String czsjzfje;
	private String jys;
	/**
	 * Leaves every field null, so toString prints the text null for any value a caller never sets.
	 */
	public ZjylBean() {
	}
	/**
	 * All thirteen parameters are Strings taken by position in field order, starting zjmc, hj,
	 * shengjje. Swapping two arguments therefore compiles and quietly stores a value in the wrong
	 * field.
	 */
	public ZjylBean(String zjmc, String hj, String shengjje, String shijje,
			String xqyptje, String xqsjptje, String qt, String snjyjz,
			String dnsr, String zgbmsbqrje, String czdzfje, String czsjzfje,
			String jys) {
		super();
		this.zjmc = zjmc;
		this.hj = hj;
		this.shengjje = shengjje;
		this.shijje = shijje;
		this.xqyptje = xqyptje;
		this.xqsjptje = xqsjptje;
		this.qt = qt;
		this.snjyjz = snjyjz;
		this.dnsr = dnsr;
		this.zgbmsbqrje = zgbmsbqrje;
		this.czdzfje = czdzfje;
		this.czsjzfje = czsjzfje;
		this.jys = jys;
	}
	@Override
	public String toString() {
		// String concatenation turns a null field into the text null, so a bean with only zjmc set
		// to A starts "ZjylBean [zjmc=A, hj=null".
		return "ZjylBean [zjmc=" + zjmc + ", hj=" + hj + ", shengjje="
				+ shengjje + ", shijje=" + shijje + ", xqyptje=" + xqyptje
				+ ", xqsjptje=" + xqsjptje + ", qt=" + qt + ", snjyjz="
				+ snjyjz + ", dnsr=" + dnsr + ", zgbmsbqrje=" + zgbmsbqrje
				+ ", czdzfje=" + czdzfje + ", czsjzfje=" + czsjzfje + ", jys="
				+ jys + "]";
	}
	public String getZjmc() {
		return zjmc;
	}
	public void setZjmc(String zjmc) {
		this.zjmc = zjmc;
	}
	public String getHj() {
		return hj;
	}
	public void setHj(String hj) {
		this.hj = hj;
	}
	public String getShengjje() {
		return shengjje;
	}
	public void setShengjje(String shengjje) {
		this.shengjje = shengjje;
	}
	public String getShijje() {
		return shijje;
	}
	public void setShijje(String shijje) {
		this.shijje = shijje;
	}
	public String getXqyptje() {
		return xqyptje;
	}
	public void setXqyptje(String xqyptje) {
		this.xqyptje = xqyptje;
	}
	public String getXqsjptje() {
		return xqsjptje;
	}
	public void setXqsjptje(String xqsjptje) {
		this.xqsjptje = xqsjptje;
	}
	public String getQt() {
		return qt;
	}
	public void setQt(String qt) {
		this.qt = qt;
	}
	public String getSnjyjz() {
		return snjyjz;
	}
	public void setSnjyjz(String snjyjz) {
		this.snjyjz = snjyjz;
	}
	public String getDnsr() {
		return dnsr;
	}
	public void setDnsr(String dnsr) {
		this.dnsr = dnsr;
	}
	public String getZgbmsbqrje() {
		return zgbmsbqrje;
	}
	public void setZgbmsbqrje(String zgbmsbqrje) {
		this.zgbmsbqrje = zgbmsbqrje;
	}
	public String getCzdzfje() {
		return czdzfje;
	}
	public void setCzdzfje(String czdzfje) {
		this.czdzfje = czdzfje;
	}
	public String getCzsjzfje() {
		return czsjzfje;
	}
	public void setCzsjzfje(String czsjzfje) {
		this.czsjzfje = czsjzfje;
	}
	public String getJys() {
		return jys;
	}
	public void setJys(String jys) {
		this.jys = jys;
	}
	
}
