/*
 * Holds fifteen string fields for one record: xqcode, xianqu and zijin, followed by twelve fields
 * whose names end in Price. Every value, including the Price fields, is kept as text, so the class
 * does no arithmetic, rounding or format checking. Code that sums or compares these values must
 * parse the text first and handle null or non-numeric content itself; for example, new
 * BigDecimal(null) throws NullPointerException. Getters and setters pass values through unchanged,
 * and toString lists every field in declaration order.
 */
package com.evderex.sunshinepovertyalleviation.bean;

public class ZjXqBean {
	private String xqcode;
	private String xianqu;
	private String zijin;
	/**
	 * No relation among these values is enforced here, such as a total equal to the sum of its
	 * parts; each setter replaces its own field independently.
	 */
	private String totalPrice;
	private String shengjiPrice;
	private String shijiPrice;
	private String xianquPrice;
	private String xianquShijiPrice;
	private String qitaPrice;
	private String jiezhuanPrice;
	private String shouruPrice;
	private String shangbaoPrice;
	private String daizhifuPrice;
	private String shijizhifuPrice;
	private String yushuPrice;
	/**
	 * Leaves every field null until the setters run.
	 */
	public ZjXqBean() {
		super();
	}
	/**
	 * The fifteen String parameters follow the field order exactly. With this many arguments of
	 * the same type, a shift by one position still compiles and silently assigns every later value
	 * to the wrong field.
	 */
	public ZjXqBean(String xqcode, String xianqu, String zijin,
			String totalPrice, String shengjiPrice, String shijiPrice,
			String xianquPrice, String xianquShijiPrice, String qitaPrice,
			String jiezhuanPrice, String shouruPrice, String shangbaoPrice,
			String daizhifuPrice, String shijizhifuPrice, String yushuPrice) {
		super();
		this.xqcode = xqcode;
		this.xianqu = xianqu;
		this.zijin = zijin;
		this.totalPrice = totalPrice;
		this.shengjiPrice = shengjiPrice;
		this.shijiPrice = shijiPrice;
		this.xianquPrice = xianquPrice;
		this.xianquShijiPrice = xianquShijiPrice;
		this.qitaPrice = qitaPrice;
		this.jiezhuanPrice = jiezhuanPrice;
		this.shouruPrice = shouruPrice;
		this.shangbaoPrice = shangbaoPrice;
		this.daizhifuPrice = daizhifuPrice;
		this.shijizhifuPrice = shijizhifuPrice;
		this.yushuPrice = yushuPrice;
	}
	public String getXqcode() {
		return xqcode;
	}
	public void setXqcode(String xqcode) {
		this.xqcode = xqcode;
	}
	public String getXianqu() {
		return xianqu;
	}
	public void setXianqu(String xianqu) {
		this.xianqu = xianqu;
	}
	public String getZijin() {
		return zijin;
	}
	public void setZijin(String zijin) {
		this.zijin = zijin;
	}
	public String getTotalPrice() {
		return totalPrice;
	}
	public void setTotalPrice(String totalPrice) {
		this.totalPrice = totalPrice;
	}
	public String getShengjiPrice() {
		return shengjiPrice;
	}
	public void setShengjiPrice(String shengjiPrice) {
		this.shengjiPrice = shengjiPrice;
	}
	public String getShijiPrice() {
		return shijiPrice;
	}
	public void setShijiPrice(String shijiPrice) {
		this.shijiPrice = shijiPrice;
	}
	public String getXianquPrice() {
		return xianquPrice;
	}
	public void setXianquPrice(String xianquPrice) {
		this.xianquPrice = xianquPrice;
	}
	public String getXianquShijiPrice() {
		return xianquShijiPrice;
	}
	public void setXianquShijiPrice(String xianquShijiPrice) {
		this.xianquShijiPrice = xianquShijiPrice;
	}
	public String getQitaPrice() {
		return qitaPrice;
	}
	public void setQitaPrice(String qitaPrice) {
		this.qitaPrice = qitaPrice;
	}
	public String getJiezhuanPrice() {
		return jiezhuanPrice;
	}
	public void setJiezhuanPrice(String jiezhuanPrice) {
		this.jiezhuanPrice = jiezhuanPrice;
	}
	public String getShouruPrice() {
		return shouruPrice;
	}
	public void setShouruPrice(String shouruPrice) {
		this.shouruPrice = shouruPrice;
	}
	public String getShangbaoPrice() {
		return shangbaoPrice;
	}
	public void setShangbaoPrice(String shangbaoPrice) {
		this.shangbaoPrice = shangbaoPrice;
	}
	public String getDaizhifuPrice() {
		return daizhifuPrice;
	}
	public void setDaizhifuPrice(String daizhifuPrice) {
		this.daizhifuPrice = daizhifuPrice;
	}
	public String getShijizhifuPrice() {
		return shijizhifuPrice;
	}
	public void setShijizhifuPrice(String shijizhifuPrice) {
		this.shijizhifuPrice = shijizhifuPrice;
	}
	public String getYushuPrice() {
		return yushuPrice;
	}
	public void setYushuPrice(String yushuPrice) {
		this.yushuPrice = yushuPrice;
	}
	/**
	 * Concatenates all fifteen fields; null ones appear as the word null, so the output has the
	 * same shape whether or not the bean is filled.
	 */
	@Override
	public String toString() {
		return "ZjXqBean [xqcode=" + xqcode + ", xianqu=" + xianqu + ", zijin="
				+ zijin + ", totalPrice=" + totalPrice + ", shengjiPrice="
				+ shengjiPrice + ", shijiPrice=" + shijiPrice
				+ ", xianquPrice=" + xianquPrice + ", xianquShijiPrice="
				+ xianquShijiPrice + ", qitaPrice=" + qitaPrice
				+ ", jiezhuanPrice=" + jiezhuanPrice + ", shouruPrice="
				+ shouruPrice + ", shangbaoPrice=" + shangbaoPrice
				+ ", daizhifuPrice=" + daizhifuPrice + ", shijizhifuPrice="
				+ shijizhifuPrice + ", yushuPrice=" + yushuPrice + "]";
	}
	
}
