/*
 * Holds six string fields with getters and setters, an empty constructor and a constructor taking
 * all six in declaration order. Nothing is validated, so null values are kept and show as "null"
 * in toString.
 */
package com.evderex.sunshinepovertyalleviation.bean;

/**
 *@description 项目帮扶人
 */
public class XmbfzInfoVo{
	private String xm;
	private String dw;
	private String zw;
	private String lxfs;
	private String znzw;
	private String bz;
	public String getXm() {
		return xm;
	}
	public void setXm(String xm) {
		this.xm = xm;
	}
	public String getDw() {
		return dw;
	}
	public void setDw(String dw) {
		this.dw = dw;
	}
	public String getZw() {
		return zw;
	}
	public void setZw(String zw) {
		this.zw = zw;
	}
	public String getLxfs() {
		return lxfs;
	}
	public void setLxfs(String lxfs) {
		this.lxfs = lxfs;
	}
	public String getZnzw() {
		return znzw;
	}
	public void setZnzw(String znzw) {
		this.znzw = znzw;
	}
	public String getBz() {
		return bz;
	}
	public void setBz(String bz) {
		this.bz = bz;
	}
	public XmbfzInfoVo() {
		super();
	}
	/**
	 * Arguments map one to one in field order xm, dw, zw, lxfs, znzw, bz; since all are Strings, a
	 * swap compiles without warning.
	 */
	public XmbfzInfoVo(String xm, String dw, String zw, String lxfs,
			String znzw, String bz) {
		super();
		this.xm = xm;
		this.dw = dw;
		this.zw = zw;
		this.lxfs = lxfs;
		this.znzw = znzw;
		this.bz = bz;
	}
	@Override
	public String toString() {
		return "XmbfzInfoVo [xm=" + xm + ", dw=" + dw + ", zw=" + zw
				+ ", lxfs=" + lxfs + ", znzw=" + znzw + ", bz=" + bz + "]";
	}
	
	
}
