/*
 * Drives the moments screen under Robolectric as the logged-in user and checks both what the
 * screen shows and what the stub server stored. Each test starts from a fresh, already set-up
 * MomentsActivity. The tests find list rows by their text through Ui. They act through the entry
 * dialog, each row's pop-up menu and the long-click delete dialog. After each action they wait for
 * the screen's toast before reading the server's record.
 */
package com.evderex.sunshinepovertyalleviation.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evderex.stub.StubServer;
import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.TestSession;
import com.evderex.sunshinepovertyalleviation.ui.activity.MomentsActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Friend circle: posting, commenting, liking and deleting a moment. */
@RunWith(RobolectricTestRunner.class)
public class MomentsTest {
    private MomentsActivity activity;
    private ListView lv;

    @Before
    public void setUp() throws Exception {
        // Logs in before the activity is built and set up, so the screen starts with a session.
        TestSession.login();
        activity = Robolectric.buildActivity(MomentsActivity.class).setup().get();
        lv = activity.findViewById(R.id.lv_result);
    }

    /**
     * Reads the server's data directly: the momentPosts record whose fbnr equals the text. The
     * delete check relies on this being null once the post is gone.
     */
    private static JSONObject post(String text) throws Exception {
        return StubServer.startForTests().store.find("momentPosts", "fbnr", text);
    }

    /**
     * The dialog's custom view must be the EditText itself. Idling the main looper afterwards runs
     * the click's posted work before the caller starts waiting for a toast.
     */
    private static void type(AlertDialog dialog, String text) {
        ((EditText) shadowOf(dialog).getView()).setText(text);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps 赞 (0) or 评论 (1) in the pop-up of the row showing the text. */
    private void popup(String text, int item) throws Exception {
        // Robolectric does not lay the list out by itself, so it is measured and laid out at a
        // fixed 1080×1920 first. Without that, getChildAt would find no row views.
        int row = Ui.waitRow(lv, text);
        lv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        lv.layout(0, 0, 1080, 1920);
        // Child views are indexed from the first visible position, so row 3 with first visible
        // position 0 is child 3.
        lv.getChildAt(row - lv.getFirstVisiblePosition()).findViewById(R.id.iv_pop).performClick();
        // The pop-up's content children are its menu entries in order, and a tap must also close
        // the pop-up.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ViewGroup) pop.getContentView()).getChildAt(item).performClick();
        assertFalse(pop.isShowing());
    }

    @Test
    public void postCommentLikeAndDeleteAMoment() throws Exception {
        // Waits for a seeded post so the list has loaded before a new one is added.
        Ui.waitRow(lv, "红旗村蔬菜大棚一期投产");
        activity.findViewById(R.id.release).performClick();
        // Passing null accepts any alert dialog that is showing.
        type(Ui.nextDialog(null), "入户走访三户");
        Ui.waitToast("发布成功");
        // The later comment and like checks read from this same object, so they rely on the store
        // updating the record in place.
        JSONObject created = post("入户走访三户");
        assertEquals("u1", created.getString("fbrid"));

        popup("入户走访三户", 1);
        type(Ui.nextDialog(null), "辛苦了");
        Ui.waitToast("评论成功");
        assertEquals("辛苦了", created.getJSONArray("hfnrList").getJSONObject(0).getString("hfnr"));
        // The comment also has to reach the row, shown with the commenter's name before it.
        Ui.waitRow(lv, "张明回复:辛苦了");

        popup("入户走访三户", 0);
        Ui.waitToast("点赞成功");
        assertEquals("u1", created.getJSONArray("dzr").getString(0));

        // The row is looked up again because the list has reloaded since the post was found.
        int row = Ui.waitRow(lv, "入户走访三户");
        // Long-click is called directly with the position as both position and id; it must report
        // the click as handled for the user's own post.
        assertTrue(lv.getOnItemLongClickListener().onItemLongClick(lv, null, row, row));
        // tv_qd is the confirm button of the delete dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_qd).performClick();
        Ui.waitToast("删除成功");
        assertNull(post("入户走访三户"));
        // The list must also still have rows, so an emptied or reloading list cannot pass as a
        // deletion.
        assertTrue(TestSession.waitFor(() -> Ui.row(lv, "入户走访三户") < 0 && lv.getAdapter().getCount() > 0));
    }

    @Test
    public void rowShowsLikersAndLastComment_likeTwiceTakesItBack_othersPostsCannotBeDeleted() throws Exception {
        // A seeded post by another user, which already has a comment by the logged-in user.
        int row = Ui.waitRow(lv, "沙井村养殖合作社今天开班培训");
        View view = lv.getAdapter().getView(row, null, lv);
        assertEquals("李华", ((TextView) view.findViewById(R.id.tv_nick)).getText().toString());
        assertEquals("张明回复:办得好", ((TextView) view.findViewById(R.id.tv_commentmembers)).getText().toString());
        // The likers text is captured first, so the test holds whether or not 张明 already likes the
        // post. The first tap toggles one way, the second toggles back, and the text must end as
        // it started.
        String likers = ((TextView) view.findViewById(R.id.tv_goodmembers)).getText().toString();
        // Long-click reports false here, because the post is not the user's own.
        assertFalse(lv.getOnItemLongClickListener().onItemLongClick(lv, null, row, row));

        popup("沙井村养殖合作社今天开班培训", 0);
        Ui.waitToast(likers.contains("张明") ? "已取消点赞" : "点赞成功");
        popup("沙井村养殖合作社今天开班培训", 0);
        Ui.waitToast(likers.contains("张明") ? "点赞成功" : "已取消点赞");
        assertTrue(TestSession.waitFor(() -> likers.equals(((TextView) lv.getAdapter()
                .getView(Ui.row(lv, "沙井村养殖合作社今天开班培训"), null, lv).findViewById(R.id.tv_goodmembers)).getText().toString())));
    }
}
