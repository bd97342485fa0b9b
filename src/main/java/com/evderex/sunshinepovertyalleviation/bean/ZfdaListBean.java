/*
 * Holds one row of six string fields plus an int index, filled by the constructor or by setters
 * with no checks.
 */
package com.evderex.sunshinepovertyalleviation.bean;

public class ZfdaListBean {
	private String bfrxm, jnyljtsr, jnylrjsr, jd, createDate,pkhbh;
	/**
	 * Defaults to 0 when built with the empty constructor; the row keeps whatever number the
	 * caller passes and never computes it itself.
	 */
	private int index;
	

	public ZfdaListBean() {
		super();
	}

	/**
	 * Argument order differs from the field declaration: pkhbh comes second, and index is the last
	 * parameter and the only one that is not a String.
	 */
	public ZfdaListBean(String bfrxm, String pkhbh,String jnyljtsr, String jnylrjsr,
			String jd, String createDate,int index) {
		super();
		this.bfrxm = bfrxm;
		this.jnyljtsr = jnyljtsr;
		this.jnylrjsr = jnylrjsr;
		this.jd = jd;
		this.pkhbh=pkhbh;
		this.createDate = createDate;
		this.index=index;
	}
	
	public String getPkhbh() {
		return pkhbh;
	}

	public void setPkhbh(String pkhbh) {
		this.pkhbh = pkhbh;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public String getBfrxm() {
		return bfrxm;
	}

	public void setBfrxm(String bfrxm) {
		this.bfrxm = bfrxm;
	}

	public String getJnyljtsr() {
		return jnyljtsr;
	}

	public void setJnyljtsr(String jnyljtsr) {
		this.jnyljtsr = jnyljtsr;
	}

	public String getJnylrjsr() {
		return jnylrjsr;
	}

	public void setJnylrjsr(String jnylrjsr) {
		this.jnylrjsr = jnylrjsr;
	}

	public String getJd() {
		return jd;
	}

	public void setJd(String jd) {
		this.jd = jd;
	}

	

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	

	/**
	 * Prints bfrxm, jnyljtsr, jnylrjsr, jd and createDate only; pkhbh and index do not appear in
	 * the output.
	 */
	@Override
	public String toString() {
		return "ZfdaListBean [bfrxm=" + bfrxm + ", jnyljtsr=" + jnyljtsr
				+ ", jnylrjsr=" + jnylrjsr + ", jd=" + jd + ", createDate="
				+ createDate + "]";
	}
	
}
