/*
 * Loads the current helper's profile from GETBFRXX into the static mBean, fills the form from it,
 * lets the user change each field through a picker, and posts the edited form as one JSON string
 * to GETUPDATEBFR. For job and region, the chosen codes (mzw, mssdq) are kept beside the names on
 * screen, because the save sends codes for these. The unit name and ls are sent as their displayed
 * text. Choosing a unit opens ChooseDwActivity, and a later what 1 message on mHandler copies
 * mdwName into the unit field. Tapping the photo copies a picked image to a private file, uploads
 * it to UPDATEPHOTO and shows the URL the server returns.
 */
package com.evderex.sunshinepovertyalleviation.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.bean.BfrBean;
import com.evderex.sunshinepovertyalleviation.globle.Globle;
import com.evderex.sunshinepovertyalleviation.ui.activity.ChooseDwActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.SettingPwActivity;
import com.evderex.sunshinepovertyalleviation.ui.view.ChooseLSialog;
import com.evderex.sunshinepovertyalleviation.ui.view.ChooseYearDialog;
import com.evderex.sunshinepovertyalleviation.util.ParseJson;
import com.evderex.sunshinepovertyalleviation.util.getValue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的设置：编辑帮扶人信息（头像、姓名、职务、电话、单位、流水号、所属地区），修改密码
 */
public class MyPolicyFragment extends Fragment implements View.OnClickListener {
	/**
	 * Request code for the gallery pick. onActivityResult checks for it.
	 */
	private static final int PICK_PHOTO = 1;
	private View view;
	private ImageView iv_photo;
	private EditText et_xm, et_lxdh;
	private TextView tv_zw, tv_dw, tv_ls, tv_ssdq;
	private RelativeLayout rl_pw;
	private Button btn_save;
	private SharedPreferences prefs;
	/** 帮扶人信息，ChooseDwActivity从中取流水号列表 */
	public static BfrBean mBean = new BfrBean();
	/** what 1：ChooseDwActivity选好了单位（mdwCode、mdwName） */
	public static Handler mHandler;
	/** This screen's own handler: the replies to its own requests post here. */
	private Handler mOwnHandler;
	/**
	 * An empty mdwCode means the unit was not re-chosen. save then leaves dwCode out and sends
	 * only the displayed name.
	 */
	public static String mdwCode = "";
	public static String mdwName = "";
	/**
	 * Codes, not display names, for job and region. tv_zw and tv_ssdq hold the matching names.
	 */
	private String mzw = "", mssdq = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_mypolicy, null);
		prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
		iv_photo = (ImageView) view.findViewById(R.id.iv_photo);
		et_xm = (EditText) view.findViewById(R.id.et_xm);
		et_lxdh = (EditText) view.findViewById(R.id.et_lxdh);
		tv_zw = (TextView) view.findViewById(R.id.tv_zw);
		tv_dw = (TextView) view.findViewById(R.id.tv_dw);
		tv_ls = (TextView) view.findViewById(R.id.tv_ls);
		tv_ssdq = (TextView) view.findViewById(R.id.tv_ssdq);
		rl_pw = (RelativeLayout) view.findViewById(R.id.rl_pw);
		btn_save = (Button) view.findViewById(R.id.btn_save);
		iv_photo.setOnClickListener(this);
		tv_zw.setOnClickListener(this);
		tv_dw.setOnClickListener(this);
		tv_ls.setOnClickListener(this);
		tv_ssdq.setOnClickListener(this);
		rl_pw.setOnClickListener(this);
		btn_save.setOnClickListener(this);
		mHandler = mOwnHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 1:
					tv_dw.setText(mdwName);
					break;
				}
			}
		};
		// Fetched every time the view is created. The fields stay empty until the response
		// arrives.
		getData();
		return view;
	}

	/**
	 * 获取帮扶人信息
	 */
	private void getData() {
		RequestParams rp = new RequestParams();
		rp.add("token", prefs.getString("token", ""));
		AsyncHttpClient client = new AsyncHttpClient();
		client.get(Globle.GETBFRXX, rp, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				try {
					if (response.getInt("code") == 0) {
						// Replaces the shared static bean as a whole, so every later picker reads
						// lists from the freshly loaded profile.
						mBean = ParseJson.getMyInfo(response);
						setData();
					} else {
						Toast.makeText(getActivity(), getValue.toFormartHttp(response.getInt("code")), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				Log.i("throwable", throwable + "");
			}
		});
	}

	private void setData() {
		et_xm.setText(mBean.getXm());
		et_lxdh.setText(mBean.getLxdh());
		tv_zw.setText(mBean.getZwmc());
		tv_dw.setText(mBean.getDwmc());
		tv_ls.setText(mBean.getLs());
		tv_ssdq.setText(mBean.getSdqName());
		// Seeded from the server values, so saving without changing job or region sends back the
		// current codes.
		mzw = mBean.getZw();
		mssdq = mBean.getSsdq();
		// Cleared on each load, so a fresh profile counts as "unit unchanged" until a new unit is
		// picked.
		mdwCode = "";
		mdwName = mBean.getDwmc();
		showPhoto();
	}

	private void showPhoto() {
		// An empty URL skips the load and leaves whatever image is already shown.
		if (!mBean.getmUrl().isEmpty()) {
			Picasso.with(getActivity()).load(mBean.getmUrl()).into(iv_photo);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_photo:
			Intent pick = new Intent(Intent.ACTION_PICK);
			pick.setType("image/*");
			startActivityForResult(pick, PICK_PHOTO);
			break;
		case R.id.tv_zw:
			// The names are copied in list order, so the tapped index maps back to the same entry.
			// For example, which = 2 sets mzw to the key of mlist item 2 and shows its value.
			final String[] names = new String[mBean.getMlist().size()];
			for (int i = 0; i < names.length; i++) {
				names[i] = mBean.getMlist().get(i).getValue();
			}
			new AlertDialog.Builder(getActivity()).setTitle("选择职务").setItems(names, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					mzw = mBean.getMlist().get(which).getKey();
					tv_zw.setText(names[which]);
				}
			}).show();
			break;
		case R.id.tv_dw:
			startActivity(new Intent(getActivity(), ChooseDwActivity.class));
			break;
		case R.id.tv_ls:
			// The ls picker returns only a name, so ls is kept purely as text and save reads it
			// from tv_ls.
			final ChooseLSialog mlsDialog = new ChooseLSialog(getActivity(), R.style.DialogTheme, mBean.getMlslist());
			mlsDialog.show();
			mlsDialog.setonClickListener(new ChooseLSialog.OnItemOnClickListenerInterface() {
				@Override
				public void dosn(String name) {
					tv_ls.setText(name);
					mlsDialog.dismiss();
				}
			});
			break;
		case R.id.tv_ssdq:
			// The region picker returns a code and a name. The code goes to mssdq for saving and
			// the name to the label.
			final ChooseYearDialog mdqDialog = new ChooseYearDialog(getActivity(), R.style.DialogTheme, mBean.getMxqlist(), "选择地区");
			mdqDialog.show();
			mdqDialog.setonClickListener(new ChooseYearDialog.setonItemOnClickListenerInterface() {
				@Override
				public void dosn(String code, String value) {
					mssdq = code;
					tv_ssdq.setText(value);
					mdqDialog.dismiss();
				}
			});
			break;
		case R.id.rl_pw:
			startActivity(new Intent(getActivity(), SettingPwActivity.class));
			break;
		case R.id.btn_save:
			save();
			break;
		}
	}

	/**
	 * 保存帮扶人信息，单位只在重新选择后提交代码
	 */
	private void save() {
		// Mixes edited text (xm, lxdh), stored codes (zw, ssdq) and displayed text (dwmc, ls). The
		// whole object is sent as the single "result" parameter.
		JSONObject result = new JSONObject();
		try {
			result.put("id", mBean.getId());
			result.put("xm", et_xm.getText().toString().trim());
			result.put("zw", mzw);
			result.put("lxdh", et_lxdh.getText().toString().trim());
			result.put("dwmc", tv_dw.getText().toString());
			result.put("ls", tv_ls.getText().toString());
			result.put("ssdq", mssdq);
			// dwCode is sent only after a new unit was chosen, because setData clears mdwCode.
			if (!mdwCode.isEmpty()) {
				result.put("dwCode", mdwCode);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestParams rp = new RequestParams();
		rp.add("token", prefs.getString("token", ""));
		rp.add("result", result.toString());
		AsyncHttpClient client = new AsyncHttpClient();
		client.post(Globle.GETUPDATEBFR, rp, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				try {
					if (response.getInt("code") == 0) {
						Toast.makeText(getActivity(), "保存成功", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(getActivity(), getValue.toFormartHttp(response.getInt("code")), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				Toast.makeText(getActivity(), "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
				Log.i("throwable", throwable + "");
			}

			// Failures with a JSON body are sent on to the text variant, so both kinds show the
			// same network toast.
			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				onFailure(statusCode, headers, (String) null, throwable);
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Continues only for this request, a confirmed pick and a returned intent.
		if (requestCode == PICK_PHOTO && resultCode == Activity.RESULT_OK && data != null) {
			// A single fixed file in the app's private files directory. Each new pick overwrites
			// it.
			File file = new File(getActivity().getFilesDir(), "bfrImage.jpg");
			try {
				InputStream in = getActivity().getContentResolver().openInputStream(data.getData());
				FileOutputStream out = new FileOutputStream(file);
				byte[] buf = new byte[4096];
				int n;
				// Copies in 4096-byte chunks until read reports the end. For example, a 10000-byte
				// image takes three writes: 4096, 4096 and 1808 bytes.
				while ((n = in.read(buf)) > 0) {
					out.write(buf, 0, n);
				}
				// The stream is closed before the upload, so the file is complete when it is sent.
				// Any error while copying or starting the upload is only logged.
				out.close();
				in.close();
				uploadPhoto(file);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 上传头像
	 */
	private void uploadPhoto(File file) throws Exception {
		RequestParams params = new RequestParams();
		params.put("token", prefs.getString("token", ""));
		// Adding a File makes the request a multipart upload, with the image under "file".
		params.put("file", file);
		AsyncHttpClient client = new AsyncHttpClient();
		client.post(Globle.UPDATEPHOTO, params, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				try {
					if (response.getInt("code") == 0) {
						// optString gives "" when "url" is missing, and showPhoto then leaves the
						// current image in place.
						mBean.setmUrl(response.optString("url"));
						showPhoto();
						Toast.makeText(getActivity(), "上传成功", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(getActivity(), getValue.toFormartHttp(response.getInt("code")), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				Toast.makeText(getActivity(), "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
				Log.i("throwable", throwable + "");
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				onFailure(statusCode, headers, (String) null, throwable);
			}
		});
	}
}
