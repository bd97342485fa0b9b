/*
 * Holds four String fields, cun, pkcbh, xq and xz. Each is stored by its setter and returned by
 * its getter, and each is null until set.
 */
package com.evderex.sunshinepovertyalleviation.bean;

public class PkcListBean {
    private String cun;
    private String pkcbh;
    private String xq;
    private String xz;

    public void setCun(String cun) {
        this.cun = cun;
    }

    public String getPkcbh() {
        return pkcbh;
    }

    public void setPkcbh(String pkcbh) {
        this.pkcbh = pkcbh;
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

    public String getXq() {
        return xq;
    }

    public String getXz() {
        return xz;
    }
}
