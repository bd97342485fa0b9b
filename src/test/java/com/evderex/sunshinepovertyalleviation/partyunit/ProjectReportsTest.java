/*
 * Robolectric tests of the party-unit project report screens, run against a logged-in test
 * session. One test adds a report: a release without a project name is refused but still leaves a
 * draft record, and a named release saves it and it appears in the list. Another test starts a
 * camera capture, recreates the add screen before the result arrives, and checks that the result
 * still opens the photo upload screen. A third test edits the user's own report and checks that
 * another unit's report opens read-only. Screen and server helpers come from the statically
 * imported Screens.
 */
package com.evderex.sunshinepovertyalleviation.partyunit;

import static com.evderex.sunshinepovertyalleviation.partyunit.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.TestSession;
import com.evderex.sunshinepovertyalleviation.ui.activity.AddXmsbDetailActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.XmsbActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.XmsbDetailActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.XmsbDetailActivity2;
import com.evderex.sunshinepovertyalleviation.ui.activity.chooseXmsbphotoActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** 项目上报: add (项目名称 required), own record edited, others read-only. */
@RunWith(RobolectricTestRunner.class)
public class ProjectReportsTest {

    @Before
    public void login() throws Exception {
        // Each test starts from a fresh login, so list contents and records are the session's
        // server data.
        TestSession.login();
    }

    @Test
    public void addedReportIsSavedAndListed() throws Exception {
        XmsbActivity list = open(XmsbActivity.class);
        ListView rows = rows(list);
        // The static id is cleared before the add screen opens, so the id read below is the one
        // this screen produced.
        AddXmsbDetailActivity.mId = "";
        list.findViewById(R.id.release).performClick();
        AddXmsbDetailActivity add = next(list, AddXmsbDetailActivity.class);
        // Waits for the screen's own asynchronous load to prefill this field before anything is
        // typed.
        assertTrue(TestSession.waitFor(() -> text(add, R.id.et_dwcy).equals("张明")));
        type(add, R.id.et_fzr, "周海");
        add.findViewById(R.id.release).performClick();
        // The release is refused for a missing name, but the record under mId already exists and
        // is marked as a draft.
        toast("项目名称不能为空");
        assertTrue(record("unitXmsb", "id", AddXmsbDetailActivity.mId).optBoolean("draft"));

        // The second release updates that same record under mId, and the edit success toast is
        // expected.
        type(add, R.id.et_xmmc, "东湖村冷链仓储");
        add.findViewById(R.id.release).performClick();
        toast("修改成功");
        JSONObject saved = record("unitXmsb", "id", AddXmsbDetailActivity.mId);
        assertEquals("周海", saved.getString("fzr"));
        // This value was not typed in the test, so it comes from what the add screen loaded.
        assertEquals("城东镇东湖村", saved.getString("xcmc"));
        // The list reloads asynchronously, so the test polls until the new name appears as a row.
        assertTrue(TestSession.waitFor(() -> row(rows, "东湖村冷链仓储") >= 0));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPhotoTakenWhileTheScreenIsRecreatedReachesTheUpload() throws Exception {
        // The capture flow is only exercised with external storage reported as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registers the stub below under the "media" authority so that calls made for the camera
        // output file get an answer.
        Robolectric.setupContentProvider(MediaScanner.class, "media");
        XmsbActivity list = open(XmsbActivity.class);
        list.findViewById(R.id.release).performClick();
        // The screen is built from the intent the list actually started, so its extras match a
        // real launch.
        ActivityController<AddXmsbDetailActivity> add =
                Robolectric.buildActivity(AddXmsbDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup();
        add.get().findViewById(R.id.im_gh_photo_first).performClick();
        // Item 1 of the chooser is the option that starts the camera intent read on the next line.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent camera = shadowOf(add.get()).getNextStartedActivity();
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writes a real 64x48 JPEG at the requested output path so the screen has a decodable file
        // when the result arrives.
        try (FileOutputStream out = new FileOutputStream(new File(output.getPath()))) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // recreate destroys and rebuilds the activity, as on a configuration change. The pending
        // output path must survive through saved state for the result below to work.
        AddXmsbDetailActivity again = add.recreate().get();
        shadowOf(again).receiveResult(camera, Activity.RESULT_OK, null);
        // Runs work the result handler posted to the main looper before the started activity is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        Intent upload = shadowOf(again).getNextStartedActivity();
        assertTrue(upload != null);
        assertEquals(chooseXmsbphotoActivity.class.getName(), upload.getComponent().getClassName());
    }

    /** The device's media scanner, which Android asks about a camera intent's file output: it keeps the file's uri. */
    public static class MediaScanner extends ContentProvider {
        /**
         * Ignores the method name and extras and answers with the file URI of the given path under
         * EXTRA_STREAM.
         */
        @Override public Bundle call(String method, String path, Bundle extras) {
            Bundle scanned = new Bundle();
            scanned.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
            return scanned;
        }
        @Override public boolean onCreate() { return true; }
        /**
         * The remaining provider operations are not used by these tests and return null or 0.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void ownReportIsEditedOthersAreReadOnly() throws Exception {
        XmsbActivity list = open(XmsbActivity.class);
        ListView rows = rows(list);
        // The user's own report opens in the editable detail screen.
        click(rows, row(rows, "东湖村标准化厂房"));
        XmsbDetailActivity own = next(list, XmsbDetailActivity.class);
        assertTrue(TestSession.waitFor(() -> text(own, R.id.et_xmmc).equals("东湖村标准化厂房")));
        type(own, R.id.et_bzxx, "已开工");
        own.findViewById(R.id.release).performClick();
        toast("修改成功");
        // The note typed into et_bzxx is stored as "remarks" on record xmsb2.
        assertEquals("已开工", record("unitXmsb", "id", "xmsb2").getString("remarks"));

        click(rows, row(rows, "西岗村稻虾共养基地"));
        // Another unit's report opens in a different detail screen.
        XmsbDetailActivity2 other = next(list, XmsbDetailActivity2.class);
        assertTrue(TestSession.waitFor(() -> text(other, R.id.et_fzr).equals("刘建国")));
        // Read-only means the project name is not an EditText and the release button is hidden.
        assertFalse(other.findViewById(R.id.et_xmmc) instanceof EditText);
        assertEquals(View.GONE, other.findViewById(R.id.release).getVisibility());
    }
}
