/*
 * Date picker dialog inflated from dialog_search_select3 in onCreate and sized to 85% of the
 * screen width. The confirm button reads year, month and day from the DatePicker at tap time and
 * hands a formatted string to dosn1, and cancel calls dosn2. Neither button dismisses the dialog,
 * so the listener does that, and it must be registered before the buttons can be tapped.
 */
package com.evderex.sunshinepovertyalleviation.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.TextView;

import com.evderex.sunshinepovertyalleviation.R;

import java.util.Locale;

/**
 * Date picker dialog: confirm passes the picked date as yyyy-MM-dd to dosn1, cancel calls dosn2.
 */
public class SearchSelectDialog3 extends Dialog {
    /**
     * Set through setOnClickListener; both click handlers call it directly, with no null check.
     */
    private SetonClickListenerInterface inface;
    private Context context;

    public SearchSelectDialog3(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void setOnClickListener(SetonClickListenerInterface inface) {
        this.inface = inface;
    }

    public interface SetonClickListenerInterface {
        void dosn2();

        void dosn1(String data);
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(
                R.layout.dialog_search_select3, null);
        // Declared final so the confirm handler below can read the picker's current values when it
        // is tapped.
        final DatePicker dp_date = (DatePicker) view.findViewById(R.id.dp_date);
        TextView tv_qx = (TextView) view.findViewById(R.id.tv_qx);
        TextView tv_qd = (TextView) view.findViewById(R.id.tv_qd);
        setContentView(view);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕分辨率
        // For a 720-pixel-wide screen this gives (int)(720 * 0.85) = 612 pixels.
        lp.width = (int) (d.widthPixels * 0.85); // 宽度为屏幕宽度的0.85
        dialogWindow.setAttributes(lp);
        this.setCanceledOnTouchOutside(true);
        tv_qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                inface.dosn2();
            }
        });
        tv_qd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // DatePicker months are zero-based, hence the +1. Locale.US keeps ASCII digits
                // whatever the device locale, and the %02d fields pad single digits, so month
                // index 2 and day 5 come out as "-03-05".
                inface.dosn1(String.format(Locale.US, "%04d-%02d-%02d", dp_date.getYear(),
                        dp_date.getMonth() + 1, dp_date.getDayOfMonth()));
            }
        });
    }
}
