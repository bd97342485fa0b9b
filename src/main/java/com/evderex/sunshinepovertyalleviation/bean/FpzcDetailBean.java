/*
 * Holds an id, a title, a summary text and an ImageUri2 list, with a getter and setter for each.
 * Here the title field is lower-case zcbt, unlike FpzcBean, though both classes expose getZcbt.
 * mlist has no initialiser and so stays null until it is set.
 */
package com.evderex.sunshinepovertyalleviation.bean;

import java.util.ArrayList;

/**
 * 扶贫政策详情
 */
public class FpzcDetailBean {
    private String id;
    private String zcbt; //政策标题
    private String zzjj; //政策简介
    private ArrayList<ImageUri2> mlist; //图片列表

    public FpzcDetailBean() {
    }

    public FpzcDetailBean(String id, String zcbt, String zzjj, ArrayList<ImageUri2> mlist) {
        super();
        this.id = id;
        this.zcbt = zcbt;
        this.zzjj = zzjj;
        this.mlist = mlist;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getZcbt() {
        return zcbt;
    }

    public void setZcbt(String zcbt) {
        this.zcbt = zcbt;
    }

    public String getZzjj() {
        return zzjj;
    }

    public void setZzjj(String zzjj) {
        this.zzjj = zzjj;
    }

    public ArrayList<ImageUri2> getMlist() {
        return mlist;
    }

    public void setMlist(ArrayList<ImageUri2> mlist) {
        this.mlist = mlist;
    }

    /**
     * Prints all four fields; a null mlist shows as the text null.
     */
    @Override
    public String toString() {
        return "FpzcDetailBean [id=" + id + ", zcbt=" + zcbt + ", zzjj=" + zzjj + ", mlist=" + mlist + "]";
    }

}
