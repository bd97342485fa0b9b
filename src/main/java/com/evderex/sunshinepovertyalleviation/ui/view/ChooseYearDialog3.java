/*
 * Shows a list of area entries fetched from the server for one code and reports the tapped entry's
 * code and value to a caller-supplied listener. onCreate runs init, which inflates the layout,
 * sets the title, starts the HTTP request, sizes the window and wires row taps, and then onCreate
 * creates the Handler. A successful reply with code 0 replaces the static mlist and posts message
 * 0, and the handler then builds the adapter from mlist in setData. Row taps read the same mlist
 * by position, so the list shown and the list read must stay the same object.
 */
package com.evderex.sunshinepovertyalleviation.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.adapter.mChooseGwxqAdapter;
import com.evderex.sunshinepovertyalleviation.bean.GWBean;
import com.evderex.sunshinepovertyalleviation.globle.Globle;
import com.evderex.sunshinepovertyalleviation.ui.activity.DwcyDetailActivity;
import com.evderex.sunshinepovertyalleviation.util.ParseJson;
import com.evderex.sunshinepovertyalleviation.util.getValue;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class ChooseYearDialog3 extends Dialog {
    private Context context;
    private String mtitle = "";
    private ListView lv_result;
    private ProgressBar pBar;
    private TextView tv_getdata;
    /**
     * Static, so every instance of this class shares one list; each successful reply assigns a
     * newly parsed list here rather than filling the old one.
     */
    public static ArrayList<GWBean> mlist = new ArrayList<GWBean>();
    private mChooseGwxqAdapter madapter;
    /**
     * Sent as the code request parameter; set only in the constructor.
     */
    private String xzCode = "";
    /**
     * Carries the reply from the HTTP callback to setData; created in onCreate after init() has
     * already started the request.
     */
    private Handler mHandler;

    public ChooseYearDialog3(Context context, int themeResId, String xzcode, String title) {
        super(context, themeResId);
        this.context = context;
        mtitle = title;
        xzCode = xzcode;
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Builds a new adapter from the current mlist on every call, so a later reply replaces the
     * whole list shown.
     */
    private void setData() {
        madapter = new mChooseGwxqAdapter(context, mlist);
        lv_result.setAdapter(madapter);
        getValue.setListViewHeightBasedOnChildren(lv_result, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        mHandler = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // Message 0 is the only one posted, and only after a successful reply with a
                    // non-null list.
                    case 0:
                        setData();
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Must be set through setonClickListener before any row is tapped, because the row handler
     * calls it without a null check.
     */
    private setClickListenerInterface inface;

    public void setonClickListener(setClickListenerInterface inface) {
        this.inface = inface;
    }

    public interface setClickListenerInterface {
        void dosn(String code, String value);
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_choosewtlx, null);
        // 初始化窗口组件
        lv_result = (ListView) view.findViewById(R.id.lv_result);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText(mtitle);
        getData();
        setContentView(view);
        // 将属性设置给窗体
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER); // 显示在窗口中间
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕分辨率
        // For a 1080 by 1920 pixel screen this gives a 648 by 672 pixel window.
        lp.width = (int) (d.widthPixels * 0.6); // 宽度为屏幕宽度的0.6
        lp.height = (int) (d.heightPixels * 0.35); // 高度为屏幕高度的0.35
        dialogWindow.setAttributes(lp);
        // Touching outside cancels the dialog without calling inface.
        this.setCanceledOnTouchOutside(true);
        lv_result.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The position indexes mlist directly, which matches the rows because setData
                // built the adapter from that same list.
                inface.dosn(mlist.get(position).getCode(), mlist.get(position)
                        .getValue());
            }
        });
    }

    private void getData() {
        RequestParams rp = new RequestParams();
        // A missing stored token is sent as an empty string.
        rp.add("token", DwcyDetailActivity.prefs.getString("token", ""));
        rp.add("code", xzCode);

        AsyncHttpClient client = new AsyncHttpClient();
        // The GET is asynchronous; init() goes on to setContentView without waiting for the reply.
        client.get(Globle.getArea, rp,
                new JsonHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          JSONObject response) {
                        try {
                            // Only code 0 counts as success; any other code is turned into text by
                            // getValue.toFormartHttp and shown as a short toast, and mlist is left
                            // unchanged.
                            if (response.getInt("code") == 0) {
                                mlist = ParseJson.getlist(response
                                        .getJSONArray("areaMap"));
                                // A null parse result is still stored in mlist, but no message is
                                // posted, so the adapter is not rebuilt.
                                if (mlist != null) {
                                    mHandler.sendEmptyMessage(0);
                                }
                            } else {
                                Toast.makeText(
                                        context,
                                        getValue.toFormartHttp(response
                                                .getInt("code")),
                                        Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // A malformed reply is only printed; the user sees no message.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          String responseString, Throwable throwable) {
                        // Network or HTTP failures are only logged; no toast is shown and the list
                        // view is left as it was.
                        Log.i("statusCode", statusCode + "");
                        Log.i("headers", headers + "");
                        Log.i("throwable", throwable + "");
                    }
                });
    }

}
