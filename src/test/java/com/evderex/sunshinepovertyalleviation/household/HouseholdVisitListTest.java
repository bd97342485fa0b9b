/*
 * Drives the visit-history screen for one household against HouseholdServer and checks what it
 * shows and what it starts. Each test seeds visits through the server, opens the screen with
 * open(), then finds rows by their tv_time text or fires clicks and long-clicks on them. The year
 * and quarter fields hold the date the screen is judged against. Seeded visits are dated relative
 * to today, so the expected flags and refusals hold in any quarter.
 */
package com.evderex.sunshinepovertyalleviation.household;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.TestSession;
import com.evderex.sunshinepovertyalleviation.ui.activity.AddRdRegisterInfoDetailActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.RegisterInfoDetailActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.RegisterInfoNewListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

/** A household's visit history by year, the edit flag and delete by the quarter rule, and 新增. */
@RunWith(RobolectricTestRunner.class)
public class HouseholdVisitListTest {
    private HouseholdServer server;
    private final int year = LocalDate.now().getYear();
    /**
     * Both fields are computed when JUnit creates the instance for each test. Months 1–3 give
     * quarter 1 and months 4–6 give quarter 2; for example, month 8 gives 7 / 3 + 1 = 3.
     */
    private final int quarter = (LocalDate.now().getMonthValue() - 1) / 3 + 1;

    @Before
    public void setUp() throws Exception {
        // Each test gets a new server handle built from the session that login returns, and the
        // seeding helpers below go through it.
        server = new HouseholdServer(TestSession.login());
    }

    /**
     * Starts the screen with the household id and kind as extras, then blocks until ll_result
     * becomes visible. The tests treat that as the sign that the year lists are filled, so callers
     * read adapters only after this returns.
     */
    private RegisterInfoNewListActivity open(String pkhbh, String byhType) throws Exception {
        Intent intent = new Intent().putExtra("pkhbh", pkhbh).putExtra("lsfzh", "320102195011115678")
                .putExtra("byhType", byhType).putExtra("rdType", "10");
        RegisterInfoNewListActivity a = Robolectric.buildActivity(RegisterInfoNewListActivity.class, intent).setup().get();
        assertTrue(TestSession.waitFor(() -> a.findViewById(R.id.ll_result).getVisibility() == View.VISIBLE));
        return a;
    }

    private void addVisit(String pkhbh, String createDate, int jd) throws Exception {
        server.addVisit(pkhbh, createDate, jd);
    }

    private int visitsIn(String pkhbh, int nd) throws Exception {
        return server.visitsIn(pkhbh, nd);
    }

    @Test
    public void historyShowsTheLastThreeYearsAndOpensAVisit() throws Exception {
        RegisterInfoNewListActivity a = open("H3201001", "0");
        // The lists and year labels are paired by index with year - 2, year - 1 and year, so
        // lv_result2019 holds the current year. A list with no adapter counts as zero visits.
        int[] lists = {R.id.lv_result2017, R.id.lv_result2018, R.id.lv_result2019};
        int[] years = {R.id.tv_nd2017, R.id.tv_nd2018, R.id.tv_nd2019};
        for (int i = 0; i < 3; i++) {
            assertEquals(String.valueOf(year - 2 + i), ((TextView) a.findViewById(years[i])).getText().toString());
            ListView lv = a.findViewById(lists[i]);
            assertEquals(visitsIn("H3201001", year - 2 + i), lv.getAdapter() == null ? 0 : lv.getAdapter().getCount());
        }
        ListView last = a.findViewById(R.id.lv_result2018);
        // Clicking row 0 of last year's list needs H3201001 to have a visit that year. The started
        // intent must carry flag "1".
        last.performItemClick(null, 0, 0);
        Intent opened = shadowOf(a).getNextStartedActivity();
        assertEquals(RegisterInfoDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("H3201001", opened.getStringExtra("pkhbh"));
        assertEquals("1", opened.getStringExtra("flag"));
    }

    @Test
    public void editFlagFollowsTheQuarterRule() throws Exception {
        // The suffixes 1, 2 and 3 below complete the time as 08:00:01, 08:00:02 and 08:00:03. That
        // gives each seeded row a distinct tv_time text for flagOf to find.
        String now = LocalDate.now() + " 08:00:0";
        addVisit("H3201003", now + "1", quarter);
        // The quarter before quarter 1 is quarter 4 of last year, so that visit gets a December
        // date rather than a quarter number of 0.
        if (quarter > 1) {
            addVisit("H3201003", now + "2", quarter - 1);
        } else {
            addVisit("H3201003", (year - 1) + "-12-01 08:00:02", 4);
        }
        // (quarter + 1) % 4 + 1 is two quarters ahead: for example, 2 gives 4 and 4 gives 2. This
        // row and last year's third quarter are expected to get flag "1", while the current and
        // previous quarter get "0".
        addVisit("H3201003", now + "3", (quarter + 1) % 4 + 1);
        addVisit("H3201003", (year - 1) + "-08-01 08:00:04", 3);
        RegisterInfoNewListActivity a = open("H3201003", "0");
        assertEquals("0", flagOf(a, now + "1"));
        assertEquals("0", flagOf(a, quarter > 1 ? now + "2" : (year - 1) + "-12-01 08:00:02"));
        assertEquals("1", flagOf(a, now + "3"));
        assertEquals("1", flagOf(a, (year - 1) + "-08-01 08:00:04"));
    }

    /** Taps the row of that visit and returns the flag the detail screen gets. */
    private String flagOf(RegisterInfoNewListActivity a, String createDate) {
        // Searches all three year lists, and the adapter null check skips a year without visits.
        // getView with a null convert view builds a fresh row, so its tv_time can be read.
        for (int id : new int[] {R.id.lv_result2017, R.id.lv_result2018, R.id.lv_result2019}) {
            ListView lv = a.findViewById(id);
            for (int i = 0; lv.getAdapter() != null && i < lv.getAdapter().getCount(); i++) {
                if (lv.getAdapter().getView(i, null, lv).<TextView>findViewById(R.id.tv_time).getText().toString()
                        .equals(createDate)) {
                    // The click starts the detail screen, and that intent's flag extra is the
                    // result. A date found in no list fails the test.
                    lv.performItemClick(null, i, i);
                    return shadowOf(a).getNextStartedActivity().getStringExtra("flag");
                }
            }
        }
        throw new AssertionError("no row " + createDate);
    }

    @Test
    public void deleteOnlyInTheCurrentQuarter() throws Exception {
        String now = LocalDate.now() + " 09:00:00";
        // Seeds three visits: one today in the current quarter, one today labelled with the next
        // quarter (quarter % 4 + 1, so 4 wraps to 1), and one in last year's second quarter.
        addVisit("H3201003", now, quarter);
        addVisit("H3201003", LocalDate.now() + " 09:00:01", quarter % 4 + 1);
        addVisit("H3201003", (year - 1) + "-05-01 09:00:00", 2);
        RegisterInfoNewListActivity a = open("H3201003", "0");
        ListView current = a.findViewById(R.id.lv_result2019);
        ListView lastYear = a.findViewById(R.id.lv_result2018);

        // A row labelled with another quarter is refused with a toast naming that quarter. Last
        // year's row gets the general refusal.
        longPressAndConfirm(current, rowOf(current, LocalDate.now() + " 09:00:01"));
        assertEquals("无权删除第" + (quarter % 4 + 1) + "季度走访信息", ShadowToast.getTextOfLatestToast());
        longPressAndConfirm(lastYear, rowOf(lastYear, (year - 1) + "-05-01 09:00:00"));
        assertEquals("无权删除此条走访信息", ShadowToast.getTextOfLatestToast());

        // before is read after the refused attempts. A drop of exactly one therefore comes from
        // the confirmed delete of the current-quarter row, and the list on screen must shrink to
        // match.
        int before = visitsIn("H3201003", year);
        longPressAndConfirm(current, rowOf(current, now));
        assertTrue(TestSession.waitFor(() -> current.getAdapter().getCount() == before - 1));
        assertEquals(before - 1, visitsIn("H3201003", year));
    }

    /**
     * Works like flagOf's search but on one list and returns the position. The list must already
     * have an adapter.
     */
    private int rowOf(ListView lv, String createDate) {
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            if (lv.getAdapter().getView(i, null, lv).<TextView>findViewById(R.id.tv_time).getText().toString()
                    .equals(createDate)) {
                return i;
            }
        }
        throw new AssertionError("no row " + createDate);
    }

    /**
     * Calls the long-click listener directly instead of sending a view event, then presses tv_qd
     * in the latest dialog, which the listener is expected to have shown.
     */
    private void longPressAndConfirm(ListView lv, int position) {
        lv.getOnItemLongClickListener().onItemLongClick(lv, null, position, position);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_qd).performClick();
    }

    /**
     * With byhType "1", the add button opens AddRdRegisterInfoDetailActivity, and mwdjd must equal
     * the quarter computed from today.
     */
    @Test
    public void addOpensTheFormOfTheHouseholdKind() throws Exception {
        RegisterInfoNewListActivity a = open("H3201002", "1");
        a.findViewById(R.id.release).performClick();
        Intent add = shadowOf(a).getNextStartedActivity();
        assertEquals(AddRdRegisterInfoDetailActivity.class.getName(), add.getComponent().getClassName());
        assertEquals(quarter, add.getIntExtra("mwdjd", 0));
        assertEquals("H3201002", add.getStringExtra("pkhbh"));
    }
}
