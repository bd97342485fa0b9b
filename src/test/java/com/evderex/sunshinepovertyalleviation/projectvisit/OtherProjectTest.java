/*
 * Drives the 其他项目 page of 项目走访 under Robolectric against the stub server, checking add, edit,
 * delete and the one-record-per-quarter rules. Each test first seeds the projectOthers table for
 * owner u1 through ProjectVisitData.reset. It then opens the page with otherProjects, which waits
 * until both lists of the home screen have loaded and asserts the expected row count. Screens
 * started by a click are rebuilt from the started intent by next. Dialog input goes through
 * pickDate and longPressAndConfirm, which act on the latest dialog, so each must run right after
 * the click that opens it.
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
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evderex.stub.StubServer;
import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.TestSession;
import com.evderex.sunshinepovertyalleviation.ui.activity.AddrateDetailActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.ProjectDetailActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.RateDetailActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Other projects (其他项目), the second page of 项目走访: quarter list, add, edit, delete. */
@RunWith(RobolectricTestRunner.class)
public class OtherProjectTest {
    /**
     * Quarter tab ids in order, so quarter n is TABS[n - 1]; for example, quarter 3 is
     * R.id.tv_jd_three.
     */
    private static final int[] TABS = {R.id.tv_jd_one, R.id.tv_jd_two, R.id.tv_jd_three, R.id.tv_jd_fore};

    @Before
    public void login() throws Exception {
        // Runs before every test, so each one starts logged in.
        TestSession.login();
    }

    /** 项目走访 showing its 其他项目 page once the current quarter's list has rows records. */
    private static ProjectDetailActivity otherProjects(int rows) throws Exception {
        ProjectDetailActivity a = ProjectVisitData.home();
        // Switches the home screen to the 其他项目 list before its rows are counted.
        a.findViewById(R.id.tv_qtxm).performClick();
        ListView lv = a.findViewById(R.id.lv_result);
        // With zero rows the adapter may be absent, so an empty quarter is recognised by the
        // tv_zwsj placeholder being visible rather than by a count.
        assertTrue(rows == 0 ? empty(lv).getVisibility() == View.VISIBLE : lv.getAdapter().getCount() == rows);
        return a;
    }

    /**
     * The placeholder sits beside the list under the same parent, not inside it.
     */
    private static View empty(ListView lv) {
        return ((View) lv.getParent()).findViewById(R.id.tv_zwsj);
    }

    /**
     * Takes the intent the activity last started, asserts that it targets type, and builds that
     * activity from the same intent so its extras reach the new screen; if nothing was started,
     * the intent is null and the call throws.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Opens the date dialog from the given field, sets the picker and confirms with tv_qd; month
     * is 1-based here and lowered by one because DatePicker months are 0-based, so 5 selects May.
     */
    private static void pickDate(Activity a, int field, int year, int month, int day) {
        a.findViewById(field).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((DatePicker) dialog.findViewById(R.id.dp_date)).updateDate(year, month - 1, day);
        dialog.findViewById(R.id.tv_qd).performClick();
    }

    /**
     * Fires the list's long-click listener for row 0 directly, with a null view, then confirms the
     * dialog it opens.
     */
    private static void longPressAndConfirm(ListView lv) {
        lv.getOnItemLongClickListener().onItemLongClick(lv, null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_qd).performClick();
    }

    @Test
    public void addingARecordInAnEmptyQuarterSavesTheFormAndReloadsTheList() throws Exception {
        // No id/quarter pairs are given, so this only clears u1's records and the current quarter
        // starts empty.
        reset("projectOthers", "owner", "u1");
        ProjectDetailActivity home = otherProjects(0);
        home.findViewById(R.id.tv_add).performClick();
        AddrateDetailActivity add = next(home, AddrateDetailActivity.class);
        assertEquals("项目新增", ((TextView) add.findViewById(R.id.title)).getText().toString());
        ((EditText) add.findViewById(R.id.et_xmmc)).setText("村级光伏二期");
        ((EditText) add.findViewById(R.id.et_ztr)).setText("20.5");
        // The start date is set through the picker dialog rather than typed.
        pickDate(add, R.id.et_kgsj, 2026, 5, 1);
        add.findViewById(R.id.release).performClick();

        // The save is asynchronous, so the test waits for the success toast and for the form to
        // finish itself.
        assertTrue(waitFor(() -> "信息上传成功".equals(ShadowToast.getTextOfLatestToast()) && add.isFinishing()));
        // Reads what the stub server stored, which checks the field-to-key mapping: et_xmmc to
        // xmmc, et_ztr to ztr, et_kgsj to kgsj.
        JSONArray saved = StubServer.startForTests().store.where("projectOthers", "owner", "u1");
        assertEquals(1, saved.length());
        JSONObject record = saved.getJSONObject(0);
        assertEquals("村级光伏二期", record.getString("xmmc"));
        assertEquals("20.5", record.getString("ztr"));
        assertEquals("2026-05-01", record.getString("kgsj"));
        // The new record is tagged with the current quarter as a string, e.g. "2" when the test
        // runs in May.
        assertEquals(String.valueOf(quarter()), record.getString("jd"));
        ListView lv = home.findViewById(R.id.lv_result);
        // The home list reloads after the save; one row confirms that the new record is listed.
        assertTrue(waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 1));
    }

    @Test
    public void aRowOpensItsDetailWhichSavesTheEditedRecord() throws Exception {
        // One record, o-edit, in the current quarter, seeded with progress 施工中, which the detail
        // form must show.
        reset("projectOthers", "owner", "u1", "o-edit", quarter());
        ProjectDetailActivity home = otherProjects(1);
        ListView lv = home.findViewById(R.id.lv_result);
        // Keeps the current adapter so a reload can be detected by a new adapter instance, since
        // the count stays 1.
        Object shown = lv.getAdapter();
        lv.performItemClick(null, 0, 0);
        RateDetailActivity detail = next(home, RateDetailActivity.class);
        // ll_all becomes visible only once the record has been fetched, so the fields are read
        // after that.
        assertTrue(waitFor(() -> detail.findViewById(R.id.ll_all).getVisibility() == View.VISIBLE));
        EditText progress = detail.findViewById(R.id.et_xmjzmc);
        assertEquals("施工中", progress.getText().toString());
        progress.setText("已完工");
        pickDate(detail, R.id.et_jgsj, 2026, 11, 30);
        detail.findViewById(R.id.release).performClick();

        assertTrue(waitFor(() -> "信息上传成功".equals(ShadowToast.getTextOfLatestToast())));
        // The edited progress field is saved as mqxmjz and the completion date as jhjgsj, while
        // xmbh keeps the record's id.
        JSONObject record = find("projectOthers", "o-edit");
        assertEquals("已完工", record.getString("mqxmjz"));
        assertEquals("2026-11-30", record.getString("jhjgsj"));
        assertEquals("o-edit", record.getString("xmbh"));
        assertTrue(waitFor(() -> lv.getAdapter() != shown)); // the list reloaded
    }

    @Test
    public void longPressDeletesARecordOfTheCurrentQuarter() throws Exception {
        reset("projectOthers", "owner", "u1", "o-del", quarter());
        ProjectDetailActivity home = otherProjects(1);
        ListView lv = home.findViewById(R.id.lv_result);
        longPressAndConfirm(lv);
        // After the only row is deleted, the placeholder must reappear and the stored record must
        // be gone.
        assertTrue(waitFor(() -> empty(lv).getVisibility() == View.VISIBLE));
        assertNull(find("projectOthers", "o-del"));
    }

    @Test
    public void quarterGates_oneRecordPerQuarter_noAddOrDeleteInAnotherQuarter() throws Exception {
        // One record in the current quarter and one in another, so the shown quarter already has
        // its single allowed record.
        reset("projectOthers", "owner", "u1", "o-now", quarter(), "o-then", otherQuarter());
        ProjectDetailActivity home = otherProjects(1);
        home.findViewById(R.id.tv_add).performClick();
        assertEquals("本季度信息采集完毕！", ShadowToast.getTextOfLatestToast());
        // The refused add starts no activity.
        assertNull(shadowOf(home).getNextStartedActivity());

        // On the other quarter's tab, add and delete are both refused; this toast ends with an
        // ASCII ! unlike the current-quarter one, so the exact texts differ.
        home.findViewById(TABS[otherQuarter() - 1]).performClick();
        home.findViewById(R.id.tv_add).performClick();
        assertEquals("本季度信息已采集完毕!", ShadowToast.getTextOfLatestToast());
        longPressAndConfirm(home.findViewById(R.id.lv_result));
        assertEquals("无权删除此季度走访信息", ShadowToast.getTextOfLatestToast());
        assertNotNull(find("projectOthers", "o-then"));
    }

    @Test
    public void amountFieldsTakeOnlyDecimals() {
        // Built with no intent, since only the input filters of the form are tested.
        AddrateDetailActivity add = Robolectric.buildActivity(AddrateDetailActivity.class).setup().get();
        for (int id : new int[] {R.id.et_ztr, R.id.et_zjsl, R.id.et_szjsl, R.id.et_xzjsl, R.id.et_zczj, R.id.et_nsy,
                R.id.et_fpcsy, R.id.et_fphsy}) {
            EditText amount = add.findViewById(id);
            // A leading dot is rejected outright, leaving the field empty.
            amount.setText(".5");
            assertEquals("", amount.getText().toString());
            // A second dot is dropped with a warning toast, so "12.5." keeps "12.5".
            amount.setText("12.5.");
            assertEquals("12.5", amount.getText().toString());
            assertEquals("输入非法字符，请重新输入", ShadowToast.getTextOfLatestToast());
        }
        EditText name = add.findViewById(R.id.et_xmmc);
        // The name field has no such filter, so a leading dot stays.
        name.setText(".项目");
        assertEquals(".项目", name.getText().toString());
    }
}
