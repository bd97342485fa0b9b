/*
 * Fetches one coordinated project by the "id" extra and shows its name, main content, place,
 * implementing body, start time and planned completion time. initView binds the text views.
 * initData, which needs them bound, sends the GET with the stored token and type "2". It fills the
 * views only when the server code is zero and ParseJson returns a bean.
 */
package com.evderex.sunshinepovertyalleviation.ui.activity;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.bean.ProjectDetailBean;
import com.evderex.sunshinepovertyalleviation.globle.Globle;
import com.evderex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.evderex.sunshinepovertyalleviation.util.ParseJson;
import com.evderex.sunshinepovertyalleviation.util.getValue;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统筹项目详情（bfdx/getBfdxDetail）
 */
public class TcxmDetailActivity extends MyBaseActivity {
	private ImageView back;
	private TextView title, tv_xmmc, tv_zynr, tv_ssdd, tv_sszt, tv_kgsj, tv_jhjgsj;
	private SharedPreferences prefs;
	private LoadingDialog mDialog;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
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
		setContentView(R.layout.activity_tcxm_detail);
		// prefs supplies the login token that initData sends.
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		back = (ImageView) findViewById(R.id.back);
		title = (TextView) findViewById(R.id.title);
		back.setOnClickListener(this);
		title.setText("项目详情");
		tv_xmmc = (TextView) findViewById(R.id.tv_xmmc);
		tv_zynr = (TextView) findViewById(R.id.tv_zynr);
		tv_ssdd = (TextView) findViewById(R.id.tv_ssdd);
		tv_sszt = (TextView) findViewById(R.id.tv_sszt);
		tv_kgsj = (TextView) findViewById(R.id.tv_kgsj);
		tv_jhjgsj = (TextView) findViewById(R.id.tv_jhjgsj);
	}

	@Override
	protected void initData() {
		mDialog = new LoadingDialog(this, "数据获取中...");
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.show();
		RequestParams rp = new RequestParams();
		rp.add("token", prefs.getString("token", ""));
		// type is fixed to "2" for this screen; the id comes from the caller's "id" extra.
		rp.add("type", "2");
		rp.add("id", getIntent().getStringExtra("id"));
		new AsyncHttpClient().get(Globle.GETBFDXDETAIL, rp, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				// The dialog is closed before parsing, so it also closes when a JSONException is
				// thrown below.
				mDialog.dismiss();
				try {
					// The bean is parsed before the code is checked but used only once the code is
					// zero. A zero code with a null bean shows the generic failure message
					// instead.
					ProjectDetailBean bean = ParseJson.getProJectBean(response);
					if (response.getInt("code") != 0) {
						showShort(getValue.toFormartHttp(response.getInt("code")));
					} else if (bean == null) {
						showShort("获取数据失败,请稍后重试");
					} else {
						// Each value is appended after its label, so a null field from the bean
						// shows as the text "null" after the label.
						tv_xmmc.setText("项目名称：" + bean.getXmmc());
						tv_zynr.setText("主要内容：" + bean.getZynr());
						tv_ssdd.setText("实施地点：" + bean.getSsdd());
						tv_sszt.setText("实施主体：" + bean.getSszt());
						tv_kgsj.setText("开工时间：" + bean.getKgsj());
						tv_jhjgsj.setText("计划竣工时间：" + bean.getJhjgsj());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				mDialog.dismiss();
				Toast.makeText(TcxmDetailActivity.this, "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
				Log.i("throwable", throwable + "");
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				// Failures without a JSON body are passed to the overload above with a null body,
				// so every failure dismisses the dialog and shows the same toast.
				onFailure(statusCode, headers, throwable, (JSONObject) null);
			}
		});
	}

	@Override
	protected void initListener() {
	}
}
