/*
 * Groups seven lists of sbwzlistBean with seven String values, each named with its list's prefix
 * plus hj, for example bjbshlist and bjbshhj. The class only stores them and never computes an hj
 * value from its list, so whoever fills the bean must keep each pair consistent.
 */
package com.evderex.sunshinepovertyalleviation.bean;

import java.util.ArrayList;

public class sbwzBean {
	/**
	 * Each list starts empty, so a bean built with the no-argument constructor returns empty lists
	 * from its getters, not null.
	 */
	private ArrayList<sbwzlistBean> bjbshlist=new ArrayList<sbwzlistBean>();
	private ArrayList<sbwzlistBean> bwfgzlist=new ArrayList<sbwzlistBean>();
	private ArrayList<sbwzlistBean> bjbyllist=new ArrayList<sbwzlistBean>();
	private ArrayList<sbwzlistBean> zpkxswcxylist=new ArrayList<sbwzlistBean>();
	private ArrayList<sbwzlistBean> zpkldljylist=new ArrayList<sbwzlistBean>();
	private ArrayList<sbwzlistBean> zcyyysxlist=new ArrayList<sbwzlistBean>();
	private ArrayList<sbwzlistBean> zggtpcglist=new ArrayList<sbwzlistBean>();
	/**
	 * These Strings start null until set, unlike the lists.
	 */
	private String bjbshhj;
	private String bwfgzhj;
	private String bjbylhj;
	private String zpkxswcxyhj;
	private String zpkldljyhj;
	private String zcyyysxhj;
	private String zggtpcghj;
	public sbwzBean() {
		super();
	}
	/**
	 * Replaces the empty defaults with the given list references without copying them, so a null
	 * argument makes that getter return null. The seven lists come first, then the seven Strings
	 * in the same order.
	 */
	public sbwzBean(ArrayList<sbwzlistBean> bjbshlist,
			ArrayList<sbwzlistBean> bwfgzlist,
			ArrayList<sbwzlistBean> bjbyllist,
			ArrayList<sbwzlistBean> zpkxswcxylist,
			ArrayList<sbwzlistBean> zpkldljylist,
			ArrayList<sbwzlistBean> zcyyysxlist,
			ArrayList<sbwzlistBean> zggtpcglist, String bjbshhj, String bwfgzhj,
			String bjbylhj, String zpkxswcxyhj, String zpkldljyhj,
			String zcyyysxhj, String zggtpcghj) {
		super();
		this.bjbshlist = bjbshlist;
		this.bwfgzlist = bwfgzlist;
		this.bjbyllist = bjbyllist;
		this.zpkxswcxylist = zpkxswcxylist;
		this.zpkldljylist = zpkldljylist;
		this.zcyyysxlist = zcyyysxlist;
		this.zggtpcglist = zggtpcglist;
		this.bjbshhj = bjbshhj;
		this.bwfgzhj = bwfgzhj;
		this.bjbylhj = bjbylhj;
		this.zpkxswcxyhj = zpkxswcxyhj;
		this.zpkldljyhj = zpkldljyhj;
		this.zcyyysxhj = zcyyysxhj;
		this.zggtpcghj = zggtpcghj;
	}
	/**
	 * Returns the live list, so adding to it changes this bean directly; the other list getters
	 * behave the same way.
	 */
	public ArrayList<sbwzlistBean> getBjbshlist() {
		return bjbshlist;
	}
	/**
	 * Replaces the list reference outright; the old list is neither cleared nor merged.
	 */
	public void setBjbshlist(ArrayList<sbwzlistBean> bjbshlist) {
		this.bjbshlist = bjbshlist;
	}
	public ArrayList<sbwzlistBean> getBwfgzlist() {
		return bwfgzlist;
	}
	public void setBwfgzlist(ArrayList<sbwzlistBean> bwfgzlist) {
		this.bwfgzlist = bwfgzlist;
	}
	public ArrayList<sbwzlistBean> getBjbyllist() {
		return bjbyllist;
	}
	public void setBjbyllist(ArrayList<sbwzlistBean> bjbyllist) {
		this.bjbyllist = bjbyllist;
	}
	public ArrayList<sbwzlistBean> getZpkxswcxylist() {
		return zpkxswcxylist;
	}
	public void setZpkxswcxylist(ArrayList<sbwzlistBean> zpkxswcxylist) {
		this.zpkxswcxylist = zpkxswcxylist;
	}
	public ArrayList<sbwzlistBean> getZpkldljylist() {
		return zpkldljylist;
	}
	public void setZpkldljylist(ArrayList<sbwzlistBean> zpkldljylist) {
		this.zpkldljylist = zpkldljylist;
	}
	public ArrayList<sbwzlistBean> getZcyyysxlist() {
		return zcyyysxlist;
	}
	public void setZcyyysxlist(ArrayList<sbwzlistBean> zcyyysxlist) {
		this.zcyyysxlist = zcyyysxlist;
	}
	public ArrayList<sbwzlistBean> getZggtpcglist() {
		return zggtpcglist;
	}
	/**
	 * Like the other list setters, this accepts null and replaces the empty default.
	 */
	public void setZggtpcglist(ArrayList<sbwzlistBean> zggtpcglist) {
		this.zggtpcglist = zggtpcglist;
	}
	/**
	 * Returns the stored String unchanged; it is never derived from bjbshlist.
	 */
	public String getBjbshhj() {
		return bjbshhj;
	}
	public void setBjbshhj(String bjbshhj) {
		this.bjbshhj = bjbshhj;
	}
	public String getBwfgzhj() {
		return bwfgzhj;
	}
	public void setBwfgzhj(String bwfgzhj) {
		this.bwfgzhj = bwfgzhj;
	}
	public String getBjbylhj() {
		return bjbylhj;
	}
	public void setBjbylhj(String bjbylhj) {
		this.bjbylhj = bjbylhj;
	}
	public String getZpkxswcxyhj() {
		return zpkxswcxyhj;
	}
	public void setZpkxswcxyhj(String zpkxswcxyhj) {
		this.zpkxswcxyhj = zpkxswcxyhj;
	}
	public String getZpkldljyhj() {
		return zpkldljyhj;
	}
	public void setZpkldljyhj(String zpkldljyhj) {
		this.zpkldljyhj = zpkldljyhj;
	}
	public String getZcyyysxhj() {
		return zcyyysxhj;
	}
	public void setZcyyysxhj(String zcyyysxhj) {
		this.zcyyysxhj = zcyyysxhj;
	}
	public String getZggtpcghj() {
		return zggtpcghj;
	}
	public void setZggtpcghj(String zggtpcghj) {
		this.zggtpcghj = zggtpcghj;
	}
}
