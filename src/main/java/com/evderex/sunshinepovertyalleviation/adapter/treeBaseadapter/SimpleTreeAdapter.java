/*
 * Draws each tree Node as a plain TextView built in code rather than inflated from a layout,
 * supplying rows to the TreeListViewAdapter parent, which passes in the Node for each position.
 * Indentation grows with the node's level, and nodes that are not leaves get a "+ " prefix.
 */
package com.evderex.sunshinepovertyalleviation.adapter.treeBaseadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.util.treeBean.Node;
import com.evderex.sunshinepovertyalleviation.util.treeBean.TreeListViewAdapter;

import java.util.List;

/**
 * 树形菜单的行：名称按层级缩进，有子节点的行前加 +/-
 */
public class SimpleTreeAdapter<T> extends TreeListViewAdapter<T> {

    public SimpleTreeAdapter(ListView mTree, Context context, List<T> datas, int defaultExpandLevel) {
        super(mTree, context, datas, defaultExpandLevel);
    }

    @Override
    public View getConvertView(Node node, int position, View convertView, ViewGroup parent) {
        // The cast holds for views this method created, since it only ever returns TextViews.
        TextView tv = convertView == null ? new TextView(mContext) : (TextView) convertView;
        // The cast truncates: a density of 1.5 becomes 1, and 2.75 becomes 2.
        int dp = (int) mContext.getResources().getDisplayMetrics().density;
        // Example: level 2 at density 2 gives a left padding of (16 + 2 * 24) * 2 = 128 px.
        tv.setPadding((16 + node.getLevel() * 24) * dp, 12 * dp, 16 * dp, 12 * dp);
        tv.setTextSize(16);
        tv.setTextColor(mContext.getResources().getColor(R.color.text_black));
        // Only isLeaf is checked, so every parent row shows "+ " whether or not it is expanded.
        tv.setText(node.isLeaf() ? node.getName() : "+ " + node.getName());
        return tv;
    }
}
