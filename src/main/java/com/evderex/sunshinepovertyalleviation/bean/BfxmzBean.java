/*
 * Holds four text values with paired getters and setters; the no-argument constructor leaves all
 * of them null until they are set.
 */
package com.evderex.sunshinepovertyalleviation.bean;

public class BfxmzBean {
    private String dw; //单位名称
    private String fzr;//负责人
    private String zw;//职务
    private String lxfs;//联系方式

    public BfxmzBean() {
    }

    /**
     * Arguments are assigned in the same order as the fields are declared.
     */
    public BfxmzBean(String dw, String fzr, String zw, String lxfs) {
        super();
        this.dw = dw;
        this.fzr = fzr;
        this.zw = zw;
        this.lxfs = lxfs;
    }

    public String getDw() {
        return dw;
    }

    public void setDw(String dw) {
        this.dw = dw;
    }

    public String getFzr() {
        return fzr;
    }

    public void setFzr(String fzr) {
        this.fzr = fzr;
    }

    public String getZw() {
        return zw;
    }

    public void setZw(String zw) {
        this.zw = zw;
    }

    public String getLxfs() {
        return lxfs;
    }

    public void setLxfs(String lxfs) {
        this.lxfs = lxfs;
    }

    /**
     * Prints all four fields in declaration order inside a BfxmzBean [...] wrapper.
     */
    @Override
    public String toString() {
        return "BfxmzBean [dw=" + dw + ", fzr=" + fzr + ", zw=" + zw + ", lxfs=" + lxfs + "]";
    }

}
