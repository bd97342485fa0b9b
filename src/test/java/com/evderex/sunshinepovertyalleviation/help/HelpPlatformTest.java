/*
 * Exercises the help platform with two accounts against the stub server. It follows one request
 * through the status codes in its stored record: 1 when posted, 2 once answered, 3 when the asker
 * confirms it solved and 4 after evaluation. Each open() logs in as the given account and builds a
 * new activity on the chosen tab. Clicking a request row opens a dialog, found by comparing with
 * the dialog shown before the click. fill() types into the dialog's first text field and presses
 * its positive button.
 */
package com.evderex.sunshinepovertyalleviation.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.evderex.stub.StubServer;
import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.TestSession;
import com.evderex.sunshinepovertyalleviation.ui.activity.HelpPlatformActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Help platform: asking, answering, confirming and evaluating a request, editing one's own. */
@RunWith(RobolectricTestRunner.class)
public class HelpPlatformTest {

    private static HelpPlatformActivity open(String account, String password, int tab) throws Exception {
        TestSession.login(account, password);
        HelpPlatformActivity a = Robolectric.buildActivity(HelpPlatformActivity.class).setup().get();
        a.findViewById(tab).performClick();
        return a;
    }

    private static JSONObject request(String text) throws Exception {
        // The record returned is the one kept in the store, so reading it again later shows the
        // server's updates.
        return StubServer.startForTests().store.find("noteRecords", "qzxq", text);
    }

    /** Opens the row showing the text and returns the detail dialog. */
    private static AlertDialog openRow(HelpPlatformActivity a, String text) throws Exception {
        ListView lv = a.findViewById(R.id.lv_result);
        // Remembering the latest dialog first lets nextDialog wait for one newer than it.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        Ui.clickRow(lv, Ui.waitRow(lv, text));
        return Ui.nextDialog(before);
    }

    private static void fill(AlertDialog dialog, String text, String button) {
        Ui.find(dialog.getWindow().getDecorView(), EditText.class).setText(text);
        // Checking the button's label confirms which action the dialog offers before pressing it.
        assertEquals(button, dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the click posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void askAnswerConfirmAndEvaluateARequest() throws Exception {
        HelpPlatformActivity mine = open(TestSession.ACCOUNT, TestSession.PASSWORD, R.id.tv_wdqz);
        mine.findViewById(R.id.release).performClick();
        AlertDialog households = Ui.nextDialog(null);
        // The household picked decides the record's pkhbh; index 1 gives PKH002.
        Ui.clickItem(households, 1);// 刘秀英
        fill(Ui.nextDialog(households), "危房需要修缮", "发布");
        Ui.waitToast("发布成功");
        JSONObject rec = request("危房需要修缮");
        assertEquals("PKH002", rec.getString("pkhbh"));
        assertEquals("1", rec.getString("qzzt"));
        Ui.waitRow(mine.findViewById(R.id.lv_result), "未解答");

        // A second account answers from the all-requests tab and then finds the request under its
        // own answers.
        HelpPlatformActivity other = open("13800000002", "456asd", R.id.tv_syqz);
        fill(openRow(other, "危房需要修缮"), "可申请危房改造补助", "解答");
        Ui.waitToast("解答成功");
        assertEquals("2", rec.getString("qzzt"));
        other.findViewById(R.id.tv_wdjd).performClick();
        Ui.waitRow(other.findViewById(R.id.lv_result), "危房需要修缮");

        mine = open(TestSession.ACCOUNT, TestSession.PASSWORD, R.id.tv_wdqz);
        AlertDialog detail = openRow(mine, "危房需要修缮");
        // The detail message carries the answerer's name, and its positive button confirms the
        // request as solved.
        assertEquals(true, shadowOf(detail).getMessage().toString().contains("李华（"));
        detail.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Ui.waitToast("已确认解决");
        assertEquals("3", rec.getString("qzzt"));
        Ui.waitRow(mine.findViewById(R.id.lv_result), "已确认");

        detail = openRow(mine, "危房需要修缮");
        // Once the request is confirmed, the positive button leads to a list of answers; the
        // evaluation is stored on the chosen answer in helpAnswers, keyed by request id.
        detail.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AlertDialog answers = Ui.nextDialog(detail);
        Ui.clickItem(answers, 0);
        fill(Ui.nextDialog(answers), "很及时", "提交");
        Ui.waitToast("评价成功");
        assertEquals("4", rec.getString("qzzt"));
        assertEquals("很及时", StubServer.startForTests().store.find("helpAnswers", "qzid", rec.getString("id")).getString("hdpj"));
        Ui.waitRow(mine.findViewById(R.id.lv_result), "已评价");
    }

    @Test
    public void unansweredRequestIsEditedInPlace_emptyTextIsNotSent() throws Exception {
        HelpPlatformActivity mine = open(TestSession.ACCOUNT, TestSession.PASSWORD, R.id.tv_wdqz);
        mine.findViewById(R.id.release).performClick();
        AlertDialog households = Ui.nextDialog(null);
        Ui.clickItem(households, 0);
        fill(Ui.nextDialog(households), "申请小额贷款", "发布");
        Ui.waitToast("发布成功");
        JSONObject rec = request("申请小额贷款");

        AlertDialog form = openRow(mine, "申请小额贷款");
        assertEquals("申请小额贷款", Ui.find(form.getWindow().getDecorView(), EditText.class).getText().toString());
        // A single space counts as empty, so the toast appears and nothing is sent.
        fill(form, " ", "修改");
        assertEquals("请填写求助详情后提交", ShadowToast.getTextOfLatestToast());
        fill(openRow(mine, "申请小额贷款"), "申请产业发展贷款", "修改");
        Ui.waitToast("修改成功");
        // JSONObject does not override equals, so this checks that the edit changed the same
        // stored record, whose status stays at 1.
        assertEquals(rec, request("申请产业发展贷款"));
        assertEquals("1", rec.getString("qzzt"));
        assertNull(request("申请小额贷款"));
        assertNotNull(Ui.waitRow(mine.findViewById(R.id.lv_result), "申请产业发展贷款"));
    }
}
