/*
 * Shows each income-source record of a list as an editable form row and writes every edit straight
 * back into that record. getView fills a row from the record at its position, then attaches text
 * watchers and click listeners that copy trimmed input into that same record. The two date fields
 * are not typed into; they open a picker dialog through mSearchDialog. Because the list is kept in
 * the static mlist, the caller's list and any code reading InComeAdapter.mlist see the edits. When
 * FloridablancaInfoDetailActivity.flag is "1" the rows are read-only, and deletions and changes to
 * 目前收益 are reported to that activity's mhandler as messages 2 and 3.
 */
package com.evderex.sunshinepovertyalleviation.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.bean.XmInfoVo;
import com.evderex.sunshinepovertyalleviation.ui.activity.FloridablancaInfoDetailActivity;
import com.evderex.sunshinepovertyalleviation.ui.view.SearchSelectDialog4;
import com.evderex.sunshinepovertyalleviation.util.getValue;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * 帮扶项目信息收入来源适配器
 * 
 */
public class InComeAdapter extends BaseAdapter {
	/**
	 * Holds the dialog opened most recently by mSearchDialog; its callbacks read this field, so
	 * they dismiss whichever dialog was opened last.
	 */
	private SearchSelectDialog4 mDialog;// 日期选择dialog
	private LayoutInflater mInflater;
	/**
	 * Static, so each constructor call replaces the list for every instance; the reference is
	 * stored rather than copied, so the setters called by the watchers change the caller's own
	 * XmInfoVo objects.
	 */
	public static ArrayList<XmInfoVo> mlist = new ArrayList<XmInfoVo>();
	private Context mContext;

	/**
	 * The list must not be null, since getCount calls size() on it.
	 */
	public InComeAdapter(Context context, ArrayList<XmInfoVo> list) {
		this.mContext = context;
		this.mlist = list;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return mlist.size();
	}

	@Override
	public Object getItem(int position) {
		return mlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they shift when a row is deleted.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Rows are recycled. Each bind drops the watchers of the previous bind before adding new
		// ones, and replaces the click listeners on the reused views.
		if (convertView == null) {
			// Inflated with a null parent, so layout params on the XML root are not applied to the
			// row.
			convertView = mInflater.inflate(R.layout.list_srly_item1, null);
		}
		EditText tv_bz = getValue.unwatch(convertView.findViewById(R.id.tv_bz));// 帮扶人初核备注
		EditText tv_xmmc = getValue.unwatch(convertView.findViewById(R.id.tv_xmmc));// 帮扶项目名称
		EditText tv_xmdd = getValue.unwatch(convertView.findViewById(R.id.tv_xmdd));// 项目地点
		EditText tv_sszt = getValue.unwatch(convertView.findViewById(R.id.tv_sszt));// 项目实施主体
		EditText tv_zynr = getValue.unwatch(convertView.findViewById(R.id.tv_zynr));// 帮扶主要内容
		// The date labels are plain TextViews with no watcher; they change only through the picker
		// dialog.
		TextView tv_qsj = convertView.findViewById(R.id.tv_qsj);// 起始日期
		TextView tv_zsj = convertView.findViewById(R.id.tv_zsj);// 终止日期
		EditText tv_xmjz = getValue.unwatch(convertView.findViewById(R.id.tv_xmjz));// 项目进展
		EditText tv_mqsy = getValue.unwatch(convertView.findViewById(R.id.tv_mqsy));// 目前收益
		EditText tv_yjnsy = getValue.unwatch(convertView.findViewById(R.id.tv_yjnsy));// 预计年收益
		EditText tv_syfp = getValue.unwatch(convertView.findViewById(R.id.tv_syfp));// 受益分配说明
		EditText tv_jxpg = getValue.unwatch(convertView.findViewById(R.id.tv_jxpg));// 阶段奖罚与绩效评估
		EditText et_kjpj = getValue.unwatch(convertView.findViewById(R.id.et_kjpj));
		TextView tv_title = convertView.findViewById(R.id.tv_title);
		ImageView iv_delete = convertView.findViewById(R.id.iv_delete);
		// Read-only mode: removing the key listener stops typing while the text stays shown. The
		// date labels still get click listeners, but those check the same flag themselves.
		if (FloridablancaInfoDetailActivity.flag.equals("1")) {// 只读
			iv_delete.setVisibility(View.GONE);
			tv_bz.setKeyListener(null);
			tv_xmmc.setKeyListener(null);
			tv_xmdd.setKeyListener(null);
			tv_sszt.setKeyListener(null);
			tv_zynr.setKeyListener(null);
			tv_xmjz.setKeyListener(null);
			tv_mqsy.setKeyListener(null);
			tv_yjnsy.setKeyListener(null);
			tv_syfp.setKeyListener(null);
			tv_jxpg.setKeyListener(null);
			et_kjpj.setKeyListener(null);
		}
		// Text is filled in before any watcher is attached, so loading a row does not run the
		// write-back code below or send message 3.
		tv_bz.setText(mlist.get(position).getBz());
		tv_jxpg.setText(mlist.get(position).getJxpg());
		tv_mqsy.setText(mlist.get(position).getMqsy());
		// getXmkssj() and getXmjssj() must not return null, since equals is called on their
		// result; an empty string shows the 点击选择 prompt instead of a date.
		if (mlist.get(position).getXmkssj().equals("")) {
			tv_qsj.setText("点击选择");
		} else {
			tv_qsj.setText(mlist.get(position).getXmkssj());
		}
		tv_sszt.setText(mlist.get(position).getXmsszt());
		tv_syfp.setText(mlist.get(position).getSyfp());
		tv_xmdd.setText(mlist.get(position).getXmdd());
		tv_xmjz.setText(mlist.get(position).getXmjz());
		tv_xmmc.setText(mlist.get(position).getXmmc());
		tv_yjnsy.setText(mlist.get(position).getYqnsy());
		if (mlist.get(position).getXmjssj().equals("")) {
			tv_zsj.setText("点击选择");
		} else {
			tv_zsj.setText(mlist.get(position).getXmjssj());
		}
		tv_zynr.setText(mlist.get(position).getXmzynr());
		et_kjpj.setText(mlist.get(position).getLspj());

		// Rows are numbered from one, so position 0 shows 收入来源1.
		tv_title.setText("收入来源" + (position + 1));
		// A tap opens the picker with code 0 for the start date; the end-date label below passes
		// code 1.
		tv_qsj.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!FloridablancaInfoDetailActivity.flag.equals("1"))
					mSearchDialog(tv_qsj, position, 0);
			}
		});
		tv_zsj.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!FloridablancaInfoDetailActivity.flag.equals("1"))
					mSearchDialog(tv_zsj, position, 1);
			}
		});
		// Each watcher captures this bind's position and writes only when the trimmed text differs
		// from the stored value, so setting the same text again leaves the record alone.
		getValue.watch(et_kjpj, new TextWatcher() {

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
				lspj = et_kjpj.getText().toString().trim();
				if (!lspj.equals(mlist.get(position).getLspj())) {
					mlist.remove(mlist.get(position).getLspj());
					mlist.get(position).setLspj(lspj);
				}
			}
		});
		getValue.watch(tv_xmmc, new TextWatcher() {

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
				xmmc = tv_xmmc.getText().toString().trim();
				if (!xmmc.equals(mlist.get(position).getXmmc())) {
					mlist.remove(mlist.get(position).getXmmc());
					mlist.get(position).setXmmc(xmmc);
				}
			}
		});
		getValue.watch(tv_xmdd, new TextWatcher() {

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
				xmdd = tv_xmdd.getText().toString().trim();
				if (!xmdd.equals(mlist.get(position).getXmdd())) {
					mlist.remove(mlist.get(position).getXmdd());
					mlist.get(position).setXmdd(xmdd);
				}
			}
		});
		getValue.watch(tv_sszt, new TextWatcher() {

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
				xmsszt = tv_sszt.getText().toString().trim();
				if (!xmsszt.equals(mlist.get(position).getXmsszt())) {
					mlist.remove(mlist.get(position).getXmsszt());
					mlist.get(position).setXmsszt(xmsszt);
				}
			}
		});
		getValue.watch(tv_zynr, new TextWatcher() {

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
				xmzynr = tv_zynr.getText().toString().trim();
				if (!xmzynr.equals(mlist.get(position).getXmzynr())) {
					mlist.remove(mlist.get(position).getXmzynr());
					mlist.get(position).setXmzynr(xmzynr);
				}
			}
		});
		getValue.watch(tv_xmjz, new TextWatcher() {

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
				xmjz = tv_xmjz.getText().toString().trim();
				if (!xmjz.equals(mlist.get(position).getXmjz())) {
					mlist.remove(mlist.get(position).getXmjz());
					mlist.get(position).setXmjz(xmjz);
				}
			}
		});
		getValue.watch(tv_mqsy, new TextWatcher() {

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
				// Accepts a number with at most one dot, and no dot in front. Traces: "12.5" has a
				// dot at 2 and no second dot, so it is kept; "1.2.3" finds a second dot at 3 and
				// is repaired; ".5" falls to the else branch, shows the toast and is cleared.
				if (tv_mqsy.getText().toString().length() > 0
						&& !tv_mqsy.getText().toString().substring(0, 1)
								.equals(".")) {
					if (tv_mqsy.getText().toString().trim() != null
							&& !tv_mqsy.getText().toString().trim().equals("")
							&& tv_mqsy.getText().toString().indexOf(".") >= 0) {
						int index = tv_mqsy.getText().toString()
								.indexOf(".");
						int index1 = tv_mqsy.getText().toString()
								.indexOf(".", index + 1);
						if (index1 > 0) {
							Toast.makeText(mContext, "输入非法字符，请重新输入", Toast.LENGTH_SHORT)
									.show();
							// The dot just typed, or else the second dot, is dropped. Pasted
							// "1.2.3" becomes "1.23".
							tv_mqsy.setText(getValue.withoutTypedDot(tv_mqsy));
							tv_mqsy.setSelection(tv_mqsy.getText().toString()
									.length());
						}
					}
				} else {
					// Reached when the text starts with a dot or is empty; only non-empty text
					// gets the toast and is cleared.
					if (!tv_mqsy.getText().toString().equals("")) {
						Toast.makeText(mContext, "输入非法字符，请重新输入", Toast.LENGTH_SHORT)
								.show();
						tv_mqsy.setText("");
					}
				}
				// What is saved is the text left after the repair or clearing above, trimmed, so a
				// cleared field stores an empty string.
				mqsy = tv_mqsy.getText().toString().trim();
				if (!mqsy.equals(mlist.get(position).getMqsy())) {
					mlist.remove(mlist.get(position).getMqsy());
					mlist.get(position).setMqsy(mqsy);
					// Only this field notifies the activity; 预计年收益 and the other fields update the
					// record without a message.
					FloridablancaInfoDetailActivity.mhandler.sendEmptyMessage(3);
				}
			}
		});
		getValue.watch(tv_yjnsy, new TextWatcher() {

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
				// Same dot rule as 目前收益 above: one dot at most, never in front.
				if (tv_yjnsy.getText().toString().length() > 0 && !tv_yjnsy
						.getText().toString().substring(0, 1).equals(".")) {
					if (tv_yjnsy.getText().toString().trim() != null
							&& !tv_yjnsy.getText().toString().trim().equals("")
							&& tv_yjnsy.getText().toString().indexOf(".") >= 0) {
						int index = tv_yjnsy.getText().toString()
								.indexOf(".");
						int index1 = tv_yjnsy.getText().toString()
								.indexOf(".", index + 1);
						if (index1 > 0) {
							Toast.makeText(mContext, "输入非法字符，请重新输入", Toast.LENGTH_SHORT)
									.show();
							tv_yjnsy.setText(getValue.withoutTypedDot(tv_yjnsy));
							tv_yjnsy.setSelection(tv_yjnsy.getText().toString()
									.length());
						}
					}
				} else {
					if (!tv_yjnsy.getText().toString().equals("")) {
						Toast.makeText(mContext, "输入非法字符，请重新输入", Toast.LENGTH_SHORT)
								.show();
						tv_yjnsy.setText("");
					}
				}
				yqnsy = tv_yjnsy.getText().toString().trim();
				if (!yqnsy.equals(mlist.get(position).getYqnsy())) {
					mlist.remove(mlist.get(position).getYqnsy());
					mlist.get(position).setYqnsy(yqnsy);
				}
			}
		});
		getValue.watch(tv_syfp, new TextWatcher() {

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
				syfp = tv_syfp.getText().toString().trim();
				if (!syfp.equals(mlist.get(position).getSyfp())) {
					mlist.remove(mlist.get(position).getSyfp());
					mlist.get(position).setSyfp(syfp);
				}
			}
		});
		getValue.watch(tv_jxpg, new TextWatcher() {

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
				jxpg = tv_jxpg.getText().toString().trim();
				if (!jxpg.equals(mlist.get(position).getJxpg())) {
					mlist.remove(mlist.get(position).getJxpg());
					mlist.get(position).setJxpg(jxpg);
				}
			}
		});
		getValue.watch(tv_bz, new TextWatcher() {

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
				bz = tv_bz.getText().toString().trim();
				if (!bz.equals(mlist.get(position).getBz())) {
					mlist.remove(mlist.get(position).getBz());
					mlist.get(position).setBz(bz);
				}
			}
		});
		iv_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Removes by the position captured at bind time, then tells the activity through
				// message 2.
				mlist.remove(position);
				FloridablancaInfoDetailActivity.mhandler.sendEmptyMessage(2);
			}
		});
		return convertView;
	}

	private void mSearchDialog(final TextView tv, final int position,
			final int code) {
		// A new dialog is built on every tap; dosn2 closes it without changing anything.
		mDialog = new SearchSelectDialog4(mContext);
		mDialog.show();
		mDialog.setOnClickListener(
				new SearchSelectDialog4.SetonClickListenerInterface() {
					@Override
					public void dosn2() {
						mDialog.dismiss();
					}

					@SuppressLint("SimpleDateFormat")
					@Override
					public void dosn1(String data) {
						SimpleDateFormat sdf = new SimpleDateFormat(
								"yyyy-MM-dd");
						try {
							// The parse only checks the text, and its result is discarded; the raw
							// string is what gets shown and stored. SimpleDateFormat is lenient by
							// default and parse(String) may stop before the end of the text, so a
							// day 30 in February, or extra characters after a valid date, pass
							// unchanged.
							sdf.parse(data);
							mDialog.dismiss();
							tv.setText(data);
							// Code 0 writes the start date; any other code writes the end date.
							if (code == 0) {
								mlist.remove(
										mlist.get(position).getXmkssj());
								mlist.get(position).setXmkssj(data);
							} else {
								mlist.remove(
										mlist.get(position).getXmjssj());
								mlist.get(position).setXmjssj(data);
							}
						} catch (ParseException e) {
							// On a parse failure the stack trace is printed and nothing is stored,
							// and the dialog stays open for another try.
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * Scratch values shared by every row's watchers: each watcher overwrites its field with the
	 * latest trimmed text before comparing it to the record, so these hold only the last edit from
	 * any row.
	 */
	private String xmmc = "";
	private String xmdd = "";
	private String xmsszt = "";
	private String xmzynr = "";
	private String xmkssj = "";
	private String xmjssj = "";
	private String xmjz = "";
	private String mqsy = "";
	private String yqnsy = "";
	private String syfp = "";
	private String jxpg = "";
	private String bz = "";
	private String lspj = "";
}
