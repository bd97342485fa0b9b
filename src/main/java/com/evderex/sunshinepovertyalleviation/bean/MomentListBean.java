/*
 * Holds one entry made of String fields, a boolean dzflag and three lists: dz and murl of UrlBean
 * items, and mHflist of Hfnrlistbean items. Setters store each value or list reference exactly as
 * passed, and the getters return the stored fields unchanged. The lists start as null, not empty.
 */
package com.evderex.sunshinepovertyalleviation.bean;

import java.util.ArrayList;

public class MomentListBean {
    private ArrayList<UrlBean> dz;
    private ArrayList<UrlBean> murl;
    /**
     * dzflag is a primitive boolean, so it is false until setDzflag(true) runs and can never be
     * null.
     */
    private boolean dzflag;
    private String fbnr;
    private String fbr;
    private String fbsj;
    private String flag;
    private String id;
    private String txurl;
    private ArrayList<Hfnrlistbean> mHflist;

    public void setDz(ArrayList<UrlBean> dz) {
        this.dz = dz;
    }

    public void setMurl(ArrayList<UrlBean> murl) {
        this.murl = murl;
    }

    public void setDzflag(boolean dzflag) {
        this.dzflag = dzflag;
    }

    public void setFbnr(String fbnr) {
        this.fbnr = fbnr;
    }

    public void setFbr(String fbr) {
        this.fbr = fbr;
    }

    public void setFbsj(String fbsj) {
        this.fbsj = fbsj;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTxurl(String txurl) {
        this.txurl = txurl;
    }

    /**
     * The m prefix is kept in the accessor names setmHflist and getmHflist, so JavaBeans
     * introspection derives a property named mHflist from them.
     */
    public void setmHflist(ArrayList<Hfnrlistbean> mHflist) {
        this.mHflist = mHflist;
    }
    public ArrayList<UrlBean> getDz() {
        return dz;
    }
    public String getFbnr() {
        return fbnr;
    }
    public String getFbr() {
        return fbr;
    }
    public String getFlag() {
        return flag;
    }
    public String getId() {
        return id;
    }
    /**
     * Returns the stored list itself, which is null until setmHflist runs. Changes made through
     * the result alter this entry.
     */
    public ArrayList<Hfnrlistbean> getmHflist() {
        return mHflist;
    }
}
