/*
 * A tree node whose parent link and children list are filled in by setParent. Level and visibility
 * are recomputed on every call by walking up the parent chain, so they follow any later change to
 * an ancestor's expand flag.
 */
package com.evderex.sunshinepovertyalleviation.util.treeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 树形菜单的节点
 */
public class Node {
    private int id;
    private int pId;
    private String name;
    private String type;
    private boolean isExpand;
    private Node parent;
    private List<Node> children = new ArrayList<Node>();

    public Node(int id, int pId, String name, String type) {
        this.id = id;
        this.pId = pId;
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public boolean isLeaf() {
        return children.isEmpty();
    }

    /**
     * 层级：根节点为0
     */
    public int getLevel() {
        // Recursive: a node two steps below a root returns 2.
        return parent == null ? 0 : parent.getLevel() + 1;
    }

    int getId() {
        return id;
    }

    int getpId() {
        return pId;
    }

    boolean isExpand() {
        return isExpand;
    }

    void setExpand(boolean expand) {
        isExpand = expand;
    }

    /**
     * 父节点都展开时才显示
     */
    boolean isVisible() {
        return parent == null || (parent.isExpand() && parent.isVisible());
    }

    void setParent(Node parent) {
        this.parent = parent;
        // Each call appends to the parent's children, so link every child only once.
        parent.children.add(this);
    }

    List<Node> getChildren() {
        return children;
    }
}
