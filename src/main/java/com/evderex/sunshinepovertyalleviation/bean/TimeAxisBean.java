/*
 * Stores five strings, year among them, with no logic besides accessors and toString.
 */
package com.evderex.sunshinepovertyalleviation.bean;

public class TimeAxisBean {
		private String year;
		private String bfxg;
		private String srxg;
		private String jtxx;
		private String hzbfr;
		
	public TimeAxisBean(){
		
	}
	
	
	/**
	 * Takes hzbfr second, between year and bfxg, although its field is declared last. Callers
	 * passing values by position must use this order.
	 */
	public TimeAxisBean(String year, String hzbfr,String bfxg, String srxg, String jtxx) {
			this.year =year;
			this.bfxg =bfxg;
			this.srxg =srxg;
			this.jtxx =jtxx;
			this.hzbfr=hzbfr;
	}

	public String getHzbfr() {
		return hzbfr;
	}


	public void setHzbfr(String hzbfr) {
		this.hzbfr = hzbfr;
	}

	public String getYear() {
		return year;
	}
	public void setYear(String year) {
		this.year = year;
	}
	public String getBfxg() {
		return bfxg;
	}
	public void setBfxg(String bfxg) {
		this.bfxg = bfxg;
	}
	public String getSrxg() {
		return srxg;
	}
	public void setSrxg(String srxg) {
		this.srxg = srxg;
	}
	public String getJtxx() {
		return jtxx;
	}
	public void setJtxx(String jtxx) {
		this.jtxx = jtxx;
	}


	/**
	 * Prints hzbfr last, following declaration order rather than constructor order.
	 */
	@Override
	public String toString() {
		return "TimeAxisBean [year=" + year + ", bfxg=" + bfxg + ", srxg="
				+ srxg + ", jtxx=" + jtxx + ", hzbfr=" + hzbfr + "]";
	}

	
	
}
