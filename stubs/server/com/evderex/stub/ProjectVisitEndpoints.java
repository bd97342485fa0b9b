/*
 * Part of the server replacement (see StubServer): project visits (tcsyddzsxm/*).
 * Tables: projects (coordinated projects, owner = user id, with the fields the visit detail shows),
 * projectVisits (visits of a project, xmbh = project id) and projectOthers (其他项目 records, owner = user id).
 * A seed record may carry "monthsAgo" instead of "createDate"; its date is then set at start relative to today,
 * so the quarter tabs always have something in the current and earlier quarters.
 */
package com.evderex.stub;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

class ProjectVisitEndpoints {

    /** The fields of a visit record that editTcsyddzsxmDetail may change (the rest belong to the project). */
    static final String[] VISIT_FIELDS = {"xmjz", "sjsy", "sjfpnh", "pgfx", "xmyxqkfx", "xmmcbg", "zynrbg",
            "ssztbg", "ssddbg", "sssjytxf", "bz", "zjsy"};
    static final String[] QUARTERS = {"dyjd", "dejd", "dsanjd", "dsjd"};

    static void register(StubServer s) {
        datesFromMonthsAgo(s.store.table("projectVisits"));
        datesFromMonthsAgo(s.store.table("projectOthers"));

        s.on("tcsyddzsxm/getTcsyddzsxmList", req -> {
            JSONArray list = new JSONArray();
            JSONArray own = s.store.where("projects", "owner", req.user.getString("id"));
            for (int i = 0; i < own.length(); i++) {
                JSONObject p = own.getJSONObject(i);
                list.put(new JSONObject().put("id", p.getString("id")).put("xmmc", p.optString("xmmc"))
                        .put("sszt", p.optString("sszt")));
            }
            return StubServer.code(0).put("tcsyddzsxmList", list);
        });
        s.on("tcsyddzsxm/getJcTcsyddzsxmList", req ->
                StubServer.ok(byQuarter(s.store.where("projectVisits", "xmbh", req.get("xmbh")))));
        s.on("tcsyddzsxm/getTcsyddzsxmDetail", req -> {
            JSONObject visit = s.store.find("projectVisits", "id", req.get("id"));
            if (visit == null) {
                return StubServer.code(1);
            }
            JSONObject project = s.store.find("projects", "id", visit.getString("xmbh"));
            JSONObject detail = Store.merge(new JSONObject(project.toString()), visit);
            return StubServer.ok(detail.put("id", visit.getString("id")).put("xmbh", project.getString("id")));
        });
        s.on("tcsyddzsxm/editTcsyddzsxmDetail", req -> {
            JSONObject data = req.json("result");
            JSONObject visit = s.store.find("projectVisits", "id", data.optString("id"));
            if (visit == null) {
                JSONObject project = s.store.find("projects", "id", data.optString("xmbh"));
                if (project == null) {
                    return StubServer.code(1);
                }
                visit = created(s, req).put("xmbh", project.getString("id"))
                        .put("zjsy", new JSONArray(project.optJSONArray("zjsy") == null ? "[]"
                                : project.getJSONArray("zjsy").toString()));
                s.store.table("projectVisits").put(visit);
            }
            for (String key : VISIT_FIELDS) {
                if (data.has(key) && !(key.equals("zjsy") && data.getJSONArray(key).length() == 0)) {
                    visit.put(key, data.get(key));
                }
            }
            return StubServer.code(0);
        });
        s.on("tcsyddzsxm/deleteTcsyddzsxmDetail", req ->
                StubServer.code(s.store.remove("projectVisits", "id", req.get("id")) > 0 ? 0 : 1));

        s.on("tcsyddzsxm/getQtxmList", req ->
                StubServer.ok(byQuarter(s.store.where("projectOthers", "owner", req.user.getString("id")))));
        s.on("tcsyddzsxm/getQtxmDetail", req -> {
            JSONObject record = s.store.find("projectOthers", "id", req.get("id"));
            return record == null ? StubServer.code(1) : StubServer.ok(record);
        });
        s.on("tcsyddzsxm/editQtxmDetail", req -> {
            JSONObject data = req.json("result");
            JSONObject record = s.store.find("projectOthers", "id", data.optString("id"));
            if (record == null) {
                record = created(s, req);
                record.put("xmbh", record.getString("id"));
                s.store.table("projectOthers").put(record);
            }
            data.remove("id");
            data.remove("xmbh");
            Store.merge(record, data);
            return StubServer.code(0);
        });
        s.on("tcsyddzsxm/deleteQtxmDetail", req ->
                StubServer.code(s.store.remove("projectOthers", "id", req.get("id")) > 0 ? 0 : 1));
    }

    /** A new record by the requesting user, dated now. */
    static JSONObject created(StubServer s, Request req) throws JSONException {
        return dated(new JSONObject().put("id", s.newId()).put("owner", req.user.getString("id"))
                .put("bfrxm", req.user.optString("xm")).put("pkhbh", ""), new Date());
    }

    static JSONObject dated(JSONObject record, Date date) throws JSONException {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return record.put("createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date))
                .put("nd", String.valueOf(c.get(Calendar.YEAR)))
                .put("jd", String.valueOf(c.get(Calendar.MONTH) / 3 + 1));
    }

    static void datesFromMonthsAgo(JSONArray rows) {
        try {
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                if (row.has("monthsAgo")) {
                    Calendar c = Calendar.getInstance();
                    c.add(Calendar.MONTH, -row.getInt("monthsAgo"));
                    dated(row, c.getTime()).remove("monthsAgo");
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException("bad project seed", e);
        }
    }

    /** The records of the current year as the app's four quarter lists {dyjd, dejd, dsanjd, dsjd}. */
    static JSONObject byQuarter(JSONArray records) throws JSONException {
        JSONObject result = new JSONObject();
        for (String q : QUARTERS) {
            result.put(q, new JSONArray());
        }
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        for (int i = 0; i < records.length(); i++) {
            JSONObject r = records.getJSONObject(i);
            if (year.equals(r.optString("nd"))) {
                result.getJSONArray(QUARTERS[Integer.parseInt(r.getString("jd")) - 1]).put(new JSONObject()
                        .put("createDate", r.optString("createDate")).put("bfrxm", r.optString("bfrxm"))
                        .put("id", r.getString("id")).put("pkhbh", r.optString("pkhbh")));
            }
        }
        return result;
    }
}
