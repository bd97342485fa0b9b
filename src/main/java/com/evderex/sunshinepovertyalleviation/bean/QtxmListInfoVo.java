/*
 * Four strings for one list entry, assigned through setters that store each argument unchanged;
 * every field is null until set.
 */
package com.evderex.sunshinepovertyalleviation.bean;

public class QtxmListInfoVo {
    private String id;
    private String sszt;
    private String xmlx;
    private String xmmc;

    public void setId(String id) {
        this.id = id;
    }

    public void setSszt(String sszt) {
        this.sszt = sszt;
    }

    public void setXmlx(String xmlx) {
        this.xmlx = xmlx;
    }

    public void setXmmc(String xmmc) {
        this.xmmc = xmmc;
    }
}
