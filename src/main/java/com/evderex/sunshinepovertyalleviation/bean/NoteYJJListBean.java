/*
 * Holds seven String fields: id, pkhbh and five others. Each is written by its own setter, which
 * stores the argument unchanged, and no field is derived from another.
 */
package com.evderex.sunshinepovertyalleviation.bean;

public class NoteYJJListBean {
    private String id;
    private String pkhbh;
    private String qzdw;
    private String qzsj;
    private String qzxq;
    private String qzzt;
    private String wtlx;

    public void setId(String id) {
        this.id = id;
    }

    public void setPkhbh(String pkhbh) {
        this.pkhbh = pkhbh;
    }

    public void setQzdw(String qzdw) {
        this.qzdw = qzdw;
    }

    public void setQzsj(String qzsj) {
        this.qzsj = qzsj;
    }

    public void setQzxq(String qzxq) {
        this.qzxq = qzxq;
    }

    public void setQzzt(String qzzt) {
        this.qzzt = qzzt;
    }

    public void setWtlx(String wtlx) {
        this.wtlx = wtlx;
    }
}
