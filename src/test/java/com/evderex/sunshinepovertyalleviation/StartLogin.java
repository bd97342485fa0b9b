/*
 * A manual run that boots the app's first screen against the local server replacement and saves
 * what it shows. It reads the stub's address from system properties, clears stored settings and
 * finds the launcher class through the package's launch intent. It then builds and resumes that
 * activity and walks its views to print their texts. Finally it lays the window out at a fixed
 * 720x1280 and renders it to a PNG.
 */
package com.evderex.sunshinepovertyalleviation;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evderex.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start (README): starts the server replacement on this machine, opens the launcher activity that the manifest
 * names under Robolectric, prints the texts of its first screen and draws it to target/login.png.
 * Run: mvn -B test -Dtest=StartLogin (its name keeps it out of the ordinary test run).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartLogin {

    @Test
    public void showLoginScreen() throws Exception {
        StubServer.startForTests();
        System.out.println("server replacement on " + System.getProperty("rc.url.ip") + ":"
                + System.getProperty("rc.url.port") + StubServer.APP);
        Application app = RuntimeEnvironment.getApplication();
        // Empties the default preferences so that nothing stored by an earlier run decides which
        // screen appears.
        PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start and resume, so the layout is in place before printing.
        Activity a = Robolectric.buildActivity(launcher, launch).setup().get();
        View root = a.getWindow().getDecorView();
        print(root);
        // Fixed exact specs make the picture independent of the emulated screen size.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/login.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen drawn to target/login.png");
    }

    private static void print(View v) {
        // EditText is tested before TextView because it is one; it prints its hint in brackets,
        // then its text.
        if (v instanceof EditText) {
            System.out.println("[" + ((EditText) v).getHint() + "] " + ((EditText) v).getText());
        } else if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            // Empty TextViews print nothing; since a TextView is not a ViewGroup, no children are
            // visited below it.
            System.out.println(((TextView) v).getText());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}
