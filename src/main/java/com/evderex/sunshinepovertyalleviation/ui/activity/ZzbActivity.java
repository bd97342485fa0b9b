/*
 * Shows a fixed, hard-coded menu tree and opens a different screen for each tappable leaf.
 * initView builds ten entries through initDatas and wraps them in a SimpleTreeAdapter. Leaf taps
 * go by row position to getZjsj, which maps each position to an activity class. Navigation depends
 * only on row position, not on which node was tapped, so reordering or adding entries in initDatas
 * changes which screen a row opens.
 */
package com.evderex.sunshinepovertyalleviation.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.adapter.treeBaseadapter.SimpleTreeAdapter;
import com.evderex.sunshinepovertyalleviation.bean.Bean;
import com.evderex.sunshinepovertyalleviation.util.treeBean.Node;
import com.evderex.sunshinepovertyalleviation.util.treeBean.TreeListViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class ZzbActivity extends MyBaseActivity {
	private ImageView back;
	private TextView title;
	private LinearLayout ll_dwgl,ll_fmxm,ll_sjsb;
	private TreeListViewAdapter mAdapter;
	private ListView mTree;
	/**
	 * Flat source for the tree; it must be filled before the adapter is constructed, because the
	 * adapter receives it.
	 */
	private List<Bean> mDatas = new ArrayList<Bean>();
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
		// Must precede setContentView, since window features cannot be requested after content is
		// added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_zzb);
		back = (ImageView) findViewById(R.id.back);
		title=(TextView)findViewById(R.id.title);
		back.setOnClickListener(this);
		title.setText("淮安区党建扶贫");
		initDatas();
		mTree = (ListView) findViewById(R.id.id_tree);
		try{
			/**
			 * 		给ListView添加适配器
			 */
			mAdapter = new SimpleTreeAdapter<Bean>(mTree, this, mDatas, 10);
			mAdapter.setOnTreeNodeClickListener(new TreeListViewAdapter.OnTreeNodeClickListener()
	            { 
	                @Override
	                public void onClick(Node node, int position)
	                {
	                    // Only leaves navigate; position is the row of the fully expanded tree.
	                    if (node.isLeaf())
	                    {
	                        getZjsj(position);
	                    }
	                }

	            });
		}catch (Exception e) {
			e.printStackTrace();
		}
		mTree.setAdapter(mAdapter);
	}

	/**
	 * The second value of each entry is 0 for the three top items or else the first value of
	 * another entry. Entries 4 to 7 point at 1 and entries 8 to 10 point at 7, so 1 and 7 are the
	 * only entries with children.
	 */
	private void initDatas()
	{
		mDatas.add(new Bean(1, 0, "队伍管理",""));
		mDatas.add(new Bean(2, 0, "三进三帮",""));
		mDatas.add(new Bean(3, 0, "富民项目",""));

		mDatas.add(new Bean(4, 1, "队伍成员",""));
		mDatas.add(new Bean(5, 1, "队伍培训",""));
		mDatas.add(new Bean(6, 1, "扶贫政策",""));
		mDatas.add(new Bean(7, 1, "信息录入",""));
		
		mDatas.add(new Bean(8, 7, "工作纪实",""));
		mDatas.add(new Bean(9, 7, "项目上报",""));
		mDatas.add(new Bean(10, 7, "工作总结",""));
	}
	/**
	 * Positions (rows of the fully expanded tree) 0 and 4 start nothing, 1–3 and 5–9 each open one
	 * screen, and any other position does nothing.
	 */
	private void getZjsj(int position) {
		if(position==0){
		}else if(position==1){
			Intent intent=new Intent(ZzbActivity.this, DwglListActivity.class);
			startActivity(intent);
		}else if(position==2){
			Intent intent=new Intent(ZzbActivity.this, DwpxActivity.class);
			startActivity(intent);
		}else if (position==3) {
			Intent intent=new Intent(ZzbActivity.this, FpzcActivity.class);
			startActivity(intent);
		}else if (position==4) {
		}else if (position==5) {
			Intent intent=new Intent(ZzbActivity.this, GzjsActivity.class);
			startActivity(intent);
		}else if (position==6) {
			Intent intent=new Intent(ZzbActivity.this, XmsbActivity.class);
			startActivity(intent);
		}else if (position==7) {
			Intent intent=new Intent(ZzbActivity.this, GzzjActivity.class);
			startActivity(intent);
		}else if (position==8) {
			Intent intent=new Intent(ZzbActivity.this, SjsbActivity.class);
			startActivity(intent);
		}else if (position==9) {
			Intent intent=new Intent(ZzbActivity.this, FmxmActivity.class);
			startActivity(intent);
		}
	}
	@Override
	protected void initData() {
		
	}
	@Override
	protected void initListener() {
		
	}

}
