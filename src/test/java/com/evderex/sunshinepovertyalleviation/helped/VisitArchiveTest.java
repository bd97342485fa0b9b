/*
 * Tests the visit archive with data that setUp writes into the stub server's store under its lock.
 * Each run first removes the records an earlier run tagged archiveTest=1. It then adds a
 * household, a village and a project visit dated now, and a 2019 household visit. The tests open
 * the archive and pick a household, village or project. They follow it to its list of visits,
 * found by date, and from there to the visit's detail screen. The flag extras and the hidden
 * release button are checked to confirm that detail is read-only. The last test switches the year
 * and the quarter tab to reach the 2019 visit.
 */
package com.evderex.sunshinepovertyalleviation.helped;

import static com.evderex.sunshinepovertyalleviation.helped.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.TestSession;
import com.evderex.sunshinepovertyalleviation.ui.activity.FloridablancaInfoDetailActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.IncomeFragmentDetailActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.RegisterInfoDetailActivity;
import com.evderex.sunshinepovertyalleviation.ui.activity.ZfdaActivity2;
import com.evderex.sunshinepovertyalleviation.ui.activity.ZfdaListActivity;
import com.evderex.stub.StubServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 走访档案: the year's visited households, villages and projects, their visits by quarter, and each visit
 * read-only. A visit of each kind dated now, and a household visit of 2019, are added to the server's data.
 */
@RunWith(RobolectricTestRunner.class)
public class VisitArchiveTest {
    /**
     * The full timestamp serves both as each record's createDate and as the exact row text the
     * tests tap.
     */
    private final String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    /**
     * Calendar months start at 0, so May gives 4 / 3 + 1 = 2.
     */
    private final int quarter = Calendar.getInstance().get(Calendar.MONTH) / 3 + 1;
    /** The quarter after this one, and a 2019 visit in it. */
    private final int other = quarter % 4 + 1;
    /**
     * other * 3 - 1 is the middle month of that quarter: other 3 gives "2019-08-06 10:00:00" and
     * other 1 gives month 02.
     */
    private final String old = String.format("2019-%02d-06 10:00:00", other * 3 - 1);

    @Before
    public void setUp() throws Exception {
        TestSession.login();
        StubServer s = StubServer.startForTests();
        // Holding the store's lock keeps the removals and additions together for any other code
        // that also locks the store.
        synchronized (s.store) {
            for (String table : new String[] {"householdVisits", "village_visits", "projectVisits"}) {
                // Clears records tagged by earlier runs, so repeated runs do not pile up duplicate
                // visits.
                s.store.remove(table, "archiveTest", "1");
            }
            // nd is the year part of now, for example "2025", and jd is the quarter number as
            // text.
            String nd = now.substring(0, 4);
            String jd = String.valueOf(quarter);
            // Two visits of H3201003: one now, in this quarter, and one in 2019, in quarter other.
            add(s, "householdVisits", "pkhbh", "H3201003", "createDate", now, "nd", nd, "jd", jd, "bfrId", "u1", "bfrxm", "张明");
            add(s, "householdVisits", "pkhbh", "H3201003", "createDate", old, "nd", "2019", "jd", String.valueOf(other),
                    "bfrId", "u1", "bfrxm", "张明");
            add(s, "village_visits", "id", "archive-vv", "pkcbh", "pkc1", "cbh", "37010101", "userId", "u1",
                    "createDate", now, "jd", jd);
            add(s, "projectVisits", "id", "archive-pv", "xmbh", "p2", "owner", "u1", "bfrxm", "张明", "createDate", now,
                    "nd", nd, "jd", jd);
        }
    }

    private static void add(StubServer s, String table, String... fields) throws Exception {
        // Every record is tagged, which is what lets setUp remove it on the next run. fields
        // alternates names and values, and an odd count throws ArrayIndexOutOfBoundsException.
        JSONObject record = new JSONObject().put("archiveTest", "1");
        for (int i = 0; i < fields.length; i += 2) {
            record.put(fields[i], fields[i + 1]);
        }
        s.store.table(table).put(record);
    }

    @Test
    public void householdVisitOpensReadOnly() throws Exception {
        ZfdaActivity2 archive = open(ZfdaActivity2.class);
        // The archive opens on the current year.
        assertEquals(now.substring(0, 4) + "年", text(archive, R.id.tv_chooseyear));
        click(archive.findViewById(R.id.lv_ruhu), R.id.tv_name, "孙老四");
        ZfdaListActivity visits = next(archive, ZfdaListActivity.class);
        click(visits.findViewById(R.id.lv_result), R.id.tv_time, now);
        // started is used instead of next so the intent's extras can be checked before the screen
        // is opened.
        Intent intent = started(visits, RegisterInfoDetailActivity.class);
        // flag "1" is the extra that the form tests show hiding the save controls.
        assertEquals("1", intent.getStringExtra("flag"));
        assertEquals("1", intent.getStringExtra("serviceflag"));
        RegisterInfoDetailActivity detail = open(RegisterInfoDetailActivity.class, intent);
        shows(detail, R.id.et_hzxm, "孙老四");
        assertEquals(View.GONE, detail.findViewById(R.id.release).getVisibility());
    }

    @Test
    public void villageAndProjectVisitsOpenReadOnly() throws Exception {
        ZfdaActivity2 archive = open(ZfdaActivity2.class);
        click(archive.findViewById(R.id.lv_rucun), R.id.tv_name, "红旗村");
        ZfdaListActivity visits = next(archive, ZfdaListActivity.class);
        click(visits.findViewById(R.id.lv_result), R.id.tv_time, now);
        FloridablancaInfoDetailActivity village = next(visits, FloridablancaInfoDetailActivity.class);
        shows(village, R.id.tv_cun, "红旗村");
        assertEquals(View.GONE, village.findViewById(R.id.release).getVisibility());

        // The archive screen is reused; its village launch was already taken, so the next started
        // intent is the project's.
        click(archive.findViewById(R.id.lv_tcxm), R.id.tv_name, "王庄村光伏扶贫电站");
        visits = next(archive, ZfdaListActivity.class);
        click(visits.findViewById(R.id.lv_result), R.id.tv_time, now);
        IncomeFragmentDetailActivity project = next(visits, IncomeFragmentDetailActivity.class);
        shows(project, R.id.et_xmmc, "王庄村光伏扶贫电站");
        assertEquals(View.GONE, project.findViewById(R.id.release).getVisibility());
    }

    /**
     * The picker's year (2019 when this year is not on its wheel) lists only what was visited in that year,
     * though the app sends the year before; the other lists show their empty messages. Its visit list opens on
     * this quarter's tab, empty there, and the visit is under the tab of its quarter.
     */
    @Test
    public void chosenYearListsItsVisitsByQuarter() throws Exception {
        ZfdaActivity2 archive = open(ZfdaActivity2.class);
        ListView households = archive.findViewById(R.id.lv_ruhu);
        assertTrue(TestSession.waitFor(() -> households.getAdapter() != null));
        archive.findViewById(R.id.tv_chooseyear).performClick();
        // Confirming the year picker at once takes the year it shows by default.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_qd).performClick();
        assertEquals("2019年", text(archive, R.id.tv_chooseyear));
        // tv_zwsj2 and tv_zwsj3 are the empty messages of the village and project lists, which
        // have no 2019 visits.
        assertTrue(TestSession.waitFor(() -> archive.findViewById(R.id.tv_zwsj2).getVisibility() == View.VISIBLE));
        assertEquals(View.VISIBLE, archive.findViewById(R.id.tv_zwsj3).getVisibility());
        // Only the one household with the 2019 visit is listed.
        assertEquals(1, households.getAdapter().getCount());

        click(households, R.id.tv_name, "孙老四");
        ZfdaListActivity visits = next(archive, ZfdaListActivity.class);
        // The visit list opens on this quarter's tab, which shows its error view because the 2019
        // visit is in another quarter.
        assertTrue(TestSession.waitFor(() -> visits.findViewById(R.id.ll_error).getVisibility() == View.VISIBLE));
        int[] tabs = {R.id.tv_time1, R.id.tv_time2, R.id.tv_time3, R.id.tv_time4};
        // Tab indexes start at 0 while quarters start at 1: quarter 3 is tv_time3.
        visits.findViewById(tabs[other - 1]).performClick();
        click(visits.findViewById(R.id.lv_result), R.id.tv_time, old);
        // The opened visit must carry its own year as the mmNd extra.
        assertEquals("2019", started(visits, RegisterInfoDetailActivity.class).getStringExtra("mmNd"));
    }
}
