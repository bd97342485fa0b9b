/*
 * Drives the household visit screens against the stub server as the logged-in user. Each test
 * first opens the household's visit list, which every form is reached from in the app. Two tests
 * add visits through the forms that the list starts, and the others edit existing visits through
 * RegisterInfoDetailActivity. After each save, the test waits for the screen's success toast and
 * then finds the stored visit through HouseholdServer by a field value. The edit test also opens a
 * visit read-only, and the sign-in tests check the saved address.
 */
package com.evderex.sunshinepovertyalleviation.household;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.TestSession;
import com.evderex.sunshinepovertyalleviation.globle.Globle;
import com.evderex.sunshinepovertyalleviation.ui.activity.AddRdRegisterInfoDetailActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.AddRegisterInfoDetailActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.RegisterInfoDetailActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.RegisterInfoNewListActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

/** Add a visit (normal household and 边缘户 with sign-in and a measure), view/edit and read-only. */
@RunWith(RobolectricTestRunner.class)
public class HouseholdVisitFormTest {
    private HouseholdServer server;

    @Before
    public void setUp() throws Exception {
        // login returns the session token that HouseholdServer sends with every request.
        server = new HouseholdServer(TestSession.login());
    }

    /** Opens the household's visit list, as the app does before any form. */
    private RegisterInfoNewListActivity list(String pkhbh, String byhType) throws Exception {
        // The extras the list expects. In these tests byhType "1" with H3201002 leads to the form
        // with sign-in and measures, and "0" with H3201001 to the normal one.
        Intent intent = new Intent().putExtra("pkhbh", pkhbh).putExtra("lsfzh", "").putExtra("byhType", byhType)
                .putExtra("rdType", "10");
        RegisterInfoNewListActivity a = Robolectric.buildActivity(RegisterInfoNewListActivity.class, intent).setup().get();
        // ll_result becomes visible once the list has loaded.
        assertTrue(TestSession.waitFor(() -> a.findViewById(R.id.ll_result).getVisibility() == View.VISIBLE));
        return a;
    }

    private <T extends Activity> T form(Class<T> type, Intent intent, String hzxm) throws Exception {
        T a = Robolectric.buildActivity(type, intent).setup().get();
        // The form counts as loaded once et_hzxm shows the head of household's name.
        assertTrue(TestSession.waitFor(() -> hzxm.equals(((TextView) a.findViewById(R.id.et_hzxm)).getText().toString())));
        return a;
    }

    private JSONObject visit(String pkhbh, String field, String value) throws Exception {
        // Fetches every visit in full on each call and returns the first whose field equals value,
        // or null.
        for (JSONObject v : server.visits(pkhbh)) {
            if (value.equals(v.optString(field))) {
                return v;
            }
        }
        return null;
    }

    @Test
    public void addVisitOfAHousehold() throws Exception {
        RegisterInfoNewListActivity list = list("H3201001", "0");
        list.findViewById(R.id.release).performClick();
        // The form is built from the intent the list screen started when release was tapped.
        AddRegisterInfoDetailActivity a = form(AddRegisterInfoDetailActivity.class, shadowOf(list).getNextStartedActivity(), "王大山");
        assertEquals("张明", ((TextView) a.findViewById(R.id.et_bfzrrxm)).getText().toString());
        ((EditText) a.findViewById(R.id.et_grndxj)).setText("新增走访：家庭收入稳定");
        a.findViewById(R.id.rl_but).performClick();
        assertTrue(TestSession.waitFor(() -> "信息保存成功".equals(ShadowToast.getTextOfLatestToast())));
        // The et_grndxj field is stored as grxj.
        JSONObject saved = visit("H3201001", "grxj", "新增走访：家庭收入稳定");
        assertTrue(saved.getString("createDate").startsWith(String.valueOf(LocalDate.now().getYear())));
        // The quarter is derived from the month: November gives (11 - 1) / 3 + 1 = 4.
        assertEquals(String.valueOf((LocalDate.now().getMonthValue() - 1) / 3 + 1), saved.getString("jd"));
        assertTrue(a.isFinishing());
        ListView current = list.findViewById(R.id.lv_result2019);
        // The new visit must appear as the last row of the current list, with its createDate as
        // the row text.
        assertTrue(TestSession.waitFor(() -> current.getAdapter() != null && current.getAdapter().getCount() > 0
                && ((TextView) current.getAdapter().getView(current.getAdapter().getCount() - 1, null, current)
                        .findViewById(R.id.tv_time)).getText().toString().equals(saved.optString("createDate"))));
    }

    @Test
    public void editVisitSavesAndReadOnlyHidesSaving() throws Exception {
        list("H3201001", "0");
        // sj selects an existing visit by its createDate and wdjd gives its quarter; this screen
        // reads the lower-case byhtype and rdtype keys.
        Intent intent = new Intent().putExtra("pkhbh", "H3201001").putExtra("sj", "2025-11-20 14:10:00").putExtra("wdjd", 4)
                .putExtra("rsfzh", "").putExtra("byhtype", "0").putExtra("rdtype", "10").putExtra("flag", "0");
        RegisterInfoDetailActivity a = form(RegisterInfoDetailActivity.class, intent, "王大山");
        EditText grndxj = a.findViewById(R.id.et_grndxj);
        assertEquals("落实年度分红", grndxj.getText().toString());
        grndxj.setText("分红已到账");
        a.findViewById(R.id.release).performClick();
        assertTrue(TestSession.waitFor(() -> "信息保存成功".equals(ShadowToast.getTextOfLatestToast())));
        JSONObject saved = visit("H3201001", "createDate", "2025-11-20 14:10:00");
        assertEquals("分红已到账", saved.getString("grxj"));
        // A field the edit did not touch must keep its stored value.
        assertEquals("34000", saved.getString("jnyljtsr"));

        RegisterInfoDetailActivity readOnly = form(RegisterInfoDetailActivity.class,
                new Intent(intent).putExtra("flag", "1"), "王大山");
        assertEquals(View.GONE, readOnly.findViewById(R.id.release).getVisibility());
        assertEquals(View.GONE, readOnly.findViewById(R.id.rl_but).getVisibility());
        readOnly.findViewById(R.id.back).performClick();
        // Leaving asks for confirmation, and tv_qd confirms, which finishes the screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_qd).performClick();
        assertTrue(readOnly.isFinishing());
    }

    @Test
    public void signInWithoutNetworkKeepsTheStoredAddress() throws Exception {
        list("H3201002", "1");
        Intent intent = new Intent().putExtra("pkhbh", "H3201002").putExtra("sj", "2026-05-12 10:30:00").putExtra("wdjd", 2)
                .putExtra("rsfzh", "").putExtra("byhtype", "1").putExtra("rdtype", "10").putExtra("flag", "0");
        RegisterInfoDetailActivity a = form(RegisterInfoDetailActivity.class, intent, "赵小红");
        // Clearing the active network makes the sign-in run without network access.
        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // tv_qd here is the screen's sign-in button.
        a.findViewById(R.id.tv_qd).performClick();
        a.findViewById(R.id.release).performClick();
        assertTrue(TestSession.waitFor(() -> "信息保存成功".equals(ShadowToast.getTextOfLatestToast())));
        // With no network, the saved dwdz is the address already stored for the visit.
        assertEquals("玄武区孝陵卫街道白马村", visit("H3201002", "createDate", "2026-05-12 10:30:00").getString("dwdz"));
    }

    @Test
    public void addEdgeHouseholdVisitWithSignInAndAMeasure() throws Exception {
        // Sets a fixed location and a geocoder address on the stub server before the screen is
        // built; finally clears both so later tests do not see them.
        System.setProperty("baidu.location", "118.8603,32.0456,南京市玄武区白马村");
        System.setProperty("baidu.geocoder", Globle.RC_URL_IP + ":" + Globle.RC_URL_PORT + "/geocoder/v2/");
        try {
            RegisterInfoNewListActivity list = list("H3201002", "1");
            list.findViewById(R.id.release).performClick();
            AddRdRegisterInfoDetailActivity a = form(AddRdRegisterInfoDetailActivity.class,
                    shadowOf(list).getNextStartedActivity(), "赵小红");
            assertEquals("陈建国", ((TextView) a.findViewById(R.id.et_rdxm)).getText().toString());
            a.findViewById(R.id.iv_bfcs).performClick();
            ListView measures = a.findViewById(R.id.lv_rdbfcs);
            // Tapping iv_bfcs adds exactly one empty measure row.
            assertEquals(1, measures.getAdapter().getCount());
            ((EditText) measures.getAdapter().getView(0, null, measures).findViewById(R.id.et_tgzfxx)).setText("讲解低保政策");
            // Timed before sign-in so the save below comes at least 2.1 s after that tap.
            long measured = System.currentTimeMillis();
            a.findViewById(R.id.tv_qd).performClick();
            TextView address = a.findViewById(R.id.tv_address);
            assertTrue(TestSession.waitFor(() -> address.getText().toString().startsWith("玄武区孝陵卫街道白马村赵小红家附近")));
            // For example, if the address took 500 ms to appear, the test sleeps another 1600 ms.
            Thread.sleep(Math.max(0, 2100 - (System.currentTimeMillis() - measured))); // the screen's 2 s double-tap guard
            a.findViewById(R.id.rl_but).performClick();
            assertTrue(TestSession.waitFor(() -> "信息保存成功".equals(ShadowToast.getTextOfLatestToast())));
            // The saved visit is found by the address the screen showed after signing in.
            JSONObject saved = visit("H3201002", "dwdz", address.getText().toString());
            JSONObject measure = saved.getJSONArray("rdbyhCs").getJSONObject(0);
            assertEquals("讲解低保政策", measure.getString("zfxx"));
            // Each saved measure must come back with a non-empty id.
            assertTrue(!measure.getString("id").isEmpty());
        } finally {
            System.clearProperty("baidu.location");
            System.clearProperty("baidu.geocoder");
        }
    }
}
