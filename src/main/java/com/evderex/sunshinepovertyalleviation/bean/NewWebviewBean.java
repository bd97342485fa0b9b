/*
 * Holds six String values with matching getters and setters. Each setter stores its argument
 * unchanged and each getter returns it, so a field reads null until it is set.
 */
package com.evderex.sunshinepovertyalleviation.bean;

public class NewWebviewBean {
    private String content;
    private String flag;
    private String id;
    /**
     * time is plain text, not a date type, so its format depends entirely on whoever sets it.
     */
    private String time;
    /**
     * txurl is accepted as any string, including null, because its form is never checked.
     */
    private String txurl;
    private String xm;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTxurl() {
        return txurl;
    }

    public void setTxurl(String txurl) {
        this.txurl = txurl;
    }

    public String getXm() {
        return xm;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }
}
