/*
 * Five string fields for one entry, set through setters that store each argument as given and
 * returned unchanged by the getters below.
 */
package com.evderex.sunshinepovertyalleviation.bean;

public class QzptPLListBean {
    private String hdpj;
    private String id;
    private String jdnr;
    private String name;
    private String sj;

    public void setHdpj(String hdpj) {
        this.hdpj = hdpj;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJdnr(String jdnr) {
        this.jdnr = jdnr;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSj(String sj) {
        this.sj = sj;
    }
    /**
     * Each getter returns null when its setter has not run, since no field has a default.
     */
    public String getHdpj() {
        return hdpj;
    }
    public String getId() {
        return id;
    }
    public String getJdnr() {
        return jdnr;
    }
    public String getName() {
        return name;
    }
    public String getSj() {
        return sj;
    }
}
