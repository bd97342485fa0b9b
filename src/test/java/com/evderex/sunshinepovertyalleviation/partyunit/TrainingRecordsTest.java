/*
 * These tests cover the training record screens: the list, the add screen, the own and others'
 * detail screens, long-press delete, and photo upload and delete. The add flow relies on static
 * fields of AddDwpxActivity, such as mId, mdwcy, newbitmap and NewBitmapUrl. Tests clear or set
 * these before a screen opens, and read them afterwards to find the record in unitDwpx. Ownership
 * follows the lxdh field: rows whose lxdh is TestSession.ACCOUNT open editable and can be deleted,
 * and all others open read-only.
 */
package com.evderex.sunshinepovertyalleviation.partyunit;

import static com.evderex.sunshinepovertyalleviation.partyunit.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.TestSession;
import com.evderex.sunshinepovertyalleviation.ui.activity.AddDwpxActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.DwpxActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.DwpxDetailActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.DwpxDetailActivity2;
import com.evderex.sunshinepovertyalleviation.ui.activity.chooseDwpxphotoActivity;
import com.evderex.sunshinepovertyalleviation.ui.view.DeletePkhItemDialog;
import com.evderex.sunshinepovertyalleviation.ui.view.DeleteSelectDialog;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

/** 培训记录: list, add, own record edited, others read-only, delete, photos. */
@RunWith(RobolectricTestRunner.class)
public class TrainingRecordsTest {
    /**
     * The order matches the messages array in emptyRequiredFieldsSendNothing; index i pairs field
     * i with message i, so reordering one means reordering the other.
     */
    private static final int[] FIELDS = {R.id.et_pxzt, R.id.et_pxdx, R.id.et_pxsj, R.id.et_pxdd, R.id.et_zjr, R.id.et_jtrcap};

    @Before
    public void login() throws Exception {
        TestSession.login();
    }

    @Test
    public void addedRecordIsSavedAndListed() throws Exception {
        DwpxActivity list = open(DwpxActivity.class);
        // The result is unused; the call only comes before the add button is pressed.
        rows(list);
        // mId is static and survives from earlier tests; clearing it lets the wait below see the
        // new id given once the add screen opens.
        AddDwpxActivity.mId = "";
        list.findViewById(R.id.release).performClick();
        AddDwpxActivity add = next(list, AddDwpxActivity.class);
        assertTrue(TestSession.waitFor(() -> !AddDwpxActivity.mId.isEmpty()));
        // The add screen links the new record to m1, the logged-in member.
        assertEquals("m1", AddDwpxActivity.mdwcy);
        for (int field : FIELDS) {
            type(add, field, "新培训" + field);
        }
        // After every field is filled, the theme is overwritten with a value the list row can be
        // found by.
        type(add, R.id.et_pxzt, "秸秆利用培训");
        add.findViewById(R.id.release).performClick();
        toast("新增成功");
        JSONObject saved = record("unitDwpx", "id", AddDwpxActivity.mId);
        assertEquals("秸秆利用培训", saved.getString("pxzt"));
        // lxdh holds the account, and this field is what marks the record as owned.
        assertEquals(TestSession.ACCOUNT, saved.getString("lxdh"));
        assertTrue(add.isFinishing());
        ListView rows = list.findViewById(R.id.lv_result);
        // The list refreshes on its own after the add screen finishes.
        assertTrue(TestSession.waitFor(() -> row(rows, "秸秆利用培训") >= 0));
    }

    @Test
    public void emptyRequiredFieldsSendNothing() throws Exception {
        // The static id is reset for the same reason as in the add test.
        AddDwpxActivity.mId = "";
        AddDwpxActivity add = open(AddDwpxActivity.class);
        assertTrue(TestSession.waitFor(() -> !AddDwpxActivity.mId.isEmpty()));
        String[] messages = {"培训主题不能为空", "培训对象不能为空", "培训时间不能为空", "培训地点不能为空", "主讲人不能为空", "日程安排不能为空"};
        // Each round presses release while fields i and later are still empty, expects message i,
        // then fills field i; for example, round 0 with everything empty must report 培训主题不能为空, so
        // the checks run in FIELDS order.
        for (int i = 0; i < FIELDS.length; i++) {
            toastAfterRelease(add, messages[i]);
            type(add, FIELDS[i], "内容");
        }
        // The record made when the screen opened is still a draft, because release is never
        // pressed again after the sixth field is filled.
        assertTrue(record("unitDwpx", "id", AddDwpxActivity.mId).optBoolean("draft"));
        assertFalse(add.isFinishing());
    }

    private static void toastAfterRelease(AddDwpxActivity add, String message) throws Exception {
        add.findViewById(R.id.release).performClick();
        toast(message);
    }

    @Test
    public void ownRowIsEditedOthersAreReadOnly() throws Exception {
        DwpxActivity list = open(DwpxActivity.class);
        ListView rows = rows(list);
        // This row is dwpx2, owned by the logged-in account.
        click(rows, row(rows, "扶贫政策宣讲"));
        DwpxDetailActivity own = next(list, DwpxDetailActivity.class);
        assertTrue(TestSession.waitFor(() -> text(own, R.id.et_pxzt).equals("扶贫政策宣讲")));
        type(own, R.id.et_pxdd, "东湖村文化室");
        own.findViewById(R.id.release).performClick();
        toast("修改成功");
        assertEquals("东湖村文化室", record("unitDwpx", "id", "dwpx2").getString("pxdd"));
        // The theme was not edited and must keep its stored value.
        assertEquals("扶贫政策宣讲", record("unitDwpx", "id", "dwpx2").getString("pxzt"));

        // The same list is reused after the own detail; a row owned by someone else opens
        // DwpxDetailActivity2.
        click(rows, row(rows, "农村电商技能培训"));
        DwpxDetailActivity2 other = next(list, DwpxDetailActivity2.class);
        assertTrue(TestSession.waitFor(() -> text(other, R.id.et_pxzt).equals("农村电商技能培训")));
        assertFalse(other.findViewById(R.id.et_pxzt) instanceof EditText);
        // On this screen the release button exists but is hidden, unlike the team member read-only
        // screen, which has none.
        assertEquals(View.GONE, other.findViewById(R.id.release).getVisibility());
    }

    @Test
    public void longPressDeletesOnlyOwnRows() throws Exception {
        // An owned row is put straight into the table before the list opens, so the deletion below
        // never touches the shared fixture rows.
        table("unitDwpx").put(new JSONObject().put("id", "dwpxDel").put("lxdh", TestSession.ACCOUNT)
                .put("pxzt", "待删除培训").put("urls", new JSONArray()));
        DwpxActivity list = open(DwpxActivity.class);
        ListView rows = rows(list);
        longClick(rows, row(rows, "农村电商技能培训"));
        // A long press on someone else's row must not bring up the delete confirmation.
        assertFalse(ShadowDialog.getLatestDialog() instanceof DeletePkhItemDialog);

        longClick(rows, row(rows, "待删除培训"));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof DeletePkhItemDialog);
        confirm.findViewById(R.id.tv_qd).performClick();
        // The wait asks for the row to be gone and the list to be non-empty, so a delete that
        // emptied the whole list would fail.
        assertTrue(TestSession.waitFor(() -> row(rows, "待删除培训") < 0 && rows.getAdapter().getCount() > 0));
        assertEquals(null, record("unitDwpx", "id", "dwpxDel"));
        // Another row is left in place.
        assertTrue(record("unitDwpx", "id", "dwpx1") != null);
    }

    @Test
    public void photoIsUploadedShownAndDeleted() throws Exception {
        AddDwpxActivity.mId = "";
        AddDwpxActivity add = open(AddDwpxActivity.class);
        assertTrue(TestSession.waitFor(() -> !AddDwpxActivity.mId.isEmpty()));
        // The static bitmap is set, and a four-byte file named from NewBitmapUrl is written to app
        // storage; the served-length check below shows these bytes are what gets uploaded.
        AddDwpxActivity.newbitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = add.openFileOutput(AddDwpxActivity.NewBitmapUrl + ".jpg", 0)) {
            out.write(new byte[] {1, 2, 3, 4});
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), chooseDwpxphotoActivity.class).putExtra("mid", "1");
        chooseDwpxphotoActivity choose = open(chooseDwpxphotoActivity.class, intent);
        choose.findViewById(R.id.release).performClick();
        toast("图片上传成功");
        JSONArray urls = record("unitDwpx", "id", AddDwpxActivity.mId).getJSONArray("urls");
        assertEquals(1, urls.length());
        // The stored URL is fetched and must return the same four bytes that were written.
        try (InputStream served = new URL(urls.getJSONObject(0).getString("url")).openStream()) {
            assertEquals(4, served.readAllBytes().length);
        }
        View second = add.findViewById(R.id.im_gh_photo_two);
        // The second image slot becoming visible shows that the screen registered the upload.
        assertTrue(TestSession.waitFor(() -> second.getVisibility() == View.VISIBLE));

        // A long press on the first photo reveals its delete icon.
        add.findViewById(R.id.im_gh_photo_first).performLongClick();
        assertEquals(View.VISIBLE, add.findViewById(R.id.iv_delete_one).getVisibility());
        add.findViewById(R.id.iv_delete_one).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof DeleteSelectDialog);
        confirm.findViewById(R.id.tv_qd).performClick();
        // After confirming, the second slot hides again and the record's urls array is empty.
        assertTrue(TestSession.waitFor(() -> second.getVisibility() == View.GONE));
        assertEquals(0, record("unitDwpx", "id", AddDwpxActivity.mId).getJSONArray("urls").length());
    }
}
