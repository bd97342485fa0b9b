/*
 * Shows a list of GWBean items under a caller-supplied title, in a centred dialog 60% of the
 * screen wide and 35% high. A tap passes the tapped item's code and value to the listener and
 * leaves closing to it. Tapping outside closes it with no callback.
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
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.adapter.mChooseGwxqAdapter;
import com.evderex.sunshinepovertyalleviation.bean.GWBean;

import java.util.ArrayList;

/**
 * Shows the given list under the given title. Tapping a row passes that row's code and value to
 * the listener set through setonClickListener.
 */
public class ChooseYearDialog extends Dialog {
    private Context context;
    private String mtitle = "";
    private ArrayList<GWBean> mlist;

    /**
     * The list and title are stored here but used only in init, which runs from onCreate on the
     * first show.
     */
    public ChooseYearDialog(Context context, int themeResId, ArrayList<GWBean> list, String title) {
        super(context, themeResId);
        this.context = context;
        mlist = list;
        mtitle = title;
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private setonItemOnClickListenerInterface inface;

    public void setonClickListener(setonItemOnClickListenerInterface inface) {
        this.inface = inface;
    }

    public interface setonItemOnClickListenerInterface {
        void dosn(String code, String value);
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_choosewtlx, null);
        ListView lv_result = (ListView) view.findViewById(R.id.lv_result);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText(mtitle);
        // The click handler indexes mlist by row position, so it depends on this adapter listing
        // mlist in its own order.
        lv_result.setAdapter(new mChooseGwxqAdapter(context, mlist));
        setContentView(view);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER); // 显示在窗口中间
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕分辨率
        lp.width = (int) (d.widthPixels * 0.6); // 宽度为屏幕宽度的0.6
        lp.height = (int) (d.heightPixels * 0.35); // 高度为屏幕高度的0.35
        dialogWindow.setAttributes(lp);
        // Tapping outside dismisses without calling the listener.
        this.setCanceledOnTouchOutside(true);
        lv_result.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Both values come from the same tapped GWBean. MyPolicyFragment keeps the code
                // for saving and shows the value. A listener must be set before the first tap,
                // because it is called without a check.
                inface.dosn(mlist.get(position).getCode(), mlist.get(position).getValue());
            }
        });
    }
}
