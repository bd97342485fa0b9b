/*
 * Lists getNd of each NdInfoVo in a centred dialog 60% of the screen wide. A row tap passes that
 * row's getNd text to the listener. The title is a protected field, so a subclass such as
 * ChooseNddialog can replace it before the first show. The dialog does not close itself after a
 * pick.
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
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.bean.NdInfoVo;

import java.util.ArrayList;

/**
 * 贫困程度选择框：列出传入的选项，点击把选中的文字交给监听（脱贫年度选择框ChooseNddialog同此）
 */
public class ChoosePkcddialog extends Dialog {
    private Context context;
    private ArrayList<NdInfoVo> mlist;
    /**
     * Read in init, which runs only on the first show, so a change made before then takes effect
     * and a later change does not.
     */
    protected String title = "选择贫困程度";

    public ChoosePkcddialog(Context context, int themeResId, ArrayList<NdInfoVo> list) {
        super(context, themeResId);
        this.context = context;
        this.mlist = list;
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private OnItemOnClickListenerInterface inface;

    public void setonClickListener(OnItemOnClickListenerInterface inface) {
        this.inface = inface;
    }

    public interface OnItemOnClickListenerInterface {
        void dosn(String volue);
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_choosewtlx, null);
        ListView lv_result = (ListView) view.findViewById(R.id.lv_result);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText(title);
        ArrayList<String> names = new ArrayList<String>();
        // Filled in mlist order, so list position maps to the same mlist index in onItemClick.
        for (int i = 0; i < mlist.size(); i++) {
            names.add(mlist.get(i).getNd());
        }
        lv_result.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, names));
        setContentView(view);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        // Only the width is set; the height stays at whatever the window attributes already hold.
        lp.width = (int) (d.widthPixels * 0.6);
        dialogWindow.setAttributes(lp);
        this.setCanceledOnTouchOutside(true);
        lv_result.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener is called without a check, so setonClickListener must run before
                // the first tap.
                inface.dosn(mlist.get(position).getNd());
            }
        });
    }
}
