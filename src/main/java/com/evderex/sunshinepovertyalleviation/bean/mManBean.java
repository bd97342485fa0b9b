/*
 * Name and address strings with plain accessors; both start null and are stored without any check.
 */
package com.evderex.sunshinepovertyalleviation.bean;

public class mManBean {
    private String address;
    private String name;

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setName(String name) {
        this.name = name;
    }
}
