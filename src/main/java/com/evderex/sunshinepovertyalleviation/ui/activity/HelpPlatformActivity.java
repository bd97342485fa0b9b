/*
 * Help-request board with three tabs: my requests, my answers and all requests. mTab is the shared
 * state that picks the list URL, the detail URL and which actions are offered. Every call goes
 * through post, which adds the token and runs a Reply only when the response code is 0. submit
 * wraps post to show a toast and reload the current tab. Publishing chains three steps: load the
 * households, fetch a new-request template for the chosen one, then fill in form. Tapping a row
 * loads its details, and showDetail decides from the tab and the row's state whether to edit,
 * confirm, evaluate, answer or only show it.
 */
package com.evderex.sunshinepovertyalleviation.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.adapter.QzptListAdapter;
import com.evderex.sunshinepovertyalleviation.bean.HelpWdqzDetailBean;
import com.evderex.sunshinepovertyalleviation.bean.HelpWdqzDetailBean2;
import com.evderex.sunshinepovertyalleviation.bean.HelpWdqzDetailBean3;
import com.evderex.sunshinepovertyalleviation.bean.NoteListBean;
import com.evderex.sunshinepovertyalleviation.bean.QZDWBean;
import com.evderex.sunshinepovertyalleviation.bean.QzptListBean;
import com.evderex.sunshinepovertyalleviation.bean.QzptPLListBean;
import com.evderex.sunshinepovertyalleviation.bean.ReleaseHelpBean;
import com.evderex.sunshinepovertyalleviation.bean.WTLXBean;
import com.evderex.sunshinepovertyalleviation.globle.Globle;
import com.evderex.sunshinepovertyalleviation.util.ParseJson;
import com.evderex.sunshinepovertyalleviation.util.getValue;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 求助平台：我的求助 / 我的解答 / 所有求助；发布求助，修改未解答的求助，解答他人的求助，确认解决，评价解答
 */
public class HelpPlatformActivity extends MyBaseActivity implements AdapterView.OnItemClickListener {
	private ImageView back;
	private TextView title, release, tv_zwsj;
	/**
	 * The array order matches the mTab values 0, 1 and 2, which getData relies on when colouring
	 * the tabs.
	 */
	private TextView[] tabs;
	private ListView lv_result;
	private SharedPreferences prefs;
	private int mTab = 0;// 0我的求助 1我的解答 2所有求助
	/**
	 * Replaced on every successful load. onItemClick indexes it by the tapped position, so it must
	 * match the adapter currently shown.
	 */
	private ArrayList<QzptListBean> mlist = new ArrayList<>();

	/**
	 * Runs only after post has seen code 0. A JSONException it throws is caught and printed by
	 * post.
	 */
	interface Reply {
		void ok(JSONObject response) throws JSONException;
	}

	/**
	 * Receives the selected type and unit codes, not their display names, plus the trimmed detail
	 * text.
	 */
	interface Form {
		void dosn(String qzlx, String qzdw, String qzxq);
	}

	@Override
	protected void initView() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_helpplatform);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		back = (ImageView) findViewById(R.id.back);
		title = (TextView) findViewById(R.id.title);
		release = (TextView) findViewById(R.id.release);
		tv_zwsj = (TextView) findViewById(R.id.tv_zwsj);
		lv_result = (ListView) findViewById(R.id.lv_result);
		tabs = new TextView[] { (TextView) findViewById(R.id.tv_wdqz), (TextView) findViewById(R.id.tv_wdjd),
				(TextView) findViewById(R.id.tv_syqz) };
		title.setText("求助平台");
		release.setText("发布求助");
		back.setOnClickListener(this);
		release.setOnClickListener(this);
		for (TextView tab : tabs) {
			tab.setOnClickListener(this);
		}
		lv_result.setOnItemClickListener(this);
	}

	@Override
	protected void initData() {
		getData();
	}

	@Override
	protected void initListener() {
	}

	private void getData() {
		for (int i = 0; i < tabs.length; i++) {
			// The active tab is shown in bg_blue and the others in gray, before the request is
			// sent.
			tabs[i].setTextColor(i == mTab ? getResources().getColor(R.color.bg_blue) : Color.GRAY);
		}
		// The URL follows mTab. The adapter gets mode 0 only on the "my requests" tab, and mode 1
		// on the other two.
		post(mTab == 0 ? Globle.GETWDQZLIST : mTab == 1 ? Globle.GETWDJDLIST : Globle.GETSYQZLIST, new RequestParams(),
				new Reply() {
					public void ok(JSONObject response) {
						mlist = ParseJson.getWoqzlist(response);
						// A null or empty result hides the list and shows tv_zwsj. The old adapter
						// is left in place but not visible.
						boolean empty = mlist == null || mlist.isEmpty();
						lv_result.setVisibility(empty ? View.GONE : View.VISIBLE);
						tv_zwsj.setVisibility(empty ? View.VISIBLE : View.GONE);
						if (!empty) {
							lv_result.setAdapter(new QzptListAdapter(HelpPlatformActivity.this, mlist, mTab == 0 ? 0 : 1));
						}
					}
				});
	}

	/** 带token提交，code为0时交给reply，否则提示 */
	private void post(String url, RequestParams rp, final Reply reply) {
		// The token is added to the caller's params object, so each params object is meant for a
		// single call.
		rp.add("token", prefs.getString("token", ""));
		new AsyncHttpClient().post(url, rp, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				try {
					// When the code is not 0 the Reply is skipped and getValue.toFormartHttp turns
					// the code into a message.
					if (response.getInt("code") == 0) {
						reply.ok(response);
					} else {
						showShort(getValue.toFormartHttp(response.getInt("code")));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				Log.i("throwable", throwable + "");
				showShort("网络异常，请稍后重试！");
			}

			// Failures with a text body are routed to the JSONObject overload, which logs and
			// shows the network toast.
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				onFailure(statusCode, headers, throwable, (JSONObject) null);
			}
		});
	}

	/** 提交成功后提示并刷新列表 */
	private void submit(String url, RequestParams rp, final String okText) {
		// After success the list reloads for whatever mTab is at that moment. release sets mTab to
		// 0 first, so a new request shows up under "my requests".
		post(url, rp, new Reply() {
			public void ok(JSONObject response) {
				showShort(okText);
				getData();
			}
		});
	}

	/**
	 * Wraps the JSON text as the single "result" parameter that the edit, answer and evaluate
	 * endpoints receive.
	 */
	private static RequestParams result(JSONObject obj) {
		RequestParams rp = new RequestParams();
		rp.add("result", obj.toString());
		return rp;
	}

	/** 求助类型、求助单位、求助详情的填写框 */
	private void form(String button, ArrayList<WTLXBean> types, ArrayList<QZDWBean> units, String qzlx, String qzdw,
			String qzxq, final Form inface) {
		// Codes and names are filled in the same order, so a spinner position indexes the matching
		// code.
		final ArrayList<String> typeCodes = new ArrayList<>(), unitCodes = new ArrayList<>();
		ArrayList<String> typeNames = new ArrayList<>(), unitNames = new ArrayList<>();
		for (WTLXBean b : types) {
			typeCodes.add(b.getCode());
			typeNames.add(b.getValue());
		}
		for (QZDWBean b : units) {
			unitCodes.add(b.getCode());
			unitNames.add(b.getValue());
		}
		LinearLayout ll = new LinearLayout(this);
		ll.setOrientation(LinearLayout.VERTICAL);
		final Spinner sp_qzlx = new Spinner(this), sp_qzdw = new Spinner(this);
		sp_qzlx.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, typeNames));
		sp_qzdw.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, unitNames));
		// Pre-selects by display name. indexOf returns -1 for an unknown or empty name, and max
		// turns that into 0, so a new request (passing "") starts on the first option.
		sp_qzlx.setSelection(Math.max(0, typeNames.indexOf(qzlx)));
		sp_qzdw.setSelection(Math.max(0, unitNames.indexOf(qzdw)));
		final EditText et_qzxq = new EditText(this);
		et_qzxq.setHint("求助详情");
		et_qzxq.setText(qzxq);
		ll.addView(sp_qzlx);
		ll.addView(sp_qzdw);
		ll.addView(et_qzxq);
		new AlertDialog.Builder(this).setTitle("求助信息").setView(ll).setNegativeButton("取消", null)
				.setPositiveButton(button, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// A blank detail or an empty option list blocks the callback and only
						// shows a toast. The AlertDialog closes anyway, so the typed text is lost.
						if (et_qzxq.getText().toString().trim().isEmpty() || typeCodes.isEmpty() || unitCodes.isEmpty()) {
							showShort("请填写求助详情后提交");
						} else {
							inface.dosn(typeCodes.get(sp_qzlx.getSelectedItemPosition()),
									unitCodes.get(sp_qzdw.getSelectedItemPosition()), et_qzxq.getText().toString().trim());
						}
					}
				}).show();
	}

	/** 发布求助：选帮扶户，取新建的求助，填写后保存 */
	private void release() {
		// Three nested requests: the household list, a new-request template for the chosen
		// household, and the save after the form is filled.
		post(Globle.GETPKH, new RequestParams(), new Reply() {
			public void ok(JSONObject response) throws JSONException {
				final ArrayList<NoteListBean> pkhs = ParseJson.getNotelist(response.getJSONArray("list"));
				String[] names = new String[pkhs.size()];
				for (int i = 0; i < names.length; i++) {
					// Each label is the head of household, two spaces, then town and village run
					// together.
					names[i] = pkhs.get(i).getHz() + "  " + pkhs.get(i).getSsxz() + pkhs.get(i).getSsc();
				}
				new AlertDialog.Builder(HelpPlatformActivity.this).setTitle("选择求助的帮扶户")
						.setItems(names, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								RequestParams rp = new RequestParams();
								// which is the tapped label index, and it indexes pkhs directly
								// because names was built in the same order.
								rp.add("pkhbh", pkhs.get(which).getPkhbh());
								post(Globle.GETBFBJADD, rp, new Reply() {
									public void ok(JSONObject response) throws JSONException {
										final ReleaseHelpBean bean = ParseJson.getHelpBean(response.getJSONObject("result"));
										form("发布", bean.getmWtlxlist(), bean.getmQzdwlist(), "", "", "", new Form() {
											public void dosn(String qzlx, String qzdw, String qzxq) {
												JSONObject obj = new JSONObject();
												try {
													// The template's id, household and family fields are
													// sent back unchanged. qzzt "1" is the state that
													// showDetail later treats as editable.
													obj.put("id", bean.getId()).put("pkhbh", bean.getPkhbh()).put("xm", bean.getXm())
															.put("dz", bean.getDz()).put("jtrks", bean.getJtrks()).put("qzlx", qzlx)
															.put("qzdw", qzdw).put("qzxq", qzxq).put("qzzt", "1");
												} catch (JSONException e) {
													e.printStackTrace();
												}
												mTab = 0;
												submit(Globle.EDITJJBRCDETAIL, result(obj), "发布成功");
											}
										});
									}
								});
							}
						}).show();
			}
		});
	}

	/**
	 * Builds the detail text. A null or empty answer list prints "暂无". Each answer gets a name,
	 * time and content line, and an evaluation line only when hdpj is non-empty.
	 */
	private static String text(String qzlx, String qzdw, String xm, String qzsj, String qzxq,
			ArrayList<QzptPLListBean> answers) {
		StringBuilder sb = new StringBuilder("求助类型：" + qzlx + "\n求助单位：" + qzdw + "\n发布人：" + xm + "  " + qzsj
				+ "\n求助详情：" + qzxq + "\n解答：");
		if (answers == null || answers.isEmpty()) {
			sb.append("暂无");
		}
		for (QzptPLListBean a : answers == null ? new ArrayList<QzptPLListBean>() : answers) {
			sb.append("\n" + a.getName() + "（" + a.getSj() + "）：" + a.getJdnr());
			if (a.getHdpj() != null && !a.getHdpj().isEmpty()) {
				sb.append("\n评价：" + a.getHdpj());
			}
		}
		return sb.toString();
	}

	/**
	 * State strings seen here: "1" unanswered, "2" answered, "3" confirmed, "4" evaluated. On tab
	 * 0, state 1 goes straight to the edit form and state 4 is read-only through getWdqzBean4.
	 * Every other case uses getWdqzBean2 and adds at most one action button. Any combination not
	 * matched below shows only a close button.
	 */
	private void showDetail(JSONObject response, String state) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle("求助详情").setNegativeButton("关闭", null);
		if (mTab == 0 && state.equals("1")) {// 未解答：修改
			final HelpWdqzDetailBean bean = ParseJson.getWdqzBean(response);
			form("修改", bean.getMwtlxBeanlist(), bean.getMqzdwBeanlist(), bean.getQzlx(), bean.getQzdw(), bean.getQzxq(),
					new Form() {
						public void dosn(String qzlx, String qzdw, String qzxq) {
							JSONObject obj = new JSONObject();
							try {
								obj.put("id", bean.getId()).put("qzlx", qzlx).put("qzdw", qzdw).put("qzxq", qzxq);
							} catch (JSONException e) {
								e.printStackTrace();
							}
							submit(Globle.GETXGBRFBXXL, result(obj), "修改成功");
						}
					});
			return;
		}
		if (mTab == 0 && state.equals("4")) {// 已评价
			HelpWdqzDetailBean3 bean = ParseJson.getWdqzBean4(response);
			builder.setMessage(text(bean.getQzlx(), bean.getQzdw(), bean.getXm(), bean.getQzsj(), bean.getQzxq(),
					bean.getmPLlist())).show();
			return;
		}
		final HelpWdqzDetailBean2 bean = ParseJson.getWdqzBean2(response);
		// A null answer list becomes empty, so the evaluate picker below can still be built, with
		// no items.
		final ArrayList<QzptPLListBean> answers = bean.getmPLlist() == null ? new ArrayList<QzptPLListBean>() : bean.getmPLlist();
		builder.setMessage(text(bean.getQzlx(), bean.getQzdw(), bean.getXm(), bean.getQzsj(), bean.getQzxq(), answers));
		if (mTab == 0 && state.equals("2")) {// 已解答：确认解决
			builder.setPositiveButton("确认解决", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					RequestParams rp = new RequestParams();
					rp.add("id", bean.getId());
					// Confirming moves the request to state "3", which then offers evaluation.
					rp.add("qzzt", "3");
					submit(Globle.GETQRXGFBZT, rp, "已确认解决");
				}
			});
		} else if (mTab == 0 && state.equals("3")) {// 已确认：评价解答
			builder.setPositiveButton("评价", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// Labels are built in answer order, so the picked index maps to the answer
					// whose id is evaluated.
					String[] names = new String[answers.size()];
					for (int i = 0; i < names.length; i++) {
						names[i] = answers.get(i).getName() + "：" + answers.get(i).getJdnr();
					}
					new AlertDialog.Builder(HelpPlatformActivity.this).setTitle("选择要评价的解答")
							.setItems(names, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									evaluate(answers.get(which).getId());
								}
							}).show();
				}
			});
		} else if (mTab != 0 && (state.equals("1") || state.equals("2"))) {// 解答他人的求助
			final EditText et_jd = new EditText(this);
			et_jd.setHint("请输入解答内容");
			builder.setView(et_jd).setPositiveButton("解答", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					if (et_jd.getText().toString().trim().isEmpty()) {
						showShort("解答内容不能为空");
						return;
					}
					JSONObject obj = new JSONObject();
					try {
						obj.put("qzid", bean.getId()).put("qzhdnr", et_jd.getText().toString().trim());
					} catch (JSONException e) {
						e.printStackTrace();
					}
					submit(Globle.GETXZQZJD, result(obj), "解答成功");
				}
			});
		}
		builder.show();
	}

	/**
	 * Asks for the evaluation text and submits it with the answer's id. Blank text shows a toast
	 * and sends nothing.
	 */
	private void evaluate(final String answerId) {
		final EditText et_pj = new EditText(this);
		et_pj.setHint("请输入评价");
		new AlertDialog.Builder(this).setTitle("评价解答").setView(et_pj).setNegativeButton("取消", null)
				.setPositiveButton("提交", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (et_pj.getText().toString().trim().isEmpty()) {
							showShort("评价内容不能为空");
							return;
						}
						JSONObject obj = new JSONObject();
						try {
							obj.put("id", answerId).put("hdpj", et_pj.getText().toString().trim());
						} catch (JSONException e) {
							e.printStackTrace();
						}
						submit(Globle.GETPL, result(obj), "评价成功");
					}
				}).show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.release:
			release();
			break;
		case R.id.tv_wdqz:
		case R.id.tv_wdjd:
		case R.id.tv_syqz:
			// Turns the tapped tab id into 0, 1 or 2, and getData then recolours the tabs and
			// reloads.
			mTab = v.getId() == R.id.tv_wdqz ? 0 : v.getId() == R.id.tv_wdjd ? 1 : 2;
			getData();
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The state passed on comes from the list row, not from the detail response.
		final QzptListBean bean = mlist.get(position);
		RequestParams rp = new RequestParams();
		rp.add("id", bean.getId());
		// Tab 0 reads its own request details, and the other tabs read someone else's request.
		post(mTab == 0 ? Globle.GETWDQZDETAIL : Globle.GETTRQZDETAIL, rp, new Reply() {
			public void ok(JSONObject response) {
				showDetail(response, bean.getState());
			}
		});
	}
}
