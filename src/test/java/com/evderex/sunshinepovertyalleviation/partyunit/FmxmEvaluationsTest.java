/*
 * Checks the 富民项目评价 list against the stub server's unitSjsbhd table. A seeded row whose lxdh
 * equals the logged-in account can be opened and deleted. Long-clicking another author's row must
 * not offer the delete dialog. The loading dialog is captured right after the screen opens and
 * must be closed once rows() sees data.
 */
package com.evderex.sunshinepovertyalleviation.partyunit;

import static com.evderex.sunshinepovertyalleviation.partyunit.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.ListView;

import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.TestSession;
import com.evderex.sunshinepovertyalleviation.ui.activity.FmxmActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.SjsbDetailActivity;
import com.evderex.sunshinepovertyalleviation.ui.view.DeletePkhItemDialog;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** 富民项目评价: the list shows and its loading box closes; own rows open and delete as wired. */
@RunWith(RobolectricTestRunner.class)
public class FmxmEvaluationsTest {

    @Before
    public void login() throws Exception {
        TestSession.login();
    }

    @Test
    public void listShowsAndOwnRowsOpenAndDelete() throws Exception {
        // The row is appended straight into the store's table before the screen opens, so the
        // first load already includes it.
        table("unitSjsbhd").put(new JSONObject().put("id", "sjsbDel").put("lxdh", TestSession.ACCOUNT)
                .put("threename", "待删除评价").put("helpname", "东湖村").put("urls", new JSONArray()));
        FmxmActivity list = open(FmxmActivity.class);
        Dialog loading = ShadowDialog.getLatestDialog();
        ListView rows = rows(list);
        assertFalse(loading.isShowing());

        click(rows, row(rows, "待删除评价"));
        next(list, SjsbDetailActivity.class);
        longClick(rows, row(rows, "李华"));
        // Long-clicking another author's row must not show DeletePkhItemDialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof DeletePkhItemDialog);
        longClick(rows, row(rows, "待删除评价"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_qd).performClick();
        // After the reload the list must still hold other rows, not merely lack the deleted one.
        // The store must no longer find the record.
        assertTrue(TestSession.waitFor(() -> row(rows, "待删除评价") < 0 && rows.getAdapter().getCount() > 0));
        assertNull(record("unitSjsbhd", "id", "sjsbDel"));
        assertEquals(-1, row(rows, "待删除评价"));
    }
}
