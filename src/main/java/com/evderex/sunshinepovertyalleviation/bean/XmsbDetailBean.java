/*
 * Groups eight string fields of one report with a list of ImageUri2 entries. The bean stores
 * whatever it is given: the constructor and setMurllist keep the caller's list reference, and
 * getMurllist hands back that same list. Adding or removing entries on either side therefore
 * changes what the bean holds.
 */
package com.evderex.sunshinepovertyalleviation.bean;

import java.util.ArrayList;

public class XmsbDetailBean {
	private String id;// 上报ID号
	private String dwcy;// 单位成员
	private String xcmc;// 巡查名称
	private String xmmc;// 项目名称
	private String fzr;// 负责人
	private String xmjj;// 项目简介
	private String dwcyxm;// 单位成员姓名
	private String remarks;// 备注
	private ArrayList<ImageUri2> murllist;
	
	public XmsbDetailBean() {
		super();
	}

	/**
	 * Arguments follow the field order, with the list as the ninth and last parameter.
	 */
	public XmsbDetailBean(String id, String dwcy, String xcmc, String xmmc,
			String fzr, String xmjj, String dwcyxm, String remarks,
			ArrayList<ImageUri2> murllist) {
		super();
		this.id = id;
		this.dwcy = dwcy;
		this.xcmc = xcmc;
		this.xmmc = xmmc;
		this.fzr = fzr;
		this.xmjj = xmjj;
		this.dwcyxm = dwcyxm;
		this.remarks = remarks;
		// No copy is made, and a null list is kept as null, so code that iterates getMurllist has
		// to handle null.
		this.murllist = murllist;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}


	public String getDwcy() {
		return dwcy;
	}

	public void setDwcy(String dwcy) {
		this.dwcy = dwcy;
	}

	public String getXcmc() {
		return xcmc;
	}

	public void setXcmc(String xcmc) {
		this.xcmc = xcmc;
	}

	public String getXmmc() {
		return xmmc;
	}

	public void setXmmc(String xmmc) {
		this.xmmc = xmmc;
	}

	public String getFzr() {
		return fzr;
	}

	public void setFzr(String fzr) {
		this.fzr = fzr;
	}

	public String getXmjj() {
		return xmjj;
	}

	public void setXmjj(String xmjj) {
		this.xmjj = xmjj;
	}

	public String getDwcyxm() {
		return dwcyxm;
	}

	public void setDwcyxm(String dwcyxm) {
		this.dwcyxm = dwcyxm;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public ArrayList<ImageUri2> getMurllist() {
		return murllist;
	}

	public void setMurllist(ArrayList<ImageUri2> murllist) {
		this.murllist = murllist;
	}

	/**
	 * The list is printed through ArrayList's own toString, which in turn prints each ImageUri2
	 * element through that element's toString.
	 */
	@Override
	public String toString() {
		return "XmsbDetailBean [id=" + id + ", dwcy=" + dwcy + ", xcmc="
				+ xcmc + ", xmmc=" + xmmc + ", fzr=" + fzr + ", xmjj=" + xmjj
				+ ", dwcyxm=" + dwcyxm + ", remarks=" + remarks
				+ ", murllist=" + murllist + "]";
	}

}
