/*
 * Stores three strings, id, xmmc and sszt, and prints them; the same three names also appear as
 * fields of TcsyddzsxmDetailInfoVo.
 */
package com.evderex.sunshinepovertyalleviation.bean;

public class TcsyddzsxmListInfoVo {
	private String id;
	private String xmmc;
	private String  sszt;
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
	public String getSszt() {
		return sszt;
	}
	public void setSszt(String sszt) {
		this.sszt = sszt;
	}
	/**
	 * Leaves all three fields null until the setters run.
	 */
	public TcsyddzsxmListInfoVo() {
		super();
	}
	public TcsyddzsxmListInfoVo(String id, String xmmc, String sszt) {
		super();
		this.id = id;
		this.xmmc = xmmc;
		this.sszt = sszt;
	}
	@Override
	public String toString() {
		return "TcsyddzsxmListInfoVo [id=" + id + ", xmmc=" + xmmc + ", sszt="
				+ sszt + "]";
	}
	
	

}
