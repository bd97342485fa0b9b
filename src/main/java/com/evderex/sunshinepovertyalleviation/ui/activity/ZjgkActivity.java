/*
 * Shows a fixed, hard-coded tree of funding categories in a ListView and opens other screens from
 * it. initView fills mDatas through initDatas, wraps it in a SimpleTreeAdapter and attaches that
 * adapter to the list. Tapping a leaf passes that node's type and name to ZjylActivity, while the
 * summary row opens ZjzbActivity. Only initDatas feeds the tree, so it has the same shape on every
 * launch.
 */
package com.evderex.sunshinepovertyalleviation.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.adapter.treeBaseadapter.SimpleTreeAdapter;
import com.evderex.sunshinepovertyalleviation.bean.Bean;
import com.evderex.sunshinepovertyalleviation.bean.ZjylBean;
import com.evderex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.evderex.sunshinepovertyalleviation.util.treeBean.Node;
import com.evderex.sunshinepovertyalleviation.util.treeBean.TreeListViewAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ZjgkActivity extends MyBaseActivity {
    private ImageView back;
    private RelativeLayout rl_all;
    private TextView title,id_treenode_label;
    private SharedPreferences prefs;
    private LoadingDialog mDialog;
    private ListView mTree;
    private TreeListViewAdapter mAdapter;
    /**
     * Flat source for the tree, filled once by initDatas; it must be full before the adapter is
     * constructed, because the adapter is built from it.
     */
    private List<Bean> mDatas = new ArrayList<Bean>();
    private ArrayList<ZjylBean> mlist=new ArrayList<ZjylBean>();
    /**
     * Handles the views registered in initView: the back arrow closes the screen, the summary row
     * rl_all opens ZjzbActivity without extras, and any other id is ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rl_all:
                Intent intent=new Intent(ZjgkActivity.this, ZjzbActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }

    }
    @Override
    protected void initView() {
        // Must come before setContentView, since Android refuses window feature requests once
        // content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_zjgk);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        title = (TextView)findViewById(R.id.title);
        title.setText("省市县扶贫济困资金");
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);
        // Runs before the SimpleTreeAdapter is created below, because that constructor receives
        // mDatas.
        initDatas();
        mTree = (ListView) findViewById(R.id.id_tree);
        rl_all=(RelativeLayout) findViewById(R.id.rl_all);
        id_treenode_label=(TextView) findViewById(R.id.id_treenode_label);
        id_treenode_label.setText("扶贫济困资金合计一览");
        rl_all.setOnClickListener(this);
        // If building the adapter throws, the exception is only printed, mAdapter stays null and
        // setAdapter(null) below leaves the list without rows.
        try{
            /**
             * 		给ListView添加适配器
             */
            mAdapter = new SimpleTreeAdapter<Bean>(mTree, this, mDatas, 10);
            mAdapter.setOnTreeNodeClickListener(new TreeListViewAdapter.OnTreeNodeClickListener()
            {
                @Override
                public void onClick(Node node, int position) {
                    // Only leaf nodes start ZjylActivity; taps on inner categories do nothing in
                    // this listener.
                    if (node.isLeaf())
                    {
                        getZjsj(node.getType(),node.getName());
                    }
                }
            });
        }catch (Exception e) {
            e.printStackTrace();
        }
        mTree.setAdapter(mAdapter);
    }

    /**
     * The second value of each entry is 0 for the three top categories or else the first value of
     * another entry, e.g. entry 4 points at 1 and entry 12 at 4. Entries 1 to 11 are the only ones
     * pointed at, and all of them have an empty fourth string. Each entry nobody points at has a
     * non-empty one such as "17" or "6a".
     */
    private void initDatas() {
        mDatas.add(new Bean(1, 0, "捐助资金", ""));
        mDatas.add(new Bean(2, 0, "财政资金", ""));
        mDatas.add(new Bean(3, 0, "其他资金", ""));

        mDatas.add(new Bean(4, 1, "慈善总会", ""));
        mDatas.add(new Bean(5, 1, "红十字会", ""));

        mDatas.add(new Bean(6, 2, "扶贫办", ""));
        mDatas.add(new Bean(7, 2, "民政局", ""));
        mDatas.add(new Bean(8, 2, "残联", ""));
        mDatas.add(new Bean(9, 2, "教育局", ""));
        mDatas.add(new Bean(10, 2, "农委", ""));

        mDatas.add(new Bean(11, 3, "工作队", ""));

        mDatas.add(new Bean(12, 4, "阳光助医", "17"));
        mDatas.add(new Bean(13, 4, "儿童大病救助", "18"));
        mDatas.add(new Bean(14, 4, "扶贫助学", "19"));
        mDatas.add(new Bean(15, 4, "计生润家", "20"));
        mDatas.add(new Bean(16, 4, "关爱青少年", "21"));
        mDatas.add(new Bean(17, 4, "情暖江苏", "22"));
        mDatas.add(new Bean(18, 5, "社会捐赠", "23"));

        mDatas.add(new Bean(19, 6, "关键性工程", "3"));
        mDatas.add(new Bean(20, 6, "市扶贫专项", "4"));
        mDatas.add(new Bean(21, 6, "市定薄弱村", "5"));
        mDatas.add(new Bean(22, 6, "省定薄弱村", "6"));
        mDatas.add(new Bean(23, 6, "省级精准扶贫", "6a"));

        mDatas.add(new Bean(25, 7, "农村救灾救助", "10"));
        mDatas.add(new Bean(26, 7, "农村尊老金", "11"));
        mDatas.add(new Bean(27, 7, "农村特困人员", "12"));
        mDatas.add(new Bean(28, 7, "孤儿监护人缺失", "13"));
        mDatas.add(new Bean(29, 7, "残疾人两项补贴", "14"));
        mDatas.add(new Bean(30, 7, "农村低保", "7"));
        mDatas.add(new Bean(31, 7, "农村医疗救助", "8"));
        mDatas.add(new Bean(32, 7, "农村临时救助", "9"));

        mDatas.add(new Bean(33, 8, "残联残疾学生教育补贴", "27"));

        mDatas.add(new Bean(34, 9, "幼儿园助学金", "28"));
        mDatas.add(new Bean(35, 9, "义务教育助学", "29"));
        mDatas.add(new Bean(36, 9, "高中助学金", "30"));
        mDatas.add(new Bean(37, 9, "中职助学金", "31"));
        mDatas.add(new Bean(38, 9, "困难大学生助学金", "32"));

        mDatas.add(new Bean(39, 10, "农委农业保护补贴", "16"));

        mDatas.add(new Bean(40, 11, "省级帮扶单位", "41"));
        mDatas.add(new Bean(41, 11, "市级帮扶单位", "42"));
    }

    /**
     * Sends the leaf's type as extra "type" and its display name as extra "title" to ZjylActivity.
     */
    private void getZjsj(String type,String name) {
        Intent intent=new Intent(ZjgkActivity.this, ZjylActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("title", name);
        startActivity(intent);
    }
    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {

    }

    /**
     * Formats the current device time as yyyy-MM-dd HH:mm:ss in the default time zone, with a
     * 24-hour clock and each field zero-padded.
     */
    @SuppressLint("SimpleDateFormat")
    public static String getStringDate() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String str = formatter.format(curDate);
        return str;
    }
}
