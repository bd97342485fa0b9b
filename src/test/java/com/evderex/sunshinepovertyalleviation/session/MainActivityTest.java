/*
 * Opens MainActivity after TestSession.login and checks what the screen does with the server's
 * replies. The tests cover logging out through a confirm dialog, an expired token sending the user
 * back to LoginActivity, the update dialog for a higher version, a single login-position report, a
 * push broadcast shown as a notification, and the bottom tabs. The helper open clears the static
 * MainActivity.strxxs and waits until the value is set again or the activity finishes; this is how
 * each test knows the version reply has been handled. Tests that change shared StubServer data or
 * system properties restore them in finally blocks.
 */
package com.evderex.sunshinepovertyalleviation.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.evderex.stub.StubServer;
import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.TestSession;
import com.evderex.sunshinepovertyalleviation.globle.Globle;
import com.evderex.sunshinepovertyalleviation.ui.activity.LoginActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.MainActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.MyInfoActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.ZFTBDetailActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The main screen: log out, an expired login, the update offer, the login position and push messages. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * getNextStartedActivity removes the intent it returns, so a second call sees the next started
     * activity, or null.
     */
    private static String started(android.app.Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Opens the main screen and waits until the version reply has been handled. */
    private static MainActivity open() throws Exception {
        // strxxs is static and would still hold the previous test's value, so it is cleared first;
        // the wait then ends only on this screen's own reply. The isFinishing branch covers a
        // screen that closes instead of setting the value.
        MainActivity.strxxs = null;
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(TestSession.waitFor(() -> MainActivity.strxxs != null || a.isFinishing()));
        return a;
    }

    @Test
    public void logOutEndsTheSessionOnBothSides() throws Exception {
        String token = TestSession.login();
        MainActivity a = open();
        // First round: tv_qx dismisses the confirm dialog and the activity stays open.
        a.findViewById(R.id.myback).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_qx).performClick();
        assertTrue(!confirm.isShowing() && !a.isFinishing());
        // Second round: tv_qd confirms the logout.
        a.findViewById(R.id.myback).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_qd).performClick();
        assertTrue(TestSession.waitFor(a::isFinishing));
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), started(a));
        // The default of 1 makes the check fail if the key is missing; logging out must write 0.
        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(a).getInt("isfrist", 1));
        // Sending the old token to the version endpoint now yields code 203, which shows the
        // server ended the session as well.
        assertEquals(203, TestSession.get(Globle.GETAPPVERSION + "?token=" + token).getInt("code"));
    }

    @Test
    public void anExpiredLoginSendsTheUserBackToLogIn() throws Exception {
        TestSession.login();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(
                org.robolectric.RuntimeEnvironment.getApplication());
        // Replaces the saved token with a value the server never issued.
        prefs.edit().putString("token", "expired").commit();
        MainActivity a = open();
        // Here open returned through its isFinishing branch: the screen closed itself instead of
        // handling a version.
        assertTrue(a.isFinishing());
        assertEquals("登录信息已过期,请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), started(a));
        assertEquals(0, prefs.getInt("isfrist", 1));
    }

    @Test
    public void anUpdateIsOfferedOnlyForAVersionAboveNine() throws Exception {
        TestSession.login();
        // config is the live appConfig object the store serves, so changing it changes the next
        // reply.
        JSONObject config = StubServer.startForTests().store.object("appConfig");
        open();
        // With the seeded version no update dialog appears.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        String version = config.getString("version");
        String pkg = config.getString("xmVersion");
        try {
            // Raising the version to "10" makes the next open offer the update, with content as
            // the dialog message and xmVersion as the file to fetch.
            config.put("version", "10").put("xmVersion", "sunshine-10.apk").put("content", "1.新增我的设置");
            MainActivity a = open();
            AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("1.新增我的设置", shadowOf(offer).getMessage().toString());
            offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // The download is asynchronous. peekNextStartedActivity waits without consuming the
            // intent, so the getNextStartedActivity call below still finds it.
            assertTrue(TestSession.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null));
            Intent install = shadowOf(a).getNextStartedActivity();
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertTrue(install.getData().getPath().endsWith("sunshine-10.apk"));
        } finally {
            // Only version and xmVersion are put back.
            config.put("version", version).put("xmVersion", pkg);
        }
    }

    @Test
    public void theFirstLocationFixIsReportedOnce() throws Exception {
        TestSession.login();
        // The live loginLog array of the store; its length grows by one for each position report.
        JSONArray log = StubServer.startForTests().store.table("loginLog");
        int before = log.length();
        // The property holds longitude, latitude and address separated by commas; these come back
        // as jd, wd and dldd in the log entry.
        System.setProperty("baidu.location", "118.78,32.04,东山区青石镇红旗村");
        try {
            ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
            assertTrue(TestSession.waitFor(() -> log.length() > before));
            // Cycling through pause, stop, start and resume runs resume again, which must not send
            // a second report.
            c.pause().stop().start().resume();
            // This wait is expected to run out, so its result is ignored; the length check below
            // proves that only one entry was written.
            TestSession.waitFor(() -> log.length() > before + 1);
            assertEquals(before + 1, log.length());
            JSONObject entry = log.getJSONObject(before);
            assertEquals("u1", entry.getString("userId"));
            assertEquals("118.78", entry.getString("jd"));
            assertEquals("32.04", entry.getString("wd"));
            assertEquals("东山区青石镇红旗村", entry.getString("dldd"));
        } finally {
            // Cleared so that later tests run without the fixed position.
            System.clearProperty("baidu.location");
        }
    }

    @Test
    public void aPushMessageIsShownAsANotificationThatOpensItsDetail() throws Exception {
        TestSession.login();
        MainActivity a = open();
        // The broadcast is limited to the app's package and carries ACTION_MESSAGE with a JSON
        // message holding a title and a description.
        a.sendBroadcast(new Intent(PushMessageReceiver.ACTION_MESSAGE).setPackage(a.getPackageName())
                .putExtra("message", "{\"title\":\"走访提醒\",\"description\":\"本季度走访还剩5天\"}"));
        NotificationManager nm = (NotificationManager) a.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(TestSession.waitFor(() -> shadowOf(nm).getAllNotifications().size() == 1));
        // The notification is looked up under id 1; its title and text must be the message's title
        // and description.
        Notification n = shadowOf(nm).getNotification(1);
        assertEquals("走访提醒", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("本季度走访还剩5天", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The notification's content intent opens ZFTBDetailActivity with the name extra "name:1".
        Intent opens = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(ZFTBDetailActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("name:1", opens.getStringExtra("name"));
    }

    @Test
    public void theTabsSwitchTitlesAndMyInfoOpens() throws Exception {
        TestSession.login();
        MainActivity a = open();
        TextView title = a.findViewById(R.id.title);
        // The first tab's title is shown on open; each tab click below must replace it.
        assertEquals("扶贫阵地", title.getText().toString());
        a.findViewById(R.id.rl_myPolicy).performClick();
        assertEquals("我的设置", title.getText().toString());
        a.findViewById(R.id.rl_mySunshinePcy).performClick();
        assertEquals("党建扶贫", title.getText().toString());
        a.findViewById(R.id.rl_myService).performClick();
        assertEquals("监督曝光", title.getText().toString());
        // myInfo starts MyInfoActivity rather than switching a tab.
        a.findViewById(R.id.myInfo).performClick();
        assertEquals(MyInfoActivity.class.getName(), started(a));
    }
}
