/*
 * Loads one coordinated household project from the server by id and shows its details. The user
 * can edit a few fields and yes/no flags, and the result is posted back. initView binds the
 * widgets, wires the two collapsible sections, the paired checkboxes and the objection radio pair,
 * and locks every input when the intent flag is "1". initData then fetches the record using the
 * saved token and passes it through mHandler to setData, which fills the views. On submit,
 * getJsonData builds a JSON string from mTcsyBean, the edited fields and the funds rows in
 * ZjsyListAdapter.mlist, and sumbitNewTask posts it; on success it notifies TcddxmListActivity and
 * closes.
 */
package com.evderex.sunshinepovertyalleviation.ui.activity;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.adapter.XmbfzInfoAdapter;
import com.evderex.sunshinepovertyalleviation.adapter.ZjsyListAdapter;
import com.evderex.sunshinepovertyalleviation.bean.TcsyddzsxmDetailInfoVo;
import com.evderex.sunshinepovertyalleviation.globle.Globle;
import com.evderex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.evderex.sunshinepovertyalleviation.util.ParseJson;
import com.evderex.sunshinepovertyalleviation.util.getValue;

import java.text.SimpleDateFormat;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统筹到户项目详情界面
 */
public class IncomeFragmentDetailActivity extends MyBaseActivity {

	private TextView title, release,et_xmmc,et_xmnr,et_xmzt,et_xmdd,et_lczt,et_xmkgsj,et_xmjgsj,
	et_nsy,et_sjje,et_shijje,et_ptje,et_fpnhs,et_qt;
	private EditText et_xmjz,et_sjsy,et_sjfpnh,et_pgfx,et_qkpj,et_bxfbz;
private ListView lv_fplxr,lv_zjsy;
	private ImageView back,iv_up,iv_down,iv_up_two,iv_down_two;
	private LinearLayout ll_info,ll_content,ll_all,ll_bxfbz;
	private RelativeLayout rl_basicInfo,rl_bfxmz;
	/**
	 * True while the basic-info section is collapsed; each tap on rl_basicInfo flips it and swaps
	 * the up/down arrows.
	 */
	private boolean isflase1 = true;
	/**
	 * Same collapse state as isflase1, but for the rl_bfxmz section and its ll_content panel.
	 */
	private boolean isflase2 = true;
	private SharedPreferences prefs;
	private Handler mHandler;
	private LoadingDialog mDialog;
	/**
	 * Starts as an empty bean so that setData and getJsonData always have an object. It is
	 * replaced only when the load returns code 0 and parsing gives a non-null bean.
	 */
	private TcsyddzsxmDetailInfoVo mTcsyBean = new TcsyddzsxmDetailInfoVo();
	private CheckBox cb_xmmcs,cb_xmmcf,cb_zynrs,cb_zynrf,
	cb_sszts,cb_ssztf,cb_ssdds,cb_ssddf;
	private TextView tv_xmmcs,tv_xmmcf,tv_zynrs,tv_zynrf,
	tv_sszts,tv_ssztf,tv_ssdds,tv_ssddf;
	private RadioButton rb_yes,rb_no;
	private View view_bxfbz;
	/**
	 * Scratch values written by getJsonData: the four change flags, each "1" or "2", and the
	 * purpose of the funds row handled last.
	 */
	private String xmmc,zynr,sszt,ssdd,yt;
	/**
	 * Project id from the "id" extra. It is sent as the id query parameter when loading and as
	 * "id" in the submitted payload.
	 */
	private String xmid = "";
	/**
	 * Overwritten for every funds row in getJsonData, so after a submit they hold the values of
	 * the last row.
	 */
	private String id,skdw,bkdw;//资金使用
	/**
	 * Overwritten in initView by the "flag" extra; the value "1" opens the screen read-only.
	 */
	private String flag = "0";

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_basicInfo:
			// Expanding shows ll_info and the up arrow; collapsing reverses both, so the arrow
			// always matches the panel.
			if (isflase1) { // 展开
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
		case R.id.back: //返回
			finish();
			break;
		case R.id.release: //提交
			// Submission runs only when verifyClickTime returns true. The payload is rebuilt from
			// the widgets at that moment, so it includes edits made after loading.
			if (verifyClickTime()) {
			getJsonData();
			Log.i("zxd", getJsonData());
			sumbitNewTask();
			}
			break;
			case R.id.rl_bfxmz:
				if (isflase2) { // 展开
					iv_down_two.setVisibility(View.GONE);
					iv_up_two.setVisibility(View.VISIBLE);
					ll_content.setVisibility(View.VISIBLE);
					isflase2 = false;
				} else {
					iv_down_two.setVisibility(View.VISIBLE);
					iv_up_two.setVisibility(View.GONE);
					ll_content.setVisibility(View.GONE);
					isflase2 = true;
				}
				break;
		default:
			break;
		}
	}

	@Override
	protected void initView() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_tcxmdetail_add2);
		// The default shared preferences supply the "address" used to hide the submit button and
		// the "token" sent with both requests.
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		//接收传入的 flag
		flag = getIntent().getStringExtra("flag");
		xmid = getIntent().getStringExtra("id");
		back = (ImageView) findViewById(R.id.back);
		title = (TextView) findViewById(R.id.title);
		release = (TextView) findViewById(R.id.release);
		release.setText("提交");
		// The submit button is hidden when the saved address equals either Globle constant. The
		// read-only check further down can also hide it, whatever this check decided.
		if (prefs.getString("address", "").equals(Globle.TsName) || prefs.getString("address", "").equals(Globle.TsName1)) {
			release.setVisibility(View.GONE);
		} else {
			release.setVisibility(View.VISIBLE);
		}
		back.setOnClickListener(this);
		title.setText("统筹到户项目详情");
		release.setOnClickListener(this);
		lv_fplxr = (ListView) findViewById(R.id.lv_fplxr);
		//折叠实现
		iv_down=(ImageView)findViewById(R.id.iv_down);
		iv_up=(ImageView)findViewById(R.id.iv_up);
		iv_down_two=(ImageView)findViewById(R.id.iv_down_two);
		iv_up_two=(ImageView)findViewById(R.id.iv_up_two);
		
		ll_info=(LinearLayout)findViewById(R.id.ll_info);
		ll_content=(LinearLayout)findViewById(R.id.ll_content);

		// Both sections start collapsed, which matches isflase1 and isflase2 starting as true.
		iv_down.setVisibility(View.VISIBLE);
		iv_down_two.setVisibility(View.VISIBLE);

		iv_up.setVisibility(View.GONE);
		iv_up_two.setVisibility(View.GONE);
		
		ll_info.setVisibility(View.GONE);
		ll_content.setVisibility(View.GONE);
		
		rl_basicInfo = (RelativeLayout)findViewById(R.id.rl_basicInfo);
		rl_bfxmz = (RelativeLayout)findViewById(R.id.rl_bfxmz);
		
		rl_basicInfo.setOnClickListener(this);
		rl_bfxmz.setOnClickListener(this);
		ll_all = (LinearLayout)findViewById(R.id.ll_all);
		// The whole content stays hidden until mHandler receives message 0 after a successful
		// load.
		ll_all.setVisibility(View.GONE);
		
		et_xmmc = (TextView)findViewById(R.id.et_xmmc);
		et_xmnr = (TextView)findViewById(R.id.et_xmnr);
		et_xmzt = (TextView)findViewById(R.id.et_xmzt);
		et_xmdd = (TextView)findViewById(R.id.et_xmdd);
		et_lczt = (TextView)findViewById(R.id.et_lczt);
		
		et_xmkgsj = (TextView)findViewById(R.id.et_xmkgsj);
		et_xmjgsj = (TextView)findViewById(R.id.et_xmjgsj);
		et_nsy = (TextView)findViewById(R.id.et_nsy);
		et_sjje = (TextView)findViewById(R.id.et_sjje);
		
		et_shijje = (TextView)findViewById(R.id.et_shijje);
		et_ptje = (TextView)findViewById(R.id.et_ptje);
		et_fpnhs = (TextView)findViewById(R.id.et_fpnhs);
		et_qt = (TextView)findViewById(R.id.et_qt);
		
		et_xmjz = (EditText)findViewById(R.id.et_xmjz);
		et_sjsy = (EditText)findViewById(R.id.et_sjsy);
		et_sjfpnh = (EditText)findViewById(R.id.et_sjfpnh);
		et_pgfx = (EditText)findViewById(R.id.et_pgfx);
		et_qkpj = (EditText)findViewById(R.id.et_qkpj);
		cb_xmmcs = (CheckBox)findViewById(R.id.cb_xmmcs);//名称修改否（1：是，2：否）
		cb_xmmcf = (CheckBox)findViewById(R.id.cb_xmmcf);
		cb_zynrs = (CheckBox)findViewById(R.id.cb_zynrs);//资源内容
		cb_zynrf = (CheckBox)findViewById(R.id.cb_zynrf);
		cb_sszts = (CheckBox)findViewById(R.id.cb_sszts);//实施主体
		cb_ssztf = (CheckBox)findViewById(R.id.cb_ssztf);
		cb_ssdds = (CheckBox)findViewById(R.id.cb_ssdds);//实施地点
		cb_ssddf = (CheckBox)findViewById(R.id.cb_ssddf);
		
		tv_xmmcs = (TextView)findViewById(R.id.tv_xmmcs);//名称修改否（1：是，2：否）
		tv_xmmcf = (TextView)findViewById(R.id.tv_xmmcf);
		tv_zynrs = (TextView)findViewById(R.id.tv_zynrs);//资源内容
		tv_zynrf = (TextView)findViewById(R.id.tv_zynrf);
		tv_sszts = (TextView)findViewById(R.id.tv_sszts);//实施主体
		tv_ssztf = (TextView)findViewById(R.id.tv_ssztf);
		tv_ssdds = (TextView)findViewById(R.id.tv_ssdds);//实施地点
		tv_ssddf = (TextView)findViewById(R.id.tv_ssddf);
		// Grey marks an unselected option label; selecting a checkbox turns its label blue
		// (#1D82D0).
		tv_xmmcs.setTextColor(Color.parseColor("#666666"));
		tv_xmmcf.setTextColor(Color.parseColor("#666666"));
		tv_zynrs.setTextColor(Color.parseColor("#666666"));
		tv_zynrf.setTextColor(Color.parseColor("#666666"));
		tv_sszts.setTextColor(Color.parseColor("#666666"));
		tv_ssztf.setTextColor(Color.parseColor("#666666"));
		tv_ssdds.setTextColor(Color.parseColor("#666666"));
		tv_ssddf.setTextColor(Color.parseColor("#666666"));
		lv_zjsy = (ListView)findViewById(R.id.lv_zjsy);
		
		view_bxfbz = findViewById(R.id.view_bxfbz);
		ll_bxfbz = (LinearLayout)findViewById(R.id.ll_bxfbz);
		et_bxfbz = (EditText)findViewById(R.id.et_bxfbz);
		// Each radio listener clears the remark, so switching between yes and no never keeps old
		// remark text.
		rb_yes = (RadioButton)findViewById(R.id.rb_yes);
		rb_no = (RadioButton)findViewById(R.id.rb_no);
		view_bxfbz.setVisibility(View.GONE);
		ll_bxfbz.setVisibility(View.GONE);
		// Yes is preselected, which keeps the remark row hidden until the loaded data or the user
		// picks no.
		rb_yes.setChecked(true);
		rb_yes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					view_bxfbz.setVisibility(View.GONE);
					ll_bxfbz.setVisibility(View.GONE);
					et_bxfbz.setText("");
				}
			}
		});
		rb_no.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					view_bxfbz.setVisibility(View.VISIBLE);
					ll_bxfbz.setVisibility(View.VISIBLE);
					et_bxfbz.setText("");
				}
			}
		});
		// Each pair of checkboxes acts like a radio pair. Checking one unchecks its partner and
		// recolours both labels. Unchecking a box does nothing, so both boxes in a pair can end up
		// unchecked.
		cb_xmmcs.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (cb_xmmcs.isChecked()) {
					cb_xmmcf.setChecked(false);
					tv_xmmcs.setTextColor(Color.parseColor("#1D82D0"));
					tv_xmmcf.setTextColor(Color.parseColor("#666666"));
				}
			}
		});
		cb_xmmcf.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (cb_xmmcf.isChecked()) {
					cb_xmmcs.setChecked(false);
					tv_xmmcs.setTextColor(Color.parseColor("#666666"));
					tv_xmmcf.setTextColor(Color.parseColor("#1D82D0"));
				}
			}
		});
		cb_zynrs.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (cb_zynrs.isChecked()) {
					cb_zynrf.setChecked(false);
					tv_zynrs.setTextColor(Color.parseColor("#1D82D0"));
					tv_zynrf.setTextColor(Color.parseColor("#666666"));
				}
			}
		});
		cb_zynrf.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (cb_zynrf.isChecked()) {
					cb_zynrs.setChecked(false);
					tv_zynrf.setTextColor(Color.parseColor("#1D82D0"));
					tv_zynrs.setTextColor(Color.parseColor("#666666"));
				}
			}
		});
		cb_sszts.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (cb_sszts.isChecked()) {
					cb_ssztf.setChecked(false);
					tv_sszts.setTextColor(Color.parseColor("#1D82D0"));
					tv_ssztf.setTextColor(Color.parseColor("#666666"));
				}
			}
		});
		cb_ssztf.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (cb_ssztf.isChecked()) {
					cb_sszts.setChecked(false);
					tv_sszts.setTextColor(Color.parseColor("#666666"));
					tv_ssztf.setTextColor(Color.parseColor("#1D82D0"));
				}
			}
		});
		cb_ssdds.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (cb_ssdds.isChecked()) {
					cb_ssddf.setChecked(false);
					tv_ssdds.setTextColor(Color.parseColor("#1D82D0"));
					tv_ssddf.setTextColor(Color.parseColor("#666666"));
				}
			}
		});
		cb_ssddf.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (cb_ssddf.isChecked()) {
					cb_ssdds.setChecked(false);
					tv_ssdds.setTextColor(Color.parseColor("#666666"));
					tv_ssddf.setTextColor(Color.parseColor("#1D82D0"));
				}
			}
		});
		// Read-only mode disables the radio buttons and checkboxes. It removes the key listener
		// from every EditText, so their text is shown but cannot be typed into.
		if (flag.equals("1")) {
			release.setVisibility(View.GONE);
			rb_yes.setEnabled(false);
			rb_no.setEnabled(false);
			cb_xmmcs.setEnabled(false);
			cb_xmmcf.setEnabled(false);
			cb_zynrs.setEnabled(false);
			cb_zynrf.setEnabled(false);
			cb_sszts.setEnabled(false);
			cb_ssztf.setEnabled(false);
			cb_ssdds.setEnabled(false);
			cb_ssddf.setEnabled(false);
			et_bxfbz.setKeyListener(null);
			et_xmjz.setKeyListener(null);
			et_sjsy.setKeyListener(null);
			et_sjfpnh.setKeyListener(null);
			et_pgfx.setKeyListener(null);
			et_qkpj.setKeyListener(null);
		}
		// The handler is created here, so initData depends on initView having run first. Message 0
		// reveals the content and fills it from mTcsyBean.
		mHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 0:
					ll_all.setVisibility(View.VISIBLE);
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
		
		// The record is requested by xmid together with the saved token; an empty string is sent
		// if no token is stored.
		RequestParams rp = new RequestParams();
		rp.add("id", xmid);
		rp.add("token", prefs.getString("token", ""));
		AsyncHttpClient client = new AsyncHttpClient();
		client.get(Globle.GETTCSYDDDETAIL, rp, new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				try {
					// Only code 0 is treated as success. If parsing then returns null, nothing is
					// posted and the content stays hidden. Any other code hides the content and
					// shows the message getValue.toFormartHttp maps for it.
					if (response.getInt("code") == 0) {
						TcsyddzsxmDetailInfoVo parsed = ParseJson.getTcsyDetail(response);
						if (parsed != null) {
							mTcsyBean = parsed;
							mHandler.sendEmptyMessage(0);
						}
					} else {
						ll_all.setVisibility(View.GONE);
						showShort(getValue.toFormartHttp(response.getInt("code")));
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				Toast.makeText(IncomeFragmentDetailActivity.this, "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
				Log.i("statusCode", statusCode + "");
				Log.i("headers", headers + "");
				Log.i("throwable", throwable + "");
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				// The JSON failure variant passes a null response string on to the variant above,
				// so both failure paths show the same network toast and logs.
				onFailure(statusCode, headers, (String) null, throwable);
			}

		});
	}

	private void setData(){
		// Fills the read-only labels and the editable fields straight from the bean returned by
		// the server.
		et_xmmc.setText(mTcsyBean.getXmmc());
		et_xmnr.setText(mTcsyBean.getZynr());
		et_xmzt.setText(mTcsyBean.getSszt());
		et_xmdd.setText(mTcsyBean.getSsdd());
		et_lczt.setText(mTcsyBean.getLczt());
		et_xmkgsj.setText(mTcsyBean.getKgsj());
		et_xmjgsj.setText(mTcsyBean.getJhjgsj());
		et_nsy.setText(mTcsyBean.getNsy());
		et_sjje.setText(mTcsyBean.getSjje());
		et_shijje.setText(mTcsyBean.getShijje());
		et_ptje.setText(mTcsyBean.getXqptje());
		et_fpnhs.setText(mTcsyBean.getFphs());
		et_qkpj.setText(mTcsyBean.getXmyxqkfx());
		et_qt.setText(mTcsyBean.getQtje());
		et_xmjz.setText(mTcsyBean.getXmjz());
		et_sjsy.setText(mTcsyBean.getSjsy());
		et_sjfpnh.setText(mTcsyBean.getSjfpnh());
		et_pgfx.setText( mTcsyBean.getPgfx());
		et_qkpj.setText(mTcsyBean.getXmyxqkfx());
		
		// The server value "1" checks the second (否) box and any other value checks the first.
		// getJsonData sends "2" when the first box is checked and "1" otherwise. For example, a
		// loaded "1" leaves the first box unchecked and is sent back as "1".
		if (mTcsyBean.getXmmcbg().equals("1")) {
			// These setChecked calls also fire the pair listeners from initView. The explicit
			// colour calls give the same result as the listeners.
			cb_xmmcs.setChecked(false);
			cb_xmmcf.setChecked(true);
			tv_xmmcs.setTextColor(Color.parseColor("#666666"));
			tv_xmmcf.setTextColor(Color.parseColor("#1D82D0"));
		} else {
			cb_xmmcs.setChecked(true);
			cb_xmmcf.setChecked(false);
			tv_xmmcs.setTextColor(Color.parseColor("#1D82D0"));
			tv_xmmcf.setTextColor(Color.parseColor("#666666"));
		}
		
		if (mTcsyBean.getZynrbg().equals("1")) {
			cb_zynrs.setChecked(false);
			cb_zynrf.setChecked(true);
			tv_zynrs.setTextColor(Color.parseColor("#666666"));
			tv_zynrf.setTextColor(Color.parseColor("#1D82D0"));
		} else {
			cb_zynrs.setChecked(true);
			cb_zynrf.setChecked(false);
			tv_zynrs.setTextColor(Color.parseColor("#1D82D0"));
			tv_zynrf.setTextColor(Color.parseColor("#666666"));
		}
		
		if (mTcsyBean.getSsztbg().equals("1")) {
			cb_sszts.setChecked(false);
			cb_ssztf.setChecked(true);
			tv_sszts.setTextColor(Color.parseColor("#666666"));
			tv_ssztf.setTextColor(Color.parseColor("#1D82D0"));
		} else {
			cb_sszts.setChecked(true);
			cb_ssztf.setChecked(false);
			tv_sszts.setTextColor(Color.parseColor("#1D82D0"));
			tv_ssztf.setTextColor(Color.parseColor("#666666"));
		}
		
		if (mTcsyBean.getSsddbg().equals("1")) {
			cb_ssdds.setChecked(false);
			cb_ssddf.setChecked(true);
			tv_ssdds.setTextColor(Color.parseColor("#666666"));
			tv_ssddf.setTextColor(Color.parseColor("#1D82D0"));
		} else {
			cb_ssdds.setChecked(true);
			cb_ssddf.setChecked(false);
			tv_ssdds.setTextColor(Color.parseColor("#1D82D0"));
			tv_ssddf.setTextColor(Color.parseColor("#666666"));
		}
		//设置有无异议信访
		if (mTcsyBean.getSssjytxf() != null) {
			// "1" selects no and shows the remark row, "0" selects yes. A null or any other value
			// keeps the yes choice made in initView.
			if (mTcsyBean.getSssjytxf().equals("1")) {
				rb_yes.setChecked(false);
				rb_no.setChecked(true);
				view_bxfbz.setVisibility(View.VISIBLE);
				ll_bxfbz.setVisibility(View.VISIBLE);
				// The remark is written after rb_no is checked, because the rb_no listener clears
				// et_bxfbz; written earlier, the loaded remark would be wiped.
				et_bxfbz.setText( mTcsyBean.getBz());
			} else if (mTcsyBean.getSssjytxf().equals("0")) {
				rb_no.setChecked(false);
				rb_yes.setChecked(true);
				view_bxfbz.setVisibility(View.GONE);
				ll_bxfbz.setVisibility(View.GONE);
			}
		}
		//设置项目班子成员
		if (mTcsyBean.getXmbfz() != null && mTcsyBean.getXmbfz().size() > 0) {
			XmbfzInfoAdapter madapter = new XmbfzInfoAdapter(this,mTcsyBean.getXmbfz());
			lv_fplxr.setAdapter(madapter);
			getValue.setListViewHeightBasedOnChildren(lv_fplxr, 0);
		}
		//资金使用
		if (mTcsyBean.getZjsylist() != null && mTcsyBean.getZjsylist().size() > 0) {
			ZjsyListAdapter mzjAdapter = new ZjsyListAdapter(this,mTcsyBean.getZjsylist());
			lv_zjsy.setAdapter(mzjAdapter);
			getValue.setListViewHeightBasedOnChildren(lv_zjsy, 0);
		}
		 // The watcher is registered after et_sjsy was filled above, so the loaded value is never
		 // checked by it. Empty text is accepted, text starting with "." is cleared whole, and a
		 // second "." drops the dot just typed, e.g. "12.5." becomes "12.5".
		 et_sjsy.addTextChangedListener(new TextWatcher() {
             @Override
             public void onTextChanged(CharSequence s, int start, int before, int count) {

             }
             @Override
             public void beforeTextChanged(CharSequence s, int start, int count,
                     int after) {

             }
             @Override
             public void afterTextChanged(Editable s) {

                 // The branch runs when the text is non-empty and does not start with ".". The
                 // nested check looks for a second "." after the first one, for example in "3.2.".
                 if (et_sjsy.getText().toString().length() > 0 && 
                         !et_sjsy.getText().toString().substring(0, 1).equals(".")) {
                         if (et_sjsy.getText().toString().trim() != null //字符长度大于0
                                 && !et_sjsy.getText().toString().trim().equals("")
                                 && et_sjsy.getText().toString().indexOf(".") >= 0//含小数点
                                 //!!!确保含有两个小数点
                                 && et_sjsy.getText().toString().indexOf(".", et_sjsy.getText().toString().indexOf(".")+1)>0) {
                             Toast.makeText(IncomeFragmentDetailActivity.this, "输入非法字符，请重新输入", Toast.LENGTH_SHORT).show();
                             et_sjsy.setText(getValue.withoutTypedDot(et_sjsy));
                             // setText starts afterTextChanged again. The re-entry sees at most
                             // one dot and returns, and the cursor is then moved to the end of the
                             // shortened text.
                             et_sjsy.setSelection(et_sjsy.getText().toString().length());
                         }
                 } else {
                	 if (!et_sjsy.getText().toString().equals("")) {
                		 Toast.makeText(IncomeFragmentDetailActivity.this, "输入非法字符，请重新输入", Toast.LENGTH_SHORT).show();
                         // Clearing also starts the watcher again, but the empty text matches
                         // neither branch, so the recursion stops there.
                         et_sjsy.setText("");
					}
                     
                 }
                 
             }
         });
	}
	
	//上传最新的数据
			private void sumbitNewTask() {
				// The loading dialog cannot be dismissed by touching outside it; it stays up until
				// one of the callbacks below closes it.
				mDialog = new LoadingDialog(this, "数据上传中...");
				mDialog.setCanceledOnTouchOutside(false);
				mDialog.show();
				RequestParams rp = new RequestParams();
				rp.add("token", prefs.getString("token", ""));
				// The whole record is sent as one JSON string in the "result" form field, next to
				// the token.
				rp.add("result", getJsonData());
				AsyncHttpClient client = new AsyncHttpClient();
				client.post(Globle.SAVETCSYDDDETAIL, rp,
						new JsonHttpResponseHandler() {
							@Override
							public void onSuccess(int statusCode, Header[] headers,
									JSONObject response) {
								Log.i("response", response.toString());
								try {
									// On code 0, TcddxmListActivity is sent message 2 through its
									// static handler before this screen closes.
									if (response.getInt("code")==0) {
										mDialog.dismiss();
										Toast.makeText(IncomeFragmentDetailActivity.this, "信息上传成功",
												Toast.LENGTH_SHORT).show();
										TcddxmListActivity.mHandler.sendEmptyMessage(2);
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
							public void onFailure(int statusCode, Header[] headers,
									Throwable throwable, JSONObject errorResponse) {
								mDialog.dismiss();
								Toast.makeText(IncomeFragmentDetailActivity.this, "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
								Log.i("statusCode", statusCode + "");
								Log.i("headers", headers + "");
								Log.i("throwable", throwable + "");
							}

							@Override
							public void onFailure(int statusCode, Header[] headers,
									String responseString, Throwable throwable) {
								// The string failure variant passes on to the JSON variant with a
								// null response, so the dialog is dismissed on either kind of
								// network failure.
								onFailure(statusCode, headers, throwable, (JSONObject) null);
							}

						});
			}
	
	@Override
	protected void initListener() {

	}
	
	
	
	/**
	 * 获取json串
	 */
	private String getJsonData() {
			JSONObject obj = new JSONObject(); 
			JSONArray zjsy = new JSONArray();
			// Funds rows are read from the adapter's static mlist, and only if the loaded bean had
			// funds rows. Otherwise an empty "zjsy" array is sent.
			if (mTcsyBean.getZjsylist()!= null && mTcsyBean.getZjsylist().size() > 0) {
				if (ZjsyListAdapter.mlist != null && ZjsyListAdapter.mlist.size() > 0) {
					for (int i = 0; i < ZjsyListAdapter.mlist.size(); i++) {
						id = ZjsyListAdapter.mlist.get(i).getId();//id
						skdw = ZjsyListAdapter.mlist.get(i).getSkdw();//收款单位
						bkdw = ZjsyListAdapter.mlist.get(i).getBkdw();//拨款单位
						yt = ZjsyListAdapter.mlist.get(i).getYt();//用途
						JSONObject famobj = new JSONObject();
						// A JSONException skips only that row; the loop continues with the next
						// one.
						try {
							famobj.put("id", id);
							famobj.put("skdw", skdw);
							famobj.put("skje", bkdw);
							famobj.put("yt", yt);
							
							zjsy.put(famobj);
						} catch (JSONException e1) {
							e1.printStackTrace();
						}
					}
				}		
			}
			
			try {
				obj.put("zjsy", zjsy);
				
				obj.put("id", xmid);//xmid
				// These fields are sent back unchanged from the loaded bean; only the five text
				// fields below and the flags come from the widgets.
				obj.put("xmbh", mTcsyBean.getXmbh());//xmbh
				obj.put("xmmc", mTcsyBean.getXmmc());//xmmc
				obj.put("xmlx", mTcsyBean.getXmlx());//xmlx
				obj.put("zynr", mTcsyBean.getZynr());//zynr
				obj.put("sszt", mTcsyBean.getSszt());//sszt
				obj.put("ssdd", mTcsyBean.getSsdd());//ssdd
				obj.put("kgsj", mTcsyBean.getKgsj());//kgsj
				obj.put("jhjgsj", mTcsyBean.getJhjgsj());//jhjgsj
				obj.put("lczt", mTcsyBean.getLczt());//lczt
				obj.put("nsy", mTcsyBean.getNsy());//nsy
				obj.put("fphs", mTcsyBean.getFphs());//fphs
				obj.put("sjje", mTcsyBean.getSjje());//sjje
				obj.put("shijje", mTcsyBean.getShijje());//shijje
				obj.put("xqptje", mTcsyBean.getXqptje());//xqptje
				obj.put("qt", mTcsyBean.getQtje());//qt
				obj.put("zc", mTcsyBean.getZc());//zc
					
				// The editable values are trimmed, so a field holding only spaces is sent as "".
				obj.put("xmjz", et_xmjz.getText().toString().trim());//xmjz
				obj.put("sjsy", et_sjsy.getText().toString().trim());//sjsy
				obj.put("sjfpnh", et_sjfpnh.getText().toString().trim());//sjfpnh
				obj.put("xmyxqkfx", et_qkpj.getText().toString().trim());//xmyxqkfx
				obj.put("pgfx", et_pgfx.getText().toString().trim());//pgfx
					//名称修改否（1：是，2：否）
				if (cb_xmmcs.isChecked()) {
					xmmc = "2";
				} else{
					xmmc = "1";
				}
				obj.put("xmmcbg", xmmc);//xmmcbg
				
					//资源内容修改否
				if (cb_zynrs.isChecked()) {
					zynr = "2";
				} else{
					zynr = "1";
				}
				obj.put("zynrbg", zynr);//zynrbg
					
					//实施主体修改否
					if (cb_sszts.isChecked()) {
						sszt = "2";
					} else{
						sszt = "1";
					}
					obj.put("ssztbg", sszt);//ssztbg
					
					//实施地点修改否
					if (cb_ssdds.isChecked()) {
						ssdd = "2";
					} else{
						ssdd = "1";
					}
					
					//设置有无异议信访
					if (rb_yes.isChecked()) {
						obj.put("sssjytxf", "0");
						obj.put("bz", "");
					} else if (rb_no.isChecked()) {
						obj.put("sssjytxf", "1");
						obj.put("bz", et_bxfbz.getText().toString().trim());
					}
					// ssdd is worked out above but added here, after the objection keys; the order
					// of keys in a JSONObject does not affect its meaning.
					obj.put("ssddbg", ssdd);//ssddbg
					obj.put("xmycbh", mTcsyBean.getXmycbh());//xmycbh
					
			} catch (JSONException e) {
				e.printStackTrace();
			}
		return obj.toString();
	}
	/**
	 * Formats an epoch-millisecond value as a yyyy-MM-dd date in the device's default time zone.
	 * For example, 86400000 gives "1970-01-02" when that zone is UTC.
	 */
	@SuppressLint("SimpleDateFormat")
	public static String getStringDate(long l) {
	        // 时间戳转换成时间
	        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	        String d = sdf.format(l);//这个就是把时间戳经过处理得到期望格式的时间
	        return d;
	    }
}
