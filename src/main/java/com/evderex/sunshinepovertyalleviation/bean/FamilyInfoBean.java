/*
 * Holds one record as eight strings, each with a setter and a getter and no other logic. The
 * setters are grouped first and the getters after.
 */
package com.evderex.sunshinepovertyalleviation.bean;

/**
 * No constructor is declared, so the default one leaves every field null. The getters return null
 * until the matching setter has run.
 */
public class FamilyInfoBean {
    private String gx;
    private String hyzk;
    private String jk;
    private String jyjxqk;
    private String lxfs;
    private String sfzh;
    private String xb;
    /**
     * sfzh has a setter but no getter, so it cannot be read back through this class.
     */
    private String xm;

    public void setGx(String gx) {
        this.gx = gx;
    }

    public void setHyzk(String hyzk) {
        this.hyzk = hyzk;
    }

    public void setJk(String jk) {
        this.jk = jk;
    }

    public void setJyjxqk(String jyjxqk) {
        this.jyjxqk = jyjxqk;
    }

    public void setLxfs(String lxfs) {
        this.lxfs = lxfs;
    }

    public void setSfzh(String sfzh) {
        this.sfzh = sfzh;
    }

    public void setXb(String xb) {
        this.xb = xb;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public String getXm() {
        return xm;
    }

    public String getXb() {
        return xb;
    }

    public String getGx() {
        return gx;
    }

    public String getHyzk() {
        return hyzk;
    }

    public String getJk() {
        return jk;
    }

    public String getJyjxqk() {
        return jyjxqk;
    }

    public String getLxfs() {
        return lxfs;
    }
}
