/*
 * Runs the help-notes screens against the stub server. The household list opens one household's
 * notes, and from there notes are added, edited and deleted; each step is checked both on screen
 * and in the server's noteRecords table. Screens are chained by building each next activity from
 * the intent just started, so extras carry along. Lists load asynchronously, so rows are awaited
 * by their text through the Ui helpers before they are clicked.
 */
package com.evderex.sunshinepovertyalleviation.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evderex.stub.StubServer;
import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.TestSession;
import com.evderex.sunshinepovertyalleviation.bean.NoteListBean;
import com.evderex.sunshinepovertyalleviation.ui.activity.AddNoteMyActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.NoteActiviity;
import com.evderex.sunshinepovertyalleviation.ui.activity.NoteClassActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.NoteDetatilActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.NoteMyDetailActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Help notes: a household's notes, adding, editing and deleting one's own, reading others'. */
@RunWith(RobolectricTestRunner.class)
public class HelpNotesTest {
    @Before
    public void setUp() throws Exception {
        TestSession.login();
    }

    /** NoteActiviity lists the user's households; the first, 王大山 (PKH001), opens its notes. */
    private NoteClassActivity openHousehold() throws Exception {
        NoteActiviity households = Robolectric.buildActivity(NoteActiviity.class).setup().get();
        ListView list = households.findViewById(R.id.lv_result);
        // The adapter is set once the household list returns; clicking position 0 opens the first
        // household.
        assertTrue(TestSession.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0));
        list.performItemClick(list.getChildAt(0), 0, 0);
        NoteClassActivity notes = next(households, NoteClassActivity.class);
        assertEquals("PKH001", ((NoteListBean) notes.getIntent().getSerializableExtra("noteBean")).getPkhbh());
        return notes;
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        // The activity is built from the started intent itself, so extras such as the note bean
        // reach it.
        return Robolectric.buildActivity(type, started).setup().get();
    }

    private static JSONObject note(String text) throws Exception {
        // Returns the stored record whose bfxq equals the text, or null when none does; the delete
        // check relies on that null.
        JSONObject rec = StubServer.startForTests().store.find("noteRecords", "bfxq", text);
        return rec;
    }

    @Test
    public void addEditAndDeleteANote() throws Exception {
        NoteClassActivity list = openHousehold();
        ListView lv = list.findViewById(R.id.lv_result);
        // Waiting for an existing note first ensures the list has loaded before a note is added.
        Ui.waitRow(lv, "协助办理医保报销手续");

        list.findViewById(R.id.release).performClick();
        AddNoteMyActivity add = next(list, AddNoteMyActivity.class);
        ((EditText) add.findViewById(R.id.et_ask)).setText("帮助联系大棚技术员");
        add.findViewById(R.id.tv_tj).performClick();
        Ui.waitToast("发布成功");
        assertTrue(add.isFinishing());
        // The new record takes its household number and address from the household that was
        // opened, not from the form.
        JSONObject created = note("帮助联系大棚技术员");
        assertEquals("PKH001", created.getString("pkhbh"));
        assertEquals("东山区青石镇红旗村", created.getString("dz"));
        int row = Ui.waitRow(lv, "帮助联系大棚技术员");

        Ui.clickRow(lv, row);
        NoteMyDetailActivity edit = next(list, NoteMyDetailActivity.class);
        EditText et = edit.findViewById(R.id.et_ask);
        assertTrue(TestSession.waitFor(() -> et.getText().toString().equals("帮助联系大棚技术员")));
        et.setText("已联系大棚技术员上门");
        edit.findViewById(R.id.release).performClick();
        Ui.waitToast("修改成功");
        JSONObject edited = note("已联系大棚技术员上门");
        // Editing keeps the same record id and address and changes only the text.
        assertEquals(created.getString("id"), edited.getString("id"));
        assertEquals("东山区青石镇红旗村", edited.getString("dz"));
        row = Ui.waitRow(lv, "已联系大棚技术员上门");

        // A long press on one's own note opens a confirm dialog, and tv_qd confirms the delete.
        lv.getOnItemLongClickListener().onItemLongClick(lv, null, row, row);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_qd).performClick();
        Ui.waitToast("删除成功");
        assertNull(note("已联系大棚技术员上门"));
        // The list refreshes without the deleted note, while the household's other notes remain.
        assertTrue(TestSession.waitFor(() -> Ui.row(lv, "已联系大棚技术员上门") < 0 && lv.getAdapter().getCount() > 0));
    }

    @Test
    public void othersNoteOpensReadOnly_andCannotBeDeleted() throws Exception {
        NoteClassActivity list = openHousehold();
        ListView lv = list.findViewById(R.id.lv_result);
        int row = Ui.waitRow(lv, "协助办理医保报销手续");

        // The long-click listener returns false for another user's note, so no delete confirmation
        // is offered.
        assertFalse(lv.getOnItemLongClickListener().onItemLongClick(lv, null, row, row));
        Ui.clickRow(lv, row);
        NoteDetatilActivity detail = next(list, NoteDetatilActivity.class);
        TextView text = detail.findViewById(R.id.ed_ask);
        assertTrue(TestSession.waitFor(() -> text.getText().toString().equals("协助办理医保报销手续")));
        assertEquals("王大山", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("东山区青石镇红旗村", ((TextView) detail.findViewById(R.id.tv_address)).getText().toString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void addAndEditChecksShowTheirMessages() throws Exception {
        NoteClassActivity list = openHousehold();
        ListView lv = list.findViewById(R.id.lv_result);
        int row = Ui.waitRow(lv, "入户了解种植情况");
        list.findViewById(R.id.release).performClick();
        AddNoteMyActivity add = next(list, AddNoteMyActivity.class);
        ((EditText) add.findViewById(R.id.et_ask)).setText("   ");
        add.findViewById(R.id.tv_tj).performClick();
        assertEquals("请填写走访详情后提交", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_ask)).setText(new String(new char[100]).replace('\0', '字'));
        assertEquals("限制100字以内", ShadowToast.getTextOfLatestToast());

        Ui.clickRow(lv, row);
        NoteMyDetailActivity edit = next(list, NoteMyDetailActivity.class);
        EditText et = edit.findViewById(R.id.et_ask);
        assertTrue(TestSession.waitFor(() -> et.getText().toString().startsWith("入户了解种植情况")));
        et.setText("");
        edit.findViewById(R.id.release).performClick();
        assertEquals("走访情况不能为空!", ShadowToast.getTextOfLatestToast());
        // The empty edit is rejected and the screen stays open.
        assertFalse(edit.isFinishing());
    }
}
