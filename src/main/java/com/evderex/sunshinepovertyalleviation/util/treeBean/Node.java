package com.evderex.sunshinepovertyalleviation.util.treeBean;

public class Node {
    private boolean leaf;
    private String name;
    private String type;

    public boolean isLeaf() {
        return leaf;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
