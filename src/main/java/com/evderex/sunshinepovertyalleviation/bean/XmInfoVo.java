/*
 * Carries one record of fifteen fields, all as plain strings. It can be built empty and filled
 * through setters, or built in one call through the full constructor. Getters and setters read and
 * replace each field directly with no checks, so nulls and empty strings pass through unchanged.
 * The class supports Java serialization, and toString lists every field for logging.
 */
package com.evderex.sunshinepovertyalleviation.bean;

import java.io.Serializable;

public class XmInfoVo implements Serializable{
	/**
	 * Fixed serialization version: keep it unchanged while the field set stays compatible, since a
	 * different value makes earlier serialized instances fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	private String id;// ID号
	private String pkcbh;// 扶贫户号
	private String xmmc;// 项目名称
	private String xmdd;// 项目地点
	private String xmsszt;// 项目实施主体
	private String xmzynr;// 项目资源内容
	private String xmkssj;//项目开始时间
	private String xmjssj;//项目结束时间
	private String xmjz;// 项目进展
	private String mqsy;// 目前收益
	private String yqnsy;// 预期年收益
	private String syfp;// 收益分配
	private String jxpg;// 绩效评估
	private String lspj;// 老师评价
	private String bz;// 备注

	public XmInfoVo() {
		super();
	}

	/**
	 * All fifteen parameters are Strings, so the compiler cannot catch a swapped argument; lspj
	 * comes second, right after id, rather than in its field position just before bz.
	 */
	public XmInfoVo(String id, String lspj, String pkcbh, String xmmc, String xmdd, String xmsszt, String xmzynr, String xmkssj,String xmjssj, String xmjz, String mqsy, String yqnsy, String syfp, String jxpg, String bz) {
		super();
		this.id = id;
		this.pkcbh = pkcbh;
		this.xmmc = xmmc;
		this.xmdd = xmdd;
		this.xmsszt = xmsszt;
		this.xmzynr = xmzynr;
		this.xmkssj=xmkssj;
		this.xmjssj=xmjssj;
		this.xmjz = xmjz;
		this.mqsy = mqsy;
		this.yqnsy = yqnsy;
		this.syfp = syfp;
		this.jxpg = jxpg;
		this.lspj=lspj;
		this.bz = bz;
	}
	
	public String getLspj() {
		return lspj;
	}

	public void setLspj(String lspj) {
		this.lspj = lspj;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPkcbh() {
		return pkcbh;
	}

	public void setPkcbh(String pkcbh) {
		this.pkcbh = pkcbh;
	}

	public String getXmmc() {
		return xmmc;
	}

	public void setXmmc(String xmmc) {
		this.xmmc = xmmc;
	}

	public String getXmdd() {
		return xmdd;
	}

	public void setXmdd(String xmdd) {
		this.xmdd = xmdd;
	}

	public String getXmsszt() {
		return xmsszt;
	}

	public void setXmsszt(String xmsszt) {
		this.xmsszt = xmsszt;
	}

	public String getXmzynr() {
		return xmzynr;
	}

	public void setXmzynr(String xmzynr) {
		this.xmzynr = xmzynr;
	}

	public String getXmjz() {
		return xmjz;
	}

	public void setXmjz(String xmjz) {
		this.xmjz = xmjz;
	}
	
	public String getMqsy() {
		return mqsy;
	}

	public void setMqsy(String mqsy) {
		this.mqsy = mqsy;
	}

	public String getYqnsy() {
		return yqnsy;
	}

	public void setYqnsy(String yqnsy) {
		this.yqnsy = yqnsy;
	}

	public String getSyfp() {
		return syfp;
	}

	public void setSyfp(String syfp) {
		this.syfp = syfp;
	}

	public String getJxpg() {
		return jxpg;
	}

	public void setJxpg(String jxpg) {
		this.jxpg = jxpg;
	}

	public String getBz() {
		return bz;
	}

	public void setBz(String bz) {
		this.bz = bz;
	}

	public String getXmkssj() {
		return xmkssj;
	}

	public void setXmkssj(String xmkssj) {
		this.xmkssj = xmkssj;
	}

	public String getXmjssj() {
		return xmjssj;
	}

	public void setXmjssj(String xmjssj) {
		this.xmjssj = xmjssj;
	}

	/**
	 * Prints lspj last, after bz, so its place in the output differs from both the field order and
	 * the constructor order; null fields appear as the text null.
	 */
	@Override
	public String toString() {
		return "XmInfoVo [id=" + id + ", pkcbh=" + pkcbh + ", xmmc=" + xmmc
				+ ", xmdd=" + xmdd + ", xmsszt=" + xmsszt + ", xmzynr="
				+ xmzynr + ", xmkssj=" + xmkssj + ", xmjssj=" + xmjssj
				+ ", xmjz=" + xmjz + ", mqsy=" + mqsy + ", yqnsy=" + yqnsy
				+ ", syfp=" + syfp + ", jxpg=" + jxpg + ", bz=" + bz
				+ ", lspj=" + lspj + "]";
	}
}
