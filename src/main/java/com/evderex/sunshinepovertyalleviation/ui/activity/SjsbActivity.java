/*
 * Shows a paged list of 三进三帮 activity records fetched from the server, and lets the user open,
 * add, page through and delete them. Each GET sends the saved token and a page cursor in index.
 * The reply's index replaces the cursor, its rows are appended to list, and message 0 on the
 * handler refreshes the adapter. A successful delete, or message 1, clears list and restarts from
 * cursor "0", so list and index are always reset together. Whether a row opens SjsbDetailActivity
 * or SjsbDetailActivity2, and whether it can be deleted, depends on its getLxdh() equalling the
 * stored "address" preference.
 */
package com.evderex.sunshinepovertyalleviation.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.adapter.SjsbAdapter;
import com.evderex.sunshinepovertyalleviation.bean.SjsbBean;
import com.evderex.sunshinepovertyalleviation.globle.Globle;
import com.evderex.sunshinepovertyalleviation.ui.view.DeletePkhItemDialog;
import com.evderex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.evderex.sunshinepovertyalleviation.util.ParseJson;
import com.evderex.sunshinepovertyalleviation.util.getValue;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click, item-click and long-click listener; onClick is reached from back, release
 * and rl_move.
 */
public class SjsbActivity extends MyBaseActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    private ImageView back;
    private TextView title, release;
    private ListView lv_result;
    private LinearLayout ll_error;
    private LoadingDialog mDialog;
    private SharedPreferences prefs;
    /**
     * Public and static, so it is reachable through the class without an instance; initView points
     * it at the same handler as mOwnHandler, and a later instance's initView replaces it. Message
     * 0 refreshes the ListView from list, message 1 clears list and reloads from the first page.
     */
    public static Handler mHandler;
    /** This screen's own handler: the replies to its own requests post here. */
    private Handler mOwnHandler;
    /**
     * Created on the first setData and afterwards only given new data, so the ListView keeps one
     * adapter for the screen's lifetime.
     */
    private SjsbAdapter madapter;
    /**
     * Holds every row loaded so far across pages; getData only appends, so a caller wanting a
     * fresh list must clear it first, as the handler's message 1 and deleteItem do.
     */
    private ArrayList<SjsbBean> list = new ArrayList<SjsbBean>();
    /**
     * Paging cursor sent as index: "0" asks for the first page, each successful reply overwrites
     * it with the server's index, and "-1" means no more pages, which onClick checks before
     * requesting. Example: start at "0", the reply says "20", and the next tap sends "20"; once a
     * reply says "-1", a tap only shows a toast.
     */
    private String index = "";
    /**
     * Tappable footer that requests the next page.
     */
    private RelativeLayout rl_move;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                index = "0";
                finish();
                break;
            case R.id.release:
                startActivity(new Intent(SjsbActivity.this, AddSjsbDetailActivity.class));
                break;
            case R.id.rl_move:
                // A cursor of "-1" from the last reply means the server has no more rows, so no
                // request is sent.
                if (index.equals("-1")) {
                    Toast.makeText(SjsbActivity.this, "没有更多数据啦~", Toast.LENGTH_SHORT).show();
                } else {
                    // Appends the next page to list without clearing it.
                    getData();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 去除窗体标题（自带actionbar）
        setContentView(R.layout.activity_dwgllist);
        prefs = PreferenceManager.getDefaultSharedPreferences(SjsbActivity.this);
        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);
        release = (TextView) findViewById(R.id.release);
        ll_error = (LinearLayout) findViewById(R.id.ll_error);
        // The error panel starts hidden and is only shown after a failed or rejected list request.
        ll_error.setVisibility(View.GONE);
        back.setOnClickListener(this);
        title.setText("三进三帮活动");
        release.setText("新增");
        release.setVisibility(View.VISIBLE);
        release.setOnClickListener(this);
        lv_result = (ListView) findViewById(R.id.lv_result);
        lv_result.setOnItemClickListener(this);
        rl_move = (RelativeLayout) findViewById(R.id.rl_move);
        rl_move.setOnClickListener(this);
        rl_move.setVisibility(View.VISIBLE);
        lv_result.setOnItemLongClickListener(this);

        // Assigned to both fields so the static reference and this instance's own handler are one
        // object; getData's callback posts through mOwnHandler, so a newer instance replacing
        // mHandler does not redirect this screen's replies.
        mHandler = mOwnHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        setData();
                        break;
                    case 1:
                        // Message 1 is a full reload: rows and cursor are reset before page "0" is
                        // fetched again.
                        list.clear();
                        index = "0";
                        initData();
                        break;
                    default:
                        break;
                }
            }
        };
    }

    @Override
    protected void initData() {
        // Always starts from the first page; it does not clear list, so when list already holds
        // rows the caller clears it first, or page "0" is appended after them.
        index = "0";
        getData();
    }

    private void getData() {
        // Each request creates a new loading dialog in the field, so the callbacks below dismiss
        // the one from the latest request.
        mDialog = new LoadingDialog(SjsbActivity.this, "获取数据中...");
        mDialog.show();
        RequestParams rp = new RequestParams();
        rp.add("token", prefs.getString("token", ""));
        rp.add("index", index);
        // loopj delivers callbacks on the thread that started the request, here the main thread,
        // so views and list are touched directly in them.
        new AsyncHttpClient().get(Globle.getSjsbhdList, rp,
                new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          JSONObject response) {
                        try {
                            // Code 0 means success; any other code is mapped to a message by
                            // getValue.toFormartHttp and shown, and the error panel appears while
                            // rows already loaded stay in list.
                            if (response.getInt("code") == 0) {
                                // The server's index becomes the cursor for the next page request.
                                index = response.getString("index");
                                list.addAll(ParseJson.getSjsbList(response
                                        .getJSONArray("list")));
                                if (list != null) {
                                    mDialog.dismiss();
                                    // The refresh goes as message 0 to this screen's handler,
                                    // which calls setData.
                                    mOwnHandler.sendEmptyMessage(0);
                                }
                            } else {
                                ll_error.setVisibility(View.VISIBLE);
                                showShort(getValue.toFormartHttp(response
                                        .getInt("code")));
                                mDialog.dismiss();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    // Network or non-JSON failure: hides the loading dialog and shows the error
                    // panel, keeping the current rows and cursor.
                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          String responseString, Throwable throwable) {
                        Log.i("statusCode", statusCode + "");
                        Log.i("headers", headers + "");
                        Log.i("throwable", throwable + "");
                        mDialog.dismiss();
                        ll_error.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          Throwable throwable, JSONObject errorResponse) {
                        // The JSON-body failure variant is passed to the string variant with a
                        // null body, so both kinds of failure behave the same.
                        onFailure(statusCode, headers, (String) null, throwable);
                    }
                });
    }


    /**
     * 设置listView适配器
     */
    private void setData() {
        // The first fill creates the adapter over list itself; later pages pass the same list to
        // onDateChange.
        if (madapter == null) {
            madapter = new SjsbAdapter(SjsbActivity.this, list);
            lv_result.setAdapter(madapter);
        } else {
            madapter.onDateChange(list);
        }
        // Called after both the first fill and every update, so the height helper always sees the
        // current rows.
        getValue.setListViewHeightBasedOnChildren(lv_result);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Rows whose getLxdh() equals the stored "address" preference open SjsbDetailActivity, all
        // others open SjsbDetailActivity2; both receive the row's id as extra "id".
        if (list.get(position).getLxdh().equals(prefs.getString("address", ""))) {
            Intent intent = new Intent(SjsbActivity.this, SjsbDetailActivity.class);
            intent.putExtra("id", list.get(position).getId());
            startActivity(intent);
        } else {
            Intent i = new Intent(SjsbActivity.this, SjsbDetailActivity2.class);
            i.putExtra("id", list.get(position).getId());
            startActivity(i);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
                                   int position, long id) {
        // Delete is offered only for rows matching the stored "address" preference; returning true
        // consumes the long press either way, so onItemClick does not also fire.
        if(list.get(position).getLxdh().equals(prefs.getString("address", ""))){
            getDialog(list.get(position).getId());
        }
        return true;
    }

    /**
     * 删除列表项弹出框
     */
    private void getDialog(final String id) {
        final DeletePkhItemDialog mdialog = new DeletePkhItemDialog(
                SjsbActivity.this, R.style.DialogTheme);
        mdialog.show();
        // Cancel (qxdosn) only closes the dialog; confirm (qddosn) closes it, then sends the
        // delete request for the captured id.
        mdialog.setOnClickListener(new DeletePkhItemDialog.SetOnClickListenerInterface() {
            @Override
            public void qxdosn() {
                mdialog.dismiss();
            }

            @Override
            public void qddosn() {
                mdialog.dismiss();
                deleteItem(id);
            }
        });
    }

    /**
     * 删除列表项
     *
     * @param id
     */
    private void deleteItem(String id) {
        mDialog = new LoadingDialog(SjsbActivity.this, "信息删除中...");
        // Touching outside cannot dismiss the dialog, so it stays up until a POST callback
        // dismisses it.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        RequestParams rp = new RequestParams();
        rp.add("token", prefs.getString("token", ""));
        rp.add("id", id);
        new AsyncHttpClient().post(Globle.deleteSjsbhdList, rp,
                new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          JSONObject response) {
                        Log.i("response", response.toString());
                        try {
                            // On success the whole list is reloaded from page "0"; list is cleared
                            // here because initData resets only the cursor.
                            if (response.getInt("code") == 0) {
                                mDialog.dismiss();
                                list.clear();
                                initData();
                            } else {
                                showShort(getValue.toFormartHttp(response
                                        .getInt("code")));
                                mDialog.dismiss();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    // Failure only hides the dialog; the list is left unchanged and no message is
                    // shown.
                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          Throwable throwable, JSONObject errorResponse) {
                        Log.i("statusCode", statusCode + "");
                        Log.i("headers", headers + "");
                        Log.i("throwable", throwable + "");
                        mDialog.dismiss();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          String responseString, Throwable throwable) {
                        // The string-body failure is passed to the JSON variant with a null body.
                        onFailure(statusCode, headers, throwable, (JSONObject) null);
                    }
                });
    }
}
