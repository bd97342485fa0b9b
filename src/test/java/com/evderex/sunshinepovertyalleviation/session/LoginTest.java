/*
 * Drives LoginActivity by typing into its two fields and clicking the login button. After each
 * attempt it checks the toast, whether the screen finished, which activity it started and what it
 * stored in the default SharedPreferences. Each test begins with a cleared preference file and a
 * zeroed LoginActivity.lastClickTime, so an earlier test's saved session or click time cannot
 * change the outcome. One test swaps Globle.LOGIN and puts it back in a finally block, because
 * that field is static and every later test reads it.
 */
package com.evderex.sunshinepovertyalleviation.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.TestSession;
import com.evderex.sunshinepovertyalleviation.globle.Globle;
import com.evderex.sunshinepovertyalleviation.ui.activity.LoginActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Log in from the launcher: the checks, the server's answer, and the remembered session. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * The app's default preferences, read after each login to see which session values were kept.
     */
    private SharedPreferences prefs;

    @Before
    public void loggedOut() throws Exception {
        // Runs before the clear, so whatever the login leaves in preferences is wiped and every
        // test starts logged out.
        TestSession.login();
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        prefs.edit().clear().commit();
        // lastClickTime is static and would otherwise keep the value from the previous test's
        // click; zeroing it gives each test the same starting point.
        LoginActivity.lastClickTime = 0;
    }

    /**
     * Builds a fresh LoginActivity, fills both fields and clicks login once. The request runs
     * asynchronously, so callers wait on its effects rather than asserting at once.
     */
    private LoginActivity typeAndLogin(String account, String password) {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) a.findViewById(R.id.eT_userName)).setText(account);
        ((TextView) a.findViewById(R.id.eT_passWord)).setText(password);
        a.findViewById(R.id.btn_login).performClick();
        return a;
    }

    @Test
    public void loginOpensMainAndTheNextStartGoesStraightThere() throws Exception {
        // The account is padded with spaces, yet it is stored as "13800000001", so the screen
        // trims the input before saving it.
        LoginActivity a = typeAndLogin(" 13800000001 ", "123qwe");
        assertTrue(TestSession.waitFor(a::isFinishing));
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, prefs.getInt("isfrist", 0));
        assertEquals("u1", prefs.getString("userId", ""));
        assertEquals("13800000001", prefs.getString("address", ""));
        // The token comes from the server, so only its presence is checked.
        assertFalse(prefs.getString("token", "").isEmpty());

        // No click here: a second screen opened with the saved session finishes during setup and
        // forwards straight to MainActivity.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(again.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyFieldsAndAWrongPasswordKeepTheUserOnTheLoginScreen() throws Exception {
        // An empty password is refused on the device itself, so the toast can be read at once
        // without waiting.
        LoginActivity a = typeAndLogin("13800000001", "");
        assertEquals("用户名或密码为空", ShadowToast.getTextOfLatestToast());
        ((TextView) a.findViewById(R.id.eT_passWord)).setText("wrong");
        a.findViewById(R.id.btn_login).performClick();
        assertTrue(TestSession.waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(a.isFinishing());
        // After the failed attempt isfrist still reads 0, so nothing marked the session as kept.
        assertEquals(0, prefs.getInt("isfrist", 0));

        // No server answers: the loading box closes and the user is told (the client retries five times first).
        String login = Globle.LOGIN;
        // Nothing listens on port 1 of the loopback address, so every connection attempt fails.
        Globle.LOGIN = "http://127.0.0.1:1/login";
        try {
            LoginActivity.lastClickTime = 0;
            a.findViewById(R.id.btn_login).performClick();
            // waitFor is called a second time through ||, which gives the retries up to two
            // waiting periods before the assertion fails.
            assertTrue(TestSession.waitFor(() -> "网络异常，请稍后重试！".equals(ShadowToast.getTextOfLatestToast()))
                    || TestSession.waitFor(() -> "网络异常，请稍后重试！".equals(ShadowToast.getTextOfLatestToast())));
            // The latest dialog is the loading box; it must be closed once the failure has been
            // reported.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            Globle.LOGIN = login;
        }
    }

    @Test
    public void reloginAfterExpiryOnlyClosesTheLoginScreen() throws Exception {
        // With the isgq extra set to true, a successful login finishes the screen without starting
        // any activity, but it still stores the new userId "u2".
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class,
                new Intent().putExtra("isgq", true)).setup().get();
        ((TextView) a.findViewById(R.id.eT_userName)).setText("13800000002");
        ((TextView) a.findViewById(R.id.eT_passWord)).setText("456asd");
        a.findViewById(R.id.btn_login).performClick();
        assertTrue(TestSession.waitFor(a::isFinishing));
        assertEquals(null, shadowOf(a).getNextStartedActivity());
        assertEquals("u2", prefs.getString("userId", ""));
    }
}
