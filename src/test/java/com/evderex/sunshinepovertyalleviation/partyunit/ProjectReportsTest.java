/*
 * Checks project reports against the stub server's unitXmsb table. Adding goes through
 * AddXmsbDetailActivity, whose static mId is cleared first and read back afterwards to find the
 * record it created. A save without 项目名称 is refused but already leaves a draft record. The user's
 * own report opens the editable XmsbDetailActivity, and another report opens XmsbDetailActivity2
 * with plain text fields and no release button.
 */
package com.evderex.sunshinepovertyalleviation.partyunit;

import static com.evderex.sunshinepovertyalleviation.partyunit.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.TestSession;
import com.evderex.sunshinepovertyalleviation.ui.activity.AddXmsbDetailActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.XmsbActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.XmsbDetailActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.XmsbDetailActivity2;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 项目上报: add (项目名称 required), own record edited, others read-only. */
@RunWith(RobolectricTestRunner.class)
public class ProjectReportsTest {

    @Before
    public void login() throws Exception {
        TestSession.login();
    }

    @Test
    public void addedReportIsSavedAndListed() throws Exception {
        XmsbActivity list = open(XmsbActivity.class);
        ListView rows = rows(list);
        // mId is cleared before the add screen opens, so the id read afterwards is the one this
        // screen assigned and not one left by an earlier test.
        AddXmsbDetailActivity.mId = "";
        list.findViewById(R.id.release).performClick();
        AddXmsbDetailActivity add = next(list, AddXmsbDetailActivity.class);
        assertTrue(TestSession.waitFor(() -> text(add, R.id.et_dwcy).equals("张明")));
        type(add, R.id.et_fzr, "周海");
        add.findViewById(R.id.release).performClick();
        toast("项目名称不能为空");
        // The refused save still created a record with draft set, before any successful save.
        assertTrue(record("unitXmsb", "id", AddXmsbDetailActivity.mId).optBoolean("draft"));

        type(add, R.id.et_xmmc, "东湖村冷链仓储");
        add.findViewById(R.id.release).performClick();
        toast("修改成功");
        JSONObject saved = record("unitXmsb", "id", AddXmsbDetailActivity.mId);
        assertEquals("周海", saved.getString("fzr"));
        // The test never types xcmc, yet the saved record must carry it next to the typed fzr.
        assertEquals("城东镇东湖村", saved.getString("xcmc"));
        // The list screen that stayed open must show the new report without being reopened.
        assertTrue(TestSession.waitFor(() -> row(rows, "东湖村冷链仓储") >= 0));
    }

    @Test
    public void ownReportIsEditedOthersAreReadOnly() throws Exception {
        XmsbActivity list = open(XmsbActivity.class);
        ListView rows = rows(list);
        click(rows, row(rows, "东湖村标准化厂房"));
        XmsbDetailActivity own = next(list, XmsbDetailActivity.class);
        assertTrue(TestSession.waitFor(() -> text(own, R.id.et_xmmc).equals("东湖村标准化厂房")));
        type(own, R.id.et_bzxx, "已开工");
        own.findViewById(R.id.release).performClick();
        toast("修改成功");
        // The text typed into et_bzxx is stored under the remarks key of record xmsb2, the report
        // opened above.
        assertEquals("已开工", record("unitXmsb", "id", "xmsb2").getString("remarks"));

        click(rows, row(rows, "西岗村稻虾共养基地"));
        XmsbDetailActivity2 other = next(list, XmsbDetailActivity2.class);
        assertTrue(TestSession.waitFor(() -> text(other, R.id.et_fzr).equals("刘建国")));
        assertFalse(other.findViewById(R.id.et_xmmc) instanceof EditText);
        assertEquals(View.GONE, other.findViewById(R.id.release).getVisibility());
    }
}
