/*
 * Plain holder for twenty-four string fields of one record, filled and read field by field through
 * setters and getters. No method touches more than one field, so nothing keeps related fields
 * consistent with each other. Every value, numeric-looking or not, stays a String, and any parsing
 * is up to the caller.
 */
package com.evderex.sunshinepovertyalleviation.bean;

public class QtxmDetailInfoVo {
    /**
     * No constructor sets any field, so a new instance returns null from every getter until the
     * matching setter runs.
     */
    private String czzykn;
    private String fpcsy;
    private String fpnhsy;
    /**
     * id is kept as text with no format or uniqueness check.
     */
    private String id;
    private String jd;
    private String jhjgsj;
    private String kgsj;
    private String mqxmjz;
    private String nd;
    private String nsy;
    private String shijczmc;
    /**
     * The shijcz, sjcz and xjyxczzj stems each come as an mc field and an sl field; the two halves
     * are set separately, so one can be filled while the other stays null.
     */
    private String shijczzjsl;
    private String sjczmc;
    private String sjczzjsl;
    private String ssdd;
    private String ssdw;
    private String xjyxczzjmc;
    private String xjyxczzjsl;
    private String xmbh;
    private String xmmc;
    private String xmzynr;
    private String xq;
    private String zczj;
    private String ztr;

    /**
     * Getters return the stored reference itself; since String is immutable, callers cannot alter
     * the held value through it.
     */
    public String getCzzykn() {
        return czzykn;
    }

    public void setCzzykn(String czzykn) {
        this.czzykn = czzykn;
    }

    public String getFpcsy() {
        return fpcsy;
    }

    public void setFpcsy(String fpcsy) {
        this.fpcsy = fpcsy;
    }

    public String getFpnhsy() {
        return fpnhsy;
    }

    public void setFpnhsy(String fpnhsy) {
        this.fpnhsy = fpnhsy;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Setters assign without trimming or checks, so whitespace, empty strings and null reach the
     * getters exactly as given.
     */
    public void setJd(String jd) {
        this.jd = jd;
    }

    public String getJhjgsj() {
        return jhjgsj;
    }

    public void setJhjgsj(String jhjgsj) {
        this.jhjgsj = jhjgsj;
    }

    public String getKgsj() {
        return kgsj;
    }

    public void setKgsj(String kgsj) {
        this.kgsj = kgsj;
    }

    public String getMqxmjz() {
        return mqxmjz;
    }

    public void setMqxmjz(String mqxmjz) {
        this.mqxmjz = mqxmjz;
    }

    public void setNd(String nd) {
        this.nd = nd;
    }

    public String getNsy() {
        return nsy;
    }

    public void setNsy(String nsy) {
        this.nsy = nsy;
    }

    public String getShijczmc() {
        return shijczmc;
    }

    public void setShijczmc(String shijczmc) {
        this.shijczmc = shijczmc;
    }

    public String getShijczzjsl() {
        return shijczzjsl;
    }

    public void setShijczzjsl(String shijczzjsl) {
        this.shijczzjsl = shijczzjsl;
    }

    public String getSjczmc() {
        return sjczmc;
    }

    public void setSjczmc(String sjczmc) {
        this.sjczmc = sjczmc;
    }

    public String getSjczzjsl() {
        return sjczzjsl;
    }

    public void setSjczzjsl(String sjczzjsl) {
        this.sjczzjsl = sjczzjsl;
    }

    public String getSsdd() {
        return ssdd;
    }

    public void setSsdd(String ssdd) {
        this.ssdd = ssdd;
    }

    public String getSsdw() {
        return ssdw;
    }

    public void setSsdw(String ssdw) {
        this.ssdw = ssdw;
    }

    public String getXjyxczzjmc() {
        return xjyxczzjmc;
    }

    public void setXjyxczzjmc(String xjyxczzjmc) {
        this.xjyxczzjmc = xjyxczzjmc;
    }

    public String getXjyxczzjsl() {
        return xjyxczzjsl;
    }

    public void setXjyxczzjsl(String xjyxczzjsl) {
        this.xjyxczzjsl = xjyxczzjsl;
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

    public String getXmzynr() {
        return xmzynr;
    }

    public void setXmzynr(String xmzynr) {
        this.xmzynr = xmzynr;
    }

    public String getXq() {
        return xq;
    }

    public void setXq(String xq) {
        this.xq = xq;
    }

    public String getZczj() {
        return zczj;
    }

    public void setZczj(String zczj) {
        this.zczj = zczj;
    }

    public String getZtr() {
        return ztr;
    }

    /**
     * equals and hashCode are not overridden, so two instances holding equal fields still compare
     * as different objects.
     */
    public void setZtr(String ztr) {
        this.ztr = ztr;
    }
}
