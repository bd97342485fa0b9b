/*
 * Id, lxdh and xmmc strings with plain getters and setters; values pass through unchanged and stay
 * null until set, so callers must handle null themselves.
 */
package com.evderex.sunshinepovertyalleviation.bean;

public class XmsbBean {
    private String id;
    private String lxdh;
    private String xmmc;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLxdh() {
        return lxdh;
    }

    public void setLxdh(String lxdh) {
        this.lxdh = lxdh;
    }

    public String getXmmc() {
        return xmmc;
    }

    public void setXmmc(String xmmc) {
        this.xmmc = xmmc;
    }
}
