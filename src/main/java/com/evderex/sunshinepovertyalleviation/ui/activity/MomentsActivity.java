/*
 * Moments feed. getData fetches the first page with the token, stores it in mlist, and posts
 * message 0 to this screen's handler, where setData turns each entry into a display row. The
 * static mHandler accepts like (2) and comment (3) messages whose arg1 indexes mlist. Every write
 * (post, like, comment, delete) goes through send, which toasts and reloads the whole feed on code
 * 0. Long-pressing an entry flagged "1" offers deletion.
 */
package com.evderex.sunshinepovertyalleviation.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.bean.Hfnrlistbean;
import com.evderex.sunshinepovertyalleviation.bean.MomentListBean;
import com.evderex.sunshinepovertyalleviation.bean.momentAdapter;
import com.evderex.sunshinepovertyalleviation.bean.momentBean;
import com.evderex.sunshinepovertyalleviation.globle.Globle;
import com.evderex.sunshinepovertyalleviation.ui.view.DeletePyqxxDialog;
import com.evderex.sunshinepovertyalleviation.util.ParseJson;
import com.evderex.sunshinepovertyalleviation.util.getValue;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 扶贫朋友圈：发布、点赞、评论（条目右侧弹窗，经mHandler 2/3 带位置）、长按删除自己的动态
 */
public class MomentsActivity extends MyBaseActivity implements AdapterView.OnItemLongClickListener {
	/**
	 * Reachable from other classes. For what 2 and 3, arg1 must be a valid index into the current
	 * mlist.
	 */
	public static Handler mHandler;
	/** This screen's own handler: the replies to its own requests post here. */
	private Handler mOwnHandler;
	private ImageView back;
	private TextView title, release, tv_zwsj;
	private ListView lv_result;
	private SharedPreferences prefs;
	private ArrayList<MomentListBean> mlist = new ArrayList<>();

	@Override
	protected void initView() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_moments);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		back = (ImageView) findViewById(R.id.back);
		title = (TextView) findViewById(R.id.title);
		release = (TextView) findViewById(R.id.release);
		tv_zwsj = (TextView) findViewById(R.id.tv_zwsj);
		lv_result = (ListView) findViewById(R.id.lv_result);
		title.setText("扶贫朋友圈");
		back.setOnClickListener(this);
		release.setOnClickListener(this);
		lv_result.setOnItemLongClickListener(this);
		// what 0 redraws the list. what 2 toggles a like, with a null okText so send reports the
		// result from dzflag. what 3 opens the comment input. Other values are ignored.
		mHandler = mOwnHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 0:
					setData();
					break;
				case 2:// 赞
					RequestParams rp = new RequestParams();
					rp.add("id", mlist.get(msg.arg1).getId());
					send(Globle.ADDPYQDZ, rp, null);
					break;
				case 3:// 评论
					// The id is read before the dialog opens, so a reload that replaces mlist
					// meanwhile does not change which entry receives the comment.
					final String id = mlist.get(msg.arg1).getId();
					input("评论", "发送", new Input() {
						public void dosn(String text) {
							RequestParams rp = new RequestParams();
							rp.add("id", id);
							rp.add("hfnr", text);
							send(Globle.SAVEPYHF, rp, "评论成功");
						}
					});
					break;
				default:
					break;
				}
			}
		};
	}

	@Override
	protected void initData() {
		getData();
	}

	@Override
	protected void initListener() {
	}

	private void getData() {
		RequestParams rp = new RequestParams();
		rp.add("token", prefs.getString("token", ""));
		// Always asks for index "0", so only the first page is loaded.
		rp.add("index", "0");
		new AsyncHttpClient().post(Globle.GETPYQYL, rp, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				try {
					if (response.getInt("code") == 0) {
						mlist = ParseJson.getMomentList(response.getJSONArray("list"));
						// mlist is replaced in the callback and the redraw goes through message 0.
						mOwnHandler.sendEmptyMessage(0);
					} else {
						showShort(getValue.toFormartHttp(response.getInt("code")));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			// Load failures are only logged, with no toast, so the screen keeps its previous
			// contents.
			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				Log.i("throwable", throwable + "");
			}
		});
	}

	private void setData() {
		ArrayList<momentBean> beans = new ArrayList<>();
		for (MomentListBean bean : mlist) {
			// The liker URLs become a fixed array. A null list gives an empty array.
			String[] dzr = new String[bean.getDz() == null ? 0 : bean.getDz().size()];
			for (int i = 0; i < dzr.length; i++) {
				dzr[i] = bean.getDz().get(i).getUrl();
			}
			ArrayList<Hfnrlistbean> hf = bean.getmHflist();
			// Only the newest reply is shown per entry. With none, a blank reply is used so the
			// row still builds.
			Hfnrlistbean last = hf == null || hf.isEmpty() ? new Hfnrlistbean("", "", "") : hf.get(hf.size() - 1);
			beans.add(new momentBean(bean.getFbr(), bean.getFbnr(), dzr, last.getHfrxm(), last.getHfnr()));
		}
		// An empty feed hides the list and shows tv_zwsj, though the adapter is still set.
		lv_result.setVisibility(beans.isEmpty() ? View.GONE : View.VISIBLE);
		tv_zwsj.setVisibility(beans.isEmpty() ? View.VISIBLE : View.GONE);
		lv_result.setAdapter(new momentAdapter(this, beans));
	}

	interface Input {
		void dosn(String text);
	}

	/** 输入框对话框，内容为空时提示 */
	private void input(String hint, String button, final Input inface) {
		final EditText et = new EditText(this);
		et.setHint(hint);
		new AlertDialog.Builder(this).setView(et).setNegativeButton("取消", null)
				.setPositiveButton(button, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// A blank entry shows a toast and skips the callback, and the dialog
						// closes either way.
						if (et.getText().toString().trim().isEmpty()) {
							showShort("内容不能为空");
						} else {
							inface.dosn(et.getText().toString().trim());
						}
					}
				}).show();
	}

	/** 提交后重新加载列表 */
	private void send(String url, RequestParams rp, final String okText) {
		rp.add("token", prefs.getString("token", ""));
		new AsyncHttpClient().post(url, rp, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				try {
					if (response.getInt("code") == 0) {
						// With okText null (the like case), dzflag true shows "点赞成功"; false or
						// missing, since optBoolean defaults to false, shows "已取消点赞". Either way
						// the feed reloads.
						showShort(okText != null ? okText : response.optBoolean("dzflag") ? "点赞成功" : "已取消点赞");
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
			input("分享扶贫工作的新鲜事...", "发布", new Input() {
				public void dosn(String text) {
					// verifyClickTime from the base class must pass before the post is sent.
					if (verifyClickTime()) {
						RequestParams rp = new RequestParams();
						rp.add("fbnr", text);
						send(Globle.SAVEPYQXX, rp, "发布成功");
					}
				}
			});
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		final String mId = mlist.get(position).getId();
		// Entries not flagged "1" return false, so the long press is not consumed and no dialog
		// opens.
		if (!"1".equals(mlist.get(position).getFlag())) {
			return false;
		}
		final DeletePyqxxDialog dialog = new DeletePyqxxDialog(this, R.style.DialogTheme);
		dialog.setOnClickListener(new DeletePyqxxDialog.SetClickListenerInterface() {
			public void qddosn() {
				dialog.dismiss();
				RequestParams rp = new RequestParams();
				rp.add("id", mId);
				send(Globle.DELETEPYQXX, rp, "删除成功");
			}

			public void qxdosn() {
				dialog.dismiss();
			}
		});
		dialog.show();
		// Returning true consumes the long press.
		return true;
	}
}
