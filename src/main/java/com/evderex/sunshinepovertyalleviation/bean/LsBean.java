/*
 * Carries a single name String, which is null until setName stores a value.
 */
package com.evderex.sunshinepovertyalleviation.bean;

public class LsBean {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
