/*
 * Shared test setup. login GETs Globle.LOGIN with an account and writes the reply's token and user
 * fields into default SharedPreferences and Globle, so a screen built afterwards starts as logged
 * in. waitFor and settle pump the main looper, because loopj's replies only run when that looper
 * is idled.
 */
package com.evderex.sunshinepovertyalleviation;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;


import com.evderex.stub.StubServer;
import com.evderex.sunshinepovertyalleviation.globle.Globle;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

/**
 * Test helper: starts the server replacement, logs a seed account in over HTTP and stores the session
 * the way LoginActivity does, and waits for the replies that loopj delivers on the main looper.
 */
public final class TestSession {
    public static final String ACCOUNT = "13800000001";
    public static final String PASSWORD = "123qwe";

    private TestSession() {
    }

    /** Starts the server replacement and logs ACCOUNT in; returns the token. */
    public static String login() throws Exception {
        return login(ACCOUNT, PASSWORD);
    }

    public static String login(String account, String password) throws Exception {
        StubServer.startForTests();
        // Both values are URL-encoded in UTF-8, so a password containing spaces or & arrives
        // intact.
        JSONObject reply = get(Globle.LOGIN + "?account=" + enc(account) + "&password=" + enc(password));
        JSONObject user = reply.getJSONObject("user");
        Context context = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("address", account).putString("password", password)
                .putString("userId", user.getString("id")).putInt("isfrist", 1)
                .putString("token", reply.getString("access_token")).commit();
        // optString yields "" when the reply's user lacks the field, whereas getString above
        // throws when id is missing.
        Globle.xm = user.optString("xm");
        Globle.id = user.optString("id");
        return reply.getString("access_token");
    }

    /** GETs an app endpoint URL and returns its JSON reply. */
    public static JSONObject get(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // The \A delimiter matches only at the start of input, so next() returns the whole body;
        // an empty body becomes "", which JSONObject rejects.
        try (InputStream in = connection.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return new JSONObject(s.hasNext() ? s.next() : "");
        }
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        // 200 rounds of 50 ms make the ten-second limit. The looper is idled before each check so
        // that replies posted since the last round have already run.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        // Returns false rather than throwing, so callers wrap it in assertTrue.
        return false;
    }

    /**
     * Waits until no request of loopj is in flight and runs the main looper, so that every reply reaches
     * its screen before the test destroys it (ten seconds at most).
     */
    public static void settle() throws InterruptedException {
        // A thread counts as busy while any frame of its stack belongs to a class whose name
        // starts with com.loopj.android.http.AsyncHttpRequest.
        waitFor(() -> Thread.getAllStackTraces().values().stream().noneMatch(stack -> java.util.Arrays.stream(stack)
                .anyMatch(frame -> frame.getClassName().startsWith("com.loopj.android.http.AsyncHttpRequest"))));
        // One more idle runs any callbacks posted after the last request ended.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String enc(String s) throws Exception {
        return URLEncoder.encode(s, StandardCharsets.UTF_8.name());
    }
}
