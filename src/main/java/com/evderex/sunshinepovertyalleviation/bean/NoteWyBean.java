/*
 * Holds one entry of six String fields. Setters store each value as given and getters return it,
 * so an unset field reads null.
 */
package com.evderex.sunshinepovertyalleviation.bean;

public class NoteWyBean {
    private String fbsj;
    private String id;
    private String pkhbh;
    private String qzxq;
    private String qzzt;
    /**
     * flag is settable and readable like the other fields, and no value is assumed when it is
     * null.
     */
    private String flag;

    public void setFbsj(String fbsj) {
        this.fbsj = fbsj;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPkhbh(String pkhbh) {
        this.pkhbh = pkhbh;
    }

    public void setQzxq(String qzxq) {
        this.qzxq = qzxq;
    }

    public void setQzzt(String qzzt) {
        this.qzzt = qzzt;
    }
    public String getFbsj() {
        return fbsj;
    }
    public String getId() {
        return id;
    }
    public String getQzxq() {
        return qzxq;
    }
    public String getFlag() {
        return flag;
    }
    public void setFlag(String flag) {
        this.flag = flag;
    }
}
