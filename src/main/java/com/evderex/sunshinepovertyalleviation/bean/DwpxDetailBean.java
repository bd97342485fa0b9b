/*
 * Holds one unit training record as text fields plus an ImageUri2 list, with a getter and setter
 * per field and a toString over all of them. Unlike the list fields in DwcyDetailBean, imagelist
 * has no initialiser. It is null until the full constructor or setImagelist supplies one.
 */
package com.evderex.sunshinepovertyalleviation.bean;

import java.util.ArrayList;

/**
 * 单位培训详情bean
 */
public class DwpxDetailBean {
    private String id;
    /**
     * dwcy and dwcyxm are stored side by side and set separately, so updating one does not update
     * the other.
     */
    private String dwcy; //单位成员
    private String dwcyxm;//单位成员姓名
    private String pxzt;//培训主题
    private String pxdx;//培训对象
    private String pxsj;//培训时间
    private String pxdd;//培训地点
    private String zjr;//主讲人
    private String rcap;
    /**
     * Kept as a String, not a boolean, so callers compare its text; it is null when the
     * no-argument constructor is used and nothing sets it.
     */
    private String isNewRecord;//是否新记录
    private ArrayList<ImageUri2> imagelist; //图片列表

    public DwpxDetailBean() {

    }

    /**
     * Arguments map to fields in declaration order, and the image list is stored by reference.
     */
    public DwpxDetailBean(String id, String dwcy, String dwcyxm, String pxzt, String pxdx, String pxsj, String pxdd,
                          String zjr, String rcap, String isNewRecord, ArrayList<ImageUri2> imagelist) {
        super();
        this.id = id;
        this.dwcy = dwcy;
        this.dwcyxm = dwcyxm;
        this.pxzt = pxzt;
        this.pxdx = pxdx;
        this.pxsj = pxsj;
        this.pxdd = pxdd;
        this.zjr = zjr;
        this.rcap = rcap;
        this.isNewRecord = isNewRecord;
        this.imagelist = imagelist;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDwcy() {
        return dwcy;
    }

    public void setDwcy(String dwcy) {
        this.dwcy = dwcy;
    }

    public String getDwcyxm() {
        return dwcyxm;
    }

    public void setDwcyxm(String dwcyxm) {
        this.dwcyxm = dwcyxm;
    }

    public String getPxzt() {
        return pxzt;
    }

    public void setPxzt(String pxzt) {
        this.pxzt = pxzt;
    }

    public String getPxdx() {
        return pxdx;
    }

    public void setPxdx(String pxdx) {
        this.pxdx = pxdx;
    }

    public String getPxsj() {
        return pxsj;
    }

    public void setPxsj(String pxsj) {
        this.pxsj = pxsj;
    }

    public String getPxdd() {
        return pxdd;
    }

    public void setPxdd(String pxdd) {
        this.pxdd = pxdd;
    }

    public String getZjr() {
        return zjr;
    }

    public void setZjr(String zjr) {
        this.zjr = zjr;
    }

    public String getRcap() {
        return rcap;
    }

    public void setRcap(String rcap) {
        this.rcap = rcap;
    }

    public String getIsNewRecord() {
        return isNewRecord;
    }

    public void setIsNewRecord(String isNewRecord) {
        this.isNewRecord = isNewRecord;
    }

    /**
     * May return null, since nothing here substitutes an empty list; check before iterating.
     */
    public ArrayList<ImageUri2> getImagelist() {
        return imagelist;
    }

    public void setImagelist(ArrayList<ImageUri2> imagelist) {
        this.imagelist = imagelist;
    }

    /**
     * Prints all eleven fields in declaration order.
     */
    @Override
    public String toString() {
        return "DwpxDetailBean [id=" + id + ", dwcy=" + dwcy + ", dwcyxm=" + dwcyxm + ", pxzt=" + pxzt + ", pxdx="
                + pxdx + ", pxsj=" + pxsj + ", pxdd=" + pxdd + ", zjr=" + zjr + ", rcap=" + rcap + ", isNewRecord="
                + isNewRecord + ", imagelist=" + imagelist + "]";
    }

}
