/*
 * A dialog that loads a list of places for the code it was given, shows their display names, and
 * passes the tapped row's position to a listener. The constructor stores the context and code and
 * drops the title bar. When the dialog is first created, onCreate calls init, which builds and
 * sizes the window, attaches the row listener, and then starts getData. getData sends an
 * asynchronous GET with the saved token and the code. A reply with code 0 replaces the static
 * mlist and fills the list view in the same order, so a tapped position indexes mlist directly.
 */
package com.evderex.sunshinepovertyalleviation.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.bean.Countybean;
import com.evderex.sunshinepovertyalleviation.globle.Globle;
import com.evderex.sunshinepovertyalleviation.util.ParseJson;
import com.evderex.sunshinepovertyalleviation.util.getValue;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 乡镇选择框：按县区code请求user/getZhen，点击条目把位置交给监听，调用方从mlist取code和名称
 */
public class SearchXZCResultDialog2 extends Dialog {
    /**
     * Used to inflate the layout, read display metrics and the default preferences, and show
     * toasts.
     */
    private Context context;
    private ListView lv_result;
    /**
     * Sent as the "code" query parameter. The constructor overwrites the empty default before any
     * request is made.
     */
    private String code = "";
    /**
     * This is static, so every instance shares it. Each successful reply replaces the list object
     * instead of clearing it, which means callers must read it after the reply whose position they
     * received.
     */
    public static ArrayList<Countybean> mlist = new ArrayList<Countybean>();

    /**
     * The title feature is requested here because Android only accepts window feature requests
     * before content is set, and init sets the content later.
     */
    public SearchXZCResultDialog2(Context context, int themeResId, String code) {
        super(context, themeResId);
        this.context = context;
        this.code = code;
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content is built when the dialog is first created, not when it is constructed, so
        // the network request is also sent then.
        init();
    }

    /**
     * Stays null until setonClickListener is called. A row tap calls it without a null check, so a
     * listener must be set before the user can tap.
     */
    private onItemonClickListenerInterface inface;

    public void setonClickListener(onItemonClickListenerInterface inface) {
        this.inface = inface;
    }

    /**
     * The position given to dosn is the index into both the adapter's names and mlist, because the
     * names are built from mlist in order.
     */
    public interface onItemonClickListenerInterface {
        void dosn(int position);
    }

    private void init() {
        // The layout is inflated without a parent, so its size comes from the window attributes
        // set below.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_choosewtlx, null);
        lv_result = (ListView) view.findViewById(R.id.lv_result);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText("选择乡镇");
        setContentView(view);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        // The window is 60% of the screen width and 50% of its height. For example, a 1080x1920
        // screen gives 648x960 pixels, and the cast truncates fractions.
        lp.width = (int) (d.widthPixels * 0.6);
        lp.height = (int) (d.heightPixels * 0.5);
        dialogWindow.setAttributes(lp);
        // A tap outside the dialog dismisses it without calling the listener.
        this.setCanceledOnTouchOutside(true);
        lv_result.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                inface.dosn(position);
            }
        });
        // The request starts only after lv_result and its listener exist, so the reply always has
        // a list to fill.
        getData();
    }

    private void getData() {
        RequestParams rp = new RequestParams();
        // The token comes from the default shared preferences and is an empty string if none was
        // saved.
        rp.add("token", PreferenceManager.getDefaultSharedPreferences(context).getString("token", ""));
        rp.add("code", code);
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Globle.GETXZRESULT, rp, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // Only code 0 counts as success. Any other code is turned into a message by
                    // getValue.toFormartHttp and leaves both the list and mlist unchanged.
                    if (response.getInt("code") == 0) {
                        // This sets the static list before the adapter, so every row that can be
                        // tapped already has its entry in mlist.
                        mlist = ParseJson.getCountylist1(response);
                        ArrayList<String> names = new ArrayList<String>();
                        for (int i = 0; i < mlist.size(); i++) {
                            names.add(mlist.get(i).getValue());
                        }
                        // A new adapter is set on every successful reply. An empty list from the
                        // parser gives an empty view.
                        lv_result.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, names));
                    } else {
                        Toast.makeText(context, getValue.toFormartHttp(response.getInt("code")), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A reply without an integer "code" ends up here and changes nothing on
                    // screen.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(context, "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
                Log.i("throwable", throwable + "");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // The JSON failure variant forwards to the String variant so that both failures
                // show the same toast. The cast picks that overload explicitly.
                onFailure(statusCode, headers, (String) null, throwable);
            }
        });
    }
}
