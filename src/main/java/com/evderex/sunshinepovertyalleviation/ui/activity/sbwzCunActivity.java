/*
 * Shows one project record, received as the serializable "zxd" extra, as read-only text under a
 * fixed title. initView inflates the layout, reads the bean and finds the sixteen value views, so
 * it must run before initData, which copies one bean getter into each view. Only the back button
 * is wired, and it closes the screen.
 */
package com.evderex.sunshinepovertyalleviation.ui.activity;

import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.bean.sbwzCunlistBean;

public class sbwzCunActivity extends MyBaseActivity {

	private ImageView back;
	private TextView  title;
	/*** 帮扶单位*/
	private TextView et_bfdw;
	
	/*** 项目名称*/
	private TextView et_xmmc;
	
	/*** 项目类别*/
	private TextView et_xmlx;
	
	/*** 项目总投入*/
	private TextView et_xmztr;
	
	/*** 开工时间*/
	private TextView et_kgsj;
	/*** 竣工投产时间*/
	private TextView et_jgtcsj;
	/*** 总投入资金合计*/
	private TextView et_xmtrzjhj;
	/*** 市级财政扶贫资金*/
	private TextView et_sjczjbzj;
	/*** 县级财政专项扶贫资金*/
	private TextView et_xjczjbzj;
	/*** 乡镇配套资金*/
	private TextView et_xzptzj;
	/*** 村财投入资金*/
	private TextView et_czczj;
	/*** 帮扶单位自筹*/
	private TextView et_bfdwzj;
	/*** 其他*/
	private TextView et_qt;
	
	/*** 效益进度*/
	private TextView et_xxjd;
	
	/*** 承租业主合同金额*/
	private TextView et_czyysj;
	
	/*** 其他收益*/
	private TextView et_sy;
	
	/**
	 * The initial empty bean is always overwritten in initView by the "zxd" extra, which is null
	 * if the extra is missing.
	 */
	private sbwzCunlistBean mbean=new sbwzCunlistBean();
	
	@Override
	protected void initView() {
   	 requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.florinfo_sbwz);
		// The cast assumes the sender stored a sbwzCunlistBean under "zxd"; any other Serializable
		// type there throws ClassCastException.
		mbean = (sbwzCunlistBean) getIntent().getSerializableExtra("zxd");
		back = (ImageView) findViewById(R.id.back);
		title=(TextView) findViewById(R.id.title);
	

		 back.setOnClickListener(this);
		 
		 // The title is fixed here rather than taken from the bean or the intent.
		 title.setText("三保五助");
		   ////////帮扶单位
		   et_bfdw = (TextView) findViewById(R.id.et_bfdw);
		   
		   ////////项目名称
		   et_xmmc = (TextView) findViewById(R.id.et_xmmc);
		   
		   ////////项目类别
		   et_xmlx = (TextView) findViewById(R.id.et_xmlx);
		   
		   ////////项目总投入
		   et_xmztr = (TextView) findViewById(R.id.et_xmztr);
		   
		   ////////开工时间
		   et_kgsj = (TextView) findViewById(R.id.et_kgsj);
		   /////////竣工投产时间
		   et_jgtcsj = (TextView) findViewById(R.id.et_jgtcsj);
		   //////////总投入资金合计
		   et_xmtrzjhj = (TextView) findViewById(R.id.et_xmtrzjhj);
		   //////////市级财政扶贫资金
		   et_sjczjbzj= (TextView) findViewById(R.id.et_sjczjbzj);
		   ///////////县级财政扶贫资金
		   et_xjczjbzj = (TextView) findViewById(R.id.et_xjczjbzj);
		   ///////////乡镇配套资金
		   et_xzptzj = (TextView) findViewById(R.id.et_xzptzj);
		   ///////////村财投入资金
		   et_czczj = (TextView) findViewById(R.id.et_czczj);
		   ////////////帮扶单位自筹资金
		   et_bfdwzj = (TextView) findViewById(R.id.et_bfdwzj);
		   ////////////其他
		   et_qt = (TextView) findViewById(R.id.et_qt);
		   ///////////效益进度
		   et_xxjd = (TextView) findViewById(R.id.et_xxjd);
		   ///////////承租业主合同金额
		   et_czyysj = (TextView) findViewById(R.id.et_czyysj);
		   ///////////其他收益
		   et_sy = (TextView) findViewById(R.id.et_sy);


	}

	@Override
	protected void initData() {
		// Each getter's value goes unchanged into its view, so amounts and dates appear exactly as
		// the bean holds them, with no formatting or units added.
		et_bfdw.setText(mbean.getHelpUnit());
		et_xmmc.setText(mbean.getProjectName());
		et_xmlx.setText(mbean.getProjectType());
		et_xmztr.setText(mbean.getTotalInput());
		et_kgsj.setText(mbean.getBeginTime());
		et_jgtcsj.setText(mbean.getEndTime());
		et_xmtrzjhj.setText(mbean.getSourceInvestmentTotal());
		et_sjczjbzj.setText(mbean.getSourceInvestmentCity());
		et_xjczjbzj.setText(mbean.getSourceInvestmentArea());
		et_xzptzj.setText(mbean.getSourceInvestmentVillagesandtowns());
		et_czczj.setText(mbean.getSourceInvestmentVillage());
		et_bfdwzj.setText(mbean.getSourceInvestmentHelp());
		et_qt.setText(mbean.getSourceInvestmentOther());
		et_xxjd.setText(mbean.getIncomeProgress());
		et_czyysj.setText(mbean.getIncomeTime());
		et_sy.setText(mbean.getIncomeProfit());
	}

	@Override
	protected void initListener() {

	}

	@Override
	public void onClick(View v) {
		// Only back has this activity as listener, so other ids never arrive here and need no
		// case.
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		}

	}

}
