/*
 * Same rows and behaviour as ZfdaListAdapter3. Only the constructor is declared, and it passes
 * context and list straight to the parent.
 */
package com.evderex.sunshinepovertyalleviation.adapter;

import android.content.Context;

import com.evderex.sunshinepovertyalleviation.bean.ZfdaListBean;

import java.util.ArrayList;

/**
 * @description 入户走访历史记录(第三个年度)的适配器，行与ZfdaListAdapter3相同
 */
public class ZfdaListAdapter5 extends ZfdaListAdapter3 {

	public ZfdaListAdapter5(Context context, ArrayList<ZfdaListBean> list) {
		super(context, list);
	}
}
