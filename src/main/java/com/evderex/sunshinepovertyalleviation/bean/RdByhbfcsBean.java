/*
 * Nine string fields with a getter and setter each; values go in and come out unchanged, so the
 * bean only carries data between the code that fills it and the code that reads it.
 */
package com.evderex.sunshinepovertyalleviation.bean;

public class RdByhbfcsBean {
    /**
     * bfid and id are independent strings; nothing here links them or checks either one against
     * the other.
     */
    private String bfid;
    private String dycs;
    private String fcdhxm;
    private String id;
    private String jszx;
    private String jzwz;
    private String tpta;
    private String zfxx;
    private String zzznrs;

    /**
     * Accessors do no trimming or validation, and every field defaults to null, so callers reading
     * before a setter runs get null back.
     */
    public String getBfid() {
        return bfid;
    }

    public void setBfid(String bfid) {
        this.bfid = bfid;
    }

    public String getDycs() {
        return dycs;
    }

    public void setDycs(String dycs) {
        this.dycs = dycs;
    }

    public String getFcdhxm() {
        return fcdhxm;
    }

    public void setFcdhxm(String fcdhxm) {
        this.fcdhxm = fcdhxm;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getJszx() {
        return jszx;
    }

    public void setJszx(String jszx) {
        this.jszx = jszx;
    }

    public String getJzwz() {
        return jzwz;
    }

    public void setJzwz(String jzwz) {
        this.jzwz = jzwz;
    }

    public String getTpta() {
        return tpta;
    }

    public void setTpta(String tpta) {
        this.tpta = tpta;
    }

    public String getZfxx() {
        return zfxx;
    }

    public void setZfxx(String zfxx) {
        this.zfxx = zfxx;
    }

    public String getZzznrs() {
        return zzznrs;
    }

    public void setZzznrs(String zzznrs) {
        this.zzznrs = zzznrs;
    }
}
