/*
 * Turns a flat list of Bean records into a tree shown in a ListView. The constructor links nodes
 * by pId and lists each root's subtree depth first in mAllNodes. refresh then rebuilds
 * mVisibleNodes from that list, keeping only nodes whose ancestors are all expanded. Rows are
 * drawn by the subclass through getConvertView. Clicks go to the listener the constructor puts on
 * mTree, which toggles a parent node, refreshes and then reports the node.
 */
package com.evderex.sunshinepovertyalleviation.util.treeBean;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.evderex.sunshinepovertyalleviation.bean.Bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 树形菜单适配器：按深度优先排列节点，只显示父节点已展开的节点，点击有子节点的行展开或收起
 */
public abstract class TreeListViewAdapter<T> extends BaseAdapter {

    public interface OnTreeNodeClickListener {
        /**
         * @param position 该节点在整棵树全部展开时的行号（收起其他节点不会改变它）
         */
        void onClick(Node node, int position);
    }

    protected Context mContext;
    private List<Node> mAllNodes = new ArrayList<Node>();
    private List<Node> mVisibleNodes = new ArrayList<Node>();
    private OnTreeNodeClickListener onTreeNodeClickListener;

    /**
     * @param defaultExpandLevel 层级小于此值的节点默认展开
     */
    public TreeListViewAdapter(ListView mTree, Context context, List<T> datas, int defaultExpandLevel) {
        mContext = context;
        List<Node> nodes = new ArrayList<Node>();
        for (T t : datas) {
            // Every element must be a Bean; any other type fails this cast.
            Bean bean = (Bean) t;
            nodes.add(new Node(bean.getId(), bean.getpId(), bean.getLabel(), bean.getType()));
        }
        for (Node node : nodes) {
            for (Node other : nodes) {
                // Compares every pair of nodes, so n records cost n*n checks; a node whose pId
                // matches no id stays a root.
                if (other.getpId() == node.getId()) {
                    other.setParent(node);
                }
            }
        }
        for (Node node : nodes) {
            // Only roots are passed in, and addNode brings in their descendants, so each node is
            // listed once, right after its parent's earlier entries.
            if (node.getLevel() == 0) {
                addNode(node, defaultExpandLevel);
            }
        }
        // The constructor never sets itself as mTree's adapter; the caller has to do that.
        refresh();
        mTree.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position counts visible rows, so it indexes mVisibleNodes, not mAllNodes.
                Node node = mVisibleNodes.get(position);
                if (!node.isLeaf()) {
                    node.setExpand(!node.isExpand());
                    refresh();
                }
                if (onTreeNodeClickListener != null) {
                    onTreeNodeClickListener.onClick(node, mAllNodes.indexOf(node));
                }
            }
        });
    }

    private void addNode(Node node, int defaultExpandLevel) {
        mAllNodes.add(node);
        // With defaultExpandLevel 1, roots (level 0) start open and every deeper node starts
        // closed; 0 keeps every node closed.
        node.setExpand(node.getLevel() < defaultExpandLevel);
        for (Node child : node.getChildren()) {
            addNode(child, defaultExpandLevel);
        }
    }

    private void refresh() {
        mVisibleNodes.clear();
        for (Node node : mAllNodes) {
            if (node.isVisible()) {
                mVisibleNodes.add(node);
            }
        }
        notifyDataSetChanged();
    }

    public void setOnTreeNodeClickListener(OnTreeNodeClickListener onTreeNodeClickListener) {
        this.onTreeNodeClickListener = onTreeNodeClickListener;
    }

    @Override
    public int getCount() {
        return mVisibleNodes.size();
    }

    @Override
    public Object getItem(int position) {
        return mVisibleNodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getConvertView(mVisibleNodes.get(position), position, convertView, parent);
    }

    public abstract View getConvertView(Node node, int position, View convertView, ViewGroup parent);
}
