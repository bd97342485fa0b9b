/*
 * These tests cover the work summary screens. The add screen's eight required items are checked
 * one by one; each item is a content and rating pair or a single field, and the success toast is
 * expected only when all are filled. The saved record is then found in unitGzzj by the value typed
 * into the last item. A second test opens someone else's summary read-only and edits the own one
 * through the same list.
 */
package com.evderex.sunshinepovertyalleviation.partyunit;

import static com.evderex.sunshinepovertyalleviation.partyunit.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;

import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.TestSession;
import com.evderex.sunshinepovertyalleviation.ui.activity.AddGzzjDetailActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.GzzjActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.GzzjDetailActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.GzzjDetailActivity2;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 工作总结: the add screen's eight required items, own summary edited, others read-only. */
@RunWith(RobolectricTestRunner.class)
public class WorkSummariesTest {

    @Before
    public void login() throws Exception {
        TestSession.login();
    }

    @Test
    public void addChecksEveryRequiredItemThenSaves() throws Exception {
        GzzjActivity list = open(GzzjActivity.class);
        ListView rows = rows(list);
        // The count is kept so the final wait can demand exactly one new row.
        int before = rows.getAdapter().getCount();
        list.findViewById(R.id.release).performClick();
        AddGzzjDetailActivity add = next(list, AddGzzjDetailActivity.class);
        // The add screen fills in the member name asynchronously.
        assertTrue(TestSession.waitFor(() -> text(add, R.id.et_dwcy).equals("张明")));
        // Message i belongs to the fields at index i in the table below.
        String[] messages = {"达年度集体经济序时进展情况为必填项", "达'新八有'进度情况为必填项", "低收入脱贫情况为必填项",
                "培训情况为必填项", "扶贫基金|管理人员信息为必填项", "扶贫基金|使用情况为必填项", "先进经验为必填项", "工作建议为必填项"};
        // Most items pair a content field with a rating field, but the fourth pairs et_pj4 with
        // et_pj5, and the last two are single fields.
        int[][] fields = {{R.id.et_nr1, R.id.et_pj1}, {R.id.et_nr2, R.id.et_pj2}, {R.id.et_nr3, R.id.et_pj3},
                {R.id.et_pj4, R.id.et_pj5}, {R.id.et_nr6, R.id.et_pj6}, {R.id.et_nr7, R.id.et_pj7}, {R.id.et_xjjy}, {R.id.et_gzjy}};
        for (int i = 0; i < fields.length; i++) {
            // For a pair, only the first field is filled before pressing, so the message must
            // still appear when one half of a pair is blank.
            if (fields[i].length == 2) {
                type(add, fields[i][0], "已填写");
            }
            add.findViewById(R.id.release).performClick();
            toast(messages[i]);
            for (int field : fields[i]) {
                // Every field of item i gets 第i项; for example, item 3 writes 第3项 into et_pj4 and
                // et_pj5, and item 7 writes 第7项 into et_gzjy.
                type(add, field, "第" + i + "项");
            }
        }
        add.findViewById(R.id.release).performClick();
        toast("新增成功");
        // The new summary is found by its work suggestion, 第7项, from the last item; its pkhpxPj
        // holds 第3项, written by item 3.
        JSONObject saved = record("unitGzzj", "gzjy", "第7项");
        assertEquals("第3项", saved.getString("pkhpxPj"));
        assertEquals("张明", saved.getString("dwcyxm"));
        assertTrue(TestSession.waitFor(() -> rows.getAdapter().getCount() == before + 1));
    }

    @Test
    public void ownSummaryIsEditedOthersAreReadOnly() throws Exception {
        GzzjActivity list = open(GzzjActivity.class);
        ListView rows = rows(list);
        // The read-only screen is opened first, and the same list then opens the own summary.
        click(rows, row(rows, "李华"));
        GzzjDetailActivity2 other = next(list, GzzjDetailActivity2.class);
        assertTrue(TestSession.waitFor(() -> text(other, R.id.et_xjjy).equals("以产业带动就业")));
        assertFalse(other.findViewById(R.id.et_xjjy) instanceof EditText);

        click(rows, row(rows, "张明"));
        GzzjDetailActivity own = next(list, GzzjDetailActivity.class);
        assertTrue(TestSession.waitFor(() -> !text(own, R.id.et_gzjy).isEmpty()));
        type(own, R.id.et_gzjy, "建立结对帮扶台账");
        own.findViewById(R.id.release).performClick();
        toast("修改成功");
        // The record id comes from the static mId set by the opened detail.
        assertEquals("建立结对帮扶台账", record("unitGzzj", "id", GzzjDetailActivity.mId).getString("gzjy"));
    }
}
