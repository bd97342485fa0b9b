/*
 * Holds one record as five text fields plus a list of WTLXBean and a list of QZDWBean, with no
 * logic beyond get, set and toString. Fill it either through the full constructor or by starting
 * empty and calling the setters. The order of those calls does not matter, and any field not set
 * stays null.
 */
package com.evderex.sunshinepovertyalleviation.bean;

import java.util.ArrayList;

public class ReleaseHelpBean {
	private String id;
	private String pkhbh;
	private String xm;
	private String dz;
	private String jtrks;
	private ArrayList<WTLXBean> mWtlxlist;
	private ArrayList<QZDWBean> mQzdwlist;
	
	public ReleaseHelpBean(){
		
	}
	
	/**
	 * Parameters follow field declaration order. The two lists are stored as the very references
	 * passed in, so later changes the caller makes to them show up here.
	 */
	public ReleaseHelpBean(String id,String pkhbh,String xm,String dz,String jtrks,ArrayList<WTLXBean> mWtlxlist,ArrayList<QZDWBean> mQzdwlist){
		this.id = id;
		this.pkhbh = pkhbh;
		this.xm = xm;
		this.dz = dz;
		this.jtrks = jtrks;
		this.mWtlxlist = mWtlxlist;
		this.mQzdwlist = mQzdwlist;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPkhbh() {
		return pkhbh;
	}

	public void setPkhbh(String pkhbh) {
		this.pkhbh = pkhbh;
	}

	public String getXm() {
		return xm;
	}

	public void setXm(String xm) {
		this.xm = xm;
	}

	public String getDz() {
		return dz;
	}

	public void setDz(String dz) {
		this.dz = dz;
	}

	public String getJtrks() {
		return jtrks;
	}

	public void setJtrks(String jtrks) {
		this.jtrks = jtrks;
	}

	public ArrayList<WTLXBean> getmWtlxlist() {
		return mWtlxlist;
	}

	public void setmWtlxlist(ArrayList<WTLXBean> mWtlxlist) {
		this.mWtlxlist = mWtlxlist;
	}

	
	public ArrayList<QZDWBean> getmQzdwlist() {
		return mQzdwlist;
	}

	public void setmQzdwlist(ArrayList<QZDWBean> mQzdwlist) {
		this.mQzdwlist = mQzdwlist;
	}

	@Override
	public String toString() {
		return "ReleaseHelpBean [id=" + id + ", pkhbh=" + pkhbh + ", xm=" + xm
				+ ", dz=" + dz + ", jtrks=" + jtrks + ", mWtlxlist="
				+ mWtlxlist + ", mQzdwlist=" + mQzdwlist + "]";
	}
	
	
}
