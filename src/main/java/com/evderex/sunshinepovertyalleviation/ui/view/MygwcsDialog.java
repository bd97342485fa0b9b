/*
 * Edits the district and job-text filters kept as static fields on GwcsActivity. It starts from
 * those values and keeps the district as a code in xqcode while showing its name. It writes back
 * only when the search button is tapped; cancel leaves GwcsActivity unchanged. Name lookup reuses
 * MyXmcsDialog.getName.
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
import com.evderex.sunshinepovertyalleviation.ui.activity.GwcsActivity;

import java.util.ArrayList;

/**
 * 岗位超市搜索条件：县区、招聘岗位。搜索时写入GwcsActivity的筛选条件并从第一页查起
 */
public class MygwcsDialog extends Dialog implements View.OnClickListener {
	private Context context;
	private ArrayList<GetKeys> mkeyslist;
	private onClickListenerInterface3 inface;
	private TextView tv_xq;
	private EditText et_zpgz;
	/**
	 * Copied from GwcsActivity when the dialog object is built, so a pick changes only this copy
	 * until search writes it back.
	 */
	private String xqcode = GwcsActivity.xq;

	public MygwcsDialog(Context context, int themeResId, ArrayList<GetKeys> mkeyslist) {
		super(context, themeResId);
		this.context = context;
		this.mkeyslist = mkeyslist;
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
		setContentView(R.layout.dialog_gwcs);
		tv_xq = (TextView) findViewById(R.id.tv_xq);
		et_zpgz = (EditText) findViewById(R.id.et_zpgz);
		tv_xq.setText(MyXmcsDialog.getName(mkeyslist, xqcode));
		et_zpgz.setText(GwcsActivity.zpxq);
		tv_xq.setOnClickListener(this);
		findViewById(R.id.tv_ss).setOnClickListener(this);
		findViewById(R.id.tv_qx).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_xq:
			// Built like MyXmcsDialog.choose: one extra first item, with list entry i at position
			// i + 1.
			String[] items = new String[mkeyslist.size() + 1];
			items[0] = "全部";
			for (int i = 0; i < mkeyslist.size(); i++) {
				items[i + 1] = mkeyslist.get(i).getValue();
			}
			new AlertDialog.Builder(context).setItems(items, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Position 0 sets an empty code, which clears the district filter; any other
					// position picks mkeyslist.get(which - 1).
					xqcode = which == 0 ? "" : mkeyslist.get(which - 1).getKey();
					tv_xq.setText(MyXmcsDialog.getName(mkeyslist, xqcode));
				}
			}).show();
			break;
		case R.id.tv_ss:
			GwcsActivity.xq = xqcode;
			GwcsActivity.zpxq = et_zpgz.getText().toString().trim();
			// Resetting index makes the next query start from the first page with the new filters.
			GwcsActivity.index = "0";
			// The dialog does not close itself; dosn and dosn1 must dismiss it, and both are
			// called without a null check.
			inface.dosn();
			break;
		case R.id.tv_qx:
			inface.dosn1();
			break;
		default:
			break;
		}
	}
}
