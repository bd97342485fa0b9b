/*
 * Carries the full detail of one record: thirty-four strings and two lists, one of XmbfzInfoVo and
 * one of ZjsyBean. Every value stays a String exactly as received, so any parsing, arithmetic or
 * formatting has to happen in the code that reads it. The object is filled either by the
 * no-argument constructor followed by setters, or by the 36-argument constructor. Nothing else
 * runs, so a field never set stays null.
 */
package com.evderex.sunshinepovertyalleviation.bean;

import java.util.ArrayList;

public class TcsyddzsxmDetailInfoVo {
	private String id;
	private String xmbh;
	private String xmmc;
	private String zynr;
	private String sszt;
	private String ssdd;
	private String kgsj;
	private String jhjgsj;
	private String lczt;
	private String xmjz;
	private String sjsy;
	private String sjfpnh;
	private String xmlx;
	private String xmmcbg;
	private String zynrbg;
	private String ssztbg;
	private String ssddbg;
	private String xmycbh;
	
	/**
	 * The fields from here to qtje form a second group. The constructor and toString handle them
	 * in this same position.
	 */
	private String nsy;
	private String jzfpbfzjsy;
	private String fphs;
	private String pgfx;
	private String xmyxqkfx;
	private String sjje;
	private String shijje;
	private String xqptje;
	private String qtje;
	
	private String zc;
	private String yt;
	private String czwt;
	private String nd;
	private String jd;
	/**
	 * Both lists are stored by reference from the constructor or the setters, so edits made
	 * through the caller's list are visible here, and the other way round.
	 */
	private ArrayList<XmbfzInfoVo> xmbfz;
	private ArrayList<ZjsyBean> zjsylist;
	/**
	 * sssjytxf and bz are declared after the lists, and both the constructor and toString keep
	 * them last. This declaration list, the constructor and toString share one order, which
	 * positional callers rely on.
	 */
	private String sssjytxf;
	private String bz;


	/**
	 * Leaves every field null, including both lists, so getXmbfz and getZjsylist return null until
	 * set.
	 */
	public TcsyddzsxmDetailInfoVo(){
		
	}

	/**
	 * Takes thirty-six positional parameters, all but two of type String, so the compiler cannot
	 * catch two strings passed in swapped places. Values land in fields strictly in declaration
	 * order: for example, the third argument becomes xmmc, the nineteenth becomes nsy and the
	 * thirty-third becomes xmbfz.
	 */
	public TcsyddzsxmDetailInfoVo(String id, String xmbh, String xmmc,
			String zynr, String sszt, String ssdd, String kgsj, String jhjgsj,
			String lczt, String xmjz, String sjsy, String sjfpnh, String xmlx,
			String xmmcbg, String zynrbg, String ssztbg, String ssddbg,
			String xmycbh, String nsy, String jzfpbfzjsy, String fphs,
			String pgfx, String xmyxqkfx, String sjje, String shijje,
			String xqptje, String qtje, String zc, String yt, String czwt,
			String nd, String jd, ArrayList<XmbfzInfoVo> xmbfz,
			ArrayList<ZjsyBean> zjsylist, String sssjytxf, String bz) {
		// This is an explicit call to Object's constructor and does nothing beyond the implicit
		// one.
		super();
		this.id = id;
		this.xmbh = xmbh;
		this.xmmc = xmmc;
		this.zynr = zynr;
		this.sszt = sszt;
		this.ssdd = ssdd;
		this.kgsj = kgsj;
		this.jhjgsj = jhjgsj;
		this.lczt = lczt;
		this.xmjz = xmjz;
		this.sjsy = sjsy;
		this.sjfpnh = sjfpnh;
		this.xmlx = xmlx;
		this.xmmcbg = xmmcbg;
		this.zynrbg = zynrbg;
		this.ssztbg = ssztbg;
		this.ssddbg = ssddbg;
		this.xmycbh = xmycbh;
		this.nsy = nsy;
		this.jzfpbfzjsy = jzfpbfzjsy;
		this.fphs = fphs;
		this.pgfx = pgfx;
		this.xmyxqkfx = xmyxqkfx;
		this.sjje = sjje;
		this.shijje = shijje;
		this.xqptje = xqptje;
		this.qtje = qtje;
		this.zc = zc;
		this.yt = yt;
		this.czwt = czwt;
		this.nd = nd;
		this.jd = jd;
		this.xmbfz = xmbfz;
		this.zjsylist = zjsylist;
		this.sssjytxf = sssjytxf;
		this.bz = bz;
	}

	/**
	 * The accessors are not in declaration order: the last-declared fields and those ending in bg
	 * come first. Find a getter and setter pair by name rather than by position.
	 */
	public String getSssjytxf() {
		return sssjytxf;
	}

	public void setSssjytxf(String sssjytxf) {
		this.sssjytxf = sssjytxf;
	}

	public String getBz() {
		return bz;
	}

	public void setBz(String bz) {
		this.bz = bz;
	}

	public String getXmycbh() {
		return xmycbh;
	}

	
	public void setXmycbh(String xmycbh) {
		this.xmycbh = xmycbh;
	}
	
	public String getXmmcbg() {
		return xmmcbg;
	}

	public void setXmmcbg(String xmmcbg) {
		this.xmmcbg = xmmcbg;
	}
	
	public String getZynrbg() {
		return zynrbg;
	}

	public void setZynrbg(String zynrbg) {
		this.zynrbg = zynrbg;
	}
	
	public String getSsztbg() {
		return ssztbg;
	}

	public void setSsztbg(String ssztbg) {
		this.ssztbg = ssztbg;
	}
	
	public String getSsddbg() {
		return ssddbg;
	}

	public void setSsddbg(String ssddbg) {
		this.ssddbg = ssddbg;
	}
	
	public String getXmlx() {
		return xmlx;
	}

	public void setXmlx(String xmlx) {
		this.xmlx = xmlx;
	}

	
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getXmbh() {
		return xmbh;
	}

	public void setXmbh(String xmbh) {
		this.xmbh = xmbh;
	}

	public String getXmmc() {
		return xmmc;
	}

	public void setXmmc(String xmmc) {
		this.xmmc = xmmc;
	}

	public String getZynr() {
		return zynr;
	}

	public void setZynr(String zynr) {
		this.zynr = zynr;
	}

	public String getSszt() {
		return sszt;
	}

	public void setSszt(String sszt) {
		this.sszt = sszt;
	}

	public String getSsdd() {
		return ssdd;
	}

	public void setSsdd(String ssdd) {
		this.ssdd = ssdd;
	}

	public String getKgsj() {
		return kgsj;
	}

	public void setKgsj(String kgsj) {
		this.kgsj = kgsj;
	}

	public String getJhjgsj() {
		return jhjgsj;
	}

	public void setJhjgsj(String jhjgsj) {
		this.jhjgsj = jhjgsj;
	}

	public String getLczt() {
		return lczt;
	}

	public void setLczt(String lczt) {
		this.lczt = lczt;
	}

	public String getXmjz() {
		return xmjz;
	}

	public void setXmjz(String xmjz) {
		this.xmjz = xmjz;
	}

	public String getSjsy() {
		return sjsy;
	}

	public void setSjsy(String sjsy) {
		this.sjsy = sjsy;
	}

	public String getSjfpnh() {
		return sjfpnh;
	}

	public void setSjfpnh(String sjfpnh) {
		this.sjfpnh = sjfpnh;
	}

	public String getNsy() {
		return nsy;
	}

	public void setNsy(String nsy) {
		this.nsy = nsy;
	}

	public String getJzfpbfzjsy() {
		return jzfpbfzjsy;
	}

	public void setJzfpbfzjsy(String jzfpbfzjsy) {
		this.jzfpbfzjsy = jzfpbfzjsy;
	}

	public String getFphs() {
		return fphs;
	}

	public void setFphs(String fphs) {
		this.fphs = fphs;
	}

	public String getPgfx() {
		return pgfx;
	}

	public void setPgfx(String pgfx) {
		this.pgfx = pgfx;
	}

	public String getXmyxqkfx() {
		return xmyxqkfx;
	}

	public void setXmyxqkfx(String xmyxqkfx) {
		this.xmyxqkfx = xmyxqkfx;
	}
	public String getSjje() {
		return sjje;
	}
	
	public void setSjje(String sjje) {
		this.sjje = sjje;
	}
	
	public String getShijje() {
		return shijje;
	}
	
	public void setShijje(String shijje) {
		this.shijje = shijje;
	}

	public String getXqptje() {
		return xqptje;
	}

	public void setXqptje(String xqptje) {
		this.xqptje = xqptje;
	}
	
	public String getQtje() {
		return qtje;
	}

	public void setQtje(String qtje) {
		this.qtje = qtje;
	}


	public String getZc() {
		return zc;
	}

	public void setZc(String zc) {
		this.zc = zc;
	}

	public String getYt() {
		return yt;
	}

	public void setYt(String yt) {
		this.yt = yt;
	}

	public String getCzwt() {
		return czwt;
	}

	public void setCzwt(String czwt) {
		this.czwt = czwt;
	}

	public String getNd() {
		return nd;
	}

	public void setNd(String nd) {
		this.nd = nd;
	}

	public String getJd() {
		return jd;
	}

	public void setJd(String jd) {
		this.jd = jd;
	}
	
	

	/**
	 * Returns the stored list itself, not a copy, so callers that add or remove items change this
	 * object's contents.
	 */
	public ArrayList<XmbfzInfoVo> getXmbfz() {
		return xmbfz;
	}

	public void setXmbfz(ArrayList<XmbfzInfoVo> xmbfz) {
		this.xmbfz = xmbfz;
	}

	public ArrayList<ZjsyBean> getZjsylist() {
		return zjsylist;
	}

	public void setZjsylist(ArrayList<ZjsyBean> zjsylist) {
		this.zjsylist = zjsylist;
	}


	/**
	 * Produces one line in declaration order. The lists expand through ArrayList.toString into
	 * bracketed, comma-separated element strings, and any unset field shows as null.
	 */
	@Override
	public String toString() {
		return "TcsyddzsxmDetailInfoVo [id=" + id + ", xmbh=" + xmbh
				+ ", xmmc=" + xmmc + ", zynr=" + zynr + ", sszt=" + sszt
				+ ", ssdd=" + ssdd + ", kgsj=" + kgsj + ", jhjgsj=" + jhjgsj
				+ ", lczt=" + lczt + ", xmjz=" + xmjz + ", sjsy=" + sjsy
				+ ", sjfpnh=" + sjfpnh + ", xmlx=" + xmlx + ", xmmcbg="
				+ xmmcbg + ", zynrbg=" + zynrbg + ", ssztbg=" + ssztbg
				+ ", ssddbg=" + ssddbg + ", xmycbh=" + xmycbh + ", nsy=" + nsy
				+ ", jzfpbfzjsy=" + jzfpbfzjsy + ", fphs=" + fphs + ", pgfx="
				+ pgfx + ", xmyxqkfx=" + xmyxqkfx + ", sjje=" + sjje
				+ ", shijje=" + shijje + ", xqptje=" + xqptje + ", qtje="
				+ qtje + ", zc=" + zc + ", yt=" + yt + ", czwt=" + czwt
				+ ", nd=" + nd + ", jd=" + jd + ", xmbfz=" + xmbfz
				+ ", zjsylist=" + zjsylist + ", sssjytxf=" + sssjytxf + ", bz="
				+ bz + "]";
	}
	
}
