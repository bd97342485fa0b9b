/*
 * Builds an UpdateManager on a bare Activity with a package name and a message, shows its offer
 * with checkUpdateInfo and accepts it. When the server has the file, the download must match the
 * seed file byte for byte and is handed to a view intent of the package-archive type. When the
 * file is missing, a failure toast appears and no activity is started.
 */
package com.evderex.sunshinepovertyalleviation.session;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.evderex.sunshinepovertyalleviation.TestSession;
import com.evderex.sunshinepovertyalleviation.util.UpdateManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

/** The update offer downloads the package the server serves and hands it to the installer. */
@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {

    @Test
    public void acceptingDownloadsThePackageAndOpensTheInstaller() throws Exception {
        TestSession.login();
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // The second argument names the file to download; the third is shown as the dialog
        // message, word for word.
        new UpdateManager(a, "sunshine-10.apk", "1.新增我的设置").checkUpdateInfo();
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("1.新增我的设置", shadowOf(offer).getMessage().toString());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // peek leaves the intent in place, so getNextStartedActivity below still returns it.
        assertTrue(TestSession.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null));
        Intent install = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file named in the intent's data is compared with the seed copy under
        // stubs/server/seed/files.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/seed/files/sunshine-10.apk")),
                Files.readAllBytes(new File(install.getData().getPath()).toPath()));
    }

    @Test
    public void aPackageTheServerLacksIsReportedAndNotInstalled() throws Exception {
        TestSession.login();
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // "missing.apk" is a file the server does not serve.
        new UpdateManager(a, "missing.apk", "").checkUpdateInfo();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(TestSession.waitFor(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast())));
        // null means the installer was never started.
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }
}
