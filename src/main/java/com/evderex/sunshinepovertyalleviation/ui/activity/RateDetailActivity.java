/*
 * Shows one project's progress details in an editable form and sends the edited form back to the
 * server. initView reads the "id" and "xmlx" intent extras and binds the views. It keeps the form
 * hidden behind a loading text, puts a decimal check on the money fields, and creates mHandler.
 * initData requests the detail. A parsed result is stored in mDetail and message 0 is sent to
 * mHandler, which reveals the form and fills it through setData. The release button serializes the
 * form with getJsonData and posts it in sumbitNewTask; on success it signals rateFragment.mHandler
 * and closes the screen. The two date fields open SearchSelectDialog3, which writes a yyyy-MM-dd
 * string back into the tapped field.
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
import com.evderex.sunshinepovertyalleviation.util.ParseJson;
import com.evderex.sunshinepovertyalleviation.util.getValue;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 进度详情
 */
public class RateDetailActivity extends MyBaseActivity {

	/**
	 * Default shared preferences; "token" is read for both requests and "address" for the release
	 * button branch.
	 */
	private SharedPreferences prefs;

	/**
	 * Both values come from intent extras in initView and are sent unchanged as the "id" and
	 * "xmlx" parameters of the detail request.
	 */
	private String xmid = "";
	private String xmlx = "";
	/**
	 * The network callbacks of this screen post to it. It is assigned in initView.
	 */
	public Handler mHandler;
	/**
	 * Starts as an empty object, so setData and getJsonData have something to read before any
	 * response arrives; it is replaced only when ParseJson returns a non-null detail.
	 */
	private QtxmDetailInfoVo mDetail = new QtxmDetailInfoVo();
	/**
	 * A new dialog is created on every submit; each response path of that submit that reaches its
	 * dismiss call closes it.
	 */
	private LoadingDialog mloadDialog;

	private EditText et_xq;
	private EditText et_xmmc;
	private EditText et_xmnr;
	private EditText et_ssdw;
	private EditText et_ssdd;
	private EditText et_ztr;
	private EditText et_zjmc;
	private EditText et_zjsl;
	private EditText et_szjmc;
	private EditText et_szjsl;
	private EditText et_xzjmc;
	private EditText et_xzjsl;
	private EditText et_zczj;
	private EditText et_nsy;
	private EditText et_fpcsy;
	private EditText et_fphsy;
	private TextView et_kgsj;
	private TextView et_jgsj;
	private EditText et_xmjzmc;
	private EditText et_zykn;
	private EditText et_xh;

	private ImageView back;
	private TextView title;
	private TextView release;

	/**
	 * Holds the most recently opened date dialog; the listener callbacks dismiss through this
	 * field rather than a local variable.
	 */
	private SearchSelectDialog3 mDialog;

	/**
	 * ll_all holds the whole form and tv_result the status text; exactly one of them is visible at
	 * a time while loading, showing results or showing an error.
	 */
	private LinearLayout ll_all;
	private TextView tv_result;

	@Override
	protected void initView() {
		// Must come before setContentView, because a window feature cannot be requested once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.list_rate_item);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);

		// Either extra may be missing, in which case the field becomes null and is sent that way
		// in initData.
		xmid = getIntent().getStringExtra("id");
		xmlx = getIntent().getStringExtra("xmlx");

		// The status text is shown and the form hidden until mHandler receives message 0.
		tv_result = (TextView) findViewById(R.id.tv_result);
		tv_result.setText("获取数据中...");

		ll_all = (LinearLayout) findViewById(R.id.ll_all);
		tv_result.setVisibility(View.VISIBLE);
		ll_all.setVisibility(View.GONE);

		back = (ImageView) findViewById(R.id.back);
		title = (TextView) findViewById(R.id.title);
		release = (TextView) findViewById(R.id.release);

		et_xq = (EditText) findViewById(R.id.et_xq);
		et_xmmc = (EditText) findViewById(R.id.et_xmmc);
		et_xmnr = (EditText) findViewById(R.id.et_xmnr);
		et_ssdw = (EditText) findViewById(R.id.et_ssdw);
		et_ssdd = (EditText) findViewById(R.id.et_ssdd);
		et_ztr = (EditText) findViewById(R.id.et_ztr);
		et_zjmc = (EditText) findViewById(R.id.et_zjmc);
		et_zjsl = (EditText) findViewById(R.id.et_zjsl);
		et_szjmc = (EditText) findViewById(R.id.et_szjmc);
		et_szjsl = (EditText) findViewById(R.id.et_szjsl);
		et_xzjmc = (EditText) findViewById(R.id.et_xzjmc);
		et_xzjsl = (EditText) findViewById(R.id.et_xzjsl);
		et_zczj = (EditText) findViewById(R.id.et_zczj);
		et_nsy = (EditText) findViewById(R.id.et_nsy);
		et_fpcsy = (EditText) findViewById(R.id.et_fpcsy);
		et_fphsy = (EditText) findViewById(R.id.et_fphsy);
		et_kgsj = (TextView) findViewById(R.id.et_kgsj);
		et_jgsj = (TextView) findViewById(R.id.et_jgsj);
		et_xmjzmc = (EditText) findViewById(R.id.et_xmjzmc);
		et_zykn = (EditText) findViewById(R.id.et_zykn);
		// The start and end time fields are TextViews with click listeners instead of typed input,
		// so their text only comes from the server or from the date dialog.
		et_jgsj.setOnClickListener(this);
		et_kgsj.setOnClickListener(this);

		back.setOnClickListener(this);
		title.setText("项目进度详情");
		if (prefs.getString("address", "").equals(Globle.TsName)
				|| prefs.getString("address", "").equals(Globle.TsName1)) {
			release.setVisibility(View.VISIBLE);
		} else {
			release.setVisibility(View.VISIBLE);
		}
		// Both branches above make the button visible, so its click handler in onClick is always
		// reachable.
		release.setOnClickListener(this);

		// 投入资金MB
		et_ztr.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			// The same check is repeated on every money field that follows. Text that starts with
			// "." is cleared with a toast, so ".5" becomes empty. Text with a second dot after the
			// first is replaced by getValue.withoutTypedDot with a toast. For "12.5.", the first
			// dot is at 2 and the search from 3 finds 4, which is greater than 0. Because setData
			// fills these fields with setText, server values also pass through this check.
			@Override
			public void afterTextChanged(Editable s) {
				if (et_ztr.getText().toString().length() > 0
						&& !et_ztr.getText().toString().substring(0, 1)
								.equals(".")) {

					if (et_ztr.getText().toString().trim() != null
							&& !et_ztr.getText().toString().trim().equals("")) {
						// Only when a first dot exists is a second one searched for, starting one
						// past it; a value with a single dot such as "3.75" returns -1 and is left
						// alone.
						if (et_ztr.getText().toString().indexOf(".") >= 0) {
							if (et_ztr.getText().toString()
									.indexOf(
											".",
											et_ztr.getText().toString()
													.indexOf(".") + 1) > 0) {
								Toast.makeText(RateDetailActivity.this,
										"输入非法字符，请重新输入", Toast.LENGTH_SHORT)
										.show();
								// setText inside afterTextChanged runs this watcher again on the
								// new text. Moving the cursor to the end afterwards keeps typing
								// at the tail.
								et_ztr.setText(getValue.withoutTypedDot(et_ztr));
								et_ztr.setSelection(et_ztr.getText().toString()
										.length());
							}
						}
					}
				} else {
					// This branch is reached for empty text or text starting with a dot; the empty
					// case does nothing, so clearing the field here does not loop.
					if (!et_ztr.getText().toString().equals("")) {
						Toast.makeText(RateDetailActivity.this, "输入非法字符，请重新输入",
								Toast.LENGTH_SHORT).show();
						et_ztr.setText("");
					}
				}
			}
		});
		// 总计资金MB
		et_zjsl.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (et_zjsl.getText().toString().length() > 0
						&& !et_zjsl.getText().toString().substring(0, 1)
								.equals(".")) {

					if (et_zjsl.getText().toString().trim() != null
							&& !et_zjsl.getText().toString().trim().equals("")) {
						if (et_zjsl.getText().toString().indexOf(".") >= 0) {
							if (et_zjsl.getText().toString()
									.indexOf(
											".",
											et_zjsl.getText().toString()
													.indexOf(".") + 1) > 0) {
								Toast.makeText(RateDetailActivity.this,
										"输入非法字符，请重新输入", Toast.LENGTH_SHORT)
										.show();
								et_zjsl.setText(getValue.withoutTypedDot(et_zjsl));
								et_zjsl.setSelection(et_zjsl.getText()
										.toString().length());
							}
						}
					}
				} else {
					if (!et_zjsl.getText().toString().equals("")) {
						Toast.makeText(RateDetailActivity.this, "输入非法字符，请重新输入",
								Toast.LENGTH_SHORT).show();
						et_zjsl.setText("");
					}
				}
			}
		});
		// 实际投入资金MB
		et_szjsl.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (et_szjsl.getText().toString().length() > 0
						&& !et_szjsl.getText().toString().substring(0, 1)
								.equals(".")) {

					if (et_szjsl.getText().toString().trim() != null
							&& !et_szjsl.getText().toString().trim().equals("")) {
						if (et_szjsl.getText().toString().indexOf(".") >= 0) {
							if (et_szjsl.getText().toString()
									.indexOf(
											".",
											et_szjsl.getText().toString()
													.indexOf(".") + 1) > 0) {
								Toast.makeText(RateDetailActivity.this,
										"输入非法字符，请重新输入", Toast.LENGTH_SHORT)
										.show();
								et_szjsl.setText(getValue.withoutTypedDot(et_szjsl));
								et_szjsl.setSelection(et_szjsl.getText()
										.toString().length());
							}
						}
					}
				} else {
					if (!et_szjsl.getText().toString().equals("")) {
						Toast.makeText(RateDetailActivity.this, "输入非法字符，请重新输入",
								Toast.LENGTH_SHORT).show();
						et_szjsl.setText("");
					}
				}
			}
		});
		// 下一步预计资金MB
		et_xzjsl.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (et_xzjsl.getText().toString().length() > 0
						&& !et_xzjsl.getText().toString().substring(0, 1)
								.equals(".")) {

					if (et_xzjsl.getText().toString().trim() != null
							&& !et_xzjsl.getText().toString().trim().equals("")) {
						if (et_xzjsl.getText().toString().indexOf(".") >= 0) {
							if (et_xzjsl.getText().toString()
									.indexOf(
											".",
											et_xzjsl.getText().toString()
													.indexOf(".") + 1) > 0) {
								Toast.makeText(RateDetailActivity.this,
										"输入非法字符，请重新输入", Toast.LENGTH_SHORT)
										.show();
								et_xzjsl.setText(getValue.withoutTypedDot(et_xzjsl));
								et_xzjsl.setSelection(et_xzjsl.getText()
										.toString().length());
							}
						}
					}
				} else {
					if (!et_xzjsl.getText().toString().equals("")) {
						Toast.makeText(RateDetailActivity.this, "输入非法字符，请重新输入",
								Toast.LENGTH_SHORT).show();
						et_xzjsl.setText("");
					}
				}
			}
		});
		// 注册资金
		et_zczj.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (et_zczj.getText().toString().length() > 0
						&& !et_zczj.getText().toString().substring(0, 1)
								.equals(".")) {

					if (et_zczj.getText().toString().trim() != null
							&& !et_zczj.getText().toString().trim().equals("")) {
						if (et_zczj.getText().toString().indexOf(".") >= 0) {
							if (et_zczj.getText()
									.toString()
									.indexOf(
											".",
											et_zczj.getText().toString()
													.indexOf(".") + 1) > 0) {
								Toast.makeText(RateDetailActivity.this,
										"输入非法字符，请重新输入", Toast.LENGTH_SHORT)
										.show();
								et_zczj.setText(getValue.withoutTypedDot(et_zczj));
								et_zczj.setSelection(et_zczj.getText()
										.toString().length());
							}
						}
					}
				} else {
					if (!et_zczj.getText().toString().equals("")) {
						Toast.makeText(RateDetailActivity.this, "输入非法字符，请重新输入",
								Toast.LENGTH_SHORT).show();
						et_zczj.setText("");
					}
				}
			}
		});
		// 纳税额
		et_nsy.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (et_nsy.getText().toString().length() > 0
						&& !et_nsy.getText().toString().substring(0, 1)
								.equals(".")) {

					if (et_nsy.getText().toString().trim() != null
							&& !et_nsy.getText().toString().trim().equals("")) {
						if (et_nsy.getText().toString().indexOf(".") >= 0) {
							if (et_nsy
									.getText()
									.toString()
									.indexOf(".",
											et_nsy.getText().toString()
													.indexOf(".") + 1) > 0) {
								Toast.makeText(RateDetailActivity.this,
										"输入非法字符，请重新输入", Toast.LENGTH_SHORT)
										.show();
								et_nsy.setText(getValue.withoutTypedDot(et_nsy));
								et_nsy.setSelection(et_nsy.getText().toString()
										.length());
							}
						}
					}
				} else {
					if (!et_nsy.getText().toString().equals("")) {
						Toast.makeText(RateDetailActivity.this, "输入非法字符，请重新输入",
								Toast.LENGTH_SHORT).show();
						et_nsy.setText("");
					}
				}
			}
		});
		// 分配产收益
		et_fpcsy.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (et_fpcsy.getText().toString().length() > 0
						&& !et_fpcsy.getText().toString().substring(0, 1)
								.equals(".")) {

					if (et_fpcsy.getText().toString().trim() != null
							&& !et_fpcsy.getText().toString().trim().equals("")) {
						if (et_fpcsy.getText().toString().indexOf(".") >= 0) {
							if (et_fpcsy
									.getText()
									.toString()
									.indexOf(
											".",
											et_fpcsy.getText().toString()
													.indexOf(".") + 1) > 0) {
								Toast.makeText(RateDetailActivity.this,
										"输入非法字符，请重新输入", Toast.LENGTH_SHORT)
										.show();
								et_fpcsy.setText(getValue.withoutTypedDot(et_fpcsy));
								et_fpcsy.setSelection(et_fpcsy.getText()
										.toString().length());
							}
						}
					}
				} else {
					if (!et_fpcsy.getText().toString().equals("")) {
						Toast.makeText(RateDetailActivity.this, "输入非法字符，请重新输入",
								Toast.LENGTH_SHORT).show();
						et_fpcsy.setText("");
					}
				}
			}
		});
		// 分配户收益
		et_fphsy.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (et_fphsy.getText().toString().length() > 0
						&& !et_fphsy.getText().toString().substring(0, 1)
								.equals(".")) {

					if (et_fphsy.getText().toString().trim() != null
							&& !et_fphsy.getText().toString().trim().equals("")) {
						if (et_fphsy.getText().toString().indexOf(".") >= 0) {
							if (et_fphsy
									.getText()
									.toString()
									.indexOf(
											".",
											et_fphsy.getText().toString()
													.indexOf(".") + 1) > 0) {
								Toast.makeText(RateDetailActivity.this,
										"输入非法字符，请重新输入", Toast.LENGTH_SHORT)
										.show();
								et_fphsy.setText(getValue.withoutTypedDot(et_fphsy));
								et_fphsy.setSelection(et_fphsy.getText()
										.toString().length());
							}
						}
					}
				} else {
					if (!et_fphsy.getText().toString().equals("")) {
						Toast.makeText(RateDetailActivity.this, "输入非法字符，请重新输入",
								Toast.LENGTH_SHORT).show();
						et_fphsy.setText("");
					}
				}
			}
		});
		// Must be assigned before a response from initData arrives, since both success branches
		// there call it.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				// Success: swaps the status text for the form and copies mDetail into the views.
				case 0:
					tv_result.setVisibility(View.GONE);
					ll_all.setVisibility(View.VISIBLE);
					setData();
					break;
				// No parsed detail: only a toast is shown, so the "获取数据中..." text stays visible
				// and the form stays hidden.
				case 1:
					Toast.makeText(RateDetailActivity.this, "暂无详情数据",
							Toast.LENGTH_SHORT).show();
					break;
				}
			}
		};

	}

	@Override
	protected void initData() {
		// The token comes from preferences with "" as the fallback, so the request is still sent
		// when no token is stored.
		RequestParams rp = new RequestParams();
		rp.add("id", xmid);
		rp.add("xmlx", xmlx);
		rp.add("token", prefs.getString("token", ""));
		new AsyncHttpClient().get(Globle.GETQTXMDETAIL, rp,
				new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						try {
							// A "code" of 0 means success; any other code is turned into a message
							// by getValue.toFormartHttp. A response without "code" throws
							// JSONException and is only printed.
							if (response.getInt("code") == 0) {
								QtxmDetailInfoVo detail = ParseJson.getQtxmDetail(response);
								// ParseJson.getQtxmDetail may return null, which is routed to
								// message 1 instead of replacing mDetail.
								if (detail != null) {
									mDetail = detail;
									mHandler.sendEmptyMessage(0);
								} else {
									mHandler.sendEmptyMessage(1);
								}
							} else {
								// Server error: the status text changes to "暂无数据" and the form is
								// kept hidden.
								tv_result.setVisibility(View.VISIBLE);
								tv_result.setText("暂无数据");
								ll_all.setVisibility(View.GONE);
								showShort(getValue.toFormartHttp(response
										.getInt("code")));
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					// Transport failures are only logged, so the status text keeps showing its
					// loading message.
					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						Log.i("statusCode", statusCode + "");
						Log.i("headers", headers + "");
						Log.i("throwable", throwable + "");
					}
				});

	}

	/**
	 * Copies the twenty detail values into the form. Several view names differ from the getters
	 * they show, for example et_fphsy shows getFpnhsy and et_jgsj shows getJhjgsj. getJsonData
	 * uses the matching keys "fpnhsy" and "jhjgsj" on the way back.
	 */
	private void setData() {
		et_xq.setText(mDetail.getXq());
		et_xmmc.setText(mDetail.getXmmc());
		et_xmnr.setText(mDetail.getXmzynr());
		et_ssdw.setText(mDetail.getSsdw());
		et_ssdd.setText(mDetail.getSsdd());
		et_ztr.setText(mDetail.getZtr());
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
	 * Builds the upload body. "id" and "xmbh" come from mDetail as loaded, and every other key is
	 * the trimmed current text of its view. A JSONException is printed and whatever was put so far
	 * is still returned as a string.
	 */
	private String getJsonData() {
		JSONObject obj = new JSONObject();
		try {
			obj.put("id", mDetail.getId());
			obj.put("xmbh", mDetail.getXmbh());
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
		return obj.toString();
	}

	/**
	 * Shows a loading dialog that cannot be closed by touching outside it, then posts the form.
	 * The dialog closes on a nonzero code or on failure, or just before the screen finishes on
	 * success.
	 */
	private void sumbitNewTask() {
		mloadDialog = new LoadingDialog(this, "数据上传中...");
		mloadDialog.setCanceledOnTouchOutside(false);
		mloadDialog.show();

		RequestParams rp = new RequestParams();
		rp.add("token", prefs.getString("token", ""));
		// The whole form travels as one JSON string in the "result" parameter, next to the token.
		rp.add("result", getJsonData());
		new AsyncHttpClient().post(Globle.SAVEGETQTXM, rp,
				new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						Log.i("response", response.toString());
						try {
							if (response.getInt("code") == 0) {
								mloadDialog.dismiss();
								Toast.makeText(RateDetailActivity.this, "信息上传成功",
										Toast.LENGTH_SHORT).show();
								// Tells the list screen to react with its message 2 before this
								// screen finishes; rateFragment.mHandler must already exist when
								// an upload succeeds.
								rateFragment.mHandler.sendEmptyMessage(2);
								finish();
							} else {
								showShort(getValue.toFormartHttp(response
										.getInt("code")));
								mloadDialog.dismiss();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, JSONObject errorResponse) {
						Log.i("statusCode", statusCode + "");
						Log.i("headers", headers + "");
						Log.i("throwable", throwable + "");
						mloadDialog.dismiss();
					}

					// Forwards the string form of failure to the JSON form with a null body, so
					// both paths log and dismiss the loading dialog the same way.
					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						onFailure(statusCode, headers, throwable, (JSONObject) null);
					}

				});

	}

	@Override
	public void onClick(View v) {
		// Dispatches the four views that were given this activity as their click listener in
		// initView.
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.release:
			// Submission only happens when verifyClickTime allows it, which also gates the
			// repeated posting of the form.
			if (verifyClickTime()) {
				getJsonData();
				sumbitNewTask();
			}
			break;
		case R.id.et_kgsj:
			mSearchDialog(et_kgsj);
			break;
		case R.id.et_jgsj:
			mSearchDialog(et_jgsj);
			break;
		}
	}

	/**
	 * Opens a new date dialog for the given field. dosn2 closes it without changes. dosn1 writes
	 * the chosen string into the field only after it parses as yyyy-MM-dd.
	 */
	private void mSearchDialog(final TextView tv) {

		mDialog = new SearchSelectDialog3(this);
		mDialog.show();
		mDialog.setOnClickListener(new SearchSelectDialog3.SetonClickListenerInterface() {
			@Override
			public void dosn2() {
				mDialog.dismiss();
			}

			@Override
			public void dosn1(String data) {
				// SimpleDateFormat is lenient by default, so out-of-range parts are rolled over
				// rather than rejected when parsing.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				try {
					try {
						// The parsed Date is only logged; the field receives the original string,
						// not a reformatted one.
						Date date = sdf.parse(data);
						mDialog.dismiss();
						tv.setText(data);
						Log.i("zxddata", date.toString());
					} catch (ParseException e) {
						// On a parse failure the dialog stays open and the field keeps its old
						// text.
						e.printStackTrace();
					}
				} catch (android.net.ParseException e) {
					e.printStackTrace();
				}

			}
		});
	}

	/**
	 * Listeners are all set inside initView, so nothing is registered here.
	 */
	@Override
	protected void initListener() {

	}

	/**
	 * Starts this screen with the bean stored under the "bean" extra; initView reads only the "id"
	 * and "xmlx" extras.
	 */
	public static void launch(Context context, ProJectBean bean) {
		Intent i = new Intent(context, RateDetailActivity.class);
		i.putExtra("bean", bean);
		context.startActivity(i);
	}

	/**
	 * long转时间
	 * 
	 * @param time 毫秒时间
	 * @return "yyyy-MM-dd"格式的日期
	 */
	@SuppressLint("SimpleDateFormat")
	public static String getStringDate(long time) {
		// Formats the millisecond value as a Date in the device's default time zone; a new
		// formatter is built per call, so no formatter instance is shared between threads.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		String dateString = formatter.format(time);
		return dateString;
	}
}
