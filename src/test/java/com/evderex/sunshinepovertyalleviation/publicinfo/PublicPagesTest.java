/*
 * Checks the read-only public screens after login. It covers three pages that only load a web page
 * under Globle.RC_URL_WEB, and the message list with its detail, opened from a row or from a push
 * extra. It also covers the sunshine disclosure list and a themed-activity detail fetched by its
 * page address. list blocks until a list has an adapter, so each count is read after the stub
 * server's reply has arrived.
 */
package com.evderex.sunshinepovertyalleviation.publicinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.TestSession;
import com.evderex.sunshinepovertyalleviation.globle.Globle;
import com.evderex.sunshinepovertyalleviation.ui.activity.JyjlActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.PolicyActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.ServiceActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.YggsActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.ZFTBDetailActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.ZFTBListActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.ZthdDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 政策公开, 申报指南, 经验交流 (web pages), 消息发布, 阳光公示, 专题活动 detail. */
@RunWith(RobolectricTestRunner.class)
public class PublicPagesTest {

    @Before
    public void setUp() throws Exception {
        TestSession.login();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static ListView list(Activity a) throws Exception {
        ListView lv = (ListView) a.findViewById(R.id.lv_result);
        // The adapter is set only once the reply arrives.
        assertTrue(TestSession.waitFor(() -> lv.getAdapter() != null));
        return lv;
    }

    @Test
    public void webPagesShowTheirTitleAndPage() {
        // Each entry holds the activity class, its expected title and the page path appended to
        // Globle.RC_URL_WEB.
        Object[][] pages = {{PolicyActivity.class, "政策公开", "zcgk/zcgk.html"},
                {ServiceActivity.class, "申报指南", "sbzn/sbzn.html"}, {JyjlActivity.class, "经验交流", "jyjl/jyjl.html"}};
        for (Object[] p : pages) {
            // The cast is unchecked because the array holds plain Objects; every first element is
            // an Activity class.
            @SuppressWarnings("unchecked")
            Activity a = Robolectric.buildActivity((Class<Activity>) p[0]).setup().get();
            assertEquals(p[1], text(a, R.id.title));
            // Compares the last URL the WebView was asked to load, not any page content.
            assertEquals(Globle.RC_URL_WEB + p[2], shadowOf((WebView) a.findViewById(R.id.wv)).getLastLoadedUrl());
        }
    }

    @Test
    public void messagesListNewestFirst_rowAndPushOpenTheDetail() throws Exception {
        ZFTBListActivity a = Robolectric.buildActivity(ZFTBListActivity.class).setup().get();
        ListView lv = list(a);
        // Two messages, newest first, so row 1 is the older one.
        assertEquals(2, lv.getAdapter().getCount());
        lv.performItemClick(lv.getAdapter().getView(1, null, lv), 1, 1);
        ZFTBDetailActivity d = Robolectric.buildActivity(ZFTBDetailActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        assertEquals("第四季度走访工作安排", text(d, R.id.tv_title));
        assertEquals("请各帮扶责任人于12月20日前完成本季度入户走访。", text(d, R.id.tv_content));

        // The push notification gives only "name": the newest message is shown.
        ZFTBDetailActivity push = Robolectric.buildActivity(ZFTBDetailActivity.class,
                new Intent().putExtra("name", "name:1")).setup().get();
        // The newest message's title appears only after its reply arrives, hence the wait.
        assertTrue(TestSession.waitFor(() -> text(push, R.id.tv_title).equals("扶贫资金公示通知")));
        assertEquals("2026-11-15", text(push, R.id.tv_time));
    }

    @Test
    public void sunshineDisclosureListsPeopleAndAmounts() throws Exception {
        YggsActivity a = Robolectric.buildActivity(YggsActivity.class).setup().get();
        ListView lv = list(a);
        // Three people are listed; row 1's text joins the name and the amount followed by 元.
        assertEquals(3, lv.getAdapter().getCount());
        assertTrue(lv.getAdapter().getItem(1).toString().contains("李长友  2400.5元"));
    }

    @Test
    public void themedActivityDetailByHref() throws Exception {
        ZthdDetailActivity d = Robolectric.buildActivity(ZthdDetailActivity.class,
                new Intent().putExtra("murl", "http://127.0.0.1/web/zthd/2.html")).setup().get();
        // The detail is fetched from the murl extra, and its title shows once that has loaded.
        assertTrue(TestSession.waitFor(() -> text(d, R.id.tv_title).equals("消费扶贫集市")));
        assertEquals("组织帮扶村农产品进社区展销。", text(d, R.id.tv_content));
    }
}
