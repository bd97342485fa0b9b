/*
 * Hosts MyGuideFragment in a bare FragmentActivity after a seed login and clicks each tab to check
 * which page is visible. It then calls the 在线意见 WebView's client by hand to see when the token
 * script gets loaded.
 */
package com.evderex.sunshinepovertyalleviation.article;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;

import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.TestSession;
import com.evderex.sunshinepovertyalleviation.ui.fragment.MyGuideFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The 监督曝光 tab switches its six pages; the 在线意见 page, and no other, gets the user's token. */
@RunWith(RobolectricTestRunner.class)
public class MyGuideFragmentTest {
    private static final int[] TABS = {R.id.tv_bgt, R.id.tv_zxyj, R.id.tv_jddt, R.id.tv_qnjb, R.id.tv_lzqd, R.id.tv_phb};
    private static final int[] PAGES = {R.id.wv_bgt, R.id.wv_zxyj, R.id.wv_jddt, R.id.wv_qnjb, R.id.wv_lzqd, R.id.wv_phb};

    @Test
    public void eachTabShowsOnlyItsPage_zxyjPageGetsToken() throws Exception {
        String token = TestSession.login();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MyGuideFragment()).commit();
        // Runs the pending add now, so the fragment's views can be found straight away.
        activity.getSupportFragmentManager().executePendingTransactions();

        // Walking from the last tab back to the first, each click must leave only the page with
        // its own index VISIBLE and the other five GONE.
        for (int t = TABS.length - 1; t >= 0; t--) {
            activity.findViewById(TABS[t]).performClick();
            for (int p = 0; p < PAGES.length; p++) {
                assertEquals("tab " + t + " page " + p, p == t ? View.VISIBLE : View.GONE,
                        activity.findViewById(PAGES[p]).getVisibility());
            }
        }

        WebView zxyj = (WebView) activity.findViewById(R.id.wv_zxyj);
        assertEquals("http://203.0.113.10:9062/web/views/jdbg/zxyj.html", shadowOf(zxyj).getLastLoadedUrl());
        // When a page other than zxyj.html finishes, the last loaded URL stays the same, so no
        // script is sent.
        shadowOf(zxyj).getWebViewClient().onPageFinished(zxyj, "http://203.0.113.10:9062/web/views/jdbg/bgt.html");
        assertEquals("http://203.0.113.10:9062/web/views/jdbg/zxyj.html", shadowOf(zxyj).getLastLoadedUrl());
        shadowOf(zxyj).getWebViewClient().onPageFinished(zxyj, "http://203.0.113.10:9062/web/views/jdbg/zxyj.html");
        // Once zxyj.html finishes, the token from login is passed into the page through a
        // javascript: URL that calls wave.
        assertEquals("javascript:wave('" + token + "')", shadowOf(zxyj).getLastLoadedUrl());
    }
}
