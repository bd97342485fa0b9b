/*
 * Holds one funding entry as four strings with getters and setters; the amount in je stays text,
 * so any sum or comparison needs the caller to parse it.
 */
package com.evderex.sunshinepovertyalleviation.bean;

public class CzzjListBean {

    private String nd;  //年度
    private String bksj; //拨款时间
    private String zjmc; //资金名称
    private String je; //金额

    public CzzjListBean() {
    }

    /**
     * Assigns arguments in field order; there is no toString override, so printing shows Object's
     * default form.
     */
    public CzzjListBean(String nd, String bksj, String zjmc, String je) {
        super();
        this.nd = nd;
        this.bksj = bksj;
        this.zjmc = zjmc;
        this.je = je;
    }

    public String getNd() {
        return nd;
    }

    public void setNd(String nd) {
        this.nd = nd;
    }

    public String getBksj() {
        return bksj;
    }

    public void setBksj(String bksj) {
        this.bksj = bksj;
    }

    public String getZjmc() {
        return zjmc;
    }

    public void setZjmc(String zjmc) {
        this.zjmc = zjmc;
    }

    public String getJe() {
        return je;
    }

    public void setJe(String je) {
        this.je = je;
    }

}
