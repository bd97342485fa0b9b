/*
 * Holds four lists of ZfdaRcListBean items, laid out like ListTimeBean but typed for this element
 * class. Each list starts empty, so a fresh instance hands out usable lists.
 */
package com.evderex.sunshinepovertyalleviation.bean;

import java.util.ArrayList;

public class ListTimeBeanRc {
    private ArrayList<ZfdaRcListBean> foreJdlist = new ArrayList<>();
    private ArrayList<ZfdaRcListBean> oneJdlist = new ArrayList<>();
    private ArrayList<ZfdaRcListBean> threeJdlist = new ArrayList<>();
    private ArrayList<ZfdaRcListBean> twoJdlist = new ArrayList<>();

    /**
     * Getters hand back the live list, so a caller adding items through the result fills this bean
     * directly. Setters swap in the caller's list without copying.
     */
    public ArrayList<ZfdaRcListBean> getForeJdlist() {
        return foreJdlist;
    }

    public void setForeJdlist(ArrayList<ZfdaRcListBean> foreJdlist) {
        this.foreJdlist = foreJdlist;
    }

    public ArrayList<ZfdaRcListBean> getOneJdlist() {
        return oneJdlist;
    }

    public void setOneJdlist(ArrayList<ZfdaRcListBean> oneJdlist) {
        this.oneJdlist = oneJdlist;
    }

    public ArrayList<ZfdaRcListBean> getThreeJdlist() {
        return threeJdlist;
    }

    public void setThreeJdlist(ArrayList<ZfdaRcListBean> threeJdlist) {
        this.threeJdlist = threeJdlist;
    }

    public ArrayList<ZfdaRcListBean> getTwoJdlist() {
        return twoJdlist;
    }

    public void setTwoJdlist(ArrayList<ZfdaRcListBean> twoJdlist) {
        this.twoJdlist = twoJdlist;
    }
}
