/*
 * Exercises the 项目超市 and 岗位超市 lists against the stub server: paging with rl_move, narrowing
 * through the search dialogs, the no-match state and opening a row's detail. The search criteria
 * and page index live in static fields of XmcsActivity and GwcsActivity, which persist between
 * tests. setUp therefore puts them back to page "0" and empty filters before each test. loaded
 * waits on the latest dialog, so it is called right after the action that starts a request.
 */
package com.evderex.sunshinepovertyalleviation.publicinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.TestSession;
import com.evderex.sunshinepovertyalleviation.ui.activity.GwcsActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.GwcsDetailActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.XmcsActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.XmcsDetailActivity;
import com.evderex.sunshinepovertyalleviation.ui.view.MyXmcsDialog;
import com.evderex.sunshinepovertyalleviation.ui.view.MygwcsDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 项目超市 and 岗位超市: paging, the search dialogs, no match, detail. */
@RunWith(RobolectricTestRunner.class)
public class MarketTest {

    @Before
    public void setUp() throws Exception {
        TestSession.login();
        XmcsActivity.index = "0";
        XmcsActivity.xq = XmcsActivity.xmlx = XmcsActivity.xmmc = XmcsActivity.xmlxr = XmcsActivity.lxfs = "";
        GwcsActivity.index = "0";
        GwcsActivity.xq = GwcsActivity.zpxq = "";
    }

    static void loaded() throws Exception {
        // Captures the dialog that is latest at call time and waits for it to close.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(TestSession.waitFor(() -> !loading.isShowing()));
    }

    static int rows(Activity a) {
        ListView lv = (ListView) a.findViewById(R.id.lv_result);
        // A hidden list counts as zero rows, which is how the no-match state leaves it.
        return lv.getVisibility() == View.VISIBLE ? lv.getAdapter().getCount() : 0;
    }

    @Test
    public void projectsPageAndOpenDetail() throws Exception {
        XmcsActivity a = Robolectric.buildActivity(XmcsActivity.class).setup().get();
        loaded();
        // The first page holds 10 rows; loading more appends the remaining one, making 11.
        assertEquals(10, rows(a));
        a.findViewById(R.id.rl_move).performClick();
        loaded();
        assertEquals(11, rows(a));
        a.findViewById(R.id.rl_move).performClick();
        // A further load finds nothing more and only shows a toast.
        assertEquals("没有更多数据啦~", ShadowToast.getTextOfLatestToast());

        ListView lv = (ListView) a.findViewById(R.id.lv_result);
        // Clicks row 1, the second project, which carries id xm2.
        lv.performItemClick(lv.getAdapter().getView(1, null, lv), 1, 1);
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals("xm2", detail.getStringExtra("id"));
        XmcsDetailActivity d = Robolectric.buildActivity(XmcsDetailActivity.class, detail).setup().get();
        loaded();
        assertEquals("食用菌大棚", ((TextView) d.findViewById(R.id.tv_xmmc)).getText().toString());
        assertEquals("清江浦区", ((TextView) d.findViewById(R.id.tv_xq)).getText().toString());
    }

    @Test
    public void projectSearchNarrows_noMatchShowsNoData() throws Exception {
        XmcsActivity a = Robolectric.buildActivity(XmcsActivity.class).setup().get();
        loaded();
        a.findViewById(R.id.iv_search).performClick();
        MyXmcsDialog dialog = (MyXmcsDialog) ShadowDialog.getLatestDialog();
        // The county picker is an AlertDialog; after a row is chosen it is dismissed before the
        // search dialog is read.
        dialog.findViewById(R.id.tv_xq).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1); // 淮安区
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        assertEquals("淮安区", ((TextView) dialog.findViewById(R.id.tv_xq)).getText().toString());
        ((EditText) dialog.findViewById(R.id.et_xmmc)).setText("基地");
        dialog.findViewById(R.id.tv_ss).performClick();
        loaded();
        assertEquals(1, rows(a));
        // The chosen county is kept as its code in the static field and stays set for the next
        // search.
        assertEquals("320803", XmcsActivity.xq);

        a.findViewById(R.id.iv_search).performClick();
        dialog = (MyXmcsDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_xmmc)).setText("不存在的项目");
        dialog.findViewById(R.id.tv_ss).performClick();
        // No match is announced by a toast and swaps the list for the error layout.
        assertTrue(TestSession.waitFor(() -> "查无数据~".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_error).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.lv_result).getVisibility());
    }

    @Test
    public void jobsSearchByCountyAndOpenDetail() throws Exception {
        GwcsActivity a = Robolectric.buildActivity(GwcsActivity.class).setup().get();
        loaded();
        // Four jobs are listed unfiltered; the county filter alone leaves two.
        assertEquals(4, rows(a));
        a.findViewById(R.id.iv_search).performClick();
        MygwcsDialog dialog = (MygwcsDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_xq).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1); // 淮安区
        dialog.findViewById(R.id.tv_ss).performClick();
        loaded();
        assertEquals(2, rows(a));

        ListView lv = (ListView) a.findViewById(R.id.lv_result);
        // Row 1 of the filtered list opens its detail, which is built from the intent the list
        // started.
        lv.performItemClick(lv.getAdapter().getView(1, null, lv), 1, 1);
        GwcsDetailActivity d = Robolectric.buildActivity(GwcsDetailActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        loaded();
        assertEquals("苏北物流中心", ((TextView) d.findViewById(R.id.tv_zpgsmc)).getText().toString());
        assertEquals("淮安区", ((TextView) d.findViewById(R.id.tv_xq)).getText().toString());
    }
}
