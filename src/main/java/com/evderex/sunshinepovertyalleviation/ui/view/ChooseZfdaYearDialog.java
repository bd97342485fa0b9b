/*
 * Lets the user pick a year from 2016 to 2022 on a wheel and hands the choice to a caller-supplied
 * listener. init sets the wheel's starting index with getNd, using the first four characters of
 * ZfdaListActivity.getStringDate(). It also records in ishd and indexStr whether the wheel was
 * moved and to which item. The confirm view reports the moved-to item or, if the wheel was never
 * moved, the year at the starting index, and the cancel view calls qxdosn. Neither handler
 * dismisses the dialog, so the caller decides when it closes.
 */
package com.evderex.sunshinepovertyalleviation.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.adapter.mChooseGwxqAdapter;
import com.evderex.sunshinepovertyalleviation.bean.GWBean;
import com.evderex.sunshinepovertyalleviation.ui.activity.ZfdaListActivity;
import com.evderex.sunshinepovertyalleviation.util.WheelView;

import java.util.ArrayList;
import java.util.Arrays;

public class ChooseZfdaYearDialog extends Dialog {
    private Context context;
    private String mtitle = "";
    private ListView lv_result;
    private ProgressBar pBar;
    private TextView tv_getdata;
    public static ArrayList<GWBean> mlist = new ArrayList<GWBean>();
    private mChooseGwxqAdapter madapter;
    private String indexStr = "";

    public ChooseZfdaYearDialog(Context context, int themeResId, String title) {
        super(context, themeResId);
        this.context = context;
        mtitle = title;
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * Must be set before either button is tapped; both click handlers call it without a null
     * check.
     */
    private SetOnClickListenerInterface inface;

    public void setonClickListener(SetOnClickListenerInterface inface) {
        this.inface = inface;
    }

    public interface SetOnClickListenerInterface {
        void qddosn(String year);

        void qxdosn();
    }

    /**
     * Order matters: getNd returns indexes into this array, so the two must change together.
     */
    private static final String[] PLANETS = new String[]{
            "2016", "2017", "2018", "2019", "2020", "2021", "2022",
    };
    /**
     * Stays false until the wheel reports a selection; init resets it so a freshly built layout
     * starts as untouched.
     */
    private boolean ishd;
    private View view;

    private void init() {
        // 初始化窗口组件
        ishd = false;
        View outerView = LayoutInflater.from(context).inflate(R.layout.wheel_view, null);
        WheelView wv = (WheelView) outerView.findViewById(R.id.wheel_view_wv);
        TextView tv_title = (TextView) outerView.findViewById(R.id.tv_title);
        TextView tv_qx = (TextView) outerView.findViewById(R.id.tv_qx);
        TextView tv_qd = (TextView) outerView.findViewById(R.id.tv_qd);

        tv_title.setText(mtitle);

        wv.setItems(Arrays.asList(PLANETS));
        // Example: a date string starting with 2020 gives index 4, so 2020 is preselected; a year
        // missing from the list starts at index 3, which is 2019.
        wv.setSeletion(getNd(ZfdaListActivity.getStringDate().substring(0, 4)));
        wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {

            @Override
            public void onSelected(int selectedIndex, String item) {
                // Keeps the latest item so the confirm handler can return it without asking the
                // wheel again.
                ishd = true;
                indexStr = item;
            }
        });

        setContentView(outerView);
        // 将属性设置给窗体
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER); // 显示在窗口中间

        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕分辨率
        lp.width = (int) (d.widthPixels * 0.6); // 宽度为屏幕宽度的0.6
        // On a 1080 by 1920 screen this makes a 648 by 729 pixel window.
        lp.height = (int) (d.heightPixels * 0.38); // 高度为屏幕高度的0.38
        dialogWindow.setAttributes(lp);
        this.setCanceledOnTouchOutside(true);
        tv_qx.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                inface.qxdosn();
            }
        });
        tv_qd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // If the wheel never moved, the default year is worked out again from the current
                // date string at click time, so it matches the preselected year unless that string
                // has changed.
                if (!ishd) {
                    inface.qddosn(Arrays.asList(PLANETS).get(
                            getNd(ZfdaListActivity.getStringDate().substring(0, 4))));
                } else {
                    inface.qddosn(indexStr);
                }
            }
        });
    }

    /**
     * Maps a year string to its index in PLANETS; any other string, including a year after 2022,
     * falls back to 3.
     */
    private int getNd(String nd) {
        int a = 0;
        if (nd.equals("2016")) {
            a = 0;
        } else if (nd.equals("2017")) {
            a = 1;
        } else if (nd.equals("2018")) {
            a = 2;
        } else if (nd.equals("2019")) {
            a = 3;
        } else if (nd.equals("2020")) {
            a = 4;
        } else if (nd.equals("2021")) {
            a = 5;
        } else if (nd.equals("2022")) {
            a = 6;
        } else {
            a = 3;
        }
        return a;
    }

}
