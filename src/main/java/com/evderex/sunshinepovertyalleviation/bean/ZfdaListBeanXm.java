/*
 * Id and createDate strings; createDate stays text, so any date parsing or ordering is up to the
 * caller.
 */
package com.evderex.sunshinepovertyalleviation.bean;

public class ZfdaListBeanXm {
    private String createDate;
    private String id;

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreateDate() {
        return createDate;
    }
}
