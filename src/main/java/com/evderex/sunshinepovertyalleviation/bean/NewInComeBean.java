/*
 * Holds an id and six other String values, each written through its own setter with no parsing, so
 * every value stays exactly as the caller passed it.
 */
package com.evderex.sunshinepovertyalleviation.bean;

public class NewInComeBean {
    private String id;
    /**
     * jnyljtsr and jnylrjsr, like yjqnjtsr and yjqnrjsr, share a stem but are stored separately,
     * and neither is computed from the other.
     */
    private String jnyljtsr;
    private String jnylrjsr;
    private String jyxsr;
    private String sdm;
    private String yjqnjtsr;
    private String yjqnrjsr;

    public void setId(String id) {
        this.id = id;
    }

    public void setJnyljtsr(String jnyljtsr) {
        this.jnyljtsr = jnyljtsr;
    }

    public void setJnylrjsr(String jnylrjsr) {
        this.jnylrjsr = jnylrjsr;
    }

    public void setJyxsr(String jyxsr) {
        this.jyxsr = jyxsr;
    }

    public void setSdm(String sdm) {
        this.sdm = sdm;
    }

    public void setYjqnjtsr(String yjqnjtsr) {
        this.yjqnjtsr = yjqnjtsr;
    }

    public void setYjqnrjsr(String yjqnrjsr) {
        this.yjqnrjsr = yjqnrjsr;
    }
}
