/*
 * Edits the search filters kept as static fields on XmcsActivity. The dialog starts from those
 * values and keeps district and type choices as codes in xqcode and xmlxcode while showing their
 * names. It writes everything back only when the search button is tapped; cancel leaves
 * XmcsActivity unchanged. getName does the code-to-name lookup and is shared with MygwcsDialog.
 */
package com.evderex.sunshinepovertyalleviation.ui.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.bean.GetKeys;
import com.evderex.sunshinepovertyalleviation.ui.activity.XmcsActivity;

import java.util.ArrayList;

/**
 * 项目超市搜索条件：县区、项目类型、项目名称、联系人、联系方式。搜索时写入XmcsActivity的筛选条件并从第一页查起
 */
public class MyXmcsDialog extends Dialog implements View.OnClickListener {
	private Context context;
	private ArrayList<GetKeys> mkeyslist, mcflist;
	private onClickListenerInterface3 inface;
	private TextView tv_xq, tv_xmlx;
	private EditText et_xmmc, et_lxr, et_lxfs;
	/**
	 * Copied from XmcsActivity when the dialog object is built, so picks stay local to this
	 * instance until search copies them back.
	 */
	private String xqcode = XmcsActivity.xq, xmlxcode = XmcsActivity.xmlx;

	public MyXmcsDialog(Context context, int themeResId, ArrayList<GetKeys> mkeyslist, ArrayList<GetKeys> mcflist) {
		super(context, themeResId);
		this.context = context;
		this.mkeyslist = mkeyslist;
		this.mcflist = mcflist;
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	public interface onClickListenerInterface3 {
		void dosn1();

		void dosn();
	}

	public void setOnClickListener(onClickListenerInterface3 inface) {
		this.inface = inface;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_xmcs);
		tv_xq = (TextView) findViewById(R.id.tv_xq);
		tv_xmlx = (TextView) findViewById(R.id.tv_xmlx);
		et_xmmc = (EditText) findViewById(R.id.et_xmmc);
		et_lxr = (EditText) findViewById(R.id.et_lxr);
		et_lxfs = (EditText) findViewById(R.id.et_lxfs);
		// Codes are turned back into names with getName, so a code with no match in the list shows
		// the fallback text.
		tv_xq.setText(getName(mkeyslist, xqcode));
		tv_xmlx.setText(getName(mcflist, xmlxcode));
		et_xmmc.setText(XmcsActivity.xmmc);
		et_lxr.setText(XmcsActivity.xmlxr);
		et_lxfs.setText(XmcsActivity.lxfs);
		tv_xq.setOnClickListener(this);
		tv_xmlx.setOnClickListener(this);
		findViewById(R.id.tv_ss).setOnClickListener(this);
		findViewById(R.id.tv_qx).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_xq:
			choose(mkeyslist, tv_xq, true);
			break;
		case R.id.tv_xmlx:
			choose(mcflist, tv_xmlx, false);
			break;
		case R.id.tv_ss:
			XmcsActivity.xq = xqcode;
			XmcsActivity.xmlx = xmlxcode;
			XmcsActivity.xmmc = et_xmmc.getText().toString().trim();
			XmcsActivity.xmlxr = et_lxr.getText().toString().trim();
			XmcsActivity.lxfs = et_lxfs.getText().toString().trim();
			// The page index is reset so that the next query starts from the first page with the
			// new filters.
			XmcsActivity.index = "0";
			// The dialog does not dismiss itself; dosn and dosn1 must close it and run the query.
			inface.dosn();
			break;
		case R.id.tv_qx:
			inface.dosn1();
			break;
		default:
			break;
		}
	}

	/** 从列表中选一项，第一项"全部"清除该条件 */
	private void choose(final ArrayList<GetKeys> list, final TextView tv, final boolean isxq) {
		// items is one longer than list; list entry i sits at position i + 1 after the fixed first
		// item.
		String[] items = new String[list.size() + 1];
		items[0] = "全部";
		for (int i = 0; i < list.size(); i++) {
			items[i + 1] = list.get(i).getValue();
		}
		new AlertDialog.Builder(context).setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// For example, with three entries, tapping position 2 picks list.get(1)'s key, and
				// tapping position 0 sets an empty code, which clears the filter.
				String code = which == 0 ? "" : list.get(which - 1).getKey();
				if (isxq) {
					xqcode = code;
				} else {
					xmlxcode = code;
				}
				// The shown text comes from getName, not from items, so the same lookup decides
				// the label when the dialog opens and after each pick.
				tv.setText(getName(list, code));
			}
		}).show();
	}

	/**
	 * Scans the list by key and returns the value of the first match, so with duplicate keys the
	 * earlier entry wins. When nothing matches, including a null code, it returns the same text
	 * used as the first picker item.
	 */
	static String getName(ArrayList<GetKeys> list, String code) {
		for (GetKeys k : list) {
			if (k.getKey().equals(code)) {
				return k.getValue();
			}
		}
		return "全部";
	}
}
