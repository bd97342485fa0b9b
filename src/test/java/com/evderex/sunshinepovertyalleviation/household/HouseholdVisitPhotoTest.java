/*
 * Exercises the photo slots of a household visit screen end to end against HouseholdServer.
 * pickAndUpload plays the gallery flow: a slot click, the first chooser item, an ACTION_PICK
 * result carrying a real JPEG file, then choosephotoActivity, whose release button uploads and
 * finishes it. The tests then compare the screen's slots and the static
 * RdRegisterInfoDetailActivity.mBean with the photo count the server reports. Native graphics mode
 * makes Bitmap drawing and JPEG compression produce real image data.
 */
package com.evderex.sunshinepovertyalleviation.household;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.TestSession;
import com.evderex.sunshinepovertyalleviation.check.activity.ImagePagerActivity2;
import com.evderex.sunshinepovertyalleviation.ui.activity.AddRegisterInfoDetailActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.RdRegisterInfoDetailActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.choosephotoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** A visit's photos: pick, preview and upload (choosephotoActivity), view (ImagePagerActivity2), delete. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HouseholdVisitPhotoTest {
    /**
     * Visit time of the seeded visit that holds the photos. photos() and the opening intent's sj
     * extra must both use this value.
     */
    private static final String VISIT = "2026-05-12 10:30:00";
    private HouseholdServer server;

    @Before
    public void setUp() throws Exception {
        server = new HouseholdServer(TestSession.login());
    }

    /**
     * The length of the urls array in that visit's server detail is the stored photo count.
     */
    private int photos() throws Exception {
        return server.detail("H3201002", VISIT).getJSONArray("urls").length();
    }

    /** Picks a picture on the visit screen, previews and uploads it; returns choosephotoActivity's "mid". */
    private String pickAndUpload(Activity a) throws Exception {
        // A 64 by 48 solid green JPEG at quality 90 is written to the cache directory and returned
        // as the picked file.
        File picked = new File(a.getCacheDir(), "picked.jpg");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        a.findViewById(R.id.im_gh_photo_first).performClick();
        // Item 0 of the chooser is the choice that starts an ACTION_PICK request, as the next line
        // checks.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // Idling the main looper lets the activity handle the delivered result and start the
        // preview screen before its intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent preview = shadowOf(a).getNextStartedActivity();
        choosephotoActivity upload = Robolectric.buildActivity(choosephotoActivity.class, preview).setup().get();
        upload.findViewById(R.id.release).performClick();
        assertTrue(TestSession.waitFor(() -> "图片上传成功".equals(ShadowToast.getTextOfLatestToast())));
        // The preview screen must finish itself once the success toast shows. The tests below
        // expect its mid extra to be "2" for the existing visit and "1" for a new visit.
        assertTrue(upload.isFinishing());
        return preview.getStringExtra("mid");
    }

    @Test
    public void uploadViewAndDeleteAPhoto() throws Exception {
        // Opens the seeded visit by household and sj. The screen counts as loaded once et_hzxm
        // shows the seeded name.
        Intent intent = new Intent().putExtra("pkhbh", "H3201002").putExtra("sj", VISIT).putExtra("wdjd", 2)
                .putExtra("rsfzh", "").putExtra("byhtype", "1").putExtra("rdtype", "20").putExtra("flag", "0");
        RdRegisterInfoDetailActivity a = Robolectric.buildActivity(RdRegisterInfoDetailActivity.class, intent).setup().get();
        assertTrue(TestSession.waitFor(() -> "赵小红".equals(((TextView) a.findViewById(R.id.et_hzxm)).getText().toString())));

        assertEquals("2", pickAndUpload(a));
        assertEquals(1, photos());
        // After the upload, the second slot becomes visible, and the static mBean must list
        // exactly one image.
        assertTrue(TestSession.waitFor(() -> RdRegisterInfoDetailActivity.mBean.getImagelist().size() == 1
                && a.findViewById(R.id.im_gh_photo_two).getVisibility() == View.VISIBLE));

        a.findViewById(R.id.im_gh_photo_first).performClick();
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(ImagePagerActivity2.class.getName(), view.getComponent().getClassName());
        ImagePagerActivity2 pager = Robolectric.buildActivity(ImagePagerActivity2.class, view).setup().get();
        assertEquals(1, ((ViewPager) pager.findViewById(R.id.pager)).getAdapter().getCount());

        // A long press reveals iv_delete_one. Pressing it and confirming with tv_qd must empty
        // both mBean's image list and the server's urls array.
        a.findViewById(R.id.im_gh_photo_first).performLongClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_delete_one).getVisibility());
        a.findViewById(R.id.iv_delete_one).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_qd).performClick();
        assertTrue(TestSession.waitFor(() -> RdRegisterInfoDetailActivity.mBean.getImagelist().isEmpty()));
        assertEquals(0, photos());
    }

    @Test
    public void aNewVisitTakesPhotosBeforeItsFirstSave() throws Exception {
        // No sj extra is passed, so this is a visit that has never been saved. The upload must
        // still reach the server under the visit time held in the static
        // AddRegisterInfoDetailActivity.sj.
        Intent intent = new Intent().putExtra("pkhbh", "H3201003").putExtra("mwdjd", 1).putExtra("rsfzh", "")
                .putExtra("byhtype", "0").putExtra("rdtype", "10");
        AddRegisterInfoDetailActivity a = Robolectric.buildActivity(AddRegisterInfoDetailActivity.class, intent).setup().get();
        assertTrue(TestSession.waitFor(() -> "孙老四".equals(((TextView) a.findViewById(R.id.et_hzxm)).getText().toString())));
        assertEquals("1", pickAndUpload(a));
        assertTrue(TestSession.waitFor(() -> a.findViewById(R.id.im_gh_photo_two).getVisibility() == View.VISIBLE));
        assertEquals(1, server.detail("H3201003", AddRegisterInfoDetailActivity.sj).getJSONArray("urls").length());
    }
}
