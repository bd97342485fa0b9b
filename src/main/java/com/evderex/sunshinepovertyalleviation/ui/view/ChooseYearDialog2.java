/*
 * The same picker as ChooseYearDialog with no changed behaviour. It adds only
 * setOnClickListenerInterface, an empty subinterface whose implementations can be passed to the
 * inherited setonClickListener.
 */
package com.evderex.sunshinepovertyalleviation.ui.view;

import android.content.Context;

import com.evderex.sunshinepovertyalleviation.bean.GWBean;

import java.util.ArrayList;

/**
 * The same list picker as ChooseYearDialog, with the listener name its callers use.
 */
public class ChooseYearDialog2 extends ChooseYearDialog {

    public ChooseYearDialog2(Context context, int themeResId, ArrayList<GWBean> list, String title) {
        super(context, themeResId, list, title);
    }

    public interface setOnClickListenerInterface extends setonItemOnClickListenerInterface {
    }
}
