/*
 * Describes one village entry as seven text values with getters, setters and a toString; nothing
 * is parsed or validated, and the no-argument constructor leaves every field null.
 */
package com.evderex.sunshinepovertyalleviation.bean;

public class CunListBean {

    private String cbh;//村编号
    private String fqnd;
    private String xq;//县区名
    private String xz;//乡镇名
    private String cun;//村名
    private String pkcbh;//贫困村编号
    private String jd;

    public CunListBean() {
    }

    /**
     * Parameter order differs from field order, because the second and third arguments go to jd
     * and pkcbh. So new CunListBean("a","b","c","d","e","f","g") gives cbh=a, jd=b, pkcbh=c,
     * fqnd=d, xq=e, xz=f, cun=g.
     */
    public CunListBean(String cbh, String jd, String pkcbh, String fqnd, String xq, String xz, String cun) {
        super();
        this.cbh = cbh;
        this.fqnd = fqnd;
        this.xq = xq;
        this.xz = xz;
        this.cun = cun;
        this.pkcbh = pkcbh;
        this.jd = jd;
    }

    public String getJd() {
        return jd;
    }

    public void setJd(String jd) {
        this.jd = jd;
    }

    public String getPkcbh() {
        return pkcbh;
    }

    public void setPkcbh(String pkcbh) {
        this.pkcbh = pkcbh;
    }

    public String getXq() {
        return xq;
    }

    public void setXq(String xq) {
        this.xq = xq;
    }

    public String getXz() {
        return xz;
    }

    public void setXz(String xz) {
        this.xz = xz;
    }

    public String getCun() {
        return cun;
    }

    public void setCun(String cun) {
        this.cun = cun;
    }

    public String getCbh() {
        return cbh;
    }

    public void setCbh(String cbh) {
        this.cbh = cbh;
    }

    public String getFqnd() {
        return fqnd;
    }

    public void setFqnd(String fqnd) {
        this.fqnd = fqnd;
    }

    /**
     * Prints the fields in declaration order, not in constructor order.
     */
    @Override
    public String toString() {
        return "CunListBean [cbh=" + cbh + ", fqnd=" + fqnd + ", xq=" + xq + ", xz=" + xz + ", cun=" + cun + ", pkcbh="
                + pkcbh + ", jd=" + jd + "]";
    }


}
