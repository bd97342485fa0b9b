/*
 * Groups the strings of one record with a list of ImageUri2 entries. Every value passes through
 * unchanged getters and setters. The no-argument constructor leaves every field null, including
 * the list.
 */
package com.evderex.sunshinepovertyalleviation.bean;

import java.util.ArrayList;

public class GzjsDetailBean {
	private String id;       //工作走访ID
	private String dwcy;     //入户走访的村干部，扶贫专干         其他人   
	private String zfr;      //走访人
	private String zfTime;   //走访时间
	private String zfdd;	 //走访地点
	private String zfsx;     //走访事项
	private String xcmc;
	/**
	 * The constructor and the setter store the list reference as given, with no copy. Any later
	 * change the caller makes to that list shows through the getter here, and the getter hands the
	 * same list back out.
	 */
	private ArrayList<ImageUri2> murllist;   //图片列表
	public GzjsDetailBean() {
		super();
	}
	/**
	 * Arguments map one-to-one onto the fields in declared order, from id through xcmc, with
	 * murllist last.
	 */
	public GzjsDetailBean(String id, String dwcy, String zfr, String zfTime,
			String zfdd, String zfsx, String xcmc,
			ArrayList<ImageUri2> murllist) {
		super();
		this.id = id;
		this.dwcy = dwcy;
		this.zfr = zfr;
		this.zfTime = zfTime;
		this.zfdd = zfdd;
		this.zfsx = zfsx;
		this.xcmc = xcmc;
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
	public String getZfdd() {
		return zfdd;
	}
	public void setZfdd(String zfdd) {
		this.zfdd = zfdd;
	}
	public String getZfsx() {
		return zfsx;
	}
	public void setZfsx(String zfsx) {
		this.zfsx = zfsx;
	}
	public String getXcmc() {
		return xcmc;
	}
	public void setXcmc(String xcmc) {
		this.xcmc = xcmc;
	}
	public ArrayList<ImageUri2> getMurllist() {
		return murllist;
	}
	public void setMurllist(ArrayList<ImageUri2> murllist) {
		this.murllist = murllist;
	}
	@Override
	public String toString() {
		// The murllist part of this text comes from ArrayList.toString, which in turn calls
		// toString on each ImageUri2 element.
		return "GzjsDetailBean [id=" + id + ", dwcy=" + dwcy + ", zfr=" + zfr
				+ ", zfTime=" + zfTime + ", zfdd=" + zfdd + ", zfsx=" + zfsx
				+ ", xcmc=" + xcmc + ", murllist=" + murllist + "]";
	}
	
	
}
