/*
 * Shows a form for entering a new project and posts it to the server as one JSON string. initView
 * binds the views, routes the back, release and two date fields to onClick, and puts a
 * decimal-format watcher on eight numeric fields. Release builds the JSON from the trimmed field
 * texts with getJsonData, and sumbitNewTask sends it with the saved token. On a zero code the list
 * screen's handler gets message 2 and the activity closes. Date fields are filled through a picker
 * dialog that accepts only strings that parse as yyyy-MM-dd, and mHandler can refill the form from
 * mDetail through setData.
 */
package com.evderex.sunshinepovertyalleviation.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.bean.ProJectBean;
import com.evderex.sunshinepovertyalleviation.bean.QtxmDetailInfoVo;
import com.evderex.sunshinepovertyalleviation.globle.Globle;
import com.evderex.sunshinepovertyalleviation.ui.fragment.rateFragment;
import com.evderex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.evderex.sunshinepovertyalleviation.ui.view.SearchSelectDialog3;
import com.evderex.sunshinepovertyalleviation.util.getValue;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 项目新增
 *
 */
public class AddrateDetailActivity extends MyBaseActivity {
    private ImageView back;
    /**
     * The two date fields are plain TextViews, so their text is set only by the picker in
     * mSearchDialog and never typed.
     */
    private TextView title, release, et_kgsj, et_jgsj;
    /**
     * Default shared preferences of the app; this screen reads only the "token" entry from it,
     * when submitting.
     */
    private SharedPreferences prefs;
    /**
     * Replaced by a new dialog on every submission and dismissed by the response callbacks of that
     * request.
     */
    private LoadingDialog mloadDialog;
    /**
     * Replaced on each date-field click; the listener callbacks dismiss whichever dialog this
     * field holds when they run.
     */
    private SearchSelectDialog3 mDialog;
    /**
     * Set by initView; this screen's requests post to it. What 0 shows the form filled from
     * mDetail; what 1 only shows a toast.
     */
    public Handler mHandler; // 用于activity传递handler

    /**
     * Eight of these get decimal-input watchers in initView: et_ztr, et_zjsl, et_szjsl, et_xzjsl,
     * et_zczj, et_nsy, et_fpcsy and et_fphsy.
     */
    private EditText et_xq, et_xmmc, et_xmnr, et_ssdw, et_ssdd, et_ztr, et_zjmc, et_zjsl, et_szjmc, et_szjsl, et_xzjmc,
            et_xzjsl, et_zczj, et_nsy, et_fpcsy, et_fphsy, et_xmjzmc, et_zykn;
    private LinearLayout ll_all;
    /**
     * Starts as "" but is overwritten in initView by the "id" extra, which becomes null when the
     * launching Intent lacks it.
     */
    private String xmid = "";
    private String xmlx = "";
    private TextView tv_result;
    /**
     * Source that setData copies into the form; getJsonData reads the views, not this object.
     */
    private QtxmDetailInfoVo mDetail = new QtxmDetailInfoVo();


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.release:
                // Submission runs only when verifyClickTime returns true; sumbitNewTask reads the
                // field texts as they are at that moment.
                if (verifyClickTime()) {
                    getJsonData();
                    sumbitNewTask();
                }

                break;
            // Each date field opens the picker bound to itself, so the chosen date lands in the
            // field that was tapped.
            case R.id.et_kgsj:
                mSearchDialog(et_kgsj);
                break;
            case R.id.et_jgsj:
                mSearchDialog(et_jgsj);
                break;
            default:
                break;
        }

    }

    @Override
    protected void initView() {
        // Must come before setContentView, since Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.list_rate_item);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        // getStringExtra returns null for a missing extra, replacing the field's "" default.
        xmid = getIntent().getStringExtra("id");
        xmlx = getIntent().getStringExtra("xmlx");

        tv_result = (TextView) this.findViewById(R.id.tv_result);
        ll_all = (LinearLayout) this.findViewById(R.id.ll_all);
        // The form container is shown from the start, so the form is usable without any message to
        // mHandler.
        ll_all.setVisibility(View.VISIBLE);
        back = (ImageView) this.findViewById(R.id.back);
        title = (TextView) this.findViewById(R.id.title);
        release = (TextView) this.findViewById(R.id.release);
        et_xq = (EditText) this.findViewById(R.id.et_xq);
        et_xmmc = (EditText) this.findViewById(R.id.et_xmmc);
        et_xmnr = (EditText) this.findViewById(R.id.et_xmnr);
        et_ssdw = (EditText) this.findViewById(R.id.et_ssdw);
        et_ssdd = (EditText) this.findViewById(R.id.et_ssdd);
        et_ztr = (EditText) this.findViewById(R.id.et_ztr);
        et_zjmc = (EditText) this.findViewById(R.id.et_zjmc);
        et_zjsl = (EditText) this.findViewById(R.id.et_zjsl);
        et_szjmc = (EditText) this.findViewById(R.id.et_szjmc);
        et_szjsl = (EditText) this.findViewById(R.id.et_szjsl);
        et_xzjmc = (EditText) this.findViewById(R.id.et_xzjmc);
        et_xzjsl = (EditText) this.findViewById(R.id.et_xzjsl);
        et_zczj = (EditText) this.findViewById(R.id.et_zczj);
        et_nsy = (EditText) this.findViewById(R.id.et_nsy);
        et_fpcsy = (EditText) this.findViewById(R.id.et_fpcsy);
        et_fphsy = (EditText) this.findViewById(R.id.et_fphsy);
        et_kgsj = (TextView) this.findViewById(R.id.et_kgsj);
        et_jgsj = (TextView) this.findViewById(R.id.et_jgsj);
        et_xmjzmc = (EditText) this.findViewById(R.id.et_xmjzmc);
        et_zykn = (EditText) this.findViewById(R.id.et_zykn);

        et_jgsj.setOnClickListener(this);
        et_kgsj.setOnClickListener(this);

        back.setOnClickListener(this);
        // The title is set in code, so this screen shows the new-project heading whatever the
        // layout holds.
        title.setText("项目新增");
        release.setVisibility(View.VISIBLE);
        release.setOnClickListener(this);


        // The rules, traced: "12" and "1.5" pass untouched; typing a second dot into "1.5" trims
        // it; ".5" starts with a dot, so a toast shows and the field is cleared; an empty field is
        // left alone.
        et_ztr.addTextChangedListener(new TextWatcher() {
            // 输入的内容变化的监听
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // 输入前的监听
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // 输入后的监听
            @Override
            public void afterTextChanged(Editable s) {
                // 不允许以小数点开头，且只允许一个小数点
                if (et_ztr.getText().toString().length() > 0 && !et_ztr.getText().toString().substring(0, 1).equals(".")) {

                    // The first check needs at least one dot; the inner check then searches for
                    // another dot after the first one.
                    if (et_ztr.getText().toString().trim() != null && !et_ztr.getText().toString().trim().equals("")
                            && et_ztr.getText().toString().indexOf(".") >= 0) {
                        if (et_ztr.getText().toString().indexOf(".", et_ztr.getText().toString().indexOf(".") + 1) > 0) {
                            Toast.makeText(AddrateDetailActivity.this, "输入非法字符，请重新输入", Toast.LENGTH_SHORT).show();
                            // The dot just typed is dropped, so typing a dot into "1.2" to give
                            // "1..2" ends as "1.2". setText re-enters this watcher, which then
                            // finds one dot and leaves it.
                            et_ztr.setText(getValue.withoutTypedDot(et_ztr));
                            et_ztr.setSelection(et_ztr.getText().toString().length());
                        }
                    }

                } else if (!et_ztr.getText().toString().equals("")) {
                    Toast.makeText(AddrateDetailActivity.this, "输入非法字符，请重新输入", Toast.LENGTH_SHORT).show();
                    // Only text that starts with a dot reaches here. Clearing it re-enters this
                    // watcher with empty text, which both branches skip, so there is no loop.
                    et_ztr.setText("");
                }

            }


        });

        // Same decimal rules as the et_ztr watcher: no leading dot and at most one dot.
        et_zjsl.addTextChangedListener(new TextWatcher() {
            // 输入的内容变化的监听
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // 输入前的监听
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // 输入后的监听
            @Override
            public void afterTextChanged(Editable s) {
                // 不允许以小数点开头，且只允许一个小数点
                if (et_zjsl.getText().toString().length() > 0 && !et_zjsl.getText().toString().substring(0, 1).equals(".")) {

                    if (et_zjsl.getText().toString().trim() != null && !et_zjsl.getText().toString().trim().equals("")
                            && et_zjsl.getText().toString().indexOf(".") >= 0) {
                        if (et_zjsl.getText().toString().indexOf(".", et_zjsl.getText().toString().indexOf(".") + 1) > 0) {
                            Toast.makeText(AddrateDetailActivity.this, "输入非法字符，请重新输入", Toast.LENGTH_SHORT).show();
                            et_zjsl.setText(getValue.withoutTypedDot(et_zjsl));
                            et_zjsl.setSelection(et_zjsl.getText().toString().length());
                        }
                    }

                } else if (!et_zjsl.getText().toString().equals("")) {
                    Toast.makeText(AddrateDetailActivity.this, "输入非法字符，请重新输入", Toast.LENGTH_SHORT).show();
                    et_zjsl.setText("");
                }

            }


        });

        // Same decimal rules as the et_ztr watcher, for et_szjsl.
        et_szjsl.addTextChangedListener(new TextWatcher() {
            // 输入的内容变化的监听
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // 输入前的监听
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // 输入后的监听
            @Override
            public void afterTextChanged(Editable s) {
                // 不允许以小数点开头，且只允许一个小数点
                if (et_szjsl.getText().toString().length() > 0 && !et_szjsl.getText().toString().substring(0, 1).equals(".")) {

                    if (et_szjsl.getText().toString().trim() != null && !et_szjsl.getText().toString().trim().equals("")
                            && et_szjsl.getText().toString().indexOf(".") >= 0) {
                        if (et_szjsl.getText().toString().indexOf(".", et_szjsl.getText().toString().indexOf(".") + 1) > 0) {
                            Toast.makeText(AddrateDetailActivity.this, "输入非法字符，请重新输入", Toast.LENGTH_SHORT).show();
                            et_szjsl.setText(getValue.withoutTypedDot(et_szjsl));
                            et_szjsl.setSelection(et_szjsl.getText().toString().length());
                        }
                    }

                } else if (!et_szjsl.getText().toString().equals("")) {
                    Toast.makeText(AddrateDetailActivity.this, "输入非法字符，请重新输入", Toast.LENGTH_SHORT).show();
                    et_szjsl.setText("");
                }

            }


        });


        // Same decimal rules as the et_ztr watcher, for et_xzjsl.
        et_xzjsl.addTextChangedListener(new TextWatcher() {
            // 输入的内容变化的监听
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // 输入前的监听
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // 输入后的监听
            @Override
            public void afterTextChanged(Editable s) {
                // 不允许以小数点开头，且只允许一个小数点
                if (et_xzjsl.getText().toString().length() > 0 && !et_xzjsl.getText().toString().substring(0, 1).equals(".")) {

                    if (et_xzjsl.getText().toString().trim() != null && !et_xzjsl.getText().toString().trim().equals("")
                            && et_xzjsl.getText().toString().indexOf(".") >= 0) {
                        if (et_xzjsl.getText().toString().indexOf(".", et_xzjsl.getText().toString().indexOf(".") + 1) > 0) {
                            Toast.makeText(AddrateDetailActivity.this, "输入非法字符，请重新输入", Toast.LENGTH_SHORT).show();
                            et_xzjsl.setText(getValue.withoutTypedDot(et_xzjsl));
                            et_xzjsl.setSelection(et_xzjsl.getText().toString().length());
                        }
                    }

                } else if (!et_xzjsl.getText().toString().equals("")) {
                    Toast.makeText(AddrateDetailActivity.this, "输入非法字符，请重新输入", Toast.LENGTH_SHORT).show();
                    et_xzjsl.setText("");
                }

            }


        });

        // Same decimal rules as the et_ztr watcher, for et_zczj.
        et_zczj.addTextChangedListener(new TextWatcher() {
            // 输入的内容变化的监听
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // 输入前的监听
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // 输入后的监听
            @Override
            public void afterTextChanged(Editable s) {
                // 不允许以小数点开头，且只允许一个小数点
                if (et_zczj.getText().toString().length() > 0 && !et_zczj.getText().toString().substring(0, 1).equals(".")) {

                    if (et_zczj.getText().toString().trim() != null && !et_zczj.getText().toString().trim().equals("")
                            && et_zczj.getText().toString().indexOf(".") >= 0) {
                        if (et_zczj.getText().toString().indexOf(".", et_zczj.getText().toString().indexOf(".") + 1) > 0) {
                            Toast.makeText(AddrateDetailActivity.this, "输入非法字符，请重新输入", Toast.LENGTH_SHORT).show();
                            et_zczj.setText(getValue.withoutTypedDot(et_zczj));
                            et_zczj.setSelection(et_zczj.getText().toString().length());
                        }
                    }

                } else if (!et_zczj.getText().toString().equals("")) {
                    Toast.makeText(AddrateDetailActivity.this, "输入非法字符，请重新输入", Toast.LENGTH_SHORT).show();
                    et_zczj.setText("");
                }

            }


        });

        // Same decimal rules as the et_ztr watcher, for et_nsy.
        et_nsy.addTextChangedListener(new TextWatcher() {
            // 输入的内容变化的监听
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // 输入前的监听
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // 输入后的监听
            @Override
            public void afterTextChanged(Editable s) {
                // 不允许以小数点开头，且只允许一个小数点
                if (et_nsy.getText().toString().length() > 0 && !et_nsy.getText().toString().substring(0, 1).equals(".")) {

                    if (et_nsy.getText().toString().trim() != null && !et_nsy.getText().toString().trim().equals("")
                            && et_nsy.getText().toString().indexOf(".") >= 0) {
                        if (et_nsy.getText().toString().indexOf(".", et_nsy.getText().toString().indexOf(".") + 1) > 0) {
                            Toast.makeText(AddrateDetailActivity.this, "输入非法字符，请重新输入", Toast.LENGTH_SHORT).show();
                            et_nsy.setText(getValue.withoutTypedDot(et_nsy));
                            et_nsy.setSelection(et_nsy.getText().toString().length());
                        }
                    }

                } else if (!et_nsy.getText().toString().equals("")) {
                    Toast.makeText(AddrateDetailActivity.this, "输入非法字符，请重新输入", Toast.LENGTH_SHORT).show();
                    et_nsy.setText("");
                }

            }


        });

        // Same decimal rules as the et_ztr watcher, for et_fpcsy.
        et_fpcsy.addTextChangedListener(new TextWatcher() {
            // 输入的内容变化的监听
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // 输入前的监听
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // 输入后的监听
            @Override
            public void afterTextChanged(Editable s) {
                // 不允许以小数点开头，且只允许一个小数点
                if (et_fpcsy.getText().toString().length() > 0 && !et_fpcsy.getText().toString().substring(0, 1).equals(".")) {

                    if (et_fpcsy.getText().toString().trim() != null && !et_fpcsy.getText().toString().trim().equals("")
                            && et_fpcsy.getText().toString().indexOf(".") >= 0) {
                        if (et_fpcsy.getText().toString().indexOf(".", et_fpcsy.getText().toString().indexOf(".") + 1) > 0) {
                            Toast.makeText(AddrateDetailActivity.this, "输入非法字符，请重新输入", Toast.LENGTH_SHORT).show();
                            et_fpcsy.setText(getValue.withoutTypedDot(et_fpcsy));
                            et_fpcsy.setSelection(et_fpcsy.getText().toString().length());
                        }
                    }

                } else if (!et_fpcsy.getText().toString().equals("")) {
                    Toast.makeText(AddrateDetailActivity.this, "输入非法字符，请重新输入", Toast.LENGTH_SHORT).show();
                    et_fpcsy.setText("");
                }

            }


        });

        // Same decimal rules as the et_ztr watcher, for et_fphsy.
        et_fphsy.addTextChangedListener(new TextWatcher() {
            // 输入的内容变化的监听
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // 输入前的监听
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // 输入后的监听
            @Override
            public void afterTextChanged(Editable s) {
                // 不允许以小数点开头，且只允许一个小数点
                if (et_fphsy.getText().toString().length() > 0 && !et_fphsy.getText().toString().substring(0, 1).equals(".")) {

                    if (et_fphsy.getText().toString().trim() != null && !et_fphsy.getText().toString().trim().equals("")
                            && et_fphsy.getText().toString().indexOf(".") >= 0) {
                        if (et_fphsy.getText().toString().indexOf(".", et_fphsy.getText().toString().indexOf(".") + 1) > 0) {
                            Toast.makeText(AddrateDetailActivity.this, "输入非法字符，请重新输入", Toast.LENGTH_SHORT).show();
                            et_fphsy.setText(getValue.withoutTypedDot(et_fphsy));
                            et_fphsy.setSelection(et_fphsy.getText().toString().length());
                        }
                    }

                } else if (!et_fphsy.getText().toString().equals("")) {
                    Toast.makeText(AddrateDetailActivity.this, "输入非法字符，请重新输入", Toast.LENGTH_SHORT).show();
                    et_fphsy.setText("");
                }

            }


        });

        // The no-argument Handler binds to the looper of the thread running initView, so
        // handleMessage runs on the UI thread and may touch views.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        // Hides the result placeholder before filling, so the form and the
                        // placeholder are not both shown.
                        tv_result.setVisibility(View.GONE);
                        ll_all.setVisibility(View.VISIBLE);
                        setData();
                        break;
                    case 1:
                        // 请求获得数据为空
                        Toast.makeText(AddrateDetailActivity.this, "暂无详情数据", Toast.LENGTH_SHORT).show();
                        break;

                    default:
                        break;
                }
            }
        };

    }

    @Override
    protected void initData() {

    }

    /**
     * Each setText on a watched numeric field fires its watcher. A loaded value with a leading dot
     * is therefore cleared, and one with two dots is trimmed like typed input.
     */
    private void setData() {
        et_xq.setText(mDetail.getXq());
        et_xmmc.setText(mDetail.getXmmc());
        et_xmnr.setText(mDetail.getXmzynr());
        et_ssdw.setText(mDetail.getSsdw());
        et_ssdd.setText(mDetail.getSsdd());
        et_ztr.setText(mDetail.getZtr());

        // The view names differ from the data names: et_zjmc holds sjczmc, et_szjmc holds shijczmc
        // and et_xzjmc holds xjyxczzjmc. getJsonData uses the same pairings in reverse.
        et_zjmc.setText(mDetail.getSjczmc());
        et_zjsl.setText(mDetail.getSjczzjsl());
        et_szjmc.setText(mDetail.getShijczmc());
        et_szjsl.setText(mDetail.getShijczzjsl());
        et_xzjmc.setText(mDetail.getXjyxczzjmc());
        et_xzjsl.setText(mDetail.getXjyxczzjsl());
        et_zczj.setText(mDetail.getZczj());
        et_nsy.setText(mDetail.getNsy());
        et_fpcsy.setText(mDetail.getFpcsy());
        et_fphsy.setText(mDetail.getFpnhsy());
        et_kgsj.setText(mDetail.getKgsj());
        et_jgsj.setText(mDetail.getJhjgsj());

        et_xmjzmc.setText(mDetail.getMqxmjz());
        et_zykn.setText(mDetail.getCzzykn());
    }

    /**
     * Json数据
     */
    private String getJsonData() {
        // Each key equals the name behind the getter that setData uses for the same view, so a
        // filled form posts back under matching names.
        JSONObject obj = new JSONObject();
        try {
            // Values are trimmed, and an empty field is sent as "" rather than left out.
            obj.put("xq", et_xq.getText().toString().trim());
            obj.put("xmmc", et_xmmc.getText().toString().trim());
            obj.put("xmzynr", et_xmnr.getText().toString().trim());
            obj.put("ssdw", et_ssdw.getText().toString().trim());
            obj.put("ssdd", et_ssdd.getText().toString().trim());
            obj.put("ztr", et_ztr.getText().toString().trim());

            obj.put("sjczmc", et_zjmc.getText().toString().trim());
            obj.put("sjczzjsl", et_zjsl.getText().toString().trim());
            obj.put("shijczmc", et_szjmc.getText().toString().trim());
            obj.put("shijczzjsl", et_szjsl.getText().toString().trim());
            obj.put("xjyxczzjmc", et_xzjmc.getText().toString().trim());
            obj.put("xjyxczzjsl", et_xzjsl.getText().toString().trim());
            obj.put("zczj", et_zczj.getText().toString().trim());
            obj.put("nsy", et_nsy.getText().toString().trim());
            obj.put("fpcsy", et_fpcsy.getText().toString().trim());
            obj.put("fpnhsy", et_fphsy.getText().toString().trim());
            obj.put("kgsj", et_kgsj.getText().toString().trim());
            obj.put("jhjgsj", et_jgsj.getText().toString().trim());
            obj.put("mqxmjz", et_xmjzmc.getText().toString().trim());

            obj.put("czzykn", et_zykn.getText().toString().trim());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The whole form goes out as one JSON text, which sumbitNewTask places in a single request
        // parameter.
        return obj.toString();

    }

    private void sumbitNewTask() {
        // The loading dialog cannot be closed by tapping outside it. Only the callbacks below
        // dismiss it.
        mloadDialog = new LoadingDialog(this, "数据上传中...");
        mloadDialog.setCanceledOnTouchOutside(false);
        mloadDialog.show();
        RequestParams rp = new RequestParams();

        // Falls back to "" when no token has been saved.
        rp.add("token", prefs.getString("token", ""));
        // The server gets two form fields: the token and the complete form JSON under "result".
        rp.add("result", getJsonData());

        AsyncHttpClient client = new AsyncHttpClient();
        // post is issued from onClick on the UI thread, and the handler's callbacks are delivered
        // back on that thread, which lets them show toasts and dismiss the dialog.
        client.post(Globle.SAVEGETQTXM, rp, new JsonHttpResponseHandler() {
            // 当请求成功时调用此方法
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.i("response", response.toString());
                try {
                    // A code of 0 means the save succeeded; any other integer code is turned into
                    // a message.
                    if (response.getInt("code") == 0) {
                        mloadDialog.dismiss();
                        Toast.makeText(AddrateDetailActivity.this, "信息上传成功", Toast.LENGTH_SHORT).show();
                        // 上传成功，关闭Activity
                        rateFragment.mHandler.sendEmptyMessage(2);
                        finish();
                    } else {
                        // getValue.toFormartHttp maps the nonzero code to the text that showShort
                        // displays.
                        showShort(getValue.toFormartHttp(response.getInt("code")));
                        mloadDialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // Covers network errors and non-2xx replies that have a JSON body. The dialog is
                // dismissed, and the form stays filled for another try.
                mloadDialog.dismiss();
                Toast.makeText(AddrateDetailActivity.this, "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
                Log.i("statusCode", statusCode + "");
                Log.i("headers", headers + "");
                Log.i("throwable", throwable + "");

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // The cast picks the JSONObject overload for the null argument, so a plain-text
                // failure gets the same dismissal and toast.
                onFailure(statusCode, headers, throwable, (JSONObject) null);
            }
        });
    }

    // 选择时间
    private void mSearchDialog(final TextView tv) {
        // A new picker is created for every tap rather than reused.
        mDialog = new SearchSelectDialog3(this);
        mDialog.show();
        mDialog.setOnClickListener(new SearchSelectDialog3.SetonClickListenerInterface() {

            @Override
            public void dosn2() {
                // Closes the picker and leaves the field as it was.
                mDialog.dismiss();
            }

            @Override
            public void dosn1(String s) {
                // The pattern fixes the accepted shape, for example "2024-05-01".
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    try {
                        // The parse only checks the string; the field gets s unchanged.
                        // SimpleDateFormat is lenient by default, so "2024-02-30" parses (as March
                        // 1) yet is shown as "2024-02-30", and trailing text after the date is
                        // ignored.
                        Date date = sdf.parse(s);
                        mDialog.dismiss();
                        tv.setText(s);
                        Log.i("zxddata", date.toString());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } catch (android.net.ParseException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    protected void initListener() {
    }

    /**
     * Opens RateDetailActivity, not this screen, with the bean under the "bean" extra. ProJectBean
     * has to be Serializable or Parcelable to match a putExtra overload.
     */
    public static void launch(Context context, ProJectBean bean) {
        Intent i = new Intent(context, RateDetailActivity.class);
        i.putExtra("bean", bean);
        context.startActivity(i);
    }

    /**
     * The lint suppression covers SimpleDateFormat being built without an explicit locale.
     */
    @SuppressLint("SimpleDateFormat")
    public static String getStringDate(long time) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        // format treats the long as epoch milliseconds in the device time zone, so 0 gives
        // "1970-01-01" in UTC but "1969-12-31" west of UTC.
        String dateString = formatter.format(time);
        return dateString;
    }
}
