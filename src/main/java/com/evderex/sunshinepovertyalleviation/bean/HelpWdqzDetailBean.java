/*
 * Carries eleven mutable strings for one qzlx item, along with two lists: WTLXBean entries and
 * QZDWBean entries. Values pass through plain getters and setters with no checks or derivation.
 * The no-argument constructor leaves every field null, including both lists, unlike
 * HelpObjectBean, whose lists start empty.
 */
package com.evderex.sunshinepovertyalleviation.bean;

import java.util.ArrayList;

/*
 qzlx (String) 求助类型
 qzdw (String) 求助单位 
 dz St 地址
 qzrlxdh St 电话=求助人联系电话
 pkhlxfs St 贫困户联系方式
 */
public class HelpWdqzDetailBean {
	/**
	 * The block comment above the class covers only qzlx, qzdw, dz, qzrlxdh and pkhlxfs. The other
	 * strings are defined only by how callers fill them.
	 */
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
	 * Both lists are stored and returned by reference, so changes made through the getter or by
	 * the original caller are visible here.
	 */
	private ArrayList<WTLXBean> mwtlxBeanlist;
	private ArrayList<QZDWBean> mqzdwBeanlist;
	public HelpWdqzDetailBean() {
		super();
	}
	
	
	/**
	 * The parameter order is id, xm, qzsj, czwt, qzxq, qzlx, qzdw, hzxm, dz, qzrlxdh, pkhlxfs,
	 * then the WTLXBean list and the QZDWBean list. This matches the field order.
	 */
	public HelpWdqzDetailBean(String id, String xm, String qzsj, String czwt,
			String qzxq, String qzlx, String qzdw, String hzxm, String dz,
			String qzrlxdh, String pkhlxfs,
			ArrayList<WTLXBean> mwtlxBeanlist,
			ArrayList<QZDWBean> mqzdwBeanlist) {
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
		this.mwtlxBeanlist = mwtlxBeanlist;
		this.mqzdwBeanlist = mqzdwBeanlist;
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
	public ArrayList<WTLXBean> getMwtlxBeanlist() {
		return mwtlxBeanlist;
	}

	public void setMwtlxBeanlist(ArrayList<WTLXBean> mwtlxBeanlist) {
		this.mwtlxBeanlist = mwtlxBeanlist;
	}

	public ArrayList<QZDWBean> getMqzdwBeanlist() {
		return mqzdwBeanlist;
	}

	public void setMqzdwBeanlist(ArrayList<QZDWBean> mqzdwBeanlist) {
		this.mqzdwBeanlist = mqzdwBeanlist;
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


	public String getQzdw() {
		return qzdw;
	}


	public void setQzdw(String qzdw) {
		this.qzdw = qzdw;
	}


	@Override
	public String toString() {
		// Omits hzxm, dz, qzrlxdh and pkhlxfs, so logging an instance shows only seven of the
		// eleven strings, plus both lists.
		return "HelpWdqzDetailBean [id=" + id + ", xm=" + xm + ", qzsj=" + qzsj
				+ ", czwt=" + czwt + ", qzxq=" + qzxq + ", qzlx=" + qzlx
				+ ", qzdw=" + qzdw + ", mwtlxBeanlist=" + mwtlxBeanlist
				+ ", mqzdwBeanlist=" + mqzdwBeanlist + "]";
	}


}
