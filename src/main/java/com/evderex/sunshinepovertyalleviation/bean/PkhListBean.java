/*
 * Holds seven String fields with setters and getters. Each value is null until set and is returned
 * unchanged.
 */
package com.evderex.sunshinepovertyalleviation.bean;

public class PkhListBean {
    private String cun;
    private String pkhbh;
    /**
     * sfdqjd is text, not a boolean, so any string can be stored and callers must compare its
     * value themselves.
     */
    private String sfdqjd;
    private String sfzh;
    private String xm;
    private String xq;
    private String xz;

    public void setCun(String cun) {
        this.cun = cun;
    }

    public String getPkhbh() {
        return pkhbh;
    }

    public void setPkhbh(String pkhbh) {
        this.pkhbh = pkhbh;
    }

    public void setSfdqjd(String sfdqjd) {
        this.sfdqjd = sfdqjd;
    }

    public String getSfzh() {
        return sfzh;
    }

    public void setSfzh(String sfzh) {
        this.sfzh = sfzh;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public void setXq(String xq) {
        this.xq = xq;
    }

    public void setXz(String xz) {
        this.xz = xz;
    }

    public String getXm() {
        return xm;
    }

    public String getXq() {
        return xq;
    }

    public String getXz() {
        return xz;
    }

    public String getCun() {
        return cun;
    }

    public String getSfdqjd() {
        return sfdqjd;
    }
}
