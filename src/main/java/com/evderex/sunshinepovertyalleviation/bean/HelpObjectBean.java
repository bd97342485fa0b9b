/*
 * Bundles four typed lists: PkhListBean, PkcListBean, and two lists of ObjectBean. Each list is
 * exposed through a getter and setter that hand over the reference itself.
 */
package com.evderex.sunshinepovertyalleviation.bean;

import java.util.ArrayList;

public class HelpObjectBean {

	/**
	 * Each list starts empty and non-null, so after the no-argument constructor callers can
	 * iterate or add without a null check.
	 */
	private ArrayList<PkhListBean> pkhList = new ArrayList<PkhListBean>();
	private ArrayList<PkcListBean> pkcList = new ArrayList<PkcListBean>();
	/**
	 * tcxmList and qtxmList share the element type ObjectBean, so nothing in the types stops an
	 * item from being added to the wrong one of the two.
	 */
	private ArrayList<ObjectBean> tcxmList = new ArrayList<ObjectBean>();
	private ArrayList<ObjectBean> qtxmList = new ArrayList<ObjectBean>();

	public HelpObjectBean() {
		super();
	}

	/**
	 * Replaces the ready-made empty lists with the given references, with no copy. A null argument
	 * leaves that field null, which undoes the non-null start the field initializers give.
	 */
	public HelpObjectBean(ArrayList<PkhListBean> pkhList,
			ArrayList<PkcListBean> pkcList, ArrayList<ObjectBean> tcxmList,
			ArrayList<ObjectBean> qtxmList) {
		super();
		this.pkhList = pkhList;
		this.pkcList = pkcList;
		this.tcxmList = tcxmList;
		this.qtxmList = qtxmList;
	}

	public ArrayList<PkhListBean> getPkhList() {
		return pkhList;
	}

	public void setPkhList(ArrayList<PkhListBean> pkhList) {
		this.pkhList = pkhList;
	}

	public ArrayList<PkcListBean> getPkcList() {
		return pkcList;
	}

	public void setPkcList(ArrayList<PkcListBean> pkcList) {
		this.pkcList = pkcList;
	}

	public ArrayList<ObjectBean> getTcxmList() {
		return tcxmList;
	}

	public void setTcxmList(ArrayList<ObjectBean> tcxmList) {
		this.tcxmList = tcxmList;
	}

	public ArrayList<ObjectBean> getQtxmList() {
		return qtxmList;
	}

	public void setQtxmList(ArrayList<ObjectBean> qtxmList) {
		this.qtxmList = qtxmList;
	}

	@Override
	public String toString() {
		return "HelpObjectBean [pkhList=" + pkhList + ", pkcList=" + pkcList
				+ ", tcxmList=" + tcxmList + ", qtxmList=" + qtxmList + "]";
	}

}
