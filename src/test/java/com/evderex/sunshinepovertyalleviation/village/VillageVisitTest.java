/*
 * Robolectric tests of the village visit screens, run against the test server. Each run first logs
 * in and deletes every visit the list service returns for the test village. It then posts one
 * visit per quarter so far this year, the third and fourth quarters of last year, and the fourth
 * quarter two years ago, all dated relative to today. Helpers call the server directly with the
 * token, open list and detail screens, tap rows, pick from the latest dialog, and wait for
 * asynchronous replies. The tests cover list grouping and the edit flag, adding, detail editing
 * and validation, read-only accounts, deletion rules, and a detail screen reopened while a reply
 * is pending.
 */
package com.evderex.sunshinepovertyalleviation.village;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.TestSession;
import com.evderex.sunshinepovertyalleviation.globle.Globle;
import com.evderex.sunshinepovertyalleviation.ui.activity.AddFloridablancaInfoActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.FloridablancaInfoDetailActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.FloridablancainfoNewListActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.util.Calendar;

/**
 * Village visits: the history list, add, view/edit and delete against the server replacement, with
 * visits of a test village dated relative to today so that the quarter rules apply whatever the date.
 */
@RunWith(RobolectricTestRunner.class)
public class VillageVisitTest {
    /**
     * The village id used in every server call and every intent.
     */
    private static final String PKCBH = "pkc2";
    private static final String CBH = "37010102";
    private final int year = Calendar.getInstance().get(Calendar.YEAR);
    /**
     * Calendar.MONTH is 0-based. May (4) gives 4/3+1 = 2, and December (11) gives 4.
     */
    private final int quarter = Calendar.getInstance().get(Calendar.MONTH) / 3 + 1;
    /**
     * Set in setUp and sent as the first parameter of every direct call.
     */
    private String token;

    /** The village's visits of the last three years are replaced by one per quarter so far this year and three older ones. */
    @Before
    public void setUp() throws Exception {
        token = TestSession.login();
        // The reply lists visits in groups. Each group's "all" entries carry the createDate used
        // as the delete key.
        JSONArray groups = call(Globle.GETPKCXXLIST, "pkcbh", PKCBH).getJSONArray("list");
        for (int g = 0; g < groups.length(); g++) {
            JSONArray all = groups.getJSONObject(g).getJSONArray("all");
            for (int k = 0; k < all.length(); k++) {
                call(Globle.DELETERCZFXX, "pkcbh", PKCBH, "createDate", all.getJSONObject(k).getString("createDate"));
            }
        }
        // Quarters 1 through quarter, so this year's group has exactly quarter rows.
        for (int j = 1; j <= quarter; j++) {
            visit(year, j);
        }
        // Last year gets two visits and the year before gets one. The first test expects exactly
        // these counts.
        visit(year - 1, 3);
        visit(year - 1, 4);
        visit(year - 2, 4);
    }

    /**
     * params are read as name/value pairs. Only values are URL-encoded, so call(url, "pkcbh",
     * "pkc2") requests url?token=…&pkcbh=pkc2. An odd count fails at params[k + 1].
     */
    private JSONObject call(String url, String... params) throws Exception {
        StringBuilder q = new StringBuilder(url + "?token=" + token);
        for (int k = 0; k < params.length; k += 2) {
            q.append('&').append(params[k]).append('=').append(URLEncoder.encode(params[k + 1], "UTF-8"));
        }
        return TestSession.get(q.toString());
    }

    /**
     * Posts the visit JSON as the "result" parameter. It has two projects with current incomes 1.2
     * and 1.0 and one fund entry, and the server must answer code 0.
     */
    private void visit(int y, int jd) throws Exception {
        JSONObject v = new JSONObject().put("pkcbh", PKCBH).put("cbh", CBH).put("createDate", date(y, jd)).put("jd", jd + "")
                .put("tpyear", "2018").put("pkcd", "较贫困")
                .put("xmxx", new JSONArray().put(new JSONObject().put("id", "").put("xmmc", "光伏电站").put("mqsy", "1.2"))
                        .put(new JSONObject().put("id", "").put("xmmc", "蔬菜大棚").put("mqsy", "1.0")))
                .put("zjsyqk", new JSONArray().put(new JSONObject().put("id", "").put("zjmc", "专项扶贫资金").put("zjsl", "20")));
        assertEquals(0, call(Globle.GETJJBRCUN_TJ, "result", v.toString()).getInt("code"));
    }

    /**
     * Uses the first month of the quarter, jd*3-2. For jd 3 that is month 07, giving y-07-01
     * 10:00:00, and jd 4 gives month 10.
     */
    private static String date(int y, int jd) {
        return String.format("%d-%02d-01 10:00:00", y, jd * 3 - 2);
    }

    private FloridablancainfoNewListActivity openList() throws Exception {
        Intent i = new Intent().putExtra("pkcbh", PKCBH).putExtra("cbh", CBH).putExtra("qfnd", "2016");
        FloridablancainfoNewListActivity list = Robolectric.buildActivity(FloridablancainfoNewListActivity.class,
                i.setClass(RuntimeEnvironment.getApplication(), FloridablancainfoNewListActivity.class)).setup().get();
        // The lists and labels with ids ending in 2017, 2018 and 2019 show two years ago, last
        // year and this year, as the first test checks against year.
        ListView current = list.findViewById(R.id.lv_result2019);
        // An adapter appears only after the list reply is handled, so this waits for the load.
        assertTrue(TestSession.waitFor(() -> current.getAdapter() != null));
        return list;
    }

    private static int rows(Activity a, int id) {
        ListView lv = a.findViewById(id);
        // Returns 0 when no adapter has been set yet, so a list that never loaded counts as empty.
        return lv.getAdapter() == null ? 0 : lv.getAdapter().getCount();
    }

    /** Opens the detail from the row of the list as the user does; returns the intent it was started with. */
    private static Intent tapRow(Activity list, int id, int position) {
        ListView lv = list.findViewById(id);
        // Clicking with a null view still reaches the item click listener with this position.
        lv.performItemClick(null, position, 0);
        return shadowOf(list).getNextStartedActivity();
    }

    private static FloridablancaInfoDetailActivity openDetail(Intent i) throws Exception {
        FloridablancaInfoDetailActivity d = Robolectric.buildActivity(FloridablancaInfoDetailActivity.class, i).setup().get();
        // The detail screen has two asynchronous loads, the village panel and the problem list,
        // and both must finish.
        assertTrue(TestSession.waitFor(() -> d.findViewById(R.id.ll_cun).getVisibility() == View.VISIBLE
                && ((ListView) d.findViewById(R.id.lv_sbwz)).getAdapter() != null));
        return d;
    }

    private static void pickInLatestDialog(int position) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView lv = dialog.findViewById(R.id.lv_result);
        // Selection dialogs fill asynchronously, so this waits until the requested row exists
        // before clicking it.
        assertTrue(TestSession.waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > position));
        lv.performItemClick(null, position, 0);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static boolean toast(String text) throws Exception {
        // Returns whether the text became the latest toast before the wait ended. Callers decide
        // whether to assert it.
        return TestSession.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The stored visit of that date, or null. */
    private JSONObject stored(String createDate) throws Exception {
        // Returns null when the reply has no "result" object, which the delete test relies on.
        return call(Globle.GETJJBRCUN_XQ, "pkcbh", PKCBH, "createDate", createDate).optJSONObject("result");
    }

    @Test
    public void listShowsThreeYearGroupsAndTheQuarterRuleDecidesEditing() throws Exception {
        FloridablancainfoNewListActivity list = openList();
        assertEquals(year - 2 + "", text(list, R.id.tv_nd2017));
        assertEquals(year - 1 + "", text(list, R.id.tv_nd2018));
        assertEquals(year + "", text(list, R.id.tv_nd2019));
        assertEquals(1, rows(list, R.id.lv_result2017));
        assertEquals(2, rows(list, R.id.lv_result2018));
        // This year's rows match the visits setUp posted, one per quarter so far.
        assertEquals(quarter, rows(list, R.id.lv_result2019));
        // Release is shown for a normal account.
        assertEquals(View.VISIBLE, list.findViewById(R.id.release).getVisibility());

        // Current quarter and the one before it are editable, older ones read-only.
        assertEquals("0", tapRow(list, R.id.lv_result2019, quarter - 1).getStringExtra("flag"));
        // These guards skip positions that do not exist early in the year.
        if (quarter > 1) {
            assertEquals("0", tapRow(list, R.id.lv_result2019, quarter - 2).getStringExtra("flag"));
        }
        if (quarter > 2) {
            assertEquals("1", tapRow(list, R.id.lv_result2019, quarter - 3).getStringExtra("flag"));
        }
        // Last year: only its fourth quarter, and only during the first quarter.
        assertEquals("1", tapRow(list, R.id.lv_result2018, 0).getStringExtra("flag"));
        // Position 1 of last year's list is its fourth quarter.
        assertEquals(quarter == 1 ? "0" : "1", tapRow(list, R.id.lv_result2018, 1).getStringExtra("flag"));
        Intent old = tapRow(list, R.id.lv_result2017, 0);
        assertEquals("1", old.getStringExtra("flag"));
        // The tapped row passes its createDate as "sj" and its quarter as "wdjd".
        assertEquals(date(year - 2, 4), old.getStringExtra("sj"));
        assertEquals(4, old.getIntExtra("wdjd", 0));
    }

    @Test
    public void addSavesANewVisitWithPickedRegionAndProjectAndTheListReloads() throws Exception {
        // This quarter's visit is there: adding is refused.
        FloridablancainfoNewListActivity list = openList();
        list.findViewById(R.id.release).performClick();
        assertTrue(toast("本季度信息已采集完毕!"));
        // When adding is refused, no screen is started.
        assertNull(shadowOf(list).getNextStartedActivity());

        // Removes this quarter's visit directly on the server. The list is then reopened so that
        // it reloads without it.
        call(Globle.DELETERCZFXX, "pkcbh", PKCBH, "createDate", date(year, quarter));
        list = openList();
        list.findViewById(R.id.release).performClick();
        Intent i = shadowOf(list).getNextStartedActivity();
        assertEquals(AddFloridablancaInfoActivity.class.getName(), i.getComponent().getClassName());
        // The add screen is told the current quarter through "jd".
        assertEquals(quarter, i.getIntExtra("jd", 0));
        AddFloridablancaInfoActivity add = Robolectric.buildActivity(AddFloridablancaInfoActivity.class, i).setup().get();

        add.findViewById(R.id.tv_xq).performClick();
        // The three region dialogs are picked in order, county, then township, then village. Each
        // pick waits for its dialog's asynchronous list.
        pickInLatestDialog(0);
        add.findViewById(R.id.tv_xz).performClick();
        pickInLatestDialog(1);
        add.findViewById(R.id.tv_cun).performClick();
        pickInLatestDialog(0);
        assertEquals("东山区", text(add, R.id.tv_xq));
        assertEquals("柳河乡", text(add, R.id.tv_xz));
        assertEquals("河湾村", text(add, R.id.tv_cun));

        ((EditText) add.findViewById(R.id.et_jyxsr)).setText("1.5");
        ((EditText) add.findViewById(R.id.et_sjfbsr)).setText("2");
        // The total is the sum of the incomes with two decimals: 1.5 + 2 = 3.50.
        assertEquals("3.50", text(add, R.id.et_zj));
        add.findViewById(R.id.iv_cyzj).performClick();
        ListView projects = add.findViewById(R.id.lv_srly);
        assertEquals(1, projects.getAdapter().getCount());
        ((EditText) projects.getAdapter().getView(0, null, projects).findViewById(R.id.tv_xmmc)).setText("养鸡场");
        add.findViewById(R.id.et_tpniand).performClick();
        // Position 2 of the year dialog is 2018.
        pickInLatestDialog(2);
        assertEquals("2018", text(add, R.id.et_tpniand));

        add.findViewById(R.id.release).performClick();
        assertTrue(toast("信息上传成功"));
        assertTrue(add.isFinishing());
        // list was reassigned above, so the lambda needs this effectively final copy.
        FloridablancainfoNewListActivity reloaded = list;
        assertTrue(TestSession.waitFor(() -> rows(reloaded, R.id.lv_result2019) == quarter));
        // Group index 2 holds this year's visits.
        JSONArray now = call(Globle.GETPKCXXLIST, "pkcbh", PKCBH).getJSONArray("list").getJSONObject(2).getJSONArray("all");
        JSONObject added = null;
        for (int k = 0; k < now.length(); k++) {
            // Every visit from setUp ends in -01 10:00:00, so the visit with a different suffix is
            // the one the add screen saved.
            if (!now.getJSONObject(k).getString("createDate").endsWith("-01 10:00:00")) {
                added = stored(now.getJSONObject(k).getString("createDate"));
            }
        }
        assertEquals("河湾村", added.getString("cunm"));
        assertEquals("2018", added.getString("tpyear"));
        assertEquals(quarter + "", added.getString("jd"));
        assertEquals("3.50", added.getString("zj"));
        assertEquals("养鸡场", added.getJSONArray("xmxx").getJSONObject(0).getString("xmmc"));
    }

    @Test
    public void aDetailReopenedBeforeItsReplyLeavesEachScreenItsOwnReply() throws Exception {
        Intent i = tapRow(openList(), R.id.lv_result2019, quarter - 1);
        // The first screen is only created, so its load is still pending when the second screen
        // opens with the same intent.
        FloridablancaInfoDetailActivity first = Robolectric.buildActivity(FloridablancaInfoDetailActivity.class, i).create().get();
        openDetail(i);
        // The first screen must still show its own reply, with the village name, after the second
        // screen has loaded.
        assertTrue(TestSession.waitFor(() -> first.findViewById(R.id.ll_cun).getVisibility() == View.VISIBLE));
        assertEquals("杏花村", text(first, R.id.tv_cun));
    }

    @Test
    public void aProblemListThatCannotBeFetchedIsReported() throws Exception {
        String url = Globle.GETRcSBWZ;
        // Port 1 on localhost refuses the connection, so the problem list request fails.
        // Globle.GETRcSBWZ is a static field, and the finally block restores it for the other
        // tests.
        Globle.GETRcSBWZ = "http://127.0.0.1:1/getSbwzbrc";
        try {
            Intent i = tapRow(openList(), R.id.lv_result2019, quarter - 1);
            Robolectric.buildActivity(FloridablancaInfoDetailActivity.class, i).setup();
            assertTrue(toast("网络异常，请稍后重试！"));
        } finally {
            Globle.GETRcSBWZ = url;
        }
    }

    @Test
    public void detailLoadsEditsAndSavesAVisit() throws Exception {
        FloridablancainfoNewListActivity list = openList();
        FloridablancaInfoDetailActivity d = openDetail(tapRow(list, R.id.lv_result2019, quarter - 1));
        // Fields that setUp did not send, such as these, come from the server's own data for the
        // village.
        assertEquals("210", text(d, R.id.et_zhs));
        assertEquals("杏花村", text(d, R.id.tv_cun));
        assertEquals("刘洋", text(d, R.id.et_bfdy));
        // These counts match the two projects and one fund entry posted by setUp.
        assertEquals(2, rows(d, R.id.lv_srly));
        assertEquals(1, rows(d, R.id.lv_zjsy));
        ListView sbwz = d.findViewById(R.id.lv_sbwz);
        assertEquals(1, sbwz.getAdapter().getCount());
        sbwz.performItemClick(null, 0, 0);
        Intent item = shadowOf(d).getNextStartedActivity();
        Activity sbwzScreen = Robolectric.buildActivity(
                com.evderex.sunshinepovertyalleviation.ui.activity.sbwzCunActivity.class, item).setup().get();
        assertEquals("杏花村果园提质", text(sbwzScreen, R.id.et_xmmc));
        assertEquals("区农业局", text(sbwzScreen, R.id.et_bfdw));

        ((EditText) d.findViewById(R.id.et_zhs)).setText("400");
        d.findViewById(R.id.tv_xq).performClick();
        // Position 1 of the county dialog is 西湖县. Position 0 of the poverty-level dialog is saved
        // as 一般贫困.
        pickInLatestDialog(1);
        assertEquals("西湖县", text(d, R.id.tv_xq));
        d.findViewById(R.id.et_pkcd).performClick();
        pickInLatestDialog(0);
        // Adds a second fund row before saving.
        d.findViewById(R.id.iv_zjsy).performClick();
        assertEquals(2, rows(d, R.id.lv_zjsy));
        // A scrolled list binds the first project's row view to the second project; typing there edits only the second.
        ListView srly = d.findViewById(R.id.lv_srly);
        View row = srly.getAdapter().getView(0, null, srly);
        // This rebinds the first row's view to position 1, as a recycled view would be, so only
        // the second project changes. The first project stays 光伏电站.
        srly.getAdapter().getView(1, row, srly);
        ((EditText) row.findViewById(R.id.tv_xmmc)).setText("蔬菜大棚二期");
        d.findViewById(R.id.release).performClick();
        assertTrue(toast("信息上传成功"));
        JSONObject saved = stored(date(year, quarter));
        // The edited fields are saved under the server's names: et_zhs becomes cmzhs and tv_xq
        // becomes xianqmc.
        assertEquals("400", saved.getString("cmzhs"));
        assertEquals("西湖县", saved.getString("xianqmc"));
        assertEquals("一般贫困", saved.getString("pkcd"));
        assertEquals(2, saved.getJSONArray("zjsyqk").length());
        assertEquals(2, saved.getJSONArray("xmxx").length());
        assertEquals("光伏电站", saved.getJSONArray("xmxx").getJSONObject(0).getString("xmmc"));
        assertEquals("蔬菜大棚二期", saved.getJSONArray("xmxx").getJSONObject(1).getString("xmmc"));
    }

    @Test
    public void detailChecksTheExitYearNumbersAndTheIncomeTotal() throws Exception {
        FloridablancainfoNewListActivity list = openList();
        Intent i = tapRow(list, R.id.lv_result2019, quarter - 1);
        FloridablancaInfoDetailActivity d = openDetail(i);
        ((EditText) d.findViewById(R.id.et_jyxsr)).setText("100");
        ((EditText) d.findViewById(R.id.et_sjfbsr)).setText("20.5");
        ((EditText) d.findViewById(R.id.et_newtzsy)).setText("0");
        ((EditText) d.findViewById(R.id.et_newqtsr)).setText("3.456");
        // 100 + 20.5 + 0 + 3.456 = 123.956, shown rounded to two decimals as 123.96.
        assertEquals("123.96", text(d, R.id.et_zj));
        ((EditText) d.findViewById(R.id.et_sjfbsr)).setText("20.5.");
        assertEquals("输入非法字符，请重新输入", ShadowToast.getTextOfLatestToast());
        assertEquals("20.5", text(d, R.id.et_sjfbsr));
        ((EditText) d.findViewById(R.id.et_newqtsr)).setText(".5");
        // A leading dot clears the field, and the total drops to 100 + 20.5 + 0 = 120.50.
        assertEquals("", text(d, R.id.et_newqtsr));
        assertEquals("120.50", text(d, R.id.et_zj));
        // A project's current income feeds the investment income, and so the total.
        ListView projects = d.findViewById(R.id.lv_srly);
        ((EditText) projects.getAdapter().getView(0, null, projects).findViewById(R.id.tv_mqsy)).setText("5");
        // The investment income is the sum of the projects' current incomes: the new 5 plus the
        // second project's 1.0 gives 6.00. The total becomes 100 + 20.5 + 6 = 126.50.
        TestSession.waitFor(() -> text(d, R.id.et_newtzsy).equals("6.00"));
        assertEquals("6.00", text(d, R.id.et_newtzsy));
        assertEquals("126.50", text(d, R.id.et_zj));

        ((TextView) d.findViewById(R.id.et_tpniand)).setText("2020");
        d.findViewById(R.id.release).performClick();
        // A year outside the allowed range is refused before anything is sent.
        assertEquals("脱贫年度必须在2016到2019年之间！", ShadowToast.getTextOfLatestToast());
        // A fresh detail screen is used so that the blank check runs without the earlier invalid
        // year.
        FloridablancaInfoDetailActivity d2 = openDetail(i);
        ((TextView) d2.findViewById(R.id.et_tpniand)).setText(" ");
        d2.findViewById(R.id.release).performClick();
        assertEquals("脱贫年度不能为空！", ShadowToast.getTextOfLatestToast());
        // Neither refused release changed the stored visit, which keeps the year setUp posted.
        assertEquals("2018", stored(date(year, quarter)).getString("tpyear"));
    }

    @Test
    public void readOnlyVisitAndTestAccountsCannotEdit() throws Exception {
        FloridablancainfoNewListActivity list = openList();
        // The visit from two years ago is read-only: release and add are hidden, and the field
        // takes no input.
        FloridablancaInfoDetailActivity d = openDetail(tapRow(list, R.id.lv_result2017, 0));
        assertEquals(View.GONE, d.findViewById(R.id.release).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.iv_cyzj).getVisibility());
        assertNull(((EditText) d.findViewById(R.id.et_zhs)).getKeyListener());
        Dialog before = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.et_pkcd).performClick();
        d.findViewById(R.id.tv_xq).performClick();
        // Clicking the pickers opens no new dialog, so the latest dialog is still the same one.
        assertEquals(before, ShadowDialog.getLatestDialog());

        // With this stored address, the list hides release, refuses long-press deletion, and opens
        // details without release.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("address", "123456").commit();
        FloridablancainfoNewListActivity test = openList();
        assertEquals(View.GONE, test.findViewById(R.id.release).getVisibility());
        ListView lv = test.findViewById(R.id.lv_result2019);
        lv.getOnItemLongClickListener().onItemLongClick(lv, null, quarter - 1, 0);
        assertEquals("无权访问", ShadowToast.getTextOfLatestToast());
        FloridablancaInfoDetailActivity td = openDetail(tapRow(test, R.id.lv_result2019, quarter - 1));
        assertEquals(View.GONE, td.findViewById(R.id.release).getVisibility());
    }

    @Test
    public void longPressDeletesOnlyAVisitOfTheCurrentQuarter() throws Exception {
        FloridablancainfoNewListActivity list = openList();
        ListView older = list.findViewById(R.id.lv_result2017);
        // Long-pressing a visit from an older year and confirming is refused with a toast.
        older.getOnItemLongClickListener().onItemLongClick(older, null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_qd).performClick();
        assertEquals("无权删除此条走访信息", ShadowToast.getTextOfLatestToast());
        ListView current = list.findViewById(R.id.lv_result2019);
        if (quarter > 1) {
            // Last quarter's visit is refused too, and the message names its quarter number.
            current.getOnItemLongClickListener().onItemLongClick(current, null, quarter - 2, 0);
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_qd).performClick();
            assertEquals("无权删除第" + (quarter - 1) + "季度走访信息", ShadowToast.getTextOfLatestToast());
        }
        current.getOnItemLongClickListener().onItemLongClick(current, null, quarter - 1, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_qd).performClick();
        // Deleting this quarter's visit either empties this year's list, showing the error view in
        // the first quarter, or leaves quarter-1 rows.
        assertTrue(TestSession.waitFor(() -> quarter == 1 ? list.findViewById(R.id.tv_error2019).getVisibility() == View.VISIBLE
                : rows(list, R.id.lv_result2019) == quarter - 1));
        // The visit is also gone on the server, and the older years' rows are untouched.
        assertNull(stored(date(year, quarter)));
        assertEquals(1, rows(list, R.id.lv_result2017));
    }
}
