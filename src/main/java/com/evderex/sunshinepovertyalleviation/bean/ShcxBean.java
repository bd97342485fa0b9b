/*
 * Bundles a list of XmInfoVo and a list of Zjsyqk with a single tpjh string, and only stores and
 * returns them.
 */
package com.evderex.sunshinepovertyalleviation.bean;

import java.util.ArrayList;

public class ShcxBean {
		private ArrayList<XmInfoVo> mIncomelist;//产业脱贫
		private ArrayList<Zjsyqk> mbfzjlist;//帮扶资金使用情况
		private String tpjh;//总图片集合
	public ShcxBean(){
		
	}
		
	/**
	 * The lists are kept as the references passed in, so the caller and this object share them.
	 * Nulls are accepted and stored as they are.
	 */
	public ShcxBean(ArrayList<XmInfoVo> mIncomelist,
			ArrayList<Zjsyqk> mbfzjlist, String tpjh) {
		this.mIncomelist =mIncomelist;
		this.mbfzjlist =mbfzjlist;
		this.tpjh  =tpjh;
		
	}
	public ArrayList<XmInfoVo> getmIncomelist() {
		return mIncomelist;
	}
	public void setmIncomelist(ArrayList<XmInfoVo> mIncomelist) {
		this.mIncomelist = mIncomelist;
	}
	public ArrayList<Zjsyqk> getMbfzjlist() {
		return mbfzjlist;
	}
	public void setMbfzjlist(ArrayList<Zjsyqk> mbfzjlist) {
		this.mbfzjlist = mbfzjlist;
	}
	public String getTpjh() {
		return tpjh;
	}
	public void setTpjh(String tpjh) {
		this.tpjh = tpjh;
	}


	@Override
	public String toString() {
		return "ShcxBean [mIncomelist=" + mIncomelist + ", mbfzjlist="
				+ mbfzjlist + ", tpjh=" + tpjh + "]";
	}
		
	
}
