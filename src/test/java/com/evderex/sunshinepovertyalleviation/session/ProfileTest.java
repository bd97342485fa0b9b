/*
 * Checks that MyInfoActivity fills its text views from the logged-in user's profile, and that
 * SettingPwActivity checks its three password fields on the device before sending a change. The
 * password test logs in as the second account and puts that user's password back in the store in a
 * finally block, because other tests log in with the original one. Success is proven by calling
 * the login endpoint directly: code 0 for the new password, 201 for the old one.
 */
package com.evderex.sunshinepovertyalleviation.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.evderex.stub.StubServer;
import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.TestSession;
import com.evderex.sunshinepovertyalleviation.globle.Globle;
import com.evderex.sunshinepovertyalleviation.ui.activity.MyInfoActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.SettingPwActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 我的信息 shows the profile the server keeps; 设置密码 changes the password the server checks at log-in. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Test
    public void myInfoShowsTheProfile() throws Exception {
        TestSession.login();
        Activity a = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        TextView zw = a.findViewById(R.id.tv_zw);
        // tv_zw becoming non-empty signals that the profile reply was applied; the other fields
        // are then read without waiting.
        assertTrue(TestSession.waitFor(() -> zw.getText().length() > 0));
        assertEquals("张明", ((TextView) a.findViewById(R.id.tv_xm)).getText().toString());
        assertEquals("第一书记", zw.getText().toString());
        assertEquals("区扶贫办", ((TextView) a.findViewById(R.id.tv_dwmc)).getText().toString());
        assertEquals("东山区", ((TextView) a.findViewById(R.id.tv_ssdq)).getText().toString());
    }

    @Test
    public void settingPwChecksTheFieldsThenChangesThePassword() throws Exception {
        TestSession.login("13800000002", "456asd");
        // The live user record in the store. The finally block resets its password so later logins
        // with "456asd" still succeed.
        JSONObject user = StubServer.startForTests().store.find("users", "id", "u2");
        try {
            Activity a = Robolectric.buildActivity(SettingPwActivity.class).setup().get();
            ((TextView) a.findViewById(R.id.et_oldpw)).setText("456asd");
            ((TextView) a.findViewById(R.id.et_newpw)).setText("new789");
            ((TextView) a.findViewById(R.id.et_newpw2)).setText("new780");
            // The two new passwords differ ("new789" and "new780"), so the submit is refused on
            // the device and the toast can be read at once.
            a.findViewById(R.id.btn_submit).performClick();
            assertEquals("两次输入的新密码不一致", ShadowToast.getTextOfLatestToast());
            ((TextView) a.findViewById(R.id.et_newpw2)).setText("new789");
            a.findViewById(R.id.btn_submit).performClick();
            assertTrue(TestSession.waitFor(a::isFinishing));
            assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
            // A successful change also stores the new password in preferences under "password".
            assertEquals("new789", PreferenceManager.getDefaultSharedPreferences(a).getString("password", ""));
            // Code 0 for the new password and 201 for the old one show that the server now checks
            // the changed password.
            assertEquals(0, TestSession.get(Globle.LOGIN + "?account=13800000002&password=new789").getInt("code"));
            assertEquals(201, TestSession.get(Globle.LOGIN + "?account=13800000002&password=456asd").getInt("code"));
        } finally {
            user.put("password", "456asd");
        }
    }

    @Test
    public void settingPwRefusesAWrongOldPassword() throws Exception {
        TestSession.login("13800000002", "456asd");
        Activity a = Robolectric.buildActivity(SettingPwActivity.class).setup().get();
        // With all fields empty the submit is refused on the device before any request is made.
        a.findViewById(R.id.btn_submit).performClick();
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        ((TextView) a.findViewById(R.id.et_oldpw)).setText("wrong");
        ((TextView) a.findViewById(R.id.et_newpw)).setText("new789");
        ((TextView) a.findViewById(R.id.et_newpw2)).setText("new789");
        a.findViewById(R.id.btn_submit).performClick();
        // The server rejects the wrong old password, so this toast arrives only with the
        // asynchronous reply.
        assertTrue(TestSession.waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast())));
        // Code 201 for "new789" shows the refused change left the password as it was.
        assertEquals(201, TestSession.get(Globle.LOGIN + "?account=13800000002&password=new789").getInt("code"));
    }
}
