/*
 * Opens NewWebViewActivity2 with title and url extras after a seed login, then waits for the first
 * page of comments. The first test pages forward, posts a comment and deletes it again, checking
 * the list, the total in the 评论区 header and the server replacement's store. The second test checks
 * a blank post, a long press on another user's comment and reloading after the last page.
 */
package com.evderex.sunshinepovertyalleviation.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evderex.stub.StubServer;
import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.TestSession;
import com.evderex.sunshinepovertyalleviation.bean.NewWebviewBean;
import com.evderex.sunshinepovertyalleviation.ui.activity.NewWebViewActivity2;
import com.evderex.sunshinepovertyalleviation.util.PullToRefreshView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The comment area under a web page: pages of comments, posting, deleting one's own. */
@RunWith(RobolectricTestRunner.class)
public class NewWebViewActivity2Test {
    private NewWebViewActivity2 activity;
    private ListView list;

    @Before
    public void open() throws Exception {
        TestSession.login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewWebViewActivity2.class)
                .putExtra("title", "党建引领扶贫").putExtra("url", "http://127.0.0.1/web/djfp/sfxm1.html");
        activity = Robolectric.buildActivity(NewWebViewActivity2.class, intent).setup().get();
        list = (ListView) activity.findViewById(R.id.lv_result);
        // The first page of comments arrives asynchronously, so the looper is pumped until the
        // list has an adapter.
        assertTrue(TestSession.waitFor(() -> list.getAdapter() != null));
    }

    private String row(int position) {
        // A fresh row built from the adapter, so the text comes from the data, not from what is
        // drawn.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.content)).getText().toString();
    }

    @Test
    public void pagesOfComments_postAndDeleteOwn() throws Exception {
        assertEquals("党建引领扶贫", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals("http://127.0.0.1/web/djfp/sfxm1.html",
                shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());
        activity.findViewById(R.id.tv_plq).performClick();
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_fb).getVisibility());
        // 11 comments in all, of which one page shows 10; the footer refresh below fetches the one
        // left.
        assertEquals("评论区(11)", ((TextView) activity.findViewById(R.id.tv_plq)).getText().toString());
        assertEquals(10, list.getAdapter().getCount());
        assertEquals("学习了。", row(0));

        // Called directly instead of dragging the view; the next page is appended to the rows,
        // giving 11.
        activity.onFooterRefresh((PullToRefreshView) activity.findViewById(R.id.main_pull_refresh_view));
        assertTrue(TestSession.waitFor(() -> list.getAdapter().getCount() == 11));
        assertEquals("写得很实在，值得学习。", row(10));

        ((EditText) activity.findViewById(R.id.et_comment)).setText("  村里的路修好了  ");
        activity.findViewById(R.id.tv_comment).performClick();
        // Posting reloads the first page, so the list is back to 10 rows with the new comment
        // first, shown trimmed.
        assertTrue(TestSession.waitFor(() -> list.getAdapter().getCount() == 10 && row(0).equals("村里的路修好了")));
        assertEquals("评论区(12)", ((TextView) activity.findViewById(R.id.tv_plq)).getText().toString());
        assertEquals("", ((EditText) activity.findViewById(R.id.et_comment)).getText().toString());
        // Used here for its store, to check that the comment was saved under user u1.
        StubServer s = StubServer.startForTests();
        String id = ((NewWebviewBean) list.getAdapter().getItem(0)).getId();
        assertEquals("u1", s.store.find("articleComments", "id", id).getString("userId"));

        // A long press on one's own comment opens a confirm dialog, and tv_qd confirms the delete.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_qd).performClick();
        assertTrue(TestSession.waitFor(() -> list.getAdapter().getCount() == 10 && !row(0).equals("村里的路修好了")));
        // The comment is gone from both the list and the store, and the total drops back to 11.
        assertNull(s.store.find("articleComments", "id", id));
        assertEquals("评论区(11)", ((TextView) activity.findViewById(R.id.tv_plq)).getText().toString());
    }

    @Test
    public void emptyComment_othersComment_pullDownAfterLastPage() throws Exception {
        ((EditText) activity.findViewById(R.id.et_comment)).setText("   ");
        activity.findViewById(R.id.tv_comment).performClick();
        // A comment made only of spaces is not sent; the toast asks for text instead.
        assertEquals("请输入评论~", ShadowToast.getTextOfLatestToast());

        // row 0 is 李华's: a long press offers nothing
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        // Robolectric resets the latest dialog between tests, so null here means this press opened
        // no dialog.
        assertNull(ShadowDialog.getLatestDialog());

        // after the last page, pulling down still loads the first page again
        PullToRefreshView pull = (PullToRefreshView) activity.findViewById(R.id.main_pull_refresh_view);
        activity.onFooterRefresh(pull);
        assertTrue(TestSession.waitFor(() -> list.getAdapter().getCount() == 11));
        activity.onHeaderRefresh(pull);
        // Pulling down replaces the rows with the first page instead of adding to them, going from
        // 11 back to 10.
        assertTrue(TestSession.waitFor(() -> list.getAdapter().getCount() == 10));
    }
}
