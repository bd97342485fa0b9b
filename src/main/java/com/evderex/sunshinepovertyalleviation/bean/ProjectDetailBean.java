/*
 * Carries seven string fields for one project, each null until its setter runs; getters return
 * whatever was stored, and there is no constructor logic and no equals or hashCode override.
 */
package com.evderex.sunshinepovertyalleviation.bean;

public class ProjectDetailBean {
    private String jhjgsj;
    private String kgsj;
    private String ssdd;
    private String sszt;
    private String xmbh;
    private String xmmc;
    private String zynr;

    /**
     * Setters do no trimming or validation, so empty strings and null pass through unchanged to
     * the matching getters.
     */
    public void setJhjgsj(String jhjgsj) {
        this.jhjgsj = jhjgsj;
    }

    public void setKgsj(String kgsj) {
        this.kgsj = kgsj;
    }

    public void setSsdd(String ssdd) {
        this.ssdd = ssdd;
    }

    public void setSszt(String sszt) {
        this.sszt = sszt;
    }

    public void setXmbh(String xmbh) {
        this.xmbh = xmbh;
    }

    public void setXmmc(String xmmc) {
        this.xmmc = xmmc;
    }

    public void setZynr(String zynr) {
        this.zynr = zynr;
    }

    public String getXmmc() {
        return xmmc;
    }

    public String getZynr() {
        return zynr;
    }

    public String getSsdd() {
        return ssdd;
    }

    public String getSszt() {
        return sszt;
    }

    public String getKgsj() {
        return kgsj;
    }

    public String getJhjgsj() {
        return jhjgsj;
    }
}
