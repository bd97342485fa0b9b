/*
 * Holds ten String fields written by setters and read by getters, with no checks on the way in or
 * out. Every field is null until its setter runs.
 */
package com.evderex.sunshinepovertyalleviation.bean;

public class PopleBean {
    /**
     * byhType and rdType are plain Strings rather than enums, so any value, including null, is
     * accepted and callers must test the text themselves.
     */
    private String byhType;
    private String cun;
    /**
     * fqnd and jd are separate values, and setting one does not change the other.
     */
    private String fqnd;
    private String jd;
    private String pkhbh;
    private String rdType;
    private String sfzh;
    private String xm;
    private String xq;
    private String xz;

    public String getByhType() {
        return byhType;
    }

    public void setByhType(String byhType) {
        this.byhType = byhType;
    }

    public void setCun(String cun) {
        this.cun = cun;
    }

    public void setFqnd(String fqnd) {
        this.fqnd = fqnd;
    }

    public void setJd(String jd) {
        this.jd = jd;
    }

    public String getPkhbh() {
        return pkhbh;
    }

    public void setPkhbh(String pkhbh) {
        this.pkhbh = pkhbh;
    }

    public String getRdType() {
        return rdType;
    }

    public void setRdType(String rdType) {
        this.rdType = rdType;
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

    public String getCun() {
        return cun;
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
}
