/*
 * Collects one village visit record and uploads it as JSON. The user picks county, then town, then
 * village through cascading dialogs, ticks one of two visit types, enters household and income
 * figures whose four current-year parts are summed live, adds project income rows, and picks a
 * poverty degree and a year. The project rows live in mXmlist, which this screen and
 * InComeAddAdapter share; the adapter asks for a redraw by sending what 2 to the static mhandler.
 * On release the year is checked, getJsonData serializes every field, and sumbitNewTask posts it
 * with the stored token. On code 0 it sends message 2 to FloridablancainfoNewListActivity.mHandler
 * and closes.
 */
package com.evderex.sunshinepovertyalleviation.ui.activity;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.adapter.InComeAddAdapter;
import com.evderex.sunshinepovertyalleviation.bean.NdInfoVo;
import com.evderex.sunshinepovertyalleviation.bean.XmInfoVo;
import com.evderex.sunshinepovertyalleviation.globle.Globle;
import com.evderex.sunshinepovertyalleviation.ui.view.ChooseNddialog;
import com.evderex.sunshinepovertyalleviation.ui.view.ChoosePkcddialog;
import com.evderex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.evderex.sunshinepovertyalleviation.ui.view.SearchXZCResultDialog;
import com.evderex.sunshinepovertyalleviation.ui.view.SearchXZCResultDialog2;
import com.evderex.sunshinepovertyalleviation.ui.view.SearchXZCResultDialog3;
import com.evderex.sunshinepovertyalleviation.util.getValue;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新增入村走访：FloridablancaInfoDetailActivity的新增版，保存后通知走访历史列表刷新
 */
public class AddFloridablancaInfoActivity extends MyBaseActivity {
    private ImageView back, iv_cyzj;
    private TextView title, release;
    /**
     * et_zj, et_pkcd and et_tpniand are TextViews, not EditTexts: et_zj only shows the computed
     * total, and the other two are filled from picker dialogs.
     */
    private TextView tv_xq, tv_xz, tv_cun, tv_dqnd, tv_yjnd, et_zj, et_pkcd, et_tpniand;
    private CheckBox cb_sd, cb_shid;
    private EditText et_zhs, et_zrs, et_nhs, et_zrk, et_jyxsr, et_sjfbsr, et_newtzsy, et_newqtsr, et_yjsr, et_qtlysr;
    private EditText et_pknd, et_jxbfss, et_tpjh;
    private ListView lv_srly;
    private LoadingDialog mDialog;
    private SharedPreferences prefs;
    /** InComeAddAdapter删除一条后发送2 */
    public static Handler mhandler;
    /** This screen's own handler: the replies to its own requests post here. */
    private Handler mOwnHandler;
    /**
     * Holds the project income rows. Each call to setXmList hands this same list to a new
     * InComeAddAdapter, and getJsonData serializes it into "xmxx", so the rows are the ones in
     * memory at submit time.
     */
    private ArrayList<XmInfoVo> mXmlist = new ArrayList<XmInfoVo>();
    /**
     * Option lists for the year picker and the poverty degree picker, both filled once in
     * initData.
     */
    private ArrayList<NdInfoVo> mNdlist = new ArrayList<>();
    private ArrayList<NdInfoVo> mPkcdlist = new ArrayList<>();
    private SearchXZCResultDialog mxzcDialog;
    private SearchXZCResultDialog2 mxzcDialog1;
    private SearchXZCResultDialog3 mxzcDialog2;
    /**
     * An empty string means nothing is chosen yet. The town picker refuses to open while xqCode is
     * "", and the village picker while xzCode is "". pkcbh, cbh and qfnd are replaced by intent
     * extras in initView.
     */
    private String pkcbh = "", cbh = "", qfnd = "", xqCode = "", xzCode = "";
    /**
     * Read from the intent with a default of 0, and sent as a string under "jd".
     */
    private int jd = 0;

    @Override
    protected void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_addflorinfo);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // getStringExtra returns null when an extra is absent, which replaces the "" defaults
        // above.
        pkcbh = getIntent().getStringExtra("pkcbh");
        cbh = getIntent().getStringExtra("cbh");
        qfnd = getIntent().getStringExtra("qfnd");
        jd = getIntent().getIntExtra("jd", 0);
        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);
        release = (TextView) findViewById(R.id.release);
        title.setText("新增入村走访");
        tv_xq = (TextView) findViewById(R.id.tv_xq);
        tv_xz = (TextView) findViewById(R.id.tv_xz);
        tv_cun = (TextView) findViewById(R.id.tv_cun);
        cb_sd = (CheckBox) findViewById(R.id.cb_sd);
        cb_shid = (CheckBox) findViewById(R.id.cb_shid);
        et_zhs = (EditText) findViewById(R.id.et_zhs);
        et_zrs = (EditText) findViewById(R.id.et_zrs);
        et_nhs = (EditText) findViewById(R.id.et_nhs);
        et_zrk = (EditText) findViewById(R.id.et_zrk);
        tv_dqnd = (TextView) findViewById(R.id.tv_dqnd);
        tv_yjnd = (TextView) findViewById(R.id.tv_yjnd);
        // The first four characters of getValue.getStringDate() become the year in both income
        // headings.
        String year = getValue.getStringDate().substring(0, 4);
        tv_dqnd.setText(year + "收入情况");
        tv_yjnd.setText("预计" + year + "年村集体经济收入:");
        et_jyxsr = (EditText) findViewById(R.id.et_jyxsr);
        et_sjfbsr = (EditText) findViewById(R.id.et_sjfbsr);
        et_newtzsy = (EditText) findViewById(R.id.et_newtzsy);
        et_newqtsr = (EditText) findViewById(R.id.et_newqtsr);
        et_zj = (TextView) findViewById(R.id.et_zj);
        et_yjsr = (EditText) findViewById(R.id.et_yjsr);
        et_qtlysr = (EditText) findViewById(R.id.et_qtlysr);
        iv_cyzj = (ImageView) findViewById(R.id.iv_cyzj);
        lv_srly = (ListView) findViewById(R.id.lv_srly);
        et_pkcd = (TextView) findViewById(R.id.et_pkcd);
        et_pknd = (EditText) findViewById(R.id.et_pknd);
        et_jxbfss = (EditText) findViewById(R.id.et_jxbfss);
        et_tpjh = (EditText) findViewById(R.id.et_tpjh);
        et_tpniand = (TextView) findViewById(R.id.et_tpniand);
        // One Handler is stored both in the static field, so other classes can reach it, and in
        // the instance field. Only what 2 is handled, which rebuilds the project list; every other
        // message is ignored.
        mhandler = mOwnHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 2) {
                    setXmList();
                }
            }
        };
    }

    @Override
    protected void initData() {
        // The two arrays are walked with one index bounded by nds.length, so pkcds must have at
        // least as many entries. Both have four today.
        String[] nds = {"2016", "2017", "2018", "2019"};
        String[] pkcds = {"一般贫困", "较贫困", "十分贫困", "已脱贫"};
        for (int i = 0; i < nds.length; i++) {
            NdInfoVo nd = new NdInfoVo();
            nd.setNd(nds[i]);
            mNdlist.add(nd);
            NdInfoVo pkcd = new NdInfoVo();
            pkcd.setNd(pkcds[i]);
            mPkcdlist.add(pkcd);
        }
        // Shows the project list while it is still empty, so rows added later via iv_cyzj appear
        // in an already-sized ListView.
        setXmList();
    }

    @Override
    protected void initListener() {
        back.setOnClickListener(this);
        release.setOnClickListener(this);
        tv_xq.setOnClickListener(this);
        tv_xz.setOnClickListener(this);
        tv_cun.setOnClickListener(this);
        iv_cyzj.setOnClickListener(this);
        et_pkcd.setOnClickListener(this);
        et_tpniand.setOnClickListener(this);
        //两个类型互斥
        cb_sd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cb_shid.setChecked(false);
                }
            }
        });
        cb_shid.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cb_sd.setChecked(false);
                }
            }
        });
        //本年收入四项自动合计
        TextWatcher sum = new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Runs after any of the four fields changes and recomputes from all four. Blank or
            // non-numeric fields count as 0. Example: "1.5", "2", "" and "abc" give 3.5, shown as
            // "3.50". new BigDecimal(double) keeps the binary error, so 0.1 + 0.2 =
            // 0.30000000000000004 is rounded HALF_UP to "0.30".
            public void afterTextChanged(Editable s) {
                double zsr = num(et_jyxsr) + num(et_sjfbsr) + num(et_newtzsy) + num(et_newqtsr);
                et_zj.setText(new BigDecimal(zsr).setScale(2, BigDecimal.ROUND_HALF_UP) + "");
            }
        };
        et_jyxsr.addTextChangedListener(sum);
        et_sjfbsr.addTextChangedListener(sum);
        et_newtzsy.addTextChangedListener(sum);
        et_newqtsr.addTextChangedListener(sum);
    }

    /**
     * Double.parseDouble throws NumberFormatException for empty or non-numeric text, and this
     * returns 0 in that case, so the sum never fails on partial input.
     */
    private double num(EditText et) {
        try {
            return Double.parseDouble(et.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Builds a fresh adapter each time instead of notifying the old one, then recomputes the
     * ListView height from its children so every row is laid out.
     */
    private void setXmList() {
        InComeAddAdapter adapter = new InComeAddAdapter(this, mXmlist);
        lv_srly.setAdapter(adapter);
        getValue.setListViewHeightBasedOnChildren(lv_srly, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_xq:
                mxzcDialog = new SearchXZCResultDialog(this, R.style.DialogTheme);
                mxzcDialog.show();
                mxzcDialog.setonClickListener(new SearchXZCResultDialog.onItemClickListenerInterface() {
                    @Override
                    public void dosn(int position) {
                        // The dialog's static mlist is read by the clicked position. Choosing a
                        // county clears the town code and both lower labels, so a town or village
                        // from the previous county is not submitted.
                        xqCode = SearchXZCResultDialog.mlist.get(position).getKey();
                        tv_xq.setText(SearchXZCResultDialog.mlist.get(position).getValue());
                        xzCode = "";
                        tv_xz.setText("");
                        tv_cun.setText("");
                        mxzcDialog.dismiss();
                    }
                });
                break;
            case R.id.tv_xz:
                // The town dialog is opened with xqCode, so it needs a county first.
                if (xqCode.equals("")) {
                    showShort("请先选择县区！");
                    break;
                }
                mxzcDialog1 = new SearchXZCResultDialog2(this, R.style.DialogTheme, xqCode);
                mxzcDialog1.show();
                mxzcDialog1.setonClickListener(new SearchXZCResultDialog2.onItemonClickListenerInterface() {
                    @Override
                    public void dosn(int position) {
                        // A new town clears only the village label. No village code is kept; the
                        // village goes out only as its display name, under "cunm".
                        xzCode = SearchXZCResultDialog2.mlist.get(position).getKey();
                        tv_xz.setText(SearchXZCResultDialog2.mlist.get(position).getValue());
                        tv_cun.setText("");
                        mxzcDialog1.dismiss();
                    }
                });
                break;
            case R.id.tv_cun:
                if (xzCode.equals("")) {
                    showShort("请先选择县区和乡镇！");
                    break;
                }
                mxzcDialog2 = new SearchXZCResultDialog3(this, R.style.DialogTheme, xzCode);
                mxzcDialog2.show();
                mxzcDialog2.setonClickListener(new SearchXZCResultDialog3.onItemOnClickListenerInterface() {
                    @Override
                    public void dosn(int position) {
                        tv_cun.setText(SearchXZCResultDialog3.mlist.get(position).getValue());
                        mxzcDialog2.dismiss();
                    }
                });
                break;
            case R.id.iv_cyzj://新增一条项目收入来源
                // A new row starts with empty strings and the placeholder "点击选择" for both dates.
                // getJsonData turns that placeholder back into "" when the user never picks a
                // date.
                XmInfoVo bean = new XmInfoVo();
                bean.setId("");
                bean.setPkcbh(pkcbh);
                bean.setXmmc("");
                bean.setXmdd("");
                bean.setXmsszt("");
                bean.setXmzynr("");
                bean.setXmkssj("点击选择");
                bean.setXmjssj("点击选择");
                bean.setXmjz("");
                bean.setMqsy("");
                bean.setYqnsy("");
                bean.setSyfp("");
                bean.setJxpg("");
                bean.setBz("");
                bean.setLspj("");
                mXmlist.add(bean);
                setXmList();
                break;
            case R.id.et_pkcd:
                // Declared final so the selection callback can dismiss the same dialog instance.
                final ChoosePkcddialog mPkcdDialog = new ChoosePkcddialog(this, R.style.DialogTheme, mPkcdlist);
                mPkcdDialog.show();
                mPkcdDialog.setonClickListener(new ChoosePkcddialog.OnItemOnClickListenerInterface() {
                    @Override
                    public void dosn(String volue) {
                        et_pkcd.setText(volue);
                        mPkcdDialog.dismiss();
                    }
                });
                break;
            case R.id.et_tpniand:
                final ChooseNddialog mNdDialog = new ChooseNddialog(this, R.style.DialogTheme, mNdlist);
                mNdDialog.show();
                mNdDialog.setonClickListener(new ChooseNddialog.OnsetItemOnClickListenerInterface() {
                    @Override
                    public void dosn(String volue) {
                        et_tpniand.setText(volue);
                        mNdDialog.dismiss();
                    }
                });
                break;
            case R.id.release:
                if (verifyClickTime()) {
                    String tpyear = et_tpniand.getText().toString().trim();
                    if (tpyear.equals("")) {
                        Toast.makeText(this, "脱贫年度不能为空！", Toast.LENGTH_SHORT).show();
                    } else if (Integer.parseInt(tpyear) > 2019 || Integer.parseInt(tpyear) < 2016) {
                        Toast.makeText(this, "脱贫年度必须在2016到2019年之间！", Toast.LENGTH_SHORT).show();
                    } else {
                        sumbitNewTask();
                    }
                }
                break;
        }
    }

    /**
     * Builds the upload body. Each project is sent with id "". Its start and end dates become ""
     * while they still hold the placeholder, and lspj is sent under the key "xmyxqkfx". A
     * JSONException is caught and printed, so whatever was put before it is still returned as a
     * string.
     */
    private String getJsonData() {
        JSONObject obj = new JSONObject();
        try {
            JSONArray xmxx = new JSONArray();
            for (int i = 0; i < mXmlist.size(); i++) {
                XmInfoVo xm = mXmlist.get(i);
                xmxx.put(new JSONObject().put("id", "").put("xmmc", xm.getXmmc()).put("xmdd", xm.getXmdd())
                        .put("xmsszt", xm.getXmsszt()).put("xmzynr", xm.getXmzynr())
                        .put("xmkssj", xm.getXmkssj().equals("点击选择") ? "" : xm.getXmkssj())
                        .put("xmjssj", xm.getXmjssj().equals("点击选择") ? "" : xm.getXmjssj())
                        .put("xmjz", xm.getXmjz()).put("mqsy", xm.getMqsy()).put("yqnsy", xm.getYqnsy())
                        .put("syfp", xm.getSyfp()).put("jxpg", xm.getJxpg()).put("bz", xm.getBz())
                        .put("xmyxqkfx", xm.getLspj()));
            }
            obj.put("xianqbh", xqCode);
            obj.put("xiangzbh", xzCode);
            obj.put("pkcbh", pkcbh);
            obj.put("xianqmc", tv_xq.getText().toString().trim());
            obj.put("xiangzmc", tv_xz.getText().toString().trim());
            obj.put("cunm", tv_cun.getText().toString().trim());
            // Maps the mutually exclusive checkboxes to a type code: "02" when cb_sd is checked,
            // otherwise "03", including when neither box is checked.
            obj.put("lx", cb_sd.isChecked() ? "02" : "03");
            obj.put("cmzhs", et_zhs.getText().toString().trim());
            obj.put("cmzrs", et_zrs.getText().toString().trim());
            obj.put("dsrnhs", et_nhs.getText().toString().trim());
            obj.put("dsrrks", et_zrk.getText().toString().trim());
            obj.put("zj", et_zj.getText().toString().trim());
            obj.put("zjjyxsr", et_jyxsr.getText().toString().trim());
            obj.put("sjjfbsr", et_sjfbsr.getText().toString().trim());
            obj.put("tzsy", et_newtzsy.getText().toString().trim());
            obj.put("qtsr", et_newqtsr.getText().toString().trim());
            obj.put("yjjtsr", et_yjsr.getText().toString().trim());
            obj.put("xmxx", xmxx);
            // Always an empty array on this screen.
            obj.put("zjsyqk", new JSONArray());
            obj.put("qtsrly", et_qtlysr.getText().toString().trim());
            obj.put("pkcd", et_pkcd.getText().toString().trim());
            obj.put("tpnd", et_pknd.getText().toString().trim());
            obj.put("jxbfcs", et_jxbfss.getText().toString().trim());
            obj.put("tpjh", et_tpjh.getText().toString().trim());
            obj.put("tpyear", et_tpniand.getText().toString().trim());
            obj.put("cbh", cbh);
            // Fixed values for a new record: isAdd "0" and an empty createDate.
            obj.put("isAdd", "0");
            obj.put("jd", jd + "");
            obj.put("createDate", "");
            obj.put("fqnd", qfnd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }

    /**
     * Shows a loading dialog that an outside touch can't dismiss, then posts the token from
     * preferences (default "") and the JSON body under "result". Every response path dismisses the
     * dialog.
     */
    private void sumbitNewTask() {
        mDialog = new LoadingDialog(this, "数据上传中...");
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        RequestParams rp = new RequestParams();
        rp.add("token", prefs.getString("token", ""));
        rp.add("result", getJsonData());
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(Globle.GETJJBRCUN_TJ, rp, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // Dismissed before the body is parsed, so a missing "code" key, which is caught
                // below, still leaves the screen usable.
                mDialog.dismiss();
                try {
                    if (response.getInt("code") == 0) {
                        Toast.makeText(AddFloridablancaInfoActivity.this, "信息上传成功", Toast.LENGTH_SHORT).show();
                        // Message 2 goes to the list screen's static handler before finish(), so
                        // the list can reload.
                        FloridablancainfoNewListActivity.mHandler.sendEmptyMessage(2);
                        finish();
                    } else {
                        // A non-zero code becomes a message through getValue.toFormartHttp, and
                        // the screen stays open so the user can retry.
                        showShort(getValue.toFormartHttp(response.getInt("code")));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                mDialog.dismiss();
                Toast.makeText(AddFloridablancaInfoActivity.this, "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                // The array-body and text-body failure overloads both pass null into the
                // JSONObject overload, so every failure shows the same network toast.
                onFailure(statusCode, headers, throwable, (JSONObject) null);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                onFailure(statusCode, headers, throwable, (JSONObject) null);
            }
        });
    }
}
