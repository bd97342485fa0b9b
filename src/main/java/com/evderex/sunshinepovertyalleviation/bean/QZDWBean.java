/*
 * Code and value string pair; each is null until its setter runs, and the getters return exactly
 * what was stored.
 */
package com.evderex.sunshinepovertyalleviation.bean;

public class QZDWBean {
    private String code;
    private String value;

    public void setCode(String code) {
        this.code = code;
    }

    public void setValue(String value) {
        this.value = value;
    }
    public String getCode() {
        return code;
    }
    public String getValue() {
        return value;
    }
}
