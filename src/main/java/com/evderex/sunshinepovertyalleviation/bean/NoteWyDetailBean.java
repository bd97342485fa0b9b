/*
 * Holds seven String fields read and written through plain accessors. Nothing here checks or
 * parses the values, so any text, including null, is stored as passed.
 */
package com.evderex.sunshinepovertyalleviation.bean;

public class NoteWyDetailBean {
    private String czwt;
    private String dz;
    private String id;
    private String jtrks;
    /**
     * equals is not overridden, so two records holding the same pkhbh are still distinct objects.
     * Matching records by pkhbh is left to callers.
     */
    private String pkhbh;
    private String qzxq;
    private String xm;

    public void setCzwt(String czwt) {
        this.czwt = czwt;
    }

    public String getDz() {
        return dz;
    }

    public void setDz(String dz) {
        this.dz = dz;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getJtrks() {
        return jtrks;
    }

    public void setJtrks(String jtrks) {
        this.jtrks = jtrks;
    }

    public String getPkhbh() {
        return pkhbh;
    }

    public void setPkhbh(String pkhbh) {
        this.pkhbh = pkhbh;
    }

    public String getQzxq() {
        return qzxq;
    }

    public void setQzxq(String qzxq) {
        this.qzxq = qzxq;
    }

    public String getXm() {
        return xm;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }
}
