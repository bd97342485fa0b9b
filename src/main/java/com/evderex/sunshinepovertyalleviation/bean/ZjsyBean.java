/*
 * Four string fields with a getter and setter each; values are stored and returned unchanged,
 * nothing is validated, and every field is null until its setter runs.
 */
package com.evderex.sunshinepovertyalleviation.bean;

public class ZjsyBean {
    private String bkdw;
    private String id;
    private String skdw;
    private String yt;

    public String getBkdw() {
        return bkdw;
    }

    public void setBkdw(String bkdw) {
        this.bkdw = bkdw;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSkdw() {
        return skdw;
    }

    public void setSkdw(String skdw) {
        this.skdw = skdw;
    }

    public String getYt() {
        return yt;
    }

    public void setYt(String yt) {
        this.yt = yt;
    }
}
