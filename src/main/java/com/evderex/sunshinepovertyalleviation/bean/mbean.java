/*
 * Pairs an Android Drawable with a text label.
 */
package com.evderex.sunshinepovertyalleviation.bean;

import android.graphics.drawable.Drawable;

public class mbean {
	private Drawable icon;
	private String text;
	public mbean() {
	}
	public mbean(Drawable icon, String text) {
		super();
		this.icon = icon;
		this.text = text;
	}
	/**
	 * The accessors are named Iv and Str, not after the icon and text fields they read and write.
	 */
	public Drawable getIv() {
		return icon;
	}
	public void setIv(Drawable icon) {
		this.icon = icon;
	}
	public String getStr() {
		return text;
	}
	public void setStr(String text) {
		this.text = text;
	}
	
}
