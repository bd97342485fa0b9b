/*
 * Carries four String values, zjmc, zjly, zjsl and syqk, through a full constructor and paired
 * accessors, and toString prints each one by name; nothing is parsed or validated.
 */
package com.evderex.sunshinepovertyalleviation.bean;

public class bfzjBean {
	private String zjmc;
	private String zjly;
	private String zjsl;
	private String syqk;
	public bfzjBean() {
	}
	/**
	 * Parameters are Strings taken by position in declaration order, so swapping two arguments
	 * still compiles.
	 */
	public bfzjBean(String zjmc, String zjly, String zjsl, String syqk) {
		super();
		this.zjmc = zjmc;
		this.zjly = zjly;
		this.zjsl = zjsl;
		this.syqk = syqk;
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
	public String getSyqk() {
		return syqk;
	}
	public void setSyqk(String syqk) {
		this.syqk = syqk;
	}
	@Override
	public String toString() {
		return "bfzjBean [zjmc=" + zjmc + ", zjly=" + zjly + ", zjsl=" + zjsl
				+ ", syqk=" + syqk + "]";
	}
	
}
