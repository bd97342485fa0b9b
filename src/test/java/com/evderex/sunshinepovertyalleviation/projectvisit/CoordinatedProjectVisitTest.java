/*
 * These tests follow coordinated project visits from the project home screen to each project's
 * quarterly visit list, then the add screen, the detail and edit screen, and long-press delete.
 * ProjectVisitData.reset seeds a table for one project with visit ids tagged by quarter, and find
 * reads a stored row back. quarter and otherQuarter give the current quarter and a different one.
 * Each test seeds first and then builds its screens with local helpers, so the order is seed, then
 * open, then wait for the asynchronous load.
 */
package com.evderex.sunshinepovertyalleviation.projectvisit;

import static com.evderex.sunshinepovertyalleviation.TestSession.waitFor;
import static com.evderex.sunshinepovertyalleviation.projectvisit.ProjectVisitData.find;
import static com.evderex.sunshinepovertyalleviation.projectvisit.ProjectVisitData.otherQuarter;
import static com.evderex.sunshinepovertyalleviation.projectvisit.ProjectVisitData.quarter;
import static com.evderex.sunshinepovertyalleviation.projectvisit.ProjectVisitData.reset;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evderex.stub.StubServer;
import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.TestSession;
import com.evderex.sunshinepovertyalleviation.globle.Globle;
import com.evderex.sunshinepovertyalleviation.ui.activity.IncomeFragmentDetailActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.ProjectDetailActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.TcddxmListActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.TcxmAddDetailActivity;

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

/** Coordinated projects (统筹项目走访) from 项目走访 to the quarter visits, add, view/edit, delete. */
@RunWith(RobolectricTestRunner.class)
public class CoordinatedProjectVisitTest {
    /**
     * Tabs are indexed by quarter minus one, so quarter 4 maps to tv_jd_fore.
     */
    private static final int[] TABS = {R.id.tv_jd_one, R.id.tv_jd_two, R.id.tv_jd_three, R.id.tv_jd_fore};

    @Before
    public void login() throws Exception {
        TestSession.login();
    }

    /**
     * Builds the visit list for a project from its pkcbh extra. It waits until the list shows the
     * expected row count, or, when rows is 0, until the empty view tv_zwsj is visible, because an
     * empty list may never get a matching adapter count.
     */
    private static TcddxmListActivity visits(String project, int rows) throws Exception {
        TcddxmListActivity a = Robolectric.buildActivity(TcddxmListActivity.class,
                new Intent().putExtra("pkcbh", project)).setup().get();
        ListView lv = a.findViewById(R.id.lv_result);
        assertTrue(waitFor(() -> rows == 0 ? a.findViewById(R.id.tv_zwsj).getVisibility() == View.VISIBLE
                : lv.getAdapter() != null && lv.getAdapter().getCount() == rows));
        return a;
    }

    /**
     * Asserts that the next started activity is the expected class, then builds it from that same
     * intent so its extras reach the new screen.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Calls the long-click listener directly for position 0 with no row view, then presses the
     * confirm button of the latest dialog.
     */
    private static void longPressAndConfirm(ListView lv) {
        lv.getOnItemLongClickListener().onItemLongClick(lv, null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_qd).performClick();
    }

    @Test
    public void projectListOpensTheProjectsQuarterVisitsAndAVisitOpensItsDetail() throws Exception {
        // Seeds p1 with one visit, v-list, in the current quarter.
        reset("projectVisits", "xmbh", "p1", "v-list", quarter());
        ProjectDetailActivity home = ProjectVisitData.home();
        ListView projects = home.findViewById(R.id.lv_income);
        assertEquals(2, projects.getAdapter().getCount()); // u1's projects only
        View row = projects.getAdapter().getView(0, null, projects);
        assertEquals("李家村易地扶贫搬迁安置点", ((TextView) row.findViewById(R.id.tv_xmmc)).getText().toString());

        // The click must start the visit list with pkcbh p1; the test then builds that list itself
        // through visits.
        projects.performItemClick(row, 0, 0);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals("p1", intent.getStringExtra("pkcbh"));
        TcddxmListActivity list = visits("p1", 1);
        ListView lv = list.findViewById(R.id.lv_result);
        assertEquals("走访人：张明", ((TextView) lv.getAdapter().getView(0, null, lv).findViewById(R.id.tv_bfrxm)).getText().toString());

        // The visit opens the detail screen with its id and flag 0.
        lv.performItemClick(null, 0, 0);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(IncomeFragmentDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("v-list", detail.getStringExtra("id"));
        assertEquals("0", detail.getStringExtra("flag"));
    }

    @Test
    public void addingAVisitToAProjectWithoutOneThisQuarterSavesItAndReloadsTheList() throws Exception {
        // p2 gets no visits, so adding is allowed this quarter.
        reset("projectVisits", "xmbh", "p2");
        TcddxmListActivity list = visits("p2", 0);
        list.findViewById(R.id.tv_add).performClick();
        TcxmAddDetailActivity add = next(list, TcxmAddDetailActivity.class);
        ((EditText) add.findViewById(R.id.et_xmjz)).setText("设备已安装");
        ((EditText) add.findViewById(R.id.et_sjsy)).setText("3.5");
        add.findViewById(R.id.release).performClick();

        // Both the toast and the add screen closing are awaited, since either can come first.
        assertTrue(waitFor(() -> "信息上传成功".equals(ShadowToast.getTextOfLatestToast()) && add.isFinishing()));
        // The stored rows are read from the stub server's store.
        JSONArray saved = StubServer.startForTests().store.where("projectVisits", "xmbh", "p2");
        assertEquals(1, saved.length());
        assertEquals("设备已安装", saved.getJSONObject(0).getString("xmjz"));
        assertEquals("3.5", saved.getJSONObject(0).getString("sjsy"));
        // The visit is stamped with the current quarter as a string.
        assertEquals(String.valueOf(quarter()), saved.getJSONObject(0).getString("jd"));
        ListView lv = list.findViewById(R.id.lv_result);
        assertTrue(waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 1));
    }

    @Test
    public void editingAVisitShowsTheProjectAndSavesTheVisitFields() throws Exception {
        reset("projectVisits", "xmbh", "p1", "v-edit", quarter());
        TcddxmListActivity list = visits("p1", 1);
        ListView lv = list.findViewById(R.id.lv_result);
        // The current adapter instance is kept; a reload replaces it, which the final wait
        // detects.
        Object shown = lv.getAdapter();
        lv.performItemClick(null, 0, 0);
        IncomeFragmentDetailActivity detail = next(list, IncomeFragmentDetailActivity.class);
        // ll_all becomes visible once the detail has loaded.
        assertTrue(waitFor(() -> detail.findViewById(R.id.ll_all).getVisibility() == View.VISIBLE));
        assertEquals("李家村易地扶贫搬迁安置点", ((TextView) detail.findViewById(R.id.et_xmmc)).getText().toString());
        // Both lists are filled from the project's data, with two rows each.
        assertEquals(2, ((ListView) detail.findViewById(R.id.lv_fplxr)).getAdapter().getCount());
        assertEquals(2, ((ListView) detail.findViewById(R.id.lv_zjsy)).getAdapter().getCount());

        ((EditText) detail.findViewById(R.id.et_xmjz)).setText("配套道路完工");
        ((RadioButton) detail.findViewById(R.id.rb_no)).setChecked(true);
        ((EditText) detail.findViewById(R.id.et_bxfbz)).setText("个别群众反映噪音");
        detail.findViewById(R.id.release).performClick();

        assertTrue(waitFor(() -> "信息上传成功".equals(ShadowToast.getTextOfLatestToast())));
        JSONObject visit = find("projectVisits", "v-edit");
        assertEquals("配套道路完工", visit.getString("xmjz"));
        // Checking the no radio button stores 1 in sssjytxf, and the remark field is saved as bz.
        assertEquals("1", visit.getString("sssjytxf"));
        assertEquals("个别群众反映噪音", visit.getString("bz"));
        // The fund-use rows are sent along with the visit, with z1 first.
        assertEquals("z1", visit.getJSONArray("zjsy").getJSONObject(0).getString("id"));
        assertTrue(waitFor(() -> lv.getAdapter() != shown)); // the list reloaded
    }

    @Test
    public void longPressDeletesAVisitOfTheCurrentQuarter() throws Exception {
        reset("projectVisits", "xmbh", "p2", "v-del", quarter());
        TcddxmListActivity list = visits("p2", 1);
        longPressAndConfirm(list.findViewById(R.id.lv_result));
        // With the only visit gone, the list shows its empty view.
        assertTrue(waitFor(() -> list.findViewById(R.id.tv_zwsj).getVisibility() == View.VISIBLE));
        assertNull(find("projectVisits", "v-del"));
    }

    @Test
    public void quarterGates_oneVisitPerQuarter_noAddOrDeleteInAnotherQuarter() throws Exception {
        // p1 has one visit in the current quarter and one in another quarter.
        reset("projectVisits", "xmbh", "p1", "v-now", quarter(), "v-then", otherQuarter());
        TcddxmListActivity list = visits("p1", 1);
        // The current quarter already has a visit, so adding only shows a toast and starts
        // nothing.
        list.findViewById(R.id.tv_add).performClick();
        assertEquals("本季度信息采集完毕！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(list).getNextStartedActivity());

        // Switching to the other quarter's tab shows v-then.
        list.findViewById(TABS[otherQuarter() - 1]).performClick();
        ListView lv = list.findViewById(R.id.lv_result);
        assertEquals("v-then", ((com.evderex.sunshinepovertyalleviation.bean.TimeBean) lv.getAdapter().getItem(0)).getId());
        list.findViewById(R.id.tv_add).performClick();
        // Adding in another quarter is refused with a different message, and deleting there is
        // refused and leaves v-then stored.
        assertEquals("本季度信息已采集完毕!", ShadowToast.getTextOfLatestToast());
        longPressAndConfirm(lv);
        assertEquals("无权删除此季度走访信息", ShadowToast.getTextOfLatestToast());
        assertNotNull(find("projectVisits", "v-then"));
    }

    @Test
    public void actualIncomeTakesOnlyDecimals() throws Exception {
        reset("projectVisits", "xmbh", "p1", "v-dec", quarter());
        IncomeFragmentDetailActivity detail = Robolectric.buildActivity(IncomeFragmentDetailActivity.class,
                new Intent().putExtra("id", "v-dec").putExtra("flag", "0")).setup().get();
        assertTrue(waitFor(() -> detail.findViewById(R.id.ll_all).getVisibility() == View.VISIBLE));
        EditText income = detail.findViewById(R.id.et_sjsy);
        // A leading dot is rejected and clears the field.
        income.setText(".5");
        assertEquals("", income.getText().toString());
        // A second dot is dropped, leaving 1.2, and a warning toast is shown.
        income.setText("1.2.");
        assertEquals("1.2", income.getText().toString());
        assertEquals("输入非法字符，请重新输入", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void testAccountsSeeNoAddAndCannotDelete() throws Exception {
        reset("projectVisits", "xmbh", "p1", "v-test", quarter());
        reset("projectOthers", "owner", "u1", "o-test", quarter());
        // Storing Globle.TsName as the address in the default preferences makes this session a
        // test account.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("address", Globle.TsName).commit();
        TcddxmListActivity list = visits("p1", 1);
        // The test account sees no add button, and a long press only shows 无权访问.
        assertEquals(View.GONE, list.findViewById(R.id.tv_add).getVisibility());
        ListView lv = list.findViewById(R.id.lv_result);
        lv.getOnItemLongClickListener().onItemLongClick(lv, null, 0, 0);
        assertEquals("无权访问", ShadowToast.getTextOfLatestToast());

        // The home screen's lv_result lists projectOthers and holds the single row o-test, which
        // the test account also cannot add to or delete.
        ProjectDetailActivity home = ProjectVisitData.home();
        ListView other = home.findViewById(R.id.lv_result);
        assertEquals(1, other.getAdapter().getCount());
        assertEquals(View.GONE, home.findViewById(R.id.tv_add).getVisibility());
        other.getOnItemLongClickListener().onItemLongClick(other, null, 0, 0);
        assertEquals("无权访问", ShadowToast.getTextOfLatestToast());
        // Neither denied delete removed anything.
        assertNotNull(find("projectVisits", "v-test"));
        assertNotNull(find("projectOthers", "o-test"));
    }
}
