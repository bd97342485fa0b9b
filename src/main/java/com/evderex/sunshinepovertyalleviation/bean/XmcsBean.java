/*
 * Six string fields for one record; setters store arguments unchanged and getters return them,
 * with no checks, defaults or derived values, so every field is null until set.
 */
package com.evderex.sunshinepovertyalleviation.bean;

public class XmcsBean {
    private String id;
    private String lxfs;
    private String xmlx;
    private String xmlxr;
    private String xmmc;
    private String xq;

    /**
     * id is kept as text; no format or uniqueness is checked here.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLxfs(String lxfs) {
        this.lxfs = lxfs;
    }

    public void setXmlx(String xmlx) {
        this.xmlx = xmlx;
    }

    public void setXmlxr(String xmlxr) {
        this.xmlxr = xmlxr;
    }

    public void setXmmc(String xmmc) {
        this.xmmc = xmmc;
    }

    public void setXq(String xq) {
        this.xq = xq;
    }

    public String getLxfs() {
        return lxfs;
    }

    public String getXmlx() {
        return xmlx;
    }

    public String getXmlxr() {
        return xmlxr;
    }

    public String getXmmc() {
        return xmmc;
    }

    public String getXq() {
        return xq;
    }
}
