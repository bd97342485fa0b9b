/*
 * These tests check the party-unit team member screens under Robolectric, with TestSession.login
 * run before each test. The list opens the editable DwcyDetailActivity for the logged-in member's
 * own row and the read-only DwcyDetailActivity2 for anyone else's. Saves are checked by reading
 * the unitMembers record back through record. Each test opens its own activities, so the only
 * state carried between steps is the stored record.
 */
package com.evderex.sunshinepovertyalleviation.partyunit;

import static com.evderex.sunshinepovertyalleviation.partyunit.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.TestSession;
import com.evderex.sunshinepovertyalleviation.ui.activity.DwcyDetailActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.DwcyDetailActivity2;
import com.evderex.sunshinepovertyalleviation.ui.activity.DwglListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import android.app.Dialog;

/** 队伍成员: the list, the own editable record and the read-only records of others. */
@RunWith(RobolectricTestRunner.class)
public class TeamMembersTest {

    @Before
    public void login() throws Exception {
        TestSession.login();
    }

    /**
     * Opens the editable detail for m1 without going through the list. It waits until the name
     * field shows 张明, so later steps work on loaded data and not on an empty form that is still
     * loading.
     */
    private static DwcyDetailActivity openOwn() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DwcyDetailActivity.class).putExtra("id", "m1");
        DwcyDetailActivity detail = open(DwcyDetailActivity.class, intent);
        assertTrue(TestSession.waitFor(() -> text(detail, R.id.et_xm).equals("张明")));
        return detail;
    }

    @Test
    public void ownRowOpensTheEditorWhichSavesTheRecord() throws Exception {
        DwglListActivity list = open(DwglListActivity.class);
        ListView rows = rows(list);
        // The fixture holds three members; checking the count first means the list has loaded
        // before a row is looked up.
        assertEquals(3, rows.getAdapter().getCount());
        click(rows, row(rows, "张明"));
        // 张明 is the m1 record, so this row must start the editable screen and not the read-only
        // one.
        DwcyDetailActivity detail = next(list, DwcyDetailActivity.class);
        assertTrue(TestSession.waitFor(() -> text(detail, R.id.et_xm).equals("张明")));
        assertEquals("第一书记", text(detail, R.id.et_rylb));
        assertEquals("东湖村", text(detail, R.id.et_cj));

        // Only the education field is changed, so the csrqStr check below shows that a save keeps
        // the fields nobody typed into, here the birth date 1980-05-12.
        type(detail, R.id.et_xl, "研究生");
        detail.findViewById(R.id.release).performClick();
        toast("修改成功");
        assertEquals("研究生", record("unitMembers", "id", "m1").getString("xl"));
        assertEquals("1980-05-12", record("unitMembers", "id", "m1").getString("csrqStr"));
        // A successful save closes the editor.
        assertTrue(detail.isFinishing());
    }

    @Test
    public void otherRowsOpenReadOnly() throws Exception {
        DwglListActivity list = open(DwglListActivity.class);
        ListView rows = rows(list);
        click(rows, row(rows, "李华"));
        DwcyDetailActivity2 detail = next(list, DwcyDetailActivity2.class);
        assertTrue(TestSession.waitFor(() -> text(detail, R.id.et_xm).equals("李华")));
        assertEquals("女", text(detail, R.id.et_xb));
        assertEquals("西岗村", text(detail, R.id.et_cj));
        // The view is read-only because the name is not an EditText, and the screen has no release
        // button at all.
        assertTrue(!(detail.findViewById(R.id.et_xm) instanceof EditText));
        assertNull(detail.findViewById(R.id.release));
    }

    @Test
    public void emptyRequiredFieldsSendNothing() throws Exception {
        DwcyDetailActivity detail = openOwn();
        // The stored record is kept as a string so the final comparison proves that none of the
        // rejected presses sent anything.
        String before = record("unitMembers", "id", "m1").toString();
        // Each pair is a field id name and the toast expected when only that field is blank.
        String[][] checks = {{"et_xm", "成员姓名不能为空"}, {"et_rylb", "人员类别不能为空"}, {"et_xz", "乡镇不能为空"},
                {"et_cj", "村居不能为空"}};
        for (String[] check : checks) {
            // The id is resolved from its name at runtime, which lets the table above keep plain
            // strings.
            int id = detail.getResources().getIdentifier(check[0], "id", detail.getPackageName());
            String kept = text(detail, id);
            // A single space rather than an empty string, so the expected toast shows that
            // whitespace-only input counts as empty.
            type(detail, id, " ");
            detail.findViewById(R.id.release).performClick();
            toast(check[1]);
            // Restoring the field means the next round fails on its own field only; without this,
            // the second round would raise the name error again.
            type(detail, id, kept);
        }
        assertEquals(before, record("unitMembers", "id", "m1").toString());
        assertTrue(!detail.isFinishing());
    }

    @Test
    public void villagesComeFromTheChosenTown() throws Exception {
        DwcyDetailActivity detail = openOwn();
        // With the town cleared, tapping the village field must ask for a town first instead of
        // opening the picker.
        type(detail, R.id.et_xz, "");
        detail.findViewById(R.id.et_cj).performClick();
        toast("请先选择乡镇");

        // A second fresh screen reloads m1 with its stored town, so the picker has a town to work
        // from.
        DwcyDetailActivity again = openOwn();
        again.findViewById(R.id.et_cj).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView villages = picker.findViewById(R.id.lv_result);
        // The village list fills in asynchronously; the fixture town has two villages.
        assertTrue(TestSession.waitFor(() -> villages.getAdapter() != null && villages.getAdapter().getCount() == 2));
        // Position 1 is the second village, 新河村, which must be written back into the village
        // field.
        villages.performItemClick(villages.getAdapter().getView(1, null, villages), 1, 1);
        assertEquals("新河村", text(again, R.id.et_cj));
    }
}
