/*
 * Holds one entry of eleven String fields and implements Serializable, so an instance can be
 * written and read whole with Java object serialization.
 */
package com.evderex.sunshinepovertyalleviation.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape, and adding,
 * removing or renaming a field changes it. Serialized forms of the older shape then fail to
 * deserialize. Every field is a String, which is itself Serializable, so the whole object
 * serializes.
 */
public class NoteListBean implements Serializable {
    /**
     * Fields start as null, and serialization carries null values through unchanged.
     */
    private String cbh;
    private String fqnd;
    private String hz;
    private String jd;
    private String jtrks;
    private String lxfs;
    private String pkhbh;
    private String ssc;
    private String ssxq;
    private String ssxz;
    private String zjh;

    public void setCbh(String cbh) {
        this.cbh = cbh;
    }

    public void setFqnd(String fqnd) {
        this.fqnd = fqnd;
    }

    public String getHz() {
        return hz;
    }

    public void setHz(String hz) {
        this.hz = hz;
    }

    public void setJd(String jd) {
        this.jd = jd;
    }

    public String getJtrks() {
        return jtrks;
    }

    public void setJtrks(String jtrks) {
        this.jtrks = jtrks;
    }

    public void setLxfs(String lxfs) {
        this.lxfs = lxfs;
    }

    public String getPkhbh() {
        return pkhbh;
    }

    public void setPkhbh(String pkhbh) {
        this.pkhbh = pkhbh;
    }

    public String getSsc() {
        return ssc;
    }

    public void setSsc(String ssc) {
        this.ssc = ssc;
    }

    public String getSsxq() {
        return ssxq;
    }

    public void setSsxq(String ssxq) {
        this.ssxq = ssxq;
    }

    public String getSsxz() {
        return ssxz;
    }

    public void setSsxz(String ssxz) {
        this.ssxz = ssxz;
    }

    public void setZjh(String zjh) {
        this.zjh = zjh;
    }
}
