/*
 * Part of the server replacement (see StubServer): the 扶贫阵地 tab: task reminders and notices (interface/getBfrYj, logsuccess/getAppFbxxxx).
 * Task reminders are computed from the user's households (householdList/householdVisits), villages
 * (village_villages/village_visits) and projects (projects/projectVisits) and the current quarter.
 * Table: assist_messages (the notices' details, keyed by the titles of appConfig's fbxx).
 */
package com.evderex.stub;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;

class AssistEndpoints {

    static void register(StubServer s) {
        s.on("logsuccess/getAppFbxxxx", req -> {
            JSONObject message = s.store.find("assist_messages", "title", req.get("title"));
            return message == null ? StubServer.code(1) : StubServer.ok(message);
        });
        s.on("interface/getBfrYj", req -> {
            String bfrId = req.get("bfrId");
            Calendar now = Calendar.getInstance();
            Calendar start = quarterStart(now, 0);
            Calendar end = quarterStart(now, 1);
            end.add(Calendar.DAY_OF_MONTH, -1);
            String from = day(start), to = day(end), lastFrom = day(quarterStart(now, -1));
            long daysLeft = (end.getTimeInMillis() - now.getTimeInMillis()) / 86400000L;
            JSONObject reply = new JSONObject().put("result", new JSONObject().put("result_code", 0).put("msg", ""))
                    .put("date", from + "至" + to);
            section(reply, "1", s.store.where("householdList", "bfrId", bfrId), s.store.table("householdVisits"),
                    "pkhbh", "pkhbh", "hz", new String[] {"ssxq", "ssxz", "ssc"}, lastFrom, from, daysLeft);
            section(reply, "2", s.store.where("village_villages", "userId", bfrId), s.store.table("village_visits"),
                    "pkcbh", "pkcbh", "cunm", new String[] {"xianqmc", "xiangzmc"}, lastFrom, from, daysLeft);
            section(reply, "3", s.store.where("projects", "owner", bfrId), s.store.table("projectVisits"),
                    "id", "xmbh", "xmmc", new String[] {"ssdd"}, lastFrom, from, daysLeft);
            return reply;
        });
    }

    /**
     * data<n>: the objects not yet visited this quarter. level<n>: "4" when one of them was not visited
     * last quarter either, else by the days left in the quarter ("3" under 1, "2" under 5, "1" under 10),
     * else "0".
     */
    private static void section(JSONObject reply, String n, JSONArray objects, JSONArray visits, String key,
            String visitKey, String name, String[] address, String lastFrom, String from, long daysLeft)
            throws JSONException {
        JSONArray data = new JSONArray();
        boolean overdue = false;
        for (int i = 0; i < objects.length(); i++) {
            JSONObject o = objects.getJSONObject(i);
            if (visited(visits, visitKey, o.optString(key), from, "9")) {
                continue;
            }
            overdue |= !visited(visits, visitKey, o.optString(key), lastFrom, from);
            StringBuilder place = new StringBuilder();
            for (String a : address) {
                place.append(o.optString(a));
            }
            data.put(new JSONObject().put("name", o.optString(name)).put("address", place.toString()));
        }
        String level = data.length() == 0 ? "0" : overdue ? "4"
                : daysLeft < 1 ? "3" : daysLeft < 5 ? "2" : daysLeft < 10 ? "1" : "0";
        reply.put("level" + n, level).put("data" + n, data);
    }

    /** Whether a visit of that object has a createDate from (inclusive) to (exclusive). */
    private static boolean visited(JSONArray visits, String visitKey, String id, String from, String to)
            throws JSONException {
        for (int i = 0; i < visits.length(); i++) {
            JSONObject v = visits.getJSONObject(i);
            String date = v.optString("createDate");
            if (id.equals(v.optString(visitKey)) && date.compareTo(from) >= 0 && date.compareTo(to) < 0) {
                return true;
            }
        }
        return false;
    }

    /** The first day of the quarter that is offset quarters from the one holding now. */
    private static Calendar quarterStart(Calendar now, int offset) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH) / 3 * 3, 1);
        c.add(Calendar.MONTH, 3 * offset);
        return c;
    }

    private static String day(Calendar c) {
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }
}
