/*
 * Holds one moment: a name, its content, an array of strings kept in a field literally named
 * String, and a plName and plContent pair; toString prints the array's elements.
 */
package com.evderex.sunshinepovertyalleviation.bean;

import java.util.Arrays;

public class momentBean {
	private String name;
	private String content;
	private String[] String;
	private String plName;
	private String plContent;
	public momentBean() {
	}
	public momentBean(String name, String content, java.lang.String[] string,
			String plName, String plContent) {
		super();
		this.name = name;
		this.content = content;
		// Stores the array reference as given without copying it, so later writes to the caller's
		// array change this bean.
		String = string;
		this.plName = plName;
		this.plContent = plContent;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public java.lang.String[] getString() {
		return String;
	}
	public void setString(java.lang.String[] string) {
		String = string;
	}
	public String getPlName() {
		return plName;
	}
	public void setPlName(String plName) {
		this.plName = plName;
	}
	public String getPlContent() {
		return plContent;
	}
	public void setPlContent(String plContent) {
		this.plContent = plContent;
	}
	@Override
	public String toString() {
		// Arrays.toString prints the elements, for example [a, b], and prints null for a null
		// array.
		return "momentBean [name=" + name + ", content=" + content
				+ ", String=" + Arrays.toString(String) + ", plName=" + plName
				+ ", plContent=" + plContent + "]";
	}
	
}
