/*
 * These tests cover the work record screens: adding with required-field checks, editing the own
 * record, viewing others read-only, and uploading and deleting a photo on an own record. As with
 * training records, static fields on AddGzjsActivity and GzjsDetailActivity carry the record id
 * and the pending bitmap between screens, and tests reset or set them before opening a screen.
 * Results are checked through the unitGzjs records and the toasts. The draft flag separates a
 * record created when the add screen opens from one saved by a successful release.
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
import com.evderex.sunshinepovertyalleviation.ui.activity.AddGzjsActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.GzjsActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.GzjsDetailActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.GzjsDetailActivity2;
import com.evderex.sunshinepovertyalleviation.ui.activity.chooseGzjsphotoActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

/** 工作纪实: add, required fields, own record edited, others read-only, photo on an own record. */
@RunWith(RobolectricTestRunner.class)
public class WorkRecordsTest {

    @Before
    public void login() throws Exception {
        TestSession.login();
    }

    @Test
    public void addedRecordIsSavedAndListed() throws Exception {
        GzjsActivity list = open(GzjsActivity.class);
        ListView rows = rows(list);
        // The row count is kept so the final wait can demand exactly one more row.
        int before = rows.getAdapter().getCount();
        // mId is static; clearing it keeps a previous test's id from being reused.
        AddGzjsActivity.mId = "";
        list.findViewById(R.id.release).performClick();
        AddGzjsActivity add = next(list, AddGzjsActivity.class);
        // The add screen prefills the visitor name and the town and village from the logged-in
        // member, and this happens asynchronously.
        assertTrue(TestSession.waitFor(() -> text(add, R.id.et_zfr).equals("张明")));
        assertEquals("城东镇东湖村", text(add, R.id.et_xzcj));
        String[] messages = {"走访地点不能为空", "走访事项不能为空", "走访时间不能为空"};
        int[] fields = {R.id.et_zfdd, R.id.et_zfsx, R.id.et_zfsj};
        // Round i presses release with field i still empty, expects message i, then fills that
        // field, so the checks run in the order visit place, visit matter, visit time.
        for (int i = 0; i < fields.length; i++) {
            add.findViewById(R.id.release).performClick();
            toast(messages[i]);
            type(add, fields[i], "新河村二组");
        }
        // After three rejected presses the record is still a draft.
        assertTrue(record("unitGzjs", "id", AddGzjsActivity.mId).optBoolean("draft"));
        add.findViewById(R.id.release).performClick();
        toast("新增成功");
        JSONObject saved = record("unitGzjs", "id", AddGzjsActivity.mId);
        // A successful save removes the draft flag and stores the member id m1 and the account.
        assertFalse(saved.has("draft"));
        assertEquals("m1", saved.getString("dwcy"));
        assertEquals(TestSession.ACCOUNT, saved.getString("lxdh"));
        assertTrue(TestSession.waitFor(() -> rows.getAdapter().getCount() == before + 1));
    }

    @Test
    public void ownRecordIsEditedOthersAreReadOnly() throws Exception {
        GzjsActivity list = open(GzjsActivity.class);
        ListView rows = rows(list);
        // Rows are found by the visitor's name.
        click(rows, row(rows, "张明"));
        GzjsDetailActivity own = next(list, GzjsDetailActivity.class);
        // The wait only needs some visit place, because the content of this record is not fixed
        // here.
        assertTrue(TestSession.waitFor(() -> !text(own, R.id.et_zfdd).isEmpty()));
        type(own, R.id.et_zfsx, "回访光伏项目进度");
        own.findViewById(R.id.release).performClick();
        toast("修改成功");
        // The record id comes from the static mId that the opened detail set, so the check follows
        // whichever row was clicked.
        assertEquals("回访光伏项目进度", record("unitGzjs", "id", GzjsDetailActivity.mId).getString("zfsx"));

        click(rows, row(rows, "李华"));
        GzjsDetailActivity2 other = next(list, GzjsDetailActivity2.class);
        assertTrue(TestSession.waitFor(() -> text(other, R.id.et_zfdd).equals("西岗村三组")));
        assertFalse(other.findViewById(R.id.et_zfdd) instanceof EditText);
        // The read-only screen shows tv_zwsj.
        assertEquals(View.VISIBLE, other.findViewById(R.id.tv_zwsj).getVisibility());
    }

    @Test
    public void photoOfAnOwnRecordIsUploadedAndDeleted() throws Exception {
        // gzjs2 is opened directly; its visit place is 东湖村村部.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GzjsDetailActivity.class).putExtra("id", "gzjs2");
        GzjsDetailActivity own = open(GzjsDetailActivity.class, intent);
        assertTrue(TestSession.waitFor(() -> text(own, R.id.et_zfdd).equals("东湖村村部")));
        GzjsDetailActivity.newbitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // Three bytes are written to the file the upload reads, named from NewBitmapUrl.
        try (FileOutputStream out = own.openFileOutput(GzjsDetailActivity.NewBitmapUrl + ".jpg", 0)) {
            out.write(new byte[] {9, 8, 7});
        }
        Intent choose = new Intent(RuntimeEnvironment.getApplication(), chooseGzjsphotoActivity.class).putExtra("mid", "0");
        open(chooseGzjsphotoActivity.class, choose).findViewById(R.id.release).performClick();
        toast("图片上传成功");
        View second = own.findViewById(R.id.im_gh_photo_two);
        // The second slot appearing shows that the upload registered.
        assertTrue(TestSession.waitFor(() -> second.getVisibility() == View.VISIBLE));
        JSONArray urls = record("unitGzjs", "id", "gzjs2").getJSONArray("urls");
        assertEquals(1, urls.length());

        // A long press shows the delete icon, and the latest dialog's confirm button completes the
        // delete.
        own.findViewById(R.id.im_gh_photo_first).performLongClick();
        own.findViewById(R.id.iv_delete_one).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_qd).performClick();
        assertTrue(TestSession.waitFor(() -> second.getVisibility() == View.GONE));
        assertEquals(0, record("unitGzjs", "id", "gzjs2").getJSONArray("urls").length());
    }
}
