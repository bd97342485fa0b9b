/*
 * Checks the all-types totals screen of 资金公开. The figure shown for a chosen year and month must
 * equal the sum of totalPrice over every pubFunds row of that month, and its detail must list one
 * row per county. Both expected values are computed from the stub server's table itself, so the
 * test keeps holding when the seeded rows change.
 */
package com.evderex.sunshinepovertyalleviation.publicinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.evderex.stub.StubServer;
import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.TestSession;
import com.evderex.sunshinepovertyalleviation.ui.activity.ZjxqListActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.ZjzbActivity;
import com.evderex.sunshinepovertyalleviation.ui.view.ChooseYearDialog;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

/** 资金公开: the all-type totals add up, and their county detail. */
@RunWith(RobolectricTestRunner.class)
public class FundTotalsTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        TestSession.login();
        server = StubServer.startForTests();
        // The static flag is reset before each test.
        ZjzbActivity.isdj = false;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Picks a year in the year dialog (2016 to 2020 in order), then a month tab, and waits for the figures. */
    private static void choose(Activity a, String year, int monthTab) throws Exception {
        a.findViewById(R.id.tv_chooseyear).performClick();
        ChooseYearDialog dialog = (ChooseYearDialog) ShadowDialog.getLatestDialog();
        // Row index is year - 2016; for example, 2019 is row 3.
        int i = Integer.parseInt(year) - 2016;
        ((ListView) dialog.findViewById(R.id.lv_result)).performItemClick(null, i, i);
        assertEquals(year, text(a, R.id.tv_chooseyear));
        loaded();
        a.findViewById(monthTab).performClick();
        loaded();
    }

    /** Waits until the loading dialog of the latest request has closed. */
    private static void loaded() throws Exception {
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(TestSession.waitFor(() -> !loading.isShowing()));
    }

    @Test
    public void totalsAddUpEveryTypeAndCounty() throws Exception {
        // Summed as BigDecimal from each value's text so the expected total carries no binary
        // rounding; the screen's text is then compared as a double within 0.001.
        BigDecimal expected = BigDecimal.ZERO;
        int counties;
        // Reads the table under its monitor, the same lock FundDisclosureTest holds while seeding
        // it.
        synchronized (server.store) {
            JSONArray all = server.store.table("pubFunds");
            java.util.Set<String> xq = new java.util.HashSet<>();
            for (int i = 0; i < all.length(); i++) {
                JSONObject f = all.getJSONObject(i);
                // Only rows of month 03 of 2019, matching the year and tab chosen below.
                if (f.getString("year").equals("2019") && f.getString("month").equals("03")) {
                    expected = expected.add(new BigDecimal(f.get("totalPrice").toString()));
                    // Counties are counted by distinct xqcode, so several types in one county make
                    // one detail row.
                    xq.add(f.getString("xqcode"));
                }
            }
            counties = xq.size();
        }
        ZjzbActivity a = Robolectric.buildActivity(ZjzbActivity.class).setup().get();
        loaded();
        choose(a, "2019", R.id.tv_time3);
        assertEquals(expected.doubleValue(), Double.parseDouble(text(a, R.id.tv_hj)), 0.001);
        assertEquals("资金合计一栏", text(a, R.id.tv_zjmc));

        a.findViewById(R.id.tv_zjmc).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        // An empty type makes the detail cover every type; the month and year travel as month and
        // myear.
        assertEquals("", detail.getStringExtra("type"));
        assertEquals("03", detail.getStringExtra("month"));
        assertEquals("2019", detail.getStringExtra("myear"));
        ZjxqListActivity d = Robolectric.buildActivity(ZjxqListActivity.class, detail).setup().get();
        ListView rows = (ListView) d.findViewById(R.id.lv_result);
        assertTrue(TestSession.waitFor(() -> rows.getAdapter() != null));
        assertEquals(counties, rows.getAdapter().getCount());
    }
}
