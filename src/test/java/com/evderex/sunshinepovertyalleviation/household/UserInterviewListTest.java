/*
 * Checks the interview list screen in its two modes, chosen by the iszf extra: households for "0"
 * and villages for "1". open() waits for lv_result to become visible before rows are read. Each
 * test then clicks a row and checks which history screen is started and with which extras.
 */
package com.evderex.sunshinepovertyalleviation.household;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.TestSession;
import com.evderex.sunshinepovertyalleviation.ui.activity.FloridablancainfoNewListActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.RegisterInfoNewListActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.UserInterviewListActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.XxcjlActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The user's households (iszf "0") and villages (iszf "1"), each row opening its visit history. */
@RunWith(RobolectricTestRunner.class)
public class UserInterviewListTest {

    @Before
    public void setUp() throws Exception {
        TestSession.login();
    }

    /**
     * Builds the screen with only the iszf extra. lv_result turning visible is the sign that
     * loading finished.
     */
    private UserInterviewListActivity open(String iszf) throws Exception {
        UserInterviewListActivity a = Robolectric.buildActivity(UserInterviewListActivity.class,
                new Intent().putExtra("iszf", iszf)).setup().get();
        assertTrue(TestSession.waitFor(() -> a.findViewById(R.id.lv_result).getVisibility() == View.VISIBLE));
        return a;
    }

    @Test
    public void householdsOpenTheirVisitHistoryAndTheGuide() throws Exception {
        UserInterviewListActivity a = open("0");
        assertEquals("入户走访", ((TextView) a.findViewById(R.id.tv_interView)).getText().toString());
        ListView lv = a.findViewById(R.id.lv_result);
        // Household mode lists three seeded households. Row 1's tv_name joins the name with the
        // household kind in parentheses, and the same row passes byhType "1" on to the history
        // screen.
        assertEquals(3, lv.getAdapter().getCount());
        TextView name = lv.getAdapter().getView(1, null, lv).findViewById(R.id.tv_name);
        assertEquals("赵小红(边缘户)", name.getText().toString());
        lv.performItemClick(null, 1, 1);
        Intent history = shadowOf(a).getNextStartedActivity();
        assertEquals(RegisterInfoNewListActivity.class.getName(), history.getComponent().getClassName());
        assertEquals("H3201002", history.getStringExtra("pkhbh"));
        assertEquals("1", history.getStringExtra("byhType"));
        assertEquals("320102197808084321", history.getStringExtra("lsfzh"));

        // In household mode rl_tishi opens XxcjlActivity; village mode hides it, as the next test
        // checks.
        a.findViewById(R.id.rl_tishi).performClick();
        assertEquals(XxcjlActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void villagesOpenTheirVisitHistory() throws Exception {
        UserInterviewListActivity a = open("1");
        assertEquals("入村走访", ((TextView) a.findViewById(R.id.tv_interView)).getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.rl_tishi).getVisibility());
        ListView lv = a.findViewById(R.id.lv_result);
        assertEquals(2, lv.getAdapter().getCount());
        // A village row opens FloridablancainfoNewListActivity, keyed by pkcbh and qfnd instead of
        // a household id.
        lv.performItemClick(null, 0, 0);
        Intent history = shadowOf(a).getNextStartedActivity();
        assertEquals(FloridablancainfoNewListActivity.class.getName(), history.getComponent().getClassName());
        assertEquals("pkc1", history.getStringExtra("pkcbh"));
        assertEquals("2016", history.getStringExtra("qfnd"));
    }
}
