/*
 * Holds one record of six string fields, built empty or with all six in field order, with plain
 * getters and setters that do no checks.
 */
package com.evderex.sunshinepovertyalleviation.bean;

/**
 *@description 资金使用
 */
public class Zjsyqk {
	private String id;//id号
	private String pkcbh;//扶贫户号
	private String zjmc;//资金名称
	private String zjly;//资金来源
	/**
	 * Stored as text, so no numeric format or precision is enforced; code must parse it before any
	 * arithmetic, and null or non-numeric text must be handled there.
	 */
	private String zjsl;//金额（元）
	private String zjsyqk;//资金使用情况
	
	
	public Zjsyqk() {
		super();
	}
	public Zjsyqk(String id, String pkcbh, String zjmc, String zjly,
			String zjsl, String zjsyqk) {
		super();
		this.id = id;
		this.pkcbh = pkcbh;
		this.zjmc = zjmc;
		this.zjly = zjly;
		this.zjsl = zjsl;
		this.zjsyqk = zjsyqk;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getPkcbh() {
		return pkcbh;
	}
	public void setPkcbh(String pkcbh) {
		this.pkcbh = pkcbh;
	}
	public String getZjmc() {
		return zjmc;
	}
	public void setZjmc(String zjmc) {
		this.zjmc = zjmc;
	}
	public String getZjly() {
		return zjly;
	}
	public void setZjly(String zjly) {
		this.zjly = zjly;
	}
	public String getZjsl() {
		return zjsl;
	}
	public void setZjsl(String zjsl) {
		this.zjsl = zjsl;
	}
	public String getZjsyqk() {
		return zjsyqk;
	}
	public void setZjsyqk(String zjsyqk) {
		this.zjsyqk = zjsyqk;
	}
	/**
	 * The output begins with the label zjsyqk in lowercase, so text searches in logs need that
	 * spelling; null fields print as null.
	 */
	@Override
	public String toString() {
		return "zjsyqk [id=" + id + ", pkcbh=" + pkcbh + ", zjmc=" + zjmc
				+ ", zjly=" + zjly + ", zjsl=" + zjsl + ", zjsyqk=" + zjsyqk
				+ "]";
	}	
}
