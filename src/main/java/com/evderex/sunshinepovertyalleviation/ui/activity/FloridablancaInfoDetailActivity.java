package com.evderex.sunshinepovertyalleviation.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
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
import com.evderex.sunshinepovertyalleviation.adapter.InComeAdapter;
import com.evderex.sunshinepovertyalleviation.adapter.ZjsyAdapter;
import com.evderex.sunshinepovertyalleviation.adapter.sbwzRcAdapter;
import com.evderex.sunshinepovertyalleviation.bean.InComeBean;
import com.evderex.sunshinepovertyalleviation.bean.JjbrcxxInfoVoBean;
import com.evderex.sunshinepovertyalleviation.bean.NdInfoVo;
import com.evderex.sunshinepovertyalleviation.bean.XmInfoVo;
import com.evderex.sunshinepovertyalleviation.bean.Zjsyqk;
import com.evderex.sunshinepovertyalleviation.bean.sbwzCunlistBean;
import com.evderex.sunshinepovertyalleviation.globle.Globle;
import com.evderex.sunshinepovertyalleviation.ui.view.ChooseNddialog;
import com.evderex.sunshinepovertyalleviation.ui.view.ChoosePkcddialog;
import com.evderex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.evderex.sunshinepovertyalleviation.ui.view.SearchXZCResultDialog;
import com.evderex.sunshinepovertyalleviation.ui.view.SearchXZCResultDialog2;
import com.evderex.sunshinepovertyalleviation.ui.view.SearchXZCResultDialog3;
import com.evderex.sunshinepovertyalleviation.util.ParseJson;
import com.evderex.sunshinepovertyalleviation.util.getValue;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the initView, initData and initListener hooks of MyBaseActivity, and is itself the click
 * listener for every header, picker field and button registered with setOnClickListener(this).
 */
public class FloridablancaInfoDetailActivity extends MyBaseActivity {
    //返回按钮
    private ImageView back;
    //标题
    private TextView title;
    //保存按钮
    private TextView release;
    /**
     * Shared by the initial load and the upload: initData creates it before the requests start,
     * replies close it through handler messages 0 and 1 or directly on error paths, and
     * sumbitNewTask replaces it with a new dialog.
     */
    private LoadingDialog mDialog;
    public static Handler mhandler;
    /** This screen's own handler: the replies to its own requests post here. */
    private Handler mOwnHandler;
    //创建日期
    public static String sj = "";
    /**
     * Default preferences supply the request token and the "address" value that decides whether
     * release is shown, and carry the picked county and town codes from one region picker dialog
     * to the next.
     */
    private SharedPreferences prefs;
    //基本信息，年度收入情况，本年收入预测，收入来源，脱贫计划情况，
    // 分析研判帮扶措施等大项
    private ImageView iv_down, iv_down_two, iv_down_three, iv_down_bf_fore, iv_down_sex, iv_up_sex;
    private ImageView iv_up, iv_up_two, iv_up_three, iv_up_bf_fore;
    //标题布局
    private RelativeLayout rl_basicInfo, rl_ndsr, rl_bnsr, rl_analysis, rl_bfxll;
    //内容布局
    private LinearLayout ll_info, ll_yearEnd, ll_newYear, ll_analysis, ll_bfll, ll_cun;
    //默认显示标题下面没有内容时---未设置---
    private TextView tv_wsj;
    //年度标题
    private TextView tv_qnnd, tv_dqnd, tv_yjnd;
    /**
     * Last year's figures and the current total are plain TextViews filled by setData; et_zj is
     * also rewritten by the four income watchers, and getJsonData sends its text as zj.
     */
    private TextView et_jjsr, et_jysr, et_sjsr, et_tzsy, et_qtsr, et_srmx;
    /**
     * The four current-year parts that are summed into et_zj; each has a watcher that validates
     * its own text and recomputes the total.
     */
    private EditText et_jyxsr, et_sjfbsr, et_newtzsy, et_newqtsr;
    /**
     * Editable fields that read-only mode locks with setKeyListener(null); et_yjsr is a forecast
     * that is validated but does not feed et_zj.
     */
    private EditText et_zhs, et_zrs, et_nhs, et_zrk, et_yjsr, et_qtlysr, et_pknd, et_jxbfss, et_tpjh;
    /**
     * Values chosen rather than typed: tv_xq, tv_xz and tv_cun open region pickers, et_pkcd and
     * et_tpniand open list pickers, and et_zj shows the computed total.
     */
    private TextView tv_xq, tv_xz, tv_cun, et_zj, et_pkcd, et_tpniand;
    /**
     * Four text blocks that setData fills with spaces removed; getJsonData does not read them
     * back.
     */
    private TextView et_cytp, et_cytpjhjxq, et_xmsshgzjzqk, et_cytptjcs;
    //类型
    private CheckBox cb_sd, cb_shid;
    //收入来源项目信息
    private ListView lv_srly;
    /**
     * Adds an empty project row to the income list; hidden in read-only mode.
     */
    private ImageView iv_cyzj;
    //资金使用情况
    private ImageView iv_zjsy;
    /**
     * Shows the fund rows; it stays hidden until setData or the iv_zjsy button has rows to show.
     */
    private ListView lv_zjsy;
    //识别问题
    private RelativeLayout rl_sbwz;
    private LinearLayout ll_sbwz;
    private ImageView iv_down_sbwz, iv_up_bf_sbwz;
    /**
     * Rows come from msbwzlist through sbwzRcAdapter, and a row click opens sbwzCunActivity with
     * the bean at the same index.
     */
    private ListView lv_sbwz;
    private TextView tv_errorsbwz;
    /**
     * Replaced, not appended to, by each successful getSbwz reply; setsbwz and the row click both
     * index into it.
     */
    private ArrayList<sbwzCunlistBean> msbwzlist = new ArrayList<>();
    //产业脱贫计划情况
    private RelativeLayout rl_cytpqk;
    private ImageView iv_down_six, iv_up_six;
    private LinearLayout ll_cytp;
    //帮扶内容信息
    private TextView et_sjbfdw, et_bfdy, et_zw, et_lxfs, et_bfqtdw;
    private TextView et_bfzzz, et_zzzw, et_zzlxfs, et_bfzfzz, et_bfzfzzzw, et_bfzfzzlxfs;
    private TextView et_bfzdy, et_bfzdyzw, et_bfzdylxfs, et_stbzbfry, et_stbzzw, et_stbzlxfs, et_xqbfbm, et_xqbffzr, et_xqbflxfs;
    private TextView et_santbzbfry, et_santbzzw, et_santbzlxfs, et_cwry, et_cwdw, et_cwzw, et_cwlxfs;
    /**
     * The helper and staff fields are display-only TextViews; setData fills them and getJsonData
     * does not read them.
     */
    private TextView et_flry, et_fldw, et_flzw, et_fllxfs, et_zs, et_sjs, et_xjs, et_xiangjs, et_cunjs, et_qtbfll;
    //自定义的弹框
    private SearchXZCResultDialog mxzcDialog;
    private SearchXZCResultDialog2 mxzcDialog1;
    private SearchXZCResultDialog3 mxzcDialog2;
    private int mposition;
    //年度和贫困程度的选择数据
    private ArrayList<NdInfoVo> mNdlist = new ArrayList<>();
    /**
     * Filled in initData with the four poverty levels offered by the et_pkcd picker; the labels
     * are stored through setNd just as the year entries are.
     */
    private ArrayList<NdInfoVo> mPkcddlist = new ArrayList<>();
    //用来传递的值
    public static String flag = "";
    //设置布局是否关闭的标记
    private boolean isflase1 = true;
    /**
     * One flag per collapsible section, true while it is collapsed: 1 for rl_basicInfo, 2 rl_ndsr,
     * 3 rl_bnsr, 4 rl_analysis, 5 rl_bfxll, 6 rl_cytpqk and 8 rl_sbwz. Each header click in
     * onClick flips its flag and swaps the arrow icons.
     */
    private boolean isflase2 = true;
    private boolean isflase3 = true;
    private boolean isflase4 = true;
    private boolean isflase5 = true;
    private boolean isflase6 = true;
    private boolean isflase8 = true;
    private ArrayList<InComeBean> mInBeanlist = new ArrayList<>();
    /**
     * Sent together with cbh in getData to select the record to load.
     */
    private String pkcbh = "";
    //引入cbh
    private String cbh = "";
    //引入的jd
    private int jd = 0;
    //引入的启发年度
    private String qfnd = "";
    //声明一个JjbrcxxInfoVoBean的实体类
    private JjbrcxxInfoVoBean mjjbean = new JjbrcxxInfoVoBean();
    //默认最新的年
    private String mNd = "";
    //引入云端的的标识
    private String serviceflag = "";
    //判断是否有新年的标记
    private String iskn = "";

    /**
     * Reads the intent extras, binds and wires the views, sets every section collapsed, locks the
     * fields in read-only mode and creates the handler that later receives the request replies.
     * The "flag" extra, and "iskn" whenever flag is not "1", must be present, since equals is
     * called on them; flag "1" makes the screen read-only and takes the year titles from mNd.
     */
    @Override
    @SuppressLint("CutPasteId")
    protected void initView() {
        // requestWindowFeature must run before setContentView; Android rejects it once the content
        // has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置界面为界面显示的样式
        setContentView(R.layout.activity_florinfodetail);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        //接收值
        flag = getIntent().getStringExtra("flag");
        cbh = getIntent().getStringExtra("cbh");
        sj = getIntent().getStringExtra("sj");
        pkcbh = getIntent().getStringExtra("pkcbh");
        qfnd = getIntent().getStringExtra("qfnd");
        // getIntExtra falls back to 0 when "wdjd" is missing, whereas the string extras above come
        // back null when absent.
        jd = getIntent().getIntExtra("wdjd", 0);
        mNd = getIntent().getStringExtra("nd");
        iskn = getIntent().getStringExtra("iskn");
        serviceflag = getIntent().getStringExtra("serviceflag");
        //年度标题
        tv_qnnd = (TextView) findViewById(R.id.tv_qnnd);
        tv_dqnd = (TextView) findViewById(R.id.tv_dqnd);
        tv_yjnd = (TextView) findViewById(R.id.tv_yjnd);
        //获取当前日期
        String sj = getStringDate();
        //截取年分减1
        int is = Integer.parseInt(sj.substring(0, 4)) - 1;
        //获取标记
        if (flag.equals("1")) {
            // Java evaluates left to right, so Integer.parseInt(mNd) - 1 is computed before the
            // text is appended: an mNd of N labels the previous-year block N-1 and the current
            // blocks N. mNd must contain only digits here or parseInt throws
            // NumberFormatException.
            tv_qnnd.setText(Integer.parseInt(mNd) - 1 + "年底收入情况");
            tv_dqnd.setText(mNd + "收入情况");
            tv_yjnd.setText("预计" + mNd + "年村集体经济收入:");
        } else {
            // Outside read-only mode iskn picks the year source: "1" uses mNd exactly as the
            // read-only branch does, while "0" and any other value use the clock, where is holds
            // the first four characters of getStringDate() minus one.
            if (iskn.equals("0")) {
                //0表示没有新年
                tv_qnnd.setText(is + "年底收入情况");
                tv_dqnd.setText(getStringDate().substring(0, 4) + "收入情况");
                tv_yjnd.setText("预计" + getStringDate().substring(0, 4) + "年村集体经济收入:");
            } else if (iskn.equals("1")) {
                tv_qnnd.setText(Integer.parseInt(mNd) - 1 + "年底收入情况");
                tv_dqnd.setText(mNd + "收入情况");
                tv_yjnd.setText("预计" + mNd + "年村集体经济收入:");
            } else {
                tv_qnnd.setText(is + "年底收入情况");
                tv_dqnd.setText(getStringDate().substring(0, 4) + "收入情况");
                tv_yjnd.setText("预计" + getStringDate().substring(0, 4) + "年村集体经济收入:");
            }
        }
        //最新信息的判断(没有和有的条目)
        ll_cun = (LinearLayout) findViewById(R.id.ll_cun);
        // ll_cun and tv_wsj both start hidden; handler message 0 later shows ll_cun and message 1
        // shows tv_wsj once the record request answers.
        tv_wsj = (TextView) findViewById(R.id.tv_wsj);
        //切换按钮
        cb_sd = (CheckBox) findViewById(R.id.cb_sd);
        cb_shid = (CheckBox) findViewById(R.id.cb_shid);
        //小标题布局
        rl_basicInfo = (RelativeLayout) findViewById(R.id.rl_basicInfo);
        rl_ndsr = (RelativeLayout) findViewById(R.id.rl_ndsr);
        rl_bnsr = (RelativeLayout) findViewById(R.id.rl_bnsr);
        rl_analysis = (RelativeLayout) findViewById(R.id.rl_analysis);
        rl_bfxll = (RelativeLayout) findViewById(R.id.rl_bfxll);
        //设置点击事件
        rl_basicInfo.setOnClickListener(this);
        // The activity itself is the listener, and onClick tells the headers apart by view id;
        // rl_bfxll, rl_sbwz and rl_cytpqk are registered further down.
        rl_ndsr.setOnClickListener(this);
        rl_bnsr.setOnClickListener(this);
        rl_analysis.setOnClickListener(this);
        //设置返回按钮
        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);
        release = (TextView) findViewById(R.id.release);
        //设置展开布局的按钮
        iv_down = (ImageView) findViewById(R.id.iv_down);
        iv_down_two = (ImageView) findViewById(R.id.iv_down_two);
        iv_down_three = (ImageView) findViewById(R.id.iv_down_three);
        iv_down_bf_fore = (ImageView) findViewById(R.id.iv_down_bf_fore);
        iv_down_sex = (ImageView) findViewById(R.id.iv_down_sex);
        iv_up_sex = (ImageView) findViewById(R.id.iv_up_sex);
        //文本框下滑按钮的隐藏显示
        iv_up = (ImageView) findViewById(R.id.iv_up);
        iv_up_two = (ImageView) findViewById(R.id.iv_up_two);
        iv_up_three = (ImageView) findViewById(R.id.iv_up_three);
        iv_up_bf_fore = (ImageView) findViewById(R.id.iv_up_bf_fore);
        //下滑布局的显示隐藏
        ll_info = (LinearLayout) findViewById(R.id.ll_info);
        ll_yearEnd = (LinearLayout) findViewById(R.id.ll_yearEnd);
        ll_newYear = (LinearLayout) findViewById(R.id.ll_newYear);
        ll_analysis = (LinearLayout) findViewById(R.id.ll_analysis);
        ll_bfll = (LinearLayout) findViewById(R.id.ll_bfll);
        back.setOnClickListener(this);
        title.setText("走访详情");
        // Each section has a down and an up arrow; showing the down one and hiding the up one
        // marks it collapsed, matching the isflase flags that start true.
        iv_down.setVisibility(View.VISIBLE);
        iv_down_two.setVisibility(View.VISIBLE);
        iv_down_three.setVisibility(View.VISIBLE);
        iv_down_bf_fore.setVisibility(View.VISIBLE);
        iv_down_sex.setVisibility(View.VISIBLE);
        //来源的判断
        String suchengshi = prefs.getString("address", "");
        //判断
        if (suchengshi.equals(Globle.TsName) || suchengshi.equals(Globle.TsName1)){
            // release is hidden when the stored "address" equals either Globle name; read-only
            // mode hides it again later in initView whatever this check decided.
            release.setVisibility(View.GONE);
        }else {
            release.setVisibility(View.VISIBLE);
        }
        //默认打开都隐藏
        ll_info.setVisibility(View.GONE);
        ll_yearEnd.setVisibility(View.GONE);
        ll_newYear.setVisibility(View.GONE);
        ll_analysis.setVisibility(View.GONE);
        ll_bfll.setVisibility(View.GONE);
        iv_up.setVisibility(View.GONE);
        iv_up_two.setVisibility(View.GONE);
        iv_up_three.setVisibility(View.GONE);
        iv_up_bf_fore.setVisibility(View.GONE);
        iv_up_sex.setVisibility(View.GONE);
        ll_cun.setVisibility(View.GONE);
        tv_wsj.setVisibility(View.GONE);
        //收入来源的适配代码
        lv_srly = (ListView) findViewById(R.id.lv_srly);
        rl_bfxll.setOnClickListener(this);
        release.setOnClickListener(this);
        //两个类型互斥
        cb_sd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only a check clears the other box. The cleared box's listener then runs but does
                // nothing, since that box is now unchecked, so the two listeners do not loop;
                // unchecking the one checked box leaves both unchecked, which getJsonData saves as
                // "03".
                if (cb_sd.isChecked()) {
                    cb_shid.setChecked(false);
                }
            }
        });
        cb_shid.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (cb_shid.isChecked()) {
                    cb_sd.setChecked(false);
                }
            }
        });
        //县区、乡镇、村
        tv_xq = (TextView) findViewById(R.id.tv_xq);
        tv_xz = (TextView) findViewById(R.id.tv_xz);
        tv_cun = (TextView) findViewById(R.id.tv_cun);
        // The region pickers are wired only while the screen is editable, so in read-only mode
        // these names cannot be changed.
        if (!flag.equals("1")) {
            tv_xq.setOnClickListener(this);
            tv_xz.setOnClickListener(this);
            tv_cun.setOnClickListener(this);
        }
        //基本结构信息
        et_zhs = (EditText) findViewById(R.id.et_zhs);
        et_zrs = (EditText) findViewById(R.id.et_zrs);
        et_nhs = (EditText) findViewById(R.id.et_nhs);
        et_zrk = (EditText) findViewById(R.id.et_zrk);
        //去年收入情况
        et_jjsr = (TextView) findViewById(R.id.et_jjsr);
        et_jysr = (TextView) findViewById(R.id.et_jysr);
        et_sjsr = (TextView) findViewById(R.id.et_sjsr);
        et_tzsy = (TextView) findViewById(R.id.et_tzsy);
        et_qtsr = (TextView) findViewById(R.id.et_qtsr);
        et_srmx = (TextView) findViewById(R.id.et_srmx);
        //本年收入预测
        et_zj = (TextView) findViewById(R.id.et_zj);
        et_jyxsr = (EditText) findViewById(R.id.et_jyxsr);
        et_sjfbsr = (EditText) findViewById(R.id.et_sjfbsr);
        et_newtzsy = (EditText) findViewById(R.id.et_newtzsy);
        et_newqtsr = (EditText) findViewById(R.id.et_newqtsr);
        //预计收入
        et_yjsr = (EditText) findViewById(R.id.et_yjsr);
        //其他收入来源
        et_qtlysr = (EditText) findViewById(R.id.et_qtlysr);
        //项目收入来源
        lv_srly = (ListView) findViewById(R.id.lv_srly);
        // iv_cyzj and iv_zjsy append blank rows in onClick; both are hidden in read-only mode.
        iv_cyzj = (ImageView) findViewById(R.id.iv_cyzj);
        iv_cyzj.setOnClickListener(this);
        //资金使用情况
        iv_zjsy = (ImageView) findViewById(R.id.iv_zjsy);
        lv_zjsy = (ListView) findViewById(R.id.lv_zjsy);
        iv_zjsy.setOnClickListener(this);
        //默认都隐藏
        lv_zjsy.setVisibility(View.GONE);
        //识别问题
        rl_sbwz = (RelativeLayout) findViewById(R.id.rl_sbwz);
        ll_sbwz = (LinearLayout) findViewById(R.id.ll_sbwz);
        iv_down_sbwz = (ImageView) findViewById(R.id.iv_down_sbwz);
        iv_up_bf_sbwz = (ImageView) findViewById(R.id.iv_up_bf_sbwz);
        rl_sbwz.setOnClickListener(this);
        //默认下调都出现
        iv_down_sbwz.setVisibility(View.VISIBLE);
        // The identified-problem section starts collapsed, with its list and its empty notice
        // hidden until setsbwz decides which one to show.
        iv_up_bf_sbwz.setVisibility(View.GONE);
        lv_sbwz = (ListView) findViewById(R.id.lv_sbwz);
        tv_errorsbwz = (TextView) findViewById(R.id.tv_errorsbwz);
        tv_errorsbwz.setVisibility(View.GONE);
        lv_sbwz.setVisibility(View.GONE);
        ll_sbwz.setVisibility(View.GONE);
        //识别问题条目的点击事件
        lv_sbwz.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes msbwzlist, the same list setsbwz gave to the adapter, so the
                // tapped row's bean is passed as "zxd"; the cast throws ClassCastException unless
                // sbwzCunlistBean is Serializable.
                Intent mIntent = new Intent(FloridablancaInfoDetailActivity.this, sbwzCunActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("zxd", (Serializable) msbwzlist.get(position));
                mIntent.putExtras(mBundle);
                startActivity(mIntent);
            }
        });
        //脱贫计划情况
        et_pkcd = (TextView) findViewById(R.id.et_pkcd);
        et_pknd = (EditText) findViewById(R.id.et_pknd);
        et_jxbfss = (EditText) findViewById(R.id.et_jxbfss);
        et_tpjh = (EditText) findViewById(R.id.et_tpjh);
        et_tpniand = (TextView) findViewById(R.id.et_tpniand);
        // These two pickers are registered in both modes; onClick checks flag before opening them,
        // unlike the region fields, which are simply not wired in read-only mode.
        et_tpniand.setOnClickListener(this);
        et_pkcd.setOnClickListener(this);
        //产业脱贫计划情况
        rl_cytpqk = (RelativeLayout) findViewById(R.id.rl_cytpqk);
        iv_down_six = (ImageView) findViewById(R.id.iv_down_six);
        iv_up_six = (ImageView) findViewById(R.id.iv_up_six);
        ll_cytp = (LinearLayout) findViewById(R.id.ll_cytp);
        et_cytp = (TextView) findViewById(R.id.et_cytp);
        et_cytpjhjxq = (TextView) findViewById(R.id.et_cytpjhjxq);
        et_xmsshgzjzqk = (TextView) findViewById(R.id.et_xmsshgzjzqk);
        et_cytptjcs = (TextView) findViewById(R.id.et_cytptjcs);
        //基础按钮的显示隐藏
        rl_cytpqk.setOnClickListener(this);
        // This section starts collapsed, consistent with isflase6 starting true.
        ll_cytp.setVisibility(View.GONE);
        //帮扶内容
        et_sjbfdw = (TextView) findViewById(R.id.et_sjbfdw);
        et_bfdy = (TextView) findViewById(R.id.et_bfdy);
        et_zw = (TextView) findViewById(R.id.et_zw);
        et_lxfs = (TextView) findViewById(R.id.et_lxfs);
        et_bfqtdw = (TextView) findViewById(R.id.et_bfqtdw);
        et_bfzzz = (TextView) findViewById(R.id.et_bfzzz);
        et_zzzw = (TextView) findViewById(R.id.et_zzzw);
        et_zzlxfs = (TextView) findViewById(R.id.et_zzlxfs);
        et_bfzfzz = (TextView) findViewById(R.id.et_bfzfzz);
        et_bfzfzzzw = (TextView) findViewById(R.id.et_bfzfzzzw);
        et_bfzfzzlxfs = (TextView) findViewById(R.id.et_bfzfzzlxfs);
        et_bfzdy = (TextView) findViewById(R.id.et_bfzdy);
        et_bfzdyzw = (TextView) findViewById(R.id.et_bfzdyzw);
        et_bfzdylxfs = (TextView) findViewById(R.id.et_bfzdylxfs);
        et_stbzbfry = (TextView) findViewById(R.id.et_stbzbfry);
        et_stbzzw = (TextView) findViewById(R.id.et_stbzzw);
        et_stbzlxfs = (TextView) findViewById(R.id.et_stbzlxfs);
        et_xqbfbm = (TextView) findViewById(R.id.et_xqbfbm);
        et_xqbffzr = (TextView) findViewById(R.id.et_xqbffzr);
        et_xqbflxfs = (TextView) findViewById(R.id.et_xqbflxfs);
        et_santbzbfry = (TextView) findViewById(R.id.et_santbzbfry);
        et_santbzzw = (TextView) findViewById(R.id.et_santbzzw);
        et_santbzlxfs = (TextView) findViewById(R.id.et_santbzlxfs);
        et_cwry = (TextView) findViewById(R.id.et_cwry);
        et_cwdw = (TextView) findViewById(R.id.et_cwdw);
        et_cwzw = (TextView) findViewById(R.id.et_cwzw);
        et_cwlxfs = (TextView) findViewById(R.id.et_cwlxfs);
        et_flry = (TextView) findViewById(R.id.et_flry);
        et_fldw = (TextView) findViewById(R.id.et_fldw);
        et_flzw = (TextView) findViewById(R.id.et_flzw);
        et_fllxfs = (TextView) findViewById(R.id.et_fllxfs);
        et_zs = (TextView) findViewById(R.id.et_zs);
        et_sjs = (TextView) findViewById(R.id.et_sjs);
        et_xjs = (TextView) findViewById(R.id.et_xjs);
        et_xiangjs = (TextView) findViewById(R.id.et_xiangjs);
        et_cunjs = (TextView) findViewById(R.id.et_cunjs);
        et_qtbfll = (TextView) findViewById(R.id.et_qtbfll);
        //判断editText是否可以编辑
        if (flag.equals("1")){
            // Read-only mode disables the type boxes, hides release, removes key input from every
            // EditText and hides both add buttons; the picker TextViews are blocked by flag checks
            // in onClick instead. setText still works on locked fields, so the watchers added in
            // setData still fire on programmatic changes.
            cb_sd.setEnabled(false);
            cb_shid.setEnabled(false);
            release.setVisibility(View.GONE);
            et_zhs.setKeyListener(null);
            et_zrs.setKeyListener(null);
            et_nhs.setKeyListener(null);
            et_zrk.setKeyListener(null);
            et_jyxsr.setKeyListener(null);
            et_sjfbsr.setKeyListener(null);
            et_newtzsy.setKeyListener(null);
            et_newqtsr.setKeyListener(null);
            et_yjsr.setKeyListener(null);
            et_qtlysr.setKeyListener(null);
            et_pknd.setKeyListener(null);
            et_jxbfss.setKeyListener(null);
            et_tpjh.setKeyListener(null);
            iv_cyzj.setVisibility(View.GONE);
            iv_zjsy.setVisibility(View.GONE);
        }
        // The no-argument Handler binds to the looper of the thread that runs initView, so setData
        // and the list updates run there. The request callbacks started in initData post to
        // mOwnHandler, set here with it, so it must be assigned before they arrive. Each new
        // instance of the screen replaces the static field, which other classes post to.
        mhandler = mOwnHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // This class sends 0 and 1 from getData and 15 from getSbwz; 2, 3 and 4 can arrive
                // through the public mhandler. Every case runs on this handler's thread, which is
                // where the views are changed.
                switch (msg.what) {
                    case 0://有数据下
                        //关闭数据dialog
                        mDialog.dismiss();
                        // Message 0 means mjjbean now holds a parsed record: the content block is
                        // shown and the placeholder hidden before setData fills the views.
                        ll_cun.setVisibility(View.VISIBLE);
                        tv_wsj.setVisibility(View.GONE);
                        setData();
                        break;
                    case 1://没有数据
                        //关闭数据dialog
                        mDialog.dismiss();
                        // Message 1 means the result parsed to null: the content block stays
                        // hidden and the placeholder text is shown.
                        ll_cun.setVisibility(View.GONE);
                        tv_wsj.setVisibility(View.VISIBLE);
                        break;
                    case 2://项目收入来源
                        // Rebuilds the project list from mjjbean.getXmxx() with a fresh
                        // InComeAdapter and re-measures its height with getValue; an empty list
                        // hides the ListView instead.
                        if (mjjbean.getXmxx().size() > 0) {
                            lv_srly.setVisibility(View.VISIBLE);
                            InComeAdapter mInAdapter = new InComeAdapter(FloridablancaInfoDetailActivity.this, mjjbean.getXmxx());
                            lv_srly.setAdapter(mInAdapter);
                            //计算高度
                            getValue.setListViewHeightBasedOnChildren(lv_srly,0);
                        } else {
                            lv_srly.setVisibility(View.GONE);
                        }
                        break;
                    case 3:
                        //合计各项目的目前收益
                        double sum = 0;
                        double s = 0;
                        // Adds up getMqsy() of every row in the static InComeAdapter.mlist,
                        // skipping null and empty strings; a non-numeric value makes parseDouble
                        // throw NumberFormatException. For rows "1.5", "" and "2.25" the sum is
                        // 3.75, written as "3.75".
                        if (InComeAdapter.mlist.size() > 0) {
                            for (int i = 0; i < InComeAdapter.mlist.size(); i++) {
                                if (InComeAdapter.mlist.get(i).getMqsy() != null && !InComeAdapter.mlist.get(i).getMqsy().equals("")) {
                                    s = Double.parseDouble((InComeAdapter.mlist.get(i).getMqsy()));
                                    sum += s;
                                }
                            }
                        }
                        //保留两位小数，四舍五入
                        BigDecimal bd5 = new BigDecimal(sum).setScale(2, BigDecimal.ROUND_HALF_UP);
                        // Writing et_newtzsy fires its watcher, which re-parses this text and
                        // refreshes et_zj, so this message also updates the grand total.
                        et_newtzsy.setText(bd5 + "");
                        break;
                    case 4://资金使用情况
                        // Same pattern as message 2, applied to the fund rows in
                        // mjjbean.getZjsyqk() with a ZjsyAdapter.
                        if (mjjbean.getZjsyqk().size() > 0) {
                            lv_zjsy.setVisibility(View.VISIBLE);
                            ZjsyAdapter mInAdapter = new ZjsyAdapter(FloridablancaInfoDetailActivity.this, mjjbean.getZjsyqk());
                            lv_zjsy.setAdapter(mInAdapter);
                            //计算高度
                            getValue.setListViewHeightBasedOnChildren(lv_zjsy,0);
                        } else {
                            lv_zjsy.setVisibility(View.GONE);
                        }
                        break;
                    case 15://识别问题
                        // Message 15 follows a successful getSbwz reply, after msbwzlist has been
                        // replaced.
                        setsbwz();
                        break;
                }
            }
        };
    }
    /**
     * 显示识别问题
     */
    private void setsbwz() {
        // Chooses between the list and the empty notice by msbwzlist size, then sets a fresh
        // adapter in both cases, so an empty reply also clears rows shown before, and re-measures
        // the list height.
        if (msbwzlist.size() > 0){
            //判断为空
            tv_errorsbwz.setVisibility(View.GONE);
            lv_sbwz.setVisibility(View.VISIBLE);
        }else {
            tv_errorsbwz.setVisibility(View.VISIBLE);
            lv_sbwz.setVisibility(View.GONE);
        }
        sbwzRcAdapter mAdapter = new sbwzRcAdapter(FloridablancaInfoDetailActivity.this,msbwzlist);
        lv_sbwz.setAdapter(mAdapter);
        //计算高度
        getValue.setListViewHeightBasedOnChildren(lv_sbwz,0);
    }

    /**
     * 设置数据
     */
    private void setData() {
        // Copies every shown field from mjjbean, then attaches the income watchers. getLx() and
        // the five amount getters are compared with equals, and the four texts at the end have
        // replaceAll called on them, so each of these must be non-null here.
        tv_xq.setText(mjjbean.getXianqmc());
        tv_xz.setText(mjjbean.getXiangzmc());
        tv_cun.setText(mjjbean.getCunm());
        // Type "02" checks cb_sd and any other value checks cb_shid; getJsonData maps back cb_sd
        // checked to "02" and anything else to "03", so a loaded value other than those two is
        // saved as "03".
        if (mjjbean.getLx().equals("02")) {
            cb_sd.setChecked(true);
            cb_shid.setChecked(false);
        } else {
            cb_shid.setChecked(true);
            cb_sd.setChecked(false);
        }
        // Appending "" turns the getter's value into text, so a numeric 0 shows as "0" and a null
        // object would show as "null".
        et_zhs.setText(mjjbean.getCmzhs() + "");
        et_zrs.setText(mjjbean.getCmzrs() + "");
        et_nhs.setText(mjjbean.getDsrnhs() + "");
        et_zrk.setText(mjjbean.getDsrrks() + "");
        et_jjsr.setText(mjjbean.getQnnjtsr());
        et_jysr.setText(mjjbean.getQnzjjysr());
        et_sjsr.setText(mjjbean.getQnsjjfbsr());
        et_tzsy.setText(mjjbean.getQntzsy());
        et_qtsr.setText(mjjbean.getQnqtsr());
        et_srmx.setText(mjjbean.getSrmx());
        // et_zj takes the stored total here rather than a sum of the parts; it is recomputed only
        // once one of the four watched fields changes after setData.
        et_zj.setText(mjjbean.getZj() + "");
        // Both "0" and "0.0" display as "0"; any other text is shown unchanged, so "12.50" stays
        // "12.50". These setText calls run before the watchers are added below, so loading the
        // record neither triggers validation nor recomputes et_zj.
        if (mjjbean.getZjjyxsr().equals("0") || mjjbean.getZjjyxsr().equals("0.0")) {
            et_jyxsr.setText("0");
        } else {
            et_jyxsr.setText(mjjbean.getZjjyxsr() + "");
        }
        if (mjjbean.getSjjfbsr().equals("0") || mjjbean.getSjjfbsr().equals("0.0")) {
            et_sjfbsr.setText("0");
        } else {
            et_sjfbsr.setText(mjjbean.getSjjfbsr() + "");
        }
        if (mjjbean.getTzsy().equals("0") || mjjbean.getTzsy().equals("0.0")) {
            et_newtzsy.setText("0");
        } else {
            et_newtzsy.setText(mjjbean.getTzsy() + "");
        }
        if (mjjbean.getQtsr().equals("0") || mjjbean.getQtsr().equals("0.0")) {
            et_newqtsr.setText("0");
        } else {
            et_newqtsr.setText(mjjbean.getQtsr() + "");
        }
        if (mjjbean.getYjjtsr().equals("0") || mjjbean.getYjjtsr().equals("0.0")) {
            et_yjsr.setText("0");
        } else {
            et_yjsr.setText(mjjbean.getYjjtsr() + "");
        }
        // Each list is shown only when non-null and non-empty; the adapters receive the bean's own
        // lists, which later handler messages and add clicks also use.
        if (mjjbean.getXmxx() != null && mjjbean.getXmxx().size() > 0) {
            lv_srly.setVisibility(View.VISIBLE);
            InComeAdapter mInAdapter = new InComeAdapter(FloridablancaInfoDetailActivity.this, mjjbean.getXmxx());
            lv_srly.setAdapter(mInAdapter);
            //计算高度
            getValue.setListViewHeightBasedOnChildren(lv_srly,0);
        } else {
            lv_srly.setVisibility(View.GONE);
        }
        if (mjjbean.getZjsyqk() != null && mjjbean.getZjsyqk().size() > 0) {
            lv_zjsy.setVisibility(View.VISIBLE);
            ZjsyAdapter mzjAdapter = new ZjsyAdapter(FloridablancaInfoDetailActivity.this, mjjbean.getZjsyqk());
            lv_zjsy.setAdapter(mzjAdapter);
            //计算高度
            getValue.setListViewHeightBasedOnChildren(lv_zjsy,0);
        } else {
            lv_zjsy.setVisibility(View.GONE);
        }

        // Text getters go in unchanged; TextView shows a null CharSequence as empty text.
        et_qtlysr.setText(mjjbean.getQtsrly());
        et_pkcd.setText(mjjbean.getPkcd());
        et_pknd.setText(mjjbean.getTpnd());
        et_jxbfss.setText(mjjbean.getJxbfcs());
        et_tpjh.setText(mjjbean.getTpjh());
        et_tpniand.setText(mjjbean.getTpyear());
        et_sjbfdw.setText(mjjbean.getSjbfdw());
        et_bfdy.setText(mjjbean.getBfdy());
        et_zw.setText(mjjbean.getBfdyzw());
        et_lxfs.setText(mjjbean.getBfdylxfs());
        et_bfqtdw.setText(mjjbean.getBfqtdw());
        et_bfzzz.setText(mjjbean.getBfzz());
        et_zzzw.setText(mjjbean.getBfzzzw());
        et_zzlxfs.setText(mjjbean.getBfzzlxfs());
        et_bfzfzz.setText(mjjbean.getBfzfzz());
        et_bfzfzzzw.setText(mjjbean.getBfzfzzzw());
        et_bfzfzzlxfs.setText(mjjbean.getBfzfzzlxfs());
        et_bfzdy.setText(mjjbean.getLly());
        et_bfzdyzw.setText(mjjbean.getLlyzw());
        et_bfzdylxfs.setText(mjjbean.getLlylxfs());
        et_stbzbfry.setText(mjjbean.getXqstbzbfryxm());
        et_stbzzw.setText(mjjbean.getXqstbzbfryzw());
        et_stbzlxfs.setText(mjjbean.getXqstbzbfrylxfs());
        et_xqbfbm.setText(mjjbean.getXqbfbm());
        et_xqbffzr.setText(mjjbean.getXqbfbmzyfzr());
        et_xqbflxfs.setText(mjjbean.getXqbfbmlxfs());
        et_santbzbfry.setText(mjjbean.getXzstbzbfryxm());
        et_santbzzw.setText(mjjbean.getXzstbzbfryzw());
        et_santbzlxfs.setText(mjjbean.getXzstbzbfrylxfs());
        et_cwry.setText(mjjbean.getCwfdryxm());
        et_cwdw.setText(mjjbean.getCwfdrydw());
        et_cwzw.setText(mjjbean.getCwfdryzw());
        et_cwlxfs.setText(mjjbean.getCwfdrylxfs());
        et_flry.setText(mjjbean.getFlyzryxm());
        et_fldw.setText(mjjbean.getFlyzrydw());
        et_flzw.setText(mjjbean.getFlyzryzw());
        et_fllxfs.setText(mjjbean.getFlyzrylxfs());
        // These five counts are appended to "" like the totals above, turning each value into its
        // text.
        et_zs.setText(mjjbean.getZrs()+"");
        et_sjs.setText(mjjbean.getSrs()+"");
        et_xjs.setText(mjjbean.getQrs()+"");
        et_xiangjs.setText(mjjbean.getXrs()+"");
        et_cunjs.setText(mjjbean.getCrs()+"");
        et_qtbfll.setText(mjjbean.getQtbfll());
        // replaceAll(" ", "") removes every ordinary space, so "a b  c" becomes "abc"; tabs,
        // newlines and full-width spaces stay. A single space has no special meaning in the regex,
        // so nothing needs escaping.
        et_cytp.setText(mjjbean.getJjzkfx().replaceAll(" ", ""));
        et_cytpjhjxq.setText(mjjbean.getCytpjhjxq().replaceAll(" ", ""));
        et_xmsshgzjzqk.setText(mjjbean.getXmssjgzjzqk().replaceAll(" ", ""));
        et_cytptjcs.setText(mjjbean.getCytptjcs().replaceAll(" ", ""));
        //====添加监听===自动计算合计金额总和
        et_yjsr.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A value may not start with ".". If a second "." appears, the dot just typed is
                // removed; for example "12.5." becomes "12.5". The cursor is then moved to the
                // end. Unlike the other four watchers, this one never updates et_zj, because the
                // forecast is not part of the total.
                if (et_yjsr.getText().toString().length() > 0 && !et_yjsr.getText().toString().substring(0, 1).equals(".")) {
                    if (et_yjsr.getText().toString().trim() != null && !et_yjsr.getText().toString().trim().equals("")) {
                        if (et_yjsr.getText().toString().indexOf(".") >= 0) {
                            if (!(et_yjsr.getText().toString().indexOf(".", et_yjsr.getText().toString().indexOf(".") + 1) > 0)) {
                            } else {
                                Toast.makeText(FloridablancaInfoDetailActivity.this, "输入非法字符，请重新输入", Toast.LENGTH_SHORT).show();
                                // setText inside afterTextChanged calls this watcher again at
                                // once; the nested pass sees a single dot and changes nothing, and
                                // then setSelection places the cursor after the last character.
                                et_yjsr.setText(getValue.withoutTypedDot(et_yjsr));
                                et_yjsr.setSelection(et_yjsr.getText().toString().length());
                            }
                        }
                    }
                } else {
                    // Here the text is empty or starts with "."; a leading dot, as in ".5", clears
                    // the field, and the nested call caused by setText("") finds empty text and
                    // stops.
                    if (!et_yjsr.getText().toString().equals("")) {
                        Toast.makeText(FloridablancaInfoDetailActivity.this, "输入非法字符，请重新输入", Toast.LENGTH_SHORT).show();
                        et_yjsr.setText("");
                    }
                }
            }
        });
        et_jyxsr.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Validates et_jyxsr the same way as the forecast watcher, reads the other three
                // parts as they are and writes their sum to et_zj. An empty field counts as 0:
                // "100" here with "20.5", empty and "3" in the others gives 123.5, shown as
                // "123.50".
                double zjjyxsr = 0, sjjfbsr = 0, tzsr = 0, qtsr = 0;
                if (et_jyxsr.getText().toString().length() > 0 && !et_jyxsr.getText().toString().substring(0, 1).equals(".")) {
                    if (et_jyxsr.getText().toString().trim() != null && !et_jyxsr.getText().toString().trim().equals("")) {
                        if (et_jyxsr.getText().toString().indexOf(".") >= 0) {
                            if (!(et_jyxsr.getText().toString().indexOf(".", et_jyxsr.getText().toString().indexOf(".") + 1) > 0)) {
                                // Double.parseDouble accepts a trailing dot, so "12." in the
                                // middle of typing counts as 12.0.
                                zjjyxsr = Double.parseDouble(et_jyxsr.getText().toString().trim());
                            } else {
                                Toast.makeText(FloridablancaInfoDetailActivity.this, "输入非法字符，请重新输入", Toast.LENGTH_SHORT).show();
                                et_jyxsr.setText(getValue.withoutTypedDot(et_jyxsr));
                                et_jyxsr.setSelection(et_jyxsr.getText().toString().length());
                                // The nested watcher call caused by setText has already written a
                                // total; this outer pass parses the cleaned text and writes the
                                // same total again.
                                zjjyxsr = Double.parseDouble(et_jyxsr.getText().toString().trim());
                            }
                        } else {
                            zjjyxsr = Double.parseDouble(et_jyxsr.getText().toString().trim());
                        }
                    }
                } else {
                    // A leading dot clears the field and leaves zjjyxsr at 0, so the total below
                    // is computed without this part.
                    if (!et_jyxsr.getText().toString().equals("")) {
                        Toast.makeText(FloridablancaInfoDetailActivity.this, "输入非法字符，请重新输入", Toast.LENGTH_SHORT).show();
                        et_jyxsr.setText("");
                    }
                }
                // The other three parts are parsed without checks; text that Double.parseDouble
                // cannot read, such as a value put there by setData, throws NumberFormatException.
                if (et_sjfbsr.getText().toString().trim() != null && !et_sjfbsr.getText().toString().trim().equals("")) {
                    sjjfbsr = Double.parseDouble(et_sjfbsr.getText().toString().trim());
                }

                if (et_newtzsy.getText().toString().trim() != null && !et_newtzsy.getText().toString().trim().equals("")) {
                    tzsr = Double.parseDouble(et_newtzsy.getText().toString().trim());
                }

                if (et_newqtsr.getText().toString().trim() != null && !et_newqtsr.getText().toString().trim().equals("")) {
                    qtsr = Double.parseDouble(et_newqtsr.getText().toString().trim());
                }
                // new BigDecimal(double) keeps the exact binary value, and ROUND_HALF_UP works on
                // that value: 0.1 + 0.2 is 0.30000000000000004 and shows "0.30", while 2.675 is
                // stored just below 2.675 and shows "2.67". setScale(2) gives two decimals, so 5
                // shows "5.00".
                double zsr = zjjyxsr + sjjfbsr + tzsr + qtsr;
                //保留两位小数，四舍五入
                BigDecimal bd = new BigDecimal(zsr).setScale(2, BigDecimal.ROUND_HALF_UP);
                et_zj.setText(bd + "");
            }
        });
        et_sjfbsr.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the et_jyxsr watcher with the roles swapped: et_sjfbsr is validated and
                // cleaned, the other three are parsed as they are, and the rounded sum goes to
                // et_zj.
                double zjjyxsr = 0, sjjfbsr = 0, tzsr = 0, qtsr = 0;
                if (et_jyxsr.getText().toString().trim() != null && !et_jyxsr.getText().toString().trim().equals("")) {
                    zjjyxsr = Double.parseDouble(et_jyxsr.getText().toString().trim());
                }
                if (et_sjfbsr.getText().toString().length() > 0 && !et_sjfbsr.getText().toString().substring(0, 1).equals(".")) {
                    if (et_sjfbsr.getText().toString().trim() != null && !et_sjfbsr.getText().toString().trim().equals("")) {
                        if (et_sjfbsr.getText().toString().indexOf(".") >= 0) {
                            if (!(et_sjfbsr.getText().toString().indexOf(".", et_sjfbsr.getText().toString().indexOf(".") + 1) > 0)) {
                                sjjfbsr = Double.parseDouble(et_sjfbsr.getText().toString().trim());
                            } else {
                                Toast.makeText(FloridablancaInfoDetailActivity.this, "输入非法字符，请重新输入", Toast.LENGTH_SHORT).show();
                                et_sjfbsr.setText(getValue.withoutTypedDot(et_sjfbsr));
                                et_sjfbsr.setSelection(et_sjfbsr.getText().toString().length());
                                sjjfbsr = Double.parseDouble(et_sjfbsr.getText().toString().trim());
                            }
                        } else {
                            sjjfbsr = Double.parseDouble(et_sjfbsr.getText().toString().trim());
                        }
                    }
                } else {
                    if (!et_sjfbsr.getText().toString().equals("")) {
                        Toast.makeText(FloridablancaInfoDetailActivity.this, "输入非法字符，请重新输入", Toast.LENGTH_SHORT).show();
                        // Clearing the field leaves sjjfbsr at 0 for this pass, so the total is
                        // computed without it.
                        et_sjfbsr.setText("");
                    }
                }
                if (et_newtzsy.getText().toString().trim() != null && !et_newtzsy.getText().toString().trim().equals("")) {
                    tzsr = Double.parseDouble(et_newtzsy.getText().toString().trim());
                }

                if (et_newqtsr.getText().toString().trim() != null && !et_newqtsr.getText().toString().trim().equals("")) {
                    qtsr = Double.parseDouble(et_newqtsr.getText().toString().trim());
                }
                double zsr = zjjyxsr + sjjfbsr + tzsr + qtsr;
                //保留两位小数，四舍五入
                BigDecimal bd = new BigDecimal(zsr).setScale(2, BigDecimal.ROUND_HALF_UP);
                et_zj.setText(bd + "");
            }
        });
        et_newtzsy.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the other watchers for et_newtzsy. This field is also written by handler
                // message 3, and any write made after this watcher is attached re-runs the sum.
                double zjjyxsr = 0, sjjfbsr = 0, tzsr = 0, qtsr = 0;
                if (et_jyxsr.getText().toString().trim() != null && !et_jyxsr.getText().toString().trim().equals("")) {
                    zjjyxsr = Double.parseDouble(et_jyxsr.getText().toString().trim());
                }
                if (et_sjfbsr.getText().toString().trim() != null && !et_sjfbsr.getText().toString().trim().equals("")) {
                    sjjfbsr = Double.parseDouble(et_sjfbsr.getText().toString().trim());
                }
                if (et_newtzsy.getText().toString().length() > 0 && !et_newtzsy.getText().toString().substring(0, 1).equals(".")) {
                    if (et_newtzsy.getText().toString().trim() != null && !et_newtzsy.getText().toString().trim().equals("")) {
                        if (et_newtzsy.getText().toString().indexOf(".") >= 0) {
                            if (!(et_newtzsy.getText().toString().indexOf(".", et_newtzsy.getText().toString().indexOf(".") + 1) > 0)) {
                                tzsr = Double.parseDouble(et_newtzsy.getText().toString().trim());
                            } else {
                                Toast.makeText(FloridablancaInfoDetailActivity.this, "输入非法字符，请重新输入", Toast.LENGTH_SHORT).show();
                                et_newtzsy.setText(getValue.withoutTypedDot(et_newtzsy));
                                et_newtzsy.setSelection(et_newtzsy.getText().toString().length());
                                tzsr = Double.parseDouble(et_newtzsy.getText().toString().trim());
                            }
                        } else {
                            tzsr = Double.parseDouble(et_newtzsy.getText().toString().trim());
                        }
                    }
                } else {
                    if (!et_newtzsy.getText().toString().equals("")) {
                        Toast.makeText(FloridablancaInfoDetailActivity.this, "输入非法字符，请重新输入", Toast.LENGTH_SHORT).show();
                        et_newtzsy.setText("");
                    }
                }
                if (et_newqtsr.getText().toString().trim() != null && !et_newqtsr.getText().toString().trim().equals("")) {
                    qtsr = Double.parseDouble(et_newqtsr.getText().toString().trim());
                }
                double zsr = zjjyxsr + sjjfbsr + tzsr + qtsr;
                //保留两位小数，四舍五入
                BigDecimal bd = new BigDecimal(zsr).setScale(2, BigDecimal.ROUND_HALF_UP);
                et_zj.setText(bd + "");
            }
        });
        et_newqtsr.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the other watchers for et_newqtsr; with all four in place, a change in
                // any part refreshes et_zj.
                double zjjyxsr = 0, sjjfbsr = 0, tzsr = 0, qtsr = 0;
                if (et_jyxsr.getText().toString().trim() != null && !et_jyxsr.getText().toString().trim().equals("")) {
                    zjjyxsr = Double.parseDouble(et_jyxsr.getText().toString().trim());
                }
                if (et_sjfbsr.getText().toString().trim() != null && !et_sjfbsr.getText().toString().trim().equals("")) {
                    sjjfbsr = Double.parseDouble(et_sjfbsr.getText().toString().trim());
                }
                if (et_newtzsy.getText().toString().trim() != null && !et_newtzsy.getText().toString().trim().equals("")) {
                    tzsr = Double.parseDouble(et_newtzsy.getText().toString().trim());
                }
                if (et_newqtsr.getText().toString().length() > 0 && !et_newqtsr.getText().toString().substring(0, 1).equals(".")) {
                    if (et_newqtsr.getText().toString().trim() != null && !et_newqtsr.getText().toString().trim().equals("")) {
                        if (et_newqtsr.getText().toString().indexOf(".") >= 0) {
                            if (!(et_newqtsr.getText().toString().indexOf(".", et_newqtsr.getText().toString().indexOf(".") + 1) > 0)) {
                                qtsr = Double.parseDouble(et_newqtsr.getText().toString().trim());
                            } else {
                                Toast.makeText(FloridablancaInfoDetailActivity.this, "输入非法字符，请重新输入", Toast.LENGTH_SHORT).show();
                                et_newqtsr.setText(getValue.withoutTypedDot(et_newqtsr));
                                et_newqtsr.setSelection(et_newqtsr.getText().toString().length());
                                qtsr = Double.parseDouble(et_newqtsr.getText().toString().trim());
                            }
                        } else {
                            qtsr = Double.parseDouble(et_newqtsr.getText().toString().trim());
                        }
                    }
                } else {
                    if (!et_newqtsr.getText().toString().equals("")) {
                        Toast.makeText(FloridablancaInfoDetailActivity.this, "输入非法字符，请重新输入", Toast.LENGTH_SHORT).show();
                        et_newqtsr.setText("");
                    }
                }
                double zsr = zjjyxsr + sjjfbsr + tzsr + qtsr;
                //保留两位小数，四舍五入
                BigDecimal bd = new BigDecimal(zsr).setScale(2, BigDecimal.ROUND_HALF_UP);
                et_zj.setText(bd + "");
            }
        });
    }

    /**
     * 获取数据
     */

    private void getData() {
        // Requests the record named by cbh and pkcbh, with the static sj sent as createDate, jd as
        // text, serviceflag under the name "flag" and the stored token.
        RequestParams rp = new RequestParams();
        rp.add("cbh", cbh);
        rp.add("pkcbh", pkcbh);
        rp.add("createDate", sj);
        rp.add("jd", jd + "");
        rp.add("token", prefs.getString("token", ""));
        rp.add("flag", serviceflag);
        //异步请求
        AsyncHttpClient client = new AsyncHttpClient();
        // Each request builds its own AsyncHttpClient, so no client object is shared with getSbwz
        // or sumbitNewTask.
        client.get(Globle.GETJJBRCUN_XQ, rp, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // Code 0 posts 0 when the result parses to a bean and 1 when it parses to
                    // null; any other code shows the message from getValue.toFormartHttp, closes
                    // the dialog and finishes the screen.
                    if (response.getInt("code") == 0) {
                        mjjbean = ParseJson.getJjBean(response.getJSONObject("result"));
                        //拿到数据进行数据的展示
                        if (mjjbean != null) {
                            mOwnHandler.sendEmptyMessage(0);
                        } else {
                            mOwnHandler.sendEmptyMessage(1);
                        }
                    } else {
                        showShort(getValue.toFormartHttp(response.getInt("code")));
                        //关闭数据dialog
                        mDialog.dismiss();
                        //关闭页面
                        finish();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }

            // On a network or HTTP failure the dialog is closed, a toast shown and the status
            // logged; the screen stays open with its empty views.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                //关闭数据dialog
                mDialog.dismiss();
                Toast.makeText(FloridablancaInfoDetailActivity.this, "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
                Log.i("statusCode", statusCode + "");
                Log.i("headers", headers + "");
                Log.i("throwable", throwable + "");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // The JSON failure overload forwards here with a null response string; the cast
                // makes the call pick the overload taking a String third argument, so both failure
                // kinds share one path.
                onFailure(statusCode, headers, (String) null, throwable);
            }
        });
    }

    /**
     * Fills the two picker lists, shows the loading dialog and starts both requests without
     * waiting, so their replies may arrive in either order. mDialog is created before the requests
     * start because their callbacks dismiss it.
     */
    @Override
    protected void initData() {
        //进行年度的数据添加
        NdInfoVo bean = new NdInfoVo();
        NdInfoVo bean1 = new NdInfoVo();
        NdInfoVo bean2 = new NdInfoVo();
        NdInfoVo bean3 = new NdInfoVo();
        // The offered years are the same 2016 to 2019 range that the release check enforces, so
        // any year picked here passes that check.
        bean.setNd("2016");
        bean1.setNd("2017");
        bean2.setNd("2018");
        bean3.setNd("2019");
        mNdlist.add(bean);
        mNdlist.add(bean1);
        mNdlist.add(bean2);
        mNdlist.add(bean3);
        NdInfoVo pkbean = new NdInfoVo();
        NdInfoVo pkbean1 = new NdInfoVo();
        NdInfoVo pkbean2 = new NdInfoVo();
        NdInfoVo pkbean3 = new NdInfoVo();
        // NdInfoVo is reused for the level names, each stored through setNd in the same way as the
        // years.
        pkbean.setNd("一般贫困");
        pkbean1.setNd("较贫困");
        pkbean2.setNd("十分贫困");
        pkbean3.setNd("已脱贫");
        mPkcddlist.add(pkbean);
        mPkcddlist.add(pkbean1);
        mPkcddlist.add(pkbean2);
        mPkcddlist.add(pkbean3);
        //数据dialog
        mDialog = new LoadingDialog(this, "获取数据中...");
        mDialog.setCanceledOnTouchOutside(false);//设置点击屏幕无法取消
        // A successful getSbwz reply does not close this dialog; it is closed by the record reply
        // through messages 0 and 1 or by an error path of either request.
        mDialog.show();
        getData();
        //获取识别问题
        getSbwz();
    }
    /**
     * Fetches the identified-problem list for cbh with the token and an empty createDate; on code
     * 0 it replaces msbwzlist and posts 15.
     */
    private void getSbwz() {
        RequestParams rp = new RequestParams();
        rp.add("token", prefs.getString("token", ""));
        rp.add("createDate", "");
        rp.add("cbh", cbh);
        //异步请求
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(Globle.GETRcSBWZ, rp, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    if (response.getInt("code") == 0) {
                        msbwzlist = ParseJson.getSbwzCun(response.getJSONArray("list"));
                        mOwnHandler.sendEmptyMessage(15);
                    } else {
                        try {
                            showShort(getValue.toFormartHttp(response.getInt("code")));
                            //关闭数据dialog
                            mDialog.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            //关闭数据dialog
                            mDialog.dismiss();
                            Toast.makeText(FloridablancaInfoDetailActivity.this, "数据获取失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    // A response whose code or list cannot be read ends here: the dialog is closed
                    // and a failure toast shown.
                    e.printStackTrace();
                    //关闭数据dialog
                    mDialog.dismiss();
                    Toast.makeText(FloridablancaInfoDetailActivity.this, "数据获取失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                //关闭数据dialog
                mDialog.dismiss();
                Toast.makeText(FloridablancaInfoDetailActivity.this, "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
                Log.i("statusCode", statusCode + "");
                Log.i("headers", headers + "");
                Log.i("throwable", throwable + "");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // Same delegation as in getData, so both failure overloads show one toast.
                onFailure(statusCode, headers, (String) null, throwable);
            }
        });

    }

    /**
     * Empty because every listener is set in initView.
     */
    @Override
    protected void initListener() {
    }

    /**
     * Formats the current time as "yyyy-MM-dd HH:mm:ss" in the default time zone; initView takes
     * its first four characters as the year. A new SimpleDateFormat per call means no instance is
     * shared, and the class is not thread-safe.
     */
    @SuppressLint("SimpleDateFormat")
    public static String getStringDate() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String str = formatter.format(curDate);
        return str;
    }

    /**
     * Dispatches on view id: back closes the screen, headers toggle their sections, region and
     * list fields open pickers, the add icons append rows and release validates and then uploads.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rl_basicInfo:
                // isflase1 true means collapsed: the first click shows ll_info and the up arrow,
                // the next click restores the collapsed state. The other section cases follow the
                // same pattern with their own flag.
                if (isflase1) {
                    iv_down.setVisibility(View.GONE);
                    iv_up.setVisibility(View.VISIBLE);
                    ll_info.setVisibility(View.VISIBLE);
                    isflase1 = false;
                } else {
                    iv_down.setVisibility(View.VISIBLE);
                    iv_up.setVisibility(View.GONE);
                    ll_info.setVisibility(View.GONE);
                    isflase1 = true;
                }
                break;

            case R.id.tv_xq://贫困村所在乡镇的县区
                // A new dialog is built on each click. Picking stores the county key under
                // "cunxianCode", which the town picker reads; choosing a different county clears
                // town and village, while choosing the same one keeps them.
                mxzcDialog = new SearchXZCResultDialog(FloridablancaInfoDetailActivity.this, R.style.DialogTheme);
                mxzcDialog.show();
                mxzcDialog.setonClickListener(new SearchXZCResultDialog.onItemClickListenerInterface() {
                    @SuppressLint("ShowToast")
                    @Override
                    public void dosn(int position) {
                        // The dialog's static mlist is indexed by the tapped position, so the key
                        // and the displayed name come from the same row.
                        String s = SearchXZCResultDialog.mlist.get(position).getKey();
                        Log.i("s", s);
                        // commit writes synchronously, so the code is stored before the town
                        // picker can be opened.
                        prefs.edit().putString("cunxianCode", s).commit();
                        if (!tv_xq.getText().toString().equals(SearchXZCResultDialog.mlist.get(position).getValue())) {
                            tv_xz.setText("");
                            tv_cun.setText("");
                        }
                        //赋值
                        tv_xq.setText(SearchXZCResultDialog.mlist.get(position).getValue());
                        mxzcDialog.dismiss();
                    }
                });
                break;

            case R.id.tv_xz://贫困村所在乡镇的乡镇
                // The town list is loaded for the stored "cunxianCode"; picking stores
                // "cunzhenCode" for the village picker and clears the village when the town
                // changes.
                mxzcDialog1 = new SearchXZCResultDialog2(FloridablancaInfoDetailActivity.this, R.style.DialogTheme, prefs.getString("cunxianCode", ""));
                mxzcDialog1.show();
                mxzcDialog1.setonClickListener(new SearchXZCResultDialog2.onItemonClickListenerInterface() {
                    @Override
                    public void dosn(int position) {
                        String s = SearchXZCResultDialog2.mlist.get(position).getKey();
                        Log.i("s", s);
                        prefs.edit().putString("cunzhenCode", s).commit();
                        if (!tv_xz.getText().toString().equals(SearchXZCResultDialog2.mlist.get(position).getValue())) {
                            tv_cun.setText("");
                        }
                        //赋值
                        tv_xz.setText(SearchXZCResultDialog2.mlist.get(position).getValue());
                        mxzcDialog1.dismiss();
                    }
                });
                break;

            case R.id.tv_cun://贫困村所在的村的乡镇的村
                // The village list is loaded for the stored "cunzhenCode"; picking stores
                // "cunCode" and shows the chosen name.
                mxzcDialog2 = new SearchXZCResultDialog3(FloridablancaInfoDetailActivity.this, R.style.DialogTheme, prefs.getString("cunzhenCode", ""));
                mxzcDialog2.show();
                mxzcDialog2.setonClickListener(new SearchXZCResultDialog3.onItemOnClickListenerInterface() {
                    @Override
                    public void dosn(int position) {
                        String s = SearchXZCResultDialog3.mlist.get(position).getKey();
                        Log.i("s", s);
                        prefs.edit().putString("cunCode", s).commit();
                        //赋值
                        tv_cun.setText(SearchXZCResultDialog3.mlist.get(position).getValue());
                        mxzcDialog2.dismiss();
                    }
                });

                break;
            case R.id.rl_ndsr:
                if (isflase2) {
                    iv_down_two.setVisibility(View.GONE);
                    iv_up_two.setVisibility(View.VISIBLE);
                    ll_yearEnd.setVisibility(View.VISIBLE);
                    isflase2 = false;
                } else {
                    iv_down_two.setVisibility(View.VISIBLE);
                    iv_up_two.setVisibility(View.GONE);
                    ll_yearEnd.setVisibility(View.GONE);
                    isflase2 = true;
                }
                break;
            case R.id.rl_bnsr:
                if (isflase3) {
                    iv_down_three.setVisibility(View.GONE);
                    iv_up_three.setVisibility(View.VISIBLE);
                    ll_newYear.setVisibility(View.VISIBLE);
                    isflase3 = false;
                } else {
                    iv_down_three.setVisibility(View.VISIBLE);
                    iv_up_three.setVisibility(View.GONE);
                    ll_newYear.setVisibility(View.GONE);
                    isflase3 = true;
                }
                break;
            case R.id.iv_cyzj:
                // Appends a blank project row. When rows exist it goes into the static
                // InComeAdapter.mlist; otherwise into mjjbean.getXmxx(), which makes that list
                // non-empty so getJsonData will send rows. The two date fields hold placeholder
                // text that getJsonData turns back into empty strings.
                lv_srly.setVisibility(View.VISIBLE);
                //判断lv是否已经有数据点击加号的时候增加一条
                if (mjjbean.getXmxx() != null && mjjbean.getXmxx().size() > 0) {
                    XmInfoVo bean = new XmInfoVo();
                    bean.setBz("");
                    bean.setId("");
                    bean.setJxpg("");
                    bean.setMqsy("");
                    bean.setPkcbh("");
                    bean.setSyfp("");
                    bean.setXmdd("");
                    bean.setXmjssj("点击选择");
                    bean.setXmjz("");
                    bean.setXmkssj("点击选择");
                    bean.setXmmc("");
                    bean.setXmsszt("");
                    bean.setXmzynr("");
                    bean.setYqnsy("");
                    InComeAdapter.mlist.add(bean);
                    // A new adapter is set over the grown list and the height is re-measured after
                    // each add.
                    InComeAdapter mNewadapter = new InComeAdapter(FloridablancaInfoDetailActivity.this, InComeAdapter.mlist);
                    lv_srly.setAdapter(mNewadapter);
                    //计算高度
                    getValue.setListViewHeightBasedOnChildren(lv_srly,0);
                } else {
                    //没有则新建
                    XmInfoVo bean = new XmInfoVo();
                    bean.setBz("");
                    bean.setId("");
                    bean.setJxpg("");
                    bean.setMqsy("");
                    bean.setPkcbh("");
                    bean.setSyfp("");
                    bean.setXmdd("");
                    bean.setXmjssj("点击选择");
                    bean.setXmjz("");
                    bean.setXmkssj("点击选择");
                    bean.setXmmc("");
                    bean.setXmsszt("");
                    bean.setXmzynr("");
                    bean.setYqnsy("");
                    mjjbean.getXmxx().add(bean);
                    //添加数据
                    InComeAdapter mNewadapter = new InComeAdapter(FloridablancaInfoDetailActivity.this, mjjbean.getXmxx());
                    lv_srly.setAdapter(mNewadapter);
                    //计算高度
                    getValue.setListViewHeightBasedOnChildren(lv_srly,0);
                }
                break;
            case R.id.iv_zjsy://资金使用情况
                // Works like the project add for fund rows: the new row takes pkcbh from mjjbean
                // and goes into ZjsyAdapter.list when rows exist, otherwise into
                // mjjbean.getZjsyqk().
                lv_zjsy.setVisibility(View.VISIBLE);
                //判断lv是否已经有数据点击加号的时候增加一条
                if (mjjbean.getZjsyqk() != null && mjjbean.getZjsyqk().size() > 0) {
                    Zjsyqk bean = new Zjsyqk();
                    bean.setId("");
                    bean.setPkcbh(mjjbean.getPkcbh());
                    bean.setZjmc("");
                    bean.setZjly("");
                    bean.setZjsl("");
                    bean.setZjsyqk("");
                    ZjsyAdapter.list.add(bean);
                    ZjsyAdapter mzjAdapter = new ZjsyAdapter(FloridablancaInfoDetailActivity.this, ZjsyAdapter.list);
                    lv_zjsy.setAdapter(mzjAdapter);
                    //计算高度
                    getValue.setListViewHeightBasedOnChildren(lv_zjsy,0);
                } else {
                    //没有则新建
                    Zjsyqk bean = new Zjsyqk();
                    bean.setId("");
                    bean.setPkcbh(mjjbean.getPkcbh());
                    bean.setZjmc("");
                    bean.setZjly("");
                    bean.setZjsl("");
                    bean.setZjsyqk("");
                    mjjbean.getZjsyqk().add(bean);
                    //添加数据
                    ZjsyAdapter mzjAdapter = new ZjsyAdapter(FloridablancaInfoDetailActivity.this, mjjbean.getZjsyqk());
                    lv_zjsy.setAdapter(mzjAdapter);
                    //计算高度
                    getValue.setListViewHeightBasedOnChildren(lv_zjsy,0);
                }
                break;
            case R.id.rl_cytpqk://产业脱贫情况
                if (isflase6) {
                    iv_down_six.setVisibility(View.GONE);
                    iv_up_six.setVisibility(View.VISIBLE);
                    ll_cytp.setVisibility(View.VISIBLE);
                    isflase6 = false;
                } else {
                    iv_down_six.setVisibility(View.VISIBLE);
                    iv_up_six.setVisibility(View.GONE);
                    ll_cytp.setVisibility(View.GONE);
                    isflase6 = true;
                }
                break;
            case R.id.rl_analysis:
                if (isflase4) {
                    iv_down_bf_fore.setVisibility(View.GONE);
                    iv_up_bf_fore.setVisibility(View.VISIBLE);
                    ll_analysis.setVisibility(View.VISIBLE);
                    isflase4 = false;
                } else {
                    iv_down_bf_fore.setVisibility(View.VISIBLE);
                    iv_up_bf_fore.setVisibility(View.GONE);
                    ll_analysis.setVisibility(View.GONE);
                    isflase4 = true;
                }
                break;
            case R.id.rl_sbwz://识别问题
                if (isflase8) {
                    iv_down_sbwz.setVisibility(View.GONE);
                    iv_up_bf_sbwz.setVisibility(View.VISIBLE);
                    ll_sbwz.setVisibility(View.VISIBLE);
                    isflase8 = false;
                } else {
                    iv_down_sbwz.setVisibility(View.VISIBLE);
                    iv_up_bf_sbwz.setVisibility(View.GONE);
                    ll_sbwz.setVisibility(View.GONE);
                    isflase8 = true;
                }
                break;
            case R.id.rl_bfxll:
                if (isflase5) {
                    iv_down_sex.setVisibility(View.GONE);
                    iv_up_sex.setVisibility(View.VISIBLE);
                    ll_bfll.setVisibility(View.VISIBLE);
                    isflase5 = false;
                } else {
                    iv_down_sex.setVisibility(View.VISIBLE);
                    iv_up_sex.setVisibility(View.GONE);
                    ll_bfll.setVisibility(View.GONE);
                    isflase5 = true;
                }
                break;
            case R.id.et_pkcd:
                //判断flag
                if (!flag.equals("1")) {
                    // The dialog lists mPkcddlist; the chosen label is written into et_pkcd and
                    // the dialog closed.
                    ChoosePkcddialog mdialog = new ChoosePkcddialog(FloridablancaInfoDetailActivity.this, R.style.DialogTheme, mPkcddlist);
                    mdialog.show();
                    mdialog.setonClickListener(new ChoosePkcddialog.OnItemOnClickListenerInterface() {
                        @Override
                        public void dosn(String volue) {
                            //内容返回
                            et_pkcd.setText(volue);
                            //关闭dialog
                            mdialog.dismiss();
                        }

                    });
                }
                break;
            case R.id.et_tpniand:
                // The year dialog is given mNdlist, so a chosen year is always one that release
                // accepts.
                if (!flag.equals("1")) {
                    ChooseNddialog mdialog = new ChooseNddialog(FloridablancaInfoDetailActivity.this, R.style.DialogTheme, mNdlist);
                    mdialog.show();
                    mdialog.setonClickListener(new ChooseNddialog.OnsetItemOnClickListenerInterface() {
                        @Override
                        public void dosn(String volue) {
                            //内容返回
                            et_tpniand.setText(volue);
                            //关闭dialog
                            mdialog.dismiss();
                        }

                    });
                }
                break;
            case R.id.release:
                // The upload runs only when verifyClickTime() from the base class returns true.
                // The target year must be non-empty and between 2016 and 2019 inclusive: "2016"
                // passes, while "2020" is rejected with a toast and nothing is sent.
                if (verifyClickTime()) {
                    //判断不能为空同时范围是2016-2019之间的
                    if (et_tpniand.getText().toString().trim().equals("")) {
                        //提示数据不能为空
                        Toast.makeText(FloridablancaInfoDetailActivity.this, "脱贫年度不能为空！", Toast.LENGTH_SHORT).show();
                    } else {
                        if (Integer.parseInt(et_tpniand.getText().toString()) > 2019 || Integer.parseInt(et_tpniand.getText().toString()) < 2016) {
                            //不能大于2019小于2016
                            Toast.makeText(FloridablancaInfoDetailActivity.this, "脱贫年度必须在2016到2019年之间！", Toast.LENGTH_SHORT).show();
                        } else {
                            //处理数据
                            getJsonData();
                            // sumbitNewTask calls getJsonData again itself to build the body it
                            // posts.
                            sumbitNewTask();
                        }
                    }
                }
                break;

        }
    }

    /**
     * 上传数据
     */
    private void sumbitNewTask() {
        // Replaces mDialog with an upload dialog and posts the token and the JSON text from
        // getJsonData as the form fields "token" and "result".
        mDialog = new LoadingDialog(this, "数据上传中...");
        mDialog.setCanceledOnTouchOutside(false);//设置点击屏幕无法取消
        mDialog.show();
        RequestParams rp = new RequestParams();
        rp.add("token", prefs.getString("token", ""));
        rp.add("result", getJsonData());
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(Globle.GETJJBRCUN_TJ, rp, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.i("response", response.toString());
                try {
                    // On code 0 the list screen is notified with message 2 through its static
                    // mHandler, which must already be set, and this screen closes; any other code
                    // keeps the screen open with the dialog closed.
                    if (response.getInt("code") == 0) {
                        Toast.makeText(FloridablancaInfoDetailActivity.this, "信息上传成功", Toast.LENGTH_SHORT).show();
                        //通知列表页
                        FloridablancainfoNewListActivity.mHandler.sendEmptyMessage(2);
                        finish();
                    } else {
                        showShort(getValue.toFormartHttp(response.getInt("code")));
                        mDialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // Either failure closes the dialog and keeps the screen open, so release can be
                // pressed again.
                mDialog.dismiss();
                Toast.makeText(FloridablancaInfoDetailActivity.this, "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
                Log.i("statusCode", statusCode + "");
                Log.i("headers", headers + "");
                Log.i("throwable", throwable + "");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Here the String overload forwards to the JSONObject one, the reverse of getData
                // and getSbwz, so both failure kinds still share one path.
                onFailure(statusCode, headers, throwable, (JSONObject) null);
            }
        });
    }

    //用来接收编辑后值
    private String xmmc, xmdd, xmsszt, xmzynr, xmkssj, xmjssj, xmjz, mqsy, yqnsy, syfp, jxpg, bz, id, sd, lspj;
    /**
     * These fields and the ones declared just before are scratch holders that getJsonData
     * overwrites for each row; after a call they hold the last row's values.
     */
    private String zjid, zjpkcbh, zjmc, zjly, zjsl, zjsyqk;
    //处理数据
    private String getJsonData() {
        // Builds the record to upload: rows from the two static adapter lists, then header fields
        // from mjjbean and the current view text. With org.json, putting a null value removes the
        // key, so a getter that returns null leaves its key out.
        JSONObject obj = new JSONObject();
        JSONArray inComeChild = new JSONArray();
        JSONArray inzjsyChild = new JSONArray();
        //处理收入来源
        if (mjjbean.getXmxx() != null && mjjbean.getXmxx().size() > 0) {
            // Rows are sent only while mjjbean.getXmxx() is non-empty, but they are read from
            // InComeAdapter.mlist, the list the adapters and the add button change; if that list
            // is empty, xmxx goes out as an empty array.
            if (InComeAdapter.mlist != null && InComeAdapter.mlist.size() > 0) {
                for (int i = 0; i < InComeAdapter.mlist.size(); i++) {
                    xmmc = InComeAdapter.mlist.get(i).getXmmc();
                    xmdd = InComeAdapter.mlist.get(i).getXmdd();
                    xmsszt = InComeAdapter.mlist.get(i).getXmsszt();
                    xmzynr = InComeAdapter.mlist.get(i).getXmzynr();
                    // The placeholder date text given to new rows becomes an empty string;
                    // getXmkssj() and getXmjssj() must be non-null for equals.
                    if (InComeAdapter.mlist.get(i).getXmkssj().equals("点击选择")) {
                        xmkssj = "";
                    } else {
                        xmkssj = InComeAdapter.mlist.get(i).getXmkssj();
                    }
                    if (InComeAdapter.mlist.get(i).getXmjssj().equals("点击选择")) {
                        xmjssj = "";
                    } else {
                        xmjssj = InComeAdapter.mlist.get(i).getXmjssj();
                    }
                    xmjz = InComeAdapter.mlist.get(i).getXmjz();
                    mqsy = InComeAdapter.mlist.get(i).getMqsy();
                    yqnsy = InComeAdapter.mlist.get(i).getYqnsy();
                    syfp = InComeAdapter.mlist.get(i).getSyfp();
                    jxpg = InComeAdapter.mlist.get(i).getJxpg();
                    bz = InComeAdapter.mlist.get(i).getBz();
                    id = InComeAdapter.mlist.get(i).getId();
                    lspj = InComeAdapter.mlist.get(i).getLspj();
                    //创建一个json数据

                    JSONObject famobj = new JSONObject();
                    try {
                        famobj.put("id", id);
                        famobj.put("xmmc", xmmc);
                        famobj.put("xmdd", xmdd);
                        famobj.put("xmsszt", xmsszt);
                        famobj.put("xmzynr", xmzynr);
                        famobj.put("xmkssj", xmkssj);
                        famobj.put("xmjssj", xmjssj);
                        famobj.put("xmjz", xmjz);
                        famobj.put("mqsy", mqsy);
                        famobj.put("yqnsy", yqnsy);
                        famobj.put("syfp", syfp);
                        famobj.put("jxpg", jxpg);
                        famobj.put("bz", bz);
                        // getLspj() is sent under the key "xmyxqkfx", while the other row fields
                        // use keys that match their getters.
                        famobj.put("xmyxqkfx",lspj);
                        inComeChild.put(famobj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        //处理资金使用情况
        if (mjjbean.getZjsyqk() != null && mjjbean.getZjsyqk().size() > 0) {
            // Fund rows follow the same rule: they are sent only while mjjbean.getZjsyqk() is
            // non-empty, and are read from ZjsyAdapter.list.
            if (ZjsyAdapter.list != null && ZjsyAdapter.list.size() > 0) {
                for (int i = 0; i < ZjsyAdapter.list.size(); i++) {
                    zjid = ZjsyAdapter.list.get(i).getId();
                    zjpkcbh = ZjsyAdapter.list.get(i).getPkcbh();
                    zjmc = ZjsyAdapter.list.get(i).getZjmc();
                    zjly = ZjsyAdapter.list.get(i).getZjly();
                    zjsl = ZjsyAdapter.list.get(i).getZjsl();
                    zjsyqk = ZjsyAdapter.list.get(i).getZjsyqk();
                    //创建一个json数据
                    JSONObject famobj = new JSONObject();
                    try {
                        famobj.put("id", zjid);
                        famobj.put("pkcbh", zjpkcbh);
                        famobj.put("zjmc", zjmc);
                        famobj.put("zjly", zjly);
                        famobj.put("zjsl", zjsl);
                        famobj.put("zjsyqk", zjsyqk);
                        inzjsyChild.put(famobj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        try {
            // The region and village codes come from the loaded mjjbean, while the names come from
            // the text views, which the pickers may have changed.
            obj.put("xianqbh", mjjbean.getXianqbh());
            obj.put("xiangzbh", mjjbean.getXiangzbh());
            obj.put("pkcbh", mjjbean.getPkcbh());
            obj.put("xianqmc", tv_xq.getText().toString().trim());
            obj.put("xiangzmc", tv_xz.getText().toString().trim());
            obj.put("cunm", tv_cun.getText().toString().trim());
            // A checked cb_sd gives "02"; otherwise "03" is sent, including when neither box is
            // checked.
            if (cb_sd.isChecked()) {
                sd = "02";
            } else {
                sd = "03";
            }
            obj.put("lx", sd);
            obj.put("cmzhs", et_zhs.getText().toString().trim());
            obj.put("cmzrs", et_zrs.getText().toString().trim());
            obj.put("dsrnhs", et_nhs.getText().toString().trim());
            obj.put("dsrrks", et_zrk.getText().toString().trim());
            obj.put("qnnjtsr", et_jjsr.getText().toString().trim());
            obj.put("qnzjjysr", et_jysr.getText().toString().trim());
            obj.put("qnsjjfbsr", et_sjsr.getText().toString().trim());
            obj.put("qntzsy", et_tzsy.getText().toString().trim());
            obj.put("qnqtsr", et_qtsr.getText().toString().trim());
            obj.put("srmx", et_srmx.getText().toString().trim());
            // zj is whatever et_zj shows: the two-decimal sum from the watchers, or the loaded
            // total if no part was edited.
            obj.put("zj", et_zj.getText().toString().trim());
            obj.put("zjjyxsr", et_jyxsr.getText().toString().trim());
            obj.put("sjjfbsr", et_sjfbsr.getText().toString().trim());
            obj.put("tzsy", et_newtzsy.getText().toString().trim());
            obj.put("qtsr", et_newqtsr.getText().toString().trim());
            obj.put("yjjtsr", et_yjsr.getText().toString().trim());
            obj.put("xmxx", inComeChild);
            obj.put("zjsyqk", inzjsyChild);
            obj.put("qtsrly", et_qtlysr.getText().toString().trim());
            obj.put("pkcd", et_pkcd.getText().toString().trim());
            obj.put("tpnd", et_pknd.getText().toString().trim());
            obj.put("jxbfcs", et_jxbfss.getText().toString().trim());
            obj.put("tpjh", et_tpjh.getText().toString().trim());
            obj.put("tpyear", et_tpniand.getText().toString().trim());
            obj.put("cbh", cbh);
            // isAdd is fixed to "1" and jd is sent as text, so 0 becomes "0"; createDate is the
            // static sj taken from the intent, not the clock.
            obj.put("isAdd", "1");
            obj.put("jd", jd + "");
            //创建日期
            obj.put("createDate",sj);
            //启发年度
            obj.put("fqnd", qfnd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON text is logged and returned; sumbitNewTask posts it as the "result" field.
        Log.i("jsonData", obj.toString());
        return obj.toString();
    }
}
