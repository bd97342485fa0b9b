/*
 * Shows each GWBean's value in an item_choose_gwxq row. The code is never displayed, but the
 * caller can still reach it through getItem. The list is held as passed in, and this class has no
 * refresh method of its own.
 */
package com.evderex.sunshinepovertyalleviation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.bean.GWBean;

import java.util.ArrayList;

/**
 * One row per GWBean, showing its value.
 */
public class mChooseGwxqAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<GWBean> list;

    public mChooseGwxqAdapter(Context context, ArrayList<GWBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Passing parent with attachToRoot false applies the parent's layout params but leaves
            // attaching the row to the ListView.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_choose_gwxq, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(list.get(position).getValue());
        return convertView;
    }
}
