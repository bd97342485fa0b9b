/*
 * Holds four lists of ZfdaListBeanXm items in the same layout as ListTimeBean. Each list starts
 * empty, so the getters on a fresh instance never return null.
 */
package com.evderex.sunshinepovertyalleviation.bean;

import java.util.ArrayList;

public class ListTimeBeanXm {
    private ArrayList<ZfdaListBeanXm> foreJdlist = new ArrayList<>();
    private ArrayList<ZfdaListBeanXm> oneJdlist = new ArrayList<>();
    private ArrayList<ZfdaListBeanXm> threeJdlist = new ArrayList<>();
    private ArrayList<ZfdaListBeanXm> twoJdlist = new ArrayList<>();

    /**
     * The returned list is this bean's own list, so edits through it change the bean. Setters
     * replace the list reference wholesale, and passing null there turns the getter's result to
     * null.
     */
    public ArrayList<ZfdaListBeanXm> getForeJdlist() {
        return foreJdlist;
    }

    public void setForeJdlist(ArrayList<ZfdaListBeanXm> foreJdlist) {
        this.foreJdlist = foreJdlist;
    }

    public ArrayList<ZfdaListBeanXm> getOneJdlist() {
        return oneJdlist;
    }

    public void setOneJdlist(ArrayList<ZfdaListBeanXm> oneJdlist) {
        this.oneJdlist = oneJdlist;
    }

    public ArrayList<ZfdaListBeanXm> getThreeJdlist() {
        return threeJdlist;
    }

    public void setThreeJdlist(ArrayList<ZfdaListBeanXm> threeJdlist) {
        this.threeJdlist = threeJdlist;
    }

    public ArrayList<ZfdaListBeanXm> getTwoJdlist() {
        return twoJdlist;
    }

    public void setTwoJdlist(ArrayList<ZfdaListBeanXm> twoJdlist) {
        this.twoJdlist = twoJdlist;
    }
}
