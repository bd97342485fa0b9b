/*
 * Holds four strings that can only be written. The class declares no getters, so the values cannot
 * be read back through it.
 */
package com.evderex.sunshinepovertyalleviation.bean;

public class GrxxBean {
    private String id;
    private String pkhbh;
    private String xm;
    private String zjh;

    public void setId(String id) {
        this.id = id;
    }

    public void setPkhbh(String pkhbh) {
        this.pkhbh = pkhbh;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public void setZjh(String zjh) {
        this.zjh = zjh;
    }
}
