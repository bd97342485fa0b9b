/*
 * Groups three level strings, a time string and three lists of mManBean into one holder, with no
 * checks or conversion. The empty constructor leaves every field null, so readers must handle null
 * until the setters or the full constructor have run.
 */
package com.evderex.sunshinepovertyalleviation.bean;

import java.util.ArrayList;

public class RwzxBean {
		private String level1;//双联行动情况
		private String level2;//后盾情况
		private String level3;//单位走访
		private String time;//日期
		private ArrayList<mManBean> mruhulist;//@后盾名单
		private ArrayList<mManBean> mrucunlist;//@村名单
		private ArrayList<mManBean> mxmist;//@项目负责人
	public RwzxBean(){
		
	}
	
	
	/**
	 * Arguments map one to one onto the fields in declaration order. The lists are kept by
	 * reference, not copied, so one list passed twice would back two fields at once.
	 */
	public RwzxBean(String level1, String level2, String level3, String time,
			ArrayList<mManBean> mruhulist, ArrayList<mManBean> mrucunlist,
			ArrayList<mManBean> mxmist) {
				this.level1 =level1;
				this.level2 =level2;
				this.level3 =level3;
				this.time =time;
				this.mruhulist =mruhulist;
				this.mrucunlist =mrucunlist;
				this.mxmist =mxmist;
	}


	public String getLevel1() {
		return level1;
	}
	public void setLevel1(String level1) {
		this.level1 = level1;
	}
	public String getLevel2() {
		return level2;
	}
	public void setLevel2(String level2) {
		this.level2 = level2;
	}
	public String getLevel3() {
		return level3;
	}
	public void setLevel3(String level3) {
		this.level3 = level3;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public ArrayList<mManBean> getMruhulist() {
		return mruhulist;
	}
	public void setMruhulist(ArrayList<mManBean> mruhulist) {
		this.mruhulist = mruhulist;
	}
	public ArrayList<mManBean> getMrucunlist() {
		return mrucunlist;
	}
	public void setMrucunlist(ArrayList<mManBean> mrucunlist) {
		this.mrucunlist = mrucunlist;
	}
	public ArrayList<mManBean> getMxmist() {
		return mxmist;
	}
	public void setMxmist(ArrayList<mManBean> mxmist) {
		this.mxmist = mxmist;
	}


	/**
	 * Null fields print as the word null, and each list prints through its elements' own toString.
	 */
	@Override
	public String toString() {
		return "RwzxBean [level1=" + level1 + ", level2=" + level2 + ", level3="
				+ level3 + ", time=" + time + ", mruhulist=" + mruhulist
				+ ", mrucunlist=" + mrucunlist + ", mxmist=" + mxmist + "]";
	}

	
	
}
