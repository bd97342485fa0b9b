/*
 * Hosts MyPublicityFragment in a bare FragmentActivity after a seed login and waits until both the
 * article list and the banner pager have adapters. readArticlesOfEachList switches between the
 * article tabs and checks their rows and the page each row opens. coursesPage_haqOpensTree checks
 * the course WebView and the 淮安区 entry.
 */
package com.evderex.sunshinepovertyalleviation.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.TestSession;
import com.evderex.sunshinepovertyalleviation.ui.activity.NewWebViewActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.NewWebViewActivity2;
import com.evderex.sunshinepovertyalleviation.ui.activity.ZzbActivity;
import com.evderex.sunshinepovertyalleviation.ui.fragment.MyPublicityFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The 党建扶贫 tab: banner, the three article lists and what a row opens, the courses page, 淮安区. */
@RunWith(RobolectricTestRunner.class)
public class MyPublicityFragmentTest {
    private FragmentActivity activity;
    private ListView list;

    @Before
    public void open() throws Exception {
        TestSession.login();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MyPublicityFragment()).commit();
        activity.getSupportFragmentManager().executePendingTransactions();
        list = (ListView) activity.findViewById(R.id.lv_result);
        // Both adapters appear only after replies arrive, so the looper is pumped until then; ten
        // seconds without them fails the setup.
        assertTrue(TestSession.waitFor(() -> list.getAdapter() != null
                && ((ViewPager) activity.findViewById(R.id.viewpager)).getAdapter() != null));
    }

    private Intent open(int position) {
        // A null view and an id equal to the position are enough for the listener. The started
        // intent is then taken off the shadow's queue, so each call sees only its own start.
        list.performItemClick(null, position, position);
        return shadowOf(activity).getNextStartedActivity();
    }

    private String title(int position) {
        // Builds a fresh row with no recycled view, so the text comes from the adapter's data, not
        // from what is on screen.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void readArticlesOfEachList() {
        assertEquals(1, ((LinearLayout) activity.findViewById(R.id.points)).getChildCount());
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("东湖村光伏扶贫电站并网发电", title(0));
        Intent intent = open(0);
        assertEquals(NewWebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("东湖村光伏扶贫电站并网发电", intent.getStringExtra("title"));
        assertEquals("http://127.0.0.1/web/djfp/sfxm1.html", intent.getStringExtra("url"));

        // No wait follows these tab clicks, so the new rows must already be in the adapter when
        // performClick returns.
        activity.findViewById(R.id.tv_jdjy).performClick();
        assertEquals("支部建在产业链上的做法", title(0));
        // In this list, row 0 opens the comment page NewWebViewActivity2 while row 1 opens the
        // plain page.
        assertEquals(NewWebViewActivity2.class.getName(), open(0).getComponent().getClassName());
        assertEquals(NewWebViewActivity.class.getName(), open(1).getComponent().getClassName());

        activity.findViewById(R.id.tv_xfrw).performClick();
        assertEquals(1, list.getAdapter().getCount());
        intent = open(0);
        assertEquals(NewWebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://127.0.0.1/web/djfp/xfrw1.html", intent.getStringExtra("url"));

        // Building the activity from the captured intent checks that it shows the title extra and
        // loads the url extra.
        NewWebViewActivity page = Robolectric.buildActivity(NewWebViewActivity.class, intent).setup().get();
        assertEquals("扎根基层的第一书记张明", ((TextView) page.findViewById(R.id.title)).getText().toString());
        assertEquals("http://127.0.0.1/web/djfp/xfrw1.html",
                shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void coursesPage_haqOpensTree() {
        // The courses tab swaps the article list out for the course WebView.
        activity.findViewById(R.id.tv_jpkc).performClick();
        WebView courses = (WebView) activity.findViewById(R.id.wv_jpkt);
        assertEquals(View.VISIBLE, courses.getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        assertEquals("http://203.0.113.10:9062/web/views/djfp/sykc/sykc.html", shadowOf(courses).getLastLoadedUrl());
        // a course opened inside the page hides the banner and tabs; back on the list they return
        shadowOf(courses).getWebViewClient().onPageFinished(courses, "http://203.0.113.10:9062/web/views/djfp/sykc/kc1.html");
        assertEquals(View.GONE, activity.findViewById(R.id.fl_lbt).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_title).getVisibility());
        // Back on sykc.html the banner shows again. Finished pages are fed to the WebViewClient by
        // hand because nothing really loads under Robolectric.
        shadowOf(courses).getWebViewClient().onPageFinished(courses, "http://203.0.113.10:9062/web/views/djfp/sykc/sykc.html");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fl_lbt).getVisibility());

        activity.findViewById(R.id.tv_haq).performClick();
        // The 淮安区 entry starts ZzbActivity; only the started class is checked.
        assertEquals(ZzbActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
