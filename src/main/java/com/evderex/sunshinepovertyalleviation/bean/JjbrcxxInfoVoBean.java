/*
 * Holds one flat record of String values, nine int counts and two lists (XmInfoVo and Zjsyqk
 * items) that callers fill through setters and read back through getters. No method validates,
 * parses, converts or relates any value: each setter stores its argument exactly as given, and
 * each getter returns the stored field. Every field starts at its Java default, so Strings and
 * lists read null and counts read 0 until a setter runs. There is no call order to follow beyond
 * setting a field before reading it.
 */
package com.evderex.sunshinepovertyalleviation.bean;

import java.util.ArrayList;

/**
 * Only the implicit no-argument constructor exists, so an instance is built empty and filled field
 * by field. equals, hashCode and toString are not overridden, so two instances holding the same
 * values are still different objects to equals and to hash-based collections.
 */
public class JjbrcxxInfoVoBean {
    /**
     * Every String field here is null until its setter runs, so display or comparison code must
     * handle null for any field that was never set. Fields that share a stem, such as bfdy,
     * bfdylxfs and bfdyzw, are separate values: setting one leaves the others untouched, and
     * nothing checks that a group is filled together.
     */
    private String bfdy;
    private String bfdylxfs;
    private String bfdyzw;
    private String bfqtdw;
    private String bfzfzz;
    private String bfzfzzlxfs;
    private String bfzfzzzw;
    private String bfzz;
    private String bfzzlxfs;
    private String bfzzzw;
    private String cbh;
    private String cunm;
    /**
     * The cwfdry, flyzry, xqstbzbfry and xzstbzbfry groups use the same stem-plus-suffix layout as
     * the bf groups above. Each member is stored on its own, with no link between members.
     */
    private String cwfdrydw;
    private String cwfdrylxfs;
    private String cwfdryxm;
    private String cwfdryzw;
    private String cytpjhjxq;
    private String cytptjcs;
    private String flyzrydw;
    private String flyzrylxfs;
    private String flyzryxm;
    private String flyzryzw;
    private String fqnd;
    private String jd;
    private String jjzkfx;
    private String jxbfcs;
    /**
     * lly, llylxfs and llyzw follow the same pattern: three independent Strings with no shared
     * check.
     */
    private String lly;
    private String llylxfs;
    private String llyzw;
    /**
     * lx is free text, and no setter limits it to a fixed set of values, so any string, including
     * null, is accepted.
     */
    private String lx;
    private String njtsr;
    private String pkcbh;
    private String pkcd;
    private String qkfx;
    /**
     * Each qn-prefixed field (qnnjtsr, qnqtsr, qnsjjfbsr, qntzsy, qnzjjysr) sits beside a field
     * with a similar stem and no prefix (njtsr, qtsr, sjjfbsr, tzsy, zjjyxsr). Both are stored
     * independently, and neither is derived from the other here.
     */
    private String qnnjtsr;
    private String qnqtsr;
    private String qnsjjfbsr;
    private String qntzsy;
    private String qnzjjysr;
    private String qtbfll;
    /**
     * These values are held as text, so a value such as "1200.5" is stored exactly as passed. Any
     * arithmetic on it must first parse it and cope with null or non-numeric text.
     */
    private String qtsr;
    private String qtsrly;
    private String sjbfdw;
    private String sjjfbsr;
    private String srmx;
    /**
     * time is a String, not a date type, so no format is parsed or enforced on the way in.
     */
    private String time;
    private String tpjh;
    /**
     * tpnd and tpyear are two separate Strings, and setting one does not update the other.
     */
    private String tpnd;
    private String tpyear;
    private String tzsy;
    private String user;
    private String xiangzbh;
    private String xiangzmc;
    private String xianqbh;
    private String xianqmc;
    private String xmssjgzjzqk;
    private String xqbfbm;
    private String xqbfbmlxfs;
    private String xqbfbmzyfzr;
    private String xqstbzbfrylxfs;
    private String xqstbzbfryxm;
    private String xqstbzbfryzw;
    private String xzstbzbfrylxfs;
    private String xzstbzbfryxm;
    private String xzstbzbfryzw;
    private String yjjtsr;
    private String zj;
    private String zjjyxsr;
    /**
     * The nine counts are primitive int, so they can never be null, and an unset count reads 0,
     * which cannot be told apart from an explicit zero. No total or other relation between them is
     * computed or checked.
     */
    private int cmzhs;
    private int cmzrs;
    private int crs;
    private int dsrnhs;
    private int dsrrks;
    private int qrs;
    private int srs;
    private int xrs;
    private int zrs;
    /**
     * Both lists start as null, not as empty lists, so code that iterates getXmxx() or getZjsyqk()
     * before the matching setter has run gets a NullPointerException.
     */
    private ArrayList<XmInfoVo> xmxx;
    private ArrayList<Zjsyqk> zjsyqk;

    /**
     * Getters return the stored field directly, with no lazy default or fallback value.
     */
    public String getBfdy() {
        return bfdy;
    }

    /**
     * Setters store the reference as given, with no trimming, copying or null check, so passing
     * null clears the value.
     */
    public void setBfdy(String bfdy) {
        this.bfdy = bfdy;
    }

    public String getBfdylxfs() {
        return bfdylxfs;
    }

    public void setBfdylxfs(String bfdylxfs) {
        this.bfdylxfs = bfdylxfs;
    }

    public String getBfdyzw() {
        return bfdyzw;
    }

    public void setBfdyzw(String bfdyzw) {
        this.bfdyzw = bfdyzw;
    }

    public String getBfqtdw() {
        return bfqtdw;
    }

    public void setBfqtdw(String bfqtdw) {
        this.bfqtdw = bfqtdw;
    }

    public String getBfzfzz() {
        return bfzfzz;
    }

    public void setBfzfzz(String bfzfzz) {
        this.bfzfzz = bfzfzz;
    }

    public String getBfzfzzlxfs() {
        return bfzfzzlxfs;
    }

    public void setBfzfzzlxfs(String bfzfzzlxfs) {
        this.bfzfzzlxfs = bfzfzzlxfs;
    }

    public String getBfzfzzzw() {
        return bfzfzzzw;
    }

    public void setBfzfzzzw(String bfzfzzzw) {
        this.bfzfzzzw = bfzfzzzw;
    }

    public String getBfzz() {
        return bfzz;
    }

    public void setBfzz(String bfzz) {
        this.bfzz = bfzz;
    }

    public String getBfzzlxfs() {
        return bfzzlxfs;
    }

    public void setBfzzlxfs(String bfzzlxfs) {
        this.bfzzlxfs = bfzzlxfs;
    }

    public String getBfzzzw() {
        return bfzzzw;
    }

    public void setBfzzzw(String bfzzzw) {
        this.bfzzzw = bfzzzw;
    }

    public void setCbh(String cbh) {
        this.cbh = cbh;
    }

    public String getCunm() {
        return cunm;
    }

    public void setCunm(String cunm) {
        this.cunm = cunm;
    }

    public String getCwfdrydw() {
        return cwfdrydw;
    }

    public void setCwfdrydw(String cwfdrydw) {
        this.cwfdrydw = cwfdrydw;
    }

    public String getCwfdrylxfs() {
        return cwfdrylxfs;
    }

    public void setCwfdrylxfs(String cwfdrylxfs) {
        this.cwfdrylxfs = cwfdrylxfs;
    }

    public String getCwfdryxm() {
        return cwfdryxm;
    }

    public void setCwfdryxm(String cwfdryxm) {
        this.cwfdryxm = cwfdryxm;
    }

    public String getCwfdryzw() {
        return cwfdryzw;
    }

    public void setCwfdryzw(String cwfdryzw) {
        this.cwfdryzw = cwfdryzw;
    }

    public String getCytpjhjxq() {
        return cytpjhjxq;
    }

    public void setCytpjhjxq(String cytpjhjxq) {
        this.cytpjhjxq = cytpjhjxq;
    }

    public String getCytptjcs() {
        return cytptjcs;
    }

    public void setCytptjcs(String cytptjcs) {
        this.cytptjcs = cytptjcs;
    }

    public String getFlyzrydw() {
        return flyzrydw;
    }

    public void setFlyzrydw(String flyzrydw) {
        this.flyzrydw = flyzrydw;
    }

    public String getFlyzrylxfs() {
        return flyzrylxfs;
    }

    public void setFlyzrylxfs(String flyzrylxfs) {
        this.flyzrylxfs = flyzrylxfs;
    }

    public String getFlyzryxm() {
        return flyzryxm;
    }

    public void setFlyzryxm(String flyzryxm) {
        this.flyzryxm = flyzryxm;
    }

    public String getFlyzryzw() {
        return flyzryzw;
    }

    public void setFlyzryzw(String flyzryzw) {
        this.flyzryzw = flyzryzw;
    }

    public void setFqnd(String fqnd) {
        this.fqnd = fqnd;
    }

    public void setJd(String jd) {
        this.jd = jd;
    }

    public String getJjzkfx() {
        return jjzkfx;
    }

    public void setJjzkfx(String jjzkfx) {
        this.jjzkfx = jjzkfx;
    }

    public String getJxbfcs() {
        return jxbfcs;
    }

    public void setJxbfcs(String jxbfcs) {
        this.jxbfcs = jxbfcs;
    }

    public String getLly() {
        return lly;
    }

    public void setLly(String lly) {
        this.lly = lly;
    }

    public String getLlylxfs() {
        return llylxfs;
    }

    public void setLlylxfs(String llylxfs) {
        this.llylxfs = llylxfs;
    }

    public String getLlyzw() {
        return llyzw;
    }

    public void setLlyzw(String llyzw) {
        this.llyzw = llyzw;
    }

    public String getLx() {
        return lx;
    }

    public void setLx(String lx) {
        this.lx = lx;
    }

    public void setNjtsr(String njtsr) {
        this.njtsr = njtsr;
    }

    public String getPkcbh() {
        return pkcbh;
    }

    public void setPkcbh(String pkcbh) {
        this.pkcbh = pkcbh;
    }

    public String getPkcd() {
        return pkcd;
    }

    public void setPkcd(String pkcd) {
        this.pkcd = pkcd;
    }

    public void setQkfx(String qkfx) {
        this.qkfx = qkfx;
    }

    /**
     * Returns the stored text unchanged. A null result means the value was never set or was set to
     * null.
     */
    public String getQnnjtsr() {
        return qnnjtsr;
    }

    public void setQnnjtsr(String qnnjtsr) {
        this.qnnjtsr = qnnjtsr;
    }

    public String getQnqtsr() {
        return qnqtsr;
    }

    public void setQnqtsr(String qnqtsr) {
        this.qnqtsr = qnqtsr;
    }

    public String getQnsjjfbsr() {
        return qnsjjfbsr;
    }

    public void setQnsjjfbsr(String qnsjjfbsr) {
        this.qnsjjfbsr = qnsjjfbsr;
    }

    public String getQntzsy() {
        return qntzsy;
    }

    public void setQntzsy(String qntzsy) {
        this.qntzsy = qntzsy;
    }

    public String getQnzjjysr() {
        return qnzjjysr;
    }

    public void setQnzjjysr(String qnzjjysr) {
        this.qnzjjysr = qnzjjysr;
    }

    public String getQtbfll() {
        return qtbfll;
    }

    public void setQtbfll(String qtbfll) {
        this.qtbfll = qtbfll;
    }

    public String getQtsr() {
        return qtsr;
    }

    public void setQtsr(String qtsr) {
        this.qtsr = qtsr;
    }

    public String getQtsrly() {
        return qtsrly;
    }

    public void setQtsrly(String qtsrly) {
        this.qtsrly = qtsrly;
    }

    public String getSjbfdw() {
        return sjbfdw;
    }

    public void setSjbfdw(String sjbfdw) {
        this.sjbfdw = sjbfdw;
    }

    public String getSjjfbsr() {
        return sjjfbsr;
    }

    public void setSjjfbsr(String sjjfbsr) {
        this.sjjfbsr = sjjfbsr;
    }

    public String getSrmx() {
        return srmx;
    }

    public void setSrmx(String srmx) {
        this.srmx = srmx;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTpjh() {
        return tpjh;
    }

    public void setTpjh(String tpjh) {
        this.tpjh = tpjh;
    }

    public String getTpnd() {
        return tpnd;
    }

    public void setTpnd(String tpnd) {
        this.tpnd = tpnd;
    }

    public String getTpyear() {
        return tpyear;
    }

    public void setTpyear(String tpyear) {
        this.tpyear = tpyear;
    }

    public String getTzsy() {
        return tzsy;
    }

    public void setTzsy(String tzsy) {
        this.tzsy = tzsy;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getXiangzbh() {
        return xiangzbh;
    }

    public void setXiangzbh(String xiangzbh) {
        this.xiangzbh = xiangzbh;
    }

    public String getXiangzmc() {
        return xiangzmc;
    }

    public void setXiangzmc(String xiangzmc) {
        this.xiangzmc = xiangzmc;
    }

    public String getXianqbh() {
        return xianqbh;
    }

    public void setXianqbh(String xianqbh) {
        this.xianqbh = xianqbh;
    }

    public String getXianqmc() {
        return xianqmc;
    }

    public void setXianqmc(String xianqmc) {
        this.xianqmc = xianqmc;
    }

    public String getXmssjgzjzqk() {
        return xmssjgzjzqk;
    }

    public void setXmssjgzjzqk(String xmssjgzjzqk) {
        this.xmssjgzjzqk = xmssjgzjzqk;
    }

    public String getXqbfbm() {
        return xqbfbm;
    }

    public void setXqbfbm(String xqbfbm) {
        this.xqbfbm = xqbfbm;
    }

    public String getXqbfbmlxfs() {
        return xqbfbmlxfs;
    }

    public void setXqbfbmlxfs(String xqbfbmlxfs) {
        this.xqbfbmlxfs = xqbfbmlxfs;
    }

    public String getXqbfbmzyfzr() {
        return xqbfbmzyfzr;
    }

    public void setXqbfbmzyfzr(String xqbfbmzyfzr) {
        this.xqbfbmzyfzr = xqbfbmzyfzr;
    }

    public String getXqstbzbfrylxfs() {
        return xqstbzbfrylxfs;
    }

    public void setXqstbzbfrylxfs(String xqstbzbfrylxfs) {
        this.xqstbzbfrylxfs = xqstbzbfrylxfs;
    }

    public String getXqstbzbfryxm() {
        return xqstbzbfryxm;
    }

    public void setXqstbzbfryxm(String xqstbzbfryxm) {
        this.xqstbzbfryxm = xqstbzbfryxm;
    }

    public String getXqstbzbfryzw() {
        return xqstbzbfryzw;
    }

    public void setXqstbzbfryzw(String xqstbzbfryzw) {
        this.xqstbzbfryzw = xqstbzbfryzw;
    }

    public String getXzstbzbfrylxfs() {
        return xzstbzbfrylxfs;
    }

    public void setXzstbzbfrylxfs(String xzstbzbfrylxfs) {
        this.xzstbzbfrylxfs = xzstbzbfrylxfs;
    }

    public String getXzstbzbfryxm() {
        return xzstbzbfryxm;
    }

    public void setXzstbzbfryxm(String xzstbzbfryxm) {
        this.xzstbzbfryxm = xzstbzbfryxm;
    }

    public String getXzstbzbfryzw() {
        return xzstbzbfryzw;
    }

    public void setXzstbzbfryzw(String xzstbzbfryzw) {
        this.xzstbzbfryzw = xzstbzbfryzw;
    }

    public String getYjjtsr() {
        return yjjtsr;
    }

    public void setYjjtsr(String yjjtsr) {
        this.yjjtsr = yjjtsr;
    }

    public String getZj() {
        return zj;
    }

    public void setZj(String zj) {
        this.zj = zj;
    }

    public String getZjjyxsr() {
        return zjjyxsr;
    }

    public void setZjjyxsr(String zjjyxsr) {
        this.zjjyxsr = zjjyxsr;
    }

    /**
     * Returns the int by value, so a caller cannot change the stored count through the result.
     */
    public int getCmzhs() {
        return cmzhs;
    }

    /**
     * Accepts any int, including negative values; setCmzhs(-3) stores -3 because there is no range
     * check.
     */
    public void setCmzhs(int cmzhs) {
        this.cmzhs = cmzhs;
    }

    public int getCmzrs() {
        return cmzrs;
    }

    public void setCmzrs(int cmzrs) {
        this.cmzrs = cmzrs;
    }

    public int getCrs() {
        return crs;
    }

    public void setCrs(int crs) {
        this.crs = crs;
    }

    public int getDsrnhs() {
        return dsrnhs;
    }

    public void setDsrnhs(int dsrnhs) {
        this.dsrnhs = dsrnhs;
    }

    public int getDsrrks() {
        return dsrrks;
    }

    public void setDsrrks(int dsrrks) {
        this.dsrrks = dsrrks;
    }

    public int getQrs() {
        return qrs;
    }

    public void setQrs(int qrs) {
        this.qrs = qrs;
    }

    public int getSrs() {
        return srs;
    }

    public void setSrs(int srs) {
        this.srs = srs;
    }

    public int getXrs() {
        return xrs;
    }

    public void setXrs(int xrs) {
        this.xrs = xrs;
    }

    public int getZrs() {
        return zrs;
    }

    public void setZrs(int zrs) {
        this.zrs = zrs;
    }

    /**
     * Returns the live list reference, not a copy. Adding or removing items through the result
     * changes this bean's contents, and the result is null if setXmxx was never called or was
     * given null.
     */
    public ArrayList<XmInfoVo> getXmxx() {
        return xmxx;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes the caller makes to
     * that list appear in this bean. Two beans given the same list share it.
     */
    public void setXmxx(ArrayList<XmInfoVo> xmxx) {
        this.xmxx = xmxx;
    }

    /**
     * Follows the same sharing rules as getXmxx: this is the live list, or null if it was never
     * set.
     */
    public ArrayList<Zjsyqk> getZjsyqk() {
        return zjsyqk;
    }

    /**
     * Stores the caller's list as is, so edits made elsewhere to that list show through here.
     */
    public void setZjsyqk(ArrayList<Zjsyqk> zjsyqk) {
        this.zjsyqk = zjsyqk;
    }
}
