/*
 * A fixed tree entry with id, pId, label and type. All four are set once in the constructor and
 * only read afterwards, because there are no setters.
 */
package com.evderex.sunshinepovertyalleviation.bean;

/**
 * 树形菜单的一项：id、父id、名称、类型代码
 */
public class Bean {
    private int id;
    private int pId;
    private String label;
    private String type;

    public Bean(int id, int pId, String label, String type) {
        this.id = id;
        this.pId = pId;
        this.label = label;
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public int getpId() {
        return pId;
    }

    public String getLabel() {
        return label;
    }

    public String getType() {
        return type;
    }
}
