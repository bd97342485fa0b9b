/*
 * Static helpers used by screens: turning a result code into a message, date and quarter
 * arithmetic, network checks and ListView sizing. It also holds a watch/unwatch pair that lets a
 * recycled row's text field carry a single TextWatcher by keeping it in the view's tag.
 */
package com.evderex.sunshinepovertyalleviation.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 公用的取值、日期和列表高度方法
 */
public class getValue {

    /**
     * 返回码转成提示文字
     */
    public static String toFormartHttp(int code) {
        switch (code) {
            case 0:
                return "操作成功";
            case -1:
                return "服务器异常";
            case 201:
                return "用户名或密码错误";
            case 203:
                return "登录信息已过期,请重新登录";
            default:
                return "操作失败,错误码" + code;
        }
    }

    /**
     * 当前时间，格式 yyyy-MM-dd HH:mm:ss
     */
    public static String getStringDate() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /**
     * 月份(1-12)所在季度的第一个月，从0起：1-3月为0，4-6月为3，7-9月为6，10-12月为9
     */
    public static int getQuarterByMonth(int month) {
        // Integer division floors within each quarter: month 5 gives 4/3=1, times 3 is 3; month 12
        // gives 11/3=3, so 9.
        return (month - 1) / 3 * 3;
    }

    /** Takes off a recycled row field's watcher that watch() put there for the row it showed before. */
    public static <T extends TextView> T unwatch(T field) {
        // Only a TextWatcher tag is removed; a field whose tag holds something else, or nothing,
        // is returned unchanged.
        if (field.getTag() instanceof TextWatcher) {
            field.removeTextChangedListener((TextWatcher) field.getTag());
        }
        return field;
    }

    /** Adds the watcher and keeps it in the field's tag for unwatch(). */
    public static void watch(TextView field, TextWatcher watcher) {
        // Overwrites any earlier tag, so call unwatch first; otherwise the earlier watcher stays
        // attached with nothing left pointing to it.
        field.setTag(watcher);
        field.addTextChangedListener(watcher);
    }

    /** The text of a number field without the dot just typed left of the cursor, or else without its second dot. */
    public static String withoutTypedDot(TextView field) {
        String s = field.getText().toString();
        // Index of the character just left of the cursor, or -1 when the cursor is at the start.
        int cut = field.getSelectionStart() - 1;
        if (cut < 0 || cut >= s.length() || s.charAt(cut) != '.') {
            // Otherwise the second dot is cut: in "1.2.5" with the cursor at 0 that is index 3,
            // giving "1.25". The text must hold a dot to remove.
            cut = s.indexOf(".", s.indexOf(".") + 1);
        }
        return s.substring(0, cut) + s.substring(cut + 1);
    }

    public static boolean isNetworkAvalible(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void checkNetwork(Context context) {
        Toast.makeText(context, "网络不可用，请检查网络设置", Toast.LENGTH_SHORT).show();
    }

    public static void setListViewHeightBasedOnChildren(ListView listView) {
        setListViewHeightBasedOnChildren(listView, 0);
    }

    /**
     * 按所有子项的高度设置ListView的高度，extra为额外加上的高度
     */
    public static void setListViewHeightBasedOnChildren(ListView listView, int extra) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            // A spec of 0 for both sides is UNSPECIFIED, so each row reports its natural height.
            item.measure(0, 0);
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Adds the rows, the gaps between them and extra: three 100px rows with 2px dividers and
        // extra 10 give 300+4+10=314.
        params.height = totalHeight + listView.getDividerHeight() * (adapter.getCount() - 1) + extra;
        listView.setLayoutParams(params);
    }
}
