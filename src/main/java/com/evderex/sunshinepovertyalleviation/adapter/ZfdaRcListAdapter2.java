/*
 * Identical rows to ZfdaRcListAdapter. The constructor only forwards context and list to the
 * parent.
 */
package com.evderex.sunshinepovertyalleviation.adapter;

import android.content.Context;

import com.evderex.sunshinepovertyalleviation.bean.ZfdaRcListBean;

import java.util.ArrayList;

/**
 * 入村走访历史记录（第二个年度）的列表适配器，同ZfdaRcListAdapter
 */
public class ZfdaRcListAdapter2 extends ZfdaRcListAdapter {

	public ZfdaRcListAdapter2(Context context, ArrayList<ZfdaRcListBean> list) {
		super(context, list);
	}
}
