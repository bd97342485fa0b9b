/*
 * Carries one assisting person's record as text fields, each with a getter and setter, plus three
 * lists of GetKeys, LsBean and GWBean entries. The lists begin as empty ArrayLists under the
 * no-argument constructor. The full constructor and the setters replace them with whatever
 * reference is passed, null included. Getters return the stored list itself, so a caller that adds
 * to it changes this bean's contents.
 */
package com.evderex.sunshinepovertyalleviation.bean;

import java.util.ArrayList;

/**
 * 帮扶人信息
 */
public class BfrBean {
    private String id;
    private String apid;
    private String dwmc;//单位名称
    private String lxdh;//联系电话
    private String zw;//职务
    private String xm;//姓名
    private String ls;
    private String zwmc;//职务名称
    private String mUrl;//图片uri
    /**
     * Starts empty so a bean built with the no-argument constructor returns a usable list rather
     * than null; the same holds for mlslist and mxqlist.
     */
    private ArrayList<GetKeys> mlist = new ArrayList<>();
    private ArrayList<LsBean> mlslist = new ArrayList<>();
    /**
     * The code in ssdq and the name in sdqName are set separately, and nothing here keeps them
     * consistent.
     */
    private String ssdq; //所属地区代码
    private String sdqName;//所属地区
    private ArrayList<GWBean> mxqlist = new ArrayList<>();

    public BfrBean() {
    }

    /**
     * Parameters follow field declaration order one for one, and list arguments are kept by
     * reference, so later edits to the caller's list show up here.
     */
    public BfrBean(String id, String apid, String dwmc, String lxdh, String zw, String xm, String ls, String zwmc,
                   String mUrl, ArrayList<GetKeys> mlist, ArrayList<LsBean> mlslist, String ssdq, String sdqName,
                   ArrayList<GWBean> mxqlist) {
        super();
        this.id = id;
        this.apid = apid;
        this.dwmc = dwmc;
        this.lxdh = lxdh;
        this.zw = zw;
        this.xm = xm;
        this.ls = ls;
        this.zwmc = zwmc;
        this.mUrl = mUrl;
        this.mlist = mlist;
        this.mlslist = mlslist;
        this.ssdq = ssdq;
        this.sdqName = sdqName;
        this.mxqlist = mxqlist;
    }

    public String getApid() {
        return apid;
    }

    public void setApid(String apid) {
        this.apid = apid;
    }

    public String getSsdq() {
        return ssdq;
    }

    public void setSsdq(String ssdq) {
        this.ssdq = ssdq;
    }

    public String getSdqName() {
        return sdqName;
    }

    public void setSdqName(String sdqName) {
        this.sdqName = sdqName;
    }

    public ArrayList<GWBean> getMxqlist() {
        return mxqlist;
    }

    public void setMxqlist(ArrayList<GWBean> mxqlist) {
        this.mxqlist = mxqlist;
    }

    /**
     * The accessor names follow the field name mUrl directly, giving getmUrl and setmUrl.
     */
    public String getmUrl() {
        return mUrl;
    }

    public void setmUrl(String mUrl) {
        this.mUrl = mUrl;
    }

    public ArrayList<LsBean> getMlslist() {
        return mlslist;
    }

    public void setMlslist(ArrayList<LsBean> mlslist) {
        this.mlslist = mlslist;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDwmc() {
        return dwmc;
    }

    public void setDwmc(String dwmc) {
        this.dwmc = dwmc;
    }

    public String getLxdh() {
        return lxdh;
    }

    public void setLxdh(String lxdh) {
        this.lxdh = lxdh;
    }

    public String getZw() {
        return zw;
    }

    public void setZw(String zw) {
        this.zw = zw;
    }

    public String getXm() {
        return xm;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public String getLs() {
        return ls;
    }

    public void setLs(String ls) {
        this.ls = ls;
    }

    public String getZwmc() {
        return zwmc;
    }

    public void setZwmc(String zwmc) {
        this.zwmc = zwmc;
    }

    public ArrayList<GetKeys> getMlist() {
        return mlist;
    }

    public void setMlist(ArrayList<GetKeys> mlist) {
        this.mlist = mlist;
    }

    /**
     * Builds a bracketed summary of every field except apid, with each list rendered through its
     * own toString.
     */
    @Override
    public String toString() {
        return "BfrBean [id=" + id + ", dwmc=" + dwmc + ", lxdh=" + lxdh + ", zw=" + zw + ", xm=" + xm + ", ls=" + ls
                + ", zwmc=" + zwmc + ", mUrl=" + mUrl + ", mlist=" + mlist + ", mlslist=" + mlslist + ", ssdq=" + ssdq
                + ", sdqName=" + sdqName + ", mxqlist=" + mxqlist + "]";
    }

}
