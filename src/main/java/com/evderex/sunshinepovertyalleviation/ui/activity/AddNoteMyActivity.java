/*
 * Screen for adding a visit note for one household, which the caller passes as a Serializable
 * "noteBean" intent extra. initView shows the household head, household size and joined address,
 * and warns once the text reaches 100 characters. On submit with non-empty trimmed text, and when
 * verifyClickTime() returns true, the bean fields and note text are built into JSON. That JSON is
 * posted as "result" to Globle.EDITJJBRCDETAIL with the stored token. A zero code sends handler
 * message 0, which closes the screen and sends message 6 to NoteClassActivity's handler.
 */
package com.evderex.sunshinepovertyalleviation.ui.activity;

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
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.bean.NoteListBean;
import com.evderex.sunshinepovertyalleviation.globle.Globle;
import com.evderex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.evderex.sunshinepovertyalleviation.util.getValue;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class AddNoteMyActivity extends MyBaseActivity {

	private ImageView back;
	private TextView title, tv_tj;
	private TextView tv_name, tv_num, tv_address;
	private EditText et_ask;
	private LoadingDialog mDialog;
	private SharedPreferences prefs;

	/**
	 * The initial instance is replaced in initView by the intent extra; every later read uses that
	 * extra.
	 */
	private NoteListBean mNoteBean = new NoteListBean();

	private Handler mHandler;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_tj:
			// Trimming means a note of only spaces is rejected like an empty one.
			if (et_ask.getText().toString().trim() == null
					|| et_ask.getText().toString().trim().isEmpty()) {
				Toast.makeText(this, "请填写走访详情后提交", Toast.LENGTH_SHORT).show();
			} else {
				if (verifyClickTime()) {
					getJsonData();
					sumbitNewTask();
				}
			}
			break;
		case R.id.back:
			finish();
			break;
		default:
			break;
		}

	}

	@Override
	protected void initView() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_addnote);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// The caller must supply "noteBean"; without it, the getHz call below throws a
		// NullPointerException.
		mNoteBean = (NoteListBean) getIntent().getSerializableExtra("noteBean");
		back = (ImageView) findViewById(R.id.back);
		title = (TextView) findViewById(R.id.title);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_num = (TextView) findViewById(R.id.tv_num);
		tv_address = (TextView) findViewById(R.id.tv_address);
		tv_tj = (TextView) findViewById(R.id.tv_tj);
		et_ask = (EditText) findViewById(R.id.et_ask);
		title.setText("添加笔记");
		back.setOnClickListener(this);
		tv_tj.setOnClickListener(this);

		tv_name.setText(mNoteBean.getHz());
		tv_num.setText(mNoteBean.getJtrks());
		// The three location parts are joined with no separator, for example "A县" + "B镇" + "C村"
		// gives "A县B镇C村"; the same string is sent as "dz".
		tv_address.setText(mNoteBean.getSsxq() + mNoteBean.getSsxz()
				+ mNoteBean.getSsc());

		et_ask.addTextChangedListener(new TextWatcher() {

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
				// Only warns and never shortens the text; it fires after every edit while the
				// length is 100 or more, so typing a 101st character shows the toast again.
				if (s.toString().length() >= 100) {
					Toast.makeText(AddNoteMyActivity.this, "限制100字以内",
							Toast.LENGTH_SHORT).show();
				}
			}
		});

		// Message 0 is sent only after a successful post.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 0:
					finish();
					// NoteClassActivity.mHandler is a static field and must be non-null here, or a
					// NullPointerException is thrown.
					NoteClassActivity.mHandler.sendEmptyMessage(6);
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
	 * Household fields come from mNoteBean and only "bfxq" comes from user input; "qzzt" is always
	 * sent as "0".
	 */
	private String getJsonData() {
		JSONObject obj = new JSONObject();
		try {
			obj.put("pkhbh", mNoteBean.getPkhbh());
			obj.put("xm", mNoteBean.getHz());
			obj.put("dz", mNoteBean.getSsxq() + mNoteBean.getSsxz()
					+ mNoteBean.getSsc());
			obj.put("jtrks", mNoteBean.getJtrks());
			obj.put("bfxq", et_ask.getText().toString().trim());
			obj.put("qzzt", "0");

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj.toString();

	}

	/**
	 * The dialog cannot be dismissed by an outside touch; each success or failure callback
	 * dismisses it.
	 */
	private void sumbitNewTask() {
		mDialog = new LoadingDialog(AddNoteMyActivity.this, "正在发布...");
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.show();
		RequestParams rp = new RequestParams();
		rp.add("token", prefs.getString("token", ""));
		rp.add("result", getJsonData());

		AsyncHttpClient client = new AsyncHttpClient();
		client.post(Globle.EDITJJBRCDETAIL, rp,
				new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						Log.i("response", response.toString());
						try {
							if (response.getInt("code") == 0) {
								Toast.makeText(AddNoteMyActivity.this, "发布成功",
										Toast.LENGTH_SHORT).show();
								mDialog.dismiss();
								mHandler.sendEmptyMessage(0);
							} else {
								showShort(getValue.toFormartHttp(response
										.getInt("code")));
								mDialog.dismiss();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					// Any HTTP or network failure shows the same generic retry toast, then logs
					// the status code, headers and throwable.
					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, JSONObject errorResponse) {
						mDialog.dismiss();
						Toast.makeText(AddNoteMyActivity.this, "网络异常，请稍后重试！",
								Toast.LENGTH_SHORT).show();
						Log.i("statusCode", statusCode + "");
						Log.i("headers", headers + "");
						Log.i("throwable", throwable + "");
					}

					// Delegates with a null JSON body, so string-bodied failures get identical
					// handling.
					@Override
					public void onFailure(int statusCode, Header[] headers,
							String responseString, Throwable throwable) {
						onFailure(statusCode, headers, throwable, (JSONObject) null);
					}
				});

	}

	@Override
	protected void initListener() {

	}
}
