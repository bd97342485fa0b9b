/*
 * Carries a household's basic figures: two counts as ints, the other values as strings, plus an
 * NdInfoVo list. Every value is set independently. No total such as jtnsr or rjsr is computed from
 * the others here, so changing wgsr leaves them untouched. The ints default to 0 and everything
 * else to null under the no-argument constructor.
 */
package com.evderex.sunshinepovertyalleviation.bean;

import java.util.ArrayList;

public class GrJbxxBean {
    /**
     * As primitive ints, jtrks and ldl read 0 both when unset and when truly zero, so callers
     * cannot tell the two apart.
     */
    private int jtrks;//家庭人口数

    private int ldl;//劳动力

    private String gdmj;//耕地面积

    private String jtnsr;//家庭年收入

    private String rjsr;//人均收入

    private String scjyxsr;//生产经营性收入

    private String wgsr;//务工收入

    private String cjtxmsyfp;

    private String shbt;

    private String xmsr;//项目收入

    /**
     * Has no initialiser, so getNdList returns null until the full constructor or setNdList
     * supplies a list.
     */
    private ArrayList<NdInfoVo> ndList;// 年度列表

    public GrJbxxBean() {

    }

    /**
     * These four fields are declared after the no-argument constructor. Their placement does not
     * matter because none has an initialiser, and they are the last four parameters of the full
     * constructor.
     */
    private String ccxsr;//财产性收入

    private String zyxsr;//转移性收入

    private String qtsr;//其它收入

    private String scjyxzc;//生产经营性支出

    public String getCcxsr() {
        return ccxsr;
    }

    public void setCcxsr(String ccxsr) {
        this.ccxsr = ccxsr;
    }

    public String getZyxsr() {
        return zyxsr;
    }

    public void setZyxsr(String zyxsr) {
        this.zyxsr = zyxsr;
    }

    public String getQtsr() {
        return qtsr;
    }

    public void setQtsr(String qtsr) {
        this.qtsr = qtsr;
    }

    public String getScjyxzc() {
        return scjyxzc;
    }

    public void setScjyxzc(String scjyxzc) {
        this.scjyxzc = scjyxzc;
    }


    /**
     * Takes fifteen values. The first eleven follow the upper field order and end with ndList,
     * followed by ccxsr, zyxsr, qtsr and scjyxzc. For example, the twelfth argument lands in
     * ccxsr, not in one of the fields above ndList.
     */
    public GrJbxxBean(int jtrks, int ldl, String gdmj,
                      String jtnsr, String rjsr, String scjyxsr, String wgsr,
                      String cjtxmsyfp, String shbt, String xmsr,
                      ArrayList<NdInfoVo> ndList, String ccxsr, String zyxsr, String qtsr, String scjyxzc) {
        this.jtrks = jtrks;
        this.ldl = ldl;
        this.gdmj = gdmj;
        this.jtnsr = jtnsr;
        this.rjsr = rjsr;
        this.scjyxsr = scjyxsr;
        this.wgsr = wgsr;
        this.cjtxmsyfp = cjtxmsyfp;
        this.shbt = shbt;
        this.xmsr = xmsr;
        this.ndList = ndList;
        this.ccxsr = ccxsr;
        this.zyxsr = zyxsr;
        this.qtsr = qtsr;
        this.scjyxzc = scjyxzc;
    }

    public int getJtrks() {
        return jtrks;
    }

    public void setJtrks(int jtrks) {
        this.jtrks = jtrks;
    }

    public int getLdl() {
        return ldl;
    }

    public void setLdl(int ldl) {
        this.ldl = ldl;
    }

    public String getGdmj() {
        return gdmj;
    }

    public void setGdmj(String gdmj) {
        this.gdmj = gdmj;
    }

    public String getJtnsr() {
        return jtnsr;
    }

    public void setJtnsr(String jtnsr) {
        this.jtnsr = jtnsr;
    }

    public String getRjsr() {
        return rjsr;
    }

    public void setRjsr(String rjsr) {
        this.rjsr = rjsr;
    }

    public String getScjyxsr() {
        return scjyxsr;
    }

    public void setScjyxsr(String scjyxsr) {
        this.scjyxsr = scjyxsr;
    }

    public String getWgsr() {
        return wgsr;
    }

    public void setWgsr(String wgsr) {
        this.wgsr = wgsr;
    }

    public String getCjtxmsyfp() {
        return cjtxmsyfp;
    }

    public void setCjtxmsyfp(String cjtxmsyfp) {
        this.cjtxmsyfp = cjtxmsyfp;
    }

    public String getShbt() {
        return shbt;
    }

    public void setShbt(String shbt) {
        this.shbt = shbt;
    }

    public String getXmsr() {
        return xmsr;
    }

    public void setXmsr(String xmsr) {
        this.xmsr = xmsr;
    }

    public ArrayList<NdInfoVo> getNdList() {
        return ndList;
    }

    public void setNdList(ArrayList<NdInfoVo> ndList) {
        this.ndList = ndList;
    }

    /**
     * Prints all fifteen fields, the two counts as plain numbers and the list through its own
     * toString.
     */
    @Override
    public String toString() {
        return "GrJbxxBean [jtrks=" + jtrks + ", ldl=" + ldl + ", gdmj=" + gdmj + ", jtnsr=" + jtnsr + ", rjsr=" + rjsr
                + ", scjyxsr=" + scjyxsr + ", wgsr=" + wgsr + ", cjtxmsyfp=" + cjtxmsyfp + ", shbt=" + shbt + ", xmsr="
                + xmsr + ", ndList=" + ndList + ", ccxsr=" + ccxsr + ", zyxsr=" + zyxsr + ", qtsr=" + qtsr
                + ", scjyxzc=" + scjyxzc + "]";
    }

}
