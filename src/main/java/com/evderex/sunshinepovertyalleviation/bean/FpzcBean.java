/*
 * Pairs an id with a title text. The title field is spelled Zcbt with a capital letter, so the
 * constructor and setter can assign it without this.
 */
package com.evderex.sunshinepovertyalleviation.bean;

/**
 * 扶贫政策
 */
public class FpzcBean {
    private String id;
    private String Zcbt;//政策标题

    public FpzcBean() {
    }

    public FpzcBean(String id, String zcbt) {
        super();
        this.id = id;
        Zcbt = zcbt;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getZcbt() {
        return Zcbt;
    }

    public void setZcbt(String zcbt) {
        Zcbt = zcbt;
    }

    @Override
    public String toString() {
        return "FpzcBean [id=" + id + ", Zcbt=" + Zcbt + "]";
    }

}
