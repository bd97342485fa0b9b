/*
 * Seeds and reads project-visit records in the stub server for this package's tests, and opens
 * 项目走访 only after its first data has arrived. quarter and otherQuarter derive quarter numbers from
 * the current month. reset rebuilds a table's rows for one key value from them, and find looks a
 * stored record up by id.
 */
package com.evderex.sunshinepovertyalleviation.projectvisit;

import static com.evderex.sunshinepovertyalleviation.TestSession.waitFor;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.evderex.stub.StubServer;
import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.ui.activity.ProjectDetailActivity;

import org.json.JSONObject;

import org.robolectric.Robolectric;

import java.util.Calendar;

/** Puts project-visit records of a chosen quarter of this year into the server replacement's tables. */
final class ProjectVisitData {
    private ProjectVisitData() {
    }

    /**
     * Calendar.MONTH is 0-based, so May (4) gives 4 / 3 + 1 = 2 and December (11) gives 4.
     */
    static int quarter() {
        return Calendar.getInstance().get(Calendar.MONTH) / 3 + 1;
    }

    /** Another quarter of this year than the current one. */
    static int otherQuarter() {
        // Always a different quarter of the same year: quarter 1 maps to 2 and any other to the
        // one before, e.g. 3 to 2.
        return quarter() == 1 ? 2 : quarter() - 1;
    }

    /** Removes the records of table whose key equals value, then adds one record per (id, quarter) pair. */
    static void reset(String table, String key, String value, Object... idsAndQuarters) throws Exception {
        StubServer s = StubServer.startForTests();
        s.store.remove(table, key, value);
        // Arguments come as id, quarter pairs; each quarter is cast to Integer, so it must be
        // passed as an int, and an odd count reads past the end.
        for (int i = 0; i < idsAndQuarters.length; i += 2) {
            int jd = (Integer) idsAndQuarters[i + 1];
            int year = Calendar.getInstance().get(Calendar.YEAR);
            // createDate falls in the middle month of the quarter, jd * 3 - 1, so jd 2 gives month
            // 05; xmbh repeats value when the key is xmbh and the id otherwise, and owner is
            // always u1.
            s.store.table(table).put(new JSONObject().put("id", idsAndQuarters[i]).put(key, value)
                    .put("xmbh", key.equals("xmbh") ? value : idsAndQuarters[i]).put("owner", "u1").put("bfrxm", "张明")
                    .put("createDate", String.format("%d-%02d-10 09:00:00", year, jd * 3 - 1))
                    .put("nd", String.valueOf(year)).put("jd", String.valueOf(jd))
                    .put("xmjz", "施工中").put("mqxmjz", "施工中").put("xmmcbg", "1").put("zynrbg", "1").put("ssztbg", "1").put("ssddbg", "1")
                    .put("sssjytxf", "0"));
        }
    }

    static JSONObject find(String table, String id) throws Exception {
        return StubServer.startForTests().store.find(table, "id", id);
    }

    /** 项目走访 once both of its pages have their replies (a late reply would reach the next test's page). */
    static ProjectDetailActivity home() throws Exception {
        ProjectDetailActivity a = Robolectric.buildActivity(ProjectDetailActivity.class).setup().get();
        assertTrue(waitFor(() -> {
            ListView projects = a.findViewById(R.id.lv_income);
            ListView other = a.findViewById(R.id.lv_result);
            // Ready when the project list has an adapter and the other list either has one or
            // shows its placeholder, which is the state an empty reply leaves.
            return projects.getAdapter() != null && other != null && (other.getAdapter() != null
                    || ((View) other.getParent()).findViewById(R.id.tv_zwsj).getVisibility() == View.VISIBLE);
        }));
        return a;
    }
}
