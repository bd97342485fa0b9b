/*
 * Lets the user narrow a unit search by county, town or village plus a serial number, pages
 * through matching units from the server, and hands the tapped unit back to MyPolicyFragment.
 * onClick opens the picker dialogs, which store the chosen keys. SearchDW sends the most recently
 * picked key with a level code and appends each returned page to mlist. mHandler then redraws the
 * results through setData or setLayt. The page cursor index is shared between requests: the search
 * icon resets it to "0" and clears mlist, while the "more" row reuses whatever the server last
 * returned.
 */
package com.evderex.sunshinepovertyalleviation.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.adapter.XzDwAdapter;
import com.evderex.sunshinepovertyalleviation.bean.GetKeys;
import com.evderex.sunshinepovertyalleviation.globle.Globle;
import com.evderex.sunshinepovertyalleviation.ui.fragment.MyPolicyFragment;
import com.evderex.sunshinepovertyalleviation.ui.view.ChooseLSialog;
import com.evderex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.evderex.sunshinepovertyalleviation.ui.view.SearchXZCResultDialog;
import com.evderex.sunshinepovertyalleviation.ui.view.SearchXZCResultDialog2;
import com.evderex.sunshinepovertyalleviation.ui.view.SearchXZCResultDialog3;
import com.evderex.sunshinepovertyalleviation.util.ParseJson;
import com.evderex.sunshinepovertyalleviation.util.getValue;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 按县区、乡镇、村搜索并选择单位
 *
 */
public class ChooseDwActivity extends MyBaseActivity implements AdapterView.OnItemClickListener {
	/** 头部 */
	private ImageView back;// 返回
	private TextView title;// 标题
	/** 主体 */
	private SharedPreferences prefs;
	private TextView tv_xq, tv_xz, tv_cun;// 县区，乡镇村
	/**
	 * At most one of these is non-empty after a picker selection, because each picker callback
	 * blanks all three before storing its own key; SearchDW sends whichever one is set.
	 */
	private String xq = "", xz = "", cun = "";// 县区，乡镇村的KEY
	/**
	 * Kept apart from xq and xz because those are blanked when a lower level is picked, yet the
	 * town and village dialogs still need the parent key to load their lists.
	 */
	private String xqKey = "", xzKey = "";// 弹框加载用的县区、乡镇KEY
	private TextView tv_ls;// 流水
	private ImageView iv_search;// 搜索
	private ScrollView sv_search;
	private RelativeLayout rl_move;// 点击查看更多
	private ListView lv_result;// 搜索结果listview
	private TextView tv_zwsj;// 暂无数据
	private SearchXZCResultDialog mxzcDialog;// 县区弹框
	private SearchXZCResultDialog2 mxzcDialog1;// 乡镇弹框
	private SearchXZCResultDialog3 mxzcDialog2;// 村弹框
	private LoadingDialog mDialog;
	/**
	 * Paging cursor sent with each search: "0" asks for the first page, and afterwards it holds
	 * whatever the server returned; SearchDW treats "-1" as no more pages and "-2" as no matches.
	 */
	private String index = "0";// 页数
	private Handler mHandler;
	/**
	 * Holds every page fetched since the last new search; pages loaded through the "more" row are
	 * appended, not swapped in.
	 */
	private ArrayList<GetKeys> mlist = new ArrayList<GetKeys>();
	private XzDwAdapter madapter;

	/**
	 * Set by SearchDW from the picked level: a county gives type "1", a town "2", a village "3",
	 * and no pick leaves both empty.
	 */
	String dwCode = "";
	String type = "";

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_xq:
			mxzcDialog = new SearchXZCResultDialog(this, R.style.DialogTheme);
			mxzcDialog.show();
			mxzcDialog.setonClickListener(new SearchXZCResultDialog.onItemClickListenerInterface() {
				@Override
				@SuppressLint("ShowToast")
				public void dosn(int position) {
					tv_xz.setText("点击选择");
					tv_cun.setText("点击选择");
					// Position indexes the dialog's static mlist, so the key and label come from
					// the same list the dialog displayed.
					String s = SearchXZCResultDialog.mlist.get(position).getKey();
					Log.i("s", s);
					// A new county invalidates any town or village, so all keys are cleared and
					// the lower labels go back to the placeholder that the later checks test for.
					xq = "";
					xz = "";
					cun = "";
					xq = s;
					xqKey = s;
					tv_xq.setText(SearchXZCResultDialog.mlist.get(position).getValue());
					tv_xz.setText("点击选择");
					tv_cun.setText("点击选择");
					mxzcDialog.dismiss();
				}
			});
			break;
		case R.id.tv_xz:
			// Whether a county was picked is judged by its label, not its key: the placeholder
			// text or an empty label (left by back or an item tap) both block the town dialog.
			if (tv_xq.getText().toString().equals("点击选择") || tv_xq.getText().toString().isEmpty()) {
				Toast.makeText(this, "请先选择县区！", Toast.LENGTH_SHORT).show();
			} else {
				// The town list is loaded for the county key in xqKey.
				mxzcDialog1 = new SearchXZCResultDialog2(this, R.style.DialogTheme, xqKey);
				mxzcDialog1.show();
				mxzcDialog1.setonClickListener(new SearchXZCResultDialog2.onItemonClickListenerInterface() {
					@Override
					public void dosn(int position) {
						tv_cun.setText("点击选择");
						String s = SearchXZCResultDialog2.mlist.get(position).getKey();
						Log.i("s", s);
						xq = "";
						xz = "";
						cun = "";
						// Example: picking a county and then a town leaves xq empty and xz set, so
						// the next search sends the town key with type "2", while xqKey still
						// holds the county for reopening this dialog.
						xz = s;
						xzKey = s;
						tv_xz.setText(SearchXZCResultDialog2.mlist.get(position).getValue());
						tv_cun.setText("点击选择");
						mxzcDialog1.dismiss();
					}
				});
			}
			break;
		case R.id.tv_cun:
			// The village dialog needs both labels filled, because it loads villages for xzKey.
			if (tv_xq.getText().toString().equals("点击选择") || tv_xq.getText().toString().isEmpty()
					|| tv_xz.getText().toString().equals("点击选择") || tv_xz.getText().toString().isEmpty()) {
				Toast.makeText(this, "请先选择县区和乡镇！", Toast.LENGTH_SHORT).show();
			} else {
				// The village list is loaded for the town key in xzKey.
				mxzcDialog2 = new SearchXZCResultDialog3(this, R.style.DialogTheme, xzKey);
				mxzcDialog2.show();
				mxzcDialog2.setonClickListener(new SearchXZCResultDialog3.onItemOnClickListenerInterface() {
					@Override
					public void dosn(int position) {
						String s = SearchXZCResultDialog3.mlist.get(position).getKey();
						Log.i("s", s);
						xq = "";
						xz = "";
						cun = "";
						cun = s;
						tv_cun.setText(SearchXZCResultDialog3.mlist.get(position).getValue());
						mxzcDialog2.dismiss();
					}
				});
			}
			break;
		case R.id.back:
			// The back button and the hardware back key in onKeyDown do the same reset before
			// closing.
			index = "0";
			xq = "";
			xz = "";
			cun = "";
			tv_xq.setText("");
			tv_xz.setText("");
			tv_cun.setText("");
			mlist.clear();
			finish();
			break;
		case R.id.tv_ls:// 流水号
			final ChooseLSialog mmDialog = new ChooseLSialog(this, R.style.DialogTheme,
					MyPolicyFragment.mBean.getMlslist());
			mmDialog.show();
			mmDialog.setonClickListener(new ChooseLSialog.OnItemOnClickListenerInterface() {
				@Override
				public void dosn(String name) {
					tv_ls.setText(name);
					mmDialog.dismiss();
				}
			});
			break;
		case R.id.iv_search:
			// A new search starts from page "0" with an empty list, whereas rl_move calls SearchDW
			// with the current cursor so the next page is appended.
			index = "0";
			mlist.clear();
			SearchDW();
			break;
		case R.id.rl_move:
			SearchDW();
			break;
		}
	}

	private void SearchDW() {
		// A cursor of "-1" from the earlier response means the last page is already loaded, so no
		// request is sent.
		if (index.equals("-1")) {
			Toast.makeText(this, "没有更多数据啦~", Toast.LENGTH_SHORT).show();
		} else {
			mDialog = new LoadingDialog(this, "数据获取中...");
			mDialog.setCanceledOnTouchOutside(false);
			mDialog.show();
			RequestParams rp = new RequestParams();
			rp.add("token", prefs.getString("token", ""));
			// The first non-empty key wins, and because the pickers leave at most one set, this is
			// the level picked most recently.
			if (!xq.equals("")) {
				dwCode = xq;
				type = "1";
			} else if (!xz.equals("")) {
				dwCode = xz;
				type = "2";
			} else if (!cun.equals("")) {
				dwCode = cun;
				type = "3";
			} else {
				dwCode = "";
				type = "";
			}

			rp.add("dwCode", dwCode);
			rp.add("type", type);
			rp.add("ls", tv_ls.getText().toString().trim());
			rp.add("index", index);
			AsyncHttpClient client = new AsyncHttpClient();
			client.get(Globle.GETBFRDWXX, rp, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
					try {
						if (response.getInt("code") == 0) {
							// The returned index replaces the cursor first, so the next rl_move
							// click asks for the following page, or stops once it is "-1".
							index = response.getJSONObject("result").getString("index");
							if (index.equals("-2")) {
								mDialog.dismiss();
								Toast.makeText(ChooseDwActivity.this, "查无数据~", Toast.LENGTH_SHORT).show();
								mHandler.sendEmptyMessage(1);
							} else {
								// A page without dwxxMap adds nothing but still triggers a redraw
								// through message 0.
								if (response.getJSONObject("result").has("dwxxMap")) {
									mlist.addAll(ParseJson
											.getkeys(response.getJSONObject("result").getJSONArray("dwxxMap")));
								}
								mHandler.sendEmptyMessage(0);
							}
						} else {
							// Code 203 sends the user to LoginActivity with isgq set and closes
							// this screen; any other nonzero code only shows a failure toast.
							if (response.getInt("code") == 203) {
								mDialog.dismiss();
								Toast.makeText(ChooseDwActivity.this, "登录信息已过期,请重新登录", Toast.LENGTH_SHORT).show();
								Intent intent = new Intent(ChooseDwActivity.this, LoginActivity.class);
								intent.putExtra("isgq", true);
								startActivity(intent);
								finish();
							} else {
								mDialog.dismiss();
								Toast.makeText(ChooseDwActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
					Log.i("statusCode", statusCode + "");
					Log.i("headers", headers + "");
					Log.i("throwable", throwable + "");
					mDialog.dismiss();
					Toast.makeText(ChooseDwActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
					// A plain-text failure is routed to the JSON overload with a null body, so
					// both kinds of failure dismiss the dialog and show the same toast.
					onFailure(statusCode, headers, throwable, (JSONObject) null);
				}
			});
		}
	}

	@Override
	protected void initView() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_choosedw);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		/** 头部 */
		back = (ImageView) findViewById(R.id.back);// 返回按钮
		title = (TextView) findViewById(R.id.title);// 标题
		/** 主体 */
		tv_xq = (TextView) findViewById(R.id.tv_xq);
		tv_xz = (TextView) findViewById(R.id.tv_xz);
		tv_cun = (TextView) findViewById(R.id.tv_cun);
		tv_ls = (TextView) findViewById(R.id.tv_ls);
		iv_search = (ImageView) findViewById(R.id.iv_search);
		sv_search = (ScrollView) findViewById(R.id.sv_search);
		tv_zwsj = (TextView) findViewById(R.id.tv_zwsj);
		lv_result = (ListView) findViewById(R.id.lv_result);
		tv_xq.setOnClickListener(this);
		tv_xz.setOnClickListener(this);
		tv_cun.setOnClickListener(this);
		tv_ls.setOnClickListener(this);
		back.setOnClickListener(this);
		iv_search.setOnClickListener(this);
		sv_search.setVisibility(View.GONE);
		rl_move = (RelativeLayout) findViewById(R.id.rl_move);
		rl_move.setOnClickListener(this);

		lv_result.setOnItemClickListener(this);

		// Server callbacks post 0 here after a page was appended and 1 when the search found
		// nothing.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 0:
					mDialog.dismiss();
					setData();
					break;
				case 1:
					mDialog.dismiss();
					setLayt();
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
	 * Keeps one adapter after the first page and hands it the grown list; an empty list shows the
	 * no-data text instead and hides the "more" row.
	 */
	private void setData() {
		if (mlist.size() > 0) {
			sv_search.setVisibility(View.VISIBLE);
			lv_result.setVisibility(View.VISIBLE);
			rl_move.setVisibility(View.VISIBLE);
			tv_zwsj.setVisibility(View.GONE);
			if (madapter == null) {
				madapter = new XzDwAdapter(ChooseDwActivity.this, mlist);
				lv_result.setAdapter(madapter);
			} else {
				madapter.onDateChange(mlist);
			}
			// Run after every adapter change because lv_result sits inside sv_search.
			getValue.setListViewHeightBasedOnChildren(lv_result);
		} else {
			tv_zwsj.setVisibility(View.VISIBLE);
			sv_search.setVisibility(View.VISIBLE);
			lv_result.setVisibility(View.GONE);
			rl_move.setVisibility(View.GONE);
		}
	}

	/**
	 * Same layout as the empty branch of setData, used when the server answers with index "-2".
	 */
	private void setLayt() {
		tv_zwsj.setVisibility(View.VISIBLE);
		sv_search.setVisibility(View.VISIBLE);
		lv_result.setVisibility(View.GONE);
		rl_move.setVisibility(View.GONE);
	}

	@Override
	protected void initListener() {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			index = "0";
			xq = "";
			xz = "";
			cun = "";
			tv_xq.setText("");
			tv_xz.setText("");
			tv_cun.setText("");
			mlist.clear();
			finish();
			// Returning true consumes the back key so super.onKeyDown does not handle it as well.
			return true;
        default:
            break;
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The result goes back through static fields of MyPolicyFragment and a message 1 on its
		// handler, not through an activity result; the local picks are then cleared before
		// closing.
		MyPolicyFragment.mdwCode = mlist.get(position).getKey();
		MyPolicyFragment.mdwName = mlist.get(position).getValue();
		MyPolicyFragment.mHandler.sendEmptyMessage(1);
		xq = "";
		xz = "";
		cun = "";
		tv_xq.setText("");
		tv_xz.setText("");
		tv_cun.setText("");
		mlist.clear();
		finish();
	}

}
