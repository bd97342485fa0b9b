/*
 * Collects one new quarterly visit record for a coordinated project and posts it to the server.
 * initView hides the project-detail sections of the shared layout, wires four yes/no checkbox
 * pairs through pair(), toggles the remarks row from the "no" radio button, and filters the
 * actual-income field. The release button then runs sumbitNewTask, which serializes the form with
 * getJsonData. On a zero code it notifies TcddxmListActivity through that class's static handler
 * and closes. The project number arrives as the "xmbh" extra.
 */
package com.evderex.sunshinepovertyalleviation.ui.activity;

import android.content.SharedPreferences;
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
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.globle.Globle;
import com.evderex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.evderex.sunshinepovertyalleviation.util.getValue;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统筹项目走访新增（本季度走访信息采集），与IncomeFragmentDetailActivity共用布局
 */
public class TcxmAddDetailActivity extends MyBaseActivity {

	private ImageView back;
	private TextView title, release;
	private EditText et_xmjz, et_sjsy, et_sjfpnh, et_pgfx, et_qkpj, et_bxfbz;
	private CheckBox cb_xmmcs, cb_zynrs, cb_sszts, cb_ssdds;
	private RadioButton rb_yes, rb_no;
	private LinearLayout ll_bxfbz;
	private SharedPreferences prefs;
	private LoadingDialog mDialog;
	private String xmbh = "";

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.release: //提交
			// A tap is ignored whenever verifyClickTime() returns false; otherwise the upload
			// starts.
			if (verifyClickTime()) {
				sumbitNewTask();
			}
			break;
		}
	}

	@Override
	protected void initView() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_tcxmdetail_add2);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		xmbh = getIntent().getStringExtra("xmbh");
		back = (ImageView) findViewById(R.id.back);
		title = (TextView) findViewById(R.id.title);
		release = (TextView) findViewById(R.id.release);
		title.setText("统筹项目走访新增");
		release.setText("提交");
		release.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		release.setOnClickListener(this);
		// 新增时没有项目详情可显示，只留走访信息
		findViewById(R.id.rl_basicInfo).setVisibility(View.GONE);
		findViewById(R.id.ll_info).setVisibility(View.GONE);
		findViewById(R.id.rl_bfxmz).setVisibility(View.GONE);
		findViewById(R.id.ll_content).setVisibility(View.GONE);
		et_xmjz = (EditText) findViewById(R.id.et_xmjz);
		et_sjsy = (EditText) findViewById(R.id.et_sjsy);
		et_sjfpnh = (EditText) findViewById(R.id.et_sjfpnh);
		et_pgfx = (EditText) findViewById(R.id.et_pgfx);
		et_qkpj = (EditText) findViewById(R.id.et_qkpj);
		et_bxfbz = (EditText) findViewById(R.id.et_bxfbz);
		// Each call leaves the "no" box checked and returns only the "yes" box, which is all that
		// getJsonData reads.
		cb_xmmcs = pair(R.id.cb_xmmcs, R.id.cb_xmmcf);
		cb_zynrs = pair(R.id.cb_zynrs, R.id.cb_zynrf);
		cb_sszts = pair(R.id.cb_sszts, R.id.cb_ssztf);
		cb_ssdds = pair(R.id.cb_ssdds, R.id.cb_ssddf);
		rb_yes = (RadioButton) findViewById(R.id.rb_yes);
		rb_no = (RadioButton) findViewById(R.id.rb_no);
		ll_bxfbz = (LinearLayout) findViewById(R.id.ll_bxfbz);
		// This listener reacts only to changes in rb_no. While "no" is checked it shows the
		// divider and the remarks row, and otherwise it hides them.
		rb_no.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				findViewById(R.id.view_bxfbz).setVisibility(isChecked ? View.VISIBLE : View.GONE);
				ll_bxfbz.setVisibility(isChecked ? View.VISIBLE : View.GONE);
				// The remarks text is cleared on every toggle in either direction, so switching to
				// "yes" and back to "no" loses anything typed.
				et_bxfbz.setText("");
			}
		});
		rb_yes.setChecked(true);
		// The remarks row is hidden explicitly here rather than left to the rb_no listener, which
		// fires only when rb_no's own checked state changes.
		findViewById(R.id.view_bxfbz).setVisibility(View.GONE);
		ll_bxfbz.setVisibility(View.GONE);
		// 实际收益只允许数字和一个小数点，不能以小数点开头
		et_sjsy.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// The whole field is re-read on every edit. Calling setText from inside
				// afterTextChanged runs this watcher again; after clearing, the empty text passes
				// both checks, so that nested run does nothing.
				String text = et_sjsy.getText().toString();
				// Example: typing "." as the first character gives ".", which is rejected and
				// cleared.
				if (text.startsWith(".")) {
					Toast.makeText(TcxmAddDetailActivity.this, "输入非法字符，请重新输入", Toast.LENGTH_SHORT).show();
					et_sjsy.setText("");
				} else if (text.indexOf(".") >= 0 && text.indexOf(".", text.indexOf(".") + 1) > 0) {
					// This branch catches a second dot. For "1.2." the first dot is at index 1,
					// and the search from index 2 finds another at 3, so the text is replaced with
					// what getValue.withoutTypedDot returns.
					Toast.makeText(TcxmAddDetailActivity.this, "输入非法字符，请重新输入", Toast.LENGTH_SHORT).show();
					et_sjsy.setText(getValue.withoutTypedDot(et_sjsy));
					// Moves the cursor to the end of the replaced text so typing continues after
					// it.
					et_sjsy.setSelection(et_sjsy.getText().toString().length());
				}
			}
		});
	}

	/** 是(s)/否(f)两个选框互斥，默认选“否”；返回“是”选框 */
	private CheckBox pair(int sId, int fId) {
		final CheckBox s = (CheckBox) findViewById(sId);
		final CheckBox f = (CheckBox) findViewById(fId);
		// The "no" box is checked before any listener is attached, so setting this default raises
		// no callback.
		f.setChecked(true);
		CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Only a box becoming checked clears its partner, and the partner's resulting
				// unchecked event does nothing, so the two never loop. If the user unchecks the
				// checked box, both stay clear and getJsonData reports "1", because it reads only
				// the "yes" box.
				if (isChecked) {
					(buttonView == s ? f : s).setChecked(false);
				}
			}
		};
		s.setOnCheckedChangeListener(listener);
		f.setOnCheckedChangeListener(listener);
		return s;
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initListener() {
	}

	private void sumbitNewTask() {
		// A new dialog is made for each submission, and every callback path below dismisses it.
		mDialog = new LoadingDialog(this, "数据上传中...");
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.show();
		RequestParams rp = new RequestParams();
		// An absent stored token is sent as an empty string.
		rp.add("token", prefs.getString("token", ""));
		// The entire form travels as one JSON string in the "result" parameter.
		rp.add("result", getJsonData());
		new AsyncHttpClient().post(Globle.SAVETCSYDDDETAIL, rp, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				try {
					// Dismissing before reading "code" keeps the dialog from staying open when
					// that read throws JSONException.
					mDialog.dismiss();
					if (response.getInt("code") == 0) {
						Toast.makeText(TcxmAddDetailActivity.this, "信息上传成功", Toast.LENGTH_SHORT).show();
						// Message 2 goes to TcddxmListActivity's static handler before this screen
						// finishes. Any non-zero code instead shows the text
						// getValue.toFormartHttp gives for it and leaves the form open.
						TcddxmListActivity.mHandler.sendEmptyMessage(2);
						finish();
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
				Toast.makeText(TcxmAddDetailActivity.this, "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
				Log.i("throwable", throwable + "");
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				// Failures without a JSON body are routed to the overload above with a null body,
				// so both failure forms show the same toast. The cast selects that overload.
				onFailure(statusCode, headers, throwable, (JSONObject) null);
			}
		});
	}

	/** 与IncomeFragmentDetailActivity相同的字段；没有id，服务器按xmbh新建本季度走访 */
	private String getJsonData() {
		// If any put throws, the exception is printed and the object as filled so far is still
		// returned.
		JSONObject obj = new JSONObject();
		try {
			// zjsy is always sent as an empty array from this screen.
			obj.put("zjsy", new JSONArray());
			// If the "xmbh" extra was missing, xmbh is null, and org.json's put then removes the
			// key rather than storing it.
			obj.put("xmbh", xmbh);
			obj.put("xmjz", et_xmjz.getText().toString().trim());
			obj.put("sjsy", et_sjsy.getText().toString().trim());
			obj.put("sjfpnh", et_sjfpnh.getText().toString().trim());
			// The et_qkpj text is sent under xmyxqkfx, while et_pgfx goes under pgfx.
			obj.put("xmyxqkfx", et_qkpj.getText().toString().trim());
			obj.put("pgfx", et_pgfx.getText().toString().trim());
			// Each checkbox pair encodes as "2" when its "yes" box is checked and "1" otherwise,
			// so with the defaults all four change fields are "1".
			obj.put("xmmcbg", cb_xmmcs.isChecked() ? "2" : "1");
			obj.put("zynrbg", cb_zynrs.isChecked() ? "2" : "1");
			obj.put("ssztbg", cb_sszts.isChecked() ? "2" : "1");
			obj.put("ssddbg", cb_ssdds.isChecked() ? "2" : "1");
			// sssjytxf is "1" when the "no" radio is checked and "0" otherwise. bz carries the
			// remarks only in the "no" case, so the defaults send "0" and an empty bz.
			obj.put("sssjytxf", rb_no.isChecked() ? "1" : "0");
			obj.put("bz", rb_no.isChecked() ? et_bxfbz.getText().toString().trim() : "");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj.toString();
	}
}
