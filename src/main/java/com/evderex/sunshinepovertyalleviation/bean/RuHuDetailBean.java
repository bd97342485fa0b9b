/*
 * Household record of twelve strings plus a list of FamilyInfoBean entries. Setters store their
 * arguments as given and getters return them; there is no constructor, so everything, the list
 * included, starts as null.
 */
package com.evderex.sunshinepovertyalleviation.bean;

import java.util.ArrayList;

public class RuHuDetailBean {
    private String bz;
    private String cbh;
    private String cj;
    private String hzxm;
    private String jtrk;
    private String lxfs;
    private String pkhbh;
    private String pkhsx;
    private String sfzh;
    private String xq;
    private String xz;
    private String zpyy;
    /**
     * The list is held by reference: setMfamilylist keeps the caller's ArrayList and
     * getMfamilylist returns that same object, so changes made through either side show up in the
     * other. It is null until set, so callers should check before iterating.
     */
    private ArrayList<FamilyInfoBean> mfamilylist;

    /**
     * String setters store values untrimmed and unchecked, null and empty strings included.
     */
    public void setBz(String bz) {
        this.bz = bz;
    }

    public void setCbh(String cbh) {
        this.cbh = cbh;
    }

    public void setCj(String cj) {
        this.cj = cj;
    }

    public void setHzxm(String hzxm) {
        this.hzxm = hzxm;
    }

    public void setJtrk(String jtrk) {
        this.jtrk = jtrk;
    }

    public void setLxfs(String lxfs) {
        this.lxfs = lxfs;
    }

    public void setPkhbh(String pkhbh) {
        this.pkhbh = pkhbh;
    }

    public void setPkhsx(String pkhsx) {
        this.pkhsx = pkhsx;
    }

    public void setSfzh(String sfzh) {
        this.sfzh = sfzh;
    }

    public void setXq(String xq) {
        this.xq = xq;
    }

    public void setXz(String xz) {
        this.xz = xz;
    }

    public void setZpyy(String zpyy) {
        this.zpyy = zpyy;
    }

    public void setMfamilylist(ArrayList<FamilyInfoBean> mfamilylist) {
        this.mfamilylist = mfamilylist;
    }

    public String getHzxm() {
        return hzxm;
    }

    public String getSfzh() {
        return sfzh;
    }

    public String getLxfs() {
        return lxfs;
    }

    public String getJtrk() {
        return jtrk;
    }

    public String getXq() {
        return xq;
    }

    public String getXz() {
        return xz;
    }

    public String getCj() {
        return cj;
    }

    public String getPkhsx() {
        return pkhsx;
    }

    public String getZpyy() {
        return zpyy;
    }

    public String getBz() {
        return bz;
    }

    public ArrayList<FamilyInfoBean> getMfamilylist() {
        return mfamilylist;
    }
}
