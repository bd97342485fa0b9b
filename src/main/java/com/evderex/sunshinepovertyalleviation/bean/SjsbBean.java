/*
 * Four string fields, each with a getter and setter that store and return the value unchanged; all
 * are null until set.
 */
package com.evderex.sunshinepovertyalleviation.bean;

public class SjsbBean {
    private String address;
    private String id;
    private String lxdh;
    private String xm;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * id is plain text with no format or uniqueness check.
     */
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

    public String getXm() {
        return xm;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }
}
