/*
 * Loads one job posting by the "id" intent extra and fills five text views with it. initView reads
 * the id and creates the handler. initData shows a loading dialog and sends a GET with the token
 * and the id. On code 0 it parses "result" into mbean and posts message 0, whose handler closes
 * the dialog and calls setData. A static helper formats a seconds-since-epoch string as a date.
 */
package com.evderex.sunshinepovertyalleviation.ui.activity;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.bean.GwcsDetailBean;
import com.evderex.sunshinepovertyalleviation.globle.Globle;
import com.evderex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.evderex.sunshinepovertyalleviation.util.ParseJson;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class GwcsDetailActivity extends MyBaseActivity {

    private ImageView back;
    private TextView title;
    private SharedPreferences prefs;
    private String id;
    private LoadingDialog mDialog;
    /**
     * Starts as an empty bean and is replaced by the parsed result. setData is reached only after
     * a non-null result has been stored.
     */
    private GwcsDetailBean mbean = new GwcsDetailBean();
    private Handler mhandler;
    private TextView tv_xq;
    private TextView tv_zpgsmc;
    private TextView tv_zpgzyzprs;
    private TextView tv_rq;
    private TextView tv_lxfs;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    protected void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_gwcsdetail);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The id is the "id" extra put by GwcsActivity's item click.
        id = getIntent().getStringExtra("id");
        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);
        back.setOnClickListener(this);
        title.setText("岗位超市详情");
        tv_xq = (TextView) findViewById(R.id.tv_xq);
        tv_zpgsmc = (TextView) findViewById(R.id.tv_zpgsmc);
        tv_rq = (TextView) findViewById(R.id.tv_rq);
        tv_zpgzyzprs = (TextView) findViewById(R.id.tv_zpgzyzprs);
        tv_lxfs = (TextView) findViewById(R.id.tv_lxfs);

        mhandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // Message 0 is the only case handled: it closes the loading dialog and copies
                    // the bean into the views.
                    case 0:
                        mDialog.dismiss();
                        setData();
                        break;

                    default:
                        break;
                }

            }

        };

    }

    @Override
    protected void initData() {

        mDialog = new LoadingDialog(this, "获取数据中...");
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();

        RequestParams rp = new RequestParams();
        rp.add("token", prefs.getString("token", ""));
        rp.add("id", id);

        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Globle.getHelpJygwcsDetail, rp, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  JSONObject response) {

                try {
                    if (response.getInt("code") == 0) {

                        mbean = ParseJson.getgwBean(response.getJSONObject("result"));
                        // A message is sent only for a non-null bean, so setData never reads a
                        // null mbean.
                        if (mbean != null) {
                            mhandler.sendEmptyMessage(0);
                        }

                    } else {
                        // A nonzero code shows a failure toast. Unlike the list screen, there is
                        // no special case for an expired login here.
                        mDialog.dismiss();
                        Toast.makeText(GwcsDetailActivity.this, "获取数据失败",
                                Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  String responseString, Throwable throwable) {
                Log.i("statusCode", statusCode + "");
                Log.i("headers", headers + "");

                Log.i("throwable", throwable + "");
                // Network failures only log and close the dialog; no toast is shown.
                mDialog.dismiss();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  Throwable throwable, JSONObject errorResponse) {
                // Delegates to the String overload, so both failure callbacks behave the same way.
                onFailure(statusCode, headers, (String) null, throwable);
            }

        });

    }

    private void setData() {
        tv_xq.setText(mbean.getTv_xq());
        tv_zpgsmc.setText(mbean.getTv_zpgsmc());
        tv_zpgzyzprs.setText(mbean.getTv_zpgzyzprs());
        tv_rq.setText(mbean.getTv_rq());
        tv_lxfs.setText(mbean.getTv_lxfs());
    }

    @Override
    protected void initListener() {

    }

    /**
     * Converts a string of epoch seconds to "yyyy-MM-dd" in the device's default time zone. For
     * example, "86400" becomes 86400000 ms, which is "1970-01-02" when the zone is UTC.
     */
    public static String getDateFromSeconds(String secondStr) {
        String dateStr = " ";
        // A null input returns a single space, not an empty string.
        if (secondStr == null) {
            return dateStr;
        }
        // If parsing fails, the exception is swallowed and the date keeps this current time, so
        // today's date is returned.
        Date date = new Date();
        try {
            long secondl = Long.parseLong(secondStr);
            // The value is multiplied by 1000 because Date works in milliseconds.
            date.setTime(secondl * 1000);
        } catch (NumberFormatException e) {
        }

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        dateStr = sdf.format(date);
        return dateStr;
    }

}
