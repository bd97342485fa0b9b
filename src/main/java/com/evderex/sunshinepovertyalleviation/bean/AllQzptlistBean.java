/*
 * Pairs a QZDWBean list with a QzptPLListBean list; both stay null, as nothing here assigns them.
 */
package com.evderex.sunshinepovertyalleviation.bean;

import java.util.ArrayList;

public class AllQzptlistBean {
    private ArrayList<QZDWBean> mQzdwlist;
    private ArrayList<QzptPLListBean> qzptlist;
}
