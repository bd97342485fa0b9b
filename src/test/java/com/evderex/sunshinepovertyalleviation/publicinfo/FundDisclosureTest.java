/*
 * Checks the 资金公开 screens against the stub server's pubFunds data. It covers the category tree
 * opening a fund type or the totals, one type's figures for a chosen year and month, and that
 * type's per-county detail. setUp logs in and clears the static isdj flags of ZjylActivity and
 * ZjzbActivity, which otherwise carry over between tests in the same process. choose and loaded
 * drive the year dialog and month tabs and block until each request's loading dialog closes.
 */
package com.evderex.sunshinepovertyalleviation.publicinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evderex.stub.StubServer;
import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.TestSession;
import com.evderex.sunshinepovertyalleviation.ui.activity.ZjgkActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.ZjxqListActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.ZjylActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.ZjzbActivity;
import com.evderex.sunshinepovertyalleviation.ui.view.ChooseYearDialog;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

/** 资金公开: the category tree, one fund type by year and month, its county detail. */
@RunWith(RobolectricTestRunner.class)
public class FundDisclosureTest {
    /**
     * Kept so tests can seed pubFunds rows directly in the server's store.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        TestSession.login();
        server = StubServer.startForTests();
        // isdj is static, so it is reset before every test.
        ZjylActivity.isdj = false;
        ZjzbActivity.isdj = false;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Picks a year in the year dialog (2016 to 2020 in order), then a month tab, and waits for the figures. */
    private static void choose(Activity a, String year, int monthTab) throws Exception {
        a.findViewById(R.id.tv_chooseyear).performClick();
        ChooseYearDialog dialog = (ChooseYearDialog) ShadowDialog.getLatestDialog();
        // The year list starts at 2016, so the row index is year - 2016; for example, 2019 is row
        // 3.
        int i = Integer.parseInt(year) - 2016;
        ((ListView) dialog.findViewById(R.id.lv_result)).performItemClick(null, i, i);
        assertEquals(year, text(a, R.id.tv_chooseyear));
        // Each selection starts a request, so the wait follows the year pick and again the month
        // tab.
        loaded();
        a.findViewById(monthTab).performClick();
        loaded();
    }

    /** Waits until the loading dialog of the latest request has closed. */
    private static void loaded() throws Exception {
        // Takes whichever dialog is latest at call time, so this must be called after the action
        // that shows the loading dialog.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(TestSession.waitFor(() -> !loading.isShowing()));
    }

    @Test
    public void treeLeafOpensTheFundType_allOpensTotals() {
        ZjgkActivity a = Robolectric.buildActivity(ZjgkActivity.class).setup().get();
        ListView tree = (ListView) a.findViewById(R.id.id_tree);
        for (int i = 0; i < tree.getAdapter().getCount(); i++) {
            // Renders each row to find the 农村低保 leaf by its text rather than by position.
            if (((TextView) tree.getAdapter().getView(i, null, tree)).getText().toString().equals("农村低保")) {
                tree.performItemClick(null, i, i);
            }
        }
        Intent type = shadowOf(a).getNextStartedActivity();
        assertEquals(ZjylActivity.class.getName(), type.getComponent().getClassName());
        // The leaf passes its type code and title as intent extras.
        assertEquals("7", type.getStringExtra("type"));
        assertEquals("农村低保", type.getStringExtra("title"));
        a.findViewById(R.id.rl_all).performClick();
        assertEquals(ZjzbActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void oneTypeShowsThisMonthAndOpensCountyDetail() throws Exception {
        // Seeds figures for the current year and month, the month the screen opens on.
        String now = new SimpleDateFormat("yyyy-MM").format(new Date());
        // Holds the store's monitor while inserting, the same lock FundTotalsTest takes when
        // reading the table.
        synchronized (server.store) {
            for (String[] c : new String[][] {{"320803", "淮安区", "100.5"}, {"320812", "清江浦区", "200.25"}}) {
                JSONObject f = new JSONObject().put("type", "t1").put("zjmc", "测试资金").put("year", now.substring(0, 4))
                        .put("month", now.substring(5)).put("xqcode", c[0]).put("xianqu", c[1]);
                for (String p : new String[] {"totalPrice", "shengjiPrice", "shijiPrice", "xianquPrice", "xianquShijiPrice",
                        "qitaPrice", "jiezhuanPrice", "shouruPrice", "shangbaoPrice", "daizhifuPrice", "shijizhifuPrice", "yushuPrice"}) {
                    // Every price field of a county row gets that county's figure, so each county
                    // shows one amount throughout.
                    f.put(p, c[2]);
                }
                server.store.table("pubFunds").put(f);
            }
        }
        Intent in = new Intent().putExtra("type", "t1").putExtra("title", "测试资金");
        ZjylActivity a = Robolectric.buildActivity(ZjylActivity.class, in).setup().get();
        // The type's total sums the seeded counties of the month: 100.5 + 200.25 = 300.75.
        assertTrue(TestSession.waitFor(() -> text(a, R.id.tv_hj).equals("300.75")));
        assertEquals("测试资金资金情况一览", text(a, R.id.title));
        assertEquals("测试资金", text(a, R.id.tv_zjmc));

        // Clicking the fund name opens the per-county detail, one row per seeded county.
        a.findViewById(R.id.tv_zjmc).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(ZjxqListActivity.class.getName(), detail.getComponent().getClassName());
        ZjxqListActivity d = Robolectric.buildActivity(ZjxqListActivity.class, detail).setup().get();
        ListView rows = (ListView) d.findViewById(R.id.lv_result);
        assertTrue(TestSession.waitFor(() -> rows.getAdapter() != null));
        assertEquals(2, rows.getAdapter().getCount());
        // Row 0 is the first seeded county, with its own total.
        assertTrue(rows.getAdapter().getItem(0).toString().contains("合计：100.5"));
    }

    @Test
    public void yearAndMonthPickTheFigures_emptyMonthShowsNoData() throws Exception {
        ZjylActivity a = Robolectric.buildActivity(ZjylActivity.class,
                new Intent().putExtra("type", "7").putExtra("title", "农村低保")).setup().get();
        // The screen requests figures when it opens, so the first load is awaited before choosing.
        loaded();
        // tv_time3 is the tab that FundTotalsTest sees passing month 03.
        choose(a, "2019", R.id.tv_time3);
        // 20800.5 comes from the stub server's own rows for type 7 in that month.
        assertEquals("20800.5", text(a, R.id.tv_hj));
        // tv_time1 has no rows for type 7 in 2019, so the error layout shows and the total is
        // blank.
        a.findViewById(R.id.tv_time1).performClick();
        loaded();
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_error).getVisibility());
        assertEquals("", text(a, R.id.tv_hj));
    }

}
