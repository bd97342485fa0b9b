/*
 * Shows one poor household. initData starts two independent GET requests together. One fetches the
 * household detail with type "0", pkhbh and sfzh; the other fetches this year's fiscal-fund
 * totals. The detail reply fills the labelled fields and the family text through setData, and
 * fills the visit timeline through TimeAxisAdapter. The funds reply fills five amount views, and
 * each amount view also opens CzzjListDetailActivity for its category. Only the detail request
 * drives the loading dialog.
 */
package com.evderex.sunshinepovertyalleviation.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.adapter.TimeAxisAdapter;
import com.evderex.sunshinepovertyalleviation.bean.Czzjbean;
import com.evderex.sunshinepovertyalleviation.bean.FamilyInfoBean;
import com.evderex.sunshinepovertyalleviation.bean.RuHuDetailBean;
import com.evderex.sunshinepovertyalleviation.globle.Globle;
import com.evderex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.evderex.sunshinepovertyalleviation.util.ParseJson;
import com.evderex.sunshinepovertyalleviation.util.getValue;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 贫困户详情：基本信息、家庭成员和帮扶时间轴（bfdx/getBfdxDetail），本年度财政资金（user/getPkhczzjhj），
 * 点击一项资金进入其明细
 */
public class RuHuDetailActivity extends MyBaseActivity {
	private ImageView back;
	private TextView title, tv_hzxm, tv_sfzh, tv_lxfs, tv_jtrk, tv_address, tv_pkhsx, tv_zpyy, tv_bz;
	private TextView tv_jtcy;
	private TextView tv_czzj, tv_fpkfxmsy, tv_shjjhbz, tv_zcxscbt, tv_jybt, tv_csjz;
	private ListView lv_time;
	private SharedPreferences prefs;
	private LoadingDialog mDialog;
	/**
	 * Holds the id extra. It is sent as id to the detail endpoint and as pkhbh to the funds
	 * endpoint and to the details screen.
	 */
	private String pkhbh = "";
	private String sfzh = "";
	// 财政资金年度：当前年份
	private String mNd = "";

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.tv_fpkfxmsy:
			openCzzj("1", "扶贫开发项目收益");
			break;
		case R.id.tv_shjjhbz:
			openCzzj("2", "社会救济和补助");
			break;
		case R.id.tv_zcxscbt:
			openCzzj("3", "政策性生产补贴");
			break;
		case R.id.tv_jybt:
			openCzzj("4", "就业补贴");
			break;
		case R.id.tv_csjz:
			openCzzj("5", "慈善救助");
			break;
		default:
			break;
		}
	}

	/**
	 * Passes the category type, the year, the household and a page title; for example, tapping
	 * tv_jybt sends type "4" and the title 就业补贴.
	 */
	private void openCzzj(String type, String name) {
		Intent intent = new Intent(this, CzzjListDetailActivity.class);
		intent.putExtra("type", type);
		intent.putExtra("cznd", mNd);
		intent.putExtra("pkhbh", pkhbh);
		intent.putExtra("title", name);
		startActivity(intent);
	}

	@Override
	protected void initView() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_ruhu_detail);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		pkhbh = getIntent().getStringExtra("id");
		sfzh = getIntent().getStringExtra("sfzh");
		// The year is the first four characters of getValue.getStringDate(), so this depends on
		// that string starting with the year.
		mNd = getValue.getStringDate().substring(0, 4);
		back = (ImageView) findViewById(R.id.back);
		title = (TextView) findViewById(R.id.title);
		back.setOnClickListener(this);
		title.setText("贫困户详情");
		tv_hzxm = (TextView) findViewById(R.id.tv_hzxm);
		tv_sfzh = (TextView) findViewById(R.id.tv_sfzh);
		tv_lxfs = (TextView) findViewById(R.id.tv_lxfs);
		tv_jtrk = (TextView) findViewById(R.id.tv_jtrk);
		tv_address = (TextView) findViewById(R.id.tv_address);
		tv_pkhsx = (TextView) findViewById(R.id.tv_pkhsx);
		tv_zpyy = (TextView) findViewById(R.id.tv_zpyy);
		tv_bz = (TextView) findViewById(R.id.tv_bz);
		tv_jtcy = (TextView) findViewById(R.id.tv_jtcy);
		lv_time = (ListView) findViewById(R.id.lv_time);
		tv_czzj = (TextView) findViewById(R.id.tv_czzj);
		// The header shows the same year that the funds request and the details screen receive.
		tv_czzj.setText(mNd + "年财政资金（元）");
		tv_fpkfxmsy = (TextView) findViewById(R.id.tv_fpkfxmsy);
		tv_shjjhbz = (TextView) findViewById(R.id.tv_shjjhbz);
		tv_zcxscbt = (TextView) findViewById(R.id.tv_zcxscbt);
		tv_jybt = (TextView) findViewById(R.id.tv_jybt);
		tv_csjz = (TextView) findViewById(R.id.tv_csjz);
		tv_fpkfxmsy.setOnClickListener(this);
		tv_shjjhbz.setOnClickListener(this);
		tv_zcxscbt.setOnClickListener(this);
		tv_jybt.setOnClickListener(this);
		tv_csjz.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		mDialog = new LoadingDialog(this, "数据获取中...");
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.show();
		RequestParams rp = new RequestParams();
		rp.add("token", prefs.getString("token", ""));
		// Type "0" asks the shared detail endpoint for a household, unlike the village screen's
		// "1".
		rp.add("type", "0");
		rp.add("id", pkhbh);
		rp.add("sfzh", sfzh);
		new AsyncHttpClient().get(Globle.GETBFDXDETAIL, rp, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				// The dialog is dismissed before parsing, so it closes whatever code comes back.
				mDialog.dismiss();
				try {
					if (response.getInt("code") == 0) {
						setData(ParseJson.getRuhuDetail(response));
						// Timeline rows come from the reply's list array. If that key is missing,
						// the exception is caught below after setData has already filled the
						// fields.
						lv_time.setAdapter(new TimeAxisAdapter(RuHuDetailActivity.this,
								ParseJson.getAxisBean(response.getJSONArray("list"))));
						// This recomputes the ListView's height from its children, so it has to
						// run after setAdapter.
						getValue.setListViewHeightBasedOnChildren(lv_time, 0);
					} else {
						showShort(getValue.toFormartHttp(response.getInt("code")));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				mDialog.dismiss();
				Toast.makeText(RuHuDetailActivity.this, "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
				Log.i("throwable", throwable + "");
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				onFailure(statusCode, headers, throwable, (JSONObject) null);
			}
		});
		RequestParams cp = new RequestParams();
		cp.add("token", prefs.getString("token", ""));
		cp.add("pkhbh", pkhbh);
		cp.add("nd", mNd);
		// This request runs alongside the detail request and neither waits for the other, so the
		// two groups of views can fill in either order.
		new AsyncHttpClient().get(Globle.GETCZZJ, cp, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				try {
					// On a non-zero code nothing is shown, and the amount views keep their layout
					// text.
					if (response.getInt("code") == 0) {
						Czzjbean bean = ParseJson.getCzzj(response);
						tv_fpkfxmsy.setText("扶贫开发项目收益：" + bean.getFpkfxmsy());
						tv_shjjhbz.setText("社会救济和补助：" + bean.getShjjhbz());
						tv_zcxscbt.setText("政策性生产补贴：" + bean.getZcxscbt());
						tv_jybt.setText("就业补贴：" + bean.getJybt());
						tv_csjz.setText("慈善救助：" + bean.getCsjz());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	private void setData(RuHuDetailBean bean) {
		tv_hzxm.setText("户主姓名：" + bean.getHzxm());
		tv_sfzh.setText("身份证号：" + bean.getSfzh());
		tv_lxfs.setText("联系方式：" + bean.getLxfs());
		// For example, jtrk 4 is shown as 家庭人口：4人.
		tv_jtrk.setText("家庭人口：" + bean.getJtrk() + "人");
		// The getXq, getXz and getCj values are joined with no separators.
		tv_address.setText("所在地：" + bean.getXq() + bean.getXz() + bean.getCj());
		tv_pkhsx.setText("贫困户属性：" + bean.getPkhsx());
		tv_zpyy.setText("致贫原因：" + bean.getZpyy());
		tv_bz.setText("备注：" + bean.getBz());
		StringBuilder sb = new StringBuilder();
		if (bean.getMfamilylist() != null) {
			for (FamilyInfoBean f : bean.getMfamilylist()) {
				// Each member becomes one line: getXm, then getGx in full-width brackets, then
				// getXb, getHyzk, getJk, getJyjxqk and getLxfs separated by spaces. A newline goes
				// only before the second and later members.
				sb.append(sb.length() > 0 ? "\n" : "").append(f.getXm()).append("（").append(f.getGx()).append("） ")
						.append(f.getXb()).append(" ").append(f.getHyzk()).append(" ").append(f.getJk()).append(" ")
						.append(f.getJyjxqk()).append(" ").append(f.getLxfs());
			}
		}
		// A null or empty family list shows the placeholder instead of a blank view.
		tv_jtcy.setText(sb.length() > 0 ? sb.toString() : "暂无家庭成员信息");
	}

	@Override
	protected void initListener() {
	}
}
