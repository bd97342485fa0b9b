/*
 * Holds one record of seventeen mutable strings that follow the upper-case keys listed in the
 * block comment above the class. Most items come as a pair: an Nr field for the content and a Pj
 * field for the evaluation. A few keys have only a Pj side. No field is validated or derived, so
 * the class just carries values between whatever fills it and whatever reads it, and the
 * no-argument constructor leaves every field null.
 */
package com.evderex.sunshinepovertyalleviation.bean;

/*
ID (String) 工作总结ID
DWCY (String) 单位成员
DWCYXM (String) 单位成员姓名 
DNDJTJJ_NR (String) 当年度集体经济 内容
DNDJTJJ_PJ (String) 当年度集体经济 评价
DXBY_NR (String) 定向募员  内容
DXBY_PJ (String) 定向募员  评价
DSR_NR (String)  到商圩务工内容
DSR_PJ (String) 到商圩务工评价
BRCY_PJ (String) 本人参与工作评价
PKHPXPJ (String) 贫困户培训评价
GLRY_NR (String) 管理人员 内容
GLRY_PJ (String) 管理人员 评价
SYQK_NR (String) 收益情况 内容
SYQK_PJ (String) 收益情况 评价
XJJY (String) 下季建议
GZJY (String) 改正建议
 */
public class GzzjDetailBean {
	/**
	 * Field names are the listed keys in lower camel case with the underscore removed. For
	 * example, DNDJTJJ_NR becomes dndjtjjNr, and PKHPXPJ becomes pkhpxPj.
	 */
	private String id;
	private String dwcy;
	private String dwcyxm;
	/**
	 * The dndjtjj, dxby, dsr, glry and syqk groups each have an Nr and a Pj field. These two
	 * fields are independent, and setting one does not touch the other.
	 */
	private String dndjtjjNr;
	private String dndjtjjPj;
	private String dxbyNr;
	private String dxbyPj;
	private String dsrNr;
	private String dsrPj;
	/**
	 * brcyPj and pkhpxPj have no matching Nr field, following the key list, where BRCY_PJ and
	 * PKHPXPJ appear alone.
	 */
	private String brcyPj;
	private String pkhpxPj;
	private String glryNr;
	private String glryPj;
	private String syqkNr;
	private String syqkPj;
	/**
	 * xjjy and gzjy are single values with no Nr or Pj split.
	 */
	private String xjjy;
	private String gzjy;
	public GzzjDetailBean() {
		super();
	}
	/**
	 * Takes all seventeen strings in field order. Because every parameter has the same type, a
	 * swapped pair such as dxbyNr and dxbyPj compiles silently, so callers must follow this order
	 * exactly.
	 */
	public GzzjDetailBean(String id, String dwcy, String dwcyxm,
			String dndjtjjNr, String dndjtjjPj, String dxbyNr, String dxbyPj,
			String dsrNr, String dsrPj, String brcyPj, String pkhpxPj,
			String glryNr, String glryPj, String syqkNr, String syqkPj,
			String xjjy, String gzjy) {
		super();
		this.id = id;
		this.dwcy = dwcy;
		this.dwcyxm = dwcyxm;
		this.dndjtjjNr = dndjtjjNr;
		this.dndjtjjPj = dndjtjjPj;
		this.dxbyNr = dxbyNr;
		this.dxbyPj = dxbyPj;
		this.dsrNr = dsrNr;
		this.dsrPj = dsrPj;
		this.brcyPj = brcyPj;
		this.pkhpxPj = pkhpxPj;
		this.glryNr = glryNr;
		this.glryPj = glryPj;
		this.syqkNr = syqkNr;
		this.syqkPj = syqkPj;
		this.xjjy = xjjy;
		this.gzjy = gzjy;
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
	public String getDwcyxm() {
		return dwcyxm;
	}
	public void setDwcyxm(String dwcyxm) {
		this.dwcyxm = dwcyxm;
	}
	public String getDndjtjjNr() {
		return dndjtjjNr;
	}
	public void setDndjtjjNr(String dndjtjjNr) {
		this.dndjtjjNr = dndjtjjNr;
	}
	public String getDndjtjjPj() {
		return dndjtjjPj;
	}
	public void setDndjtjjPj(String dndjtjjPj) {
		this.dndjtjjPj = dndjtjjPj;
	}
	public String getDxbyNr() {
		return dxbyNr;
	}
	public void setDxbyNr(String dxbyNr) {
		this.dxbyNr = dxbyNr;
	}
	public String getDxbyPj() {
		return dxbyPj;
	}
	public void setDxbyPj(String dxbyPj) {
		this.dxbyPj = dxbyPj;
	}
	public String getDsrNr() {
		return dsrNr;
	}
	public void setDsrNr(String dsrNr) {
		this.dsrNr = dsrNr;
	}
	public String getDsrPj() {
		return dsrPj;
	}
	public void setDsrPj(String dsrPj) {
		this.dsrPj = dsrPj;
	}
	public String getBrcyPj() {
		return brcyPj;
	}
	public void setBrcyPj(String brcyPj) {
		this.brcyPj = brcyPj;
	}
	public String getPkhpxPj() {
		return pkhpxPj;
	}
	public void setPkhpxPj(String pkhpxPj) {
		this.pkhpxPj = pkhpxPj;
	}
	public String getGlryNr() {
		return glryNr;
	}
	public void setGlryNr(String glryNr) {
		this.glryNr = glryNr;
	}
	public String getGlryPj() {
		return glryPj;
	}
	public void setGlryPj(String glryPj) {
		this.glryPj = glryPj;
	}
	public String getSyqkNr() {
		return syqkNr;
	}
	public void setSyqkNr(String syqkNr) {
		this.syqkNr = syqkNr;
	}
	public String getSyqkPj() {
		return syqkPj;
	}
	public void setSyqkPj(String syqkPj) {
		this.syqkPj = syqkPj;
	}
	public String getXjjy() {
		return xjjy;
	}
	public void setXjjy(String xjjy) {
		this.xjjy = xjjy;
	}
	public String getGzjy() {
		return gzjy;
	}
	public void setGzjy(String gzjy) {
		this.gzjy = gzjy;
	}
	@Override
	public String toString() {
		// Prints all seventeen fields in declaration order, which lets an instance be checked
		// against the key list when logged.
		return "GzzjDetailBean [id=" + id + ", dwcy=" + dwcy + ", dwcyxm="
				+ dwcyxm + ", dndjtjjNr=" + dndjtjjNr + ", dndjtjjPj="
				+ dndjtjjPj + ", dxbyNr=" + dxbyNr + ", dxbyPj=" + dxbyPj
				+ ", dsrNr=" + dsrNr + ", dsrPj=" + dsrPj + ", brcyPj="
				+ brcyPj + ", pkhpxPj=" + pkhpxPj + ", glryNr=" + glryNr
				+ ", glryPj=" + glryPj + ", syqkNr=" + syqkNr + ", syqkPj="
				+ syqkPj + ", xjjy=" + xjjy + ", gzjy=" + gzjy + "]";
	}
	
}
