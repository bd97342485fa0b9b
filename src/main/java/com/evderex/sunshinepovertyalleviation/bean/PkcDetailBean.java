/*
 * Holds four int counts and five String fields, filled by setters and read back by getters. The
 * counts are primitive, so a fresh instance reads 0 for each and never null, while the Strings
 * read null until they are set.
 */
package com.evderex.sunshinepovertyalleviation.bean;

public class PkcDetailBean {
    /**
     * Nothing checks these counts for sign or relates one to another; setCmzhs(-1) is stored as
     * -1.
     */
    private int cmzhs;
    private int cmzrs;
    private int dsrnhs;
    private int dsrrks;
    private String cunm;
    private String lx;
    private String pkcbh;
    private String xiangzmc;
    private String xianqmc;

    public void setCmzhs(int cmzhs) {
        this.cmzhs = cmzhs;
    }

    public void setCmzrs(int cmzrs) {
        this.cmzrs = cmzrs;
    }

    public void setDsrnhs(int dsrnhs) {
        this.dsrnhs = dsrnhs;
    }

    public void setDsrrks(int dsrrks) {
        this.dsrrks = dsrrks;
    }

    public void setCunm(String cunm) {
        this.cunm = cunm;
    }

    public void setLx(String lx) {
        this.lx = lx;
    }

    public void setPkcbh(String pkcbh) {
        this.pkcbh = pkcbh;
    }

    public void setXiangzmc(String xiangzmc) {
        this.xiangzmc = xiangzmc;
    }

    public void setXianqmc(String xianqmc) {
        this.xianqmc = xianqmc;
    }

    public String getCunm() {
        return cunm;
    }

    public String getXianqmc() {
        return xianqmc;
    }

    public String getXiangzmc() {
        return xiangzmc;
    }

    public String getLx() {
        return lx;
    }

    /**
     * Returns a copy of the int value, so callers cannot alter the stored count through the
     * result.
     */
    public int getCmzhs() {
        return cmzhs;
    }

    public int getCmzrs() {
        return cmzrs;
    }

    public int getDsrnhs() {
        return dsrnhs;
    }

    public int getDsrrks() {
        return dsrrks;
    }
}
