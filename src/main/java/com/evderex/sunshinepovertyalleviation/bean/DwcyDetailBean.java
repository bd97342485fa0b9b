/*
 * Carries the detail of one unit member as text values plus three grouped selections. For each of
 * rylb, xz and cj the class holds a text value, a code value and a GWBean list, all set
 * independently. Nothing here checks that a code appears in its list or matches its text. The
 * lists start empty under the no-argument constructor, while the full constructor and the setters
 * store the passed reference, null included.
 */
package com.evderex.sunshinepovertyalleviation.bean;

import java.util.ArrayList;

/**
 * 单位成员详情bean
 */
public class DwcyDetailBean {
    private String id;//单位成员的id
    private String xm; //姓名
    private String xb; //性别
    private String mz; //民族
    /**
     * rylb holds the text form and rylbCode the code form, and each setter changes only one of
     * them, so callers must update both together.
     */
    private String rylb;//人员类别
    private String rylbCode;//人员类别代码
    private String xz;
    private String xzCode;
    private String cj;
    private String cjCode;
    /**
     * Dates are kept as strings exactly as received, with no format enforced or parsed, so
     * ordering or date arithmetic must convert them first.
     */
    private String csrq; //出生日期
    private String gzrq; //参加工作日期
    private String rdrq;//入党日期
    private String jg; //籍贯
    private String dwjzw; //单位及职务
    private String xl;//学历
    private String dh; //联系电话


    /**
     * Initialised empty so getters on a bean from the no-argument constructor yield a list rather
     * than null until a setter or the full constructor replaces the reference.
     */
    private ArrayList<GWBean> mrylblist = new ArrayList<>(); //人员类别列表
    private ArrayList<GWBean> mxzlist = new ArrayList<>();
    private ArrayList<GWBean> mcjlist = new ArrayList<>();

    public DwcyDetailBean() {

    }

    /**
     * Takes all twenty values in field declaration order. With this many String parameters, a
     * swapped argument still compiles, so callers must match positions carefully. For example, the
     * fifth and sixth arguments are rylb then rylbCode, and the seventh and eighth are xz then
     * xzCode.
     */
    public DwcyDetailBean(String id, String xm, String xb, String mz, String rylb, String rylbCode, String xz,
                          String xzCode, String cj, String cjCode, String csrq, String gzrq, String rdrq, String jg,
                          String dwjzw, String xl, String dh, ArrayList<GWBean> mrylblist, ArrayList<GWBean> mxzlist,
                          ArrayList<GWBean> mcjlist) {
        super();
        this.id = id;
        this.xm = xm;
        this.xb = xb;
        this.mz = mz;
        this.rylb = rylb;
        this.rylbCode = rylbCode;
        this.xz = xz;
        this.xzCode = xzCode;
        this.cj = cj;
        this.cjCode = cjCode;
        this.csrq = csrq;
        this.gzrq = gzrq;
        this.rdrq = rdrq;
        this.jg = jg;
        this.dwjzw = dwjzw;
        this.xl = xl;
        this.dh = dh;
        this.mrylblist = mrylblist;
        this.mxzlist = mxzlist;
        this.mcjlist = mcjlist;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getXm() {
        return xm;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public String getXb() {
        return xb;
    }

    public void setXb(String xb) {
        this.xb = xb;
    }

    public String getMz() {
        return mz;
    }

    public void setMz(String mz) {
        this.mz = mz;
    }

    public String getRylb() {
        return rylb;
    }

    public void setRylb(String rylb) {
        this.rylb = rylb;
    }

    public String getRylbCode() {
        return rylbCode;
    }

    public void setRylbCode(String rylbCode) {
        this.rylbCode = rylbCode;
    }

    public String getXz() {
        return xz;
    }

    public void setXz(String xz) {
        this.xz = xz;
    }

    public String getXzCode() {
        return xzCode;
    }

    public void setXzCode(String xzCode) {
        this.xzCode = xzCode;
    }

    public String getCj() {
        return cj;
    }

    public void setCj(String cj) {
        this.cj = cj;
    }

    public String getCjCode() {
        return cjCode;
    }

    public void setCjCode(String cjCode) {
        this.cjCode = cjCode;
    }

    public String getCsrq() {
        return csrq;
    }

    public void setCsrq(String csrq) {
        this.csrq = csrq;
    }

    public String getGzrq() {
        return gzrq;
    }

    public void setGzrq(String gzrq) {
        this.gzrq = gzrq;
    }

    public String getRdrq() {
        return rdrq;
    }

    public void setRdrq(String rdrq) {
        this.rdrq = rdrq;
    }

    public String getJg() {
        return jg;
    }

    public void setJg(String jg) {
        this.jg = jg;
    }

    public String getDwjzw() {
        return dwjzw;
    }

    public void setDwjzw(String dwjzw) {
        this.dwjzw = dwjzw;
    }

    public String getXl() {
        return xl;
    }

    public void setXl(String xl) {
        this.xl = xl;
    }

    public String getDh() {
        return dh;
    }

    public void setDh(String dh) {
        this.dh = dh;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding entries through it changes this
     * bean; the same holds for getMxzlist and getMcjlist.
     */
    public ArrayList<GWBean> getMrylblist() {
        return mrylblist;
    }

    public void setMrylblist(ArrayList<GWBean> mrylblist) {
        this.mrylblist = mrylblist;
    }

    public ArrayList<GWBean> getMxzlist() {
        return mxzlist;
    }

    public void setMxzlist(ArrayList<GWBean> mxzlist) {
        this.mxzlist = mxzlist;
    }

    public ArrayList<GWBean> getMcjlist() {
        return mcjlist;
    }

    public void setMcjlist(ArrayList<GWBean> mcjlist) {
        this.mcjlist = mcjlist;
    }

    /**
     * Lists all twenty fields in declaration order; the three lists print through ArrayList's
     * toString, which calls each GWBean's toString.
     */
    @Override
    public String toString() {
        return "DwcyDetailBean [id=" + id + ", xm=" + xm + ", xb=" + xb + ", mz=" + mz + ", rylb=" + rylb
                + ", rylbCode=" + rylbCode + ", xz=" + xz + ", xzCode=" + xzCode + ", cj=" + cj + ", cjCode=" + cjCode
                + ", csrq=" + csrq + ", gzrq=" + gzrq + ", rdrq=" + rdrq + ", jg=" + jg + ", dwjzw=" + dwjzw + ", xl="
                + xl + ", dh=" + dh + ", mrylblist=" + mrylblist + ", mxzlist=" + mxzlist + ", mcjlist=" + mcjlist
                + "]";
    }


}
