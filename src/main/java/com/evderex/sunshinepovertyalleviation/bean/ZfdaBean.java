/*
 * Pairs an nd string with a list of ZfdaListBean rows. The list reference passed to the
 * constructor or setter is stored and returned as is, so edits made through getMlist change the
 * bean's contents.
 */
package com.evderex.sunshinepovertyalleviation.bean;

import java.util.ArrayList;

public class ZfdaBean {
	private String nd;
	private ArrayList<ZfdaListBean> mlist;

	public ZfdaBean() {
		super();
	}

	public ZfdaBean(String nd, ArrayList<ZfdaListBean> mlist) {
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

	public ArrayList<ZfdaListBean> getMlist() {
		return mlist;
	}

	public void setMlist(ArrayList<ZfdaListBean> mlist) {
		this.mlist = mlist;
	}

	@Override
	public String toString() {
		return "ZfdaBean [nd=" + nd + ", mlist=" + mlist + "]";
	}

}
