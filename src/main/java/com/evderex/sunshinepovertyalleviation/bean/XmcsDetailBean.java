/*
 * Holds nine string fields describing one item, built either empty and filled through setters or
 * in one call through the full constructor. Accessors store and return values unchanged, with no
 * parsing or checks, and toString joins every field in declaration order for logging.
 */
package com.evderex.sunshinepovertyalleviation.bean;

public class XmcsDetailBean {
	private String xq;
	private String xmlx;
	private String xmmc;
	private String xmzynr;
	private String xmssyq;
	private String xmtzzt;
	private String xmxsdw;
	private String xmlxr;
	private String lxfs;
	public XmcsDetailBean() {
		super();
	}
	/**
	 * Parameters follow the field order xq, xmlx, xmmc, xmzynr, xmssyq, xmtzzt, xmxsdw, xmlxr,
	 * lxfs; all are Strings, so passing two in the wrong order is not caught at compile time.
	 */
	public XmcsDetailBean(String xq, String xmlx, String xmmc, String xmzynr,
			String xmssyq, String xmtzzt, String xmxsdw, String xmlxr,
			String lxfs) {
		super();
		this.xq = xq;
		this.xmlx = xmlx;
		this.xmmc = xmmc;
		this.xmzynr = xmzynr;
		this.xmssyq = xmssyq;
		this.xmtzzt = xmtzzt;
		this.xmxsdw = xmxsdw;
		this.xmlxr = xmlxr;
		this.lxfs = lxfs;
	}
	public String getXq() {
		return xq;
	}
	public void setXq(String xq) {
		this.xq = xq;
	}
	public String getXmlx() {
		return xmlx;
	}
	public void setXmlx(String xmlx) {
		this.xmlx = xmlx;
	}
	public String getXmmc() {
		return xmmc;
	}
	public void setXmmc(String xmmc) {
		this.xmmc = xmmc;
	}
	public String getXmzynr() {
		return xmzynr;
	}
	public void setXmzynr(String xmzynr) {
		this.xmzynr = xmzynr;
	}
	public String getXmssyq() {
		return xmssyq;
	}
	public void setXmssyq(String xmssyq) {
		this.xmssyq = xmssyq;
	}
	public String getXmtzzt() {
		return xmtzzt;
	}
	public void setXmtzzt(String xmtzzt) {
		this.xmtzzt = xmtzzt;
	}
	public String getXmxsdw() {
		return xmxsdw;
	}
	public void setXmxsdw(String xmxsdw) {
		this.xmxsdw = xmxsdw;
	}
	public String getXmlxr() {
		return xmlxr;
	}
	public void setXmlxr(String xmlxr) {
		this.xmlxr = xmlxr;
	}
	public String getLxfs() {
		return lxfs;
	}
	public void setLxfs(String lxfs) {
		this.lxfs = lxfs;
	}
	/**
	 * String concatenation renders a null field as the text null rather than throwing, so a bean
	 * built with the empty constructor still prints.
	 */
	@Override
	public String toString() {
		return "XmcsDetailBean [xq=" + xq + ", xmlx=" + xmlx + ", xmmc="
				+ xmmc + ", xmzynr=" + xmzynr + ", xmssyq=" + xmssyq
				+ ", xmtzzt=" + xmtzzt + ", xmxsdw=" + xmxsdw + ", xmlxr="
				+ xmlxr + ", lxfs=" + lxfs + "]";
	}
}
