/*
 * Collects one record of thirteen String fields plus a list of FamilyInfoBean items, all written
 * through setters that store their argument unchanged. Every field starts as null, and nothing
 * here fills a default or checks that any field is present.
 */
package com.evderex.sunshinepovertyalleviation.bean;

import java.util.ArrayList;

public class NewFamilyBean {
    /**
     * cj, xq and xz each sit beside a field with the same stem ending in code (cjcode, xqcode,
     * xzcode). Each pair is set through two separate calls, and nothing keeps the two members of a
     * pair consistent.
     */
    private String cj;
    private String cjcode;
    private String hbh;
    private String hzxm;
    private String id;
    private String jtrk;
    private String lxfs;
    private String sfzh;
    private String xq;
    private String xqcode;
    private String xz;
    private String xzcode;
    private String zpyy;
    /**
     * mFamilylist starts as null. Its setter keeps the caller's list reference rather than a copy,
     * so later edits to that list appear here.
     */
    private ArrayList<FamilyInfoBean> mFamilylist;

    public void setCj(String cj) {
        this.cj = cj;
    }

    public void setCjcode(String cjcode) {
        this.cjcode = cjcode;
    }

    public void setHbh(String hbh) {
        this.hbh = hbh;
    }

    public void setHzxm(String hzxm) {
        this.hzxm = hzxm;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJtrk(String jtrk) {
        this.jtrk = jtrk;
    }

    public void setLxfs(String lxfs) {
        this.lxfs = lxfs;
    }

    public void setSfzh(String sfzh) {
        this.sfzh = sfzh;
    }

    public void setXq(String xq) {
        this.xq = xq;
    }

    public void setXqcode(String xqcode) {
        this.xqcode = xqcode;
    }

    public void setXz(String xz) {
        this.xz = xz;
    }

    public void setXzcode(String xzcode) {
        this.xzcode = xzcode;
    }

    public void setZpyy(String zpyy) {
        this.zpyy = zpyy;
    }

    /**
     * The m prefix is carried into the setter name setmFamilylist, so JavaBeans introspection sees
     * a property named mFamilylist.
     */
    public void setmFamilylist(ArrayList<FamilyInfoBean> mFamilylist) {
        this.mFamilylist = mFamilylist;
    }
}
