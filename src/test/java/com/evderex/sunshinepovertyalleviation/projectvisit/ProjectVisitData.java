package com.evderex.sunshinepovertyalleviation.projectvisit;

import com.evderex.stub.StubServer;

import org.json.JSONObject;

import java.util.Calendar;

/** Puts project-visit records of a chosen quarter of this year into the server replacement's tables. */
final class ProjectVisitData {
    private ProjectVisitData() {
    }

    static int quarter() {
        return Calendar.getInstance().get(Calendar.MONTH) / 3 + 1;
    }

    /** Another quarter of this year than the current one. */
    static int otherQuarter() {
        return quarter() == 1 ? 2 : quarter() - 1;
    }

    /** Removes the records of table whose key equals value, then adds one record per (id, quarter) pair. */
    static void reset(String table, String key, String value, Object... idsAndQuarters) throws Exception {
        StubServer s = StubServer.startForTests();
        s.store.remove(table, key, value);
        for (int i = 0; i < idsAndQuarters.length; i += 2) {
            int jd = (Integer) idsAndQuarters[i + 1];
            int year = Calendar.getInstance().get(Calendar.YEAR);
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
}
