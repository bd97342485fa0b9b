/*
 * Pairs an nd string with a list of ZfdaRcListBean rows. The list is kept by reference, so changes
 * made through getMlist show in this bean; no toString override is defined.
 */
package com.evderex.sunshinepovertyalleviation.bean;

import java.util.ArrayList;

public class ZfdaBeanRc {
	private String nd;
	private ArrayList<ZfdaRcListBean> mlist;

	public ZfdaBeanRc() {
		super();
	}

	public ZfdaBeanRc(String nd, ArrayList<ZfdaRcListBean> mlist) {
		super();
		this.nd = nd;
		this.mlist = mlist;
	}

	public String getNd() {
		return nd;
	}

	public void setNd(String nd) {
		this.nd = nd;
	}

	public ArrayList<ZfdaRcListBean> getMlist() {
		return mlist;
	}

	public void setMlist(ArrayList<ZfdaRcListBean> mlist) {
		this.mlist = mlist;
	}

	
}
