/*
 * Six string fields for one list row, each written by its setter and read back unchanged by its
 * getter; nothing is derived or checked, and every field is null until set.
 */
package com.evderex.sunshinepovertyalleviation.bean;

public class QzptListBean {
    private String id;
    private String qzdw;
    private String qznr;
    private String sj;
    /**
     * state is free text; this class enforces no set of allowed values.
     */
    private String state;
    private String wtlx;

    public void setId(String id) {
        this.id = id;
    }

    public String getQzdw() {
        return qzdw;
    }

    public void setQzdw(String qzdw) {
        this.qzdw = qzdw;
    }

    public String getQznr() {
        return qznr;
    }

    public void setQznr(String qznr) {
        this.qznr = qznr;
    }

    public String getSj() {
        return sj;
    }

    public void setSj(String sj) {
        this.sj = sj;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getWtlx() {
        return wtlx;
    }

    public void setWtlx(String wtlx) {
        this.wtlx = wtlx;
    }
    public String getId() {
        return id;
    }
}
