/*
 * Five string fields written only through setters that store each argument unchanged; with no
 * constructor, every field starts as null.
 */
package com.evderex.sunshinepovertyalleviation.bean;

public class WagesInfoBean {
    private String gz;
    private String gzdd;
    private String id;
    private String sr;
    private String xm;

    public void setGz(String gz) {
        this.gz = gz;
    }

    public void setGzdd(String gzdd) {
        this.gzdd = gzdd;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSr(String sr) {
        this.sr = sr;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }
}
