/*
 * Three strings, each with a setter and a getter and no other logic. The amount je is kept as
 * text, not a number.
 */
package com.evderex.sunshinepovertyalleviation.bean;

public class GrzjxxBean {
    private String je;
    private String sfzhm;
    private String xm;

    public void setJe(String je) {
        this.je = je;
    }

    public void setSfzhm(String sfzhm) {
        this.sfzhm = sfzhm;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public String getJe() {
        return je;
    }

    public String getSfzhm() {
        return sfzhm;
    }

    public String getXm() {
        return xm;
    }
}
