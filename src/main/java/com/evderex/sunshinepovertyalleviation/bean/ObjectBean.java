/*
 * Pairs an id with an xmmc String. Both are null until their setters run and are returned
 * unchanged by the getters.
 */
package com.evderex.sunshinepovertyalleviation.bean;

public class ObjectBean {
    private String id;
    private String xmmc;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setXmmc(String xmmc) {
        this.xmmc = xmmc;
    }

    public String getXmmc() {
        return xmmc;
    }
}
