/*
 * A subclass of ChoosePkcddialog that changes only the title and adds a listener type under its
 * own name.
 */
package com.evderex.sunshinepovertyalleviation.ui.view;

import android.content.Context;

import com.evderex.sunshinepovertyalleviation.bean.NdInfoVo;

import java.util.ArrayList;

/**
 * 脱贫年度选择框：同ChoosePkcddialog，只是标题和监听的名称不同
 */
public class ChooseNddialog extends ChoosePkcddialog {

    public ChooseNddialog(Context context, int themeResId, ArrayList<NdInfoVo> list) {
        super(context, themeResId, list);
        // This works even though it runs after super(), because the title is read in init, which
        // runs from onCreate when the dialog is first shown.
        title = "选择脱贫年度";
    }

    public interface OnsetItemOnClickListenerInterface extends OnItemOnClickListenerInterface {
    }

    /**
     * Accepts only the subinterface and hands it to the parent's setter, which stores it as the
     * base type.
     */
    public void setonClickListener(OnsetItemOnClickListenerInterface inface) {
        super.setonClickListener(inface);
    }
}
