/*
 * Carries the same eleven strings as HelpWdqzDetailBean, but holds one list of QzptPLListBean
 * entries instead of two lists. Fields pass through plain getters and setters with no validation,
 * and the no-argument constructor leaves everything null, including the list.
 */
package com.evderex.sunshinepovertyalleviation.bean;

import java.util.ArrayList;

//qzdw (String) 求助单位
public class HelpWdqzDetailBean2 {
	private String id;
	private String xm;
	private String qzsj;
	private String czwt;
	private String qzxq;
	private String qzlx;
	private String qzdw;
	private String hzxm;
	private String dz;
	private String qzrlxdh;
	private String pkhlxfs;
	
	/**
	 * Stored and returned by reference, so the caller's list and this field are the same object.
	 */
	private ArrayList<QzptPLListBean> mPLlist;

	public HelpWdqzDetailBean2() {
		super();
	}

	/**
	 * The arguments follow the field order, id through pkhlxfs, then mPLlist. All eleven leading
	 * parameters are strings, so their order is not type-checked.
	 */
	public HelpWdqzDetailBean2( String id,
			String xm, String qzsj, String czwt, String qzxq, String qzlx,
			String qzdw, String hzxm, String dz, String qzrlxdh, String pkhlxfs,
			ArrayList<QzptPLListBean> mPLlist) {
		super();
		this.id = id;
		this.xm = xm;
		this.qzsj = qzsj;
		this.czwt = czwt;
		this.qzxq = qzxq;
		this.qzlx = qzlx;
		this.qzdw = qzdw;
		this.hzxm = hzxm;
		this.dz = dz;
		this.qzrlxdh = qzrlxdh;
		this.pkhlxfs = pkhlxfs;
		this.mPLlist = mPLlist;
	}



	public String getHzxm() {
		return hzxm;
	}

	public void setHzxm(String hzxm) {
		this.hzxm = hzxm;
	}

	public String getDz() {
		return dz;
	}

	public void setDz(String dz) {
		this.dz = dz;
	}

	public String getQzrlxdh() {
		return qzrlxdh;
	}

	public void setQzrlxdh(String qzrlxdh) {
		this.qzrlxdh = qzrlxdh;
	}

	public String getPkhlxfs() {
		return pkhlxfs;
	}

	public void setPkhlxfs(String pkhlxfs) {
		this.pkhlxfs = pkhlxfs;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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

	

	/**
	 * The accessor names keep the lower-case m, getmPLlist and setmPLlist, so any code that looks
	 * up accessors by name must use this spelling.
	 */
	public ArrayList<QzptPLListBean> getmPLlist() {
		return mPLlist;
	}

	public void setmPLlist(ArrayList<QzptPLListBean> mPLlist) {
		this.mPLlist = mPLlist;
	}

	@Override
	public String toString() {
		// Leaves out hzxm, dz, qzrlxdh and pkhlxfs, so logs show seven strings and the list.
		return "HelpWdqzDetailBean2 [id=" + id + ", xm=" + xm + ", qzsj="
				+ qzsj + ", czwt=" + czwt + ", qzxq=" + qzxq + ", qzlx="
				+ qzlx + ", qzdw=" + qzdw + ", mPLlist=" + mPLlist + "]";
	}

}
