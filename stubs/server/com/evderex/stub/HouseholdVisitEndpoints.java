/*
 * Part of the server replacement (see StubServer): household visits 入户走访 (user/*): the user's households,
 * a household's visits by year, visit detail (normal and 边缘户), save (creates the visit on its first save),
 * delete, photo upload and delete; and the stand-in for the reverse geocoder that the sign-in calls
 * (path geocoder/v2/, address from the system property baidu.geocoder in the app).
 * Tables: householdList (households, each assigned to a user by bfrId), householdVisits (key pkhbh +
 * createDate), householdPhotos (pkhbh, createDate, wjlj).
 */
package com.evderex.stub;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

class HouseholdVisitEndpoints {
    private static final String[] HOUSEHOLD_KEYS = {"pkhbh", "hz", "zjh", "fqnd", "ssxq", "ssxz", "ssc", "jd", "rdType",
        "byhType"};

    static void register(StubServer s) {
        s.on("user/rhzf", req -> {
            JSONArray list = new JSONArray();
            JSONArray mine = s.store.where("householdList", "bfrId", req.user.getString("id"));
            for (int i = 0; i < mine.length(); i++) {
                JSONObject h = mine.getJSONObject(i);
                JSONObject item = new JSONObject();
                for (String key : HOUSEHOLD_KEYS) {
                    item.put(key, h.optString(key));
                }
                list.put(item);
            }
            return StubServer.code(0).put("list", list);
        });
        s.on("user/getPkhxxList", req -> {
            // The three years ending with this one, oldest first; a year without visits has an empty "all".
            int year = LocalDate.now().getYear();
            JSONArray groups = new JSONArray();
            for (int nd = year - 2; nd <= year; nd++) {
                JSONArray all = new JSONArray();
                for (JSONObject v : visitsOf(s, req.get("pkhbh"), String.valueOf(nd))) {
                    all.put(new JSONObject().put("bfrxm", v.optString("bfrxm")).put("createDate", v.getString("createDate"))
                            .put("jd", v.optString("jd")).put("jnyljtsr", v.optString("jnyljtsr"))
                            .put("jnylrjsr", v.optString("jnylrjsr")).put("index", all.length() + 1)
                            .put("pkhbh", v.getString("pkhbh")));
                }
                groups.put(new JSONObject().put("nd", String.valueOf(nd)).put("all", all));
            }
            return StubServer.code(0).put("list", groups);
        });
        StubServer.Endpoint detail = req -> {
            JSONObject h = s.store.find("householdList", "pkhbh", req.get("pkhbh"));
            if (h == null) {
                return StubServer.code(1);
            }
            JSONObject visit = visit(s, req.get("pkhbh"), req.get("createDate"));
            JSONObject helper = visit == null ? req.user : s.store.find("users", "id", visit.getString("bfrId"));
            JSONObject r = new JSONObject().put("ssxq", h.optString("ssxq")).put("ssxz", h.optString("ssxz"))
                    .put("ssc", h.optString("ssc")).put("hzxm", h.optString("hz")).put("hzsfzh", h.optString("zjh"))
                    .put("jtrks", h.optString("jtrks")).put("hzlxfs", h.optString("hzlxfs")).put("cbh", h.optString("cbh"))
                    .put("fqnd", h.optString("fqnd")).put("bfrbh", helper.getString("id"))
                    .put("bfzrrxm", helper.optString("xm")).put("zw", helper.optString("zw"))
                    .put("bfdw", helper.optString("dwmc")).put("bfrlxfs", helper.optString("lxdh"));
            for (String key : new String[] {"pkhbh", "byhid", "dbxm", "npclabel", "delegation", "unitandduty", "rdsj",
                "wechat"}) {
                r.put(key, h.optString(key));
            }
            r.put("createDate", req.get("createDate")).put("jd", req.get("jd")).put("rdbyhCs", new JSONArray());
            if (visit != null) {
                Store.merge(r, visit);
            }
            JSONArray urls = new JSONArray();
            for (JSONObject photo : photosOf(s, req.get("pkhbh"), req.get("createDate"))) {
                urls.put(new JSONObject().put("wjlj", photo.getString("wjlj")));
            }
            return StubServer.ok(r.put("urls", urls));
        };
        s.on("user/rhzfDetail", detail);
        s.on("user/byhDetail", detail);
        StubServer.Endpoint save = req -> {
            JSONObject changes = req.json("result");
            String pkhbh = changes.optString("pkhbh");
            String createDate = changes.optString("createDate");
            if (s.store.find("householdList", "pkhbh", pkhbh) == null || createDate.length() < 4) {
                return StubServer.code(1);
            }
            JSONObject visit = visit(s, pkhbh, createDate);
            if (visit == null) {
                visit = new JSONObject().put("pkhbh", pkhbh).put("createDate", createDate)
                        .put("nd", createDate.substring(0, 4)).put("bfrId", req.user.getString("id"))
                        .put("bfrxm", req.user.optString("xm"));
                s.store.table("householdVisits").put(visit);
            }
            // The forms send every field they don't show as "" (or [] / an object of ""): those are kept as they are.
            for (String key : changes.keySet()) {
                Object value = changes.get(key);
                boolean empty = "".equals(value) || value instanceof JSONArray && ((JSONArray) value).length() == 0
                        && !key.equals("rdbyhCs") || value instanceof JSONObject && allEmpty((JSONObject) value);
                if (!empty) {
                    visit.put(key, value);
                }
            }
            JSONArray measures = visit.optJSONArray("rdbyhCs");
            for (int i = 0; measures != null && i < measures.length(); i++) {
                if (measures.getJSONObject(i).optString("id").isEmpty()) {
                    measures.getJSONObject(i).put("id", s.newId()).put("bfid", pkhbh);
                }
            }
            return StubServer.code(0);
        };
        s.on("user/editrhzfDetail", save);
        s.on("user/editrhzfbyhDetail", save);
        StubServer.Endpoint delete = req -> {
            JSONObject visit = visit(s, req.get("pkhbh"), req.get("createDate"));
            if (visit == null) {
                return StubServer.code(1);
            }
            remove(s.store.table("householdVisits"), visit);
            for (JSONObject photo : photosOf(s, req.get("pkhbh"), req.get("createDate"))) {
                remove(s.store.table("householdPhotos"), photo);
                s.deleteFile(photo.getString("wjlj"));
            }
            return StubServer.code(0);
        };
        s.on("user/deleteRhzf", delete);
        s.on("user/deleteByhzf", delete);
        s.on("user/uploadfile", req -> {
            if (req.file == null || s.store.find("householdList", "pkhbh", req.get("pkcbh")) == null) {
                return StubServer.code(1);
            }
            s.store.table("householdPhotos").put(new JSONObject().put("pkhbh", req.get("pkcbh"))
                    .put("createDate", req.get("createDate")).put("jd", req.get("jd")).put("wjlj", s.saveFile(req.file)));
            return StubServer.code(0);
        });
        s.on("user/deleteFile", req -> {
            if (s.store.remove("householdPhotos", "wjlj", req.get("url")) == 0) {
                return StubServer.code(1);
            }
            s.deleteFile(req.get("url"));
            return StubServer.code(0);
        });
        s.onService("/geocoder/v2/", req -> {
            // location = "lat,lng": the nearest household gives the address and the distance to it.
            String[] at = req.get("location").split(",");
            double lat = Double.parseDouble(at[0]);
            double lng = Double.parseDouble(at[1]);
            JSONObject nearest = null;
            double best = Double.MAX_VALUE;
            JSONArray households = s.store.table("householdList");
            for (int i = 0; i < households.length(); i++) {
                JSONObject h = households.getJSONObject(i);
                double d = meters(lat, lng, h.optDouble("lat", 0), h.optDouble("lng", 0));
                if (d < best) {
                    best = d;
                    nearest = h;
                }
            }
            // The address is always that of the nearest stored household, however far off, and the
            // distance to it in metres goes into sematic_description. Baidu's reverse geocoder
            // instead answers from its own map data for the given point, so no street, POI or
            // administrative detail beyond these three household fields is returned here.
            String addr = nearest.optString("ssxq") + nearest.optString("ssxz") + nearest.optString("ssc");
            JSONObject result = new JSONObject().put("location", new JSONObject().put("lat", lat).put("lng", lng))
                    .put("formatted_address", addr).put("pois", new JSONArray().put(new JSONObject().put("addr", addr)))
                    .put("sematic_description", nearest.optString("hz") + "家附近" + Math.round(best) + "米");
            return "renderReverse&&renderReverse(" + new JSONObject().put("status", 0).put("result", result) + ")";
        });
    }

    private static JSONObject visit(StubServer s, String pkhbh, String createDate) throws JSONException {
        JSONArray visits = s.store.where("householdVisits", "pkhbh", pkhbh);
        for (int i = 0; i < visits.length(); i++) {
            if (visits.getJSONObject(i).getString("createDate").equals(createDate)) {
                return visits.getJSONObject(i);
            }
        }
        return null;
    }

    /** The household's visits of that year, by createDate. */
    private static List<JSONObject> visitsOf(StubServer s, String pkhbh, String nd) throws JSONException {
        List<JSONObject> found = new ArrayList<>();
        JSONArray visits = s.store.where("householdVisits", "pkhbh", pkhbh);
        for (int i = 0; i < visits.length(); i++) {
            if (visits.getJSONObject(i).getString("createDate").startsWith(nd)) {
                found.add(visits.getJSONObject(i));
            }
        }
        found.sort((a, b) -> a.optString("createDate").compareTo(b.optString("createDate")));
        return found;
    }

    private static List<JSONObject> photosOf(StubServer s, String pkhbh, String createDate) throws JSONException {
        List<JSONObject> found = new ArrayList<>();
        JSONArray photos = s.store.where("householdPhotos", "pkhbh", pkhbh);
        for (int i = 0; i < photos.length(); i++) {
            if (photos.getJSONObject(i).optString("createDate").equals(createDate)) {
                found.add(photos.getJSONObject(i));
            }
        }
        return found;
    }

    private static void remove(JSONArray table, JSONObject row) {
        for (int i = table.length() - 1; i >= 0; i--) {
            if (table.opt(i) == row) {
                table.remove(i);
            }
        }
    }

    private static boolean allEmpty(JSONObject o) {
        for (String key : o.keySet()) {
            if (!"".equals(o.opt(key))) {
                return false;
            }
        }
        return true;
    }

    private static double meters(double lat1, double lng1, double lat2, double lng2) {
        double x = Math.toRadians(lng2 - lng1) * Math.cos(Math.toRadians((lat1 + lat2) / 2));
        double y = Math.toRadians(lat2 - lat1);
        return Math.sqrt(x * x + y * y) * 6371000;
    }
}
