/*
 * Hosts MyPolicyFragment in a plain support FragmentActivity and edits the second user's profile
 * there. The work unit is chosen through ChooseDwActivity's county, town, village and serial
 * pickers and its paged search, the duty through an item dialog, and the avatar through a picked
 * file. Before each test the user and bfrProfiles records are copied as JSON text, and after it
 * Store.merge applies the copies back onto the same objects, so saves made by one test do not
 * reach the others. The pickers are dialogs whose lv_result lists fill asynchronously, so pick
 * waits for the needed row before clicking it.
 */
package com.evderex.sunshinepovertyalleviation.session;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evderex.stub.Store;
import com.evderex.stub.StubServer;
import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.TestSession;
import com.evderex.sunshinepovertyalleviation.ui.activity.ChooseDwActivity;
import com.evderex.sunshinepovertyalleviation.ui.fragment.MyPolicyFragment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;

/** 我的设置: the helper's profile, edited on the settings tab, with the work unit chosen in ChooseDwActivity. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTabTest {
    /**
     * The live store records. Tests read saved values from them directly instead of asking the
     * server.
     */
    private JSONObject user;
    private JSONObject profile;
    /**
     * Text snapshots, taken before the test changes anything.
     */
    private String savedUser;
    private String savedProfile;

    @Before
    public void logInAsTheSecondUser() throws Exception {
        TestSession.login("13800000002", "456asd");
        StubServer s = StubServer.startForTests();
        user = s.store.find("users", "id", "u2");
        profile = s.store.find("bfrProfiles", "userId", "u2");
        savedUser = user.toString();
        savedProfile = profile.toString();
    }

    @After
    public void restore() throws Exception {
        // The snapshots are applied to the objects the store holds, so the next test's find
        // returns the restored values.
        Store.merge(user, new JSONObject(savedUser));
        Store.merge(profile, new JSONObject(savedProfile));
    }

    /** The settings tab, hosted in a support FragmentActivity like the one MainActivity is. */
    private static FragmentActivity settingsTab() throws Exception {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A fragment commit is not run at once. The main looper is idled on the next line so the
        // fragment's views exist before findViewById is called.
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MyPolicyFragment()).commit();
        shadowOf(Looper.getMainLooper()).idle();
        TextView xm = a.findViewById(R.id.et_xm);
        // et_xm becoming non-empty signals that the profile has loaded into the tab.
        assertTrue(TestSession.waitFor(() -> xm.getText().length() > 0));
        return a;
    }

    /** Picks row i of the latest picker dialog once its list has loaded. */
    private static void pick(int i) throws Exception {
        Dialog d = ShadowDialog.getLatestDialog();
        ListView lv = d.findViewById(R.id.lv_result);
        // Waiting for more than i rows ensures that row i exists before it is clicked.
        assertTrue(TestSession.waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > i));
        lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
    }

    private static ListView results(Activity c, int rows) throws Exception {
        ListView lv = c.findViewById(R.id.lv_result);
        // Waits for an exact count, so the wait ends only once the requested page has been
        // applied, not on an earlier, shorter list.
        assertTrue(TestSession.waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == rows));
        return lv;
    }

    @Test
    public void aUnitChosenByCountyAndSerialIsSavedWithTheDuty() throws Exception {
        FragmentActivity a = settingsTab();
        assertEquals("区农业局", ((TextView) a.findViewById(R.id.tv_dw)).getText().toString());
        assertEquals("帮扶干部", ((TextView) a.findViewById(R.id.tv_zw)).getText().toString());
        a.findViewById(R.id.tv_dw).performClick();
        ChooseDwActivity c = Robolectric.buildActivity(ChooseDwActivity.class, shadowOf(a).getNextStartedActivity())
                .setup().get();
        // Opening the town picker before a county is chosen is refused with a toast.
        c.findViewById(R.id.tv_xz).performClick();
        assertEquals("请先选择县区！", ShadowToast.getTextOfLatestToast());
        c.findViewById(R.id.tv_xq).performClick();
        pick(1);
        c.findViewById(R.id.tv_ls).performClick();
        pick(1);
        // Row 1 of the serial picker shows up in tv_ls as "2018-1".
        assertEquals("2018-1", ((TextView) c.findViewById(R.id.tv_ls)).getText().toString());
        c.findViewById(R.id.iv_search).performClick();
        // The county and serial filters leave three units.
        ListView lv = results(c, 3);
        assertEquals("县供电公司", ((TextView) lv.getAdapter().getView(1, null, lv).findViewById(android.R.id.text1))
                .getText().toString());
        lv.performItemClick(lv.getAdapter().getView(1, null, lv), 1, 1);
        // Clicking a result finishes the chooser. Idling the looper then delivers the chosen unit
        // to the fragment.
        assertTrue(c.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("县供电公司", ((TextView) a.findViewById(R.id.tv_dw)).getText().toString());

        a.findViewById(R.id.tv_zw).performClick();
        // clickOnItem(2) picks the third duty. It is saved as the name "驻村队员" in the user record
        // and as the code "3" in the profile.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        a.findViewById(R.id.btn_save).performClick();
        assertTrue(TestSession.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("县供电公司", user.getString("dwmc"));
        // The unit's name is saved in the user record and its code "D010" in the profile.
        assertEquals("D010", profile.getString("dwCode"));
        assertEquals("驻村队员", user.getString("zw"));
        assertEquals("3", profile.getString("zw"));
    }

    @Test
    public void unitSearchPagesAndReportsNoMatch() throws Exception {
        settingsTab();
        // Started without an intent, so the search below runs with no filter.
        ChooseDwActivity c = Robolectric.buildActivity(ChooseDwActivity.class).setup().get();
        c.findViewById(R.id.iv_search).performClick();
        // The first page has 10 rows and shows rl_move. The next click appends the remaining 2
        // rows (12 in all), and a third click only reports that there is no more data.
        results(c, 10);
        assertEquals(View.VISIBLE, c.findViewById(R.id.rl_move).getVisibility());
        c.findViewById(R.id.rl_move).performClick();
        results(c, 12);
        c.findViewById(R.id.rl_move).performClick();
        assertEquals("没有更多数据啦~", ShadowToast.getTextOfLatestToast());

        c.findViewById(R.id.tv_xq).performClick();
        pick(0);
        c.findViewById(R.id.tv_cun).performClick();
        // The village picker needs both a county and a town.
        assertEquals("请先选择县区和乡镇！", ShadowToast.getTextOfLatestToast());
        c.findViewById(R.id.tv_xz).performClick();
        pick(0);
        c.findViewById(R.id.tv_cun).performClick();
        pick(1);
        c.findViewById(R.id.iv_search).performClick();
        // No unit matches this village. After the toast, idling applies the empty state: tv_zwsj
        // is shown and the list is hidden.
        assertTrue(TestSession.waitFor(() -> "查无数据~".equals(ShadowToast.getTextOfLatestToast())));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, c.findViewById(R.id.tv_zwsj).getVisibility());
        assertEquals(View.GONE, c.findViewById(R.id.lv_result).getVisibility());
        // The town can be changed again: its list is still the county's.
        c.findViewById(R.id.tv_xz).performClick();
        // The town picker still opens and row 1 can be picked, because its list was loaded for the
        // county and is kept.
        pick(1);
    }

    @Test
    public void aPickedPhotoIsUploadedAsTheAvatar() throws Exception {
        FragmentActivity a = settingsTab();
        a.findViewById(R.id.iv_photo).performClick();
        Intent pickIntent = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pickIntent.getAction());
        File photo = File.createTempFile("avatar", ".jpg");
        // A small temporary file; its bytes are compared with what the server stores.
        Files.write(photo.toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        // Hands the pick result back as if the gallery had returned this file's URI, which starts
        // the upload.
        shadowOf(a).receiveResult(pickIntent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertTrue(TestSession.waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast())));
        // The profile's url field must serve exactly the bytes that were written.
        try (java.io.InputStream in = new URL(profile.getString("url")).openStream()) {
            assertArrayEquals(Files.readAllBytes(photo.toPath()), in.readAllBytes());
        }
        // Removes the uploaded file so it does not remain after the test.
        StubServer.startForTests().deleteFile(profile.getString("url"));
    }
}
