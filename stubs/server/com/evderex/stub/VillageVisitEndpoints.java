/*
 * Part of the server replacement (see StubServer): village visits (jjbrcun/*) and the county/town/village
 * lists of the region pickers (user/getXian, getZhen, getCun). Tables: village_regions (code, value, level
 * "1" county / "2" town / "3" village, parent code), village_villages (a village's standing data and the
 * user it is assigned to), village_visits (one record per visit, key pkcbh + createDate), village_sbwz.
 */
package com.evderex.stub;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class VillageVisitEndpoints {

    static void register(StubServer s) {
        s.on("user/getXian", req -> StubServer.code(0).put("xian", regions(s, "1", null)));
        s.on("user/getZhen", req -> StubServer.code(0).put("zhen", regions(s, "2", req.get("code"))));
        s.on("user/getCun", req -> StubServer.code(0).put("cun", regions(s, "3", req.get("code"))));

        s.on("jjbrcun/getJjbrcList", req -> {
            String year = now().substring(0, 4);
            JSONArray list = new JSONArray();
            for (JSONObject v : rows(s.store.where("village_villages", "userId", req.user.getString("id")))) {
                String jd = "";
                for (JSONObject visit : visits(s, v.getString("pkcbh"))) {
                    if (visit.getString("createDate").startsWith(year)) {
                        jd = visit.getString("jd");
                    }
                }
                list.put(new JSONObject().put("cbh", v.optString("cbh")).put("fqnd", v.optString("fqnd"))
                        .put("xianqmc", v.optString("xianqmc")).put("xiangzmc", v.optString("xiangzmc"))
                        .put("cunm", v.optString("cunm")).put("pkcbh", v.optString("pkcbh")).put("jd", jd));
            }
            return StubServer.code(0).put("jjbrclist", list);
        });

        // The visits of the last three years, oldest year first, each year's visits by date ("list"); and
        // the current year's visits by quarter ("result", read by the older list screen).
        s.on("jjbrcun/getJjbrcjcxxList", req -> {
            int year = Integer.parseInt(now().substring(0, 4));
            List<JSONObject> visits = visits(s, req.get("pkcbh"));
            JSONArray groups = new JSONArray();
            for (int y = year - 2; y <= year; y++) {
                JSONArray all = new JSONArray();
                for (JSONObject v : visits) {
                    if (v.getString("createDate").startsWith(y + "")) {
                        all.put(new JSONObject().put("createDate", v.getString("createDate")).put("jd", v.optString("jd"))
                                .put("cbh", v.optString("cbh")).put("pkcbh", v.optString("pkcbh")));
                    }
                }
                groups.put(new JSONObject().put("nd", y + "").put("all", all));
            }
            String[] keys = {"dyjd", "dejd", "dsanjd", "dsjd"};
            JSONObject quarters = new JSONObject();
            for (String key : keys) {
                quarters.put(key, new JSONArray());
            }
            for (JSONObject v : visits) {
                int jd = Integer.parseInt(v.optString("jd", "0"));
                if (v.getString("createDate").startsWith(year + "") && jd >= 1 && jd <= 4) {
                    JSONObject user = s.store.find("users", "id", v.optString("userId"));
                    quarters.getJSONArray(keys[jd - 1]).put(new JSONObject().put("createDate", v.getString("createDate"))
                            .put("bfrxm", user == null ? "" : user.optString("xm")).put("id", v.optString("id"))
                            .put("pkhbh", v.optString("pkcbh")));
                }
            }
            return StubServer.code(0).put("list", groups).put("result", quarters);
        });

        s.on("jjbrcun/getJjbrcDetail", req -> {
            JSONObject visit = visit(s, req.get("pkcbh"), req.get("createDate"));
            if (visit == null) {
                return StubServer.code(1);
            }
            JSONObject result = new JSONObject(s.store.find("village_villages", "pkcbh", visit.getString("pkcbh")).toString());
            Store.merge(result, visit);
            JSONObject user = s.store.find("users", "id", visit.optString("userId"));
            result.put("user", user == null ? "" : user.optString("xm"));
            return StubServer.ok(result);
        });

        s.on("jjbrcun/getSbwzbrc", req -> StubServer.code(0).put("list", s.store.where("village_sbwz", "cbh", req.get("cbh"))));

        // Updates the visit of (pkcbh, createDate), or adds a new visit (createDate empty or unknown) dated now.
        // Project and fund-use rows sent with an empty id are new and get one.
        s.on("jjbrcun/editJjbrcDetail", req -> {
            JSONObject changes = req.json("result");
            String pkcbh = changes.optString("pkcbh");
            if (pkcbh.isEmpty() && !changes.optString("cbh").isEmpty()) {
                JSONObject village = s.store.find("village_villages", "cbh", changes.getString("cbh"));
                pkcbh = village == null ? "" : village.getString("pkcbh");
            }
            if (s.store.find("village_villages", "pkcbh", pkcbh) == null) {
                return StubServer.code(1);
            }
            changes.put("pkcbh", pkcbh);
            for (String rows : new String[] {"xmxx", "zjsyqk"}) {
                JSONArray list = changes.optJSONArray(rows);
                for (int i = 0; list != null && i < list.length(); i++) {
                    JSONObject row = list.getJSONObject(i);
                    if (row.optString("id").isEmpty()) {
                        row.put("id", s.newId());
                    }
                    row.put("pkcbh", pkcbh);
                }
            }
            changes.remove("isAdd");
            JSONObject visit = visit(s, pkcbh, changes.optString("createDate"));
            if (visit == null) {
                // A new visit keeps the village's standing data where the form left a field empty.
                for (String key : new ArrayList<>(changes.keySet())) {
                    if ("".equals(changes.get(key))) {
                        changes.remove(key);
                    }
                }
                String date = changes.optString("createDate").isEmpty() ? now() : changes.getString("createDate");
                visit = new JSONObject().put("id", s.newId()).put("userId", req.user.getString("id"));
                s.store.table("village_visits").put(visit);
                changes.put("createDate", date);
            }
            Store.merge(visit, changes);
            return StubServer.code(0);
        });

        s.on("jjbrcun/deleteJjbrcDetail", req -> {
            JSONObject visit = visit(s, req.get("pkcbh"), req.get("createDate"));
            if (visit == null) {
                return StubServer.code(1);
            }
            s.store.remove("village_visits", "id", visit.getString("id"));
            return StubServer.code(0);
        });
    }

    private static JSONArray regions(StubServer s, String level, String parent) throws JSONException {
        JSONArray list = new JSONArray();
        for (JSONObject r : rows(s.store.where("village_regions", "level", level))) {
            if (parent == null || parent.equals(r.getString("parent"))) {
                list.put(new JSONObject().put("code", r.getString("code")).put("value", r.getString("value")));
            }
        }
        return list;
    }

    /** The village's visits, oldest first. */
    private static List<JSONObject> visits(StubServer s, String pkcbh) throws JSONException {
        List<JSONObject> list = rows(s.store.where("village_visits", "pkcbh", pkcbh));
        list.sort((a, b) -> a.optString("createDate").compareTo(b.optString("createDate")));
        return list;
    }

    private static List<JSONObject> rows(JSONArray array) throws JSONException {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.getJSONObject(i));
        }
        return list;
    }

    private static JSONObject visit(StubServer s, String pkcbh, String createDate) throws JSONException {
        for (JSONObject v : visits(s, pkcbh)) {
            if (!createDate.isEmpty() && createDate.equals(v.getString("createDate"))) {
                return v;
            }
        }
        return null;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
