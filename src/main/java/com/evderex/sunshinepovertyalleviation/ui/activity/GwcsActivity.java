/*
 * Shows a paged list of job postings from the server, with a search dialog, a load-more row, and
 * item taps that open the detail screen. initData calls getDatas, which sends a GET with the
 * token, the paging cursor and two filter values. A successful reply stores the new cursor,
 * appends the page to mGwcslist, replaces the filter choices, and posts message 0 to mHandler,
 * whose case 0 calls setData to render the list. The cursor and filters are static, so they
 * outlive the activity, and both exit paths reset them.
 */
package com.evderex.sunshinepovertyalleviation.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.adapter.GwcsAdapter;
import com.evderex.sunshinepovertyalleviation.bean.GetKeys;
import com.evderex.sunshinepovertyalleviation.bean.GwcsBean;
import com.evderex.sunshinepovertyalleviation.globle.Globle;
import com.evderex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.evderex.sunshinepovertyalleviation.ui.view.MygwcsDialog;
import com.evderex.sunshinepovertyalleviation.util.ParseJson;
import com.evderex.sunshinepovertyalleviation.util.getValue;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 岗位超市
 */
public class GwcsActivity extends MyBaseActivity implements AdapterView.OnItemClickListener {

    private ImageView back;
    private TextView title;
    private ImageView iv_search;
    private LinearLayout ll_error;
    private ListView lv_result;
    private RelativeLayout rl_move;
    private GwcsAdapter madapter;
    private SharedPreferences prefs;
    /**
     * Accumulates every page loaded so far. It is cleared only when a search is confirmed, so
     * load-more appends while a new search starts from empty.
     */
    private ArrayList<GwcsBean> mGwcslist = new ArrayList<GwcsBean>();
    private LoadingDialog mDialog;
    /**
     * Filter choices parsed from the reply's "areaMap". The whole list is replaced on each reply
     * that carries it, and it is handed to the search dialog when that dialog opens.
     */
    private ArrayList<GetKeys> mkeyslist = new ArrayList<GetKeys>();
    private PopupWindow pop = null;
    private View parentView;
    private LinearLayout ll_popup;
    private TextView tv_xq;
    private TextView tv_qx;
    private TextView tv_ss;
    private EditText et_zpgz;
    private Handler mHandler;
    /**
     * Paging cursor sent as "index" and overwritten by each successful reply. "0" asks for the
     * first page, "-1" makes getDatas stop with a "no more data" toast, and "-2" from the server
     * means no results.
     */
    public static String index = "0";
    /**
     * Static filter values sent unchanged with every list request; the back button and the back
     * key clear them along with the cursor.
     */
    public static String zpxq = "";
    public static String xq = "";
    private String xqcode = "";
    private String xmlxcode = "";
    private long mExitTime = 0L;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Resetting the static state here means the next time this screen opens, it starts
                // at the first page with no filters.
                index = "0";
                xq = "";
                zpxq = "";
                finish();
                break;
            case R.id.iv_search:
                // The dialog gets the filter list as it stands now, so choices from a later reply
                // reach only dialogs opened after that reply.
                final MygwcsDialog dialog = new MygwcsDialog(this, R.style.DialogTheme, mkeyslist);
                dialog.show();
                dialog.setOnClickListener(new MygwcsDialog.onClickListenerInterface3() {

                    @Override
                    public void dosn1() {
                        dialog.dismiss();
                    }

                    @Override
                    public void dosn() {
                        dialog.dismiss();
                        // A confirmed search clears the old results and rewinds the cursor before
                        // fetching, so the new results replace the old ones instead of being
                        // appended.
                        mGwcslist.clear();
                        index = "0";
                        getDatas();
                    }
                });
                break;
            case R.id.rl_move:

                // Load-more requests the page named by the stored cursor and appends it to
                // mGwcslist.
                getDatas();
                break;

            default:
                break;
        }
    }

    @Override
    protected void initView() {

        // Window features must be requested before content is set, so this call has to stay ahead
        // of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The inflated root is kept in parentView because show() uses it as the popup's anchor.
        parentView = getLayoutInflater().inflate(R.layout.activity_gwcs, null);
        this.setContentView(parentView);


        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);
        back.setOnClickListener(this);
        title.setText("岗位超市");
        iv_search = (ImageView) findViewById(R.id.iv_search);
        iv_search.setOnClickListener(this);
        lv_result = (ListView) findViewById(R.id.lv_result);
        rl_move = (RelativeLayout) findViewById(R.id.rl_move);
        rl_move.setOnClickListener(this);
        lv_result.setOnItemClickListener(this);
        // The list, the load-more row and the error view all stay hidden until the first reply
        // decides which one to show.
        lv_result.setVisibility(View.GONE);
        rl_move.setVisibility(View.GONE);
        ll_error = (LinearLayout) findViewById(R.id.ll_error);
        ll_error.setVisibility(View.GONE);

        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // Message 0 means a page arrived: close the loading dialog and render. Message
                    // 1 means the server reported no data, so the empty layout is shown.
                    case 0:
                        mDialog.dismiss();
                        setData();
                        break;
                    case 1:
                        setLayt();
                        break;

                    default:
                        break;
                }

            }

        };

    }

    @Override
    protected void initData() {

        getDatas();

    }

    private void getDatas() {
        // When the cursor is "-1", no request is sent and no loading dialog appears.
        if (index.equals("-1")) {
            Toast.makeText(this, "没有更多数据啦~", Toast.LENGTH_SHORT).show();
            return;
        } else {
            mDialog = new LoadingDialog(this, "获取数据中...");
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.show();

            RequestParams rp = new RequestParams();
            // The token comes from default shared preferences and is an empty string if it was
            // never stored.
            rp.add("token", prefs.getString("token", ""));
            rp.add("index", index);
            rp.add("zpxq", zpxq);
            rp.add("xq", xq);

            AsyncHttpClient client = new AsyncHttpClient();
            client.get(Globle.getHelpJygwcs, rp, new JsonHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers,
                                      JSONObject response) {

                    try {
                        if (response.getInt("code") == 0) {

                            // 保存请求下来的索引index
                            index = response.getString("index");
                            // On "-2" the method returns before any parsing, so mGwcslist keeps
                            // whatever it held and only the error view is shown.
                            if (index.equals("-2")) {
                                mDialog.dismiss();
                                Toast.makeText(GwcsActivity.this, "查无数据~",
                                        Toast.LENGTH_SHORT).show();
                                mHandler.sendEmptyMessage(1);
                                return;
                            }
                            // 解析数据
                            if (response.has("list")) {
                                // The new page is appended, not assigned, which is what makes
                                // load-more grow the list.
                                mGwcslist.addAll(ParseJson.
                                        getGwlist(response.getJSONArray("list")));
                            }
                            // 解析筛选条件
                            if (response.has("areaMap")) {
                                mkeyslist = ParseJson.getkeys(response
                                        .getJSONArray("areaMap"));
                            }

                            // Rendering is posted to mHandler as message 0, so setData runs from
                            // the handler, not inside this callback.
                            mHandler.sendEmptyMessage(0);

                        } else if (response.getInt("code") == 203) {
                            mDialog.dismiss();
                            Toast.makeText(GwcsActivity.this, "登录信息已过期,请重新登录",
                                    Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(GwcsActivity.this,
                                    LoginActivity.class);
                            intent.putExtra("isgq", true);
                            startActivity(intent);
                            finish();

                        } else {
                            // Any other code shows a failure toast and leaves the list and the
                            // cursor unchanged.
                            mDialog.dismiss();
                            Toast.makeText(GwcsActivity.this, "获取数据失败",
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
                    mDialog.dismiss();
                    Toast.makeText(GwcsActivity.this, "获取数据失败",
                            Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers,
                                      Throwable throwable, JSONObject errorResponse) {
                    // The cast picks the String overload, so a failed JSON reply gets the same
                    // logging, dismissal and toast as a plain failure.
                    onFailure(statusCode, headers, (String) null, throwable);
                }

            });
        }

    }

    private void setData() {
        // The list size decides between the list plus load-more row and the error view. For
        // example, an empty first page shows only the error view.
        if (mGwcslist.size() > 0) {
            lv_result.setVisibility(View.VISIBLE);
            rl_move.setVisibility(View.VISIBLE);
            ll_error.setVisibility(View.GONE);

            // The adapter is built once. Later calls pass the same growing list to onDateChange.
            if (madapter == null) {
                madapter = new GwcsAdapter(this, mGwcslist);
                lv_result.setAdapter(madapter);
            } else {
                madapter.onDateChange(mGwcslist);
            }
            getValue.setListViewHeightBasedOnChildren(lv_result);
        } else {
            lv_result.setVisibility(View.GONE);
            rl_move.setVisibility(View.GONE);
            ll_error.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initListener() {

    }

    private void setLayt() {
        lv_result.setVisibility(View.GONE);
        rl_move.setVisibility(View.GONE);
        ll_error.setVisibility(View.VISIBLE);
    }

    /**
     * The position indexes mGwcslist directly, which is the list the adapter was given. Its id is
     * passed as the "id" extra that GwcsDetailActivity reads.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, GwcsDetailActivity.class);

        intent.putExtra("id", mGwcslist.get(position).getId());

        startActivity(intent);
    }

    /**
     * The popup is shown at the bottom only when both the anchor and the popup exist and it is not
     * already showing. disappear() mirrors this check before dismissing.
     */
    public void show() {
        if (parentView != null && pop != null) {
            if (!pop.isShowing()) {
                pop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
            }
        }
    }

    public void disappear() {
        if (parentView != null && pop != null) {
            if (pop.isShowing()) {
                pop.dismiss();
            }
        }
    }


    // 按手机返回键
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isClose = false;

        // The back key gets the same static reset as the back button. It returns true to consume
        // the event, and every other key goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            index = "0";
            xq = "";
            zpxq = "";
            finish();
            isClose = true;
        }

        return isClose ? isClose : super.onKeyDown(keyCode, event);

    }

}
