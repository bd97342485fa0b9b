/*
 * Shows the assistance notes for one household, which arrives as the serializable extra
 * "noteBean", by posting the stored token and the household's pkhbh to Globle.GETBFBJLIST. Network
 * callbacks do not change the views directly: they send what 0 (rows to show) or 1 (nothing to
 * show) to the screen's own handler, which closes the loading dialog and switches between the list
 * and the tv_zwsj placeholder. Notes whose flag is "1" count as the user's own. Tapping one opens
 * the editable detail screen, and a long press offers deletion, after which the list reloads.
 * Other code can force a reload by sending what 6 to the static mHandler.
 */
package com.evderex.sunshinepovertyalleviation.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.bean.NoteListBean;
import com.evderex.sunshinepovertyalleviation.bean.NoteWyBean;
import com.evderex.sunshinepovertyalleviation.globle.Globle;
import com.evderex.sunshinepovertyalleviation.ui.view.DeleteBFBJItemDialog;
import com.evderex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.evderex.sunshinepovertyalleviation.util.ParseJson;
import com.evderex.sunshinepovertyalleviation.util.getValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一户的帮扶笔记：自己的笔记可修改、长按删除，他人的只能查看；消息6重新加载
 */
public class NoteClassActivity extends MyBaseActivity implements AdapterView.OnItemClickListener,
		AdapterView.OnItemLongClickListener {
	/**
	 * Static so that other screens can reach it. initView reassigns it each time, so it refers to
	 * the most recently created instance.
	 */
	public static Handler mHandler;
	/** This screen's own handler: the replies to its own requests post here. */
	private Handler mOwnHandler;
	private ImageView back;
	private TextView title, release, tv_zwsj;
	private ListView lv_result;
	private SharedPreferences prefs;
	private LoadingDialog mDialog;
	private NoteListBean mNoteBean;
	/**
	 * Replaced as a whole on each successful load. List positions index straight into it, so it
	 * must match the adapter that setData last built.
	 */
	private ArrayList<NoteWyBean> mlist = new ArrayList<>();

	@Override
	protected void initView() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_noteclass);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// Every later step reads this bean (the title, the pkhbh parameter, the extra passed to
		// the add screen), so the starting intent must carry it.
		mNoteBean = (NoteListBean) getIntent().getSerializableExtra("noteBean");
		back = (ImageView) findViewById(R.id.back);
		title = (TextView) findViewById(R.id.title);
		release = (TextView) findViewById(R.id.release);
		tv_zwsj = (TextView) findViewById(R.id.tv_zwsj);
		lv_result = (ListView) findViewById(R.id.lv_result);
		title.setText(mNoteBean.getHz() + "的帮扶笔记");
		release.setText("添加");
		back.setOnClickListener(this);
		release.setOnClickListener(this);
		lv_result.setOnItemClickListener(this);
		lv_result.setOnItemLongClickListener(this);
		// Message codes: 0 shows mlist, 1 shows the empty placeholder, 6 runs a fresh request. Any
		// other code is ignored.
		mHandler = mOwnHandler = new Handler() {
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
					// An empty or missing result hides the list and shows tv_zwsj in its place.
					// setData reverses this when rows arrive.
					lv_result.setVisibility(View.GONE);
					tv_zwsj.setVisibility(View.VISIBLE);
					break;
				case 6:
					getData();
					break;
				default:
					break;
				}
			}
		};
	}

	@Override
	protected void initData() {
		// The first load. It depends on prefs, mNoteBean and mOwnHandler, which initView has
		// already set.
		getData();
	}

	@Override
	protected void initListener() {
	}

	private void getData() {
		// Each call creates a new dialog and stores it in mDialog, so the callbacks dismiss the
		// one that is actually showing.
		mDialog = new LoadingDialog(this, "数据获取中...");
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.show();
		RequestParams rp = new RequestParams();
		// If no token is stored, the request is sent with an empty token.
		rp.add("token", prefs.getString("token", ""));
		rp.add("pkhbh", mNoteBean.getPkhbh());
		AsyncHttpClient client = new AsyncHttpClient();
		client.post(Globle.GETBFBJLIST, rp, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				Log.i("response", response.toString());
				try {
					// Code 0 means success. Any other code is turned into a message by
					// getValue.toFormartHttp, and the dialog is closed here because no handler
					// message follows.
					if (response.getInt("code") == 0) {
						// May yield null as well as an empty list. Both cases go to what 1.
						mlist = ParseJson.getWdbjlist(response);
						if (mlist != null && mlist.size() > 0) {
							mOwnHandler.sendEmptyMessage(0);
						} else {
							mOwnHandler.sendEmptyMessage(1);
						}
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
				mDialog.dismiss();
				Log.i("throwable", throwable + "");
			}

			// Failures with a plain-text body are sent on to the JSON variant, so every failure
			// closes the dialog the same way.
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				onFailure(statusCode, headers, throwable, (JSONObject) null);
			}
		});
	}

	private void setData() {
		lv_result.setVisibility(View.VISIBLE);
		tv_zwsj.setVisibility(View.GONE);
		ArrayList<Map<String, String>> rows = new ArrayList<>();
		// One row per note, in mlist order, which keeps row positions equal to mlist indexes for
		// the click handlers.
		for (NoteWyBean bean : mlist) {
			Map<String, String> row = new HashMap<>();
			row.put("qzxq", bean.getQzxq());
			// Own notes get "  我的笔记" (two spaces, then "my note") after the time. For example,
			// fbsj "T" with flag "1" displays "T  我的笔记", and with any other flag just "T".
			row.put("fbsj", bean.getFbsj() + ("1".equals(bean.getFlag()) ? "  我的笔记" : ""));
			rows.add(row);
		}
		// The two-line built-in row puts qzxq on the first line and fbsj on the second.
		lv_result.setAdapter(new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
				new String[] { "qzxq", "fbsj" }, new int[] { android.R.id.text1, android.R.id.text2 }));
	}

	/**
	 * Deletes the note with this id on the server. On code 0 it calls getData, which shows its own
	 * loading dialog and rebuilds the list.
	 */
	private void delete(String id) {
		mDialog = new LoadingDialog(this, "正在删除...");
		mDialog.show();
		RequestParams rp = new RequestParams();
		rp.add("token", prefs.getString("token", ""));
		rp.add("id", id);
		new AsyncHttpClient().post(Globle.DELETEBFBJJLIST, rp, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				// Dismissed before parsing, so the dialog closes whatever the response code is.
				mDialog.dismiss();
				try {
					if (response.getInt("code") == 0) {
						showShort("删除成功");
						getData();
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
				showShort("网络异常，请稍后重试！");
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				onFailure(statusCode, headers, throwable, (JSONObject) null);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.release:
			// Opens the add screen with the same household bean. Returning does not reload the
			// list here; only a what 6 message does.
			Intent intent = new Intent(this, AddNoteMyActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("noteBean", mNoteBean);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		NoteWyBean bean = mlist.get(position);
		// Own notes (flag "1") open NoteMyDetailActivity, all others NoteDetatilActivity. Both
		// receive the note id under "Id" and "code" set to "1".
		Intent intent = new Intent(this, "1".equals(bean.getFlag()) ? NoteMyDetailActivity.class : NoteDetatilActivity.class);
		intent.putExtra("Id", bean.getId());
		intent.putExtra("code", "1");
		startActivity(intent);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		final NoteWyBean bean = mlist.get(position);
		// Other users' notes cannot be deleted. Returning false leaves the long press unconsumed.
		if (!"1".equals(bean.getFlag())) {
			return false;
		}
		// The bean is captured as final, so confirming deletes the note that was pressed even if
		// mlist is replaced while the dialog is open. qddosn confirms the deletion and qxdosn only
		// closes the dialog.
		final DeleteBFBJItemDialog dialog = new DeleteBFBJItemDialog(this, R.style.DialogTheme);
		dialog.setOnClickListener(new DeleteBFBJItemDialog.OnClickListenerInterface() {
			@Override
			public void qddosn() {
				dialog.dismiss();
				delete(bean.getId());
			}

			@Override
			public void qxdosn() {
				dialog.dismiss();
			}
		});
		dialog.show();
		return true;
	}
}
