/*
 * Holds four String fields, an id and a list of NewFamilyBean records, so one instance can carry
 * several NewFamilyBean entries, each with its own FamilyInfoBean list.
 */
package com.evderex.sunshinepovertyalleviation.bean;

import java.util.ArrayList;

public class NewRegisterInfoBean {
    private String bfdw;
    private String bflxfs;
    private String bfxm;
    private String bfzw;
    private String id;
    private ArrayList<NewFamilyBean> mNewFamilylist;

    public void setBfdw(String bfdw) {
        this.bfdw = bfdw;
    }

    public void setBflxfs(String bflxfs) {
        this.bflxfs = bflxfs;
    }

    public void setBfxm(String bfxm) {
        this.bfxm = bfxm;
    }

    public void setBfzw(String bfzw) {
        this.bfzw = bfzw;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Stores the passed list reference without copying it, and null leaves the list unset.
     */
    public void setmNewFamilylist(ArrayList<NewFamilyBean> mNewFamilylist) {
        this.mNewFamilylist = mNewFamilylist;
    }
}
