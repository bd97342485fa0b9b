/*
 * Wraps one String value, nd, which is stored and returned with no checks or parsing.
 */
package com.evderex.sunshinepovertyalleviation.bean;

public class NdInfoVo {
    private String nd;

    public String getNd() {
        return nd;
    }

    public void setNd(String nd) {
        this.nd = nd;
    }
}
