/*
 * Pairs an nd string with a list of ZfdaListBeanXm rows. The list is kept by reference, so changes
 * made through getMlist show in this bean; no toString override is defined.
 */
package com.evderex.sunshinepovertyalleviation.bean;

import java.util.ArrayList;

public class ZfdaBeanXm {
	private String nd;
	private ArrayList<ZfdaListBeanXm> mlist;

	public ZfdaBeanXm() {
		super();
	}

	public ZfdaBeanXm(String nd, ArrayList<ZfdaListBeanXm> mlist) {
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

	public ArrayList<ZfdaListBeanXm> getMlist() {
		return mlist;
	}

	public void setMlist(ArrayList<ZfdaListBeanXm> mlist) {
		this.mlist = mlist;
	}

	
}
