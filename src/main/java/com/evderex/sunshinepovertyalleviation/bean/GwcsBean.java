/*
 * Holds two mutable strings, id and zpxq, with no checks on either; the two-argument constructor
 * fills both, and the no-argument constructor leaves both null.
 */
package com.evderex.sunshinepovertyalleviation.bean;

public class GwcsBean {
	private String id;//岗位ID
	private String zpxq;//招聘需求
	public GwcsBean() {
		super();
	}
	public GwcsBean(String id, String zpxq) {
		super();
		this.id = id;
		this.zpxq = zpxq;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getZpxq() {
		return zpxq;
	}
	public void setZpxq(String zpxq) {
		this.zpxq = zpxq;
	}
	@Override
	public String toString() {
		return "GwcsBean [id=" + id + ", zpxq=" + zpxq + "]";
	}
	
}
