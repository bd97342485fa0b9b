/*
 * Groups TimeBean items into four separate lists, oneJdlist, twoJdlist, threeJdlist and
 * foreJdlist. Each list starts as an empty ArrayList, so the getters on a fresh instance never
 * return null.
 */
package com.evderex.sunshinepovertyalleviation.bean;

import java.util.ArrayList;

public class ListTimeBean {
    /**
     * The lists are created when the object is constructed. A setter replaces the whole list, and
     * passing null to it makes the matching getter return null afterwards.
     */
    private ArrayList<TimeBean> foreJdlist = new ArrayList<>();
    private ArrayList<TimeBean> oneJdlist = new ArrayList<>();
    private ArrayList<TimeBean> threeJdlist = new ArrayList<>();
    private ArrayList<TimeBean> twoJdlist = new ArrayList<>();

    public ArrayList<TimeBean> getForeJdlist() {
        return foreJdlist;
    }

    public void setForeJdlist(ArrayList<TimeBean> foreJdlist) {
        this.foreJdlist = foreJdlist;
    }

    public ArrayList<TimeBean> getOneJdlist() {
        return oneJdlist;
    }

    public void setOneJdlist(ArrayList<TimeBean> oneJdlist) {
        this.oneJdlist = oneJdlist;
    }

    public ArrayList<TimeBean> getThreeJdlist() {
        return threeJdlist;
    }

    public void setThreeJdlist(ArrayList<TimeBean> threeJdlist) {
        this.threeJdlist = threeJdlist;
    }

    public ArrayList<TimeBean> getTwoJdlist() {
        return twoJdlist;
    }

    public void setTwoJdlist(ArrayList<TimeBean> twoJdlist) {
        this.twoJdlist = twoJdlist;
    }
}
