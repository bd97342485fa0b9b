/*
 * Holds eight mutable strings and a QzptPLListBean list. The strings are the first seven used by
 * HelpWdqzDetailBean2 plus hdpj, without hzxm, dz, qzrlxdh or pkhlxfs. Nothing is validated, and
 * the no-argument constructor leaves every field null.
 */
package com.evderex.sunshinepovertyalleviation.bean;

import java.util.ArrayList;

public class HelpWdqzDetailBean3 {
	private String id;
	private String xm;
	private String qzsj;
	private String czwt;
	private String qzxq;
	private String qzlx;
	private String qzdw;
	/**
	 * hdpj is declared after qzdw but comes third in the constructor's parameters.
	 */
	private String hdpj;
	private ArrayList<QzptPLListBean> mPLlist;

	public HelpWdqzDetailBean3() {
		super();
	}

	/**
	 * The parameter order is id, xm, hdpj, qzsj, czwt, qzxq, qzlx, qzdw, mPLlist. Since hdpj sits
	 * third, a call copied from HelpWdqzDetailBean2's argument list would shift qzsj and every
	 * later string by one slot.
	 */
	public HelpWdqzDetailBean3(String id, String xm,String hdpj,
			String qzsj, String czwt,String qzxq, String qzlx,
			String qzdw, ArrayList<QzptPLListBean> mPLlist) {
		super();
		this.id = id;
		this.xm = xm;
		this.qzsj = qzsj;
		this.czwt = czwt;
		this.qzxq = qzxq;
		this.qzlx = qzlx;
		this.qzdw = qzdw;
		this.hdpj=hdpj;
		// The list is kept by reference, not copied.
		this.mPLlist = mPLlist;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getHdpj() {
		return hdpj;
	}

	public void setHdpj(String hdpj) {
		this.hdpj = hdpj;
	}

	public String getXm() {
		return xm;
	}

	public void setXm(String xm) {
		this.xm = xm;
	}

	public String getQzsj() {
		return qzsj;
	}

	public void setQzsj(String qzsj) {
		this.qzsj = qzsj;
	}

	public String getCzwt() {
		return czwt;
	}

	public void setCzwt(String czwt) {
		this.czwt = czwt;
	}

	public String getQzxq() {
		return qzxq;
	}

	public void setQzxq(String qzxq) {
		this.qzxq = qzxq;
	}

	public String getQzlx() {
		return qzlx;
	}

	public void setQzlx(String qzlx) {
		this.qzlx = qzlx;
	}

	public String getQzdw() {
		return qzdw;
	}

	public void setQzdw(String qzdw) {
		this.qzdw = qzdw;
	}

	public ArrayList<QzptPLListBean> getmPLlist() {
		return mPLlist;
	}

	public void setmPLlist(ArrayList<QzptPLListBean> mPLlist) {
		this.mPLlist = mPLlist;
	}

	@Override
	public String toString() {
		// Prints every field, including hdpj and the list.
		return "HelpWdqzDetailBean3 [id=" + id + ", xm=" + xm + ", qzsj="
				+ qzsj + ", czwt=" + czwt + ", qzxq=" + qzxq + ", qzlx="
				+ qzlx + ", qzdw=" + qzdw + ", hdpj=" + hdpj + ", mPLlist="
				+ mPLlist + "]";
	}

	

}
