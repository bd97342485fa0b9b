/*
 * Shows a paged list of work records. Records can be added through a separate screen and deleted
 * after a long press. Taps open one of two detail screens, depending on whether the record's getDh
 * value equals the stored "address" preference. getData sends a GET with the token and the cursor,
 * appends the returned page to list, and posts message 0 to render it. The handler is also
 * published in a static field, so message 1 from elsewhere clears the list and reloads from the
 * first page.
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
import com.evderex.sunshinepovertyalleviation.adapter.GzjsAdapter;
import com.evderex.sunshinepovertyalleviation.bean.GzjsBean;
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
 * 工作纪实
 */
public class GzjsActivity extends MyBaseActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    private ImageView back;
    private TextView title;
    private LinearLayout ll_error;
    private ListView lv_result;
    private RelativeLayout rl_move;
    private GzjsAdapter madapter;
    private LoadingDialog mDialog;
    private SharedPreferences prefs;
    private TextView release;
    /**
     * Holds every page loaded so far. It is cleared before each reload from the first page.
     */
    private ArrayList<GzjsBean> list;
    /**
     * Paging cursor replaced by each successful reply. initData sets it to "0", and the load-more
     * click refuses to fetch when it is "-1".
     */
    private String index = "";
    /**
     * Points at the handler of the most recently created instance. Posting 0 renders the current
     * list, and posting 1 clears it and reloads from page one.
     */
    public static Handler mHandler;
    /** This screen's own handler: the replies to its own requests post here. */
    private Handler mOwnHandler;

    public GzjsActivity() {
        list = new ArrayList<GzjsBean>();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rl_move:
                // The "-1" check lives in the click handler, not in getData, so initData and the
                // reload paths always fetch.
                if (index.equals("-1")) {
                    Toast.makeText(this, "没有更多数据啦~", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    getData();
                }
                break;
            case R.id.release:
                // Opens the add screen. The new record shows up when message 1 reaches the handler
                // or the list is otherwise reloaded.
                startActivity(new Intent(this, AddGzjsActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView() {

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_dwgllist);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);
        release = (TextView) findViewById(R.id.release);
        ll_error = (LinearLayout) findViewById(R.id.ll_error);
        ll_error.setVisibility(View.GONE);
        back.setOnClickListener(this);
        title.setText("工作纪实");
        release.setText("新增");
        release.setVisibility(View.VISIBLE);
        release.setOnClickListener(this);
        lv_result = (ListView) findViewById(R.id.lv_result);
        lv_result.setOnItemClickListener(this);
        rl_move = (RelativeLayout) findViewById(R.id.rl_move);
        rl_move.setOnClickListener(this);
        rl_move.setVisibility(View.VISIBLE);
        lv_result.setOnItemLongClickListener(this);
        // One handler is stored in both fields. The requests below post to mOwnHandler, so the
        // static field can be repointed by another instance without redirecting this screen's
        // replies.
        mHandler = mOwnHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        setData();
                        break;
                    case 1:
                        // Reload from scratch: the list is emptied first so the first page is not
                        // appended after stale rows. initData also sets the cursor to "0".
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
        // The cursor is rewound on every call, which is why deleteItem and message 1 can rely on
        // initData to restart paging.
        index = "0";
        getData();
    }

    private void getData() {
        mDialog = new LoadingDialog(this, "获取数据中...");
        mDialog.show();

        RequestParams rp = new RequestParams();
        rp.add("token", prefs.getString("token", ""));
        rp.add("index", index);

        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Globle.getGzjsList, rp, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  JSONObject response) {

                try {
                    if (response.getInt("code") == 0) {
                        // 解析index值
                        index = response.getString("index");
                        // 解析list值
                        list.addAll(ParseJson.getGzjsList(response.getJSONArray("list")));
                        if (list != null) {
                            mDialog.dismiss();
                            mOwnHandler.sendEmptyMessage(0);
                        }
                    } else {
                        ll_error.setVisibility(View.VISIBLE);
                        showShort(getValue.toFormartHttp(response.getInt("code")));
                        mDialog.dismiss();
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
                mDialog.dismiss();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  Throwable throwable, JSONObject errorResponse) {
                onFailure(statusCode, headers, (String) null, throwable);
            }

        });

    }

    private void setData() {
        // The adapter is created on first render; later renders pass the same list to
        // onDateChange. Unlike GwcsActivity, there is no empty check that hides the list.
        if (madapter == null) {
            madapter = new GzjsAdapter(this, list);
            lv_result.setAdapter(madapter);
        } else {
            madapter.onDateChange(list);
        }
        getValue.setListViewHeightBasedOnChildren(lv_result);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        // Records whose getDh equals the stored "address" preference open GzjsDetailActivity; all
        // others open GzjsDetailActivity2. Both receive the record id as "id".
        if (list.get(position).getDh().equals(prefs.getString("address", ""))) {
            Intent intent = new Intent(this, GzjsDetailActivity.class);
            intent.putExtra("id", list.get(position).getId());

            startActivity(intent);
        } else {
            Intent i = new Intent(this, GzjsDetailActivity2.class);
            i.putExtra("id", list.get(position).getId());
            startActivity(i);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Only records that pass the same "address" match get the delete dialog. Returning true
        // consumes the long press either way.
        if (list.get(position).getDh().equals(prefs.getString("address", ""))) {
            getDialog(list.get(position).getId());
        }
        return true;
    }

    /**
     * The id is final so the dialog's listener can capture it. Confirming dismisses the dialog
     * before the delete request starts.
     */
    private void getDialog(final String id) {
        final DeletePkhItemDialog mdialog = new DeletePkhItemDialog(this, R.style.DialogTheme);
        mdialog.show();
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
     * The delete is a POST carrying the token and the id. On success the list is cleared and
     * initData reloads from the first page, so the deleted row disappears and paging restarts.
     */
    private void deleteItem(String id) {
        mDialog = new LoadingDialog(GzjsActivity.this, "信息删除中...");
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        RequestParams rp = new RequestParams();
        rp.add("token", prefs.getString("token", ""));
        rp.add("id", id);
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(Globle.deleteGzjsList, rp, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  JSONObject response) {
                Log.i("response", response.toString());
                try {
                    if (response.getInt("code") == 0) {
                        mDialog.dismiss();
                        list.clear();
                        initData();
                    } else {
                        // On a nonzero code the message mapped from the code is shown, and the
                        // list is left unchanged.
                        showShort(getValue.toFormartHttp(response
                                .getInt("code")));
                        mDialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  Throwable throwable, JSONObject errorResponse) {
                // Here the JSON failure variant does the work and the String variant delegates to
                // it, the reverse of the list requests above. Either way, failures close the
                // dialog and show "删除失败".
                Log.i("statusCode", statusCode + "");
                Log.i("headers", headers + "");

                Log.i("throwable", throwable + "");
                mDialog.dismiss();
                showShort("删除失败");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  String responseString, Throwable throwable) {
                onFailure(statusCode, headers, throwable, (JSONObject) null);
            }

        });

    }

}
