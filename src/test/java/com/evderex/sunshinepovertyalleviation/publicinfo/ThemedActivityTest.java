/*
 * Logs in, opens ZthdActivity, waits for its result list to load, then taps the second of its two
 * rows and builds ZthdDetailActivity from the intent the list started. The detail screen is
 * checked only through its title, which must become that row's title once the detail's own request
 * has returned.
 */
package com.evderex.sunshinepovertyalleviation.publicinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.TestSession;
import com.evderex.sunshinepovertyalleviation.ui.activity.ZthdActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.ZthdDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 专题活动: the list and a row's detail. */
@RunWith(RobolectricTestRunner.class)
public class ThemedActivityTest {
    @Test
    public void rowOpensItsDetail() throws Exception {
        TestSession.login();
        ZthdActivity a = Robolectric.buildActivity(ZthdActivity.class).setup().get();
        ListView lv = (ListView) a.findViewById(R.id.lv_result);
        // The adapter is set only after the asynchronous load returns, so the test waits for it
        // before reading it; calling getAdapter earlier would return null.
        assertTrue(TestSession.waitFor(() -> lv.getAdapter() != null));
        assertEquals(2, lv.getAdapter().getCount());
        // Position 1 is the second row. The detail is then built by hand from
        // getNextStartedActivity, because the started intent is only recorded and never launched
        // on its own.
        lv.performItemClick(lv.getAdapter().getView(1, null, lv), 1, 1);
        ZthdDetailActivity d = Robolectric.buildActivity(ZthdDetailActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        TextView title = (TextView) d.findViewById(R.id.tv_title);
        assertTrue(TestSession.waitFor(() -> title.getText().toString().equals("消费扶贫集市")));
    }
}
