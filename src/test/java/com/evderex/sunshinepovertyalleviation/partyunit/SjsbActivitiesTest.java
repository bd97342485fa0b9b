/*
 * Checks 三进三帮 activities against the stub server's unitSjsbhd table. Adding uses
 * AddSjsbDetailActivity, whose static mId is cleared first and read back to find the saved record.
 * Its 帮扶地点 field opens a picker dialog, and the chosen row sets both the shown place and the
 * stored helpId. Photos go through chooseSjsbphotoActivity using the add screen's static fields.
 * List rows open SjsbDetailActivity for the user's own record and the read-only
 * SjsbDetailActivity2 for others.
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
import com.evderex.sunshinepovertyalleviation.ui.activity.AddSjsbDetailActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.SjsbActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.SjsbDetailActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.SjsbDetailActivity2;
import com.evderex.sunshinepovertyalleviation.ui.activity.chooseSjsbphotoActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

/** 三进三帮: add with the 帮扶地点 picker and a photo, own activity edited, others read-only. */
@RunWith(RobolectricTestRunner.class)
public class SjsbActivitiesTest {

    @Before
    public void login() throws Exception {
        TestSession.login();
    }

    @Test
    public void addedActivityIsSavedWithThePickedPlace() throws Exception {
        SjsbActivity list = open(SjsbActivity.class);
        ListView rows = rows(list);
        // The rows are counted before adding, so the reopened list must hold exactly one more.
        int before = rows.getAdapter().getCount();
        AddSjsbDetailActivity.mId = "";
        list.findViewById(R.id.release).performClick();
        AddSjsbDetailActivity add = next(list, AddSjsbDetailActivity.class);
        assertTrue(TestSession.waitFor(() -> text(add, R.id.et_gb).equals("张明")));
        add.findViewById(R.id.et_bfdd).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView places = picker.findViewById(R.id.lv_result);
        // Picking position 2 of the picker must show and save that place and store helpId "3".
        places.performItemClick(places.getAdapter().getView(2, null, places), 2, 2);
        assertEquals("柳树村", text(add, R.id.et_bfdd));
        type(add, R.id.et_sj, "2026-07-08");
        type(add, R.id.et_zfqk, "走访两户");
        add.findViewById(R.id.release).performClick();
        toast("修改成功");
        JSONObject saved = record("unitSjsbhd", "id", AddSjsbDetailActivity.mId);
        assertEquals("3", saved.getString("helpId"));
        assertEquals("柳树村", saved.getString("helpname"));
        // A new list screen is opened for the count, so the check covers a fresh load from the
        // server.
        ListView reopened = rows(open(SjsbActivity.class));
        assertEquals(before + 1, reopened.getAdapter().getCount());
    }

    @Test
    public void photoChosenOnTheAddScreenGoesToTheDraft() throws Exception {
        AddSjsbDetailActivity.mId = "";
        AddSjsbDetailActivity add = open(AddSjsbDetailActivity.class);
        assertTrue(TestSession.waitFor(() -> text(add, R.id.et_gb).equals("张明")));
        // The upload screen takes its picture from the add screen's static newbitmap and from a
        // file named NewBitmapUrl + ".jpg" in app storage, so both are set before it opens. The
        // file holds just two bytes.
        AddSjsbDetailActivity.newbitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = add.openFileOutput(AddSjsbDetailActivity.NewBitmapUrl + ".jpg", 0)) {
            out.write(new byte[] {5, 6});
        }
        // The upload screen is given mid "1" here for the add screen's photo.
        Intent choose = new Intent(RuntimeEnvironment.getApplication(), chooseSjsbphotoActivity.class).putExtra("mid", "1");
        open(chooseSjsbphotoActivity.class, choose).findViewById(R.id.release).performClick();
        toast("图片上传成功");
        View second = add.findViewById(R.id.im_gh_photo_two);
        // The upload must reach the add screen's draft: its second slot shows, and the draft
        // record holds one url.
        assertTrue(TestSession.waitFor(() -> second.getVisibility() == View.VISIBLE));
        assertEquals(1, record("unitSjsbhd", "id", AddSjsbDetailActivity.mId).getJSONArray("urls").length());
    }

    @Test
    public void ownActivityIsEditedOthersAreReadOnly() throws Exception {
        SjsbActivity list = open(SjsbActivity.class);
        ListView rows = rows(list);
        click(rows, row(rows, "李华"));
        SjsbDetailActivity2 other = next(list, SjsbDetailActivity2.class);
        assertTrue(TestSession.waitFor(() -> text(other, R.id.et_bfdd).equals("西岗村")));
        assertFalse(other.findViewById(R.id.et_dd) instanceof EditText);
        assertEquals(View.GONE, other.findViewById(R.id.release).getVisibility());

        click(rows, row(rows, "张明"));
        SjsbDetailActivity own = next(list, SjsbDetailActivity.class);
        // The own record's place is read once loaded. It must come back unchanged in helpname,
        // while bbqk takes the typed text.
        assertTrue(TestSession.waitFor(() -> !text(own, R.id.et_bfdd).isEmpty()));
        String place = text(own, R.id.et_bfdd);
        type(own, R.id.et_bbqk, "帮办低保申请");
        own.findViewById(R.id.release).performClick();
        toast("修改成功");
        // SjsbDetailActivity.mId holds the id of the record that was opened from the list.
        JSONObject saved = record("unitSjsbhd", "id", SjsbDetailActivity.mId);
        assertEquals("帮办低保申请", saved.getString("bbqk"));
        assertEquals(place, saved.getString("helpname"));
    }
}
