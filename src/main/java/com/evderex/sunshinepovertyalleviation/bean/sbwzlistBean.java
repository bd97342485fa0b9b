/*
 * Three strings written through setters that store each argument unchanged; all start as null.
 */
package com.evderex.sunshinepovertyalleviation.bean;

public class sbwzlistBean {
    private String jd;
    private String je;
    private String nd;

    public void setJd(String jd) {
        this.jd = jd;
    }

    public void setJe(String je) {
        this.je = je;
    }

    public void setNd(String nd) {
        this.nd = nd;
    }
}
