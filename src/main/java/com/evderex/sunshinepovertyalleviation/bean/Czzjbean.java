/*
 * Groups five funding-related values as strings with getters and setters and no toString override.
 * None of the values are converted or totalled here. A caller that needs numbers must parse each
 * one and handle null from a bean built with the no-argument constructor.
 */
package com.evderex.sunshinepovertyalleviation.bean;

public class Czzjbean {

    private String fpkfxmsy;//扶贫开发项目收益
    private String shjjhbz;
    private String zcxscbt;
    private String jybt;//就业补贴
    private String csjz;

    public Czzjbean() {
    }

    /**
     * Takes the five values in field declaration order.
     */
    public Czzjbean(String fpkfxmsy, String shjjhbz, String zcxscbt, String jybt,
                    String csjz) {

        this.fpkfxmsy = fpkfxmsy;
        this.shjjhbz = shjjhbz;
        this.zcxscbt = zcxscbt;
        this.jybt = jybt;
        this.csjz = csjz;
    }

    public String getFpkfxmsy() {
        return fpkfxmsy;
    }

    public void setFpkfxmsy(String fpkfxmsy) {
        this.fpkfxmsy = fpkfxmsy;
    }

    public String getShjjhbz() {
        return shjjhbz;
    }

    public void setShjjhbz(String shjjhbz) {
        this.shjjhbz = shjjhbz;
    }

    public String getZcxscbt() {
        return zcxscbt;
    }

    public void setZcxscbt(String zcxscbt) {
        this.zcxscbt = zcxscbt;
    }

    public String getJybt() {
        return jybt;
    }

    public void setJybt(String jybt) {
        this.jybt = jybt;
    }

    public String getCsjz() {
        return csjz;
    }

    public void setCsjz(String csjz) {
        this.csjz = csjz;
    }


}
